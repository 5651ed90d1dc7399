package com.sollerix.coco.view.webview;

import android.os.AsyncTask;
import android.util.Log;

import com.funambol.util.r;
import com.sollerix.coco.utils.HttpParams.NameValuePair;
import com.sollerix.coco.utils.NetUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

class HttpRequestTask extends AsyncTask<String, String, String> {
    final MyWebView.ProxyBridge bridge;
    final String callbackId;
    final String method;
    final String url;
    final String postData;

    HttpRequestTask(MyWebView.ProxyBridge proxyBridge, String callbackId, String method, String url, String postData) {
        this.bridge = proxyBridge;
        this.callbackId = callbackId;
        this.method = method;
        this.url = url;
        this.postData = postData;
    }

    @Override
    protected void onPostExecute(String str) {
        super.onPostExecute(str);
        Log.d("RiliWeb", "request res " + str);
        this.bridge.callbackJS(this.callbackId, str);
    }

    @Override
    protected String doInBackground(String... strArr) {
        if (this.method.equals("GET")) {
            return NetUtils.httpGet(this.bridge.webView.getContext(), this.url);
        }
        List<NameValuePair> params = new ArrayList<>();
        try {
            if (!r.a(this.postData)) {
                JSONObject json = new JSONObject(this.postData);
                Iterator<String> keys = json.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    params.add(new NameValuePair(key, json.getString(key)));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return NetUtils.httpPost(this.bridge.webView.getContext(), this.url, params);
    }
}
