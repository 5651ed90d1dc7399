/*
 * Handles a tap on a group image: it logs the analytics event first, then opens the gallery at the
 * view's tag. That tag must be a non-null Integer, since it is cast and unboxed.
 */
package com.sollerix.coco.mvp.schedule.groupschedulepreview;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

class ViewGroupImageClickListener implements View.OnClickListener {
    final GroupSchedulePreviewActivity activity;

    ViewGroupImageClickListener(GroupSchedulePreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        MobclickAgent.onEvent(activity, "600_GroupSchedulePreviewActivity", "查看群组图片");
        activity.presenter.openGallery((Integer) view.getTag());
    }

}
