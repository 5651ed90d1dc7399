package com.sollerix.coco.view.webview;

import android.content.Intent;
import android.widget.Toast;

import com.sollerix.coco.account.AccountManager;
import com.sollerix.coco.mvp.more.vip.datastatistics.previewdatastatistics.PreviewDataStatisticsActivity;
import com.sollerix.coco.mvp.more.vip.datastatistics.setupdatastatistics.SetupDataStatisticsActivity;
import com.sollerix.coco.utils.DataStatisticsChecker;

class DataStatisticsCallback implements DataStatisticsChecker.ResultCallback {
    Intent intent;
    final MyWebView webView;

    DataStatisticsCallback(MyWebView myWebView) {
        this.webView = myWebView;
    }
    @Override
    public void onResult(boolean hasData) {
        if (hasData) {
            this.intent = new Intent(this.webView.context, PreviewDataStatisticsActivity.class);
            this.intent.putExtra("extra_email",
                    new AccountManager(this.webView.context).getAccount().getEmail());
            this.webView.context.startActivity(this.intent);
        } else {
            this.intent = new Intent(this.webView.context, SetupDataStatisticsActivity.class);
            this.webView.context.startActivity(this.intent);
        }
    }

    @Override
    public void onError(String errorMsg) {
        Toast.makeText(this.webView.context, "请检查网络状态", Toast.LENGTH_SHORT).show();
    }
}
