/*
 * Key listener for a custom list dialog; the builder it was given decides whether the back key is
 * consumed.
 */
package com.sollerix.coco.groupcalendar;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.sollerix.coco.utils.CustomListDialog;

class CustomListDismissKeyListener implements DialogInterface.OnKeyListener {
    final CustomListDialog.ListBuilder builder;
    final GroupCalendarViewFragment fragment;

    /**
     * The builder argument is named listener but is stored as builder. A null builder lets back
     * fall through to the dialog's default handling.
     */
    CustomListDismissKeyListener(GroupCalendarViewFragment fragment, CustomListDialog.ListBuilder listener) {
        this.fragment = fragment;
        this.builder = listener;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // swallow the back key while a builder is set
        return keyCode == KeyEvent.KEYCODE_BACK && this.builder != null;
    }
}
