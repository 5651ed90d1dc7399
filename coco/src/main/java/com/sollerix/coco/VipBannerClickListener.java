/*
 * Claim button on the main tab's promo dialog. It logs an event through the tab, opens
 * HuodongWebView on a fixed VIP page, then dismisses the dialog.
 */
package com.sollerix.coco;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.sollerix.coco.schedule.HuodongWebView;

class VipBannerClickListener implements android.view.View.OnClickListener {
    final MainTabPromoDialogTask task;
    final Dialog dialog;

    public void onClick(View v) {
        task.tab.logEvent(task.tab, "690_MainTab", "\u514D\u8D39VIP-\u7ACB\u5373\u9886\u53D6");
        Intent intent = new Intent(task.tab, HuodongWebView.class);
        // The current time in milliseconds is appended as the query string, so each opening
        // requests a different URL.
        intent.putExtra("url", (new StringBuilder()).append("https://www.vip-calendar.example/pages/vip/index_new.html?").append(System.currentTimeMillis()).toString());
        task.tab.startActivity(intent);
        dialog.dismiss();
    }

    VipBannerClickListener(MainTabPromoDialogTask maintabpromodialogtask, Dialog dialog1) {
        task = maintabpromodialogtask;
        dialog = dialog1;
    }
}
