/*
 * On the dialog button, opens HuodongWebView on the member page, started from the setup activity
 * held by the outer listener.
 */
package com.sollerix.coco;

import android.content.DialogInterface;
import android.content.Intent;

import com.sollerix.coco.schedule.HuodongWebView;

class VipDialogClickListener implements DialogInterface.OnClickListener {
    final MemberUpgradeClickListener outer;

    VipDialogClickListener(MemberUpgradeClickListener outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(outer.setup, HuodongWebView.class);
        // The current time in milliseconds is appended as the query string, so each opening
        // requests a different URL.
        intent.putExtra("url", "https://www.calendar.example/pages/vip/index_new.html?" + System.currentTimeMillis());
        outer.setup.startActivity(intent);
    }
}
