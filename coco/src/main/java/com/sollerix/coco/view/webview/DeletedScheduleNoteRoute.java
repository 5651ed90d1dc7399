package com.sollerix.coco.view.webview;

import android.content.Intent;

import com.sollerix.coco.mvp.more.vip.deletedschedulenote.DeletedScheduleNoteActivity;

// 回收站
class DeletedScheduleNoteRoute extends Router.RouteHandler {
    final MyWebView webView;

    DeletedScheduleNoteRoute(MyWebView myWebView) {
        super();
        this.webView = myWebView;
    }
    @Override
    public void handle(Router.RouteRequest request) {
        Intent intent = new Intent(this.webView.context, DeletedScheduleNoteActivity.class);
        this.webView.context.startActivity(intent);
    }
}
