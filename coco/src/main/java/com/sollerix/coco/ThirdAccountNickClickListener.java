/*
 * Click listener on ThirdAccountActivity that logs a MobclickAgent event, then starts NickActivity
 * for a result. The result returns to ThirdAccountActivity under request code 3.
 */
package com.sollerix.coco;

import android.content.Intent;
import android.view.View;

import com.umeng.analytics.MobclickAgent;

class ThirdAccountNickClickListener implements View.OnClickListener {
    final ThirdAccountActivity activity;

    ThirdAccountNickClickListener(final ThirdAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        MobclickAgent.onEvent(activity, "600_ThirdAccountActivity", "修改昵称");
        Intent i = new Intent();
        i.setClass(activity, NickActivity.class);
        activity.startActivityForResult(i, 3);
    }
}
