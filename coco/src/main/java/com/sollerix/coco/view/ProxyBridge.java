/*
 * Exposes native features to the JavaScript running in a MyWebView, with each public method
 * callable from the page. Credential methods parse the view's currentUrl and check
 * ServerAddress.isOwnPage, returning empty results to other pages. Sharing and navigation methods
 * pack page-supplied values into intents for app activities or other apps. Schedule methods parse
 * page JSON into Schedule objects and store them through ScheduleDao and ScheduleUtils. Failures
 * usually reach the page as an empty string, "{}", "[]" or null, or reach the user as a toast,
 * rather than as thrown exceptions.
 */
package com.sollerix.coco.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import com.sollerix.android.calendar365.calendar.Schedule;
import com.sollerix.android.calendar365.calendar.ScheduleDao;
import com.sollerix.android.calendar365.calendar.ScheduleUtils;
import com.sollerix.coco.CommentActivity;
import com.sollerix.coco.R;
import com.sollerix.coco.account.AccountManager;
import com.sollerix.coco.preferences.LinkPrefs;
import com.sollerix.coco.data.DeviceInfo;
import com.sollerix.coco.preferences.LocationUpdatePrefs;
import com.sollerix.coco.pay.PayManager;
import com.sollerix.coco.schedule.HuodongWebView;
import com.sollerix.coco.share.ShareActivity;
import com.sollerix.coco.utils.EncryptUtils;
import com.sollerix.coco.utils.NetworkUtils;
import com.sollerix.coco.utils.PackageUtils;
import com.sollerix.coco.utils.ServerAddress;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProxyBridge {
	/**
	 * The shared view supplies both the URL checked by the credential methods and the context used
	 * for every call.
	 */
	final MyWebView webView;
	
	public ProxyBridge(MyWebView webView) {
		this.webView = webView;
	}

	@JavascriptInterface
	public boolean nativeTenpay(String mOrder, String provider){
		Log.d("PAY","params : " + mOrder + " " + provider);
		PayManager wx = new PayManager();
		// Returns true as soon as the pay call returns, so the result says nothing about whether
		// payment succeeded.
		wx.pay(webView.getContext(), mOrder, provider);
		return true;
	}
	
	@JavascriptInterface
	public long getUserId(){
		Uri uri = Uri.parse(webView.currentUrl);
		AccountManager am = new AccountManager(webView.getContext());
		return am.getAccount().getUserId();
	}
	
	@JavascriptInterface
	public String getToken(){
		Uri uri = Uri.parse(webView.currentUrl);
		// A page outside the app's own addresses gets an empty string instead of the account
		// token.
		if(!ServerAddress.isOwnPage(webView.getContext(), uri)){
			return "";
		}
		AccountManager am = new AccountManager(webView.getContext());
		return am.getAccount().getToken();
	}
	
	@JavascriptInterface
	public String getEncryptHeaders(String token){
		Log.d("token","getEncryptHeaders");
		JSONObject headers = new JSONObject();
		Uri uri = Uri.parse(webView.currentUrl);
		AccountManager am = new AccountManager(webView.getContext());
		DeviceInfo di = new DeviceInfo(webView.getContext());
		String did = di.getDeviceId();
		String auto = am.getAccount().getAuthToken();
		// Returns the empty object "{}" when the page is not the app's own, or when
		// com.funambol.util.v.a holds for the auth token.
		if(!ServerAddress.isOwnPage(webView.getContext(), uri) || com.funambol.util.v.a(auto)){
			Log.d("token","ret: " + headers.length() + " headers");
			return headers.toString();
		}
		// The header map combines the page-supplied token, the device id and the account auth
		// token. A null map yields "{}".
		Map<String,String> header = EncryptUtils.buildHeaders(token, did, auto);
		if(header != null){
			for(Map.Entry<String,String> e:header.entrySet()){
				try {
					headers.put(e.getKey(),e.getValue());
				} catch (Exception e1) {
					// A key that fails to copy is logged and skipped, so the JSON may hold fewer
					// entries than the map.
					e1.printStackTrace();
				}
			}
		}
		Log.d("token","ret: " + headers.length() + " headers");
		return headers.toString();
	}

	@JavascriptInterface
	public String getCocoUA() {
		return NetworkUtils.getUserAgent(webView.getContext());
	}

	@JavascriptInterface
	public String getMac() {
		WifiManager wifi = (WifiManager) webView.getContext()
				.getSystemService(Context.WIFI_SERVICE);
		WifiInfo info = wifi.getConnectionInfo();
		// 获得MAC地址
		return info.getMacAddress();
	}
	
	/**
	 * 统一的分享入口
	 */
	@JavascriptInterface
	public void share(String obj){
		Intent intent = new Intent();
		try {
			// Every field is optional. "image" is forwarded as the extra "web_image" and "head" as
			// "header". Malformed JSON or a failed activity start shows a failure toast instead.
			JSONObject jObj = new JSONObject(obj);
			if(jObj.has("title"))
				intent.putExtra("title",jObj.getString("title"));
			if(jObj.has("content"))
				intent.putExtra("content",jObj.getString("content"));
			if(jObj.has("link"))
				intent.putExtra("link",jObj.getString("link"));
			if(jObj.has("image"))
				intent.putExtra("web_image",jObj.getString("image"));
			if(jObj.has("isEvent"))
				intent.putExtra("isEvent",jObj.getBoolean("isEvent"));
			if(jObj.has("head"))
				intent.putExtra("header",jObj.getString("head"));
			intent.setClass(webView.getContext(), ShareActivity.class);
			webView.getContext().startActivity(intent);
		}catch (Exception e) {
			Toast.makeText(webView.getContext(), "分享失败！", Toast.LENGTH_SHORT).show();
		}	
	}
	
	/**
	 * 分享到指定的平台
	 */
	@JavascriptInterface
	public void shareTo(String obj,String channel){
		Intent intent = new Intent();
		try {
			JSONObject jObj = new JSONObject(obj);
			// The channel is resolved by ShareActivity.parseChannel before any field is read.
			// Unlike share, "head" is not forwarded here.
			intent.putExtra("channel",ShareActivity.parseChannel(channel));
			if(jObj.has("title"))
				intent.putExtra("title",jObj.getString("title"));
			if(jObj.has("content"))
				intent.putExtra("content",jObj.getString("content"));
			if(jObj.has("link"))
				intent.putExtra("link",jObj.getString("link"));
			if(jObj.has("image"))
				intent.putExtra("web_image",jObj.getString("image"));
			if(jObj.has("isEvent"))
				intent.putExtra("isEvent",jObj.getBoolean("isEvent"));
			intent.setClass(webView.getContext(), ShareActivity.class);
			webView.getContext().startActivity(intent);
		}catch (Exception e) {
			Toast.makeText(webView.getContext(), "分享失败！", Toast.LENGTH_SHORT).show();
		}	
	}
	
	/**
	 * 添加关注
	 */
	@JavascriptInterface
	public void follow(String obj,String token){
		// Null or empty input is ignored without touching the database.
		if(obj == null || obj.equals("")){
			return;
		}
		try {
			JSONObject jObject = new JSONObject(obj);
			// The page JSON must hold a "schedule" string. A missing key throws JSONException,
			// which is swallowed below.
			Schedule s = ScheduleUtils.parseSchedule(jObject.getString("schedule"));
			ScheduleDao dao = new ScheduleDao(webView.getContext());
			// The followed copy is only inserted when the DAO already has a schedule for this
			// token. Otherwise the call silently does nothing.
			if(dao.getByToken(token) == null){
				return;
			}
			long id = dao.insertFollowed(s);
			if(id > 0){
				List<Integer> list = new ArrayList<Integer>();
				// A followed schedule gets exactly one alarm entry, 0.
				list.add(0);
				new ScheduleUtils().addAlarms(webView.getContext(), list, s);
			}
		} catch (JSONException e) {
			return;
		}
	}
	
	/**
	 * 打开页面
	 */
	@JavascriptInterface
	public void openTitleWebView(String url,String title){
		Intent intent = new Intent(webView.getContext(),HuodongWebView.class);
		if(title != null)
			intent.putExtra("title", title);
		// The URL is passed on even when null, while the title extra is added only when present.
		intent.putExtra("url",url);
		webView.getContext().startActivity(intent);
	}
	
	@JavascriptInterface
	public void openComment(long uid,String sid){
		Intent intent = new Intent();
		intent.setClass(webView.getContext(),CommentActivity.class);
		intent.putExtra("url", "http://www.webapp-host.example/webapp/main/comment.html?");
		intent.putExtra("cid",uid);
		intent.putExtra("sid",sid);
		webView.getContext().startActivity(intent);
	}
	
	@JavascriptInterface
	public void back(){
		((Activity)webView.getContext()).finish();
	}
	
	@JavascriptInterface
	public boolean openByPackageName(String packageName){
		PackageManager packageManager = webView.getContext().getPackageManager();
		boolean openFlag = false;
		// Returns true only when the package is installed and has a launch intent. The intent gets
		// FLAG_ACTIVITY_NEW_TASK before it is started.
		if(PackageUtils.isAppInstalled(webView.getContext(), packageName)){
			@SuppressWarnings("unused")
			Intent appIntent = new Intent();
			// 打开当前应用程序互动的页面
			appIntent = packageManager.getLaunchIntentForPackage(packageName);
			if(appIntent != null){
				// 打开新的应用程序
				appIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				webView.getContext().startActivity(appIntent);
				openFlag = true;
			}
		}else{
			openFlag = false;
		}
		return openFlag;
	}
	
	@JavascriptInterface
	public void howToBack(String url){
		// Stores the URL on the view, where getBackUrl returns it.
		webView.setBackUrl(url);
	}
	
	@JavascriptInterface
	public String getScheduleAlarmStatus(String uuids){
		JSONArray array = new JSONArray();
		try {
			JSONArray ids = new JSONArray(uuids);
			LinkPrefs dao = new LinkPrefs(webView.getContext());
			for(int i = 0; i < ids.length() ; i++){
				String uuid = ids.getString(i);
				boolean hasAlarm = dao.hasActiveSchedule(webView.getContext(), uuid);
				if(hasAlarm){
					// Putting at index length() appends to the end of the array.
					array.put(array.length(), uuid);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return array.toString();
	}
	
	@JavascriptInterface
	public void addScheduleAlarm(String uuid,String time){
		if(NetworkUtils.isNetworkAvailable(webView.getContext())){
			// time must parse as a decimal long. Other text throws NumberFormatException out of
			// this method, since it is not caught here.
			new ScheduleUtils().startSyncTask(webView.getContext(), uuid, Long.valueOf(time), new AlarmCallback(this));
		}else{
			Toast.makeText(webView.getContext(), R.string.msg_network_disconnected, Toast.LENGTH_SHORT).show();
		}
	}
	
	@JavascriptInterface
	public String addSchedule(String obj){
		// Stays null unless the insert succeeds, so the page receives null on bad JSON or a failed
		// insert.
		String uuid = null;
		try {
			ScheduleDao dao = new ScheduleDao(
					webView.getContext());
			JSONObject jObject = new JSONObject(obj);
			Schedule schedule = ScheduleUtils.parseSchedule(jObject.getString("schedule"));
			AccountManager am = new AccountManager(webView.getContext());
			// Owner, a fresh random UUID and the default calendar are set before insert, so the
			// page never chooses the identifier.
			schedule.setOwnerId(am.getAccount().getUserId());
			schedule.setUuid(UUID.randomUUID().toString());
			schedule.setCalendarId(dao.getDefaultCalendarId());
			long id = dao.insert(schedule);
			if(id > 0){
				schedule.setId(id);
				// "alarms" is an optional array of integers, passed unchanged to addAlarms for the
				// saved schedule.
				if(jObject.has("alarms")){
					List<Integer> list = new ArrayList<Integer>();
					JSONArray alarms = jObject.getJSONArray("alarms");
					for(int i = 0 ;i < alarms.length() ; i++){
						list.add(alarms.getInt(i));
					}
					new ScheduleUtils().addAlarms(webView.getContext(), list, schedule);
				}
				// The page can later pass this UUID to getScheduleAlarmStatus.
				uuid = schedule.getUuid();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return uuid;
	}
	
	@JavascriptInterface
	public String getLocation(){
		LocationUpdatePrefs ls = new LocationUpdatePrefs(webView.getContext());
		JSONObject retObj = new JSONObject();
		// Stays null if any put fails, so the page gets either all nine location fields or
		// nothing.
		String ret = null;
		try {
			retObj.put("city_name", ls.getCityName());
			retObj.put("province_name", ls.getProvinceName());
			retObj.put("district_name", ls.getDistrictName());
			retObj.put("province_id", ls.getProvinceId());
			retObj.put("location", ls.getLocation());
			retObj.put("district_id", ls.getDistrictId());
			retObj.put("city_code", ls.getCityCode());
			retObj.put("latitude", ls.getLatitude());
			retObj.put("longitude", ls.getLongitude());
			ret = retObj.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return ret;
	}
	
	@JavascriptInterface
	public void getNotify(){
		// Starts a service by its action string alone. The intent carries no extras.
		Intent intent = new Intent("coco.action.GET_NOTIFY");
		webView.getContext().startService(intent);
	}
}
