/*
 * Frees a bitmap kept in a soft reference once a dialog is cancelled, so the pixel memory is not
 * held after the dialog goes away.
 */
package com.sollerix.coco.mvp.personal.personalcalendar;

import android.content.DialogInterface;
import android.graphics.Bitmap;

import java.lang.ref.SoftReference;

class BitmapRecycleCancelListener implements DialogInterface.OnCancelListener {
    final PersonalCalendarFragment fragment;
    final SoftReference reference;

    BitmapRecycleCancelListener(PersonalCalendarFragment fragment, SoftReference reference) {
        this.fragment = fragment;
        this.reference = reference;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // The referent may already have been reclaimed by the collector, so recycling happens only
        // when get() still returns a bitmap.
        if (reference.get() != null) {
            ((Bitmap) reference.get()).recycle();
        }
        // The reference is cleared in both cases, so later get() calls return null.
        reference.clear();
    }
}
