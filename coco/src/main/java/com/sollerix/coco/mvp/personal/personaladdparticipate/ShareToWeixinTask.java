package com.sollerix.coco.mvp.personal.personaladdparticipate;

import android.content.Context;

import com.sollerix.android.calendar365.calendar.CalendarScheduleStore;
import com.sollerix.android.calendar365.calendar.Schedule;
import com.sollerix.coco.utils.HttpParams.NameValuePair;
import com.sollerix.coco.utils.NetUtils;
import com.sollerix.coco.utils.ProgressDialogTask;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Background task that shares a schedule to WeChat once the schedule has been synced.
 */
class ShareToWeixinTask extends ProgressDialogTask {

    final ShareHelper shareHelper;
    final long scheduleId;
    final String uuid;
    final long calendarId;
    final ShareHelper.ShareCallback callback;

    /**
     * Keeps what requestShare and handleResponse need; shareHelper also supplies the Context used
     * for the schedule store and the HTTP call.
     */
    ShareToWeixinTask(ShareHelper shareHelper, Context context,
                      ShareHelper.ShareCallback callback,
                      long scheduleId, String uuid, long calendarId) {
        super(context);
        this.shareHelper = shareHelper;
        this.callback = callback;
        this.scheduleId = scheduleId;
        this.uuid = uuid;
        this.calendarId = calendarId;
    }

    @Override
    protected Object doInBackground(Object[] objects) {
        // The cast holds because ShareHelper starts this task with a String array; the values
        // themselves are ignored.
        return requestShare((String[]) objects);
    }

    /**
     * Every path ends in the base dismissDialog, so the progress dialog closes whether the request
     * returned nothing, was rejected or could not be parsed.
     */
    protected void handleResponse(String result) {
        if (result == null) {
            callback.onShareResult(false, null, null, null, null);
            super.dismissDialog(result);
            return;
        }
        try {
            // A missing key makes getString throw, which lands in the catch and is reported as
            // failure with all values null.
            JSONObject jsonObject = new JSONObject(result);
            String state = jsonObject.getString("state");
            // Any state other than ok, in any letter case, counts as failure.
            if (state.equalsIgnoreCase("ok")) {
                String url = jsonObject.getString("url");
                String mapath = jsonObject.getString("mapath");
                String maTitle = jsonObject.getString("ma_title");
                String desc = jsonObject.getString("desc");
                callback.onShareResult(true, url, mapath, maTitle, desc);
            } else {
                callback.onShareResult(false, null, null, null, null);
            }
        } catch (Exception e) {
            callback.onShareResult(false, null, null, null, null);
            e.printStackTrace();
        }
        super.dismissDialog(result);
    }

    @Override
    protected void dismissDialog(Object result) {
        handleResponse((String) result);
    }

    /**
     * Waits while the schedule's sync is still pending, then sends the
     * uuid and cid parameters to shareScheduleToWeixin.do.
     *
     * @param strings unused varargs from the task's execution
     * @return the raw response body
     */
    protected String requestShare(String... strings) {
        // Wait for the schedule to be synced before sharing
        CalendarScheduleStore store = new CalendarScheduleStore(shareHelper.context);
        // Polls the store every 500 ms while the sync state is "n", for at most a minute; this runs
        // on the background thread while the dialog is shown. A sync not finished by then reports
        // failure.
        Schedule schedule = store.getSchedule(scheduleId);
        int polls = 0;
        while ("n".equals(schedule.getSyncState())) {
            if (++polls > 120) {
                return null;
            }
            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return null;
            }
            schedule = store.getSchedule(scheduleId);
        }

        List<NameValuePair> params = new ArrayList<>();
        params.add(new NameValuePair("uuid", uuid));
        params.add(new NameValuePair("cid", String.valueOf(calendarId)));

        return NetUtils.httpPost(
                shareHelper.context,
                "https://api.calendar.example/schedule/shareScheduleToWeixin.do",
                params);
    }
}
