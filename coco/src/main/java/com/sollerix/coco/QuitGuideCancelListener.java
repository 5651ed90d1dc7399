/*
 * Closes the birthday guide on cancel. The analytics event is recorded after finish(), which does
 * not end the click handler.
 */
package com.sollerix.coco;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

/**
 * 退出引导页点击
 */
class QuitGuideCancelListener implements View.OnClickListener {
    final QuitBirthGuide quitBirthGuide;

    QuitGuideCancelListener(QuitBirthGuide quitBirthGuide) {
        this.quitBirthGuide = quitBirthGuide;
    }

    @Override
    public void onClick(View view) {
        this.quitBirthGuide.finish();
        MobclickAgent.onEvent(this.quitBirthGuide, "650_QuitBirthGuide", "取消引导");
    }
}
