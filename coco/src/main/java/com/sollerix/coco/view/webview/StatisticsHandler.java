package com.sollerix.coco.view.webview;

import android.os.Handler;
import android.os.Message;

import com.sollerix.coco.stat.EventLogger;

// 收到消息时记录统计事件
class StatisticsHandler extends Handler {
    final MyWebView.ProxyBridge bridge;

    StatisticsHandler(MyWebView.ProxyBridge proxyBridge) {
        super();
        this.bridge = proxyBridge;
    }
    @Override
    public void handleMessage(Message message) {
        EventLogger.logEvent(this.bridge.webView.getContext(), 20013, "");
        super.handleMessage(message);
    }
}
