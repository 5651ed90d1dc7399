/*
 * Background task that posts an invitation for a schedule and reports whether the server answered
 * with state "ok". doInBackground delegates to requestInvite, which reads the schedule from the
 * local store. When the schedule is stored, it waits for its sync state to leave "n" before
 * posting the calendar id, uuid and comma-separated invitee ids as a form. The base class's
 * dismissDialog hook is routed to handleResponse, which dismisses the dialog and then parses the
 * reply and calls the callback.
 */
package com.sollerix.coco.mvp.personal.personaladdparticipate;

import android.content.Context;
import android.widget.Toast;

import com.funambol.util.r;
import com.sollerix.android.calendar365.calendar.CalendarScheduleStore;
import com.sollerix.android.calendar365.calendar.Schedule;
import com.sollerix.coco.utils.NetUtils;
import com.sollerix.coco.utils.ProgressDialogTask;
import com.sollerix.coco.utils.http.NameValuePair;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class InviteTask extends ProgressDialogTask<Void, Void, String> {

    final long scheduleId;
    final long calendarId;
    final String uuid;
    final String inviteUserIds;
    /**
     * Not called when r.a returns true for the reply, because a toast is shown instead.
     */
    final ShareHelper.ResultCallback callback;
    final ShareHelper outerActivity;

    InviteTask(ShareHelper outActivity, Context context, long scheduleId, long calendarId, String uuid, String inviteUserIds, ShareHelper.ResultCallback callback) {
        super(context);
        this.outerActivity = outActivity;

        this.scheduleId = scheduleId;
        this.calendarId = calendarId;
        this.uuid = uuid;
        this.inviteUserIds = inviteUserIds;
        this.callback = callback;
    }


    @Override
    protected String doInBackground(Void[] params) {
        return requestInvite(params);
    }

    /**
     * Calls super.dismissDialog rather than dismissDialog, because the override below forwards to
     * this method and an unqualified call would recurse without end.
     */
    protected void handleResponse(String response) {
        super.dismissDialog(response);

        if (r.a(response)) {
            Toast.makeText(outerActivity.context, "没有发送成功", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(response);
            // Any other state value gives false; a reply without a state key makes getString throw
            // JSONException, and then the callback is not called at all.
            if (jsonObject.getString("state").equals("ok")) {
                callback.onResult(true);
            } else {
                callback.onResult(false);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void dismissDialog(String result) {
        handleResponse(result);
    }

    protected String requestInvite(Void[] params) {
        CalendarScheduleStore store = new CalendarScheduleStore(outerActivity.context);
        Schedule s = store.getSchedule(scheduleId);
        String response;
        // A schedule missing from the local store is posted at once, without waiting.
        if (s == null) {
            List<NameValuePair> nvps = new ArrayList<NameValuePair>();
            nvps.add(new NameValuePair("cid", String.valueOf(calendarId)));
            nvps.add(new NameValuePair("uuid", uuid));
            nvps.add(new NameValuePair("inviteUserIds", inviteUserIds));
            response = NetUtils.postForm(outerActivity.context, "https://calendar-api.example/schedule/invitePersonJoinSchedule.do", nvps);
        } else {
            // 等待日程同步完成后再发送邀请; polls every 500 ms for at most a minute, and a sync not
            // finished by then, or an interrupt, sends nothing and reports failure.
            int polls = 0;
            while ("n".equals(s.getSyncState())) {
                if (++polls > 120) {
                    return null;
                }
                try {
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    // Restores the interrupt flag so code further up this thread can still see the
                    // interrupt.
                    Thread.currentThread().interrupt();
                    return null;
                }
                // Re-reads the schedule on each pass so that a sync finished elsewhere becomes
                // visible to the loop condition.
                s = store.getSchedule(scheduleId);
            }
            List<NameValuePair> nvps = new ArrayList<NameValuePair>();
            nvps.add(new NameValuePair("cid", String.valueOf(calendarId)));
            nvps.add(new NameValuePair("uuid", uuid));
            nvps.add(new NameValuePair("inviteUserIds", inviteUserIds));
            response = NetUtils.postForm(outerActivity.context, "https://calendar-api.example/schedule/invitePersonJoinSchedule.do", nvps);
        }
        return response;
    }
}
