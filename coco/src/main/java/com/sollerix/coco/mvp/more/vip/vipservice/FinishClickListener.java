/*
 * Click handler that closes the given VipServiceActivity; initButtons attaches it to the title
 * bar's finish button.
 */
package com.sollerix.coco.mvp.more.vip.vipservice;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
    final VipServiceActivity activity;

    FinishClickListener(VipServiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
