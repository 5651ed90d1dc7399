/*
 * Click handler that opens the AllEdit editor for the primary calendar, prefilled with the
 * fragment's selected date as the start time in milliseconds.
 */
package com.sollerix.coco.mvp.calendarviews.weekview;

import android.content.Intent;
import android.view.View;

import com.sollerix.coco.AllEdit;

class AddEventClickListener implements View.OnClickListener{
    final WeekViewFragment fragment;

    AddEventClickListener(WeekViewFragment fragment){
        this.fragment=fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.context,AllEdit.class);
        intent.putExtra("calendar", fragment.calendarManager.getPrimaryCalendarId());
        intent.putExtra("starttime",fragment.selectedDate.getTimeInMillis());
        // Started for a result, so the fragment gets the editor's outcome tagged with request code
        // 123.
        fragment.startActivityForResult(intent,123);
    }
}
