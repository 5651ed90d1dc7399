/*
 * Positive-button action of the leave-without-saving dialog. It reaches the activity through the
 * BackPressedListener that built it and finishes it with RESULT_CANCELED, the same result as
 * leaving with no changes.
 */
package com.sollerix.coco.schedule;

import android.app.Activity;
import android.content.DialogInterface;

class DiscardExitListener implements DialogInterface.OnClickListener {
    final BackPressedListener backListener;

    DiscardExitListener(BackPressedListener backPressedListener) {
        this.backListener = backPressedListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        backListener.activity.setResult(Activity.RESULT_CANCELED);
        backListener.activity.finish();
    }
}
