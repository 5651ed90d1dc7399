/*
 * Dialog button handler that does nothing on a press, beyond whatever the dialog itself does.
 */
package com.sollerix.coco.mvp.group.mygroup;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {
    final MyGroupFragment fragment;
    DismissClickListener(MyGroupFragment f) {
        fragment = f;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
    }
}
