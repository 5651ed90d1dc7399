/*
 * Closes the menu dialog, then passes an intent carrying the string mode "month" and the
 * fragment's selected time to PrintHelper.startPrintIfAllowed, which decides whether printing
 * starts.
 */
package com.sollerix.coco.mvp.personal.personalcalendar;

import android.content.Intent;
import android.view.View;

import com.sollerix.coco.utils.PrintHelper;

class PrintMonthClickListener implements View.OnClickListener {
    final PersonalCalendarFragment fragment;

    PrintMonthClickListener(PersonalCalendarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.menuDialog.dismiss();
        Intent intent = new Intent();
        intent.putExtra("mode", "month");
        intent.putExtra("date", fragment.getSelectedTime());
        PrintHelper.startPrintIfAllowed(fragment.context, intent);
    }
}
