/*
 * Uploads all local tasks to the sync endpoint in the background and applies the server's reply on
 * the main thread. doInBackground builds the payload from the stored sync date and every task,
 * then posts it as the "data" form field. When the reply's state is "ok", it re-reads that same
 * payload to record each uploaded check-in date as synced in PunchTaskPrefs. onPostExecute then
 * hands the raw reply to PunchTaskManager.applyServerResponse unless the early return stops it.
 */
package com.sollerix.coco.punchtask;

import android.content.Context;
import android.os.AsyncTask;

import com.sollerix.coco.utils.NetUtils;
import com.sollerix.coco.utils.http.NameValuePair;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class SyncTasksAsyncTask extends AsyncTask<Void, Void, String> {

    final Context context;
    final PunchTaskPrefs store;

    SyncTasksAsyncTask(Context context) {
        this.context = context;
        store = new PunchTaskPrefs(context);
    }

    @Override
    protected String doInBackground(Void... params) {
        // Stays 0 unless the reply has a state field equal to "ok". A missing field or any other
        // value leaves it 0, and no dates are marked.
        int syncSucceed = 0;
        try {
            // An interrupted sleep is only printed; the upload still goes ahead.
            Thread.sleep(300);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        List<NameValuePair> requestParams = new ArrayList<NameValuePair>();
        // The payload is built once and parsed again after success, so only the dates actually
        // sent are marked, not dates added while the request was running.
        String dataJson = PunchTaskManager.buildSyncJson(context, store.getSyncDate(), PunchTaskManager.getAllTasks(context));
        requestParams.add(new NameValuePair("data", dataJson));
        String response = NetUtils.post(context, "https://api.tasks-app.example/task/sync.do", requestParams);
        if (!com.funambol.util.r.a(response)) {
            try {
                JSONObject responseObj = new JSONObject(response);
                if (responseObj.has("state")) {
                    syncSucceed = responseObj.getString("state").equals("ok") ? 1 : 0;
                }
                if (syncSucceed > 0) {
                    // Mark the check-in dates that were just uploaded as synced
                    JSONObject dataObj = new JSONObject(dataJson);
                    if (dataObj.has("data")) {
                        JSONArray dataArray = dataObj.getJSONArray("data");
                        if (dataArray != null) {
                            for (int i = 0; i < dataArray.length(); i++) {
                                JSONObject object = dataArray.getJSONObject(i);
                                // A data entry without an id falls back to 0, so its dates are
                                // recorded under the key "0".
                                long taskId = 0;
                                if(object.has("id")) {
                                    taskId = object.getLong("id");
                                }
                                if(object.has("check_date")) {
                                    JSONArray dateArray = object.getJSONArray("check_date");
                                    if (dateArray != null) {
                                        for (int j = 0; j < dateArray.length(); j++) {
                                            // Each date must come back as an Integer. Dates are
                                            // keyed by the task id as a string, so id 27 with two
                                            // dates makes two setCheckedDate("27", ...) calls.
                                            store.setCheckedDate(String.valueOf(taskId), ((Integer) dateArray.get(j)).intValue());
                                        }
                                    }
                                }

                            }
                        }
                    }
                }
            } catch (JSONException e) {
                // A parse error stops marking partway, and dates already recorded stay recorded.
                // The reply is still returned.
                e.printStackTrace();
            }
        }
        // The reply is returned even when the state was not "ok", so onPostExecute can still apply
        // it.
        return response;
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        if (com.funambol.util.r.a(result)) {
            return;
        }
        PunchTaskManager.applyServerResponse(context, result);
    }

}
