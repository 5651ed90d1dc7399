/*
 * Starts another festival download when the reload link is tapped, with FestivalReloadListener
 * handling the result, and logs an analytics event for the tap.
 */
package com.sollerix.coco.mvp.festival.setupfestival;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

class ReloadClickListener implements View.OnClickListener {

    final SetupFestivalActivity activity;

    ReloadClickListener(SetupFestivalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.festivalManager.download(new FestivalReloadListener(this));
        MobclickAgent.onEvent(activity, "691_SetupFestivalActivity", "\u91cd\u65b0\u52a0\u8f7d");

    }
}
