/*
 * Reports invite-share outcomes back to the invite page. A failure shows a toast with the
 * response's reason, or a fixed string when the reason is empty. A copy result puts the response
 * URL on the clipboard. The code then confirms with a dialog if the clipboard holds text, or shows
 * a failure toast if it does not.
 */
package com.sollerix.coco.groupcalendar;

import android.content.Context;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.widget.Toast;

import com.sollerix.coco.R;
import com.sollerix.coco.share.ShareHelper;
import com.sollerix.coco.view.CustomDialog;

class InviteShareCallback extends ShareHelper.BaseShareHandler {

    InviteShareCallback(CalendarGroupCreateInvite activity, ShareHelper shareHelper,
                               Context context,
                               ShareHelper.InviteInfo request) {
        // BaseShareHandler is an inner class, so the super call has to be qualified with its
        // ShareHelper instance.
        shareHelper.super(context, request);
        this.activity = activity;
    }

    /**
     * Used for toasts, the clipboard service and dialogs, separate from the context handed to the
     * base handler.
     */
    final CalendarGroupCreateInvite activity;

    @Override
    public void onFailure(ShareHelper.ShareResponse result) {
        if (!TextUtils.isEmpty(result.reason)) {
            Toast.makeText(activity, result.reason, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(activity, R.string.activity_group_calendar_detail_share_fail, Toast.LENGTH_SHORT).show();
        }
    }

    @SuppressWarnings("deprecation")
    @Override
    public void copyToClipboard(ShareHelper.ShareResponse result) {
        ClipboardManager cmb = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setText(result.url);

        // Checking hasText after the write decides between the confirmation dialog and the failure
        // toast.
        if (cmb.hasText()) {
            new CustomDialog.Builder(activity).setTitle(2131558770)
                    .setMessage("邀请链接已经复制到剪贴板，您可以发送给好友。")
                    .setPositiveButton(R.string.cancel, new NoOpClickListener(this))
                    .create().show();
        } else {
            Toast.makeText(activity, "复制到剪贴板失败", Toast.LENGTH_SHORT).show();
        }
    }
}
