/*
 * Loads the 4x3 weather-schedule widget's schedule items off the UI thread and pushes them into
 * every placed instance. doInBackground creates the shared static WidgetScheduleData if it is
 * missing, reads the saved calendar ids and filters the items. dismissDialog then swaps in the
 * widget's list and redraws each widget id.
 */
package com.sollerix.coco.widget;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;

import com.sollerix.coco.utils.ProgressDialogTask;

import java.util.List;

class LoadScheduleTask extends
		ProgressDialogTask<String, String, List<ScheduleItem>> {

	final WeatherScheduleWidget4x3 widget;
	final Context context;

	LoadScheduleTask(
			WeatherScheduleWidget4x3 widget,
			Context dialogContext, Context context) {
		super(dialogContext);

		this.widget = widget;
		this.context = context;
	}

	// 后台加载日程
	@Override
	protected List<ScheduleItem> doInBackground(String... params) {
		// 初始化Data
		if (WeatherScheduleWidget4x3.stats == null) {
			// The static data is shared by all widget instances and is built only on the first
			// load.
			WeatherScheduleWidget4x3.stats = new WidgetScheduleData();
		}

		// 读取存储的设置
		SharedPreferences prefs = this.context.getSharedPreferences(
				"widgetScheduleWeather4x3", Context.MODE_PRIVATE);
		String calendarIds = prefs.getString("cids", "");
		// 按所选日历筛选日程
		return WeatherScheduleWidget4x3.stats
				.filterItems(context, calendarIds, 2,
						WeatherScheduleWidget4x3.completed);
	}

	// * 更新所有WeatherScheduleWidget4x3
	@Override
	protected void dismissDialog(List<ScheduleItem> items) {
		super.dismissDialog(items);

		// A null result leaves the current list and the widgets unchanged.
		if (items != null) {
			this.widget.scheduleItems.clear();
			// The cleared old list is replaced outright by the filtered result.
			this.widget.scheduleItems = items;

			try {
				ComponentName componentName = new ComponentName(
						this.context, this.context.getPackageName()
								+ ".widget.WeatherScheduleWidget4x3");
				AppWidgetManager widgetManager = AppWidgetManager
						.getInstance(this.context);
				// If either lookup yields null, no widget is redrawn.
				if (widgetManager == null) {
					return;
				}

				int[] widgetIds = widgetManager.getAppWidgetIds(componentName);
				if (widgetIds == null) {
					return;
				}

				// 批量刷新Widgets
				for (int id : widgetIds) {
					this.widget.updateWidget(this.context, widgetManager, id);
				}

			} catch (Exception e) {

				e.printStackTrace();
			}
		}
	}
}
