/*
 * Click handler that, only for groups with access type 3, logs an analytics event and opens
 * GroupJoinWayActivity with request code 0. Nothing happens while the group detail is not loaded.
 */
package com.sollerix.coco.groupcalendar;

import android.content.Intent;
import android.view.View;

import com.umeng.analytics.MobclickAgent;

class JoinWayClickListener  implements View.OnClickListener{
    final GroupDetailActivity activity;
    JoinWayClickListener(GroupDetailActivity activity){
        this.activity=activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.groupDetail == null)
            return;
        if (activity.groupDetail.getAccessType() == 3) {
            MobclickAgent.onEvent(activity, "650_GroupDetailActivity", "加入方式");
            Intent intent = new Intent(activity, GroupJoinWayActivity.class);
            intent.putExtra("id", activity.groupId);
            intent.putExtra("enroll_way", activity.enrollType);
            // The group code is sent only for the "code" enroll way. enrollType must not be null
            // here, or equals throws.
            if (activity.enrollType.equals("code")) {
                intent.putExtra("code", activity.groupDetail.getCode());
            }
            activity.startActivityForResult(intent, 0);
        }

    }
}
