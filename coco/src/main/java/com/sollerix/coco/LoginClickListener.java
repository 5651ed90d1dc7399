/*
 * Login button of AlertLogin. An empty entry is rejected with a long toast; otherwise LoginTask
 * starts with the stored account's user ID and the encoded password, and an analytics event is
 * logged.
 */
package com.sollerix.coco;

import android.view.View;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.sollerix.coco.account.AccountManager;
import com.sollerix.coco.utils.PasswordEncoder;

class LoginClickListener implements android.view.View.OnClickListener {
    final AlertLogin login;

    LoginClickListener(AlertLogin login) {
        this.login = login;
    }

    public void onClick(View view) {
        // The password text is read from the accountInput field.
        String password = login.accountInput.getText().toString();
        if (password.length() == 0) {
            Toast.makeText(login, R.string.password_missing, Toast.LENGTH_LONG).show();
        } else {
            // Arguments in order: the user ID as text, then the PasswordEncoder output; the raw
            // entry is never passed.
            login.new LoginTask().execute(new String[] {
                (new StringBuilder()).append(
                    (new AccountManager(login)).getAccount().getUserId()).toString(), PasswordEncoder.encode(password)
            });
            MobclickAgent.onEvent(login, "5'9_AlertLogin", "\u767B\u5F55");
        }
    }
}
