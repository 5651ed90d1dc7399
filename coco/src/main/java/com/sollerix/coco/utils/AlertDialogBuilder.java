package com.sollerix.coco.utils;

import android.app.AlertDialog;
import android.content.Context;

/**
 * The app's builder of plain alert dialogs: the platform's AlertDialog.Builder.
 */
public class AlertDialogBuilder extends AlertDialog.Builder {
    public AlertDialogBuilder(Context context) {
        super(context);
    }
}
