/*
 * Holds one user's profile, tokens and linked social-service ids, and moves them between the
 * "account" SharedPreferences file, server JSON replies and static sign-in checks. loadAccount
 * builds an instance from stored keys, updateFromJson overlays a server reply, and
 * saveToPreferences writes the fields back with a synchronous commit. setUserId and setLandray
 * also copy their value into static fields shared by every instance. hasUserId and hasLandray
 * consult those static fields, so any load or set refreshes what the checks see.
 */
package com.sollerix.coco.account;

import android.content.Context;
import android.content.SharedPreferences;

import com.funambol.util.r;
import com.sollerix.coco.utils.LogUtils;

import org.json.JSONObject;

public class Account {
	/**
	 * Process-wide copies of the last landray and user id passed to setLandray or setUserId on any
	 * instance; loadAccount calls both setters, so each load overwrites them.
	 */
	private static String cachedLandray;
	private static long cachedUserId;
	private String authToken;
	private long baidu;
	private String baiduBind;
	private String baiduName;
	private long calendarId;
	private String email;
	private String googlePassword;
	private boolean hasGoogle;
	private String httpsToken;
	private String landray;
	private String nickname;
	private String wallpaperUrl;
	private long qh360;
	private String qh360Name;
	private String qhBind;
	private String qt;
	private String qtBind;
	private String qtName;
	private String qz;
	private String qzBind;
	private String qzName;
	private String qzToken;
	private String screenName;
	private String weiboBind;
	private String weiboId;
	private String weiboToken;
	private String weiboTokenSecret;
	private String weixinId;
	private String weixinName;
	private String accountName;
	private boolean autoReg;
	private String httpToken;
	private long lastSyncTime;
	private String primaryCalendar;
	private String phone;
	private String token;
	private long updateTime;
	private long userId;
	private String uuid;

	/**
	 * Starts with empty strings and zero ids. Fields not assigned here stay null, including email,
	 * weiboId, weiboBind, baiduBind, qhBind, weixinId, weixinName, httpToken, httpsToken and
	 * wallpaperUrl. landray is set to null, while loadAccount defaults it to an empty string.
	 */
	public Account() {
		this.token = "";
		this.nickname = "";
		this.accountName = "";
		this.googlePassword = "";
		this.authToken = "";
		this.uuid = "";
		this.primaryCalendar = "个人日历";
		this.userId = 0;
		this.calendarId = 0;
		this.lastSyncTime = 0;
		this.updateTime = 0;
		this.phone = "";
		this.hasGoogle = false;
		this.landray= null;
		this.autoReg = false;
		this.screenName = "";
		this.weiboToken = "";
		this.weiboTokenSecret = "";
		this.baidu = 0;
		this.baiduName = "";
		this.qh360 = 0;
		this.qh360Name = "";
		this.qt = "";
		this.qtName = "";
		this.qtBind = "";
		this.qz = "";
		this.qzName = "";
		this.qzBind = "";
		this.qzToken = "";
	}

	public void setWeiboBind(String bind){
		this.weiboBind = bind;
	}

	public void setWeiboId(String weiboId){
		this.weiboId = weiboId;
	}

	public String getScreenName(){
		return this.screenName;
	}

	public void setWeiboTokenSecret(String weiboTokenSecret){
		this.weiboTokenSecret = weiboTokenSecret;
	}

	public String getWeiboId(){
		return weiboId;
	}

	public String getWeiboToken(){
		return weiboToken;
	}

	public String getWeiboTokenSecret(){
		return weiboTokenSecret;
	}

	public boolean isAutoReg() {
		return autoReg;
	}

	public boolean isHasGoogle() {
		return hasGoogle;
	}

	public void setAutoReg(boolean autoReg) {
		this.autoReg = autoReg;
	}

	public void setHasGoogle(boolean hasGoogle) {
		this.hasGoogle = hasGoogle;
	}

	public String getBaiduName() {
		return baiduName;
	}

	public void setUpdateTime(long updateTime) {
		this.updateTime = updateTime;
	}

	public long getBaidu() {
		return this.baidu;
	}

	public void setEmail(String email){
		this.email = email;
	}

	public void setGooglePassword(String googlePassword){
		this.googlePassword = googlePassword;
	}

	public String getEmail(){
		return email;
	}

	public String getGooglePassword(){
		return googlePassword;
	}

	public String getHttpToken(){
		return httpToken;
	}

	/** The address of the account's wallpaper; empty while none is set. */
	public String getWallpaperUrl() {
		return wallpaperUrl;
	}

	public void setNickname(String nickname){
		this.nickname = nickname;
	}

	public void setPhone(String phone){
		this.phone = phone;
	}

	public String getPhone(){
		return this.phone;
	}

	public void setQh360Name(String name){
		this.qh360Name = name;
	}

	public long getQh360(){
		return this.qh360;
	}

	public String getQh360Name(){
		return this.qh360Name;
	}

	public String getQt(){
		return this.qt;
	}

	public String getQtBind(){
		return this.qtBind;
	}

	public String getQtName(){
		return this.qtName;
	}

	public void setQz(String qz){
		this.qz = qz;
	}

	public void setQzToken(String token){
		this.qzToken = token;
	}

	public void setToken(String s) {
		this.token = s;
	}

	public String getQzToken() {
		return this.qzToken;
	}

	public String getToken(){
		return this.token;
	}

	public long getUserId(){
		return this.userId;
	}

	public void setScreenName(String screenName){
		this.screenName = screenName;
	}

	public String getWeixinId(){
		return this.weixinId;
	}

	public String getWeixinName(){
		return this.weixinName;
	}

	public void setWeiboToken(String token){
		this.weiboToken = token;
	}

	public String getWeiboBind(){
		return weiboBind;
	}

	public void setBaidu(long baidu) {
		this.baidu = baidu;
	}

	public String getAuthToken() {
		return authToken;
	}

	public void setBaiduName(String name){
		this.baiduName = name;
	}

	public String getBaiduBind(){
		return baiduBind;
	}

	/**
	 * Also refreshes the shared cachedUserId, so hasUserId reflects the last id set on any
	 * instance, not only this one.
	 */
	public void setUserId(long userId) {
		cachedUserId = userId;
		this.userId = userId;
	}

	public long getCalendarId() {
		return this.calendarId;
	}

	public String getPrimaryCalendar() {
		return this.primaryCalendar;
	}

	public void setHttpToken(String token){
		this.httpToken = token;
	}

	public void setHttpsToken(String token){
		this.httpsToken = token;
	}

	/**
	 * Also refreshes the shared cachedLandray that hasLandray tests.
	 */
	public void setLandray(String landray){
		cachedLandray = landray;
		this.landray = landray;
	}

	public String getLandray(){
		return this.landray;
	}

	public String getNickname() {
		return nickname;
	}

	public void setQhBind(String qhBind){
		this.qhBind = qhBind;
	}

	public String getQhBind(){
		return qhBind;
	}

	public void setQt(String qt){
		this.qt = qt;
	}

	public void setQtBind(String qtBind){
		this.qtBind = qtBind;
	}

	public void setQtName(String qtName){
		this.qtName = qtName;
	}

	public void setQzBind(String bind){
		this.qzBind = bind;
	}

	public void setQzName(String name){
		this.qzName = name;
	}

	public String getQzBind(){
		return qzBind;
	}

	public String getQzName(){
		return qzName;
	}

	public String getQz(){
		return qz;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	public void setWeixinId(String id){
		this.weixinId = id;
	}

	public void setWeixinName(String name){
		this.weixinName = name;
	}

	public String getUuid() {
		return this.uuid;
	}

	public String getAccountName() {
		return this.accountName;
	}

	public void setAuthToken(String authToken) {
		this.authToken = authToken;
	}

	public void setQh360(long qh360){
		this.qh360 = qh360;
	}

	public void setBaiduBind(String baiduBind){
		this.baiduBind = baiduBind;
	}

	/**
	 * Loading the account through AccountManager already runs setUserId, so cachedUserId holds the
	 * stored id by the time it is tested. Only a positive id counts, so the default 0 means no
	 * signed-in user. Example: a stored userid of 52 gives true, while the blank account that
	 * logout saves gives false.
	 */
	public static boolean hasUserId(Context context){
		Account account = new AccountManager(context).getAccount();
		if (cachedUserId == 0)
			cachedUserId = account.getUserId();
		return cachedUserId > 0;
	}

	/**
	 * As in hasUserId, loading the account on the first line runs setLandray and refreshes
	 * cachedLandray before r.a is applied; the answer is the negation of r.a on the cached value.
	 */
	public static boolean hasLandray(Context context){
		Account account = new AccountManager(context).getAccount();
		if (r.a(cachedLandray))
			cachedLandray = account.getLandray();
		return !r.a(cachedLandray);
	}

	/**
	 * An enterprise (landray) account sees no ads; VIP ad removal is checked apart, through
	 * VipPrefs.
	 */
	public static boolean isAdFree(Context context){
		return hasLandray(context);
	}

	/**
	 * Gives the same answer as isAdFree, isWorkspaceUser and isEnterpriseMode, since all four
	 * return hasLandray; each call reloads the account from preferences.
	 */
	public static boolean shouldHideAds(Context context){
		return hasLandray(context);
	}

	/**
	 * True for a user signed in through an enterprise (landray) account.
	 */
	public static boolean isWorkspaceUser(Context context){
		return hasLandray(context);
	}

	public static boolean isEnterpriseMode(Context context){
		return hasLandray(context);
	}

	/**
	 * The Google calendar shows only for an account linked to Google.
	 */
	public boolean isGoogleCalendarShown(){
		return hasGoogle;
	}

	public void setAccountName(String account) {
		this.accountName = account;
	}

	public void setCalendarId(long calendarId) {
		this.calendarId = calendarId;
	}

	public void setPrimaryCalendar(String primaryCalendar) {
		this.primaryCalendar = primaryCalendar;
	}

	/**
	 * A null context yields the constructor's defaults without reading storage. Otherwise each
	 * field comes from its key in "account", with fallbacks that differ by service: the weibo,
	 * baidu and 360 bind flags default to "0", while the qt and qz binds default to an empty
	 * string. MODE_MULTI_PROCESS makes the file be checked for changes made by other processes.
	 */
	public static Account loadAccount(Context context){
		Account account = new Account();
		if (context != null){
			SharedPreferences sharedPref = context.getSharedPreferences("account",
					Context.MODE_MULTI_PROCESS);
			account.setNickname(sharedPref.getString("nickname", ""));
			// wallpaperUrl has no setter, so it is assigned directly.
			account.wallpaperUrl = sharedPref.getString("wallpaper_url", "");
			account.setAccountName(sharedPref.getString("name", ""));
			account.setGooglePassword(sharedPref.getString("google_password",""));
			// Goes through setUserId rather than a plain field write, so this load also updates
			// the static cachedUserId; setLandray below does the same for cachedLandray.
			account.setUserId(sharedPref.getLong("userid", 0L));
			account.setUuid(sharedPref.getString("uuid", ""));
			account.setCalendarId(sharedPref.getLong("calendar", 0L));
			account.setUpdateTime(sharedPref.getLong("update_time", 0L));
			account.setAuthToken(sharedPref.getString("authToken", ""));
			account.setPrimaryCalendar(sharedPref.getString("primary_calendar", "个人日历"));
			account.setHasGoogle(sharedPref.getBoolean("has_google", false));
			account.setLandray(sharedPref.getString("is_landray",""));
			account.setEmail(sharedPref.getString("email",""));

			account.setWeixinId(sharedPref.getString("weixin_id",""));
			account.setWeixinName(sharedPref.getString("weixin_name",""));

			account.setScreenName(sharedPref.getString("screen_name",""));
			account.setWeiboId(sharedPref.getString("weibo_id",""));
			account.setWeiboToken(sharedPref.getString("weibo_token",""));
			account.setWeiboTokenSecret(sharedPref.getString("weibo_token_secret",""));
			account.setWeiboBind(sharedPref.getString("weibobind","0"));

			account.setBaiduName(sharedPref.getString("baiduName",""));
			account.setBaidu(sharedPref.getLong("baidu",0));
			account.setBaiduBind(sharedPref.getString("baidubind","0"));

			account.setQh360(sharedPref.getLong("qh360", 0L));
			account.setQh360Name(sharedPref.getString("qh360Name",""));
			account.setQhBind(sharedPref.getString("qhbind","0"));

			account.setQt(sharedPref.getString("qt",""));
			account.setQtBind(sharedPref.getString("qtbind",""));
			account.setQtName(sharedPref.getString("qtname",""));

			account.setQz(sharedPref.getString("qz",""));
			account.setQzBind(sharedPref.getString("qzbind",""));
			account.setQzName(sharedPref.getString("qzname", ""));
			account.setQzToken(sharedPref.getString("qztoken", ""));

			account.setAutoReg(sharedPref.getBoolean("autoReg", false));
			account.setPhone(sharedPref.getString("phone",""));
			account.setToken(sharedPref.getString("token",""));
			account.setHttpToken(sharedPref.getString("http_token",""));
			account.setHttpsToken(sharedPref.getString("https_token",""));
		}
		return account;
	}

	/**
	 * Overlays a server reply onto this instance and returns false only when an exception is
	 * thrown. Setters that ran before the failure stay applied, so a false result can leave a
	 * partly updated account. hasGoogle falls back to false when the key is absent.
	 */
	public boolean updateFromJson(JSONObject json){
		try{
			setHasGoogle(json.optBoolean("hasGoogle", false));
			// An explicit JSON null becomes an empty string before optString is reached; a missing
			// key also gives an empty string.
			setLandray(json.isNull("landray") ? "" : json.optString("landray", ""));
			if (json.has("cellphone") && !json.isNull("cellphone"))
				setPhone(json.getString("cellphone"));
			if (json.has("nick") && !json.isNull("nick"))
				setNickname(json.getString("nick"));
			// Each linked service follows one pattern: a present, non-null id is copied together
			// with whichever optional fields appear, while an absent or null id clears the id and
			// sets the bind flag to "0". Example: a reply without "qqzone" leaves qz empty and
			// qzBind "0", whatever was loaded before.
			if (json.has("weibo") && !json.isNull("weibo")){
				String weiboId = json.getString("weibo");
				setWeiboId(weiboId);
				// Screen name, tokens and bind are copied only for a non-empty weibo id, so an
				// empty id keeps the values previously loaded for them.
				if (weiboId.length() > 0)
				{
					if (json.has("weiboScreenName"))
						setScreenName(json.getString("weiboScreenName"));
					if (json.has("weiboToken"))
						setWeiboToken(json.getString("weiboToken"));
					if (json.has("weiboTokenSecret"))
						setWeiboTokenSecret(json.getString("weiboTokenSecret"));
					if (json.has("bind"))
						setWeiboBind(json.getString("bind"));
				}

			}else{
				this.setWeiboId("");
				this.setWeiboBind("0");
			}
			if (json.has("weixin") && !json.isNull("weixin")){
				setWeixinId(json.getString("weixin"));
				if (json.has("weixinName"))
					setWeixinName(json.getString("weixinName"));
			}else{
				// Only the id is cleared for weixin; weixinName keeps its earlier value, and this
				// service has no bind flag to reset.
				this.setWeixinId("");
			}
			if (json.has("qqweibo") && !json.isNull("qqweibo")){
				setQt(json.getString("qqweibo"));
				if (json.has("qqweiboName"))
					setQtName(json.getString("qqweiboName"));
				if (json.has("qqweiboBind"))
					setQtBind(json.getString("qqweiboBind"));
			}else{
				this.setQt("");
				this.setQtBind("0");
			}
			if (json.has("qqzone") && !json.isNull("qqzone")){
				setQz(json.getString("qqzone"));
				if (json.has("qqzoneToken"))
					setQzToken(json.getString("qqzoneToken"));
				if (json.has("qqzoneName"))
					setQzName(json.getString("qqzoneName"));
				if (json.has("qqzoneBind"))
					setQzBind(json.getString("qqzoneBind"));
			}else{
				this.setQz("");
				this.setQzBind("0");
			}
		}catch (Exception ex){
			return false;
		}
		return true;
	}

	/**
	 * Writes every persisted field through one editor and returns commit's result, which blocks
	 * until written and is false when the write fails. update_time is stamped with the current
	 * clock, not taken from the updateTime field. A null field, such as those a fresh Account
	 * leaves unset, goes through putString as null. SharedPreferences treats that as removing the
	 * key, so the next loadAccount falls back to its defaults.
	 */
	public boolean saveToPreferences(Context context) {
		SharedPreferences.Editor edit = context.getSharedPreferences("account", Context.MODE_MULTI_PROCESS).edit();
		edit.putString("name", getAccountName());
		LogUtils.log("save ", "this.getAccountName() " + this.getAccountName());
		edit.putString("google_password", getGooglePassword());
		edit.putString("uuid", getUuid());
		edit.putLong("calendar", getCalendarId());
		edit.putLong("userid", getUserId());
		edit.putLong("update_time", System.currentTimeMillis());
		edit.putString("authToken", getAuthToken());
		edit.putString("primary_calendar", getPrimaryCalendar());
		edit.putBoolean("has_google", isHasGoogle());
		// The landray value is kept under "is_landray", the key loadAccount reads back.
		edit.putString("is_landray", getLandray());

		//微信
		edit.putString("weixin_id", getWeixinId());
		edit.putString("weixin_name", getWeixinName());

		//微博
		edit.putString("weibo_id", getWeiboId());
		edit.putString("screen_name", getScreenName());
		edit.putString("weibo_token", getWeiboToken());
		edit.putString("weibo_token_secret", getWeiboTokenSecret());
		edit.putString("weibobind", getWeiboBind());

		//百度
		edit.putString("baiduName", getBaiduName());
		edit.putLong("baidu", getBaidu());
		edit.putString("baidubind", getBaiduBind());

		//奇虎360
		edit.putLong("qh360", getQh360());
		edit.putString("qh360Name", getQh360Name());
		edit.putString("qhbind", getQhBind());

		edit.putString("qt", getQt());
		edit.putString("qtbind", getQtBind());
		edit.putString("qtname", getQtName());

		edit.putString("qz", getQz());
		edit.putString("qzbind", getQzBind());
		edit.putString("qzname", getQzName());
		edit.putString("qztoken", getQzToken());
		edit.putString("email", getEmail());
		edit.putString("phone", getPhone());
		edit.putBoolean("autoReg", isAutoReg());
		edit.putString("nickname", nickname);
		edit.putString("token", token);
		edit.putString("http_token", httpToken);
		edit.putString("https_token", httpsToken);
		return edit.commit();
	}

	/**
	 * Static, so the stored value can be read without loading a whole Account; returns null when
	 * the "password" key is absent.
	 */
	public static String getSavedPassword(Context context){
		SharedPreferences sharedPref = context.getSharedPreferences("account",Context.MODE_MULTI_PROCESS);
		return sharedPref.getString("password", null);
	}
}
