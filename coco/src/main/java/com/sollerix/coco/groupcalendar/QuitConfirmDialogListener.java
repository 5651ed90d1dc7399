/*
 * Positive button of the quit confirmation: it runs QuitGroupTask for this activity with the group
 * name given at construction and true as the third argument.
 */
package com.sollerix.coco.groupcalendar;

import android.content.DialogInterface;

class QuitConfirmDialogListener implements DialogInterface.OnClickListener {
    final GroupDetailActivity activity;
    final String groupName;

    QuitConfirmDialogListener(GroupDetailActivity activity, String name) {
        this.activity = activity;
        this.groupName = name;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.new QuitGroupTask(activity, groupName, true).executeTask(new Void[0]);
    }
}
