/*
 * Confirm handler for the clear-trash prompt: it starts the activity's ClearTrashTask, which posts
 * the clear request and empties both lists on success, and then closes the dialog.
 */
package com.sollerix.coco.mvp.more.vip.deletedschedulenote;

import android.content.DialogInterface;

class ClearTrashClickListener implements DialogInterface.OnClickListener{
    final ClearTrashPromptClickListener owner;

    public ClearTrashClickListener(ClearTrashPromptClickListener prompt) {
        owner = prompt;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        owner.activity.new ClearTrashTask(owner.activity)
                .execute(new Void[0]);
        dialog.dismiss();
    }
}
