/*
 * Builds and pushes the views for a 4x2 home-screen widget that shows the date, a lunar and
 * weekday line, a clock, badge counts for today's schedules and pending to-dos, cached city
 * weather and shortcut buttons. A broadcast goes to onReceive, which sets or clears
 * refreshRequested and then calls refreshAllWidgets; that method rebuilds every instance through
 * refreshWidget and buildRemoteViews, and onUpdate also goes through buildRemoteViews. Each build
 * reads plugBg from preferences, and updatePlugBackground then either starts a background refresh
 * or fills in all the content. bindClickIntents runs after that, so the weather button depends on
 * the weatherSet loaded by updateCityWeather in the same build.
 */
package com.sollerix.coco.widget;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.provider.Settings;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.format.DateFormat;
import android.text.style.AbsoluteSizeSpan;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;

import com.sollerix.coco.R;
import com.umeng.analytics.MobclickAgent;
import com.sollerix.coco.AllEdit;
import com.sollerix.coco.MainTab;
import com.sollerix.coco.NoteListActivity;
import com.sollerix.coco.ScheduleList;
import com.sollerix.coco.entities.LunarDate;
import com.sollerix.coco.manager.DateUtil;
import com.sollerix.coco.preferences.WidgetPrefs;
import com.sollerix.coco.preferences.WidgetStatisticsPrefs;
import com.sollerix.coco.weather.Weather;
import com.sollerix.coco.weather.WeatherAddCity;
import com.sollerix.coco.weather.entities.LocationWeatherStore;
import com.sollerix.coco.weather.entities.WeatherCurrentCondition;
import com.sollerix.coco.weather.entities.WeatherForecastCondition;
import com.sollerix.coco.weather.entities.WeatherIconResources;
import com.sollerix.coco.weather.entities.WeatherSet;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class WeatherNumberClockWidget4x2 extends AppWidgetProvider {
	Context widgetContext;
	/**
	 * Style index read from the "plug_bg" preference on every build. The value 2 selects the "b"
	 * drawables, and applyBackgroundIcon also picks a separate image for 0.
	 */
	private int plugBg;

	/**
	 * Filled by updateCityWeather and read by bindClickIntents. On the refresh path it is not
	 * reloaded, so it keeps whatever an earlier build on this instance left, which starts as null.
	 */
	private WeatherSet weatherSet = null;
	/**
	 * Set by onReceive for the refresh action and cleared by the first updatePlugBackground that
	 * consumes it.
	 */
	boolean refreshRequested = false;
	Handler handler = new WidgetRefreshHandler(this);

	/**
	 * Records update statistics and times, then builds a fresh RemoteViews from the 4x2 layout,
	 * fills it and binds its clicks. Both onUpdate and refreshWidget use this method.
	 */
	private RemoteViews buildRemoteViews(Context context) {
		WidgetStatisticsPrefs widgetStatistics = new WidgetStatisticsPrefs(context);
		widgetStatistics.setWidget4x2(true);

		long lastUpdate = System.currentTimeMillis(); 
		WidgetPrefs widget4x2Prefs = new WidgetPrefs(context);
		// The analytics timestamp only advances inside this branch, so while the stored value is 0
		// the whole block is skipped.
		if (widget4x2Prefs.getWidget4x2LastUpdateTime() != 0) {
			// Turns the elapsed milliseconds into seconds, drops whole days with % 86400, then
			// takes whole hours. For example, 3.5 hours gives 12600 s and then 3, so the event
			// fires. 27.5 hours gives 99000 % 86400 = 12600, which is also 3.
			long timediff = ( lastUpdate - widget4x2Prefs.getWidget4x2LastUpdateTime()) / 1000 %86400/3600;
			if (timediff>=3 && timediff<=4) {
				widget4x2Prefs.setWidget4x2LastUpdateTime(lastUpdate);
				MobclickAgent.onEvent(context, "621_Widget", "Widget4x2更新");
			}
		}
		// Unlike the analytics timestamp above, this time is written on every build.
		widget4x2Prefs.setWidget4x2UpdateTime(lastUpdate);

		widgetContext = context;
		RemoteViews rv = new RemoteViews(context.getPackageName(),
				R.layout.weather_number_clock_widget_4x2);

		// This must run before bindClickIntents, because it loads weatherSet, which decides
		// whether the weather button opens the city's weather page or the add-city page.
		updatePlugBackground(rv, context);
		bindClickIntents(rv, context);
		
		return rv;
	}

	/**
	 * Attaches a launch intent to each clickable view, plus the refresh broadcast whose action
	 * string onReceive compares against.
	 */
	private void bindClickIntents(RemoteViews rv, Context context) {
		// 天气按钮：有城市则进 Weather 页面，没有则进添加城市页。
		Intent intent;
		if (weatherSet != null) {
			intent = new Intent(context, Weather.class);
			intent.putExtra("cityCode", weatherSet.getCityCode());
		} else {
			intent = new Intent(context, WeatherAddCity.class);
			intent.putExtra("from_widget_in", true);
		}
		intent.putExtra("widget4x2_weather", true);
		intent.setAction("widget.weather");
		ScheduleWidgetHelper.getActivity(context,
                WeatherNumberClockWidget4x2.class, intent, rv, R.id.widget_weather);
		
        // 时间区域：打开主界面。
		Intent time = new Intent(context, MainTab.class);
		time.putExtra("tab_position", 0);
		time.setAction("widget.login");
		time.putExtra("widget4x2_time", true);
		time.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
		// The same time intent is attached to two views.
		ScheduleWidgetHelper.getActivity(context, WeatherNumberClockWidget4x2.class, time, rv, 2131232988);
		ScheduleWidgetHelper.getActivity(context, WeatherNumberClockWidget4x2.class, time, rv, 2131232987);

		Intent dateCalendar = new Intent(context, MainTab.class);
		dateCalendar.putExtra("tab_position", 0);
		dateCalendar.setAction("widget.login");
		dateCalendar.putExtra("widget4x2_maCalendar", true);
		dateCalendar.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
		ScheduleWidgetHelper.getActivity(context, WeatherNumberClockWidget4x2.class, dateCalendar, rv, R.id.calendar);
		
		// ====== 快捷按钮 ======
		
		// 添加按钮：打开记日程页面。
		Intent add = new Intent(context, AllEdit.class);
		add.putExtra("type", "schedule");
		// The start time is fixed when the views are built, so a tap uses the time of the last
		// rebuild, not the time of the tap.
		add.putExtra("starttime", System.currentTimeMillis());
		add.setAction("widget.add");
		add.putExtra("widget4x2_add", true);
		add.addCategory(Intent.CATEGORY_LAUNCHER);
		add.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
		ScheduleWidgetHelper.getActivity(context, WeatherNumberClockWidget4x2.class, add, rv, R.id.add);

		// 日程按钮：打开日程列表。
		Intent schedule = new Intent(context, ScheduleList.class);
		schedule.setAction("widget.schedule");
		schedule.putExtra("widget4x2_schedule", true);
		schedule.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
		ScheduleWidgetHelper.getActivity(context,
                WeatherNumberClockWidget4x2.class, schedule, rv, R.id.widget_schedule);
		
		// 待办按钮：打开待办列表。
		Intent todo = new Intent(context, NoteListActivity.class);
		todo.setAction("widget.note");
		todo.putExtra("widget4x2_todo", true);
		todo.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
		ScheduleWidgetHelper.getActivity(context, WeatherNumberClockWidget4x2.class, todo, rv, R.id.todo);

		// 刷新插件：发送刷新广播。
		ScheduleWidgetHelper.bindBroadcastClick(
				context,
				WeatherNumberClockWidget4x2.class,
				"com.sollerix.coco.widget.WeatherNumberClockWidget4x2.refresh",
				rv,
				R.id.appwidget_plug);
	}

	/**
	 * Swaps the plug container's content for the refreshing layout, tinted by plugBg, then hands
	 * the same RemoteViews to an update runnable on a new thread. The date, time, badge and
	 * weather views are not filled on this path.
	 */
	private void startPlugRefresh(RemoteViews modRm, Context context) {
		// 显示刷新中的插件，并在后台线程中刷新。
		RemoteViews refreshRl = new RemoteViews(context.getPackageName(), R.layout.weather_number_clock_widget_4x2_plug);

		// 清除旧插件视图后再添加刷新插件视图。
		modRm.removeAllViews(R.id.appwidget_plug);

		if(plugBg == 2){
			refreshRl.setImageViewResource(R.id.widget_4x2_refreshing, R.drawable.widget_4x2_b_reflesh);
		}else{
			refreshRl.setImageViewResource(R.id.widget_4x2_refreshing, R.drawable.widget_4x2_reflesh);
		}
		modRm.addView(R.id.appwidget_plug, refreshRl);

		// 发起刷新。
		WeatherNumberClockWidget4x2UpdateRunnable runnable = new WeatherNumberClockWidget4x2UpdateRunnable(this, context, modRm);
		// A new thread is started for every refresh click.
		Thread thread = new Thread(runnable);
		thread.start();
	}

	/**
	 * Loads plugBg, then picks the path. A pending refresh clears the flag and starts the
	 * background refresh; otherwise every content section is filled from current data.
	 */
	private void updatePlugBackground(RemoteViews modRm, Context context) {
		SharedPreferences preferences = context.getSharedPreferences("widget_4x2_plug_bg",Context.MODE_PRIVATE);
		plugBg = preferences.getInt("plug_bg",0);

		if(refreshRequested){
			refreshRequested = false;
			startPlugRefresh(modRm, context);
		} else if (!refreshRequested) {
			Calendar calendar = Calendar.getInstance();
			LunarDate lunarDate = new LunarDate(calendar);

			// The date uses the default locale and the device's current time zone, for example
			// "2024-03-05".
			SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
			Date date = new Date();
			String today = dateFormat.format(date);
			modRm.setTextViewText(R.id.top_date, today);

			String todayWeek = buildLunarWeekText(context, calendar, lunarDate);
			modRm.setTextViewText(R.id.top_lunar, todayWeek);

			updateTimeViews(context, calendar, modRm);
			updateBadgeCounts(modRm, context);
			updateCityWeather(modRm, context);
			applyBackgroundIcon(modRm);
			applyPlugImages(modRm);

			// Rebuilds the plug container with the whole-plug layout, using the same plugBg rule
			// for the refresh icon as startPlugRefresh.
			RemoteViews rm = new RemoteViews(context.getPackageName(),R.layout.weather_number_clock_widget_4x2_plug_whole);
			modRm.removeAllViews(R.id.appwidget_plug);
			if(plugBg == 2){
				rm.setImageViewResource(R.id.widget_4x2_refreshing,R.drawable.widget_4x2_b_reflesh);
			}else{
				rm.setImageViewResource(R.id.widget_4x2_refreshing,R.drawable.widget_4x2_reflesh);
			}
			modRm.addView(R.id.appwidget_plug, rm);
		}
	}

	/**
	 * Called when the last instance is removed. It sets the WidgetReceiver component to the
	 * enabled state without killing the app and clears the style preferences, so plugBg reads back
	 * as the default 0.
	 */
	@Override
	public void onDisabled(Context context) {
		context.getPackageManager().setComponentEnabledSetting(
				new ComponentName("com.sollerix.coco",
						"com.sollerix.coco.receiver.WidgetReceiver"),
				PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
				PackageManager.DONT_KILL_APP);
		SharedPreferences preferences = context.getSharedPreferences("widget_4x2_plug_bg",Context.MODE_PRIVATE);
		// commit() writes synchronously, so the cleared style is stored before this callback
		// returns.
		preferences.edit().clear().commit();

	}

	/**
	 * Sets the WidgetReceiver component to the enabled state when the first instance is added.
	 */
	@Override
	public void onEnabled(Context context) {

		context.getPackageManager().setComponentEnabledSetting(
				new ComponentName("com.sollerix.coco",
						"com.sollerix.coco.receiver.WidgetReceiver"),
				PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
				PackageManager.DONT_KILL_APP);



	}

	/**
	 * Every broadcast, whatever its action, rebuilds all instances before the base class
	 * dispatches it to onUpdate and the other callbacks.
	 */
	@Override
	public void onReceive(Context context, Intent intent) {

		String action = intent.getAction();
		// This string matches the action bound to the plug view in bindClickIntents.
		if (action.equals("com.sollerix.coco.widget.WeatherNumberClockWidget4x2.refresh")) {
			refreshRequested = true;

			MobclickAgent.onEvent(context, "621_Widget", "widget4x2点击刷新");
		} else {
			refreshRequested = false;
		}
		// The flag is set before the rebuild so updatePlugBackground can see it. With several
		// instances, only the first one built takes the refresh path, because that build clears
		// the flag.
		refreshAllWidgets(context);

		super.onReceive(context, intent);
	}

	/**
	 * One RemoteViews is built and applied to all the given ids.
	 */
	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager,
			int[] appWidgetIds) {
		appWidgetManager.updateAppWidget(appWidgetIds, buildRemoteViews(context));
		
		super.onUpdate(context, appWidgetManager, appWidgetIds);
	}

	/**
	 * A plugBg of 0 selects the alpha image, 2 selects the beta image, and any other value selects
	 * the plain one.
	 */
	private void applyBackgroundIcon(RemoteViews modRm) {
		if(plugBg == 0){
			modRm.setImageViewResource(R.id.background_icon, R.drawable.background_left_alpha);
		}else if(plugBg == 2){
			modRm.setImageViewResource(R.id.background_icon, R.drawable.background_left_beta);
		}else{
			modRm.setImageViewResource(R.id.background_icon, R.drawable.background_left);
		}
	}

	/**
	 * Joins the helper's title text and the weekday name with one space.
	 */
	private static String buildLunarWeekText(Context context, Calendar calendar, LunarDate lunarDate) {
		return ScheduleWidgetHelper.getTitleText(context, calendar, lunarDate)
				+ " " + DateUtil.getWeekName(calendar.get(Calendar.DAY_OF_WEEK));
	}

	/**
	 * Reads the current time itself rather than using the calendar argument, and formats it by the
	 * device's 12/24-hour setting.
	 */
	private void updateTimeViews(Context context, Calendar calendar, RemoteViews modRm) {
		long currentTime = System.currentTimeMillis();
		Calendar currentCalendar = Calendar.getInstance();
		currentCalendar.setTimeInMillis(currentTime);

		int hour = currentCalendar.get(Calendar.HOUR_OF_DAY);
		String minutes = DateUtil.padTwoDigits(currentCalendar.get(Calendar
				.MINUTE));

		Settings.System.getString(
				context.getContentResolver(),

				Settings.System.TIME_12_24);
		boolean is24;

		is24 = DateFormat.is24HourFormat(context);

		if (is24) {
			String timeInfo = DateUtil.padTwoDigits(hour) +
					":"
					+ DateUtil.normalizeTime(minutes);
			modRm.setTextViewText(R.id.time, timeInfo);
			// INVISIBLE, unlike GONE, keeps the unit's space in the layout.
			modRm.setViewVisibility(R.id.time_unit, View.INVISIBLE);
		} else {
			modRm.setViewVisibility(R.id.time_unit, View.VISIBLE);

			// In 12-hour mode HOUR runs 0–11, so 0 is shown as 12. For example, 00:05 becomes
			// "12:05" with 上午, and 13:30 becomes "01:30" with 下午.
			hour = currentCalendar.get(Calendar.HOUR);
			if (hour == 0)
				hour = 12;
			int am = currentCalendar.get(Calendar.AM_PM);
			String timeInfo;
			timeInfo = DateUtil.padTwoDigits(hour) +
					":"
					+ DateUtil.normalizeTime(minutes);
			modRm.setTextViewText(R.id.time, timeInfo);
			if(am == Calendar.AM){
				modRm.setTextViewText(R.id.time_unit, "上午");
			}else if(am == Calendar.PM){
				modRm.setTextViewText(R.id.time_unit, "下午");
			}
		}
	}

	/**
	 * A plugBg of 2 selects the "b" icon set for the four shortcut images, and any other value
	 * selects the plain set.
	 */
	private void applyPlugImages(RemoteViews modRm){
		if(plugBg == 2){
			modRm.setImageViewResource(R.id.background,R.drawable.background);
			modRm.setImageViewResource(2131230805,R.drawable.widget_4x2_b_add);
			modRm.setImageViewResource(2131232706,R.drawable.widget_4x2_b_weather);
			modRm.setImageViewResource(2131232407,R.drawable.widget_4x2_b_work);
			modRm.setImageViewResource(2131232910,R.drawable.widget_4x2_b_schedule);
		}else{
			modRm.setImageViewResource(R.id.background,R.drawable.background_alpha);
			modRm.setImageViewResource(2131230805,R.drawable.widget_4x2_add);
			modRm.setImageViewResource(2131232706,R.drawable.widget_4x2_weather);
			modRm.setImageViewResource(2131232407,R.drawable.widget_4x2_work);
			modRm.setImageViewResource(2131232910,R.drawable.widget_4x2_schedule);
		}
	}

	/**
	 * Counts above 99 are shown as "99+", for example 150 gives "99+". A count of 0 or less hides
	 * its row with GONE.
	 */
	private void updateBadgeCounts(RemoteViews modRm, Context context) {
		WidgetScheduleData widgetScheduleData = new WidgetScheduleData();
		int todayScheduleCount = widgetScheduleData.countTodaySchedules(context);
		int pendingTodoCount = widgetScheduleData.countPendingTodos(context);

		if (todayScheduleCount > 0) {
			modRm.setTextViewText(R.id.schedule_today_num,
					todayScheduleCount > 99 ? "99+" : String.valueOf(todayScheduleCount));
			modRm.setViewVisibility(R.id.schedule_today_row, View.VISIBLE);
		} else {
			modRm.setViewVisibility(R.id.schedule_today_row, View.GONE);
		}

		if (pendingTodoCount > 0) {
			modRm.setTextViewText(R.id.todo_num,
					pendingTodoCount > 99 ? "99+" : String.valueOf(pendingTodoCount));
			modRm.setViewVisibility(R.id.todo_num_row, View.VISIBLE);
		} else {
			modRm.setViewVisibility(R.id.todo_num_row, View.GONE);
		}
	}

	/**
	 * Loads the cached weather into the weatherSet field, which bindClickIntents reads later, and
	 * fills the city, temperature, condition and icon views.
	 */
	private void updateCityWeather(RemoteViews rv, Context context) {
		// 读取缓存的天气，按照城市状态刷新天气区域。
		String cityCnName;
		String condition = context.getResources().getString(R.string.widget_default_condition);
		String temperature = "";

		LocationWeatherStore locationWeatherStore = new LocationWeatherStore();
		
		weatherSet = locationWeatherStore.loadLocationWeather(context);

		// With no city, the city text is blanked, a prompt to add a city is shown and the icon is
		// hidden.
		if (weatherSet == null || weatherSet.getCityCn() == null) {
			rv.setTextViewText(R.id.cityCn, "");
			rv.setTextViewText(R.id.weather, "");
			rv.setTextViewText(R.id.weather, "添加城市天气");
			rv.setViewVisibility(R.id.small_icon, View.GONE);
		} else {
			cityCnName = weatherSet.getCityCn();
			SpannableStringBuilder cityCnWidth = new SpannableStringBuilder(cityCnName);
			// The span size follows the name length: up to 3 characters gives 20sp, 4 gives 16sp,
			// and 5 or more gives 12sp.
			if (cityCnName.length() > 5) {
				// 字体大小
				AbsoluteSizeSpan fontSize = new AbsoluteSizeSpan(12, true);
				cityCnWidth.setSpan(fontSize, 0, cityCnWidth.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

			} else if (cityCnName.length() <= 3) {
				AbsoluteSizeSpan fontSize = new AbsoluteSizeSpan(20, true);
				cityCnWidth.setSpan(fontSize, 0, cityCnWidth.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			} else if (cityCnName.length() == 4) {
				AbsoluteSizeSpan fontSize = new AbsoluteSizeSpan(16, true);
				cityCnWidth.setSpan(fontSize, 0, cityCnWidth.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			}else if (cityCnName.length() == 5) {
				AbsoluteSizeSpan fontSize = new AbsoluteSizeSpan(12, true);
				cityCnWidth.setSpan(fontSize, 0, cityCnWidth.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
			WeatherCurrentCondition weatherCurrentCondition = weatherSet.getWeatherCurrentCondition();
			WeatherForecastCondition weatherForecastCondition = weatherSet.getWeatherForecastConditionsAt(0);
			// If either condition is missing, the temperature stays "" and the condition stays at
			// the default string.
			if (weatherCurrentCondition != null && weatherForecastCondition != null) {
				temperature = weatherForecastCondition.getTemperature();
				// An empty condition text falls back to the widget_default_condition_null string.
				if(weatherCurrentCondition.getCondition().equals("")){
					condition =context.getResources().getString(R.string.widget_default_condition_null) ;
				}else {
					condition = weatherCurrentCondition.getCondition();
				}
				// The icon name must parse as an int, or NumberFormatException is thrown. Values
				// above 32 fall back to 1, so "35" shows icon 1.
				int flag=Integer.parseInt(weatherCurrentCondition.getIconName());
				if(flag>32){
					flag=1;
				}
				int weatherRid = WeatherIconResources.getIconResId(flag);
				rv.setInt(R.id.small_icon, "setBackgroundResource", weatherRid);
			}

			// The text is the temperature and the condition joined by a space, for example "12 "
			// plus the condition.
			rv.setTextViewText(R.id.weather, temperature + " " + condition);

			rv.setTextViewText(R.id.cityCn, cityCnWidth.toString());
			rv.setViewVisibility(R.id.small_icon, View.VISIBLE);
		}

	}

	/**
	 * Rebuilds the views and applies them to one instance. Nothing is applied when the manager is
	 * null.
	 */
	public void refreshWidget(Context context, AppWidgetManager appWidgetManager, int appWidgetId) {
		RemoteViews remoteViews = buildRemoteViews(context);
		if (appWidgetManager != null && remoteViews != null) {
			appWidgetManager.updateAppWidget(appWidgetId, remoteViews);
		}
	}

	/**
	 * Looks up all instances of this provider and rebuilds each one. It returns false when the
	 * context, the manager or the id array is null.
	 */
	public boolean refreshAllWidgets(Context context) {
		if (context == null) {
			return false;
		}
		try {
			// The class name is built from the package name plus a fixed suffix, so it matches
			// only when this class sits in that package's widget subpackage.
			ComponentName componentName = new ComponentName(
					context,
					context.getPackageName() + ".widget.WeatherNumberClockWidget4x2");
			AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
			if (appWidgetManager == null) {
				return false;
			}
			int[] ids = appWidgetManager.getAppWidgetIds(componentName);
			if (ids == null) {
				return false;
			}
			for (int id : ids) {
				refreshWidget(context, appWidgetManager, id);
			}
			// This is true only when at least one widget instance exists. Any exception is
			// logged and gives false.
			return ids.length > 0;
		} catch (Exception e) {
			Log.e("WeatherNumberClockWidget4x2", "refreshAllWidgets failed", e);
			return false;
		}
	}

}
