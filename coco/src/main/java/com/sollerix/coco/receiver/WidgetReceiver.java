/*
 * Passes broadcasts on to the home-screen widget classes. Each recognised action refreshes the
 * widgets whose content it affects, and login and logout also rewrite the per-widget login flags
 * in shared preferences before redrawing. Many refresh calls catch NoClassDefFoundError, so a
 * widget class that fails to load is only logged and the remaining widgets still refresh. Whatever
 * the action, the receiver ends by setting runBackground to true in the complexViewWidget4x4
 * preferences.
 */
package com.sollerix.coco.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.umeng.analytics.MobclickAgent;
import com.sollerix.coco.widget.AllListWidget;
import com.sollerix.coco.widget.ComplexViewWidget4x4;
import com.sollerix.coco.widget.HuaweiComplexViewWidget4x4;
import com.sollerix.coco.widget.WeatherNumberClockWidget4x2;
import com.sollerix.coco.widget.WeatherScheduleWidget4x3;
import com.sollerix.coco.widget.Widget1x1;
import com.sollerix.coco.widget.Widget4x1;
import com.sollerix.coco.widget.Widget4x3;

public class WidgetReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		// Each if below tests a different action string, so at most one branch runs per broadcast.
		String action = intent.getAction();

		// Time zone, clock and date changes redraw all eight widget types, each in its own try so
		// one failure does not skip the rest, and then log one analytics event.
		if(action.equals(Intent.ACTION_TIMEZONE_CHANGED)
		   || action.equals(Intent.ACTION_TIME_CHANGED)
		   || action.equals(Intent.ACTION_DATE_CHANGED)) {
			try
			{
				new Widget4x3().refreshAllWidgets(context);
			}catch(NoClassDefFoundError e)
			{
				e.printStackTrace();
			}
			try {
				new WeatherScheduleWidget4x3().refreshAllWidgets(context);
			} catch (NoClassDefFoundError e) {
				e.printStackTrace();
			}
			try {
				new WeatherNumberClockWidget4x2().refreshAllWidgets(context);
			} catch (NoClassDefFoundError e) {
				e.printStackTrace();
			}
			try {
				new ComplexViewWidget4x4().refreshWidgets(context);
			} catch (NoClassDefFoundError e) {
				e.printStackTrace();
			}
			try {
				Widget1x1.refreshAllWidgets(context);
			} catch (NoClassDefFoundError e) {
				e.printStackTrace();
			}
			try {
				new Widget4x1().refreshAll(context);
			} catch (NoClassDefFoundError e) {
				e.printStackTrace();
			}
			try {
				new AllListWidget().refreshWidgets(context);
			} catch (NoClassDefFoundError e) {
				e.printStackTrace();
			}
			try {
				new HuaweiComplexViewWidget4x4().refresh(context);
			} catch (NoClassDefFoundError e) {
				e.printStackTrace();
			}
			// The analytics event is logged only in this time and date branch.
			MobclickAgent.onEvent(context, "621_Widget", "日期更改插件更新");
		}

		// A background change redraws the five types listed here; the clock, 1x1 and 4x1 widgets
		// are not redrawn.
		if(action.equals("coco.action.theme.setup.bg.changed"))
		{
			try {
				new Widget4x3().refreshAllWidgets(context);
			} catch (NoClassDefFoundError e) {
				e.printStackTrace();
			}
			new WeatherScheduleWidget4x3().refreshAllWidgets(context);
			new ComplexViewWidget4x4().refreshWidgets(context);
			try {
				new AllListWidget().refreshWidgets(context);
			} catch (NoClassDefFoundError e) {
				e.printStackTrace();
			}
			try {
				new HuaweiComplexViewWidget4x4().refresh(context);
			} catch (NoClassDefFoundError e) {
				e.printStackTrace();
			}
		}

		// The time tick arrives once a minute, so only the clock widget is redrawn here.
		if(action.equals(Intent.ACTION_TIME_TICK))
		{
			new WeatherNumberClockWidget4x2().refreshAllWidgets(context); 	
		}
		
		
		// Schedule and note changes redraw every widget type except the 1x1 widget.
		if(action.equals("coco.action.schedule.update")||action.equals("coco.action.note.update"))
		{
			try
			{
			new Widget4x3().refreshAllWidgets(context);
			}catch(NoClassDefFoundError e)
			{
				e.printStackTrace();
			}
			new WeatherScheduleWidget4x3().refreshAllWidgets(context);
			new WeatherNumberClockWidget4x2().refreshAllWidgets(context);
			new ComplexViewWidget4x4().refreshWidgets(context);
			new Widget4x1().refreshAll(context);
			try {
				new AllListWidget().refreshWidgets(context);
			} catch (NoClassDefFoundError e) {
				e.printStackTrace();
			}
			try {
				new HuaweiComplexViewWidget4x4().refresh(context);
			} catch (NoClassDefFoundError e) {
				e.printStackTrace();
			}
		}
		if(action.equals("coco.action.after.logout"))
		{
			// The whole complexViewWidget4x4 file is wiped and committed first, so only the keys
			// written next survive logout.
			SharedPreferences sharedPref = context.getSharedPreferences("complexViewWidget4x4", Context.MODE_PRIVATE);
			SharedPreferences.Editor sharedPrefEditor = sharedPref.edit();
			sharedPrefEditor.clear();
			sharedPrefEditor.commit();
    	
			// isLogout is written only here, next to logout.
			sharedPrefEditor.putBoolean("isLogout", true);
			sharedPrefEditor.putBoolean("logout", true);
			sharedPrefEditor.putBoolean("login", false);
			sharedPrefEditor.putBoolean("runBackground", true);
			// The same selectedPosition and cids values are also written to
			// widgetScheduleWeather4x3 below.
			sharedPrefEditor.putInt("selectedPosition", 1);
			sharedPrefEditor.putString("cids", "22,11,-1,");
			sharedPrefEditor.commit();
			// This file and weatherNumberClockWidget4x2 keep their other keys; only their login
			// and logout flags are flipped.
			SharedPreferences widgetLoginPrefs = context.getSharedPreferences("widget4x3_login_logout" ,Context.MODE_PRIVATE);
			SharedPreferences.Editor widgetLoginEditor = widgetLoginPrefs.edit();
			widgetLoginEditor.putBoolean("logout",true);
			widgetLoginEditor.putBoolean("login",false);
			widgetLoginEditor.commit();
			SharedPreferences sharedPrefSave = context.getSharedPreferences("weatherNumberClockWidget4x2", Context.MODE_PRIVATE);
			SharedPreferences.Editor EditorSave = sharedPrefSave.edit();
			EditorSave.putBoolean("logout",true);	
			EditorSave.putBoolean("login", false);
			EditorSave.commit();
			// Like the complex widget's file, this one is cleared before its defaults are written.
			SharedPreferences wigFoux4x3 = context.getSharedPreferences("widgetScheduleWeather4x3", Context.MODE_PRIVATE);
			SharedPreferences.Editor wigEditor = wigFoux4x3.edit();
			wigEditor.clear();
			wigEditor.commit();
			wigEditor.putBoolean("logout", true);
			wigEditor.putBoolean("login", false);
			wigEditor.putBoolean("runBackground", true);
			wigEditor.putInt("selectedPosition", 1);
			wigEditor.putString("cids", "22,11,-1,");
			wigEditor.commit();
			// The redraws come after every commit, so the widgets read the logged-out flags.
			new Widget4x3().refreshAllWidgets(context);  
			new WeatherScheduleWidget4x3().refreshAllWidgets(context);
			new WeatherNumberClockWidget4x2().refreshAllWidgets(context);
			new ComplexViewWidget4x4().refreshWidgets(context);
			new Widget4x1().refreshAll(context);
			try {
				new AllListWidget().refreshWidgets(context);
			} catch (NoClassDefFoundError e) {
				e.printStackTrace();
			}
			try {
				new HuaweiComplexViewWidget4x4().refresh(context);
			} catch (NoClassDefFoundError e) {
				e.printStackTrace();
			}
		}
		
		if(action.equals("coco.action.after.login"))
		{
			SharedPreferences sharedPref;
			SharedPreferences.Editor Editor;
			// Login only sets flags without clearing any file, so values written at logout, such
			// as selectedPosition, remain.
			sharedPref = context.getSharedPreferences("complexViewWidget4x4", Context.MODE_PRIVATE);
			Editor = sharedPref.edit();
			Editor.putBoolean("login", true);
			Editor.putBoolean("logout", false);
			Editor.putBoolean("runBackground", true);
			Editor.commit();
			
			sharedPref = context.getSharedPreferences("widget4x3_login_logout", Context.MODE_PRIVATE);
			Editor = sharedPref.edit();
			Editor.putBoolean("login",true);
			Editor.putBoolean("logout", false);
			Editor.commit();
			sharedPref = context.getSharedPreferences("weatherNumberClockWidget4x2", Context.MODE_PRIVATE);
			Editor = sharedPref.edit();
			Editor.putBoolean("logout",false);
			Editor.putBoolean("login", true);	
			Editor.commit();
			sharedPref = context.getSharedPreferences("widgetScheduleWeather4x3", Context.MODE_PRIVATE);
			Editor = sharedPref.edit();
			Editor.putBoolean("login", true);
			Editor.putBoolean("logout", false);
			Editor.putBoolean("runBackground", true);
			Editor.commit();
			
			try
			{
				// These refreshes run after the commits above, so the widgets see login set to
				// true.
				new Widget4x3().refreshAllWidgets(context);  
			}catch(NoClassDefFoundError e)
			{
				e.printStackTrace();
			}
			new WeatherScheduleWidget4x3().refreshAllWidgets(context);	
			new WeatherNumberClockWidget4x2().refreshAllWidgets(context);
			new ComplexViewWidget4x4().refreshWidgets(context);
			new Widget4x1().refreshAll(context);
			try {
				new AllListWidget().refreshWidgets(context);
			} catch (NoClassDefFoundError e) {
				e.printStackTrace();
			}
			try {
				new HuaweiComplexViewWidget4x4().refresh(context);
			} catch (NoClassDefFoundError e) {
				e.printStackTrace();
			}
		}
		// Weather and city-list broadcasts, such as those sent by LocationWeatherListener and
		// SequenceUpdateListener, redraw four widget types.
		if(action.equals("coco.action.WEATHER_UPDATE")||action.equals("coco.action.weather.add.delete.sequence.update"))
		{
			try {
				new WeatherScheduleWidget4x3().refreshAllWidgets(context);
			} catch (NoClassDefFoundError e) {
				e.printStackTrace();
			}
			new WeatherNumberClockWidget4x2().refreshAllWidgets(context);
			new ComplexViewWidget4x4().refreshWidgets(context);
			try {
				new HuaweiComplexViewWidget4x4().refresh(context);
			} catch (NoClassDefFoundError e) {
				e.printStackTrace();
			}
		}
		// Birthday changes redraw five types; the clock, 1x1 and 4x1 widgets are left as they are.
		if(action.equals("coco.action.birthday.update"))
		{
			new WeatherScheduleWidget4x3().refreshAllWidgets(context);
			new ComplexViewWidget4x4().refreshWidgets(context);
			new Widget4x3().refreshAllWidgets(context);
			try {
				new AllListWidget().refreshWidgets(context);
			} catch (NoClassDefFoundError e) {
				e.printStackTrace();
			}
			try {
				new HuaweiComplexViewWidget4x4().refresh(context);
			} catch (NoClassDefFoundError e) {
				e.printStackTrace();
			}
		}
		// A pending change redraws four types, each guarded so that a load failure in one does not
		// skip the rest.
		if(action.equals("coco_action_pending_change"))
		{
			try {
				new WeatherScheduleWidget4x3().refreshAllWidgets(context);
			} catch (NoClassDefFoundError e) {
				e.printStackTrace();
			}
			try {
				new ComplexViewWidget4x4().refreshWidgets(context);
			} catch (NoClassDefFoundError e) {
				e.printStackTrace();
			}
			try {
				new AllListWidget().refreshWidgets(context);
			} catch (NoClassDefFoundError e) {
				e.printStackTrace();
			}
			try {
				new HuaweiComplexViewWidget4x4().refresh(context);
			} catch (NoClassDefFoundError e) {
				e.printStackTrace();
			}
		}
		// Runs for every action received, including actions matched by no branch above.
		SharedPreferences sharedPref = context.getSharedPreferences("complexViewWidget4x4", Context.MODE_PRIVATE);
		SharedPreferences.Editor Editor = sharedPref.edit();
	    Editor.putBoolean("runBackground", true);
		// commit writes synchronously, so the flag is stored before onReceive returns.
		Editor.commit();
	}

}
