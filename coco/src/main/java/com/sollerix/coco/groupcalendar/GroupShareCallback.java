/*
 * Handles failed group invite shares for GroupDetailActivity: a failure with a reason opens the
 * activity's removed dialog, and any other failure shows a generic toast.
 */
package com.sollerix.coco.groupcalendar;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.sollerix.coco.share.ShareHelper;

class GroupShareCallback extends ShareHelper.BaseShareHandler {
    final GroupDetailActivity activity;

    GroupShareCallback(GroupDetailActivity activity, ShareHelper shareHelper, Context context, ShareHelper.InviteInfo shareRequest) {
        // BaseShareHandler is an inner class of ShareHelper, so it must be built through that helper
        // instance.
        shareHelper.super(context, shareRequest);
        this.activity = activity;
    }

    @Override
    public void onFailure(ShareHelper.ShareResponse result) {
        // A null or empty reason falls through to the toast.
        if (!TextUtils.isEmpty(result.reason)) {
            activity.showRemovedDialog();
        } else {
            Toast.makeText(activity, 2131559241, Toast.LENGTH_SHORT).show();
        }
    }
}
