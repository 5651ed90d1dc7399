package com.sollerix.coco.view.webview;

import android.os.AsyncTask;
import android.util.Log;
import android.util.Pair;

import com.funambol.util.r;

import java.io.InputStream;
import java.net.URL;

class HookFetchTask extends AsyncTask<Void, Void, String> {
    final MyWebView.ProxyBridge bridge;
    final String name;
    final String url;
    final String callbackId;

    HookFetchTask(MyWebView.ProxyBridge proxyBridge, String name, String url, String callbackId) {
        this.bridge = proxyBridge;
        this.name = name;
        this.url = url;
        this.callbackId = callbackId;
    }

    @Override
    protected void onPostExecute(String str) {
        super.onPostExecute(str);
        StringBuilder message = new StringBuilder()
                .append("addHookWithUrl : ")
                .append(this.name)
                .append(" ")
                .append(this.url)
                .append(" length : ");
        int length = 0;
        if (str != null) {
            length = str.length();
        }
        Log.d("RiliWeb", message.append(length).toString());
        if (r.a(str)) {
            this.bridge.callbackJS(this.callbackId, false);
            return;
        }
        MyWebView.pendingHooks.add(new Pair<>(this.name, str));
        this.bridge.callbackJS(this.callbackId, true);
    }

    @Override
    protected String doInBackground(Void... voidArr) {
        try {
            InputStream in = new URL(this.url).openStream();
            byte[] buffer = new byte[1024];
            StringBuilder sb = new StringBuilder();
            while (true) {
                int read = in.read(buffer);
                if (read == -1) {
                    in.close();
                    return sb.toString();
                }
                sb.append(new String(buffer, 0, read));
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
