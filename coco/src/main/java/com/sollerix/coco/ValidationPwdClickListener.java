/*
 * Starts password checking on the validation screen by calling its verifyPassword when the bound
 * view is clicked; all checking happens there.
 */
package com.sollerix.coco;

import android.view.View;

class ValidationPwdClickListener implements View.OnClickListener {
    final ValidationPwdActivity validationActivity;

    ValidationPwdClickListener(ValidationPwdActivity validationActivity) {
        this.validationActivity = validationActivity;
    }

    @Override
    public void onClick(View v) {
        this.validationActivity.verifyPassword();
    }
}
