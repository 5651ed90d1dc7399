/*
 * Extends WebView with a JavaScript bridge, exposed to pages as AliansBridge, plus the native
 * plumbing its calls need. Each of the three constructors runs setupWebView, which registers
 * routes with the Router singleton, configures WebSettings, installs the download handler and the
 * bridge, and registers a broadcast receiver that the owner must later remove with
 * unregisterActionReceiver. Bridge methods read and write account, calendar, preference and
 * payment stores, start activities and services, and answer asynchronous requests through
 * callbackJS, which runs a named page function on the UI thread. The callbackName field links
 * bridge calls that start a login or payment to the broadcasts that report their outcome. The
 * currentUrl field, set only by the loadUrl overrides, decides whether a page may receive tokens.
 */
package com.sollerix.coco.view.webview;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.util.Pair;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Toast;

import com.funambol.util.r;
import com.sollerix.android.calendar365.calendar.CalendarScheduleStore;
import com.sollerix.android.calendar365.calendar.Schedule;
import com.sollerix.android.calendar365.calendar.ScheduleUtils;
import com.sollerix.android.calendar365.messagebox.Message;
import com.sollerix.android.calendar365.messagebox.MessageStore;
import com.sollerix.android.calendar365.messagebox.MessageBoxSync;
import com.sollerix.coco.R;
import com.sollerix.coco.InfoList.InfoItem;
import com.sollerix.coco.InfoList.RichInfoItem;
import com.sollerix.coco.InfoList.InfoListBuilder;
import com.sollerix.coco.account.Account;
import com.sollerix.coco.account.AccountManager;
import app.ad.liebao.LiebaoAdReporter;
import com.sollerix.coco.pay.PayManager;
import com.sollerix.coco.preferences.DeviceManager;
import com.sollerix.coco.preferences.LinkPrefs;
import com.sollerix.coco.preferences.LocationUpdatePrefs;
import com.sollerix.coco.preferences.ScheduleTokenPrefs;
import com.sollerix.coco.preferences.VipPrefs;
import com.sollerix.coco.manager.HotSpotManager;
import com.sollerix.coco.schedule.HuodongWebView;
import com.sollerix.coco.services.NotifyService;
import com.sollerix.coco.share.ShareActivity;
import com.sollerix.coco.utils.AppLauncher;
import com.sollerix.coco.utils.DataStatisticsChecker;
import com.sollerix.coco.utils.DownloadManager;
import com.sollerix.coco.utils.LogUtils;
import com.sollerix.coco.utils.NetworkControl;
import com.sollerix.coco.utils.ServerAddress;
import com.sollerix.coco.utils.TaobaoUtils;
import com.sollerix.coco.utils.UrlBuilder;
import com.sollerix.coco.view.LoginPromoteActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyWebView extends WebView {

	/**
	 * Set through setActivity and used only by the openTaobaoPage bridge calls, so setActivity
	 * must be called before a page uses them.
	 */
	private Activity activity;

	/**
	 * Static, so these lists are shared by every MyWebView instance in the process rather than
	 * owned by one page.
	 */
	public static final List<Pair<String, String>> pendingHooks = new ArrayList<Pair<String, String>>();
    /**
     * Holds (id, data) pairs appended by addHook and addHooks; ids are not deduplicated, so adding
     * the same id twice leaves two entries.
     */
    public static final List<Pair<String, String>> hooks = new ArrayList<Pair<String, String>>();

	@Override
	public boolean canGoBack() {
		// After either bridge reload call, the page at reloadUrl is treated as the first page.
		// Back navigation is refused while it is shown, even if the WebView history holds earlier
		// entries.
		if (MyWebView.this.reloadUrl != null
				&& MyWebView.this.reloadUrl.compareTo(this.getUrl()) == 0) {
			return false;
		} else {
			return super.canGoBack();
		}
	}

	/**
	 * Receives share changes; notifyShareListener only checks that a listener is set and posts
	 * DelayedPageLoader, which holds this view.
	 */
	public interface ShareListener {
		void onShareChanged(String shareContent);
	}

	/**
	 * All three constructors keep the context and run the full setup, so each new instance
	 * registers its own broadcast receiver.
	 */
	public MyWebView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.context = context;
		this.setupWebView();
	}

	/**
	 * Set by the reload bridge calls on the UI thread and read by canGoBack; null until the first
	 * reload.
	 */
	private String reloadUrl;
	Context context;
	String backUrl = "";
	/**
	 * Changes only through the loadUrl overrides. Pages reached by in-page navigation leave it
	 * unchanged, and getToken and getEncryptHeaders judge the page by this value.
	 */
	String currentUrl = "";
	String shareContent = "";
	ShareListener shareListener;
	ScheduleTokenPrefs scheduleTokenStore;
	HotSpotManager hotSpotManager;

    /**
     * Holds the URL most recently supplied by the page through howToBack or by setBackUrl; empty
     * until one of them runs.
     */
    public String getBackUrl() {
        return backUrl;
    }

    public String getShareContent() {
        return shareContent;
    }

	/**
	 * Both loadUrl overrides record the requested URL so that bridge calls can later check which
	 * page was loaded.
	 */
	@Override
	public void loadUrl(String url, Map<String, String> headers){
		super.loadUrl(url, headers);
		this.currentUrl = url;
	}

	public void setActivity(Activity activity){
		this.activity = activity;
	}
	public void setBackUrl(String backUrl) {
		this.backUrl = backUrl;
	}

    public void setOnShareSet(ShareListener shareListener) {
        this.shareListener = shareListener;
    }

	public void setSharedContent(String content) {
		LogUtils.print("The share content is: " + content);
		this.shareContent = content;
	}

    private void registerRoutes() {
        Router router = Router.getInstance();
        router.init(context);
        router.register("privilege/private", new ProtectToolsRoute(this));
        router.register("privilege/retrieve", new DeletedScheduleNoteRoute(this));
        router.register("privilege/print", new DefaultActionRoute(this));
        router.register("privilege/noad", new VipLogoProtectRoute(this));
        router.register("privilege/export", new ReloadRoute(this));
        router.register("privilege/support", new VipServiceRoute(this));
        router.register("privilege/guard", new VipDataProtectRoute(this));
        router.register("vip", new HuodongRoute(this));
        router.register("privilege/interface", new SettingDefaultViewRoute(this));
    }

    /**
     * Bridge calls arrive off the UI thread, so the loader is posted to this view's message queue
     * instead of being run in place; with no listener set, nothing is posted.
     */
    private void notifyShareListener() {
        if (shareListener != null) {
            DelayedPageLoader loadTask = new DelayedPageLoader(this);
            post(loadTask);
        }
    }

    final void showDialog() {
        DataStatisticsChecker.checkStatus(context, new DataStatisticsCallback(this));
    }

	/**
	 * Inserts a local thank-you message into the message store and announces it. Each call hands
	 * out the next lower group id and stores it, so repeated calls never reuse an id; a stored
	 * value of -5 gives this message -6 and leaves -6 for the next call.
	 */
	final void sendThanksMessage() {
		MessageStore store = new MessageStore(context);
		MessageBoxSync sync = new MessageBoxSync(context);

		Message msg = new Message();
		int id = sync.getGroupDefaultId() - 1;
		msg.setId(id);
		sync.setGroupDefaultId(id);
		msg.setType(96);
		msg.setMessage("365\u65e5\u5386\u5168\u4f53\u5458\u5de5\u611f\u8c22\u60a8\u5bf9\u6211\u4eec\u7684\u652f\u6301\uff01");
		msg.setDate(Calendar.getInstance().getTime());
		msg.setRead(false);
		msg.setCalendarName("365日历");

		// 新增消息
		store.insert(msg);

		// The unread count is raised by one before the broadcast, so receivers of the update see
		// the new count.
		sync.setMyMessageCount(sync.getMyMessageCount() + 1);

		// Receivers are told to refresh through this action; the extra type 2 is sent with every
		// call.
		Intent i = new Intent("coco.action.message.update");
		i.putExtra("type", 2);
		context.sendBroadcast(i);
	}

	private void setupWebView() {
		// Routes must be registered before the bridge is installed below, because a page can call
		// route as soon as it loads.
		registerRoutes();

		this.scheduleTokenStore = new ScheduleTokenPrefs(getContext());
		this.hotSpotManager = new HotSpotManager(this.getContext());

		// The receiver is registered once per instance with these three actions;
		// unregisterActionReceiver is the only place that removes it.
		IntentFilter filter = new IntentFilter();
		filter.addAction(ActionReceiver.ACTION_PRODUCT_PAY_RESULT);
		filter.addAction(ActionReceiver.ACTION_AFTER_LOGIN);
		filter.addAction(ActionReceiver.ACTION_CANCEL_LOGIN);

		getContext().registerReceiver(actionReceiver, filter);

		this.requestFocusFromTouch();
		this.setScrollBarStyle(SCROLLBARS_INSIDE_OVERLAY);
		WebSettings websettings = this.getSettings();
		websettings.setBuiltInZoomControls(true);
		websettings
				.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
		websettings.setUseWideViewPort(true);
		websettings.setLoadWithOverviewMode(true);
		websettings.setSavePassword(true);
		websettings.setSaveFormData(true);
		websettings.setJavaScriptEnabled(true);
		websettings.setGeolocationEnabled(true);
		// Fixed path under the app's data directory where the WebView keeps geolocation permission
		// data.
		websettings.setGeolocationDatabasePath("/data/data/com.sollerix.coco/databases/");
		websettings.setDomStorageEnabled(true);
		websettings.setAllowFileAccess(true);

		websettings.setSupportZoom(true);	// 支持缩放
		websettings.setCacheMode(WebSettings.LOAD_DEFAULT);
		// Appends the same client info that getCocoUA returns, so the server sees it on every
		// request and pages can also read it from script.
		websettings.setUserAgentString(websettings.getUserAgentString() + " " + NetworkControl.getClientInfo(getContext()));
		// setMixedContentMode exists only from API 21, hence the version check; compatibility mode
		// lets HTTPS pages load some HTTP content.
		if (Build.VERSION.SDK_INT >= 21)
			websettings.setMixedContentMode (WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
		// Fixing text zoom at 100 keeps page layout independent of the system font-size setting.
		websettings.setTextZoom(100);
		//启用缓存机制
		websettings.setAppCacheEnabled(true);
		
		this.setDownloadListener(new DownloadHandler());
		
		// Every public @JavascriptInterface method of ProxyBridge becomes callable from page
		// script as AliansBridge.methodName.
		this.addJavascriptInterface(new ProxyBridge(), "AliansBridge");
    }

	/**
	 * Hands every WebView download to the app's DownloadManager queue instead of the system
	 * download UI.
	 */
	class DownloadHandler implements DownloadListener {
		final MyWebView webView = MyWebView.this;

		private DownloadHandler() {
		}

		@Override
		public void onDownloadStart(String url, String userAgent,
				String contentDisposition, String mimetype, long contentLength) {
			// The file name comes from the current page title, not from the URL or the
			// Content-Disposition header, which is passed on separately.
			String fileName = getTitle();
			DownloadManager dm = DownloadManager.getInstance();
			dm.addTask(context, new WebDownloadTask(this, context, "", "", -1, url, contentDisposition, fileName, contentLength));
		}
	}

	ActionReceiver actionReceiver = new ActionReceiver();
	String callbackName;
	/**
	 * Links the asynchronous outcome of login and payment back to the page through callbackName,
	 * which is set by vipwepay and the two-argument login.
	 */
	class ActionReceiver extends BroadcastReceiver {

		static final String ACTION_AFTER_LOGIN = "coco.action.after.login";
		static final String ACTION_CANCEL_LOGIN = "coco.action.cancel.login";
		static final String ACTION_PRODUCT_PAY_RESULT = "com.coco.action.payresult";

		public ActionReceiver() {

		}

		@Override
		public void onReceive(Context context, Intent intent) {

			if(ACTION_PRODUCT_PAY_RESULT.equals(intent.getAction())){

				// Integer.MIN_VALUE is the default, so a broadcast without an errcode extra is
				// never taken as success; only an errcode of 0 continues.
				int errCode = intent.getIntExtra("errcode", Integer.MIN_VALUE);

				// A payment result is only acted on if a page call has already set callbackName;
				// the result data then goes to startPay rather than straight to the page.
				if (callbackName != null && errCode == 0) {
					String result = intent.getStringExtra("data");
					startPay(result);
				}
			} else if(intent.getAction().equals(ACTION_AFTER_LOGIN)){
				// After login the stored callback is invoked with the string '1'; if no page asked
				// for a callback, the broadcast is ignored.
				if(callbackName!=null){
					evaluateJavascript("javascript:" + callbackName + "('1')", s -> {
						
					});
				}
			} else if(intent.getAction().equals(ACTION_CANCEL_LOGIN)){
				
			}
		}
		
	}

	/**
	 * Must be called once when the view is discarded, since setupWebView registered the receiver
	 * on the context; a second call, or a call on a view whose receiver was never registered,
	 * makes unregisterReceiver throw IllegalArgumentException.
	 */
	public void unregisterActionReceiver(){
		getContext().unregisterReceiver(actionReceiver);
	}

	/**
	 * Strips every "pay_" substring from the result before querying, so "pay_12345" is queried as
	 * "12345".
	 */
	public void startPay(String result) {
		PayManager payManager = new PayManager();
		payManager.queryPayResult(context,result.replace("pay_",""),new PayResultHandler(this));
	}

	public MyWebView(Context context) {
		super(context, null);
		this.context = context;
		this.setupWebView();
	}

	public MyWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		this.setupWebView();
	}


	@Override
	public void loadUrl(String url) {
		super.loadUrl(url);
		currentUrl = url;
	}

	
	/**
	 * Bridge methods are invoked on a WebView background thread, not the UI thread, which is why
	 * page callbacks and reloads go through post.
	 */
	public class ProxyBridge {
		final MyWebView webView = MyWebView.this;

		@JavascriptInterface
		public void share(String params) {

			Intent intent = new Intent();
			try {
				JSONObject obj = new JSONObject(params);
				if (obj.has("title")){
					intent.putExtra("title", obj.getString("title"));
				}
				if (obj.has("content")){
					intent.putExtra("content", obj.getString("content"));
				}
				if (obj.has("link")){
					intent.putExtra("link", obj.getString("link"));
				}
				if (obj.has("image")){
					intent.putExtra("web_image", obj.getString("image"));
				}
				if (obj.has("isEvent")){
					intent.putExtra("isEvent", obj.getBoolean("isEvent"));
				}
				if (obj.has("head")) {
					intent.putExtra("header", obj.getString("head"));
				}

				intent.setClass(getContext(), ShareActivity.class);
				
				getContext().startActivity(intent);

			} catch (Exception e){
				Toast.makeText(getContext(),"分享失败！",Toast.LENGTH_SHORT).show();
			}
		}

		@JavascriptInterface
		public void shareTo(String params, String channel){
			Intent intent = new Intent();
			try{
				JSONObject obj = new JSONObject(params);
				intent.putExtra("channel", ShareActivity.parseChannel(channel));
				if (obj.has("title"))
					intent.putExtra("title", obj.getString("title"));
				if (obj.has("content"))
					intent.putExtra("content", obj.getString("content"));
				if (obj.has("link"))
					intent.putExtra("link", obj.getString("link"));
				if (obj.has("image"))
					intent.putExtra("web_image", obj.getString("image"));
				if (obj.has("isEvent"))
					intent.putExtra("isEvent", obj.getBoolean("isEvent"));

				intent.setClass(getContext(), ShareActivity.class);
				getContext().startActivity(intent);

			} catch (Exception e){
				Toast.makeText(getContext(),"分享失败！",Toast.LENGTH_SHORT).show();
			}
		}

		@JavascriptInterface
		public void startActivity(String className, String packages){
			// The component is always resolved inside this app's own package, so only this app's
			// activity classes can be named.
			Intent intent = new Intent();
			ComponentName componentName = new ComponentName(getContext().getPackageName(), className);
			intent.setComponent(componentName);
			getContext().startActivity(intent);
		}

		@JavascriptInterface
		public String getScheduleToken() {

			String str = UUID.randomUUID().toString();

			//随机生成一个uuid 存在本地
			scheduleTokenStore.recordTokenTime(str);
			return str;
		}

        @JavascriptInterface
        public void setShareContent(final String content) {
            shareContent = content;
            notifyShareListener();
		}
		@JavascriptInterface
		public long getUserId(){
			Uri.parse(currentUrl);
			AccountManager manager = new AccountManager(getContext());
			return manager.getAccount().getUserId();
		}

		@JavascriptInterface
		public String getCocoUA() {
			return NetworkControl.getClientInfo(getContext());
		}

		@JavascriptInterface
		public void howToBack(String backUrl) {
			MyWebView.this.backUrl = backUrl;
		}

    @JavascriptInterface
		public String addSchedule(String params, String taoToken) {
			String res = this.addSchedule(params);
			if (r.a(res)) {
				return res;
			} else {
				MyWebView.this.hotSpotManager.recordAddedId(taoToken);
				MyWebView.this.getContext().sendBroadcast(
						new Intent("com.coco.action.hot_spot_update"));
				return res;
			}
		}

		/**
		 * 添加HOOK
		 *
		 * @param data
		 * @param id
		 * @param callback
		 */
		@JavascriptInterface
		public void addHook(String data, String id, String callback) {
			Log.d("RiliWeb", "addHook " + data + " " + id + " " + callback);
			// Appended to the static list shared by every instance, so hooks outlive the page that
			// added them; the callback always receives "true".
			hooks.add(Pair.create(id, data));
			callbackJS(callback, true);
		}

		/**
		 * 保存单条KEY_VALUE
		 *
		 * @param key
		 * @param val
		 * @param method
		 */
		@JavascriptInterface
		public void diskCacheSet(String key, String val, String method) {
			if (r.a(key)) {
				callbackJS(method, false);
				return;
			}
			// All six diskCache methods share the js_cache_data preferences file; commit writes
			// synchronously before the callback is scheduled.
			SharedPreferences prefs = getContext().getSharedPreferences("js_cache_data", Context.MODE_PRIVATE);
			prefs.edit().putString(key, val).commit();
			callbackJS(method, true);
		}

		/**
		 * 获取单条KEY_VALUE
		 *
		 * @param key
		 * @param method
		 */
		@JavascriptInterface
		public void diskCacheGet(String key, String method) {
			if (r.a(key)) {
				// When r.a is true for the key, the callback receives an empty string, the same
				// value it gets for a key that was never stored.
				callbackJS(method, "");
				return;
			}
			SharedPreferences prefs = getContext().getSharedPreferences("js_cache_data", Context.MODE_PRIVATE);
			String res = prefs.getString(key, "");
			callbackJS(method, res);
		}

		/**
		 * 删除单条KEY_VALUE
		 *
		 * @param key
		 * @param method
		 */
		@JavascriptInterface
		public void diskCacheDel(String key, String method) {
			if (r.a(key)) {
				callbackJS(method, false);
				return;
			}
			SharedPreferences prefs = getContext().getSharedPreferences("js_cache_data", Context.MODE_PRIVATE);
			prefs.edit().remove(key).commit();
			callbackJS(method, true);
		}

		/**
		 * 批量保存KEY_VALUE
		 *
		 * @param data
		 */
		@JavascriptInterface
		public void diskCacheSets(String data, String method) {
			if (r.a(data)) {
				callbackJS(method, false);
				return;
			}
			SharedPreferences prefs = getContext().getSharedPreferences("js_cache_data", Context.MODE_PRIVATE);
			// Stays true unless parsing or iteration throws; the editor is committed only after
			// every key is put, so an exception leaves none of the batch saved.
			Boolean res = true;
			try {
				JSONObject obj = new JSONObject(data);
				Iterator<?> keyIt = obj.keys();
				SharedPreferences.Editor editor = prefs.edit();
				while (keyIt.hasNext()) {
					String key = (String) keyIt.next();
					String val = obj.getString(key);
					editor.putString(key, val);
				}
				editor.commit();
			} catch(Exception e) {
				e.printStackTrace();
				res = false;
			}
			callbackJS(method, res);
		}

		/**
		 * 批量获取KEY_VALUE
		 *
		 * @param data
		 */
		@JavascriptInterface
		public void diskCacheGets(String data, String method) {
			if (data == null) {
				callbackJS(method, "{}");
				return;
			}
			SharedPreferences prefs = getContext().getSharedPreferences("js_cache_data", Context.MODE_PRIVATE);
			try {
				// Keys are comma-separated and not trimmed: "a,b" yields {"a":…,"b":…} with "" for
				// any key never stored, while "a, b" looks up " b".
				String[] keys = data.split(",");
				SharedPreferences.Editor editor = prefs.edit();
				JSONObject res = new JSONObject();
				for (String key : keys) {
					String val = prefs.getString(key, "");
					res.put(key, val);
				}
				callbackJS(method, res.toString());
			} catch (Exception e) {
				e.printStackTrace();
				callbackJS(method, "{}");
			}
		}

		/**
		 * 批量删除KEY_VALUE
		 *
		 * @param data
		 */
		@JavascriptInterface
		public void diskCacheDels(String data, String method) {
			if (data == null) {
				callbackJS(method, false);
				return;
			}
			SharedPreferences prefs = getContext().getSharedPreferences("js_cache_data", Context.MODE_PRIVATE);
			try {
				// Removals are committed together after the loop, so the listed keys are removed
				// in a single commit.
				String[] keys = data.split(",");
				SharedPreferences.Editor editor = prefs.edit();
				for (String key : keys) {
					editor.remove(key);
				}
				editor.commit();
				callbackJS(method, true);
			} catch (Exception e) {
				e.printStackTrace();
				callbackJS(method, false);
			}
		}


		/**
		 * 发送get/post请求
		 * @param method
		 * @param url
		 * @param data
		 * @param callback
		 */
		@JavascriptInterface
		public void requestopenUrlWithNewActivity(String method, String url, String data, String callback) {
			Log.d("RiliWeb", "request " + method + " " + url + " " + data + " " + callback);
			// When r.a is true for the URL, the callback gets an empty string and no request is
			// made; the same check on method falls back to GET.
			if (r.a(url)) {
				callbackJS(callback, "");
				return;
			}
			if (r.a(method)) {
				method = "GET";
			}
			// The serial executor runs these requests one at a time in the order they were
			// submitted, sharing the queue used by addHookWithUrl.
			new HttpRequestTask(this, callback, method, url, data).executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, new String[0]);
		}

		@JavascriptInterface
		public void vipwepay(int order_type_id, String method) {
			PayManager payManager = new PayManager();
			// The order id is passed as its decimal string with 0L as the second argument; storing
			// the callback name afterwards is what lets the later pay-result broadcast reach
			// startPay.
			payManager.startOrderPayment(context, String.valueOf(order_type_id), 0L);
			callbackName = method;
		}

		@JavascriptInterface
		public void vipStatusUpdate() {
			VipPrefs vipPrefs = new VipPrefs(context);
			// Sets the flag through setTimezone(true) and then broadcasts the VIP update action
			// for other components to react to.
			vipPrefs.setTimezone(true);
			context.sendBroadcast(new Intent("coco.action.vip.update"));
		}

		/**
		 * Casts the context to Activity, so this only works when the view was created with an
		 * Activity context; otherwise it throws ClassCastException.
		 */
		@JavascriptInterface
		public void back(){
			((Activity)getContext()).finish();
		}

		@JavascriptInterface
		public void getNotify(){
			// Does nothing for a signed-out user. From API 26 a service started from the
			// background must be started as a foreground service, hence the version split.
			if(Account.hasUserId(getContext())){
				Intent intent = new Intent(getContext(), NotifyService.class);
				intent.setAction("coco.action.GET_NOTIFY");
				if (Build.VERSION.SDK_INT >= 26) {
					getContext().startForegroundService(intent);
				}else {
					getContext().startService(intent);
				}
			}
		}

		@JavascriptInterface
		public boolean openByPackageName(String packageName) {
			PackageManager pkgManager = getContext().getPackageManager();

			// Returns false both when the package is not installed and when it has no launcher
			// activity; a new task is required because the start may come from a non-Activity
			// context.
			boolean isInstalled = AppLauncher.isInstalled(getContext(), packageName);
			if (isInstalled) {
				Intent intent = new Intent();
				intent = pkgManager.getLaunchIntentForPackage(packageName);
				if (intent == null) {
					return false;
				}
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				getContext().startActivity(intent);
				return true;
			} else {
				return false;
			}
		}

		@JavascriptInterface
		public boolean isExistSchedule(String content) {
			LogUtils.print("The isExistent schedule is: " + content);
			CalendarScheduleStore store = new CalendarScheduleStore(getContext());
			Schedule schedule = ScheduleUtils.parseSchedule(content);
			List<Schedule> list = store.findMatchingSchedules(store.getPrimaryCalendarId(), schedule);

			if (list.size() != 0)
				return true;
			else
				return false;
		}

		@JavascriptInterface
		public void openTitleWebView(String url, String title) {
			Intent intent = new Intent(getContext(), HuodongWebView.class);
			if (title != null) {
				intent.putExtra("title", title);
			}
			intent.putExtra("url", url);
			getContext().startActivity(intent);
		}

		@JavascriptInterface
		public void openUrlWithNewActivity(String url, boolean withLoadingDlg){
			LogUtils.print("The onpenUrlWithNewActivity: " + url);
			if (withLoadingDlg==true){
				Intent intent = new Intent(getContext(), HuodongWebView.class);
				intent.putExtra("url", url);
				getContext().startActivity(intent);
			} else {
				Uri uri = Uri.parse(url);
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				getContext().startActivity(intent);
			}
		}

		/**
		 * 触发一个route
		 * route在 com.sollerix.coco.view.webview下定义
		 * 每个route都是一个接口的具体实现 用来分发请求
		 * @param url
		 */
		@JavascriptInterface
		public void route(String url) {
			if (url.startsWith("coco://")) {
				String routerStr = url.substring("coco://".length());
				if (Router.getInstance().routes.get(routerStr) == null) {
					Handler h = new Handler(Looper.getMainLooper());
					h.post(new JsNotExistRunnable(this));
					return;
				}
			}

			Router.getInstance().dispatch(url);
		}

		@JavascriptInterface
		public void addScheduleAlarm(String scheduleId, String localScheduleId){
			// Without a network only a toast is shown. localScheduleId must be a decimal number,
			// or Long.parseLong throws NumberFormatException back into the bridge.
			if(NetworkControl.isNetworkAvailable(getContext())){
				new ScheduleUtils().startSyncTask(getContext(), scheduleId, Long.parseLong(localScheduleId), new StatisticsHandler(this));
			}else{
				Toast.makeText(getContext(), R.string.network_exception, Toast.LENGTH_SHORT).show();
			}
		}

		@JavascriptInterface
		public String getScheduleAlarmStatus(String ids) {
			// Input is a JSON array of ids and output is the subset with an active schedule;
			// ["a","b"] with only b active returns ["b"]. A parse error returns the ids collected
			// so far.
			JSONArray list = new JSONArray();
			try {
				JSONArray array = new JSONArray(ids);
				LinkPrefs alarmPrefs = new LinkPrefs(getContext());
				for (int i = 0; i < array.length(); i++) {
					String string = array.getString(i);
					if (alarmPrefs.hasActiveSchedule(getContext(), string))
						list.put(list.length(), string);
				}
				return list.toString();
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return list.toString();
		}

		@JavascriptInterface
		public String getEncryptHeaders(String url) {
			Log.d("token", url);
			JSONObject res = new JSONObject();
			// Judged by currentUrl, the URL last passed to loadUrl, not by the url argument, which
			// is used only to build the headers.
			Uri uri = Uri.parse(currentUrl);

			AccountManager accountManager = new AccountManager(getContext());
			DeviceManager deviceManager = new DeviceManager(getContext());
			String deviceId = deviceManager.getDeviceId();

			String httpToken = accountManager.getAccount().getHttpToken();
			// "{}" is returned unless the loaded page passes ServerAddress.isOwnPage and r.a is
			// false for the account's HTTP token.
			if (!ServerAddress.isOwnPage(getContext(), uri) || r.a(httpToken)) {
				Log.d("token", "ret: empty");

				return res.toString();
			}

			Map<String,String> h = UrlBuilder.buildEncryptHeaders(url, deviceId, httpToken);
			if (h != null) {
				// Each header is copied on its own; a failing entry is logged and skipped while
				// the rest are still returned.
				for (Map.Entry<String, String> entry: h.entrySet()) {
					try {
						res.put(entry.getKey(), entry.getValue());
					} catch(Exception e) {
						e.printStackTrace();
					}
				}
			}
			Log.d("token", "ret: " + res.length() + " headers");
			return res.toString();
		}

		@JavascriptInterface
		public boolean nativeTenpay(String data, String method) {
			Log.d("PAY", "params : " + data + " " + method);
			PayManager payManager = new PayManager();
			// Returns true as soon as PayManager.pay returns, whatever the payment's outcome.
			payManager.pay(getContext(), data, method);
			return true;
		}

		@JavascriptInterface
		public String getToken() {
			// The token is handed out only when currentUrl passes ServerAddress.isOwnPage; any
			// other page gets an empty string.
			if (!ServerAddress.isOwnPage(getContext(), Uri.parse(currentUrl))) {
				return "";
			}
			String token = new AccountManager(getContext()).getAccount().getHttpToken();
			Log.i("RiliWebJS", "getToken");
			return token;
		}

		@JavascriptInterface
		public String getMac() {
			WifiManager wifi = (WifiManager) getContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
			return wifi.getConnectionInfo().getMacAddress();
		}

		@JavascriptInterface
		public String getLocation() {
			LocationUpdatePrefs prefs = new LocationUpdatePrefs(getContext());
			// Collects the cached location fields into one JSON object; null is returned only if a
			// JSONException is thrown while filling it.
			JSONObject ret = new JSONObject();
			try {
				ret.put("city_name", prefs.getCityName());
				ret.put("province_name", prefs.getProvinceName());
				ret.put("district_name", prefs.getDistrictName());
				ret.put("province_id", prefs.getProvinceId());
				ret.put("location", prefs.getLocation());
				ret.put("district_id", prefs.getDistrictId());
				ret.put("city_code", prefs.getCityCode());
				ret.put("latitude", prefs.getLatitude());
				ret.put("longitude", prefs.getLongitude());
				return ret.toString();
			} catch (JSONException e) {
				e.printStackTrace();
			}

			return null;
		}

		@JavascriptInterface
		public String getLifeInfo() {
			// Uses only the first item of today's summary card, cast to RichInfoItem; an empty
			// list returns "".
			ArrayList<InfoItem> items = InfoListBuilder.getDaySummaryCard(getContext(), Calendar.getInstance());
			if (items.size() > 0) {
				SimpleDateFormat dayFormat = new SimpleDateFormat("M月d日");
				RichInfoItem info = (RichInfoItem)items.get(0);
				JSONObject ret = new JSONObject();

				JSONObject weather = new JSONObject();
				JSONObject huangli = new JSONObject();
				try {
					// Weather fields are filled only when r.a is false for the badge; otherwise
					// "weather" is sent as an empty object.
					if (!r.a(info.getBadge())) {
						weather.put("c", info.getBadge());
						weather.put("region", info.getActionText());
						weather.put("type", info.getCaption());
						weather.put("icon", info.getRank());
						weather.put("date", dayFormat.format(new Date()));
						weather.put("citycode", info.getFooter());
					}
					ret.put("weather", weather);

					// substring(2) drops the first two characters, so a 10-character text gives
					// its last 8; text shorter than two characters throws
					// StringIndexOutOfBoundsException, which the JSONException catch does not
					// handle.
					huangli.put("yi", info.getTimeText().substring(2));
					huangli.put("ji", info.getSubhead().substring(2));

					ret.put("huangli", huangli);

					return ret.toString();
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			return "";
		}

		@JavascriptInterface
		public String getAdkMobInfo() {
			LiebaoAdReporter reporter = new LiebaoAdReporter();
			return reporter.buildParams(getContext());
		}

		@JavascriptInterface
		public void login(String hint) {
			if(!Account.hasUserId(getContext())){
				Intent intent = new Intent(getContext(), LoginPromoteActivity.class);
				if(!r.a(hint)){
					intent.putExtra("hint", hint);
				}
				getContext().startActivity(intent);
			}
		}

		@JavascriptInterface
		public void openTaobaoPage(String url, String params) {
			Log.d("RiliWeb", "openTaobaoPage " + url + " ==> " + params);
			if (url != null && !url.isEmpty()) {
				TaobaoUtils.openTaobao(activity, url);
			}
		}

		@JavascriptInterface
		public void openTaobaoPage(String url, String params, String callback) {
			Log.d("RiliWeb", "openTaobaoPage with callback " + url + " " + params + " " + callback);
			if (url != null && !url.isEmpty()) {
				TaobaoUtils.openTaobao(activity, url);
			}
			callbackJS(callback, true);
		}

		@JavascriptInterface
		public void reload(String callback) {
			Log.d("RiliWeb", "reload");
			// The callback is queued before the reload, so it runs against the page that asked for
			// the reload.
			callbackJS(callback, true);
			post(() -> {
				// Recording the current URL makes canGoBack return false while this page is shown
				// after the reload.
				reloadUrl = getUrl();
				MyWebView.this.reload();
			});
		}

		@JavascriptInterface
		public void reload(String url, String callback) {
			Log.d("RiliWeb", "reload " + url);
			callbackJS(callback, true);
			post(() -> {
				reloadUrl = url;
				// Goes through the loadUrl override, so currentUrl also becomes the new URL and
				// token checks follow the new page.
				loadUrl(url);
			});
		}

		@JavascriptInterface
		public void login(String hint, String callback) {
			if(!Account.hasUserId(getContext())){
				Intent intent = new Intent(getContext(), LoginPromoteActivity.class);
				if(!r.a(hint)){
					intent.putExtra("hint", hint);
				}
				getContext().startActivity(intent);
				callbackName = callback;
			}
		}

		@JavascriptInterface
		public void addHookWithUrl(String url, String id, String callback) {
			if (!r.a(url)) {
				// The fetch runs on the same serial executor as page HTTP requests; when r.a is
				// true for the URL, the callback gets "false" at once.
				new HookFetchTask(this, id, url, callback).executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, new Void[0]);
			} else {
				callbackJS(callback, false);
			}
		}

        @JavascriptInterface
        public void addHooks(String data, String callback) {
            Log.d("RiliWeb", "addHooks " + data + " " + callback);
            try {
                JSONObject json = new JSONObject(data);
                Iterator<?> keyIt = json.keys();
                Boolean res = true;
                // Each key is a hook id and its value the method name. Entries go into the shared
                // list one by one, so an exception midway keeps those already added and reports
                // "false".
                while (keyIt.hasNext()) {
                    String id = (String) keyIt.next();
                    String methodName = json.getString(id);
                    Pair<String, String> item = Pair.create(id, methodName);
                    hooks.add(item);
                }
                callbackJS(callback, res);
            } catch (Exception e) {
                e.printStackTrace();
                callbackJS(callback, false);
            }
        }

		@JavascriptInterface
		public String addSchedule(String json) {
			LogUtils.print("The add schedule is: " + json);
			try {
				String uuid = "";
				CalendarScheduleStore store = new CalendarScheduleStore(getContext());
				JSONObject request = new JSONObject(json);
				Schedule schedule = ScheduleUtils.parseSchedule(request.getString("schedule"));
				schedule.setOwnerId(new AccountManager(getContext()).getAccount().getUserId());
				uuid = UUID.randomUUID().toString();
				schedule.setUuid(uuid);
				long cal_id = store.getPrimaryCalendarId();
				schedule.setCalendarId(cal_id);
				long scheduleId = store.addLocalSchedule(schedule);

				if (scheduleId > 0) {
					schedule.setId(scheduleId);
					if (request.has("alarms")) {
						List<Integer> alarms = new ArrayList<>();
						JSONArray alarmArray = request.getJSONArray("alarms");
						for (int i = 0; i < alarmArray.length(); i++)
							alarms.add(alarmArray.getInt(i));
						new ScheduleUtils().addAlarms(getContext(), alarms, schedule);
					}
					return schedule.getUuid();
				} else {
					return null;
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return null;
		}

		@JavascriptInterface
		public void follow(String params, String uuid) {
			// Inserts the parsed schedule only when a schedule with the given uuid already exists
			// locally, then attaches a single alarm with the value 0. JSON errors are swallowed
			// and nothing is inserted.
			if (params == null || params.equals(""))
				return;
			try {
				JSONObject obj = new JSONObject(params);
				Schedule schedule = ScheduleUtils.parseSchedule(obj.getString("schedule"));
				CalendarScheduleStore calendarStore = new CalendarScheduleStore(getContext());
				Schedule s = calendarStore.getScheduleByUuid(uuid);
				if (s != null) {
					long result = calendarStore.insertSchedule(schedule);
					if (result > 0) {
						List<Integer> alarms = new ArrayList<>();
						alarms.add(0);
						new ScheduleUtils().addAlarms(getContext(), alarms, schedule);
					}
				}
			} catch (JSONException e) {}
		}

		// Runs the named JS callback on the UI thread; empty names are ignored
		final void callbackJS(final String callback, final Object res) {
			// The result is stringified and quoted before the call, so true reaches the page as
			// the string "true": callbackJS("done", true) runs done("true");.
			post(()-> {
				if (!r.a(callback)) {
					evaluateJavascript("javascript:" + callback + "(" + JSONObject.quote(String.valueOf(res)) + ");", s -> {});
				}
			});
		}

	}
}
