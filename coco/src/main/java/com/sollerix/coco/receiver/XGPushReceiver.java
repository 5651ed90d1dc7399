/*
 * Handles the Tencent XG push callbacks. After a successful registration it may upload the device
 * token and then sets two tags. Each incoming text message may start NotifyService and may be
 * consumed by control fields in its JSON custom content. Otherwise the message goes to
 * showMessageNotification, which reads msgType from the same JSON. That value decides what a tap
 * opens, or whether the message only refreshes or removes pending items and shows nothing.
 * Group-join messages get a custom layout with buttons and their own notification id, which
 * cancelGroupMessageNotification removes.
 */
package com.sollerix.coco.receiver;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.funambol.util.r;
import com.tencent.android.tpush.XGPushBaseReceiver;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushManager;
import com.tencent.android.tpush.XGPushRegisterResult;
import com.tencent.android.tpush.XGPushShowedResult;
import com.tencent.android.tpush.XGPushTextMessage;
import com.umeng.analytics.MobclickAgent;
import com.sollerix.android.calendar365.messagebox.messagelist.MessageListActivity;
import com.sollerix.coco.MainTab;
import com.sollerix.coco.R;
import com.sollerix.coco.account.AccountManager;
import com.sollerix.coco.account.Account;
import com.sollerix.coco.client.SyncStatus;
import com.sollerix.coco.push.TokenUploader;
import com.sollerix.coco.manager.DateUtil;
import com.sollerix.coco.mvp.personal.pendinglist.Pending;
import com.sollerix.coco.mvp.personal.pendinglist.PendingRepository;
import com.sollerix.coco.mvp.personal.pendinglist.PendingContract;
import com.sollerix.coco.preferences.PendingPrefs;
import com.sollerix.coco.schedule.HuodongWebView;
import com.sollerix.coco.services.NotifyService;
import com.sollerix.coco.stat.EventLogger;
import com.sollerix.coco.utils.AppLog;
import com.sollerix.coco.utils.NotificationChannels;

import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

public class XGPushReceiver extends XGPushBaseReceiver {


	@Override
	public void onRegisterResult(Context context, int errorCode, XGPushRegisterResult message) {
		// 到自己的服务器绑定信鸽token
		if(context!=null){
			AppLog.log("The on xg register result: " + errorCode);
			// Only errorCode 0 counts as success; any other code is only logged.
			if(errorCode==0){
				
				AccountManager accountManager = new AccountManager(context);
				long currentAccountId = accountManager.getAccount().getUserId();
				SyncStatus clientStatus = new SyncStatus(context);
				long lastAccountId = clientStatus.getLastAccountId();
				// The token is uploaded only when the stored last account id differs from the
				// current user's id; when they match, nothing is sent.
				if(lastAccountId != currentAccountId){
					TokenUploader uploader = new TokenUploader(context.getApplicationContext());
					String deviceToken = message.getToken();
					uploader.uploadTokens(new String[]{deviceToken});
				}
				
				// Both tags are set after every successful registration, whether or not the token
				// was uploaded.
				XGPushManager.setTag(context, "v7.3.8");
				XGPushManager.setTag(context, "sua2");
			}
		}
	}

	/**
	 * This callback and the tag, click and show callbacks below take no action.
	 */
	@Override
	public void onUnregisterResult(Context context, int errorCode) {

	}

	@Override
	public void onSetTagResult(Context context, int errorCode, String tagName) {

	}

	@Override
	public void onDeleteTagResult(Context context, int errorCode, String tagName) {

	}

	@Override
	public void onTextMessage(Context context, XGPushTextMessage message) {
		// NotifyService starts only when a user id exists. From Android O it must go through
		// startForegroundService, because background service starts are restricted there.
		if (Account.hasUserId(context)) {
			Intent newIntent = new Intent(context, NotifyService.class);
			newIntent.setAction("coco.action.GET_NOTIFY");
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
				context.startForegroundService(newIntent);
			} else {
				context.startService(newIntent);
			}
		}

		AppLog.log("The xg receive is: " + message.getTitle() + " " + message.getCustomContent() + " " + message.getContent());
		String customContent = message.getCustomContent();
		// Malformed JSON, or a stats value that is not an int, is swallowed by the catch, and the
		// message is still shown.
		if (customContent != null&&!customContent.equals("")){
			try {
				JSONObject json = new JSONObject(customContent);
				// stats equal to 1 together with a mid logs a push_message analytics event
				// labelled with the mid, and the message still goes on to the notification.
				if (json.has("stats") && json.getInt("stats")==1 && json.has("mid")){
					MobclickAgent.onEvent(context, "push_message", String.valueOf(json.getInt("mid")));
				}else{
					// Control message t=24 turns on statistics logging and enables the
					// StatReceiver component. It then returns, so no notification is shown.
					// DONT_KILL_APP keeps the process alive across the component change.
					if(json.optInt("t")==24) {
						EventLogger.setStatEnabled(context, true);
						ComponentName receiver = new ComponentName(context, StatReceiver.class);
						PackageManager pm = context.getPackageManager();
						pm.setComponentEnabledSetting(receiver,
								PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
								PackageManager.DONT_KILL_APP);
						return;
					}
				}
			}catch (Exception e){

			}
		}

		showMessageNotification(context, message.getTitle(), message.getContent(), message.getCustomContent());
	}

	@Override
	public void onNotifactionClickedResult(Context context, XGPushClickedResult result) {

	}

	@Override
	public void onNotifactionShowedResult(Context context, XGPushShowedResult result) {

	}

	private void showMessageNotification(final Context context,String title,String content,String customContent){
		NotificationManagerCompat mNotificationManagerCompat = NotificationManagerCompat.from(context);

		// MainTab is the fallback target. It stays in place when customContent is null or not
		// valid JSON, because the JSONException skips the switch.
		Intent launchIntent = new Intent(context,MainTab.class);
		boolean isGroupMsg = false;
		long mid = 0;
		try {
			JSONObject jsonObject = new JSONObject(customContent == null ? "" : customContent);
			// A missing msgType reads as 0 and lands in the default case, which also opens
			// MainTab.
			int msgType = jsonObject.optInt("msgType");
			switch (msgType){
				case 1:
				case 2:
					launchIntent = new Intent(context, MessageListActivity.class);
					// Only type 101 marks a group-join message; its mid is later put on the agree
					// button's intent.
					if(jsonObject.has("type") && jsonObject.optInt("type") == 101){
						isGroupMsg = true;
						mid = jsonObject.optLong("mid");
					}
					break;
				case 901: {
					String url = jsonObject.optString("url");
					// When r.a(url) is true, the MainTab intent is kept.
					if (!r.a(url)) {
						launchIntent = new Intent();
						int openWith = jsonObject.optInt("open_with");
						// open_with 1 loads the url in the in-app HuodongWebView; any other value
						// hands the Uri to whatever app handles ACTION_VIEW.
						if (openWith == 1) {
							launchIntent.setClass(context, HuodongWebView.class);
							launchIntent.putExtra("url", url);
						} else {
							launchIntent.setAction(Intent.ACTION_VIEW);
							launchIntent.setData(Uri.parse(url));
						}
					}
					break;
				}
				case 331: {
					String action = jsonObject.optString("action");
					if (!r.a(action)) {
						// Action n reloads pending items and broadcasts the change once loading
						// succeeds. It then opens the url in HuodongWebView with a fixed title and
						// a from_push_pending marker.
						if (action.equalsIgnoreCase("n")) {
							PendingRepository manager = new PendingRepository(context);
							manager.loadPending(new PendingContract.PendingCallback() {
								@Override
								public void onSuccess(ArrayList<Pending> data) {
									Intent intent = new Intent("coco_action_pending_change");
									// setPackage limits the broadcast to this app's own receivers.
									intent.setPackage(context.getPackageName());
									context.sendBroadcast(intent);
								}

								@Override
								public void onError(String errMsg) {
								}
							});
							String url = jsonObject.optString("url");

							launchIntent = new Intent();
							launchIntent.setClass(context, HuodongWebView.class);
							launchIntent.putExtra("url", url);
							launchIntent.putExtra("title", "企业待办详情");

							launchIntent.putExtra("from", "from_push_pending");
						} else if (action.equalsIgnoreCase("all")) {
							// Action all only refreshes pending items and returns without a
							// notification.
							PendingRepository manager = new PendingRepository(context);
							manager.loadPending(new PendingContract.PendingCallback() {
								@Override
								public void onSuccess(ArrayList<Pending> data) {
									Intent intent = new Intent("coco_action_pending_change");
									intent.setPackage(context.getPackageName());
									context.sendBroadcast(intent);
								}

								@Override
								public void onError(String errMsg) {
								}
							});
							return;
						} else if (action.equalsIgnoreCase("d")) {
							// Action d removes one item by id from PendingPrefs and broadcasts
							// only if removal reports success; no notification follows.
							PendingPrefs manager = new PendingPrefs(context);
							boolean success = manager.removePending(jsonObject.optString("id"));
							if (success) {
								Intent intent = new Intent("coco_action_pending_change");
								intent.setPackage(context.getPackageName());
								context.sendBroadcast(intent);
							}
							return;
						}
					} else {
						// When r.a(action) is true, the method ends without a notification.
						return;
					}
					// Reached only for an unrecognised action, which keeps the MainTab intent and
					// still notifies.
					break;
				}
				case 911: {
					String url = jsonObject.optString("url");
					if (!r.a(url)) {
						Uri contentUrl = Uri.parse(url);
						// 911 opens the url with ACTION_VIEW directly, without the in-app web view
						// choice that 901 offers.
						launchIntent = new Intent(Intent.ACTION_VIEW, contentUrl);
					}
					break;
				}
				default:
					launchIntent = new Intent(context,MainTab.class);
					break;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		// A fixed request code with FLAG_UPDATE_CURRENT makes each new notification overwrite the
		// intent of the previous one rather than add a second PendingIntent. FLAG_ONE_SHOT lets it
		// fire once.
		PendingIntent pendingIntent = PendingIntent
				.getActivity(context, R.id.message_notify_id, launchIntent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);

		// From Android O a channel id is required; the builder takes it from NotificationChannels.
		NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context, NotificationChannels.getMessageChannelId(context));

		mBuilder.setContentTitle(title).setContentText(content)
				.setContentIntent(pendingIntent).setTicker("365日历消息").setWhen(System.currentTimeMillis())
				.setPriority(Notification.PRIORITY_DEFAULT).setCategory(Notification.CATEGORY_MESSAGE)
				.setOngoing(false).setDefaults(Notification.DEFAULT_ALL)
				.setSmallIcon(R.drawable.message_box_new);
		Notification notification = mBuilder.build();
		// Auto-cancel is added to every flag the builder set.
		notification.flags |= Notification.FLAG_AUTO_CANCEL;
		// Group-join messages swap in group_message_notify_layout and post under their own id, so
		// they never replace an ordinary message notification.
		if(isGroupMsg){
			RemoteViews contentView = new RemoteViews(context.getPackageName(), R.layout.group_message_notify_layout);
			Calendar calendar = Calendar.getInstance();
			contentView.setTextViewText(R.id.title, title);
			contentView.setTextViewText(R.id.content, content);
			// Shows the time of arrival as hour and minute, each passed through
			// DateUtil.padTwoDigits and joined by a colon.
			contentView.setTextViewText(R.id.time, DateUtil.padTwoDigits(calendar.get(Calendar.HOUR_OF_DAY)) + ":" + DateUtil.padTwoDigits(calendar.get(Calendar.MINUTE)));
			// The collapsed view hides the button row and its separator; only the expanded view
			// shows them.
			contentView.setViewVisibility(R.id.botton_layout, View.GONE);
			contentView.setViewVisibility(R.id.line, View.GONE);

			notification.contentView = contentView;
			// bigContentView exists from API 16, so older devices get only the collapsed layout.
			if(Build.VERSION.SDK_INT>=16){
				RemoteViews bigView = contentView.clone();
				bigView.setViewVisibility(R.id.botton_layout, View.VISIBLE);
				bigView.setViewVisibility(R.id.line, View.VISIBLE);
				Intent buttonIntent = new Intent();
				buttonIntent.setAction("notify.click.later.processing.action");
				buttonIntent.setClass(context, GroupMsgReceiver.class);
				// Both button intents use request code 0 but differ in action, so they resolve to
				// separate PendingIntents.
				PendingIntent buttonPendingIntent = PendingIntent.getBroadcast(context, 0, buttonIntent, 0);
				bigView.setOnClickPendingIntent(R.id.later_processing_bt, buttonPendingIntent);

					Intent agreeIntent = new Intent();
					agreeIntent.setAction("notify.click.agree.action");
					agreeIntent.setClass(context, GroupMsgReceiver.class);
					agreeIntent.putExtra("mid", mid);
					// FLAG_UPDATE_CURRENT replaces the mid extra when a later group message reuses
					// this PendingIntent; without it the earlier mid would be kept.
					PendingIntent agreePendingIntent = PendingIntent.getBroadcast(context, 0, agreeIntent, PendingIntent.FLAG_UPDATE_CURRENT);
					bigView.setOnClickPendingIntent(R.id.agree_bt, agreePendingIntent);

				notification.bigContentView = bigView;
			}

			mNotificationManagerCompat.notify(R.id.join_group_message_notify_id, notification);
		} else {
			// Ordinary messages share one id, so each new message replaces the previous
			// notification.
			mNotificationManagerCompat.notify(R.id.message_notify_id, notification);
		}
	}

	/**
	 * Removes only the notification posted under join_group_message_notify_id; ordinary message
	 * notifications stay.
	 */
	public static void cancelGroupMessageNotification(Context context){
		NotificationManagerCompat mNotificationManagerCompat = NotificationManagerCompat.from(context);
		mNotificationManagerCompat.cancel(R.id.join_group_message_notify_id);
	}
}
