/*
 * Handles the close click on HuangLiDetail's ad. It records an analytics event, saves the date
 * through AdShowPrefs, and then hides the activity's adLayout, so the saved date and the hidden
 * layout change together.
 */
package com.sollerix.coco;

import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.sollerix.coco.preferences.AdShowPrefs;

/**
 *广告-关闭点击
 */
class AdCloseListener implements View.OnClickListener {
    final HuangLiDetail huangLiDetail;

    AdCloseListener(HuangLiDetail huangLiDetail) {
        this.huangLiDetail = huangLiDetail;
    }

    @Override
    public void onClick(View view) {
        MobclickAgent.onEvent(this.huangLiDetail, "640_HuangLiDetail", "广告-关闭");
        new AdShowPrefs(this.huangLiDetail).saveHuangliDate();
        this.huangLiDetail.adLayout.setVisibility(View.GONE);
    }
}
