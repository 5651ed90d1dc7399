/*
 * Cancel button of the final guide card: logs an analytics event, removes the guide overlay, and
 * reports false to the registered guide callback if one is set.
 */
package com.sollerix.coco.schedule;

import android.app.Activity;
import android.view.View;

import com.umeng.analytics.MobclickAgent;

class GuideCancelClickListener implements View.OnClickListener {
    final Activity activity;

    GuideCancelClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        MobclickAgent.onEvent(activity, "650_ScheduleGuide", "取消");
        ScheduleGuide.hideGuide(activity);
        if (ScheduleGuide.guideCallback != null) {
            ScheduleGuide.guideCallback.onGuideFinished(false);
        }
    }
}
