/*
 * Opens the gallery for a tapped picture on the followed-schedule detail screen, passing the
 * activity's whole picture list and the tapped index, then logs an analytics event.
 */
package com.sollerix.coco.schedule;

import android.content.Intent;
import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.sollerix.coco.GalleryActivity;

/**
 * 关注的日程详情图片点击监听类。
 *
 */
class FollowPreviewImageClickListener implements View.OnClickListener
{
    final FollowSchedulePreviewActivity activity;  // 该监听类所属的FollowSchedulePreviewActivity实例。

    /**
     * 构造函数。
     *
     * @param activity 该监听类所属的FollowSchedulePreviewActivity实例。
     */
    FollowPreviewImageClickListener(FollowSchedulePreviewActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        Intent intent = new Intent();
        intent.setClass(activity, GalleryActivity.class);
        intent.putParcelableArrayListExtra("list", activity.pictures);
        // The clicked view's tag must hold an Integer index into pictures; any other tag type
        // makes this cast throw ClassCastException.
        intent.putExtra("selected", (Integer)v.getTag());
        activity.startActivity(intent);

        MobclickAgent.onEvent(activity, "600_FollowSchedulePreviewActivity", "图片");
    }
}
