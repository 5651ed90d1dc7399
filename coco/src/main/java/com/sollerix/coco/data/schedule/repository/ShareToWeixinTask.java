/*
 * Shares a locally stored schedule once it has synced. buildRequest runs in the background, waits
 * until the store no longer marks the schedule with sync state "n", then posts uuid and
 * calendarId. The reply reaches the overridden dismissDialog, which runs parseResponse. That
 * method calls onSuccess with the JSON or onFailure("error", ""), then closes the dialog through
 * the base dismissDialog.
 */
package com.sollerix.coco.data.schedule.repository;

import android.content.Context;

import com.sollerix.android.calendar365.calendar.CalendarScheduleStore;
import com.sollerix.android.calendar365.calendar.Schedule;
import com.sollerix.coco.mvp.schedule.schedulepreview.ScheduleCallback;
import com.sollerix.coco.utils.HttpParams.NameValuePair;
import com.sollerix.coco.utils.NetUtils;
import com.sollerix.coco.utils.ProgressDialogTask;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

class ShareToWeixinTask extends ProgressDialogTask {
    final ScheduleRepository model;
    final ScheduleCallback callback;
    final long scheduleId;
    final String uuid;
    final long calendarId;

    ShareToWeixinTask(final ScheduleRepository model, final Context context, final ScheduleCallback callback, final long scheduleId, final String uuid, final long calendarId) {
        super(context);
        this.model = model;
        this.callback = callback;
        this.scheduleId = scheduleId;
        this.uuid = uuid;
        this.calendarId = calendarId;
    }


    protected void parseResponse(final String result) {
        // A null reply includes the timeout and interrupt cases of buildRequest, so those also
        // report failure here.
        if (result == null) {
            callback.onFailure("error", "");
            super.dismissDialog(result);
            return;
        }
        try {
            final JSONObject jsonObject = new JSONObject(result);
            // The state is compared ignoring case, and a missing state key throws and lands in the
            // catch.
            if (jsonObject.getString("state").equalsIgnoreCase("ok")) {
                callback.onSuccess(jsonObject);
            } else {
                callback.onFailure("error", "");
            }
        } catch (final Exception e) {
            callback.onFailure("error", "");
            e.printStackTrace();
        }
        super.dismissDialog(result);

    }

    @Override
    protected void dismissDialog(final Object o) {
        parseResponse((String) o);
    }

    protected String buildRequest(final String... strings) {
        final CalendarScheduleStore store = new CalendarScheduleStore(
                model.context);

        // 等待schedule的数据库存储完成，并同步成功以后，才能分享微信，保证获取到的schedule是服务器相关，可用的。
        Schedule schedule = store.getSchedule(scheduleId);
        // Polls the store every 500 ms while the sync state is "n", for at most a minute. A sync
        // that has not finished by then, or an interrupt, stops polling and the share reports
        // failure.
        int polls = 0;
        while ("n".equals(schedule.getSyncState())) {
            // The count check runs before each sleep, so 120 sleeps of 500 ms pass before the next
            // check that still sees "n" gives up.
            if (++polls > 120) {
                return null;
            }
            try {
                Thread.sleep(500L);
            } catch (final InterruptedException e) {
                e.printStackTrace();
                // Restores the interrupt flag that catching InterruptedException cleared, so code
                // further up can still see it.
                Thread.currentThread().interrupt();
                return null;
            }
            schedule = store.getSchedule(scheduleId);
        }
        final List<NameValuePair> params = new ArrayList<>();
        // scheduleId is used only for the wait, and the request carries just uuid and cid.
        params.add(new NameValuePair("uuid", uuid));
        params.add(new NameValuePair("cid", String.valueOf(calendarId)));
        return NetUtils.httpPost(model.context, "https://api.calendar.example/schedule/shareScheduleToWeixin.do", params);
    }

    @Override
    protected Object doInBackground(final Object[] objects) {
        return buildRequest((String[]) objects);
    }
}
