/*
 * Fetches the frequent-contacts list, either for the user in general or for one calendar, and
 * reports it through an OftenContactsCallback. The request runs in doInBackground off the UI
 * thread. The reply is parsed on the UI thread in onPostExecute, which stores the raw text in
 * model.settings, where MyGroupModel.loadFrequentContacts reads it back later.
 */
package com.sollerix.coco.mvp.group.mygroup;

import android.os.AsyncTask;

import com.funambol.util.r;
import com.google.gson.Gson;
import com.sollerix.coco.entities.OftenContact;
import com.sollerix.coco.entities.OftenContactResponse;
import com.sollerix.coco.utils.NetUtils;

import java.util.List;

class FrequentContactsTask extends AsyncTask<Void, Void, String> {
    final long cid;
    final String uuid;
    final MyGroupModel.OftenContactsCallback callback;
    final MyGroupModel model;
    FrequentContactsTask(MyGroupModel model, long cid, String uuid, MyGroupModel.OftenContactsCallback callback) {
        this.model = model;
        this.cid = cid;
        this.uuid = uuid;
        this.callback = callback;
    }
    @Override
    protected String doInBackground(Void... voids) {
        String url = "https://api.calendar.example/account/getFrenqucyContacts.do";
        // With cid 0, or when r.a(uuid) is true, the query is only type=1. Otherwise, for cid 42
        // and uuid "u", the URL ends in ?cid=42&uuid=u&type=2.
        if (cid == 0 || r.a(uuid)) {
            url += "?type=1";
        } else {
            url += "?cid=" + String.valueOf(cid) + "&uuid=" + uuid + "&type=2";
        }

        return NetUtils.httpGet(model.context, url);
    }

    @Override
    protected void onPostExecute(String s) {
        if (!r.a(s)) {
            // The raw text is cached only once it parses with an "ok" state.
            OftenContactResponse response;
            try {
                Gson gson = new Gson();
                response = gson.fromJson(s, OftenContactResponse.class);
            } catch (Exception e) {
                e.printStackTrace();
                response = null;
            }
            if (response != null) {
                String state = response.getState();
                // A parsed response whose state is not "ok" is reported as onFailure(1).
                // onFailure(1) means no usable response and onFailure(2) means an "ok" response
                // without data.
                if ("ok".equals(state)) {
                    // Caching happens before the data check, so an ok reply with null data is
                    // still stored, and reading it from the cache later also yields onFailure(2).
                    model.settings.setContactList(s);
                    List<OftenContact> list = response.getData();
                    if (list != null)
                        callback.onSuccess(list);
                    else
                        callback.onFailure(2);
                } else {
                    callback.onFailure(1);
                }
            } else {
                // A Gson parse failure leaves response null and ends up here.
                callback.onFailure(1);
            }
        } else {
            callback.onFailure(1);
        }
    }
}
