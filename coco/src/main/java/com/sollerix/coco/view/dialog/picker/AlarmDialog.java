package com.sollerix.coco.view.dialog.picker;

import android.app.Dialog;
import android.content.Context;

public class AlarmDialog extends Dialog {

    /**
     * Protected, so only subclasses and classes in this package can create one. The given context
     * is passed to the dialog.
     */
    protected AlarmDialog(Context context) {
        super(context);
    }
}
