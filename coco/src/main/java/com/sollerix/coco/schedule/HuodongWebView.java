/*
 * Hosts a web page in a MyWebView with a title bar, progress bar, share button, retry screen and
 * an optional interstitial ad. onCreate reads the url and flags from the intent and sends
 * non-http(s) schemes to the system. Otherwise it posts HuodongWebLoadTask, or shows the network
 * error view when there is no connection. The page supplies share JSON through the web view's
 * share callback, and that JSON is also stored per URL in urlShareContent so back navigation can
 * restore it. The helper view client, chrome client, click listener and message handler are each
 * built with this activity and use its package-level fields and methods.
 */
package com.sollerix.coco.schedule;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import cn.zalretro.adsuyi.ad.ADSuyiInterstitialAd;

import com.funambol.util.r;
import com.sollerix.coco.R;
import com.sollerix.android.calendar365.calendar.Schedule;
import com.sollerix.android.calendar365.calendar.ScheduleUtils;
import com.sollerix.coco.CocoApp;
import com.sollerix.coco.ScheduleList;
import com.sollerix.coco.account.AccountManager;
import com.sollerix.coco.preferences.DeviceManager;
import com.sollerix.coco.mvp.schedule.groupschedulepreview.GroupSchedulePreviewActivity;
import com.sollerix.coco.nd.WebViewActivity;
import com.sollerix.coco.share.ShareActivity;
import com.sollerix.coco.utils.NetUtils;
import com.sollerix.coco.utils.NetworkHelper;
import com.sollerix.coco.utils.UrlBuilder;
import com.sollerix.coco.view.webview.MyWebView;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class HuodongWebView extends WebViewActivity implements
		View.OnClickListener {
	MyWebView webView;
	String url;
	private ProgressBar progressBar;
	/**
	 * Maps each page URL to the share JSON it supplied, so onBackPressed can restore the share
	 * content of the page it returns to.
	 */
	private Map<String, String> urlShareContent;
	private String sourceFrom;
	String shareJson;
	/**
	 * Set to true once non-empty share content arrives; nothing in this class sets it back to
	 * false.
	 */
	boolean shareAvailable;
	Button titleButton;
	String title;
	private ValueCallback<Uri> uploadCallback;
	String userUuid;
	String token;

	private boolean showAdFlag;
	private ADSuyiInterstitialAd interstitialAd;

	/**
	 * Receives EventFetchThread results as msg.obj.
	 */
	Handler handler = new HuodongWebMessageHandler(this);

	/**
	 * Builds a custom-scheme deep link with url appended unencoded as the last query value.
	 * Returns false instead of throwing when no activity can handle the intent.
	 */
	public boolean openQqChat(String url) {
		Intent intent = new Intent();
		intent.setData(Uri
				.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D"
						+ url));
		try {
			startActivity(intent);
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * Set when the intent has the is_from_landray_login extra; the title back button then finishes
	 * at once instead of walking the web history.
	 */
	boolean fromLandrayLogin = false;

	/**
	 * Opens GroupSchedulePreviewActivity only when the reply's "state" is "ok", using the schedule
	 * parsed from field "s". A missing state or a parse error is printed and otherwise ignored.
	 */
	final void openSchedulePreview(String s) {
		try {
			JSONObject json = new JSONObject(s);
			if (json.getString("state").equals("ok")) {
				Schedule schedule = ScheduleUtils.parseSchedule(json.optString("s"));
				Intent intent = new Intent(getBaseContext(),
						GroupSchedulePreviewActivity.class);
				// NEW_TASK is needed because the activity is started from the base context rather
				// than from this activity.
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.putExtra("id", schedule.getId());
				intent.putExtra("id", schedule.getCalendarId());
				intent.putExtra("uuid", schedule.getUuid());
				getBaseContext().startActivity(intent);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * When sharing is available, this also stores the share JSON under the current page URL.
	 * onCreate calls it while shareAvailable is still false, which only hides the button.
	 */
	final void updateShareButton() {
		View shareLayout = findViewById(R.id.share_button);
		if (shareAvailable) {
			shareLayout.setVisibility(View.VISIBLE);
			urlShareContent.put(webView.getUrl(), shareJson);
		} else {
			shareLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Replaces the loading view with the retry layout and routes both its retry button and its
	 * network-settings button to clickListener.
	 */
	final void showRetryView() {
		findViewById(R.id.progressBar1).setVisibility(View.GONE);
		findViewById(R.id.main_retry_layout).setVisibility(View.VISIBLE);
		findViewById(R.id.button_set_network).setOnClickListener(
				clickListener);
		findViewById(R.id.button_retry).setOnClickListener(clickListener);
	}

	/**
	 * Keeps the progressBar1 view visible but changes its text and image to the no-network
	 * message; tapping it retries through onClick.
	 */
	final void showNetworkError(){
		findViewById(R.id.progressBar1).setVisibility(View.VISIBLE);
		((TextView) findViewById(R.id.progress_dead_textview))
				.setText("无网络，请检查网络状态！");
		((ImageView) findViewById(R.id.progress_dead_image))
				.setImageResource(2131166580);
	}

	View.OnClickListener clickListener = new HuodongWebClickListener(this);
	private final WebViewClient webViewClient = new HuodongWebViewClient(this);
	private final WebChromeClient webChromeClient = new HuodongChromeClient(this);

	@Override
	public WebView getWebView() {
		return webView;
	}

	/**
	 * Fetches event detail for eventId off the main thread and posts the raw response string to
	 * handler. On a network error the exception is only printed and no message is sent.
	 */
	class EventFetchThread extends Thread {
		private final int eventId;

		public EventFetchThread(int eventId) {
			this.eventId = eventId;
		}

		@Override
		public void run() {
			try {
				String url = "https://api.calendar.example/event/detail.do?id=" + eventId;
				String data = NetUtils.httpGet(getBaseContext(), url);
				Message msg = handler.obtainMessage();
				msg.obj = data;
				handler.sendMessage(msg);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * onCreate calls this before any findViewById, so an override must supply a layout with the
	 * same view ids.
	 */
	public void initLayout(){
		setContentView(2131427459);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must exist before updateShareButton runs below, because that method writes into it when
		// sharing is available.
		urlShareContent = new HashMap<String, String>();
		initLayout();
		findViewById(R.id.progress_return_button).setOnClickListener(this);
		findViewById(R.id.hd_webview_close).setOnClickListener(this);
		findViewById(R.id.share_button).setOnClickListener(this);
		findViewById(R.id.progressBar1).setOnClickListener(this);
		findViewById(R.id.main_retry_layout).setOnClickListener(this);
		webView = findViewById(R.id.WebView_main);
		webView.setActivity(this);
		// Fires when the page sets share content; empty content (as judged by r.a) is ignored, so
		// an earlier share stays in place.
		webView.setOnShareSet((s)->{
			if(!r.a(webView.getShareContent())) {
				shareAvailable = true;
				shareJson = webView.getShareContent();
				updateShareButton();
			}
		});
		titleButton = findViewById(2131233020);
		webView.setWebChromeClient(webChromeClient);
		webView.setWebViewClient(webViewClient);
		progressBar = findViewById(R.id.web_progressbar);
		progressBar.setMax(100);
		progressBar.setProgress(0);
		progressBar.setIndeterminate(false);
		updateShareButton();
		// The uuid and token are read before the url so that retries and new intents can build
		// request headers with UrlBuilder.
		userUuid = new DeviceManager(this).getUuid();
		token = new AccountManager(this).getAccount().getToken();
		Intent intent = getIntent();
		url = intent.getStringExtra("url");
		//未同意隐私政策时直接加载url
		if(!((CocoApp)getApplication()).isUserAgreed()) {
			findViewById(R.id.progressBar1).setVisibility(View.GONE);
			findViewById(R.id.main_retry_layout).setVisibility(View.GONE);
			webView.loadUrl(url);
			return;
		}
		sourceFrom = intent.getStringExtra("from");
		title = intent.getStringExtra("title");
		showAdFlag = intent.getBooleanExtra("extra_is_show_ad", false);
		// Third-party cookies are enabled only for the pending-approval detail page, and only on
		// API 21 and later, where setAcceptThirdPartyCookies exists.
		if (url != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			if (url.contains("https://api.calendar.example/landray_pending_approval/detail.do")) {
				CookieManager cookieManager = CookieManager.getInstance();
				cookieManager.setAcceptThirdPartyCookies(webView,true);
			}
		}
		if(intent.hasExtra("is_from_landray_login")){
			fromLandrayLogin = true;
		}
		if (title != null)
			titleButton.setText(title);
		if ("from_group_icon".equals(sourceFrom)) {
			// RESULT_OK is set up front, so the caller sees success however the page is later
			// closed.
			setResult(Activity.RESULT_OK);
		}
		if(url != null && !url.contains("://")) url = "https://" + url;
		if(url != null && url.contains("https://www.calendar.example/pages/vip/index_new.html")){
			findViewById(R.id.title).setBackgroundResource(2131034180);
		}
		Uri parse = url == null ? null : Uri.parse(url);
		// getScheme is non-null here because the url now contains ':'. Any scheme other than http
		// or https is handed to the system, and this activity finishes whether or not an app opens
		// it.
		if(parse != null && !parse.getScheme().equals("http") && !parse.getScheme().equals("https")){
			//非http/https的scheme交由系统打开
			Intent newIntent = new Intent(Intent.ACTION_VIEW, parse);
			newIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			try {
				startActivity(newIntent);
			}catch (Exception e){
				e.printStackTrace();
			}
			finish();
			return;
		}
		if (!NetworkHelper.isNetworkAvailable(this)) {
			showNetworkError();
		} else {
			if (url != null) {
				// The actual load is deferred to HuodongWebLoadTask through webView.post, while
				// the overlay views are hidden at once.
				webView.post(new HuodongWebLoadTask(this));
				findViewById(R.id.progressBar1).setVisibility(View.GONE);
				findViewById(R.id.main_retry_layout).setVisibility(View.GONE);
			}
		}
		// The ad is loaded only when the caller passed extra_is_show_ad; the ad listener receives
		// this activity.
		if(showAdFlag){
			interstitialAd = new ADSuyiInterstitialAd(this);
			interstitialAd.setListener(new HuodongInterstitialAdListener(this));
			interstitialAd.loadAd("YOUR_INTERSTITIAL_AD_ID");
		}
	}
	@Override
	public void finish() {
		// When the page was opened from a pending push, every finish path, back and close
		// included, first starts ScheduleList, so the user lands in the app rather than leaving
		// it.
		if ("from_push_pending".equals(sourceFrom))
		{
			startActivity(new Intent(HuodongWebView.this, ScheduleList.class));
			overridePendingTransition(android.R.anim.slide_in_left,
					android.R.anim.slide_out_right);
		}
		super.finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// Request code 1 carries the file-chooser result. A cancel or missing data passes null, so
		// the pending upload still completes. The callback is then cleared so it fires only once.
		if (requestCode == 1) {
			if (uploadCallback == null) return;
			Uri uri = null;
			if (intent != null && resultCode == RESULT_OK) {
				uri = intent.getData();
			}
			uploadCallback.onReceiveValue(uri);
			uploadCallback = null;
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Restores the share content stored for the page being returned to; a URL that was never
		// stored yields null.
		if (webView.canGoBack()) {
			webView.goBack();
			webView.setSharedContent(urlShareContent.get(webView.getBackUrl()));
		} else {
			webView.loadUrl("about:blank");
			setResult(RESULT_OK);
			finish();
		}
	}

	@Override
	public void onClick(View view) {
		Intent intent;
		switch (view.getId()) {
		case R.id.share_button:
			try {
				// Any failure here, including shareJson still being null, is caught and shown as a
				// share-failure toast. type defaults to "link", and a type other than "link" or
				// "image" starts nothing.
				JSONObject json = new JSONObject(shareJson);
				String type = json.optString("type", "link");
				intent = new Intent();
				intent.setClass(this, ShareActivity.class);
				if (json.has("title")) {
					intent.putExtra("title", json.getString("title"));
				}
				if (json.has("content")) {
					intent.putExtra("content", json.getString("content"));
				}
				if (type.equals("link")) {
					if (json.has("link")) {
						intent.putExtra("link", json.getString("link"));
					}
					if (json.has("image")) {
						intent.putExtra("web_image", json.getString("image"));
					}
					if (json.has("isEvent")) {
						intent.putExtra("isEvent", json.getBoolean("isEvent"));
					}
					if (json.has("head")) {
						intent.putExtra("header", json.getString("head"));
					}
					startActivity(intent);
				}else if("image".equals(type)){
					intent.putExtra("web_image", json.optString("image"));
					intent.putExtra("content", "");
					intent.putExtra("weibo_content", "");
					intent.putExtra("thumbnail",true);
					intent.putExtra("qq_only_share_pic",true);
					startActivity(intent);
				}
			} catch (Exception e) {
				Toast.makeText(this, "分享失败！", Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.main_retry_layout:
		case R.id.progressBar1:
			// Retry reloads with UrlBuilder headers and hides the overlays only when a network is
			// available; otherwise the tap is ignored.
			if (NetworkHelper.isNetworkAvailable(this)) {
				webView.loadUrl(url, UrlBuilder.buildHeaders(url, userUuid, token));
				findViewById(R.id.progressBar1).setVisibility(View.GONE);
				findViewById(R.id.main_retry_layout).setVisibility(View.GONE);
			}
			break;
		case R.id.progress_return_button:
			// After a login-flow entry, this button closes the screen directly instead of going
			// back through the web history.
			if(fromLandrayLogin){
				finish();
				return;
			}
			if (webView.canGoBack()) {
				webView.goBack();
			} else {
				webView.loadUrl("about:blank");
				setResult(RESULT_OK);
				finish();
			}
			break;
		case R.id.hd_webview_close:
			setResult(RESULT_OK);
			finish();
			break;
		}
	}

	/**
	 * Hides the bar at 0 and at its max of 100. For example, 45 shows the bar at 45% and 100 hides
	 * it when loading ends.
	 */
	public void updateProgress(int progress) {
		if (progress == progressBar.getMax() || progress == 0) {
			progressBar.setVisibility(View.INVISIBLE);
		} else {
			progressBar.setVisibility(View.VISIBLE);
		}
		progressBar.setProgress(progress);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// The hook lists are static and so shared by every MyWebView, which is why they are
		// cleared only when this activity is really finishing and not on an ordinary pause.
		if (isFinishing()) {
			MyWebView.pendingHooks.clear();
			MyWebView.hooks.clear();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		this.webView.unregisterActionReceiver();
		// The ad exists only when showAdFlag was set; it is released and the reference dropped so
		// it cannot be used after destroy.
		if(interstitialAd != null){
			interstitialAd.release();
			interstitialAd = null;
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
		String url = intent.getStringExtra("url");
		// Only an intent that carries orderId and a url for which r.a returns false reloads the
		// page; any other intent just replaces getIntent().
		if (intent.hasExtra("orderId") && !r.a(url)) {
			webView.loadUrl(url, UrlBuilder.buildHeaders(url, userUuid, token));
		}
	}

	final void loadEventFromUri(Uri data) {
		// A missing or non-integer eventId makes Integer.valueOf throw NumberFormatException
		// before any fetch starts.
		Integer eventId = Integer.valueOf(data.getQueryParameter("eventId"));
		(new HuodongWebView.EventFetchThread(eventId)).start();
	}
}
