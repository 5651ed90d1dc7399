package com.sollerix.coco;

import android.content.Intent;
import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.sollerix.coco.view.CustomDialog;

class ThirdAccountClickListener implements View.OnClickListener {

    final ThirdAccountActivity activity;

    ThirdAccountClickListener(ThirdAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Analytics is logged only for the QQ and WeChat rows of the binding block (the ids that
        // ThirdAccountActivity.bindAccountData gives this listener to).
        if (view.getId() == 2131231069)//qq
            MobclickAgent.onEvent(activity, "681_ThirdAccountActivity", "解绑QQ");
        else if (view.getId() == 2131233082)
            MobclickAgent.onEvent(activity, "681_ThirdAccountActivity", "解绑微信");
        // Unless the account is auto-registered (refreshing holds the server's "auto" flag, so no
        // password is set yet), the user validates first. Purpose 4 means QQ, purpose 5 means
        // WeChat, and the request code is 11. Any other button sends neither extra.
        if (!activity.refreshing) {
            Intent intent = new Intent(activity, ValidationPwdActivity.class);
            if (view.getId() == 2131231069)//qq
            {
                intent.putExtra("nick_name", activity.account.getQzName());
                intent.putExtra("extra_validate_purpose", 4);
            } else if (view.getId() == 2131233082) {
                intent.putExtra("nick_name", activity.account.getWeixinName());
                intent.putExtra("extra_validate_purpose", 5);
            }
            activity.startActivityForResult(intent, 11);

        } else {
            CustomDialog.Builder builder = new CustomDialog.Builder(activity);
            builder.setTitle("提示");
            builder.setMessage("若要修改绑定的微信或QQ需要您先设置账号密码以便您的数据同步");
            builder.setPositiveButton("去设置", new CalendarResetListener(this));
            builder.setNegativeButton(R.string.cancel,
                    new ThirdAccountDismissDialogListener(this));
            builder.create().show();
        }
    }
}
