/*
 * Confirm button of the final guide card: removes the guide overlay, logs an analytics event, and
 * reports true to the registered guide callback if one is set.
 */
package com.sollerix.coco.schedule;

import android.app.Activity;
import android.view.View;

import com.umeng.analytics.MobclickAgent;

class GuideConfirmClickListener implements View.OnClickListener {
    final Activity activity;

    GuideConfirmClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ScheduleGuide.hideGuide(activity);
        MobclickAgent.onEvent(activity, "650_ScheduleGuide", "立即查看");
        if (ScheduleGuide.guideCallback != null) {
            ScheduleGuide.guideCallback.onGuideFinished(true);
        }
    }
}
