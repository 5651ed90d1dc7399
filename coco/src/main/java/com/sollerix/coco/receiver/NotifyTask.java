package com.sollerix.coco.receiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;

import com.sollerix.coco.R;
import com.sollerix.coco.utils.NetUtils;
import com.sollerix.coco.utils.http.NameValuePair;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Sends the comment that CommentReceiver was given (the extras of the comment dialog: content,
 * cid, sid, reply, type) to the comment server. When the server answers state "ok" the "sending"
 * notification is removed and open comment lists are told to refresh; otherwise the notification
 * stays with the network error text.
 */
class NotifyTask extends AsyncTask<Void, Void, Boolean> {
	static final String SEND_URL = "https://api.example/comment/addComment.do";

	final CommentReceiver receiver;
	final Notification notification;
	final Context context;
	final Intent intent;
	final int notificationId;
	final NotificationManager manager;
	final int requestCode;

	NotifyTask(CommentReceiver receiver, Notification notification, Context context, Intent intent,
			int notificationId, NotificationManager manager, int requestCode) {
		this.receiver = receiver;
		this.notification = notification;
		this.context = context;
		this.intent = intent;
		this.notificationId = notificationId;
		this.manager = manager;
		this.requestCode = requestCode;
	}

	@Override
	protected Boolean doInBackground(Void... params) {
		List<NameValuePair> pairs = new ArrayList<NameValuePair>();
		pairs.add(new NameValuePair("content", intent.getStringExtra("content")));
		pairs.add(new NameValuePair("cid", String.valueOf(intent.getLongExtra("cid", 0))));
		pairs.add(new NameValuePair("sid", intent.getStringExtra("sid")));
		pairs.add(new NameValuePair("reply", String.valueOf(intent.getLongExtra("reply", -1))));
		pairs.add(new NameValuePair("type", String.valueOf(intent.getIntExtra("type", 0))));
		String result = NetUtils.httpPost(context, SEND_URL, pairs);
		if (result == null || result.equals("")) {
			return false;
		}
		try {
			JSONObject job = new JSONObject(result);
			return job.has("state") && "ok".equalsIgnoreCase(job.getString("state"));
		} catch (JSONException e) {
			e.printStackTrace();
			return false;
		}
	}

	@Override
	protected void onPostExecute(Boolean sent) {
		if (sent) {
			manager.cancel(notificationId);
			context.sendBroadcast(new Intent("coco.action.comment.refresh"));
		} else {
			PendingIntent contentIntent = PendingIntent.getActivity(context, requestCode,
					receiver.pendingIntent, PendingIntent.FLAG_IMMUTABLE);
			Notification.Builder builder = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
					? Notification.Builder.recoverBuilder(context, notification)
					: new Notification.Builder(context).setSmallIcon(notification.icon);
			builder.setContentTitle(context.getString(R.string.error_network))
					.setContentText(intent.getStringExtra("content"))
					.setContentIntent(contentIntent);
			manager.notify(notificationId, builder.build());
		}
	}
}
