package com.sollerix.coco;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.sollerix.coco.share.ShareActivity;
import com.sollerix.coco.utils.BitmapUtils;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * 黄历分享点击
 */
class HuangLiSecondaryClickListener implements View.OnClickListener {
    final HuangLiDetail huangLiDetail;

    HuangLiSecondaryClickListener(HuangLiDetail huangLiDetail) {
        this.huangLiDetail = huangLiDetail;
    }

    @Override
    public void onClick(View v) {
        // Decoding may return null, in which case the share goes out without an image.
        Bitmap shareTipBitmap = BitmapFactory.decodeResource(huangLiDetail.getResources(), R.drawable.ic_lunar_share);
        // Date is formatted as yyyy-MM-dd, for example 2024-03-05, so the shared link opens the
        // day being viewed.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        Intent shareIntent = new Intent();

        if (shareTipBitmap != null) {
            // The compressed copy goes into the intent, so the source bitmap can be recycled after
            // the activity starts.
            shareIntent.putExtra("image", BitmapUtils.saveToCache(huangLiDetail, shareTipBitmap));
        }
        shareIntent.putExtra("link", "https://www.calendar-app.example/third_cooperation/qqgroup/lunar.html?date=" + simpleDateFormat.format(huangLiDetail.currentCalendar.getTime()));
        shareIntent.putExtra("content", "黄历吉日，查看宜忌，诸神方位，时辰吉凶");
        shareIntent.putExtra("title", "今日黄历");
        shareIntent.putExtra("weibo_content", "黄历吉日，查看宜忌，诸神方位，时辰吉凶");
        shareIntent.putExtra("header", "分享黄历给好友");
        shareIntent.setClass(huangLiDetail, ShareActivity.class);
        huangLiDetail.startActivity(shareIntent);

        // Recycled after startActivity because only the compressed copy is passed on.
        if (shareTipBitmap != null && !shareTipBitmap.isRecycled()) {
            shareTipBitmap.recycle();
        }
        // Two events are logged under different keys for the same click.
        MobclickAgent.onEvent(huangLiDetail, "5'9_HuangLiDetail", "分享黄历");
        MobclickAgent.onEvent(huangLiDetail, "610_HuangLiDetail", "分享黄历");
    }
}
