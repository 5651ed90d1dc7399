/*
 * A WebView subclass that each constructor sets up the same way through setupWebView. That setup
 * registers a receiver for the pay-result broadcast, turns on JavaScript, file access, zoom, DOM
 * storage and app cache, turns off caching of loads, and sets the user agent. It also attaches a
 * download listener and exposes a ProxyBridge to page scripts. Both loadUrl overloads record the
 * requested URL in currentUrl, which the bridge reads to decide what the page may receive. Because
 * every construction registers the receiver with the context, callers pair each view with one
 * unregisterPayResultReceiver call.
 */
package com.sollerix.coco.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.IntentFilter;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.sollerix.coco.utils.NetworkUtils;

import java.util.Map;

public class MyWebView extends WebView {
	String backUrl = "";
	String currentUrl = "";
	/**
	 * Field initializers run after super() and before the constructor body, so the receiver
	 * already exists when setupWebView registers it.
	 */
	PayResultReceiver payResultReceiver = new PayResultReceiver(this);
	public MyWebView(Context context) {
		super(context, null);
		setupWebView();
	}

	public MyWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setupWebView();
	}

	public MyWebView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setupWebView();
	}
	
	@Override
	public void loadUrl(String url, Map<String, String> additionalHttpHeaders) {
		super.loadUrl(url, additionalHttpHeaders);
		// Only loads made through these two overloads update currentUrl.
		currentUrl = url;
	}
	
	@Override
	public void loadUrl(String url) {
		super.loadUrl(url);
		currentUrl = url;
	}

	public void unregisterPayResultReceiver(){
		// Android throws IllegalArgumentException if this receiver is not registered, so calling
		// this twice fails.
		getContext().unregisterReceiver(payResultReceiver);
	}
	
	@SuppressLint({ "JavascriptInterface", "SetJavaScriptEnabled" })
	private void setupWebView() {
		//注册pay广播
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("com.coco.action.payresult");
		getContext().registerReceiver(payResultReceiver,intentFilter);
		requestFocusFromTouch();

		setScrollBarStyle(SCROLLBARS_INSIDE_OVERLAY);

		// Allow js script
		getSettings().setJavaScriptEnabled(true);
		getSettings().setAllowFileAccess(true);

		// Support zoom
		getSettings().setSupportZoom(true);
		getSettings().setBuiltInZoomControls(true);
		getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		
		//设置UA
		getSettings().setUserAgentString(NetworkUtils.getUserAgent(getContext()));
		//本地存储
		getSettings().setDomStorageEnabled(true);
		//设置字体
        if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH){  
            // A fixed 100 percent text zoom keeps page text at its designed size whatever the
            // system font setting.
            getSettings().setTextZoom(100);  
        }else{  
            getSettings().setTextSize(WebSettings.TextSize.NORMAL);  
        }  
        
        getSettings().setAppCacheEnabled(true);

		setDownloadListener(new WebDownloadListener(this));
		
		// Page scripts reach the bridge as the global AliansBridge, and only its
		// @JavascriptInterface methods are callable.
		addJavascriptInterface(new ProxyBridge(this), "AliansBridge");

	}

	public String getBackUrl() {
		return backUrl;
	}

	public void setBackUrl(String backUrl) {
		this.backUrl = backUrl;
	}

}
