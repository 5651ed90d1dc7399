/*
 * Click handler that starts CalendarSetup with an integer mode extra of 1, then closes the
 * fragment's menu dialog, which must already exist.
 */
package com.sollerix.coco.mvp.personal.personalcalendar;

import android.content.Intent;
import android.view.View;

import com.sollerix.coco.CalendarSetup;

class OpenSetupListener implements View.OnClickListener {
    final PersonalCalendarFragment fragment;

    OpenSetupListener(PersonalCalendarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.context, CalendarSetup.class);
        intent.putExtra("mode", 1);
        fragment.startActivity(intent);
        fragment.menuDialog.dismiss();
    }
}
