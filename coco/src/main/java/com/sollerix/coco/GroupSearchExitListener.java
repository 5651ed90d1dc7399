/*
 * Logs an exit analytics event and then finishes the group search activity when its exit control
 * is clicked; the event is sent first, while the activity is still running.
 */
package com.sollerix.coco;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

class GroupSearchExitListener implements View.OnClickListener {

    final GroupSearchActivity groupSearchActivity;

    GroupSearchExitListener(GroupSearchActivity groupSearchActivity) {
        this.groupSearchActivity = groupSearchActivity;
    }

    @Override
    public void onClick(View v) {
        MobclickAgent.onEvent(this.groupSearchActivity, "610_GroupSearchActivity", "退出");
        this.groupSearchActivity.finish();
    }


}
