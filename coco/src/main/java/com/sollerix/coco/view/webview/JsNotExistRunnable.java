package com.sollerix.coco.view.webview;

class JsNotExistRunnable implements Runnable {
    final MyWebView.ProxyBridge bridge;

    JsNotExistRunnable(MyWebView.ProxyBridge proxyBridge) {
        this.bridge = proxyBridge;
    }

    @Override
    public void run() {
        this.bridge.webView.evaluateJavascript("javascript:static_notExist()", s -> {});
    }
}
