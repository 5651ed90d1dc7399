/*
 * Deletes one schedule on the server, with a progress dialog shown while the request runs.
 * doInBackground calls requestDelete, which posts the scheduleId and returns the response text.
 * The dismissDialog override sends that text to handleResult, which closes the dialog through the
 * superclass and then reports the outcome to the ScheduleCallback or shows a toast.
 */
package com.sollerix.coco.schedule;

import android.content.Context;
import android.widget.Toast;

import com.funambol.util.r;
import com.sollerix.coco.R;
import com.sollerix.coco.mvp.schedule.schedulepreview.ScheduleCallback;
import com.sollerix.coco.utils.HttpParams;
import com.sollerix.coco.utils.NetUtils;
import com.sollerix.coco.utils.ProgressDialogTask;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class DeleteScheduleTask extends ProgressDialogTask {
    final long scheduleId;
    final ScheduleCallback callback;
    final ScheduleFragment fragment;

    DeleteScheduleTask(ScheduleFragment fragment, Context context, long scheduleId, ScheduleCallback callback) {
        super(context);
        this.fragment = fragment;
        this.scheduleId = scheduleId;
        this.callback = callback;
    }

    @Override
    protected Object doInBackground(Object[] paramArrayOfObject) {
        // The task's arguments are cast to String[] and passed on, but requestDelete builds its
        // request only from scheduleId.
        return this.requestDelete((String []) paramArrayOfObject);
    }

    /**
     * When r.a is true for the result, or the JSON has no "state", the network-error toast shows.
     * "ok" calls onSuccess("ok"). Any other state calls onFailure("error", reason). Unparseable
     * JSON prints the trace and shows the same toast.
     */
    protected void handleResult(String result) {
        // The superclass dismissDialog is called directly here because this class overrides
        // dismissDialog to call handleResult.
        super.dismissDialog(result);
        if (r.a(result)) {
            Toast.makeText(this.getContext(), this.getContext().getString(R.string.network_error), Toast.LENGTH_SHORT).show();
        } else {
            try {
                JSONObject json = new JSONObject(result);
                if (json.has("state")) {
                    String state = json.getString("state");
                    if (state.equals("ok"))
                        callback.onSuccess(state);
                    else {
                        // A missing "reason" key gives an empty reason. For example,
                        // {"state":"fail"} leads to onFailure("error", "").
                        String reason = (json.has("reason") ? json.optString("reason", "显示错误"): "");
                        callback.onFailure("error", reason);
                    }
                }
                else Toast.makeText(getContext(), this.getContext().getString(R.string.network_error), Toast.LENGTH_SHORT).show();
            } catch (JSONException e) {
                e.printStackTrace();
                Toast.makeText(getContext(), this.getContext().getString(R.string.network_error), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    protected void dismissDialog(Object paramObject) {
        handleResult((String) paramObject);
    }

    protected String requestDelete(String... paramArrayOfString) {
        List<HttpParams.NameValuePair> params = new LinkedList<>();
        // Sends one form parameter, scheduleId, as a decimal string to the delete endpoint, and
        // returns NetUtils.httpPost's result as the task's result.
        params.add(new HttpParams.NameValuePair("scheduleId", "" + this.scheduleId));
        return NetUtils.httpPost(this.getContext(), "https://api.schedule.example/schedule/mobileDelete.do", params);
    }
}
