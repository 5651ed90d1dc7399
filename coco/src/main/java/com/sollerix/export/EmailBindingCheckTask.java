/*
 * Fetches the account's person details through AccountUtils in the background, using the email
 * activity as context; the Boolean result is only passed on to dismiss the progress dialog.
 */
package com.sollerix.export;

import android.content.Context;

import com.sollerix.coco.utils.AccountUtils;
import com.sollerix.coco.utils.ProgressDialogTask;

class EmailBindingCheckTask extends ProgressDialogTask<Void, Void, Boolean> {

    final ValidateEmailActivity activity;

    EmailBindingCheckTask(ValidateEmailActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    protected void dismissDialog(Boolean result) {
        super.dismissDialog(result);
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        return AccountUtils.fetchPersonDetail(activity);
    }

}
