/*
 * Forwards taps on the fingerprint row to the activity's presenter after logging an analytics
 * event; activity.presenter is read at click time, so it must already be set by onCreate.
 */
package com.sollerix.coco.mvp.more.vip.protecttools;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

class FingerprintClickListener implements View.OnClickListener {
    final ProtectToolsActivity activity;

    FingerprintClickListener(ProtectToolsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        MobclickAgent.onEvent(activity, "681_ProtectToolsActivity", "指纹");
        activity.presenter.onFingerprintClick();
    }
}
