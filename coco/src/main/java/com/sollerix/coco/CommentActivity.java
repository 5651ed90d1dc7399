/*
 * Hosts a comment web page inside a MyWebView, with a back button and a refresh button in the
 * title bar. readIntent must run before initViews, because initWebView appends the query from
 * buildUrl to the "url" extra. That query carries a focus flag, the account user id, the encoded
 * user agent, a millisecond timestamp, and the optional cid and uuid parameters. Chrome, page and
 * download callbacks live in separate classes that receive this activity. Back navigation walks
 * the WebView history first and closes the screen only when there is none.
 */
package com.sollerix.coco;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ProgressBar;

import com.sollerix.coco.account.AccountManager;
import com.sollerix.coco.nd.WebviewBaseActivity;
import com.sollerix.coco.utils.NetworkUtils;
import com.sollerix.coco.utils.ScreenUtils;
import com.sollerix.coco.view.MyWebView;

import java.io.UnsupportedEncodingException;
import java.util.Calendar;

public class CommentActivity extends WebviewBaseActivity {

	MyWebView webView;

	private ProgressBar progressBar;
	private  String url ;
	private long cid;
	private String sid;

	boolean pageLoaded = false;
	
	private WebChromeClient chromeClient = new CommentChromeClient(
			this);

	private WebViewClient viewClient = new CommentWebViewClient(this);

	@Override
	protected void onCreate(Bundle state) {
		// Window features have to be requested before content is set, so this comes ahead of
		// setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.comment_webview);
		readIntent();
		initViews();

		super.onCreate(state);
	}

	private void initViews() {
		initTopButtons();
		initProgressBar();
		initWebView();
	}
	private void initTopButtons() {
		
		Button backBtn = (Button) findViewById(R.id.activity_base_back_btn);
		backBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				goBackOrExit();
			}
		});

		Button refreshBtn = (Button) findViewById(R.id.activity_base_right_btn);
		refreshBtn.setText("刷新");
		refreshBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Reloads whatever page is showing now, which after in-page navigation may differ
				// from the URL built in initWebView.
				webView.loadUrl(webView.getUrl());

			}
		});
		// 决定标题的内容
		Button titleBar = (Button) findViewById(R.id.common_title_bar_title);
		titleBar.setText(R.string.comment);
	}
	private void initWebView() {
		webView = (MyWebView) this.findViewById(R.id.webview);
		webView.requestFocusFromTouch();
		webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setAllowFileAccess(true);
		webView.getSettings().setSupportZoom(true);
		webView.getSettings().setBuiltInZoomControls(true);
		// With LOAD_NO_CACHE, every load, the refresh button's included, goes to the network
		// instead of the cache.
		webView.getSettings().setCacheMode(
				android.webkit.WebSettings.LOAD_NO_CACHE);

		String version = ScreenUtils.getChannel(this);
		// The user agent becomes "android coco/" plus the value from ScreenUtils.getChannel, a
		// space, then the default_ua string.
		webView.getSettings().setUserAgentString(
				"android coco/" + version + " " + getString(R.string.default_ua));

		webView.setWebChromeClient(chromeClient);

		webView.setDownloadListener(new CommentDownloadListener(this));
		webView.setWebViewClient(viewClient);
		// The "url" extra is used as a plain prefix, and buildUrl begins with "focus=true" with no
		// leading "?" or "&", so the extra must already end with a query separator.
		String fullUrl = url + buildUrl();
		webView.loadUrl(fullUrl);
	}

	private void initProgressBar() {
		progressBar = (ProgressBar) this.findViewById(R.id.progressbar);
		progressBar.setMax(100);
		progressBar.setProgress(0);
		progressBar.setIndeterminate(false);
	}

	public void updateProgress(int progress) {
		// The bar is hidden at 0 and at its maximum of 100 and shown for anything in between; 40
		// shows it at 40%, and 100 hides it.
		if (progress == progressBar.getMax() || progress == 0) {
			progressBar.setVisibility(View.INVISIBLE);
		} else {
			progressBar.setVisibility(View.VISIBLE);
		}

		progressBar.setProgress(progress);
	}
	

	private void readIntent() {
		Intent intent = this.getIntent();
		url = intent.getStringExtra("url");
		// Long.MIN_VALUE marks a missing cid, and buildUrl tests for exactly that value.
		cid = intent.getLongExtra("cid", Long.MIN_VALUE);
		sid = intent.getStringExtra("sid");
	}
	
	/**
	 * Builds the query in a fixed order. With user id 7, no cid and sid "abc", it gives
	 * "focus=true&uid=7&coco-ua=<encoded>&i=<millis>&uuid=abc". The timestamp makes each built URL
	 * distinct.
	 */
	private String buildUrl(){
		String uri = "";
		
		uri += "focus=true";
		uri += "&uid=" + this.getAccountUserId();
		// If the "utf8" charset name is rejected, the coco-ua parameter is left out and the
		// remaining parameters are still appended.
		try {
			uri += "&coco-ua=" + java.net.URLEncoder.encode(NetworkUtils.getUserAgent(this), "utf8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		uri += "&i=" + Calendar.getInstance().getTimeInMillis();
		
		if (cid != Long.MIN_VALUE)
			uri += "&cid=" + this.cid;
		// Both null and an empty sid leave out the uuid parameter.
		if (sid != null && !sid.equals(""))
			uri += "&uuid=" + this.sid;
		
		return uri;
	}
	
	public long getAccountUserId(){
		// Creates a new AccountManager on each call and reads the user id straight from
		// getAccount() with no null check.
		AccountManager accountManager = new AccountManager(this);
		return accountManager.getAccount().getUserId();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		this.goBackOrExit();
	}

	final void goBackOrExit() {
		if (this.webView.canGoBack()) {
			this.webView.goBack();
		} else {
			// Loads a blank page before finishing, so the current page stops once the screen
			// closes.
			this.webView.loadUrl("about:blank");
			this.finish();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		webView.unregisterPayResultReceiver();
	}

	@Override
	public WebView getWebView() {
		return webView;
	}
}
