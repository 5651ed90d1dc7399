/*
 * Login prompt screen that cannot be closed by a touch outside or by Back. The login and register
 * taps go to LoginClickListener and AlertLoginDialogListener. LoginTask runs
 * AccountManager.retrySignUp off the UI thread behind a progress dialog. On success it starts a
 * full sync, clears the "login" flag in "alert_login", cancels notification 366 and finishes.
 * clearLocalData wipes the calendar-related preference stores.
 */
package com.sollerix.coco;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.NotificationManagerCompat;

import app.sync.adapter2.SyncRequester;
import com.sollerix.coco.account.Account;
import com.sollerix.coco.account.AccountManager;
import com.sollerix.coco.preferences.DayListPrefs;
import com.sollerix.coco.preferences.LinkPrefs;
import com.sollerix.coco.preferences.ThemeCachePrefs;

public class AlertLogin extends BaseActivity {
    private TextView loginButton;
    private TextView registerButton;
    EditText accountInput;

    private AccountManager loginHelper;
    private Account loginInfo;

    private View.OnClickListener loginClickListener = new LoginClickListener(this);
    private View.OnClickListener registerClickListener = new AlertLoginDialogListener(this);

    /**
     * Empties the "calendarList" and "isFirst" preference files with synchronous commits, then the
     * theme cache, the day list and the stored links.
     */
    final void clearLocalData() {
        SharedPreferences sharedPreferences = getSharedPreferences("calendarList", Context.MODE_PRIVATE);
        sharedPreferences.edit().clear().commit();
        sharedPreferences = getSharedPreferences("isFirst", Context.MODE_PRIVATE);
        sharedPreferences.edit().clear().commit();

        ThemeCachePrefs cachePrefs = new ThemeCachePrefs(this);
        cachePrefs.clear();
        DayListPrefs dayListPrefs = new DayListPrefs(this);
        dayListPrefs.clear();

        LinkPrefs linkPrefs = new LinkPrefs(this);
        linkPrefs.clearLinks();
    }

    /**
     * Must run after setContentView, since every lookup here uses the inflated layout. loginInfo
     * is read once, when the screen is created.
     */
    private void initViews(){
        accountInput = (EditText) findViewById(R.id.accountInput);
        loginButton = (TextView) findViewById(R.id.login);
        registerButton = (TextView) findViewById(R.id.register);
        loginHelper = new AccountManager(this);
        loginInfo = loginHelper.getAccount();
        registerButton.setOnClickListener(registerClickListener);
        loginButton.setOnClickListener(loginClickListener);
    }

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.alert_login);
        setFinishOnTouchOutside(false);
        initViews();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Left empty on purpose: Back does nothing, so the screen stays until login succeeds or
     * another listener closes it.
     */
    @Override
    public void onBackPressed() {

    }
    /**
     * Expects execute(user, password); fewer than two strings makes doInBackground throw on
     * params[1].
     */
    class LoginTask extends AsyncTask<String,String,String>{
        ProgressDialog progressDialog;

        @Override
        protected String doInBackground(String[] params) {
            String user = params[0];
            String pass = params[1];
            return loginHelper.retrySignUp(AlertLogin.this, user, pass);
        }

        @Override
        protected void onPreExecute() {
            progressDialog = new ProgressDialog(AlertLogin.this);
            progressDialog.setTitle("");
            progressDialog.setMessage(getString(R.string.signing_in) + "...");
            progressDialog.show();
        }

        @Override
        protected void onPostExecute(String result) {
            progressDialog.dismiss();
            // Only the exact text "ok" counts as success; any other returned string shows the
            // failure toast and keeps the screen open for another try.
            if (result.equals("ok")) {
                Toast toast = Toast.makeText(AlertLogin.this, R.string.login_successful, Toast.LENGTH_SHORT);
                toast.show();
                SyncRequester syncRequester = new SyncRequester(AlertLogin.this);
                syncRequester.syncAll();
                NotificationManagerCompat manager = NotificationManagerCompat.from(AlertLogin.this);
                SharedPreferences preferences = getSharedPreferences("alert_login", MODE_PRIVATE);
                // The flag is committed before the notification with id 366 is cancelled and the
                // screen finishes.
                preferences.edit().putBoolean("login", false).commit();
                manager.cancel(366);

                AlertLogin.this.finish();
            } else {
                Toast toast = Toast.makeText(AlertLogin.this, R.string.login_failed,
                        Toast.LENGTH_SHORT);
                toast.show();
            }
        }
    }
}
