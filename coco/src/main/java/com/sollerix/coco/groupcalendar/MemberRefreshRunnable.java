/*
 * Runnable that moves the member-refresh follow-up, EmptyMemberToastRunnable, onto the activity's
 * UI thread so the view calls there run safely.
 */
package com.sollerix.coco.groupcalendar;

class MemberRefreshRunnable implements Runnable{
    final GroupMemberActivity activity;

    MemberRefreshRunnable(GroupMemberActivity anActivity) {
        activity = anActivity;
    }

    public void run() {
        activity.runOnUiThread(new EmptyMemberToastRunnable(this));
    }
}
