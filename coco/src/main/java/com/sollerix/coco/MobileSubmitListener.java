package com.sollerix.coco;

import android.view.View;
import android.widget.Toast;

/**
 * The login button: with valid input the phone number and password go to LoginTask, as after a
 * registration (request 2); otherwise the reason is shown.
 */
class MobileSubmitListener implements View.OnClickListener {
    final MobileActivity activity;

    MobileSubmitListener(MobileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String error = activity.validateInput();
        if (error != null) {
            Toast.makeText(activity, error, Toast.LENGTH_SHORT).show();
            return;
        }
        MobileActivity.LoginTask loginTask = activity.new LoginTask(activity);
        loginTask.setTitle(R.string.def_username);
        loginTask.setMessage(R.string.login_on);
        loginTask.setIndeterminate(true);
        loginTask.execute(activity.ph.getText().toString(), activity.password.getText().toString());
    }
}
