/*
 * Handles only the coco.action.comment.send broadcast. It posts a sending-comment notification
 * whose text is the intent's content extra, then hands the notification, manager and id to
 * NotifyTask.
 */
package com.sollerix.coco.receiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.sollerix.coco.R;

public class CommentReceiver extends BroadcastReceiver{

	Intent pendingIntent = new Intent();
	@Override
	public void onReceive(Context context, Intent intent) {
		// One value serves as both the PendingIntent request code and the notification id; it
		// ranges from 365 to 10,000,364.
		int id = (int)(System.currentTimeMillis() % 10000000) + 365;
		if (intent.getAction().compareTo("coco.action.comment.send") == 0) {
			NotificationManager nm = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
			PendingIntent contentIntent = PendingIntent.getActivity(context, id, pendingIntent, PendingIntent.FLAG_UPDATE_CURRENT);
			Notification nt = new Notification.Builder(context).setSmallIcon(R.drawable.noticon)
					.setTicker(context.getString(R.string.sending_comment)).setWhen(System.currentTimeMillis())
					.setContentTitle(context.getString(R.string.sending_comment))
					.setContentText(intent.getStringExtra("content")).setContentIntent(contentIntent).build();
			nm.notify(id, nt);
			
			new NotifyTask(this, nt, context, intent, id, nm, id).execute();
		}

	}

}
