/*
 * Handles the results of an invite share for CalendarGroupCreateInvite: a failure shows the
 * server's reason or a fallback message, and success copies the link to the clipboard and confirms
 * with a dialog. The helper.super call is needed because BaseShareHandler is an inner class of
 * ShareHelper and needs an enclosing ShareHelper instance.
 */
package com.sollerix.coco.groupcalendar;

import android.content.Context;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.widget.Toast;

import com.sollerix.coco.R;
import com.sollerix.coco.share.ShareHelper;
import com.sollerix.coco.view.CustomDialog;

class InviteCopyCallback extends ShareHelper.BaseShareHandler {
    final CalendarGroupCreateInvite invite;

    InviteCopyCallback(CalendarGroupCreateInvite invite,
             ShareHelper helper,
             Context context,
             ShareHelper.InviteInfo info) {
        helper.super(context, info);
        this.invite = invite;
    }

    @Override
    public void onFailure(ShareHelper.ShareResponse response) {
        // A non-empty reason from the server is shown as it is; otherwise the generic link-failure
        // string is used.
        if (!TextUtils.isEmpty(response.reason)) {
            Toast.makeText(invite, response.reason, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(invite, R.string.request_link_failed, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void copyToClipboard(ShareHelper.ShareResponse response) {
        ClipboardManager clipboard =
                (ClipboardManager)invite.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setText(response.url);
        // The clipboard is checked after writing, and only a confirmed copy shows the dialog,
        // whose OK button is handled by DialogNoOpClickListener.
        if (clipboard.hasText()) {
            CustomDialog.Builder builder = new CustomDialog.Builder(invite);
            builder.setTitle(R.string.hint);
            builder.setMessage("邀请链接已经复制到剪贴板，您可以发送给好友。");
            builder.setPositiveButton(R.string.ok, new DialogNoOpClickListener(this));
            CustomDialog dialog = builder.create();
            dialog.show();
        } else {
            Toast.makeText(invite, "复制到剪贴板失败", Toast.LENGTH_SHORT).show();
        }
    }
}
