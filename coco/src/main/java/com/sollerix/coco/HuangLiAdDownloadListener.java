/*
 * On click, logs a download analytics event through the detail's outer activity. It starts
 * UpdateService on the detail's context with the ad's title, download URL, a system download icon,
 * a "huangli" source tag and the ad's report data. It then reports the ad through a newly created
 * AdReporter.
 */
package com.sollerix.coco;

import android.content.Intent;
import android.view.View;

import ad.sdk.core.AdItem;
import ad.sdk.core.AdReporter;

import com.umeng.analytics.MobclickAgent;
import com.sollerix.android.calendar365.service.UpdateService;

class HuangLiAdDownloadListener implements View.OnClickListener {
    final HuangLiDetail.HuangLiAdInfo detail;
    final AdItem adInfo;

    HuangLiAdDownloadListener(HuangLiDetail.HuangLiAdInfo detail, AdItem adInfo) {
        this.detail = detail;
        this.adInfo = adInfo;
    }

    @Override
    public void onClick(View v) {
        MobclickAgent.onEvent(detail.outer, "640_HuangLiDetail", "广告-下载");

        Intent intent = new Intent(detail.context, UpdateService.class);
        intent.putExtra("title", adInfo.getTitle());
        // The ad title doubles as the file name, so two ads with the same title get the same file
        // name.
        intent.putExtra("filename", adInfo.getTitle());
        intent.putExtra("url", adInfo.getDownloadUrl());
        intent.putExtra("icon", android.R.drawable.stat_sys_download_done);
        intent.putExtra("from", "huangli");
        intent.putExtra("report", adInfo.getReport());
        detail.context.startService(intent);

        AdReporter ad = new AdReporter();
        ad.report(adInfo);
    }
}
