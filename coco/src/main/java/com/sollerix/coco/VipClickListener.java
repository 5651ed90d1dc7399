/*
 * Opens the VIP page in HuodongWebView, with the current time appended to the URL so that each
 * open uses a different address. It then logs the tap and finishes Login, so returning from the
 * page does not land back on the splash.
 */
package com.sollerix.coco;

import android.content.Intent;
import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.sollerix.coco.schedule.HuodongWebView;

class VipClickListener implements View.OnClickListener {
    final Login login;

    VipClickListener(Login login) {
        this.login = login;
    }

    @Override
    public void onClick(View view) {

        Intent intent = new Intent(login, HuodongWebView.class);
        intent.putExtra("url", "https://www.calendar.example/pages/vip/index_new.html?" + System.currentTimeMillis());
        login.startActivity(intent);
        MobclickAgent.onEvent(login, "681_Login", "点击会员去广告");

        login.finish();


    }
}
