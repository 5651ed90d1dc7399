package com.sollerix.coco;

import android.content.Intent;
import android.view.View;

import com.umeng.analytics.MobclickAgent;

class CalendarSetupAllDayListener implements View.OnClickListener {
    final CalendarSetup setup;

    CalendarSetupAllDayListener(CalendarSetup setup) {
        this.setup = setup;
    }

    /**
     * Opens alarm setup in all-day mode; the result comes back to CalendarSetup under request code
     * 1.
     */
    public void onClick(View view) {
        Intent intent = new Intent(this.setup, SetupDefaultAlarmActivity.class);
        intent.putExtra("is_allday", true);
        this.setup.startActivityForResult(intent, 1);
        MobclickAgent.onEvent(this.setup, "600_CalendarSetup", "全天日程提醒时间点");
    }
}
