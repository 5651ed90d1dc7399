/*
 * Opens the CalendarSetup activity with its mode extra set to 1, then closes the menu dialog.
 */
package com.sollerix.coco.mvp.personal.personalcalendarmonth;

import android.content.Intent;
import android.view.View;

import com.sollerix.coco.CalendarSetup;

class MonthSetupModeOneClickListener implements View.OnClickListener {
    final PersonalCalendarMonthFragment fragment;

    MonthSetupModeOneClickListener(PersonalCalendarMonthFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.context, CalendarSetup.class);
        // This value is the only difference from the mode-two handler, which passes 2.
        intent.putExtra("mode", 1);
        fragment.startActivity(intent);
        // The dialog is dismissed after startActivity, so it closes whether or not the launch
        // succeeded.
        fragment.menuDialog.dismiss();
    }
}
