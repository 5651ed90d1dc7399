/*
 * Requests authorisation through the activity's wxApi once the agreement check passes and an
 * analytics event is logged. If the app is not installed, a toast is shown and nothing is sent.
 * Any exception from these SDK calls is logged, and the click then ends.
 */
package com.sollerix.coco.view;

import android.view.View;
import android.widget.Toast;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.umeng.analytics.MobclickAgent;
import com.sollerix.coco.utils.LogUtils;

class WeChatLoginClickListener implements View.OnClickListener {
    final LoginPromoteActivity activity;

    WeChatLoginClickListener(LoginPromoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (!activity.checkAgreement())
            return;

        MobclickAgent.onEvent(activity, "670_LoginPromoteActivity", "微信登录");
        try {
            if (!activity.wxApi.isWXAppInstalled()) {
                Toast.makeText(activity, "请安装微信！", Toast.LENGTH_SHORT).show();
                return;
            }
            SendAuth.Req req = new SendAuth.Req();
            // The snsapi_userinfo scope asks for the user's profile information, not just an
            // identifier.
            req.scope = "snsapi_userinfo";
            req.state = "none";
            // state and transaction are fixed strings that are sent with the request.
            req.transaction = "login";
            activity.wxApi.sendReq(req);
        } catch (Exception e) {
            LogUtils.log("initWeiXin", "微信内部错误");
        }
    }
}
