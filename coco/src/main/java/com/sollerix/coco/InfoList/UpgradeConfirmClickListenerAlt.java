/*
 * Called for the confirm button of the upgrade dialog; it reaches the context through the parent
 * listener's adapter, opens the membership page in the in-app web view and then records an
 * analytics event.
 */
package com.sollerix.coco.InfoList;

import android.content.DialogInterface;
import android.content.Intent;

import com.umeng.analytics.MobclickAgent;
import com.sollerix.coco.schedule.HuodongWebView;

//升级会员响应监听
class UpgradeConfirmClickListenerAlt implements DialogInterface.OnClickListener {
    ActivityPromoClickListenerAlt parent;

    UpgradeConfirmClickListenerAlt(ActivityPromoClickListenerAlt activityPromoClickListenerAlt) {
        parent = activityPromoClickListenerAlt;
    }

    public void onClick(DialogInterface dialogInterface, int i) {
        Intent webIntent = new Intent(parent.adapter.context, HuodongWebView.class);
        // The millisecond timestamp on the query string gives each tap a distinct URL.
        webIntent.putExtra("url", "https://www.app-host.example/pages/vip/index_new.html?" + System.currentTimeMillis());
        parent.adapter.context.startActivity(webIntent);
        MobclickAgent.onEvent(parent.adapter.context, "707_PersonalListView", "点击去升级会员");
    }
}
