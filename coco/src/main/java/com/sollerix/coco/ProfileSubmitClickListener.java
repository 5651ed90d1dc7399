/*
 * Submits the profile form. A message from validateInput is shown as a toast; failing that, a
 * missing network stops with a toast. Otherwise one analytics event is chosen by mode and
 * RegisterTask starts with the nickname and password.
 */
package com.sollerix.coco;

import android.view.View;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.sollerix.coco.entities.AccountHelper;
import com.sollerix.coco.utils.NetworkHelper;

class ProfileSubmitClickListener implements View.OnClickListener {

    final ProfileActivity profileActivity;

    ProfileSubmitClickListener(ProfileActivity profileActivity) {
        this.profileActivity = profileActivity;
    }

    @Override
    public void onClick(View v) {
        // validateInput returns null for acceptable input; any other string is the message the
        // toast shows.
        String wrong = this.profileActivity.validateInput();
        String nickname = this.profileActivity.nickEdit.getText().toString();
        String password = this.profileActivity.passwordEdit.getText().toString();
        if (wrong != null) {
            Toast.makeText(this.profileActivity, wrong, Toast.LENGTH_SHORT).show();
        } else if (!NetworkHelper.isNetworkAvailable(this.profileActivity)) {
            Toast.makeText(this.profileActivity, R.string.no_network, Toast.LENGTH_SHORT).show();
        } else {
            // The event is "bind_phone" in bind mode with login enabled, "try_reg_phone" in bind
            // mode otherwise, "password_phone" for a password reset and "reg_phone" for plain
            // registration; bindMode is tested first, so it wins if both flags are set.
            if (this.profileActivity.bindMode) {
                if (AccountHelper.isLoginEnabled(this.profileActivity)) {
                    MobclickAgent.onEvent(this.profileActivity, "bind_phone", "set_profile");
                } else {
                    MobclickAgent.onEvent(this.profileActivity, "try_reg_phone", "set_profile");
                }
            } else if (this.profileActivity.resetPassword) {
                MobclickAgent.onEvent(this.profileActivity, "password_phone", "set_profile");
            } else {
                MobclickAgent.onEvent(this.profileActivity, "reg_phone", "set_profile");
            }
            // RegisterTask is an inner class, so it is created through the profile activity
            // instance.
            ProfileActivity.RegisterTask task = this.profileActivity.new RegisterTask(this.profileActivity);
            task.setProgressMessage(R.string.please_wait);
            task.setErrorMessage(R.string.loading);
            task.setCancelable(true);
            // The task receives the nickname first and the password second.
            task.execute(nickname, password);
        }
    }


}
