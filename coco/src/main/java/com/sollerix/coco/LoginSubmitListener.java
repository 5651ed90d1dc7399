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
        // The keyboard is hidden on every tap, before the input is checked.
        activity.hideKeyboard();
        // Login goes ahead only when the input is valid, the agreement is checked and a network is
        // available.
        if (activity.validateInput()) {
            if (!activity.checkAgreement()) return;
            if (NetworkHelper.isNetworkAvailable(activity)) {
                LoginPrefs prefs = new LoginPrefs(activity);
                // The logged-in flag is reset to false before the login task starts, so a stale flag does
                // not survive a new attempt.
                prefs.setLoggedIn(false);
                activity.startLoginTask();
            } else {
                Toast.makeText(activity, R.string.no_internet,
                        Toast.LENGTH_SHORT).show();
            }
        }
    }
}
