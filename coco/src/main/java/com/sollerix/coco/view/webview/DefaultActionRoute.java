package com.sollerix.coco.view.webview;

import com.sollerix.coco.utils.PrintHelper;

class DefaultActionRoute extends Router.RouteHandler {
    final MyWebView webView;

    DefaultActionRoute(MyWebView myWebView) {
        super();
        this.webView = myWebView;
    }
    @Override
    public void handle(Router.RouteRequest request) {
        PrintHelper.startPrintIfAllowed(this.webView.context, null);
    }
}
