/*
 * Dialog button handler that opens CalendarAccountReset for a result from the
 * ThirdAccountClickListener's activity, then dismisses the dialog.
 */
package com.sollerix.coco;

import android.content.DialogInterface;
import android.content.Intent;

class CalendarResetListener implements DialogInterface.OnClickListener {

    final ThirdAccountClickListener owner;

    CalendarResetListener(ThirdAccountClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent();
        intent.setClass(owner.activity, CalendarAccountReset.class);
        // The activity receives the outcome in onActivityResult under request code 9.
        owner.activity.startActivityForResult(intent, 9);
        dialog.dismiss();
    }
}
