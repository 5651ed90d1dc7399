package com.sollerix.coco.groupcalendar;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

/**
 * Done button on the type chooser: logs the click, then hands the currently selected category to
 * the activity.
 */
class TypeChooseDoneClickListener implements View.OnClickListener {
    final CalendarGroupTypeChoose typeChoose;

    TypeChooseDoneClickListener(CalendarGroupTypeChoose activity) {
        this.typeChoose = activity;
    }

    @Override
    public void onClick(View v) {
        MobclickAgent.onEvent(this.typeChoose, "600_CalendarGroupTypeChoose", "完成");
        // Passes selectedCategory as it stands at click time, so a click with nothing picked
        // passes whatever default the field holds.
        CalendarGroupTypeChoose.access$4200(this.typeChoose, this.typeChoose.selectedCategory);
    }
}
