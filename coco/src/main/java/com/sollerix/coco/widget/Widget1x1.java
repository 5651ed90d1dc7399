/*
 * Draws a one-by-one calendar widget with today's day of month and lunar day text over a fixed
 * background, plus a tap target that opens MainTab on its first tab. Every broadcast it receives
 * rebuilds all instances through refreshAllWidgets before the base class dispatches it, and each
 * build records in the statistics preferences that this widget is in use.
 */
package com.sollerix.coco.widget;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.RemoteViews;

import com.sollerix.coco.MainTab;
import com.sollerix.coco.R;
import com.sollerix.coco.entities.LunarDate;
import com.sollerix.coco.manager.DateUtil;
import com.sollerix.coco.preferences.WidgetStatisticsPrefs;

import java.util.Calendar;

public class Widget1x1 extends AppWidgetProvider {
    
	/**
	 * Day and lunar text come from the same Calendar instant, so both describe the same day.
	 */
	private static void fillDate(RemoteViews content, Context context) {
		Calendar calendar = Calendar.getInstance();
		LunarDate lunar = new LunarDate(calendar);

		content.setImageViewResource(R.id.tv_all_style, R.drawable.calendar_bg_light_backup);
		content.setTextViewText(R.id.textview_day, DateUtil.padTwoDigits(calendar.get(Calendar.DAY_OF_MONTH)));
		content.setTextViewText(R.id.textview_lunardate, lunar.getLunarDayText());
		content.setTextViewText(R.id.textview_calendar, "365日历");
	}

	private static RemoteViews buildViews(Context context) {
		WidgetStatisticsPrefs statisticsPrefs = new WidgetStatisticsPrefs(context);
		statisticsPrefs.setWidget1x1(true);
		RemoteViews widget = new RemoteViews(
				context.getPackageName(),
				R.layout.widget_1_1);

		fillDate(widget, context);
		
		Intent intent = new Intent(context, MainTab.class);
		intent.putExtra("tab_position", 0);
		intent.putExtra("widget1x1", true);
		intent.setAction("widgt1x1.calendar");
		// SINGLE_TOP with CLEAR_TOP reuses an existing MainTab at the top of its task instead of
		// stacking another, passing tab_position 0 and the widget1x1 flag as extras.
		intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        ScheduleWidgetHelper.getActivity(context, Widget1x1.class, intent, widget, R.id.tv_all_style);

		return widget;
	}
	
    /**
     * Removing the last instance still leaves WidgetReceiver enabled, the same state onEnabled
     * sets.
     */
    public void onDisabled(Context context) {
        PackageManager pm = context.getPackageManager();
        ComponentName widgetProvider = new ComponentName("com.sollerix.coco", "com.sollerix.coco.receiver.WidgetReceiver");
        pm.setComponentEnabledSetting(widgetProvider, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
    }

    public void onDeleted(Context context,int[] appWidgetIds){

    }

    public void onEnabled(Context context) {
        PackageManager pm = context.getPackageManager();
        ComponentName widgetProvider = new ComponentName("com.sollerix.coco", "com.sollerix.coco.receiver.WidgetReceiver");
        pm.setComponentEnabledSetting(widgetProvider, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
        super.onEnabled(context);
    }
    
    public void onReceive(Context context, Intent intent) {
    	// Rebuilds every instance on any broadcast; for an update broadcast super then calls
    	// onUpdate, so those ids are drawn twice.
    	refreshAllWidgets(context);
    	super.onReceive(context, intent);
    }

	public void onUpdate(Context context, AppWidgetManager appWidgetManager,
			int[] appWidgetIds) {
		
		appWidgetManager.updateAppWidget(appWidgetIds, buildViews(context));
		super.onUpdate(context, appWidgetManager, appWidgetIds);
	}

	public static void updateWidget(Context context, AppWidgetManager manager, int appWidgetId){
        manager.updateAppWidget(appWidgetId, buildViews(context));
    }

	public static boolean refreshAllWidgets(Context context) {

			// Instances are found by package name plus .widget.Widget1x1; the result is false when
			// none are placed or getAppWidgetIds returns null.
			ComponentName cn = new ComponentName(context, context.getPackageName()+".widget.Widget1x1");
			AppWidgetManager am = AppWidgetManager.getInstance(context);

			int[] ids = am.getAppWidgetIds(cn);
			if (null == ids) return false;

			int count = ids.length;
			for (int i = 0; i < count; i++) {
				int id = ids[i];
				updateWidget(context, am, id);
			}
			return count > 0;
	}
	

}
