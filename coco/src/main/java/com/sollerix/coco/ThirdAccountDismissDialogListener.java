/*
 * Dismisses the dialog on any button press, whatever the which index is.
 */
package com.sollerix.coco;

import android.content.DialogInterface;

// dismiss dialog on ok
class ThirdAccountDismissDialogListener implements DialogInterface.OnClickListener {
    final ThirdAccountClickListener listener;

    ThirdAccountDismissDialogListener(ThirdAccountClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
