/*
 * Decides what leaving the nickname screen does. In "nick" mode it compares the account's stored
 * nickname with the edit box text: a match finishes at once, a difference opens a dialog asking
 * whether to give up the edit. Any other type finishes directly.
 */
package com.sollerix.coco;

import android.view.View;

import com.sollerix.coco.account.AccountManager;
import com.sollerix.coco.view.CustomDialog;

class NickSaveClickListener implements View.OnClickListener {

    final NickActivity nickActivity;

    NickSaveClickListener(NickActivity nickActivity) {
        this.nickActivity = nickActivity;
    }

    @Override
    public void onClick(View v) {
        if ("nick".equals(this.nickActivity.type)) {
            String originNick = new AccountManager(this.nickActivity).getAccount().getNickname();
            String newNick = this.nickActivity.nickEdit.getText().toString();
            // The comparison is exact, so even an added trailing space counts as a change and
            // brings up the dialog.
            if (originNick.equals(newNick)) {
                this.nickActivity.finish();
                return;
            }
            CustomDialog.Builder builder = new CustomDialog.Builder(this.nickActivity);
            builder.setTitle(R.string.give_up_edit_or_not);
            builder.setMessage(R.string.edit_content_no_saved);
            // The positive button leads to NickConfirmDialogListener, which finishes the activity;
            // the negative one leads to NickCancelDialogListener, whose body is empty.
            builder.setPositiveButton(R.string.account_exit_string, new NickConfirmDialogListener(this));
            builder.setNegativeButton(R.string.alert_dialog_cancel, new NickCancelDialogListener(this));
            builder.create().show();
            return;
        }
        this.nickActivity.finish();
    }


}
