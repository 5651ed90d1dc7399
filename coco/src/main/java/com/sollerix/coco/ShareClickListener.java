/*
 * Opens ShareActivity with a fixed promotion text used as title, content and Weibo content, plus a
 * download link and the app share icon, then logs an analytics event.
 */
package com.sollerix.coco;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.sollerix.coco.share.ShareActivity;
import com.sollerix.coco.utils.BitmapUtils;

class ShareClickListener implements View.OnClickListener {

    final Activity activity;

    ShareClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, ShareActivity.class);
        // The drawable must be a BitmapDrawable or the cast throws. The bitmap is written by
        // BitmapUtils.saveToCache, and its return value is passed as "image".
        intent.putExtra("image", BitmapUtils.saveToCache(activity,  ((BitmapDrawable)(activity.getResources().getDrawable(R.drawable.share_icon))).getBitmap()));
        intent.putExtra("title", "我推荐使用时光日程，便捷添加日程待办，轻松进行工作安排、活动组织，快来动动指尖、规划时间！");
        intent.putExtra("content", "我推荐使用时光日程，便捷添加日程待办，轻松进行工作安排、活动组织，快来动动指尖、规划时间！");
        intent.putExtra("weibo_content", "我推荐使用时光日程，便捷添加日程待办，轻松进行工作安排、活动组织，快来动动指尖、规划时间！");
        intent.putExtra("link", "https://www.service.example/pages/download/download.html");
        activity.startActivity(intent);
        MobclickAgent.onEvent(activity, "600_CalendarAboutt", "分享时光日程");
    }
}
