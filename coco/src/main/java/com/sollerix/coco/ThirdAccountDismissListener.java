/*
 * Dialog button listener for ThirdAccountActivity with an empty click handler, so pressing the
 * button does nothing beyond what the dialog itself does.
 */
package com.sollerix.coco;

import android.content.DialogInterface;

class ThirdAccountDismissListener implements DialogInterface.OnClickListener{

    final ThirdAccountActivity activity;

    ThirdAccountDismissListener(ThirdAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }

}
