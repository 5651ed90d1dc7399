package com.sollerix.coco.view.webview;

import android.content.Intent;

import com.sollerix.coco.schedule.HuodongWebView;

// VIP活动页
class HuodongRoute extends Router.RouteHandler {
    final MyWebView webView;

    HuodongRoute(MyWebView myWebView) {
        super();
        this.webView = myWebView;
    }
    @Override
    public void handle(Router.RouteRequest request) {
        Intent intent = new Intent(this.webView.context, HuodongWebView.class);
        intent.putExtra("url", "https://www.vipcalendar.example/pages/vip/index_new.html?" + System.currentTimeMillis());
        this.webView.context.startActivity(intent);
    }
}
