/*
 * Logs the bind event, then starts the SDK login with a fixed comma-separated scope list, passing
 * the activity's qqListener to receive the result.
 */
package com.sollerix.coco;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

// start qq login on click
class ThirdAccountQqLoginClickListener implements View.OnClickListener {
    final ThirdAccountActivity activity;

    ThirdAccountQqLoginClickListener(ThirdAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        MobclickAgent.onEvent(activity, "600_ThirdAccountActivity", "绑定QQ");
        activity.tencent.login(activity, "get_user_info,get_simple_userinfo,get_user_profile,get_app_friends,add_share,add_topic,list_album,upload_pic,add_album,set_user_face,get_vip_info,get_vip_rich_info,get_intimate_friends_weibo,match_nick_tips_weibo", activity.qqListener);
    }
}
