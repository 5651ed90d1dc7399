package com.sollerix.coco.view.webview;

class ReloadRoute extends Router.RouteHandler {
    final MyWebView webView;

    ReloadRoute(MyWebView myWebView) {
        super();
        this.webView = myWebView;
    }
    @Override
    public void handle(Router.RouteRequest request) {
        this.webView.showDialog();
    }
}
