/*
 * Share callback for the group detail screen that handles only failures. A failure with a
 * non-empty reason calls the activity's showRemovedDialog; one without a reason is treated as
 * canceled and shows a short toast.
 */
package com.sollerix.coco.groupcalendar;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.sollerix.coco.R;
import com.sollerix.coco.share.ShareHelper;

class  ShareResultCallback extends ShareHelper.BaseShareHandler{
    final GroupDetailActivity activity;
    ShareResultCallback(GroupDetailActivity activity, ShareHelper shareHelper, Context context, ShareHelper.InviteInfo inviteInfo){
        // BaseShareHandler is an inner class of ShareHelper, so it needs an enclosing instance,
        // which the qualified super call supplies.
        shareHelper.super(context, inviteInfo);

        this.activity=activity;
    }

    @Override
    public void onFailure(ShareHelper.ShareResponse response) {
        if (!TextUtils.isEmpty(response.reason)){
            activity.showRemovedDialog();
        } else {
            Toast.makeText(activity, R.string.share_canceled, Toast.LENGTH_SHORT).show();
        }
    }
}
