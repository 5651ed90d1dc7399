/*
 * Posts a join request for one schedule (eventId and uuid) in the background and reports the
 * server's answer to a ResultCallback. The response string reaches onJoinResult through the
 * overridden dismissDialog, which parses it before the base dismissal runs.
 */
package com.sollerix.coco.schedule;

import android.content.Context;

import com.funambol.util.r;
import com.sollerix.android.calendar365.calendar.Schedule;
import com.sollerix.android.calendar365.calendar.ScheduleUtils;
import com.sollerix.coco.utils.NetUtils;
import com.sollerix.coco.utils.ProgressDialogTask;
import com.sollerix.coco.utils.http.NameValuePair;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

class JoinScheduleTask extends ProgressDialogTask {
    final long eventId;
    final String uuid;
    final Context requestContext;
    final ScheduleOpener.ResultCallback callback;
    JoinScheduleTask(Context context, long eventId, String uuid, Context requestContext, ScheduleOpener.ResultCallback callback) {
        super(context);
        this.eventId = eventId;
        this.uuid = uuid;
        this.requestContext = requestContext;
        this.callback = callback;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return requestJoinSchedule((String[]) params);
    }

    /**
     * Expects JSON with a required "state" (getString throws when it is missing) and an optional
     * "schedule"; {"state":"ok"} gives onResult("ok", null). A parse error, a true r.a(result) or
     * a missing callback falls through to the error path below.
     */
    protected void onJoinResult(String result) {
        if (!r.a(result)) {
            try {
                JSONObject jsonResult = new JSONObject(result);
                String state = jsonResult.getString("state");
                Schedule joinedSchedule = null;
                if (jsonResult.has("schedule")) {
                    joinedSchedule = ScheduleUtils.parseSchedule(jsonResult.getString("schedule"));
                }
                if (callback != null) {
                    callback.onResult(state, joinedSchedule);
                    super.dismissDialog(result);
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Reached on failure or when there is no callback; a present callback then gets "error"
        // with no schedule.
        if (callback != null) {
            callback.onResult("error", null);
        }
        super.dismissDialog(result);
    }

    @Override
    protected void dismissDialog(Object o) {
        onJoinResult((String)o);
    }

    protected String requestJoinSchedule(String... strings) {
        List<NameValuePair> formParams = new ArrayList<NameValuePair>();
        formParams.add(new NameValuePair("cid", String.valueOf(eventId)));
        formParams.add(new NameValuePair("uuid", uuid));
        return NetUtils.httpPost(requestContext, "https://api.calendar.example/schedule/joinPersonalScheduleFromMobile.do", formParams);
    }
}
