/*
 * Shows a web page named in the launching intent, or hands other links off. onCreate reads the
 * extras, wires the chrome and view clients, then loadContent does one of three things. An http or
 * https url loads into MyWebView. Any other non-empty link goes to the system with ACTION_VIEW. An
 * empty link opens NewMain or the market, and then the screen closes. setLoadProgress drives the
 * progress bar, and a share button appears only when the intent sets isShare. A later intent
 * carrying a successful order result can load a result page into the same view.
 */
package com.sollerix.coco;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ProgressBar;

import com.sollerix.coco.nd.WebviewBaseActivity;
import com.sollerix.coco.utils.PackageUtils;
import com.sollerix.coco.view.MyWebView;

public class PushToolsWebView extends WebviewBaseActivity {

	protected MyWebView webView;
	private boolean isShare;
	String shareContent;
	private String title;
	private boolean isCancel;
	private String url;
	private String pkg;
	private long cid;
	private ProgressBar progressBar;
	private WebChromeClient chromeClient = new PushChromeClient(this);
	private WebViewClient webViewClient = new PushWebViewClient(this);
	boolean urlLoaded = false;
	boolean message;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.a7f0300cc);
		Bundle extras = getIntent().getExtras();
		// Without extras every field keeps its default, so url is null and loadContent takes the
		// empty-link path.
		if (extras != null) {
			title = extras.getString("title");
			isCancel = extras.getBoolean("isCancel", false);
            url = extras.getString("url");
            pkg = extras.getString("pkg");
            isShare = extras.getBoolean("isShare", false);
			cid = extras.getLong("cid");
			shareContent = extras.getString("shareContent");
            message = extras.getBoolean("message", false);
		}
		initWebView();
        loadContent();
	}

	@Override
	public void onResume() {
		super.onResume();
		// This runs on every resume, including the first one right after onCreate, so an http or
		// https page is requested again each time the screen returns.
		if (isWebUrl(this.url)) {
			webView.loadUrl(this.url);
		}
	}

	private static boolean isWebUrl(String spec) {
		if (spec == null) {
			return false;
		}
		String scheme = Uri.parse(spec).getScheme();
		// The scheme check ignores case, so an upper-case HTTPS link counts; a link without a
		// scheme gives null and returns false.
		return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
	}
	
	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		webView.loadUrl("file:///android_asset/nonexistent.html");
		webView.unregisterPayResultReceiver();
	}

	@SuppressLint("NewApi")
    private void initWebView() {
		webView = (MyWebView) findViewById(R.id.webview);
		webView.setWebChromeClient(chromeClient);
		webView.setWebViewClient(webViewClient);
		progressBar = (ProgressBar) findViewById(R.id.progressBar);
	}
	
	public void setLoadProgress(int progress){
		// The bar shows only while progress is strictly between 0 and max: with max 100, a value
		// of 37 shows it, while 0 and 100 hide it; the value is stored in every case.
		if(progress != progressBar.getMax() && progress != 0)
			progressBar.setVisibility(View.VISIBLE);
		else
			progressBar.setVisibility(View.INVISIBLE);
		progressBar.setProgress(progress);
	}

	protected void loadContent() {
		setupTitleBar(this.title);
		// Each load starts from a determinate 0 to 100 bar at 0.
		progressBar.setMax(100);
		progressBar.setProgress(0);
		progressBar.setIndeterminate(false);
		urlLoaded = false;

        // Uri.parse throws on null, so a null url is parsed as an empty string, whose missing
        // scheme sends it down the non-web path.
        Uri uri = Uri.parse(url == null ? "" : url);
        // Non-web links are handed to the system; an empty link opens the main screen
        if (!"http".equals(uri.getScheme()) && !"https".equals(uri.getScheme())) {
            if (url != null && !url.equals("")) {
                Intent it = new Intent(Intent.ACTION_VIEW, uri);
                it.putExtra("message", message);
                // If no app handles the link the exception is swallowed and this activity stays
                // open with nothing loaded.
                try {
                    startActivity(it);
                    finish();
                } catch (ActivityNotFoundException e) {
                }
            } else {
                // Both branches end in finish, so an empty link never leaves this screen open.
                if (PackageUtils.isAppRunning(this, getPackageName())) {
                    Intent intent = new Intent(this, NewMain.class);
                    startActivity(intent);
                } else{
                	PackageUtils.openMarket(this, getPackageName());
                }
                finish();
            }
        } else {
            webView.loadUrl(url);
        }
	}

	protected void setupTitleBar(String spec) {
		Button button_menu = (Button) findViewById(R.id.button_menu);
		// The share button exists only for share pages; otherwise GONE removes it from the title
		// bar layout.
		if(isShare){
			button_menu.setText(R.string.a7f0802dd);
			button_menu.setOnClickListener(new PushButtonListener(this));
		}
		else
			button_menu.setVisibility(View.GONE);

		Button button_close = (Button) this.findViewById(R.id.button_close);
		button_close.setOnClickListener(new PushCloseListener(this));
		Button title_text = (Button) this.findViewById(R.id.title_text);
		title_text.setText(spec);
	}
	
	@Override
	protected void onNewIntent (Intent intent) {
	    super.onNewIntent(intent);
	    // setIntent makes later getIntent calls return this newer intent.
	    setIntent(intent);
	    // Only an order result marked succeed whose url is http or https reloads the view; any
	    // other intent leaves the current page.
	    if (intent.hasExtra("orderId")) {
	        if (intent.getBooleanExtra("succeed", false)) {
	            String resultUrl = intent.getStringExtra("url");
	            if (isWebUrl(resultUrl)) {
	                webView.loadUrl(resultUrl);
	            }
	        }
	    }
	}

	@Override
	public WebView getWebView() {
		return webView;
	}
	
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        webView.loadUrl("about:blank");
        finish();
    }
}
