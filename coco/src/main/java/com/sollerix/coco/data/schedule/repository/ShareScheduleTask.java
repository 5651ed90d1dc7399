/*
 * Asks the server for share data for a schedule, identified by uuid and calendarId, through a
 * POST, and passes the parsed JSON to the ScheduleCallback. The reply arrives through the
 * overridden dismissDialog, which runs parseResponse. parseResponse calls the base dismissDialog
 * itself, after it has shown a toast or called back.
 */
package com.sollerix.coco.data.schedule.repository;

import android.content.Context;
import android.widget.Toast;

import com.sollerix.coco.mvp.schedule.schedulepreview.ScheduleCallback;
import com.sollerix.coco.utils.HttpParams.NameValuePair;
import com.sollerix.coco.utils.NetUtils;
import com.sollerix.coco.utils.ProgressDialogTask;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

class ShareScheduleTask extends ProgressDialogTask {
    final RemoteScheduleRepository model;
    final ScheduleCallback callback;
    final String uuid;
    final long calendarId;

    ShareScheduleTask(final RemoteScheduleRepository model, final Context context, final ScheduleCallback callback, final String uuid, final long calendarId) {
        super(context);
        this.model = model;
        this.callback = callback;
        this.uuid = uuid;
        this.calendarId = calendarId;
    }

    @Override
    protected Object doInBackground(final Object[] strings) {
        return buildRequest((String[]) strings);
    }

    protected void parseResponse(final String result) {
        // Failures never reach the callback: a null reply, a state other than ok, or any exception
        // only shows a toast.
        if (result == null) {
            Toast.makeText(model.context, "操作失败！", Toast.LENGTH_SHORT)
                    .show();
            super.dismissDialog(result);
            return;
        }
        try {
            final JSONObject jsonObject = new JSONObject(result);
            if (jsonObject.getString("state").equalsIgnoreCase("ok")) {
                callback.onSuccess(jsonObject);
            } else {
                Toast.makeText(model.context, "操作失败！", Toast.LENGTH_SHORT)
                        .show();
            }
        } catch (final Exception e) {
            Toast.makeText(model.context, "操作失败！", Toast.LENGTH_SHORT)
                    .show();
            e.printStackTrace();
        }
        // Reached on every non-null path after the callback or the toast, so the dialog closes
        // whatever the outcome.
        super.dismissDialog(result);
    }

    @Override
    protected void dismissDialog(final Object o) {
        parseResponse((String) o);
    }

    protected String buildRequest(final String... strings) {
        final List<NameValuePair> params = new ArrayList<>();
        params.add(new NameValuePair("uuid", uuid));
        // calendarId is sent as its decimal text; for example, 7 becomes "7".
        params.add(new NameValuePair("cid", "" + calendarId));
        final String serverPath = "https://api.calendar.example/schedule/shareScheduleToWeixin.do";
        return NetUtils.httpPost(model.context, serverPath, params);
    }
}
