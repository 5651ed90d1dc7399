package com.sollerix.coco;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.core.app.NotificationManagerCompat;

import com.sollerix.coco.account.AccountManager;
import com.sollerix.coco.view.CustomDialog;

/**
 * The second button of the forced sign-in screen: instead of signing in again, the user may
 * leave the account after a confirmation. The account and local caches are dropped, the sign-in
 * request and its notification are cleared, the logout broadcast goes out and the screen closes.
 * Cancelling goes through AlertLoginCancelListener.
 */
class AlertLoginDialogListener implements View.OnClickListener {
    final AlertLogin login;

    AlertLoginDialogListener(AlertLogin login) {
        this.login = login;
    }

    @Override
    public void onClick(View v) {
        CustomDialog.Builder builder = new CustomDialog.Builder(login);
        builder.setMessage("确定退出当前账号吗？");
        builder.setPositiveButton("退出", (dialog, which) -> {
            dialog.dismiss();
            // logout refuses while a sync runs; the screen then stays.
            if (!new AccountManager(login).logout(false)) {
                return;
            }
            login.clearLocalData();
            login.getSharedPreferences("alert_login", Context.MODE_PRIVATE).edit().clear().commit();
            NotificationManagerCompat.from(login).cancel(366);
            Intent intent = new Intent("coco.action.after.logout");
            intent.setPackage(login.getPackageName());
            login.sendBroadcast(intent);
            login.finish();
        });
        builder.setNegativeButton("取消", new AlertLoginCancelListener(this));
        builder.create().show();
    }
}
