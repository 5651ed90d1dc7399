/*
 * Dialog button listener whose onClick does nothing, so a press leaves only the dialog's default
 * behaviour; it keeps a reference to its create task.
 */
package com.sollerix.coco.groupcalendar;

import android.content.DialogInterface;

class GroupCreateTaskNoOpListener implements DialogInterface.OnClickListener {
    final CalendarGroupCreate.GroupCreateTask owner;

    GroupCreateTaskNoOpListener(CalendarGroupCreate.GroupCreateTask owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
