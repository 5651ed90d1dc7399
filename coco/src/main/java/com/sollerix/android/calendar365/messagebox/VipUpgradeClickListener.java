/*
 * Click handler that starts HuodongWebView on a web page from the response screen, then records an
 * analytics event for the tap.
 */
package com.sollerix.android.calendar365.messagebox;

import android.content.Intent;
import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.sollerix.coco.schedule.HuodongWebView;

class VipUpgradeClickListener implements View.OnClickListener {
    final MsgResponse response;

    VipUpgradeClickListener(MsgResponse response) {
        this.response = response;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(response, HuodongWebView.class);
        // The current time in milliseconds is appended as the query string, so each launch
        // requests a different URL.
        intent.putExtra("url", "https://www.vendorsite.example/pages/vip/index_new.html?"
                + System.currentTimeMillis());
        response.startActivity(intent);
        MobclickAgent.onEvent(response, "660_MsgResponse", "点续费");
    }
}
