package com.sollerix.coco.view.webview;

import android.content.Intent;

import com.sollerix.coco.mvp.more.vip.protecttools.ProtectToolsActivity;

// 守护工具
class ProtectToolsRoute extends Router.RouteHandler {
    final MyWebView webView;

    ProtectToolsRoute(MyWebView myWebView) {
        super();
        this.webView = myWebView;
    }
    @Override
    public void handle(Router.RouteRequest request) {
        Intent intent = new Intent(this.webView.context, ProtectToolsActivity.class);
        this.webView.context.startActivity(intent);
    }
}
