/*
 * Treats a tap on a list row as a snooze choice: it passes the row position to the alert's
 * presenter and then dismisses the dialog that holds the list.
 */
package com.sollerix.coco.mvp.calendaralarm;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

class AlertItemClickListener implements android.widget.AdapterView.OnItemClickListener
{
    final CalendarAlert alert;
    final Dialog dialog;

    AlertItemClickListener(CalendarAlert alert, Dialog dialog)
    {
        this.alert = alert;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        alert.presenter.onSnoozeSelected(position);
        dialog.dismiss();
    }
}
