/*
 * Runs on the UI thread after a member refresh: it stops the swipe-refresh spinner, then either
 * shows a no-more-members toast when the activity's nextIndex is -1, or asks the activity to load
 * more members.
 */
package com.sollerix.coco.groupcalendar;

import android.widget.Toast;

class EmptyMemberToastRunnable implements Runnable{
    final MemberRefreshRunnable owner;

    EmptyMemberToastRunnable(MemberRefreshRunnable aOwner) {
        owner = aOwner;
    }

    public void run() {
        owner.activity.swipeRefreshLayout.setRefreshing(false);
        // -1 means every member has already been loaded
        if (owner.activity.nextIndex == -1) {
            Toast.makeText(owner.activity, "已无更多成员", Toast.LENGTH_SHORT).show();
            owner.activity.swipeRefreshLayout.setRefreshing(false);
        } else {
            owner.activity.loadMembers();
        }

    }
}
