/*
 * Starts login through the activity's tencent client after checks that run in this order: the
 * agreement must be accepted, an analytics event is logged, and a network must be available. The
 * login outcome goes to the activity's qqLoginListener.
 */
package com.sollerix.coco.view;

import android.view.View;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.sollerix.coco.R;
import com.sollerix.coco.utils.NetworkHelper;

class QqLoginClickListener implements View.OnClickListener {
    final LoginPromoteActivity activity;

    QqLoginClickListener(LoginPromoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // When checkAgreement returns false, the click ends here, before the event is logged.
        if (!activity.checkAgreement())
            return;

        MobclickAgent.onEvent(activity, "670_LoginPromoteActivity", "QQ登录");

        // Without a network, a toast is shown and no login is attempted.
        if (!NetworkHelper.isNetworkAvailable(activity)) {
            Toast.makeText(activity, R.string.toast_no_network, Toast.LENGTH_SHORT).show();
            return;
        }
        // The scope is one comma-separated list of permissions, all requested in a single login.
        activity.tencent.login(activity, "get_user_info,get_simple_userinfo,get_user_profile,get_app_friends" +
                ",add_share,add_topic,list_album,upload_pic,add_album,set_user_face,get_vip_info,get_vip_rich_info" +
                ",get_intimate_friends_weibo,match_nick_tips_weibo", activity.qqLoginListener);
    }
}
