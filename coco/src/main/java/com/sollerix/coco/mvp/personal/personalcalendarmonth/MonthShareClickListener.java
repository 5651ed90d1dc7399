/*
 * Shares the month view by packing its mode and the presenter's selected time into an intent,
 * which PrintHelper may start if allowed.
 */
package com.sollerix.coco.mvp.personal.personalcalendarmonth;

import android.content.Intent;
import android.view.View;

import com.sollerix.coco.utils.PrintHelper;

class MonthShareClickListener implements View.OnClickListener {
    final PersonalCalendarMonthFragment fragment;

    MonthShareClickListener(PersonalCalendarMonthFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The menu closes first, before the intent is built and handed off.
        fragment.menuDialog.dismiss();
        // The intent names no target; it only carries the extras that PrintHelper receives.
        Intent intent = new Intent();
        intent.putExtra("mode", "month");
        intent.putExtra("date", fragment.presenter.getSelectedTime());
        PrintHelper.startPrintIfAllowed(fragment.context, intent);
    }
}
