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
            if (originNick.equals(newNick)) {
                this.nickActivity.finish();
                return;
            }
            CustomDialog.Builder builder = new CustomDialog.Builder(this.nickActivity);
            builder.setTitle(2131558858);
            builder.setMessage(2131558816);
            builder.setPositiveButton(2131558440, new NickConfirmDialogListener(this));
            builder.setNegativeButton(2131558455, new NickCancelDialogListener(this));
            builder.create().show();
            return;
        }
        this.nickActivity.finish();
    }


}
