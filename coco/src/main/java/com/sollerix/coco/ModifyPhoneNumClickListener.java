/*
 * Handles both the get-code and submit buttons of the phone-number change screen, choosing by the
 * clicked view's id. Both read the new number and the code from the activity's edit fields at
 * click time. Each starts a background task, built as an inner class of ModifyPhoneNumActivity,
 * that shows an indeterminate progress dialog.
 */
package com.sollerix.coco;

import android.view.View;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.sollerix.coco.utils.NetworkHelper;
import com.sollerix.coco.view.CustomDialog;

// send code and commit on click
class ModifyPhoneNumClickListener implements View.OnClickListener {
    final ModifyPhoneNumActivity activity;

    ModifyPhoneNumClickListener(ModifyPhoneNumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String num = activity.newPhoneEdit.getText().toString();
        String vc = activity.codeEdit.getText().toString();
        switch (v.getId()) {
            case R.id.get_code:
                // edited is set on every get-code press, including one that then fails validation.
                activity.edited = true;
                // Only the length is checked, so any 11-character entry passes. For example, a
                // 10-digit number opens the error dialog.
                if (num.length() != 11) {
                    CustomDialog.Builder builder = new CustomDialog.Builder(activity);
                    builder.setTitle(activity.getString(R.string.register_operation_fail));
                    builder.setMessage(activity.getString(R.string.modify_phone_num_err));
                    builder.setPositiveButton(R.string.imp_confirm, new ModifyPhoneNoopDialogListener(this));
                    builder.create().show();
                } else if (!NetworkHelper.isNetworkAvailable(activity)) {
                    Toast.makeText(activity, R.string.no_internet, Toast.LENGTH_SHORT).show();
                } else {
                    // The activity.new syntax is needed because SendCodeTask is an inner class
                    // tied to an activity instance.
                    ModifyPhoneNumActivity.SendCodeTask sendCodeTask = activity.new SendCodeTask(activity);
                    sendCodeTask.setMessage(R.string.registing);
                    sendCodeTask.setTitle(R.string.modify_phone_waiting);
                    sendCodeTask.setIndeterminate(true);
                    sendCodeTask.execute(num);
                    MobclickAgent.onEvent(activity, "640_ModifyPhoneNumActivity", "获取验证码btn");
                }
                break;
            case R.id.submit:
                // Submit skips the length and network checks and passes the number and code to
                // ChangePhoneTask unchanged.
                MobclickAgent.onEvent(activity, "640_ModifyPhoneNumActivity", "确定提交btn");
                ModifyPhoneNumActivity.ChangePhoneTask changePhoneTask = activity.new ChangePhoneTask(activity);
                changePhoneTask.setMessage(R.string.registing);
                changePhoneTask.setTitle(R.string.modify_phone_waiting);
                changePhoneTask.setIndeterminate(true);
                changePhoneTask.execute(num, vc);
                break;
        }
    }
}
