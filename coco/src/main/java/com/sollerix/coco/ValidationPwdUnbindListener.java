/*
 * Starts unbinding from the password page. It logs the click, copies the typed password into the
 * activity, and then runs UnbindTask.
 */
package com.sollerix.coco;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

/**
 * 解绑点击
 */
class ValidationPwdUnbindListener implements View.OnClickListener {
    final ValidationPwdActivity activity;

    ValidationPwdUnbindListener(ValidationPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        MobclickAgent.onEvent(this.activity, "690_ValidationPwdActivity", "点击解绑");
        // The password field is set before the task is created and started, so the task sees the
        // current input.
        this.activity.password = this.activity.passwordInput.getText().toString();
        this.activity.new UnbindTask(ValidationPwdUnbindListener.this.activity).executeTask(new Void[0]);
    }
}
