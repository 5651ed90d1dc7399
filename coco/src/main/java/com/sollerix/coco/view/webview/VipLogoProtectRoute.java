package com.sollerix.coco.view.webview;

import android.content.Intent;

import com.sollerix.coco.mvp.more.vip.viplogoanddataprotect.VipLogoAndDataProtectActivity;

class VipLogoProtectRoute extends Router.RouteHandler {
    final MyWebView webView;

    VipLogoProtectRoute(MyWebView myWebView) {
        super();
        this.webView = myWebView;
    }
    @Override
    public void handle(Router.RouteRequest request) {
        Intent intent = new Intent(this.webView.context, VipLogoAndDataProtectActivity.class);
        intent.putExtra("tag", 2);
        this.webView.context.startActivity(intent);
    }
}
