/*
 * Handles the title bar back button: logs a no-invite event when neither invite path ran, logs the
 * share success count, then closes the activity, sending the same events that onKeyDown sends for
 * the hardware back key.
 */
package com.sollerix.coco.mvp.personal.personaladdparticipate;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

class FinishClickListener implements View.OnClickListener {

    final PersonalAddParticipateActivity activity;

    FinishClickListener(PersonalAddParticipateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick( View v) {
        if (!activity.hasInvited) {
            MobclickAgent.onEvent(activity, "650_PersonalAddParticipateActivity", "无邀请行为");
        }
        MobclickAgent.onEvent(activity,"650_PersonalAddParticipateActivity", "微信邀请成功的事件数:" + PersonalAddParticipateActivity.inviteSuccessCount);
        activity.finish();
    }
}
