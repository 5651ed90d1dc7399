package com.sollerix.coco.view.webview;

import android.content.Intent;
import android.widget.Toast;

import com.sollerix.coco.preferences.VipPrefs;
import com.sollerix.coco.mvp.more.vip.supportwe.SupportWePresenter;

// 处理微信支付之后的结果回调
class PayResultHandler implements SupportWePresenter.PayResultCallback {
    final MyWebView webView;

    PayResultHandler(MyWebView myWebView) {
        this.webView = myWebView;
    }
    @Override
    public void onPayResult(boolean paySuccess) {
        if (paySuccess) {
            this.webView.evaluateJavascript("javascript:" + this.webView.callbackName + "('1')", s -> {});
            new VipPrefs(this.webView.context).setTimezone(true);
            this.webView.sendThanksMessage();
            this.webView.context.sendBroadcast(new Intent("coco.action.vip.update"));
            return;
        }
        Toast.makeText(this.webView.context, "获取微信支付结果失败", Toast.LENGTH_LONG).show();
    }
}
