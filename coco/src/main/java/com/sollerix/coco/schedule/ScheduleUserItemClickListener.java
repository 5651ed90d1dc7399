/*
 * Row click handler for the participant list that opens the list activity's remove dialog for the
 * stored user and position.
 */
package com.sollerix.coco.schedule;

import android.view.View;

import com.sollerix.coco.entities.ScheduleUser;

class ScheduleUserItemClickListener implements View.OnClickListener {
    final ScheduleUserListActivity.UserAdapter adapterListener;
    final ScheduleUser user;
    final int position;
    ScheduleUserItemClickListener(ScheduleUserListActivity.UserAdapter adapterListener, ScheduleUser user, int position) {
        this.adapterListener = adapterListener;
        this.user=user;
        this.position=position;
    }

    /**
     * Requires the adapter's context to be a ScheduleUserListActivity; any other context makes the
     * cast throw ClassCastException.
     */
    @Override
    public void onClick(View v) {
        ((ScheduleUserListActivity) adapterListener.context).showRemoveDialog(user, position);
    }
}
