/*
 * Click handler for a dialog button on the group detail screen. It opens InviteUser for the
 * activity's current group and then closes the dialog.
 */
package com.sollerix.coco.groupcalendar;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.sollerix.coco.InviteUser;

class DetailInviteClickListener implements View.OnClickListener {
    final GroupDetailActivity activity;
    final Dialog dialog;

    DetailInviteClickListener(GroupDetailActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View arg0) {
        Intent googleIntent = new Intent(activity, InviteUser.class);
        googleIntent.putExtra("id", activity.groupId);
        // Request code 50 means the activity's onActivityResult receives the result of this launch
        // under that code.
        activity.startActivityForResult(googleIntent, 50);
        dialog.dismiss();
    }
}
