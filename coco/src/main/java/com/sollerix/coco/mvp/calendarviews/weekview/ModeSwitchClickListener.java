/*
 * Dismisses the menu dialog and gives PrintHelper.startPrintIfAllowed an intent carrying the mode
 * "week" and the selected date in milliseconds.
 */
package com.sollerix.coco.mvp.calendarviews.weekview;

import android.content.Intent;
import android.view.View;

import com.sollerix.coco.utils.PrintHelper;

class ModeSwitchClickListener implements View.OnClickListener {
    final WeekViewFragment fragment;

    ModeSwitchClickListener(WeekViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.menuDialog.dismiss();
        // The intent names no target component; it only carries the extras that PrintHelper
        // receives.
        Intent intent = new Intent();
        intent.putExtra("mode","week");
        intent.putExtra("date",fragment.selectedDate.getTimeInMillis());
        PrintHelper.startPrintIfAllowed(fragment.context,intent);
    }
}
