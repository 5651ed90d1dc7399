/*
 * Shows a third-party account page in a WebView. onCreate reads the start URL, success URL and
 * title from the intent extras, loads the Account, configures the WebView and then loads the start
 * URL with headers built from the device id and the account's HTTP token. ThirdPartyWebViewClient
 * and ThirdPartyWebChromeClient are created with a reference to this activity.
 */
package com.sollerix.coco;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ProgressBar;

import com.sollerix.coco.account.Account;
import com.sollerix.coco.account.AccountManager;
import com.sollerix.coco.nd.WebViewActivity;
import com.sollerix.coco.preferences.DeviceManager;
import com.sollerix.coco.utils.ScreenUtils;
import com.sollerix.coco.utils.UrlBuilder;
import com.sollerix.coco.view.webview.MyWebView;

import java.util.HashMap;
import java.util.Map;

public class ThirdPartyAccoutActivity extends WebViewActivity {
    private String startUrl;
    /**
     * Read from the succurl extra in onCreate.
     */
    String successUrl;
    private String pageTitle;
    private WebChromeClient chromeClient = new ThirdPartyWebChromeClient(this);
    Map<String, String> headers = new HashMap<>();
    /**
     * Reset to false on every loadPage.
     */
    boolean pageLoaded = false;
    boolean loadError = false;
    private ProgressBar progressBar;
    Account account;
    private MyWebView webView;
    private WebViewClient webViewClient = new ThirdPartyWebViewClient(this);

    private void setupTopBar(String title) {
        Button closeButton = (Button) findViewById(R.id.imageButtonClose);
        closeButton.setOnClickListener(new ThirdPartyCloseClickListener(this));
        Button btnRefresh = (Button) findViewById(R.id.imageButtonReload);
        btnRefresh.setVisibility(View.GONE);
        Button btnBack = (Button) findViewById(R.id.btn_back);
        btnBack.setText(title);
    }

    private void loadPage() {
        setupTopBar(pageTitle);
        progressBar.setMax(100);
        progressBar.setProgress(0);
        progressBar.setIndeterminate(false);
        webView.setWebViewClient(webViewClient);
        pageLoaded = false;
        // Headers are rebuilt for each load, so account must already be loaded, as onCreate does
        // before calling this.
        headers = UrlBuilder.buildHeaders(startUrl, new DeviceManager(this).getDeviceId(), account.getHttpToken());
        webView.loadUrl(startUrl, headers);
    }

    private void initWebView() {
        // Deletes the app database named webview before the WebView is looked up.
        ThirdPartyAccoutActivity.this.deleteDatabase("webview");
        webView = (MyWebView) this.findViewById(R.id.webview);
        ScreenUtils.init(this);
        webView.requestFocusFromTouch();
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);
        // LOAD_NO_CACHE sends every load to the network instead of the cache.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        webView.getSettings().setUserAgentString("Android365/test");
        webView.setWebChromeClient(chromeClient);

        progressBar = (ProgressBar) findViewById(R.id.default_progress);
    }

    @Override
    public WebView getWebView() {
        return webView;
    }


    /**
     * Hides the bar at 0 and at max (100, set in loadPage) and shows it in between. For example,
     * 40 shows the bar at 40 while 100 hides it.
     */
    public void updateProgress(int newProgress) {
        if (newProgress == progressBar.getMax() || newProgress == 0) {
            progressBar.setVisibility(View.INVISIBLE);
        } else {
            progressBar.setVisibility(View.VISIBLE);
        }
        progressBar.setProgress(newProgress);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        webView.loadUrl("about:blank");
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        this.setContentView(R.layout.activity_third_party_account);
        Bundle bundle = getIntent().getExtras();
        startUrl = bundle.getString("starturl");
        successUrl = bundle.getString("succurl");
        pageTitle = bundle.getString("title");

        AccountManager addressmanager = new AccountManager(this);
        account = addressmanager.getAccount();

        // initWebView must run before loadPage, which uses webView and progressBar.
        initWebView();
        loadPage();
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        webView.unregisterActionReceiver();
    }
}
