/*
 * Asks the server whether the trial has been used and reduces the JSON reply to a Boolean for the
 * callback. It reports true when r.a(response) is true, when state is not ok, and when the JSON is
 * malformed.
 */
package com.sollerix.coco.mvp.more.vip.supportwe;

import android.content.Context;

import com.funambol.util.r;
import com.sollerix.coco.utils.NetUtils;
import com.sollerix.coco.utils.ProgressDialogTask;

import org.json.JSONException;
import org.json.JSONObject;

class MemberCheckTask extends ProgressDialogTask<Void, Void, String> {
    final SupportWeManager manager;
    final ResponseCallback callback;

    MemberCheckTask(SupportWeManager manager, Context context, ResponseCallback callback) {
        super(context);
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    protected void dismissDialog(String response) {
        super.dismissDialog(response);
        Boolean result = true;
        if (r.a(response)) {
            this.callback.onResult(result);
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(response);
            // If state is absent, getString throws JSONException, which lands in the catch and
            // reports true.
            if ("ok".equals(jsonObject.getString("state"))) {
                if (jsonObject.has("isUsed")) {
                    boolean used = jsonObject.getBoolean("isUsed");
                    this.callback.onResult(used);
                    return;
                }
                // An ok reply without isUsed returns without calling the callback, so the caller
                // gets no result in that case.
                return;
            }
            this.callback.onResult(result);
        } catch (JSONException e) {
            this.callback.onResult(result);
            e.printStackTrace();
        }
    }

    @Override
    protected String doInBackground(Void... params) {
        return NetUtils.httpGet(this.manager.context, "https://service.example/account/isUserMember.do");
    }
}
