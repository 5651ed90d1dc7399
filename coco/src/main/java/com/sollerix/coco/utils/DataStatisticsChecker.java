/*
 * Starts an email verification status check behind a progress dialog and reports the outcome
 * through ResultCallback.
 */
package com.sollerix.coco.utils;

import android.content.Context;

public class DataStatisticsChecker {

    public interface ResultCallback {
        void onResult(boolean hasPermission);
        void onError(String message);
    }

    public static void checkStatus(Context context, final ResultCallback callback) {
        EmailVerifyTask checkTask = new EmailVerifyTask(context, context, callback);
        checkTask.setShowDialog(true).execute(new String[0]);
    }
}
