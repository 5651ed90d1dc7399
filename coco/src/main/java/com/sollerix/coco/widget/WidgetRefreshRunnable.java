/*
 * Background task. It calls SyncScheduler.refreshAll, waits four seconds, calls
 * SyncScheduler.postSync, then sends the prepared RemoteViews to the widget's handler as message
 * what 1 so the UI can update.
 */
package com.sollerix.coco.widget;

import android.content.Context;
import android.os.Looper;
import android.os.Message;
import android.widget.RemoteViews;

import com.sollerix.coco.manager.SyncScheduler;

// * 刷新WIDGET
class WidgetRefreshRunnable implements Runnable {
	final WeatherScheduleWidget4x3 widget;

	final Context context;
	final RemoteViews views;

	WidgetRefreshRunnable(WeatherScheduleWidget4x3 widget,
			Context context, RemoteViews views) {
		this.widget = widget;
		this.context = context;
		this.views = views;
	}

	public void run() {
		if (Looper.myLooper() == null) {
			Looper.prepare();
		}

		SyncScheduler.refreshAll(this.context);

		try {
			// An interrupt only prints the stack trace; postSync and the message still go out.
			Thread.sleep(4000L);

		} catch (InterruptedException e) {
			e.printStackTrace();
		}

		SyncScheduler.postSync(this.context);

		// 获取Message
		Message msg = new Message();
		msg.what = 1;
		msg.obj = this.views;

		// 向Handler发送消息,更新UI
		this.widget.handler.sendMessage(msg);
	}
}
