/*
 * Opens password validation from the fingerprint screen's password button with purpose 3 and
 * request code 1, and marks the activity as waiting so onStop does not finish it meanwhile.
 */
package com.sollerix.coco.mvp.more.vip.protecttools.fingerprint;

import android.content.Intent;
import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.sollerix.coco.ValidationPwdActivity;

class PasswordClickListener implements View.OnClickListener {
    final FingerprintActivity activity;

    PasswordClickListener(FingerprintActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        MobclickAgent.onEvent(activity, "681_FingerprintActivity", "账户密码验证");
        Intent intent = new Intent(activity, ValidationPwdActivity.class);
        intent.putExtra("extra_validate_purpose", 3);
        activity.startActivityForResult(intent, 1);
        // Set after startActivityForResult, but still before the activity's onStop runs, so the
        // wait is already recorded when the activity is hidden.
        activity.awaitingPasswordResult = true;
    }
}
