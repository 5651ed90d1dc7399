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
        // Saves the selected category for the group whose id the screen was opened with.
        CalendarGroupTypeChoose.saveCategoryFor(this.typeChoose, this.typeChoose.id);
    }
}
