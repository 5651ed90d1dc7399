/*
 * Ensures a valid QQ session before continuing: without one it starts the QQ login with a wide
 * permission scope and activity.loginListener as callback; otherwise it calls afterQQLogin
 * straight away.
 */
package com.sollerix.coco.share;

import android.view.View;

class ShareLoginClickListener implements View.OnClickListener {
    final ShareActivity activity;

    ShareLoginClickListener(ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!activity.tencent.isSessionValid()) {
            activity.tencent.login(activity, "get_user_info,get_simple_userinfo,get_user_profile,get_app_friends,add_share,add_topic,list_album,upload_pic,add_album,set_user_face,get_vip_info,get_vip_rich_info,get_intimate_friends_weibo,match_nick_tips_weibo", activity.loginListener);
        } else {
            activity.afterQQLogin();
        }
    }
}
