/*
 * Shows a web page list in a fragment, loading it with per-account request headers, or shows an
 * error panel with a retry target when the network is down. onCreate reads the account ids and
 * builds the list URL, and onCreateView inflates the layout and either sets up the web view or
 * shows the offline panel. The fields webView, mContainer, listUrl and online are shared with the
 * package's click listeners, and refresh re-reads the ids and reloads.
 */
package com.sollerix.coco.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.sollerix.coco.R;
import com.umeng.analytics.MobclickAgent;
import com.sollerix.coco.account.Account;
import com.sollerix.coco.account.AccountManager;
import com.sollerix.coco.entities.AccountHelper;
import com.sollerix.coco.preferences.DeviceManager;
import com.sollerix.coco.preferences.LocationPreferences;
import com.sollerix.coco.utils.NetworkHelper;
import com.sollerix.coco.utils.UrlBuilder;
import com.sollerix.coco.view.webview.MyWebView;

import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

public class FaxianFragment extends Fragment {
    private String accountId, profileId;
    MyWebView webView;
    /**
     * Replaced wholesale on every loadPage call, so headers from an earlier load never carry over.
     */
    private Map<String, String> headers = new HashMap<>();
    boolean refreshing = false;
    String listUrl;
    Button backButton;
    ViewGroup mContainer;
    /**
     * Null until onCreateView runs; RetryClickListener overwrites it on each tap.
     */
    Boolean online;
    /**
     * Both clients are built once in the constructor and attached again on each setupWebView call,
     * so a retry reuses the same objects.
     */
    private final WebChromeClient chromeClient;
    private final WebViewClient viewClient;

    /**
     * Needs onCreateView to have run, since it uses webView and mContainer. It builds headers from
     * the url and both ids, then adds client info and the device time zone id, so every load
     * carries them; the error panel is hidden once a load starts.
     */
    final void loadPage(String url) {
        headers = UrlBuilder.buildHeaders(url, accountId, profileId);
        headers.put("coco-ua", NetworkHelper.getClientInfo(getActivity()));
        headers.put("X365-TZ", TimeZone.getDefault().getID());
        webView.loadUrl(url, headers);
        webView.setVisibility(View.VISIBLE);
        mContainer.findViewById(R.id.ll_net_error).setVisibility(View.GONE);
    }

    /**
     * Runs from onCreateView when online and from each retry tap, and applies every setting again
     * before loading listUrl as last built, so a retry keeps the old timestamp.
     */
    final void setupWebView() {
        webView = (MyWebView) mContainer.findViewById(R.id.webview);
        webView.setVisibility(View.VISIBLE);
        mContainer.findViewById(R.id.ll_net_error).setVisibility(View.GONE);
        webView.setActivity(getActivity());
        webView.requestFocusFromTouch();
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebChromeClient(chromeClient);
        webView.setWebViewClient(viewClient);
        // Every download is handed to another app as a view intent rather than fetched by the web
        // view.
        webView.setDownloadListener(new ViewIntentDownloadListener());
        // approval detail pages need third-party cookies
        if (listUrl != null && listUrl.contains("https://work.portal.example/landray_pending_approval/detail.do")
                && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            android.webkit.CookieManager cookieManager = android.webkit.CookieManager.getInstance();
            cookieManager.setAcceptThirdPartyCookies(webView, true);
        }
        loadPage(listUrl);
    }

    private class ViewIntentDownloadListener implements DownloadListener {
        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        }
    }

    /**
     * The t parameter is the current time in milliseconds, so each call yields a URL differing
     * from the last; the city code comes from saved location preferences.
     */
    private void buildListUrl() {
        listUrl = "https://www.portal.example/discover/listV2.do?citycode=" + new LocationPreferences(getActivity()).getCityCode() + "&t=" + System.currentTimeMillis();
    }

    /**
     * The forward button's label depends on whether the account has Landray; the back button steps
     * back only when web history has an earlier page.
     */
    private void setupButtons() {
        Button forwardButton = (Button) mContainer.findViewById(R.id.btn_category);
        backButton = (Button) mContainer.findViewById(R.id.btn_back);
        backButton.setOnClickListener(new BackClickListener(this));
        if (Account.hasLandray(getActivity())) {
            forwardButton.setText("工作台");
        } else {
            forwardButton.setText("发现");
        }
    }

    public FaxianFragment() {
        this.chromeClient = new FaxianWebChromeClient(this);
        this.viewClient = new FaxianWebViewClient(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These ids feed the request headers in loadPage; refresh reads them again so that a
        // changed account takes effect.
        accountId = new DeviceManager(getActivity()).getAccountId();
        profileId = new AccountManager(getActivity()).getAccount().getHttpToken();
        buildListUrl();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContainer = (ViewGroup) inflater.inflate(2131427887, null);
        online = NetworkHelper.isNetworkAvailable(getActivity());
        setupButtons();
        mContainer.findViewById(R.id.title).setBackgroundResource(2131034180);
        // Hidden after setupButtons has given it a listener, so the handler exists even though the
        // button is not shown.
        mContainer.findViewById(R.id.btn_back).setVisibility(View.GONE);
        mContainer.findViewById(R.id.btn_refresh).setVisibility(View.GONE);
        LinearLayout mLinearLayout = (LinearLayout) mContainer.findViewById(R.id.ll_net_error);
        mLinearLayout.setOnClickListener(new RetryClickListener(this));
        // When offline, the web view is still looked up and given the activity, so that retries
        // and lifecycle calls have a reference, but it stays hidden behind the error panel.
        if (online) {
            setupWebView();
        } else {
            webView = (MyWebView) mContainer.findViewById(R.id.webview);
            webView.setActivity(getActivity());
            webView.setVisibility(View.GONE);
            mContainer.findViewById(R.id.ll_net_error).setVisibility(View.VISIBLE);
            TextView textView = (TextView) mContainer.findViewById(R.id.tv_net_error_text);
            textView.setText("无网络，请检查网络状态！");
            ImageView mImageView = (ImageView) mContainer.findViewById(R.id.iv_net_error_null);
            mImageView.setImageResource(2131166580);
        }

        return mContainer;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        webView.unregisterActionReceiver();
    }

    @Override
    public void onPause() {
        super.onPause();
        // webView is assigned only in onCreateView, hence the null checks in pause and resume.
        if (webView != null) {
            webView.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (webView != null) {
            webView.onResume();
        }
        // A separate page-view event is logged on every resume, depending on whether login is
        // enabled.
        if (AccountHelper.isLoginEnabled(getActivity())) {
            MobclickAgent.onEvent(getActivity(), "600_FaxianFragment_PV_REG");
        } else {
            MobclickAgent.onEvent(getActivity(), "600_FaxianFragment_PV_UNREG");
        }
    }

    /**
     * Also needs the view to exist. Unlike a retry, it rebuilds the URL with a new timestamp and
     * reapplies the button labels before loading.
     */
    public void refresh() {
        accountId = new DeviceManager(getActivity()).getAccountId();
        profileId = new AccountManager(getActivity()).getAccount().getHttpToken();
        refreshing = true;
        buildListUrl();
        setupButtons();
        loadPage(listUrl);
    }
}
