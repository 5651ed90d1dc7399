/*
 * Handles page loads for HuodongWebView: it sets the title, refreshes share state, runs JavaScript
 * hooks after each load, and routes clicked links. Share state is cleared on every intercepted
 * navigation and set again in onPageStarted and onPageFinished when the view reports share
 * content. Custom-scheme links act on the activity (jump to or open an event, finish, close), and
 * any other non-web scheme is handed to an external app.
 */
package com.sollerix.coco.schedule;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.util.Log;
import android.util.Pair;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.funambol.util.r;
import com.sollerix.coco.utils.NetworkHelper;
import com.sollerix.coco.utils.UrlBuilder;
import com.sollerix.coco.view.webview.MyWebView;

class HuodongWebViewClient extends WebViewClient {
    final HuodongWebView activity;
    HuodongWebViewClient(HuodongWebView activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // Follows the same rule as HuodongChromeClient: only a null title is replaced, so
        // whichever callback fires first sets it.
        if (activity.title == null) {
            activity.title = Uri.decode(view.getTitle());
            activity.titleButton.setText(activity.title);
        }
        // When r.a is false for the view's share content, sharing is turned on and the button is
        // refreshed.
        if(!r.a(activity.webView.getShareContent())){
            activity.shareAvailable = true;
            activity.shareJson = activity.webView.getShareContent();
            activity.updateShareButton();
        }

        Log.d("RiliWeb", " page finished [hook:"+MyWebView.pendingHooks.size()+"] [js:"+MyWebView.hooks.size()+"] " + url);
        for (Pair<String, String> pair : MyWebView.pendingHooks) {
            if (url.matches(pair.first)) {
                Log.d("RiliWeb", "find url hook " + url + " ===> " + pair.first);
                activity.webView.evaluateJavascript("javascript:" + pair.second, value-> {});
                // Logs at most the last 50 characters; for a 30-character script the start index
                // is max(0, -20) = 0, so it is logged whole.
                Log.d("RiliWeb", "run it  ===> " + pair.second.substring(Math.max(0, pair.second.length() - 50)));
            }
        }

        for (Pair<String, String> pair : MyWebView.hooks) {
            if (url.matches(pair.first)) {
                Log.d("RiliWeb", "find js hook");
                activity.webView.evaluateJavascript("javascript:" + pair.second, value-> {});
            }
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        if(!r.a(activity.webView.getShareContent())){
            activity.shareAvailable = true;
            activity.shareJson = activity.webView.getShareContent();
            activity.updateShareButton();
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        activity.showRetryView();
    }


    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // The default handling cancels the load on certificate errors.
        super.onReceivedSslError(view, handler, error);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning false while offline lets the WebView go on with the load itself after the
        // error is shown.
        if(!NetworkHelper.isNetworkAvailable(activity)){
            activity.showNetworkError();
            return false;
        }
        // Reset before any routing, so the previous page's share content is not offered for the
        // next one.
        activity.shareAvailable = false;
        activity.shareJson = "";
        activity.webView.setSharedContent("");
        activity.updateShareButton();
        Uri uri = Uri.parse(url);
        if(uri.getScheme().equals("http") || uri.getScheme().equals("https")) {
            // Loaded through the view, so that its bridge knows the page it serves.
            view.loadUrl(url);
            return true;
        }
        else if(url.startsWith("coco://calendar.example/jumpEvent")){
            String strUrl = "https://"+uri.getQueryParameter("url");
            view.loadUrl(strUrl, UrlBuilder.buildHeaders(strUrl,activity.userUuid, activity.token));
            activity.setResult(Activity.RESULT_OK);
            return true;
        } else if(url.startsWith("coco://calendar.example/openEvent")){
            // back=1 finishes the activity, and an eventId anywhere in the URL still loads the
            // event, so both can happen for one link.
            if(uri.getQueryParameter("back") != null) {
                int jumpMode = Integer.valueOf(uri.getQueryParameter("back"));
                if (jumpMode==1) {
                    activity.finish();
                }
            }
            if(url.contains("eventId")){
                activity.loadEventFromUri(uri);
            }
        }else if(url.startsWith("coco://calendar.example/unOrder")){
            String backToHuodong = uri.getQueryParameter("back");
            if(backToHuodong != null && Integer.parseInt(backToHuodong)==1){
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
            }
        }
        else if(url.startsWith("coco://calendar.example/closeWebView")){
            activity.finish();
        } else {
            // Any other scheme goes to an external app in a new task; when no app handles it, the
            // exception is only printed and the link still counts as handled.
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                activity.startActivity(intent);
            } catch (ActivityNotFoundException anf) {
                anf.printStackTrace();
            }
        }
        // Every routed case returns true, so the WebView never loads a custom-scheme URL by
        // itself.
        return true;
    }
}
