package com.sollerix.coco.view.dialog.picker;

import android.app.Dialog;

public class AlarmDialog extends Dialog {

    /**
     * Protected, so only subclasses and classes in this package can create one. No context is
     * passed to the dialog.
     */
    protected AlarmDialog() {
        super(null);
    }
}
