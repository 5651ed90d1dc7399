/*
 * Handles the back button on the member screen by finishing the activity; no result is set here.
 */
package com.sollerix.coco.groupcalendar;

import android.view.View;

class MemberActivityBackListener implements View.OnClickListener{
    final GroupMemberActivity activity;

    MemberActivityBackListener(GroupMemberActivity aActivity) {
        activity = aActivity;
    }

    public void onClick(View v) {
        activity.finish();
    }
}
