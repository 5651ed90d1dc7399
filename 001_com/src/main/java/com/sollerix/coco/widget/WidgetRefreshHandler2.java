package com.sollerix.coco.widget;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class WidgetRefreshHandler2 extends Handler {
	final WeatherScheduleWidget4x3 widget;

	WidgetRefreshHandler2(WeatherScheduleWidget4x3 widget) {
		this.widget = widget;
	}

	public void handleMessage(Message msgMessage) {
		if (msgMessage.what == 1) {
			// 更新widget
			this.widget.refreshAllWidgets(this.widget.context);
		}

		super.handleMessage(msgMessage);
		Looper msgLooper = Looper.myLooper();

		if (msgLooper != null) {
			Looper.loop();
		}
	}
}
