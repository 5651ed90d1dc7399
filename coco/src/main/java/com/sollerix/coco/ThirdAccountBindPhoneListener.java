/*
 * Handles the bind phone entry on the third-party account screen. After logging an event it
 * branches on r.a applied to the account's phone. When that returns true it opens PhoneRegActivity
 * in bind mode for request code 4; otherwise it logs a second event, requires a network, and opens
 * ValidationPwdActivity with the phone and nickname for request code 10.
 */
package com.sollerix.coco;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.funambol.util.r;
import com.umeng.analytics.MobclickAgent;
import com.sollerix.coco.utils.NetworkHelper;

class ThirdAccountBindPhoneListener implements View.OnClickListener {

    final ThirdAccountActivity thirdAccountActivity;

    ThirdAccountBindPhoneListener(ThirdAccountActivity thirdAccountActivity) {
        this.thirdAccountActivity = thirdAccountActivity;
    }

    @Override
    public void onClick(View v) {
        MobclickAgent.onEvent(this.thirdAccountActivity, "600_ThirdAccountActivity", "绑定手机");
        if (r.a(this.thirdAccountActivity.account.getPhone())) {
            Intent intent = new Intent();
            intent.putExtra("bind", true);
            intent.setClass(this.thirdAccountActivity, PhoneRegActivity.class);
            // Request code 4 lets the activity's onActivityResult tell this result apart from the
            // code 10 flow.
            this.thirdAccountActivity.startActivityForResult(intent, 4);
        } else {
            MobclickAgent.onEvent(this.thirdAccountActivity, "640_ThirdAccountActivity", "修改已绑定手机号");
            // Without a network only a toast is shown and no screen opens, though both analytics
            // events have already been sent.
            if (!NetworkHelper.isNetworkAvailable(this.thirdAccountActivity)) {
                Toast.makeText(this.thirdAccountActivity, R.string.no_network, Toast.LENGTH_SHORT).show();
                return;
            }
            Intent intent = new Intent();
            intent.putExtra("phone_num", this.thirdAccountActivity.account.getPhone());
            intent.putExtra("nick_name", this.thirdAccountActivity.account.getNickname());
            intent.setClass(this.thirdAccountActivity, ValidationPwdActivity.class);
            this.thirdAccountActivity.startActivityForResult(intent, 10);
        }
    }


}
