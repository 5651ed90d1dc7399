/*
 * Dialog button handler that closes the email activity with RESULT_OK, returning the address the
 * SetEmailTask submitted under the "email" extra.
 */
package com.sollerix.export;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

class EmailResultListener implements DialogInterface.OnClickListener {

    final SetEmailTask task;

    EmailResultListener(SetEmailTask task) {
        this.task = task;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent();
        intent.putExtra("email", task.email);
        task.activity.setResult(Activity.RESULT_OK, intent);
        task.activity.finish();
    }

}
