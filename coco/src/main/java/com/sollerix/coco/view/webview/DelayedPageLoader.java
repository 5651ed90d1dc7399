package com.sollerix.coco.view.webview;

class DelayedPageLoader implements Runnable {
    final MyWebView webView;

    DelayedPageLoader(MyWebView myWebView) {
        this.webView = myWebView;
    }

    @Override
    public void run() {
        this.webView.shareListener.onShareChanged(this.webView.shareContent);
    }
}
