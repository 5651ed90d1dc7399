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

    HookFetchTask(MyWebView.ProxyBridge proxyBridge, String str, String str2, String str3) {
        this.bridge = proxyBridge;
        this.name = str;
        this.url = str2;
        this.callbackId = str3;
    }

    @Override
    protected void onPostExecute(String str) {
        super.onPostExecute(str);
        StringBuilder append = new StringBuilder()
                .append("addHookWithUrl : ")
                .append(this.name)
                .append(" ")
                .append(this.url)
                .append(" length : ");
        int i = 0;
        if (str != null) {
            i = str.length();
        }
        Log.d("RiliWeb", append.append(i).toString());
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
            InputStream openStream = new URL(this.url).openStream();
            byte[] bArr = new byte[1024];
            StringBuilder sb = new StringBuilder();
            while (true) {
                int read = openStream.read(bArr);
                if (read == -1) {
                    openStream.close();
                    return sb.toString();
                }
                sb.append(new String(bArr, 0, read));
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
