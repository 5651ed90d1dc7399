/*
 * On the dialog click, the password screen closes with RESULT_OK. A "tag" extra chosen by the
 * activity's loginType goes back to the caller.
 */
package com.sollerix.coco;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

/**
 * 密码页面，结果回调
 */
class ValidationPwdResultListener implements DialogInterface.OnClickListener {
    final ValidationPwdActivity.ValidationHolder holder;

    ValidationPwdResultListener(ValidationPwdActivity.ValidationHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
        Intent intent = new Intent();
        // loginType 4 and loginType 5 each put a different tag. Any other value returns the intent
        // with no tag.
        if (this.holder.outer.loginType == 4) {
            intent.putExtra("tag", "qq");
        } else if (this.holder.outer.loginType == 5) {
            intent.putExtra("tag", "weixin");
        }
        this.holder.outer.setResult(Activity.RESULT_OK, intent);
        this.holder.outer.finish();
    }
}
