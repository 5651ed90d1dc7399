/*
 * Handles the outcome of a member-invite share started by GroupMemberActivity.shareTo, overriding
 * only failure. A failure carrying a reason is treated as the viewer having lost access and shows
 * the activity's removed dialog, which closes the screen once acknowledged. Any other failure
 * shows a short toast.
 */
package com.sollerix.coco.groupcalendar;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.sollerix.coco.R;
import com.sollerix.coco.share.ShareHelper;

class MemberInviteShareCallback extends ShareHelper.BaseShareHandler {
    /**
     * Serves both as the toast context and as the way to reach showRemovedDialog.
     */
    final GroupMemberActivity activity;

    MemberInviteShareCallback(GroupMemberActivity activity, ShareHelper shareHelper, Context context, ShareHelper.InviteInfo request) {
        // BaseShareHandler is an inner class of ShareHelper, so the super call needs the outer
        // instance.
        shareHelper.super(context, request);
        this.activity = activity;
    }

    @Override
    public void onFailure(ShareHelper.ShareResponse response) {
        String reason = response.reason;
        // A null or empty reason falls through to the toast.
        if (!TextUtils.isEmpty(reason)) {
            activity.showRemovedDialog();
        } else {
            Toast.makeText(activity, R.string.send_invite, Toast.LENGTH_SHORT)
                    .show();
        }
    }
}
