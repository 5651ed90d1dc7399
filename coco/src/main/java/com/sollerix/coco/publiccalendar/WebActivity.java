/*
 * Hosts a MyWebView that loads a start page, which an http or https "url" extra can replace. When
 * there is no network at start it shows a no-network panel with a retry control. While alive it
 * listens for subscribe, unsubscribe and schedule broadcasts. Subscribe and unsubscribe run as
 * background tasks. Back navigation follows the web view's back url, and a pending file chooser
 * callback receives the picked file's Uri in onActivityResult.
 */
package com.sollerix.coco.publiccalendar;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.sollerix.coco.R;
import com.sollerix.coco.tasks.SubscribeTask;
import com.sollerix.coco.tasks.UnsubscribeTask;
import com.sollerix.coco.nd.WebviewBaseActivity;
import com.sollerix.coco.publiccalendar.actions.EventActions;
import com.sollerix.coco.utils.NetworkUtils;
import com.sollerix.coco.utils.ScreenUtils;
import com.sollerix.coco.view.MyWebView;

import java.util.HashMap;
import java.util.Map;

public class WebActivity extends WebviewBaseActivity {
    MyWebView webView;
    BroadcastReceiver updateReceiver = new WebUpdateReceiver(this);
    /**
     * Network state captured once in onCreate; it decides whether the page or the offline panel is
     * built.
     */
    Boolean hasNetwork;
    /**
     * Static, so a valid "url" extra overwrites it for later instances in the same process as
     * well; it is also the key of the discover title.
     */
    static String homeUrl = "http://www.forum-app.example/pages/forum/index.html";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);    //去掉标题栏
        setContentView(R.layout.activity_public_exchange);
        hasNetwork = NetworkUtils.isNetworkAvailable(this);
        initRetryButton();
        initToolbar();
        if (hasNetwork) {
            Intent intent = getIntent();
            if (intent.hasExtra("url")) {
                String url = intent.getStringExtra("url");
                if (isWebUrl(url)) {
                    homeUrl = url;
                }
            }
            initUrlTitles();
            initWebView();
        } else {
            webView = (MyWebView) findViewById(R.id.myWebView);
            webView.setVisibility(View.GONE);
            findViewById(R.id.show_no_net).setVisibility(View.VISIBLE);
            findViewById(R.id.reload_web).setVisibility(View.VISIBLE);
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction("coco.action.subscribe.calendar");
        filter.addAction("coco.action.unsubscribe.calendar");
        filter.addAction("coco.action.schedule.update");
        registerReceiver(updateReceiver, filter);
        super.onCreate(savedInstanceState);
    }

    /**
     * Only http and https schemes count. A null url, or a url with no scheme (getScheme returns
     * null), gives false.
     */
    private static boolean isWebUrl(String url) {
        if (url == null) {
            return false;
        }
        String scheme = Uri.parse(url).getScheme();
        return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
    }

    private void initRetryButton() {
        LinearLayout reloadView = (LinearLayout) findViewById(R.id.reload_web);
        reloadView.setOnClickListener(new RetryClickListener(this));
    }

    @Override
    protected void onDestroy() {
        if(updateReceiver != null) {
            unregisterReceiver(updateReceiver);
        }
        webView.unregisterPayResultReceiver();
        super.onDestroy();
    }

    @SuppressLint({"NewApi", "SetJavaScriptEnabled"})
    final void initWebView() {
        ScreenUtils.setup(this);
        webView = (MyWebView) findViewById(R.id.myWebView);
        webView.setVisibility(View.VISIBLE);
        findViewById(R.id.show_no_net).setVisibility(View.GONE);
        findViewById(R.id.reload_web).setVisibility(View.GONE);
        webView.requestFocusFromTouch();
        webView.setScrollBarStyle(MyWebView.SCROLLBARS_INSIDE_OVERLAY);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setAllowFileAccess(false);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebChromeClient(chromeClient);
        webView.setDownloadListener(new FileDownloadListener(this));
        webView.setWebViewClient(viewClient);
        webView.loadUrl(homeUrl);
    }

    Map<String, String> urlTitles;

    final void initUrlTitles() {
        // Built after any homeUrl override, so the discover title keys the page that is actually
        // loaded.
        urlTitles = new HashMap<String, String>();
        urlTitles.put(homeUrl, getString(R.string.public_discover));
        urlTitles.put("http://www.forum-app.example/pages/forum/search.html", getString(R.string.search));
    }

    private WebChromeClient chromeClient = new WebChromeClientImpl(this);
    /**
     * Set by the chrome client when the page opens a file chooser. Only one chooser callback is
     * pending at a time; onActivityResult clears it after one delivery.
     */
    ValueCallback<Uri[]> filePathCallback;

    private WebViewClient viewClient = new WebViewClientImpl(this);

    private void initToolbar() {
        Button closeButton = (Button) findViewById(R.id.button_back);
        closeButton.setBackgroundResource(R.drawable.button_public_close);
        closeButton.setOnClickListener(new CloseButtonListener(this));
    }


    private void onUrlSelected(String url) {
    }

    final void subscribe(long id) {
        // The analytics event is logged even when the offline toast is shown.
        if (NetworkUtils.isNetworkAvailable(this)) {
            SubscribeTask task = new SubscribeTask(this, "subscribe",
                    new WebSubscribeCallback(this, id));
            task.execute();
        } else {
            Toast.makeText(this, R.string.toast_offline, Toast.LENGTH_LONG)
                    .show();
        }
        MobclickAgent.onEvent(this, "WebActivity", "关注");
    }

    private void unsubscribe(long id) {
        // Unlike subscribe, this starts the task without checking the network.
        UnsubscribeTask task = new UnsubscribeTask(this, false,
                new WebUnsubscribeCallback(this, id));
        task.execute(id);
        MobclickAgent.onEvent(this, "WebActivity", "取消关注");
    }

    final void removeLocal(long id) {
        EventActions.removeLocal(this, id);
    }

    View.OnClickListener backListener = new WebBackListener(this);

    View.OnClickListener closeListener = new WebCloseListener(this);

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        navigateBack();
    }

    final void navigateBack() {
        // A back url of "quit" blanks the page and finishes. "back" or an empty string goes back
        // through history, and finishes when there is no history left. Any other value is loaded
        // and then cleared, so it is used only once.
        if (!webView.getBackUrl().equals("quit")) {
            if (webView.getBackUrl().equals("back") || webView.getBackUrl().equals("")) {
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    webView.loadUrl("about:blank");
                    finish();
                }
            } else {
                if (!webView.getBackUrl().equals("")) {
                    webView.loadUrl(webView.getBackUrl());
                    webView.setBackUrl("");
                } else {
                    webView.loadUrl("about:blank");
                    finish();
                }
            }
        } else {
            webView.loadUrl("about:blank");
            finish();
        }
    }

    @Override
    public WebView getWebView() {
        return this.webView;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if ((requestCode == 1) && (filePathCallback != null)) {
            Uri uri = null;
            if (intent != null && resultCode == Activity.RESULT_OK) {
                uri = intent.getData();
            }
            filePathCallback.onReceiveValue(uri == null ? null : new Uri[]{uri});
            filePathCallback = null;
        }
    }
}
