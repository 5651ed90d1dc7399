package com.sollerix.coco;

import android.content.Intent;
import android.view.View;

import com.sollerix.coco.account.AccountManager;
import com.sollerix.coco.manager.AlarmScheduler;
import com.sollerix.coco.view.CustomDialog;

/**
 * The logout button: after a confirmation the account and its local data are dropped, the
 * alarms are set again, the logout broadcast goes out and the screen closes. Cancelling goes
 * through ThirdAccountLogoutCancelListener.
 */
class ThirdAccountHolder implements View.OnClickListener {
    final ThirdAccountActivity activity;

    ThirdAccountHolder(ThirdAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        CustomDialog.Builder builder = new CustomDialog.Builder(activity);
        builder.setMessage("确定要退出当前账号吗？");
        builder.setPositiveButton("退出", (dialog, which) -> {
            dialog.dismiss();
            // logout refuses while a sync runs; the screen then stays as it is.
            if (!new AccountManager(activity).logout(false)) {
                return;
            }
            AlarmScheduler.setNextAlarm(activity);
            Intent intent = new Intent("coco.action.after.logout");
            intent.setPackage(activity.getPackageName());
            activity.sendBroadcast(intent);
            activity.clearLocalData();
            activity.finishWithResult();
        });
        builder.setNegativeButton("取消", new ThirdAccountLogoutCancelListener(this));
        builder.create().show();
    }
}
