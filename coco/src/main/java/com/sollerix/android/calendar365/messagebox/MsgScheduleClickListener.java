/*
 * Click handler that records an analytics event and then opens the schedule described by a JSON
 * payload, with the response screen as the context for both calls.
 */
package com.sollerix.android.calendar365.messagebox;

import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.sollerix.coco.schedule.ScheduleOpener;

import org.json.JSONObject;

class MsgScheduleClickListener implements View.OnClickListener {
    final MsgResponse response;
    final JSONObject scheduleData;

    MsgScheduleClickListener(MsgResponse response, JSONObject scheduleData) {
        this.response = response;
        this.scheduleData = scheduleData;
    }

    @Override
    public void onClick(View v) {
        MobclickAgent.onEvent(response, "611_MsgResponse", "查看该日程");
        // optString and optLong return defaults instead of throwing when a key is absent, so a
        // payload without these keys still reaches the opener.
        ScheduleOpener.openSchedule(response, 0L,
                scheduleData.optString("schedule_uuid"), scheduleData
                        .optLong("calendar_id"), Long.MIN_VALUE,
                Long.MIN_VALUE);

    }
}
