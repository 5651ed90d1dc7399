/*
 * Shows a schedule page in an embedded web view, taking the address from the "url" extra of the
 * starting intent. onCreate reads the extra, attaches the chrome and view clients to the layout's
 * web view, then loads the address. For each link the page navigates to, the view client decides
 * whether it stays in this view, opens in a HuodongWebView screen, or goes to the system as an
 * ACTION_VIEW intent. A null or empty address sends the user to the main tab or relaunches the
 * app, then closes this screen.
 */
package com.sollerix.coco.schedule;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.sollerix.coco.MainTab;
import com.sollerix.coco.R;
import com.sollerix.coco.nd.WebviewBaseActivity;
import com.sollerix.coco.utils.AppLauncher;
import com.sollerix.coco.utils.PackageUtils;
import com.sollerix.coco.view.webview.MyWebView;

public class OnlineScheduleWebview extends WebviewBaseActivity{
	
	protected MyWebView webView;
	
	private boolean pageLoading = false;
	
	/**
	 * Address from the "url" extra; it stays null when the intent carries no extras.
	 */
	private String url;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.online_schedule_web_view);
		
		Bundle bundle = this.getIntent().getExtras();
		if (bundle != null) {
			url = bundle.getString("url");
		}
		
		// Must run before loadInitialUrl, which uses the webView field assigned here.
		initWebView();
		
		loadInitialUrl();
	}
	
	@Override
	public void onResume() {
		super.onResume();
	}
	
	@Override
	public void onPause() {
		super.onPause();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();

		// Navigate away from the current page before releasing the view
		webView.loadUrl("file:///android_asset/nonexistent.html");		
		// Releases the MyWebView action receiver as the activity goes away.
		webView.unregisterActionReceiver();
	}
	
	@SuppressLint("NewApi")
	private void initWebView() {
		webView = (MyWebView) findViewById(R.id.webview);
		
		webView.setWebChromeClient(chromeClient);
		webView.setWebViewClient(viewClient);
		
		webView.setBackgroundColor(  Color.parseColor("#131313") );
	}
	
	protected void loadInitialUrl() {
		pageLoading = false;
		
		// The scheme is null both for a null address and for one without a scheme, so
		// "schedule/today" falls through to the final else branch.
		String scheme = url == null ? null : Uri.parse(url).getScheme();
		if ("http".equals(scheme))
		{
			webView.loadUrl(url);
		}
		else if ("https".equals(scheme))
		{
			webView.loadUrl(url);
		}
		else if ("file".equals(scheme))
		{
			webView.loadUrl(url);
		}
		else {
			// Only a null or empty address leaves the screen; a non-empty address with another
			// scheme loads nothing and the view stays empty.
			if (url == null || url.equals("") ) {
				// When PackageUtils reports the app as running, the main tab opens directly;
				// otherwise AppLauncher starts the app by its package name.
				if (PackageUtils.isAppRunning(OnlineScheduleWebview.this, getPackageName()))
					startActivity(new Intent(OnlineScheduleWebview.this, MainTab.class));
				else
					AppLauncher.launchApp(OnlineScheduleWebview.this, getPackageName());
				
				finish();
			}
			
		}
	}
	
	
	@Override
	public WebView getWebView() {
		return webView;
	}

	private WebChromeClient chromeClient = new WebChromeClient()
	{
		@Override 
		public void onProgressChanged(WebView view, int newProgress)
		{
		}
		
		@Override
	    public boolean onJsAlert(WebView view, String url, String message, JsResult result)
	    {
	       return super.onJsAlert(view, url, message, result);
	    }
	};
	
	private WebViewClient viewClient = new WebViewClient() {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String urlString) {			
			Uri uri = Uri.parse(urlString);
			// The parsed scheme of about:blank is "about", so it is let in only by the explicit
			// string check.
			if (uri.getScheme().equals("http") || uri.getScheme().equals("https") || urlString.equals("about:blank")) {
				// A host not ending in the schedule host suffix opens in a separate HuodongWebView
				// screen; a null host, as with about:blank, stays in this view.
				if (uri.getHost() != null && !uri.getHost().endsWith("schedule-host.example"))
				{
					Intent intent = new Intent(OnlineScheduleWebview.this, HuodongWebView.class);
					intent.putExtra("url", urlString);
					startActivity(intent);
					return true;
				}
				super.shouldOverrideUrlLoading(view, urlString);
				WebSettings s = view.getSettings();
				
				// From this link on, every in-view navigation uses this fixed mobile user agent.
				s.setUserAgentString("Mozilla/5.0 (Linux; U; Android 4.1.1; en-us; MI 2S Build/JRO03L) AppleWebKit/534.30 (KHTML, like Gecko) Version/4.0 Mobile Safari/534.30");
				 
				// This view loads the address itself and returns true below, so the WebView does
				// not load it a second time.
				view.loadUrl(urlString);
				
				pageLoading = false;
			}else if (urlString.startsWith("coco://schedule-host.example/jumpEvent")) {
				view.loadUrl("http://" + uri.getQueryParameter("url"));
			} else {
				// Any other scheme goes to whichever app handles it; if no app handles it, the
				// link is dropped silently.
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				try {
					startActivity(intent);
				} catch (ActivityNotFoundException e) {
				}
			}
			// Every branch returns true, so the WebView never follows a link on its own.
			return true;
		}
		
		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);			
		}
	};
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// The page is swapped for about:blank before the screen finishes.
		webView.loadUrl("about:blank");
		finish();
	}	

}
