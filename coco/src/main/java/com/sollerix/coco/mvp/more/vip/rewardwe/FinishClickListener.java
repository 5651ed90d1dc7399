/*
 * Closes the activity it was built with when the clicked view fires; RewardWeActivity attaches it
 * to its back button.
 */
package com.sollerix.coco.mvp.more.vip.rewardwe;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
    final RewardWeActivity activity;

    FinishClickListener(RewardWeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
