/** Stand-in for Alibaba Baichuan trade SDK: opens a shop page. The shop app link is not part of this build, so the page opens in the phone's browser (ACTION_VIEW) and the callback hears success, or a failure when nothing can open it. */
package com.alibaba.baichuan.android.trade;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult;
import com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams;

import java.util.Map;

public class AlibcTrade {
    /** Error code: no app can open the page. */
    public static final int ERROR_CANNOT_OPEN = -1;

    public static int openByUrl(Activity activity, String identity, String url, WebView webView, WebViewClient webViewClient,
                                WebChromeClient webChromeClient, AlibcShowParams showParams, AlibcTaokeParams taokeParams,
                                Map<String, String> trackParams, AlibcTradeCallback callback) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            if (callback != null) {
                callback.onFailure(ERROR_CANNOT_OPEN, e.getMessage());
            }
            return ERROR_CANNOT_OPEN;
        }
        if (callback != null) {
            callback.onTradeSuccess(new AlibcTradeResult());
        }
        return 0;
    }
}
