/*
 * Starts a WeChat OAuth request to bind an account when tapped. It first logs an analytics event
 * and registers the app with the SDK through the activity's wxApi.
 */
package com.sollerix.coco;

import android.view.View;
import android.widget.Toast;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.umeng.analytics.MobclickAgent;
import com.sollerix.coco.utils.LogUtils;

class BindWeixinListener implements View.OnClickListener {

    final ThirdAccountActivity activity;

    BindWeixinListener(ThirdAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        MobclickAgent.onEvent(activity, "600_ThirdAccountActivity", "绑定微信");
        // registerWeixin runs before the install check, so it runs even when WeChat is missing.
        activity. registerWeixin();
        try{
            // If WeChat is not installed, the user gets a toast and no request is sent.
            if(!activity.wxApi.isWXAppInstalled()){
                Toast.makeText(activity, "请安装微信！", Toast.LENGTH_SHORT).show();
                return;
            }
            // send oauth request
            final SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "none";
            // The transaction tag "bind" comes back in the SDK response, so the handler can tell
            // this request apart from other auth requests.
            req.transaction = "bind";
            activity.wxApi.sendReq(req);
        }
        catch(Exception e){
            LogUtils.logError("initWeiXin", "微信内部错误");
        }
    }
}
