/*
 * Dialog button handler that only closes the dialog, so choosing it sends no clear request and
 * leaves both trash lists as they are.
 */
package com.sollerix.coco.mvp.more.vip.deletedschedulenote;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener{
    final ClearTrashPromptClickListener owner;

    public DismissClickListener(ClearTrashPromptClickListener prompt) {
        owner = prompt;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
