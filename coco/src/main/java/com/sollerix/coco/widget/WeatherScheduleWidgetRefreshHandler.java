/*
 * Forwards messages whose what equals 1 to the widget to refresh every instance on this handler's
 * thread; all messages reach the base Handler.
 */
package com.sollerix.coco.widget;

import android.os.Handler;
import android.os.Message;

class WeatherScheduleWidgetRefreshHandler extends Handler {
	final WeatherScheduleWidget4x3 widget;

	WeatherScheduleWidgetRefreshHandler(WeatherScheduleWidget4x3 widget) {
		this.widget = widget;
	}

	public void handleMessage(Message msgMessage) {
		if (msgMessage.what == 1) {
			// 更新widget
			this.widget.refreshAllWidgets(this.widget.context);
		}

		super.handleMessage(msgMessage);
	}
}
