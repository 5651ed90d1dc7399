/*
 * Tap handler on the about screen that counts taps in the activity's clickCount and shows a
 * non-cancelable dialog of client info and build date, whose copy button hands off to
 * ClipboardCopyListener.
 */
package com.sollerix.coco;

import android.app.AlertDialog;
import android.view.View;

import com.sollerix.coco.utils.NetworkHelper;

class CalendarAboutClickListener implements View.OnClickListener {
    final CalendarAbout activity;

    CalendarAboutClickListener(CalendarAbout activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.clickCount++;
        // Each tap moves the pending resetClickCounter run to 2000 ms after itself; from the sixth
        // counted tap on, every tap opens another dialog.
        activity.handler.removeCallbacks(activity.resetClickCounter);
        activity.handler.postDelayed(activity.resetClickCounter, 2000);
        if(activity.clickCount >5) {
            new AlertDialog.Builder(activity).setMessage(
                    NetworkHelper.getClientInfo(activity) + "|" + activity.getString(R.string.build_date))
                    .setCancelable(false).setPositiveButton("复制", new ClipboardCopyListener(this))
                    .show();
        }
    }
}
