/*
 * Submit handler for group creation. It copies the trimmed name and description into the activity
 * and fixes the join method to approval and the category to 12. It then starts GroupCreateTask,
 * unless the name contains white space; in that case a hint toast is shown and nothing is sent.
 */
package com.sollerix.coco.groupcalendar;

import android.view.View;
import android.widget.Toast;

import com.sollerix.coco.R;

class CreateGroupSubmitListener implements View.OnClickListener {
    final CalendarGroupCreate activity;

    CreateGroupSubmitListener(CalendarGroupCreate activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.groupName = activity.nameEdit.getText().toString().trim();
        activity.groupDesc = activity.descEdit.getText().toString().trim();
        activity.groupMethod = "approval";
        activity.category = 12;
        if (activity.containsWhitespace(activity.groupName)) {
            Toast.makeText(activity, R.string.calendar_group_create_name_limit,
                    Toast.LENGTH_LONG).show();
            return;
        }
        activity.new GroupCreateTask(activity).execute(new Void[0]);
    }
}
