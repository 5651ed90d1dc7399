/*
 * Click handler for the bind-email button: the presenter opens email validation, then an analytics
 * event is logged under the page's event identifier.
 */
package com.sollerix.coco.mvp.more.vip.datastatistics.setupdatastatistics;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

class BindEmailClickListener implements View.OnClickListener {
    final SetupDataStatisticsActivity activity;

    BindEmailClickListener(SetupDataStatisticsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.presenter.bindEmail();

        MobclickAgent.onEvent(activity, "660_SetupDataStatisticsActivity", "绑定邮箱");
    }
}
