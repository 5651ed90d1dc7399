package com.sollerix.coco.view.webview;

import android.content.Intent;

import com.sollerix.coco.mvp.more.vip.viplogoanddataprotect.VipLogoAndDataProtectActivity;

class VipDataProtectRoute extends Router.RouteHandler {
    final MyWebView webView;

    VipDataProtectRoute(MyWebView myWebView) {
        super();
        this.webView = myWebView;
    }
    @Override
    public void handle(Router.RouteRequest request) {
        Intent intent = new Intent(
                this.webView.context, VipLogoAndDataProtectActivity.class);
        intent.putExtra("tag", 1);
        this.webView.context.startActivity(intent);
    }
}
