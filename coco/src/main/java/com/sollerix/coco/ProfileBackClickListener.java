/*
 * Back control on the registration profile screen: it shows a dialog, set not cancelable, warning
 * that going back abandons registration. Cancel has no listener, and the confirm button goes to
 * ProfileBackConfirmDialogListener.
 */
package com.sollerix.coco;

import android.view.View;

import com.sollerix.coco.view.CustomDialog;

class ProfileBackClickListener implements View.OnClickListener {

    final ProfileActivity profileActivity;

    ProfileBackClickListener(ProfileActivity profileActivity) {
        this.profileActivity = profileActivity;
    }

    @Override
    public void onClick(View v) {
        CustomDialog.Builder builder = new CustomDialog.Builder(this.profileActivity);
        builder.setMessage("如果返回即放弃注册, 确定要返回吗?");
        builder.setNegativeButton("取消", null);
        builder.setPositiveButton("返回注册页面", new ProfileBackConfirmDialogListener(this));
        builder.setCancelable(false);
        builder.create().show();
    }

}
