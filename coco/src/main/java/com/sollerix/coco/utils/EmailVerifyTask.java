/*
 * Runs a background HTTP GET for the account's email verification status and turns the JSON reply
 * into callback calls on the main thread. doInBackground returns the raw response string, and
 * onPostExecute passes it to handleResponse. handleResponse reports exactly one of onResult(true),
 * onResult(false) or onError, then lets the superclass finish its post-execute work.
 */
package com.sollerix.coco.utils;

import android.content.Context;
import android.text.TextUtils;

import com.sollerix.coco.R;
import com.sollerix.coco.account.AccountManager;

import org.json.JSONObject;

class EmailVerifyTask extends ProgressDialogTask {
    final Context appContext;
    final DataStatisticsChecker.ResultCallback callback;

    EmailVerifyTask(Context progressDialogContext, Context appContext, DataStatisticsChecker.ResultCallback callback) {
        super(progressDialogContext);
        this.appContext = appContext;
        this.callback = callback;
    }

    private void notifyError(String message) {
        callback.onError(message);
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return fetchStatus((String[]) params);
    }

    /**
     * The result is true only when "state" is "ok" and the stored account email is non-empty. A
     * reply of "ok" with an empty email falls to the last branch and reads "reason". If that key
     * is missing, getString throws, the catch runs, and the fixed parse-error message is reported
     * instead.
     */
    protected void handleResponse(String response) {
        if (!TextUtils.isEmpty(response)) {
            try {
                JSONObject json = new JSONObject(response);
                String status = json.getString("state");
                AccountManager accountManager = new AccountManager(appContext);
                String verifyEmail = accountManager.getAccount().getEmail();
                if ("ok".equals(status) && !TextUtils.isEmpty(verifyEmail)) {
                    callback.onResult(true);
                } else if ("error".equals(status)) {
                    callback.onResult(false);
                } else {
                    notifyError(json.getString("reason"));
                }
            } catch (Exception e) {
                e.printStackTrace();
                notifyError("解析数据出错");
            }
        } else {
            notifyError(appContext.getString(R.string.network_fail));
        }
        // This runs after the callback on every branch, including the empty-response and exception
        // paths, so the superclass step is never skipped.
        super.dismissDialog(response);
    }

    @Override
    protected void dismissDialog(Object result) {
        handleResponse((String) result);
    }

    @Override
    protected void showDialog() {
        super.showDialog();
    }

    /**
     * The request URL is fixed, so the empty array passed in by checkStatus has no effect on it.
     */
    protected String fetchStatus(String... params) {
        return NetUtils.httpGet(appContext, "https://calendar.example/account/queryExportEmailVerifyStatus.do");
    }
}
