package com.sollerix.coco.view.webview;

import android.content.Intent;

import com.sollerix.coco.mvp.more.vip.vipservice.VipServiceActivity;

// VIP服务
class VipServiceRoute extends Router.RouteHandler {
    final MyWebView webView;

    VipServiceRoute(MyWebView myWebView) {
        super();
        this.webView = myWebView;
    }
    @Override
    public void handle(Router.RouteRequest request) {
        Intent intent = new Intent(this.webView.context, VipServiceActivity.class);
        this.webView.context.startActivity(intent);
    }
}
