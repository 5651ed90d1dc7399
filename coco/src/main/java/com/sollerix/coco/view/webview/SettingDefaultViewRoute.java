package com.sollerix.coco.view.webview;

import android.content.Intent;

import com.sollerix.coco.SettingDefaultViewActivity;

// 设置默认视图
class SettingDefaultViewRoute extends Router.RouteHandler {
    final MyWebView webView;

    SettingDefaultViewRoute(MyWebView myWebView) {
        super();
        this.webView = myWebView;
    }
    @Override
    public void handle(Router.RouteRequest request) {
        Intent intent = new Intent(this.webView.context, SettingDefaultViewActivity.class);
        this.webView.context.startActivity(intent);
    }
}
