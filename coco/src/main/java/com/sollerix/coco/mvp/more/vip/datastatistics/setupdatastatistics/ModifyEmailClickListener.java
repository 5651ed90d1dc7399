/*
 * Click handler for the modify-email button: the presenter opens email revalidation, then an
 * analytics event is logged with the same page identifier as the sibling listeners.
 */
package com.sollerix.coco.mvp.more.vip.datastatistics.setupdatastatistics;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

class ModifyEmailClickListener implements View.OnClickListener {
    final SetupDataStatisticsActivity activity;

    ModifyEmailClickListener(SetupDataStatisticsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.presenter.modifyEmail();

        MobclickAgent.onEvent(activity, "660_SetupDataStatisticsActivity", "修改");
    }
}
