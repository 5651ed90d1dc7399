/*
 * Background task that deletes one schedule on the server by id and reports the outcome.
 * doInBackground posts the scheduleId through NetUtils.httpPost. The returned text reaches
 * dismissDialog, which this class overrides to run parseResponse. parseResponse first calls the
 * base dismissDialog, then shows a toast or calls the ScheduleCallback.
 */
package com.sollerix.coco.data.schedule.repository;

import android.content.Context;
import android.widget.Toast;

import com.funambol.util.r;
import com.sollerix.coco.R;
import com.sollerix.coco.mvp.schedule.schedulepreview.ScheduleCallback;
import com.sollerix.coco.utils.HttpParams.NameValuePair;
import com.sollerix.coco.utils.NetUtils;
import com.sollerix.coco.utils.ProgressDialogTask;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class DeleteScheduleTask extends ProgressDialogTask {
    final RemoteScheduleRepository model;
    final long scheduleId;
    final ScheduleCallback callback;

    DeleteScheduleTask(final RemoteScheduleRepository model, final Context context, final long scheduleId, ScheduleCallback callback) {
        super(context);
        this.model = model;
        this.scheduleId = scheduleId;
        this.callback = callback;
    }

    /**
     * On the r.a branch, or for a reply without state, or for bad JSON, this shows the delete_fail
     * toast and calls no callback. State ok calls onSuccess("ok"), and any other state calls
     * onFailure("error", reason).
     */
    protected void parseResponse(final String response) {
        super.dismissDialog(response);
        if (r.a(response)) {
            Toast.makeText(model.context, model.context.getString(R.string.delete_fail), Toast.LENGTH_SHORT).show();
        } else {
            try {
                final JSONObject jsonObject = new JSONObject(response);
                if (jsonObject.has("state")) {
                    if (jsonObject.getString("state").equals("ok")) {
                        callback.onSuccess("ok");
                    } else {
                        // reason stays empty when the reply has no reason key, so onFailure can
                        // receive an empty string.
                        String reason = "";
                        if (jsonObject.has("reason")) {
                            reason = jsonObject.optString("reason", "显示错误");
                        }
                        callback.onFailure("error", reason);
                    }
                } else {
                    Toast.makeText(model.context, model.context.getString(R.string.delete_fail), Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException e) {
                // Malformed JSON logs and shows the same toast as a missing state.
                e.printStackTrace();
                Toast.makeText(model.context, model.context.getString(R.string.delete_fail), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    protected void dismissDialog(final Object o) {
        parseResponse((String) o);
    }

    /**
     * The varargs are not read, and scheduleId is the only request parameter.
     */
    protected String buildRequest(final String... strings) {
        final List<NameValuePair> params = new LinkedList<>();
        // The id is sent as its decimal text; for example, 42 becomes "42".
        params.add(new NameValuePair("scheduleId", "" + scheduleId));
        final String serverPath = "https://api.calendar.example/schedule/mobileDelete.do";
        return NetUtils.httpPost(model.context, serverPath, params);
    }

    @Override
    protected Object doInBackground(final Object[] objects) {
        return buildRequest((String[]) objects);
    }
}
