/*
 * Opens CalendarSetup with mode 1 from the week view fragment, then dismisses the fragment's menu
 * dialog.
 */
package com.sollerix.coco.mvp.calendarviews.weekview;

import android.content.Intent;
import android.view.View;

import com.sollerix.coco.CalendarSetup;

class CalendarSetupClickListener implements View.OnClickListener {
    final WeekViewFragment fragment;

    CalendarSetupClickListener(WeekViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Intent mIntent = new Intent(fragment.context, CalendarSetup.class);
        mIntent.putExtra("mode", 1);
        fragment.startActivity(mIntent);
        // Dismissal happens after startActivity, so menuDialog must be non-null when this click
        // fires.
        fragment.menuDialog.dismiss();
    }
}
