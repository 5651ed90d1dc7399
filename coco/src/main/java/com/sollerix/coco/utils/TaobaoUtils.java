/*
 * Opens a URL through the Alibc trade SDK with a native page display and writes the trade result
 * or failure to the platform log under the tag AppUtil. openTaobao completes scheme-relative URLs,
 * passes empty taoke parameters, a fixed isv_code extra and plain WebView clients, and returns
 * nothing to its caller.
 */
package com.sollerix.coco.utils;

import android.app.Activity;
import android.util.Log;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;

import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.model.OpenType;
import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult;
import com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams;

import java.util.HashMap;
import java.util.Map;

//跳转淘宝app工具类
public class TaobaoUtils {

    static void logMessage(String message) {
        writeLog(message);
    }

    private static void writeLog(String message) {
        Log.i("AppUtil", message);
    }


    public static void openTaobao(Activity activity, String url) {
        String newUrl = url;
        if (!newUrl.startsWith("http")) {
            newUrl = "https:" + url;
        }

        //使用百川提供的默认参数即可
        AlibcShowParams showParams = new AlibcShowParams();
        //设置页面打开方式
        showParams.setOpenType(OpenType.Native);
        Map<String, String> exParams = new HashMap<>();
        exParams.put("isv_code", "appisvcode");

        AlibcTaokeParams alibcTaokeParams = new AlibcTaokeParams("", "", "");
        // The callback only logs, so the caller learns nothing about success or failure from this
        // method.
        AlibcTrade.openByUrl(activity, "", newUrl, null, new WebViewClient(), new WebChromeClient(), showParams, alibcTaokeParams, exParams, new AlibcTradeCallback() {
            @Override
            public void onTradeSuccess(AlibcTradeResult alibcTradeResult) {
                logMessage("taobao " + alibcTradeResult);
            }

            @Override
            public void onFailure(int code, String msg) {
                logMessage("taobao " + code + " " + msg);
            }
        });
    }
}
