/*
 * Turns the server reply to a save request started by
 * RemoteScheduleRepository.saveScheduleWithAlarms into a ScheduleCallback success, or into a short
 * toast on the repository's context.
 */
package com.sollerix.coco.data.schedule.repository;

import android.widget.Toast;

import com.funambol.util.r;
import com.sollerix.coco.mvp.schedule.schedulepreview.ScheduleCallback;
import com.sollerix.coco.task.SaveScheduleTask;

import org.json.JSONException;
import org.json.JSONObject;

class DeleteResultCallback implements SaveScheduleTask.ResultCallback {

    private final RemoteScheduleRepository model;
    private final ScheduleCallback callback;

    DeleteResultCallback(final RemoteScheduleRepository model, final ScheduleCallback callback) {
        this.model = model;
        this.callback = callback;
    }

    @Override
    public void setResult(final String result) {
        // When r.a(result) is false, the reply is parsed as JSON. A state other than ok, a missing
        // state key or bad JSON ends with no callback and no toast.
        if (!r.a(result)) {
            try {
                final JSONObject jsonObject = new JSONObject(result);
                if (jsonObject.getString("state").equals("ok")) {
                    callback.onSuccess("ok");
                }
            } catch (final JSONException e) {
                e.printStackTrace();
            }
        } else {
            Toast.makeText(model.context, "删除失败", Toast.LENGTH_SHORT)
                    .show();
        }
    }

}
