/*
 * Negative-button action of the leave dialog. Its onClick is empty, so choosing it leaves the
 * activity and its unsaved edits untouched.
 */
package com.sollerix.coco.schedule;

import android.content.DialogInterface;

class KeepEditingListener implements DialogInterface.OnClickListener {
    final BackPressedListener backListener;

    KeepEditingListener(BackPressedListener backPressedListener) {
        this.backListener = backPressedListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
