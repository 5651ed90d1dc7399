package com.sollerix.coco;

import android.view.View;

/**
 * 黄历关闭点击
 */
class HuangLiPrimaryClickListener implements View.OnClickListener {
    final HuangLiDetail huangLiDetail;

    HuangLiPrimaryClickListener(HuangLiDetail huangLiDetail) {
        this.huangLiDetail = huangLiDetail;
    }

    @Override
    public void onClick(View v) {
        // Closes the detail screen with no result.
        huangLiDetail.finish();
    }
}
