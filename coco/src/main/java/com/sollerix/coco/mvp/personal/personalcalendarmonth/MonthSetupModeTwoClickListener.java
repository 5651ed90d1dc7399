/*
 * Opens the CalendarSetup activity with its mode extra set to 2, then closes the menu dialog.
 */
package com.sollerix.coco.mvp.personal.personalcalendarmonth;

import android.content.Intent;
import android.view.View;

import com.sollerix.coco.CalendarSetup;

class MonthSetupModeTwoClickListener implements View.OnClickListener {
    final PersonalCalendarMonthFragment fragment;

    MonthSetupModeTwoClickListener(PersonalCalendarMonthFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.context, CalendarSetup.class);
        // This value is the only difference from the mode-one handler, which passes 1.
        intent.putExtra("mode", 2);
        fragment.startActivity(intent);
        // The dialog is dismissed only after startActivity has been called.
        fragment.menuDialog.dismiss();
    }
}
