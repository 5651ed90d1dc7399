package com.sollerix.coco;

import android.view.View;
import android.widget.Toast;

import com.sollerix.coco.preferences.LoginPrefs;
import com.sollerix.coco.utils.NetworkHelper;

class LoginSubmitListener implements View.OnClickListener {

    final LoginActivity activity;

    LoginSubmitListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Old error messages are cleared on every tap, so a failed check shows only the current
        // errors.
        activity.clearErrors();
        // Login goes ahead only when the input is valid, the agreement is checked and a network is
        // available.
        if (activity.isInputValid()) {
            if (!activity.isAgreementChecked()) return;
            if (NetworkHelper.isNetworkAvailable(activity)) {
                LoginPrefs prefs = new LoginPrefs(activity);
                // The logged-in flag is reset to false before doLogin starts, so a stale flag does
                // not survive a new attempt.
                prefs.setLoggedIn(false);
                activity.doLogin();
            } else {
                Toast.makeText(activity, R.string.no_internet,
                        Toast.LENGTH_SHORT).show();
            }
        }
    }
}
