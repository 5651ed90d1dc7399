/*
 * Sets the given CalendarAlert's action icon back to the arrow_down_dis drawable whenever the
 * dialog this listener is attached to is dismissed.
 */
package com.sollerix.coco.mvp.calendaralarm;

import android.content.DialogInterface;

import com.sollerix.coco.R;

class AlertDismissListener implements DialogInterface.OnDismissListener
{
    final CalendarAlert alert;

    AlertDismissListener(CalendarAlert alert)
    {
        this.alert = alert;
    }

    @Override
    public void onDismiss(DialogInterface dialog)
    {
        alert.actionIcon.setImageResource(R.drawable.arrow_down_dis);
    }
}
