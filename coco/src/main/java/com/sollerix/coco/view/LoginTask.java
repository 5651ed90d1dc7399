/*
 * Background login request shown under a progress dialog. requestLogin posts postParams to url. On
 * a JSON reply whose state is ok, it saves the returned user name, user id and two tokens to the
 * stored Account, fetches the person detail, records the login mode and binds the account on the
 * activity. It then broadcasts an after-login action, tags crash reports with the user id and
 * returns "ok"; every other outcome returns null. The overridden dismissDialog passes that result
 * to handleLoginResult, which dismisses the dialog and then reports success to the activity or
 * shows a failure toast.
 */
package com.sollerix.coco.view;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.tencent.bugly.crashreport.CrashReport;
import com.sollerix.coco.R;
import com.sollerix.coco.account.Account;
import com.sollerix.coco.account.AccountManager;
import com.sollerix.coco.entities.AccountHelper;
import com.sollerix.coco.utils.AccountUtils;
import com.sollerix.coco.utils.NetUtils;
import com.sollerix.coco.utils.ProgressDialogTask;

import java.util.List;

import org.json.JSONObject;

class LoginTask extends ProgressDialogTask {
    final LoginPromoteActivity activity;
    final String url;
    final List postParams;
    final String account;

    LoginTask(LoginPromoteActivity activity, Context context, String url, List postParams, String account) {
        super(context);
        this.activity = activity;
        this.url = url;
        this.postParams = postParams;
        this.account = account;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        // The execute arguments are passed on but ignored; the request uses url and postParams.
        return requestLogin((String[]) params);
    }

    /**
     * A null result covers every failure: no reply, an empty reply, a state other than ok, or any
     * exception while parsing or saving.
     */
    protected void handleLoginResult(String result) {
        super.dismissDialog(result);
        if (result != null) {
            activity.onLoginSuccess();
        } else {
            Toast.makeText(activity, R.string.login_failed, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void dismissDialog(Object result) {
        // The cast holds because requestLogin returns only a String or null.
        handleLoginResult((String) result);
    }

    protected String requestLogin(String... params) {
        String result = NetUtils.post(activity, url, postParams);
        // A null or empty body fails without any parsing.
        if (null == result || result.length() <= 0)
            return null;
        try {
            JSONObject resObj = new JSONObject(result);
            // compareTo returning 0 means an exact, case-sensitive match with "ok".
            if (resObj.has("state") && resObj.getString("state").compareTo("ok") == 0) {
                String loginAccount = resObj.getString("username");
                // A missing field makes getString or getLong throw, and the catch below takes over
                // before saveToPreferences runs, so the stored account stays unchanged.
                Long userId = resObj.getLong("userid");
                AccountManager accountManager = new AccountManager(activity);
                Account oAccount = accountManager.getAccount();
                oAccount.setAccountName(loginAccount);
                oAccount.setUserId(userId);
                oAccount.setHttpToken(resObj.getString("x-365-http-key"));
                oAccount.setHttpsToken(resObj.getString("x-365-https-key"));
                oAccount.saveToPreferences(activity);
                AccountUtils.fetchPersonDetail(activity);
                AccountHelper.saveLoginMode(account, activity);
                activity.bindAccount(account);
                Intent intent = new Intent("coco.action.after.login");
                // setPackage limits the broadcast to receivers inside this app.
                intent.setPackage(activity.getPackageName());
                activity.sendBroadcast(intent);
                CrashReport.setUserId(String.valueOf(oAccount.getUserId()));
                return "ok";
            }
        } catch (Exception e) {
        }
        return null;
    }
}
