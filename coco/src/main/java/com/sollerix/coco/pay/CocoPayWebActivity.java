/*
 * Hosts a payment page in a WebView and routes every navigation the WebView offers to
 * shouldOverrideUrlLoading through loadPayUrl. In loadPayUrl, links with a scheme other than http
 * or https go to other apps, other hosts load plainly, and pages on the first page's host get
 * extra headers built from the device id and the account's HTTP token. The chrome client drives
 * the progress bar. For file inputs it stores the page's callback and starts a content chooser
 * with request code 1, and onActivityResult hands the chosen Uri back through whichever callback
 * was stored. onCreate must run first, since it binds the WebView, both clients and the progress
 * bar.
 */
package com.sollerix.coco.pay;

import com.sollerix.coco.R;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.ValueCallback;
import android.webkit.WebBackForwardList;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ProgressBar;

import com.sollerix.coco.account.AccountManager;
import com.sollerix.coco.data.DeviceInfo;
import com.sollerix.coco.data.PayStatusStore;
import com.sollerix.coco.nd.WebviewBaseActivity;
import com.sollerix.coco.utils.UrlBuilder;
import com.sollerix.coco.view.MyWebView;

import java.util.Map;

public class CocoPayWebActivity extends WebviewBaseActivity{
	protected MyWebView webView;
	private ProgressBar progressBar;
	Button actionButton;
	/**
	 * Pending callback for the openFileChooser overloads, with filePathCallback as its counterpart
	 * for onShowFileChooser. Each field holds at most one request, and a new request overwrites
	 * the old one without answering it.
	 */
	private ValueCallback<Uri> fileCallback;
	private ValueCallback<Uri[]> filePathCallback;
	/**
	 * Mirrors the last value passed to setLoading.
	 */
	protected boolean progressVisible = false;
	private WebChromeClient chromeClient = new WebChromeClient() {

		@Override
		public void onProgressChanged(WebView view, int progress) {
			updateProgress(progress);
		}

		// 文件选择的结果在onActivityResult中返回
		@Override
		public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> callback,
				FileChooserParams params) {
			filePathCallback = callback;
			Intent i = new Intent(Intent.ACTION_GET_CONTENT);
			i.addCategory(Intent.CATEGORY_OPENABLE);
			i.setType("*/*");
			CocoPayWebActivity.this.startActivityForResult(
					Intent.createChooser(i, "选择文件"), 1);
			return true;
		}

		// These overloads carry no @Override. Each stores a single-Uri callback in fileCallback
		// and starts the same chooser under request code 1.
		public void openFileChooser(ValueCallback<Uri> uploadMsg) {
			fileCallback = uploadMsg;
			Intent i = new Intent(Intent.ACTION_GET_CONTENT);
			i.addCategory(Intent.CATEGORY_OPENABLE);
			i.setType("*/*");
			CocoPayWebActivity.this.startActivityForResult(
					Intent.createChooser(i, "选择文件"), 1);
		}

		public void openFileChooser(ValueCallback<Uri> uploadMsg,
				String acceptType) {
			fileCallback = uploadMsg;
			Intent i = new Intent(Intent.ACTION_GET_CONTENT);
			i.addCategory(Intent.CATEGORY_OPENABLE);
			i.setType("*/*");
			CocoPayWebActivity.this.startActivityForResult(
					Intent.createChooser(i, "选择文件"), 1);
		}

		public void openFileChooser(ValueCallback<Uri> uploadMsg,
				String acceptType, String capture) {
			fileCallback = uploadMsg;
			Intent i = new Intent(Intent.ACTION_GET_CONTENT);
			i.addCategory(Intent.CATEGORY_OPENABLE);
			i.setType("*/*");
			CocoPayWebActivity.this.startActivityForResult(
					Intent.createChooser(i, "选择文件"), 1);
		}

	};

	private WebViewClient webViewClient = new WebViewClient() {

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			loadPayUrl(view, url);
			// Returning true stops the WebView from loading the url itself, so loadPayUrl alone
			// decides how it is opened.
			return true;
		}

	};

	// 带上附加的请求头加载url（仅限与首个页面同一主机的url）
	protected boolean loadPayUrl(WebView view, String url) {
		// A link with another scheme is meant for an app, such as a payment app, not the WebView.
		String scheme = Uri.parse(url).getScheme();
		// A url without a scheme falls through to the web handling below. If no app handles the
		// scheme, ActivityNotFoundException is swallowed, and the link does nothing while the page
		// stays as it was.
		if (scheme != null && !"http".equalsIgnoreCase(scheme) && !"https".equalsIgnoreCase(scheme)) {
			try {
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
			} catch (ActivityNotFoundException e) {
			}
			return true;
		}
		// Hosts other than the pay host load without the extra headers, so the device id and token
		// are only sent to that one host.
		if (!isPayHost(view, url)) {
			view.loadUrl(url);
			return true;
		}
		
		// The headers are built per url, so each request on the pay host gets its own set.
		Map<String, String> additionalHttpHeaders = UrlBuilder.buildEncryptHeaders(url,new DeviceInfo(this).getDeviceId(), new AccountManager(this).getAccount().getHttpToken());
		view.loadUrl(url, additionalHttpHeaders);
		return true;
	}

	private boolean isPayHost(WebView view, String url) {
		WebBackForwardList history = view.copyBackForwardList();
		// An empty history means this is the first page, whose host is that of the url the screen
		// was started with (its "url" extra); with neither, no host is the pay host.
		String firstUrl = history == null || history.getSize() == 0 || history.getItemAtIndex(0) == null
				? getIntent().getStringExtra("url") : history.getItemAtIndex(0).getUrl();
		String payHost = firstUrl == null ? null : Uri.parse(firstUrl).getHost();
		String host = Uri.parse(url).getHost();
		// A url with no host gives a null host, and equalsIgnoreCase(null) is false, so such a url
		// never counts as the pay host.
		return payHost != null && payHost.equalsIgnoreCase(host);
	}

	public void updateProgress(int progress) {
		// With the maximum of 100 set in onCreate, progress 40 shows the bar at 40, while 0 or 100
		// hide it.
		if (progress == progressBar.getMax() || progress == 0) {
			progressBar.setVisibility(View.INVISIBLE);
		} else {
			progressBar.setVisibility(View.VISIBLE);
		}
		progressBar.setProgress(progress);
	}

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to come before setContentView; Android rejects the request once
		// content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.a7f030032);
		findViewById(R.id.a7f060026).setVisibility(View.INVISIBLE);
		findViewById(R.id.a7f060027).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		webView = (MyWebView) findViewById(R.id.a7f0600c7);
		actionButton = (Button) findViewById(R.id.a7f0600cb);

		// The clients are set before any url is loaded, so every navigation passes through
		// loadPayUrl.
		webView.setWebChromeClient(chromeClient);
		webView.setWebViewClient(webViewClient);
		
		progressBar = (ProgressBar) findViewById(R.id.a7f0600c8);
		// A maximum of 100 matches the 0–100 range that onProgressChanged reports.
		progressBar.setMax(100);
		progressBar.setProgress(0);
		progressBar.setIndeterminate(false);
	}

	public void setLoading(boolean loading) {
		progressVisible = loading;
		// 加载提示只显示一次
		if (loading) {
			// The hint is shown only while the store says it has not been shown; the first showing
			// sets that flag, so later calls hide the hint.
			PayStatusStore payStatusStore = new PayStatusStore(this);
			if (payStatusStore != null) {
				if (payStatusStore.isLoadingShown()) {
					findViewById(R.id.a7f0600ca).setVisibility(View.GONE);
				}else {
					findViewById(R.id.a7f0600ca).setVisibility(View.VISIBLE);
				    payStatusStore.setLoadingShown(true);
				}
			}
		} else {
			findViewById(R.id.a7f0600ca).setVisibility(View.GONE);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases the pay result receiver held by MyWebView.
		webView.unregisterPayResultReceiver();
	}

	@Override
	public WebView getWebView() {
		return this.webView;
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		if (requestCode == 1) {
			// A cancelled pick or a missing intent gives null. filePathCallback then gets null
			// rather than an array. Each callback is cleared after its answer, so a later chooser
			// starts from a clean state.
			Uri result = intent == null || resultCode != RESULT_OK ? null
					: intent.getData();
			if (filePathCallback != null) {
				filePathCallback.onReceiveValue(result == null ? null : new Uri[] { result });
				filePathCallback = null;
			}
			if (null == fileCallback)
				return;
			fileCallback.onReceiveValue(result);
			fileCallback = null;
		}
	}
	
}
