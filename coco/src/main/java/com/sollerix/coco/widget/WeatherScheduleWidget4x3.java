/*
 * Drives a 4x3 home-screen widget that shows today's date and lunar date, the stored location
 * weather, a schedule list with completed and uncompleted counts, and buttons for settings, adding
 * a schedule and refreshing. Broadcasts enter through onReceive, which updates paging and tab
 * flags in instance and static fields and then calls refreshWidgets. refreshWidgets reloads the
 * schedule list from cached JSON and runs updateWidget for each placed instance. buildViews picks
 * a layout, then fillContent writes text and images, then bindClickIntents attaches click targets;
 * that order matters because bindClickIntents reads the weatherSet that fillContent loads. Rows,
 * page offset and display mode persist in the widgetScheduleWeather4x3 preferences; below API 14
 * the schedule is paged in groups of five, otherwise it is a remote list view.
 */
package com.sollerix.coco.widget;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.RemoteViews;

import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.sollerix.coco.AllEdit;
import com.sollerix.coco.MainTab;
import com.sollerix.coco.R;
import com.sollerix.coco.WidgetActivity;
import com.sollerix.coco.entities.LunarDate;
import com.sollerix.coco.manager.DateUtil;
import com.sollerix.coco.preferences.WidgetStatisticsPrefs;
import com.sollerix.coco.utils.GsonHolder;
import com.sollerix.coco.weather.Weather;
import com.sollerix.coco.weather.WeatherAddCity;
import com.sollerix.coco.weather.entities.LocationWeatherStore;
import com.sollerix.coco.weather.entities.WeatherCurrentCondition;
import com.sollerix.coco.weather.entities.WeatherForecastCondition;
import com.sollerix.coco.weather.entities.WeatherIconResources;
import com.sollerix.coco.weather.entities.WeatherSet;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class WeatherScheduleWidget4x3 extends AppWidgetProvider {

	/**
	 * Zero-based page index for the legacy layout; onReceive keeps it between 0 and pageCount - 1
	 * and saves it as pageoffset.
	 */
	private int pageOffset =0;
	/**
	 * Number of five-item pages in the legacy layout, restored from the pagecount preference so
	 * paging bounds hold between broadcasts.
	 */
	private int pageCount =1;
	List<ScheduleItem> scheduleItems = new ArrayList<ScheduleItem>();
	
	private ComponentName widgetName;
	/**
	 * Display mode reread from preferences in fillContent (onEnabled seeds 0); setCompletionStyle
	 * handles 0, 1 and 2, and setEmptyState treats 2 differently from the rest.
	 */
	private int selectedPosition =1;
	private String cids;
	/**
	 * When true, fillContent reapplies the completion-tab style; legacy paging stores false so a
	 * page move leaves that style untouched.
	 */
	private boolean runBackground =true;
	/**
	 * Set by setWeatherInfo and read afterwards by bindClickIntents to decide where the weather
	 * area leads.
	 */
	private WeatherSet weatherSet =null;

	Context context;
	/**
	 * Set by onReceive for the refresh action and cleared by the first fillContent that sees it,
	 * so with several instances only the first one takes the background-fetch path.
	 */
	boolean refreshRequested =false;
	
	/**
	 * True below API 14; selects the paged layout and per-id updates instead of the remote list.
	 */
	public boolean legacyLayout;

    /**
     * Static, so shared by all instances of this provider: true after the completed tab is tapped,
     * false after the uncompleted tab.
     */
    static boolean completed;
    /**
     * Source of the counts shown by setCompletionCounts; it has to be assigned before any update
     * reaches that method.
     */
    static WidgetScheduleData stats;
	private int uncompletedCount =0;
	private int completedCount =0;
    /**
     * Either 2 or 3; buildViews reloads it from the layoutRows preference, so a value set here
     * only takes effect once saved.
     */
    private int layoutRows = 3;
	
	Handler handler = new WeatherScheduleWidgetRefreshHandler(this);

	public WeatherScheduleWidget4x3() {
    	super();
    	legacyLayout = ScheduleWidgetHelper.getSdkVersion() < 14;
    }

	private void setIconResources(RemoteViews widget) {

        widget.setImageViewResource(R.id.widget_refresh_icon, R.drawable.loadanim);
        widget.setImageViewResource(R.id.imageBtn_setting, R.drawable.blue_arrow_up);
        widget.setImageViewResource(R.id.add_schedule, R.drawable.widget_add_btn);

	}
    
    /**
     * Swaps the refresh area for a loading animation and hands the same RemoteViews to
     * WidgetRefreshRunnable on a new thread; on this path no date, weather or schedule content is
     * written.
     */
    private void fetchInBackground(RemoteViews content, Context context) {
    	RemoteViews loadAnim = new RemoteViews(context.getPackageName(), R.layout.widget_load_anim);
    	content.removeAllViews(R.id.widget_refresh);
    	loadAnim.setImageViewResource(R.id.loadanim, R.drawable.loadanim);
    	content.addView(R.id.widget_refresh, loadAnim);
    	new Thread(new WidgetRefreshRunnable(this, context, content)).start();
    }

    @Override
    public void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager, int appWidgetId, Bundle newOptions) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions);
        // The compact two-row layout is used when the minimum height is 110 to 179 dp: 150 gives 2
        // rows, while 100 or 200 give 3.
        int minWidth = newOptions.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH);
        int minHeight = newOptions.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT);
        if(
                (110 <= minHeight) && (minHeight < 180)
                ) {
            this.layoutRows = 2;
        }
        else {
            this.layoutRows = 3;
        }
        // Saved with commit before refreshing because buildViews reads layoutRows back from
        // preferences instead of using the field.
        context.getSharedPreferences("widgetScheduleWeather4x3", Context.MODE_PRIVATE).edit().putInt("layoutRows", this.layoutRows).commit();
        refreshAllWidgets(context);
    }

    /**
     * Runs when the last instance is removed: keeps WidgetReceiver enabled and wipes every
     * preference of this widget, so stored settings do not carry over to a new instance.
     */
    public void onDisabled(Context context) {
        PackageManager pm = context.getPackageManager();
        ComponentName widgetProvider = new ComponentName("com.sollerix.coco", "com.sollerix.coco.receiver.WidgetReceiver");
        pm.setComponentEnabledSetting(widgetProvider, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
        SharedPreferences preferences = context.getSharedPreferences("widgetScheduleWeather4x3", Context.MODE_PRIVATE);
        Editor editor = preferences.edit();
        editor.clear().commit();
    }

    public void onEnabled(Context context) {
		SharedPreferences preferences = context.getSharedPreferences("widgetScheduleWeather4x3", Context.MODE_PRIVATE);
		String cids = preferences.getString("cids", "");
		if (com.funambol.util.r.a(cids)) {
			Editor editor = preferences.edit();
			editor.putInt("selectedPosition", 0);
			editor.putBoolean("runBackground", true);
			editor.putBoolean("isFrist", true);
			editor.putString("cids", "11,-1,22," );
			editor.commit();
		}
        // WidgetReceiver is enabled before the base class finishes, the same state onDisabled
        // leaves it in.
        PackageManager pm = context.getPackageManager();
        ComponentName widgetProvider = new ComponentName("com.sollerix.coco", "com.sollerix.coco.receiver.WidgetReceiver");
        pm.setComponentEnabledSetting(widgetProvider, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
        super.onEnabled(context);
    }

    public void onDeleted(Context context,int[] appWidgetIds){

    }

	public void onReceive(Context context, Intent intent) {
		this.context = context;
		// Legacy paging: the down action moves one page forward and the up action one back,
		// clamped to 0..pageCount - 1; any other action returns to page 0. Example: with pageCount
		// 3 and pageOffset 2, a down tap leaves the offset at 2 and runBackground unchanged.
		if (legacyLayout) {
			SharedPreferences shared = context.getSharedPreferences("widgetScheduleWeather4x3", Context.MODE_PRIVATE);
			pageOffset = shared.getInt("pageoffset", 0);
			pageCount = shared.getInt("pagecount", 1);
			if (intent.getAction().equals("com.sollerix.coco.widget.WeatherScheduleWidget4x3.UPDATE_WIDGET_DOWN_DAY")) {
				if (pageOffset < pageCount - 1) {
					pageOffset = pageOffset + 1;
					runBackground = false;
				}
				
			} else if (intent.getAction().equals("com.sollerix.coco.widget.WeatherScheduleWidget4x3.UPDATE_WIDGET_UP_DAY")) {
				if (pageOffset > 0) {
					pageOffset = pageOffset - 1;
					runBackground = false;
				}
			} else {
				pageOffset = 0;
				runBackground = true;
			}

			// Written with commit so fillContent, which reads runBackground from preferences, sees
			// the new value during this same broadcast.
			Editor editor = shared.edit();
			editor.putInt("pageoffset", pageOffset);
			editor.putBoolean("runBackground", runBackground);
			editor.commit();
		}
		
		// A refresh tap skips the schedule load in refreshWidgets (it passes !refreshRequested)
		// and lets fillContent start the background fetch instead.
		if (intent.getAction().equals("com.sollerix.coco.widget.WeatherScheduleWidget4x3.refresh")) {
			refreshRequested = true;
			MobclickAgent.onEvent(context, "610_Widget", "scheduleWidget4x3点击刷新");
		} else {
			refreshRequested = false;
		}
        // The two tab actions only set the static completed flag; the redraw below picks it up.
        if (intent.getAction().equals("com.sollerix.coco.widget.WeatherScheduleWidget4x3.completed")) {
            completed = true;
            MobclickAgent.onEvent(context,"621_Widget","scheduleWidget4x3点击完成");
        }
        if (intent.getAction().equals("com.sollerix.coco.widget.WeatherScheduleWidget4x3.uncompleted")) {
            completed = false;
            MobclickAgent.onEvent(context,"621_Widget","scheduleWidget4x3点击未完成");
        }
		// Runs for every broadcast, including system update broadcasts, before super.onReceive
		// dispatches them to onUpdate and the other callbacks.
		refreshWidgets(context, !refreshRequested);
		super.onReceive(context, intent);
	}

	@SuppressLint("NewApi")
	public void onUpdate(Context context, AppWidgetManager appWidgetManager,
			int[] appWidgetIds) {
		this.context = context;
		if (legacyLayout) {
			// Builds one RemoteViews from the first id and applies it to every id passed in.
			appWidgetManager.updateAppWidget(appWidgetIds, buildViews(context, appWidgetIds[0]));
			super.onUpdate(context, appWidgetManager, appWidgetIds);
		} else {

			// Applies the views to every instance of this provider by component name, then tells
			// only the first id's list to reload its data.
			widgetName = new ComponentName(context, WeatherScheduleWidget4x3.class);
			RemoteViews remoteView = buildViews(context, appWidgetIds[0]);
			appWidgetManager.updateAppWidget(widgetName, remoteView);
			AppWidgetManager.getInstance(context).notifyAppWidgetViewDataChanged(appWidgetIds[0], R.id.scheduleListView);
		}
	}
	
	private void fillContent(RemoteViews widget, Context context, int appWidgetId) {
		SharedPreferences shared = context.getSharedPreferences("widgetScheduleWeather4x3", Context.MODE_PRIVATE);

        // Both values are reread on every build, so a settings screen can change them through
        // preferences without touching this object.
        selectedPosition = shared.getInt("selectedPosition", 0);
		cids = shared.getString("cids", "");
		
		// Only the refresh area changes on this path, and clearing the flag first lets the next
		// build in the same pass render normally.
		if (refreshRequested) {
			refreshRequested = false;
			fetchInBackground(widget, context);
		} else {
			Calendar calendar = Calendar.getInstance();
			LunarDate lunar = new LunarDate(calendar);
			// Calendar months are zero-based, hence the +1: 5 March gives MONTH 2, shown as month
			// 3 followed by the day.
			widget.setTextViewText(R.id.tv_today_date, DateUtil.padTwoDigits(calendar.get(Calendar.MONTH)+1) +"-"+DateUtil.padTwoDigits(calendar.get(Calendar.DAY_OF_MONTH)));
			widget.setTextViewText(R.id.tv_week, ScheduleWidgetHelper.getWeekdayName(calendar));
			widget.setTextViewText(R.id.tv_lunar_date, ScheduleWidgetHelper.getTitleText(context, calendar, lunar));

			if (legacyLayout) {
				// Page count is the item count divided by five, rounded up: 12 items give 3 pages,
				// 10 give 2; it is saved so onReceive can bound the next page move.
				if (!com.funambol.util.r.a(cids) && scheduleItems != null && scheduleItems.size() > 0) {
					pageCount = (0 == scheduleItems.size() % 5) ? scheduleItems.size() / 5 : (scheduleItems.size() / 5 + 1);
					shared.edit().putInt("pagecount", pageCount).commit();
				}
				ScheduleWidgetHelper.renderSchedules(widget, context, calendar, scheduleItems, cids, pageOffset);
			} else {
				setupScheduleList(widget, context, appWidgetId);
			}

			runBackground = shared.getBoolean("runBackground", true);
			if (runBackground) {
				setCompletionStyle(widget);
			}
			setWeatherInfo(widget, context);
			setIconResources(widget);
			setEmptyState(widget, context);
			setCompletionCounts(widget);
			// Replaces whatever sits in the refresh area, such as an animation added by an earlier
			// fetchInBackground, with the idle loader layout.
			RemoteViews content = new RemoteViews(context.getPackageName(), R.layout.widget_load);
			widget.removeAllViews(R.id.widget_refresh);
			content.setImageViewResource(R.id.loadanim, R.drawable.loadanim);
			widget.addView(R.id.widget_refresh, content);
		}

	}
	
	private void bindClickIntents(RemoteViews widget, Context context) {
		Intent intent = new Intent();
		intent.setComponent(new ComponentName("com.sollerix.coco", "com.sollerix.coco.WidgetWeatherScheduleSetup"));
		// A unique action makes this intent differ from earlier ones under Intent.filterEquals,
		// which PendingIntent uses to decide whether to reuse an existing entry.
		intent.setAction(String.valueOf(System.currentTimeMillis()));
		intent.putExtra("scheduleWidget4x3_setup", true);
        ScheduleWidgetHelper.getActivity(context, WeatherScheduleWidget4x3.class, intent, widget, R.id.imageBtn_setting);

		// One MainTab intent serves all five legacy rows; only the action changes per row, which
		// keeps their intents distinct under filterEquals.
		intent = new Intent(context, MainTab.class);
		intent.putExtra("scheduleWidget4x3_schedule", true);
		intent.setAction("widget.schedule_1");
		intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        ScheduleWidgetHelper.getActivity(context, WeatherScheduleWidget4x3.class, intent, widget, R.id.relativeSchedule1);

		intent.setAction("widget.schedule_2");
        ScheduleWidgetHelper.getActivity(context, WeatherScheduleWidget4x3.class, intent, widget, R.id.relativeSchedule2);

		intent.setAction("widget.schedule_3");
        ScheduleWidgetHelper.getActivity(context, WeatherScheduleWidget4x3.class, intent, widget, R.id.relativeSchedule3);

		intent.setAction("widget.schedule_4");
        ScheduleWidgetHelper.getActivity(context, WeatherScheduleWidget4x3.class, intent, widget, R.id.relativeSchedule4);

		intent.setAction("widget.schedule_5");
        ScheduleWidgetHelper.getActivity(context, WeatherScheduleWidget4x3.class, intent, widget, R.id.relativeSchedule5);

		// Opens the editor for a new schedule with the current time as its start time.
		intent = new Intent(context, AllEdit.class);
		intent.putExtra("starttime", System.currentTimeMillis());
		intent.putExtra("type", "schedule");
		intent.putExtra("scheduleWidget4x3_add_schedule", true);
		intent.setAction("widget.add.schedule");
		intent.addCategory(Intent.CATEGORY_LAUNCHER);
		intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        ScheduleWidgetHelper.getActivity(context, WeatherScheduleWidget4x3.class, intent, widget, R.id.add_schedule);


		// A stored city opens its weather page by city code; without one the add-city screen opens
		// instead.
		if (weatherSet != null) {
			intent = new Intent(context, Weather.class);
			intent.putExtra("cityCode", weatherSet.getCityCode());
		} else {
			intent = new Intent(context, WeatherAddCity.class);
			intent.putExtra("from_widget_in", true);
		}
		intent.putExtra("scheduleWidget4x3_weather", true);
		intent.setAction("widget.weather");
        ScheduleWidgetHelper.getActivity(context, WeatherScheduleWidget4x3.class, intent, widget, R.id.linearWeather);

		intent = new Intent(context, MainTab.class);
		intent.putExtra("scheduleWidget4x3_date", true);
		intent.setAction("widget.login");
		intent.putExtra("tab_position", 0);
		intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        ScheduleWidgetHelper.getActivity(context, WeatherScheduleWidget4x3.class, intent, widget, R.id.linearDate);

        // These targets return to onReceive as broadcasts: page up and down, refresh, and the
        // completed and uncompleted tabs.
        ScheduleWidgetHelper.bindBroadcastClick(context, WeatherScheduleWidget4x3.class, "com.sollerix.coco.widget.WeatherScheduleWidget4x3.UPDATE_WIDGET_UP_DAY", widget, R.id.prevMonth);
        ScheduleWidgetHelper.bindBroadcastClick(context, WeatherScheduleWidget4x3.class, "com.sollerix.coco.widget.WeatherScheduleWidget4x3.UPDATE_WIDGET_DOWN_DAY", widget, R.id.tv_down_day);
        ScheduleWidgetHelper.bindBroadcastClick(context, WeatherScheduleWidget4x3.class, "com.sollerix.coco.widget.WeatherScheduleWidget4x3.refresh", widget, R.id.widget_refresh);

        ScheduleWidgetHelper.bindBroadcastClick(context, WeatherScheduleWidget4x3.class, "com.sollerix.coco.widget.WeatherScheduleWidget4x3.completed", widget, R.id.layout_completed);
        ScheduleWidgetHelper.bindBroadcastClick(context, WeatherScheduleWidget4x3.class, "com.sollerix.coco.widget.WeatherScheduleWidget4x3.uncompleted", widget, R.id.layout_uncompleted);

	}

	/**
	 * Marks this widget as in use in the statistics preferences before building; the layout is the
	 * legacy one, the compact two-row one or the three-row one.
	 */
	private RemoteViews buildViews(Context context, int appWidgetId) {
		WidgetStatisticsPrefs statisticsPrefs = new WidgetStatisticsPrefs(context);
		statisticsPrefs.setWidgetSchedule4x3(true);
		this.context = context;
		RemoteViews widget;
		this.layoutRows = context.getSharedPreferences("widgetScheduleWeather4x3", Context.MODE_PRIVATE).getInt("layoutRows", 3);
		if (legacyLayout) {
			widget = new RemoteViews(context.getPackageName(), R.layout.widget_schedule_weather_4_3);
        } else {
            if(this.layoutRows == 2) {
                widget = new RemoteViews(context.getPackageName(), R.layout.widget_schedule_weather_4_3_v17_new_small);
            }
            else {
                widget = new RemoteViews(context.getPackageName(), R.layout.widget_schedule_weather_4_3_v17_new);
            }
		}
		fillContent(widget, context, appWidgetId);
		bindClickIntents(widget, context);
		return widget;
	}
	
	@SuppressLint("NewApi")
	private void setupScheduleList(RemoteViews widget, Context context, int appWidgetId) {
		// Serializes the current list into complex.list.json.4x3, the same entry refreshWidgets
		// reads back; commit finishes the write before the adapter is attached.
		String jsonStr = new Gson().toJson(scheduleItems);
		this.context.getSharedPreferences("complex.list.json.4x3", Context.MODE_PRIVATE).edit().putString("listJson4x3", jsonStr).commit();
		Intent intent = new Intent(context, MyRemoteViewsService.class);
		intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
		widget.setRemoteAdapter(R.id.scheduleListView, intent);
		widget.setRelativeScrollPosition(R.id.scheduleListView, 0);

		widget.setEmptyView(R.id.scheduleListView, R.id.empty_list_layout);

		// List rows share this template, so a row click launches WidgetActivity merged with
		// whatever fill-in intent that row supplies.
		Intent schedule = new Intent(context, WidgetActivity.class);
		schedule.setAction("widget.schedule_id");
		PendingIntent template = PendingIntent.getActivity(context, 1, schedule, PendingIntent.FLAG_UPDATE_CURRENT);
		widget.setPendingIntentTemplate(R.id.scheduleListView, template);
	}
	
	private void setWeatherInfo(RemoteViews widget, Context context) {
		// Defaults used when no current condition is stored: the none text as description and an
		// empty temperature.
		String describe = context.getResources().getString(R.string.none);
		String temp = "";
		new LocationWeatherStore();
		// A null result means no city is stored, which hides the weather views and shows the
		// add-city prompt instead.
		weatherSet = LocationWeatherStore.loadLocationWeather(context);
		if (weatherSet != null) {
			WeatherCurrentCondition currentCondition = weatherSet.getWeatherCurrentCondition();
			if (currentCondition != null) {
				WeatherForecastCondition conditions = weatherSet.getWeatherForecastConditionsAt(0);
				if (conditions != null)
					temp = conditions.getTemperature();
				
				describe = currentCondition.getCondition();
				if(describe.equals("")){
					describe = context.getResources().getString(R.string.weather_condition_none);
				}
				else{
					describe = currentCondition.getCondition();
				}
				// The icon name has to parse as an integer, otherwise NumberFormatException leaves
				// this method; numbers above 32 fall back to icon 1, so 40 becomes 1 while 32
				// stays.
				int iconNum = Integer.parseInt(currentCondition.getIconName());
				if (iconNum > 32) {
					iconNum = 1;
				}
				widget.setInt(R.id.weather_img, "setBackgroundResource", WeatherIconResources.getIconResId(iconNum));
			}
			String str;
			// A range is rebuilt from its first two parts, so 5~12~3 shows as 5~12; text without
			// ~, including the empty default, is shown as is.
			if (temp != null && temp.contains("~")) {
				String[] temperature = (temp.split("~"));
				str = temperature[0] + "~" + temperature[1];
				widget.setTextViewText(R.id.tv_weather_temp, str);
			} else {
				widget.setTextViewText(R.id.tv_weather_temp, temp);
			}
			widget.setViewVisibility(R.id.tv_weather_temp, View.VISIBLE);
			widget.setViewVisibility(R.id.tv_weather_icon, View.VISIBLE);
			widget.setTextViewText(R.id.tv_weather_icon, describe);
			widget.setTextViewText(R.id.tv_weather_city, weatherSet.getCityCn());
			widget.setViewVisibility(R.id.weather_img, View.VISIBLE);
		} else {
			widget.setViewVisibility(R.id.tv_weather_temp, View.GONE);
			widget.setViewVisibility(R.id.tv_weather_icon, View.GONE);
			widget.setTextViewText(R.id.tv_weather_city, "添加城市");
			widget.setViewVisibility(R.id.weather_img, View.GONE);
		}
	}
	
	private void setEmptyState(RemoteViews widget, Context context) {
		// A non-empty list shows the schedule area; otherwise the placeholder is styled by
		// selectedPosition, with mode 2 getting the later image and grey text and every other mode
		// the today image with white text.
		if (scheduleItems != null && scheduleItems.size()>0) {
			widget.setViewVisibility(R.id.flipper_schedule_lists, View.GONE);
			widget.setViewVisibility(R.id.schedule_list_layout, View.VISIBLE);
		} else {
			widget.setViewVisibility(R.id.flipper_schedule_lists, View.VISIBLE);
			widget.setViewVisibility(R.id.schedule_list_layout, View.GONE);
			if(selectedPosition ==2){
				widget.setImageViewResource(R.id.iv_display_text, R.drawable.empty_later_style);
				widget.setTextColor(R.id.tv_display_text, Color.parseColor("#a2aab0"));
			}else if(selectedPosition ==1){
				widget.setImageViewResource(R.id.iv_display_text, R.drawable.empty_today_style);
				widget.setTextColor(R.id.tv_display_text, Color.parseColor("#ffffff"));
			}else{
				widget.setImageViewResource(R.id.iv_display_text, R.drawable.empty_today_style);
				widget.setTextColor(R.id.tv_display_text, Color.parseColor("#ffffff"));
			}
		}
	}
	
	private void setCompletionCounts(RemoteViews widget) {

        // Counts come from the static stats and are capped for display: 150 shows 99+, while 99
        // shows 99.
        completedCount = stats.getCompletedCount();
        uncompletedCount = stats.getUncompletedCount();

		String completed = completedCount > 99? "99+" : String.valueOf(completedCount);
		String unCompleted = uncompletedCount > 99 ? "99+" : String.valueOf(uncompletedCount);
        widget.setTextViewText(R.id.tv_completed, "已完成(" + completed + ")");
        widget.setTextViewText(R.id.tv_uncompleted, "未完成(" + unCompleted + ")");
	}


    private void setCompletionStyle(RemoteViews widget) {

    	// Each display mode has two tab-strip drawables chosen by the static completed flag; a
    	// mode outside 0 to 2 leaves the image alone but still gets the text colours below.
    	switch (selectedPosition) {
    	case 0:
    		if (completed) {
        		widget.setImageViewResource(R.id.tv_all_style, R.drawable.schedule_style_allday_2x1);
    		}else{
        		widget.setImageViewResource(R.id.tv_all_style, R.drawable.schedule_style_allday_2x1_select);
    		}
    		break;
    	case 1:
    		if (completed) {
        		widget.setImageViewResource(R.id.tv_all_style, R.drawable.schedule_style_today_2x1_select);
    		}else{
        		widget.setImageViewResource(R.id.tv_all_style, R.drawable.schedule_style_today_2x1);
    		}
    		break;
    	case 2:
    		if (completed) {
        		widget.setImageViewResource(R.id.tv_all_style, R.drawable.schedule_style_list_2x1);
    		}else{
        		widget.setImageViewResource(R.id.tv_all_style, R.drawable.schedule_style_list_2x1_select);
    		}
    		break;
    	default:
    		break;
    	}

        // The label matching the current tab turns orange and the other one white.
        if (completed) {
        	widget.setTextColor(R.id.tv_uncompleted, Color.parseColor("#ffffff"));
        	widget.setTextColor(R.id.tv_completed, Color.parseColor("#f89142"));
        }else{
        	widget.setTextColor(R.id.tv_uncompleted, Color.parseColor("#f89142"));
        	widget.setTextColor(R.id.tv_completed, Color.parseColor("#ffffff"));
		}
    }
    
	@SuppressLint("NewApi")
	public void updateWidget(Context context, AppWidgetManager manager,
			int appWidgetId) {
		if (legacyLayout) {
			manager.updateAppWidget(appWidgetId, buildViews(context, appWidgetId));
		} else {

			// Updating by component name overwrites every instance on each call, so in a loop over
			// ids the last built views win; only this id's list is told to reload.
			widgetName = new ComponentName(context, WeatherScheduleWidget4x3.class);
			RemoteViews remoteView = buildViews(context, appWidgetId);
			manager.updateAppWidget(widgetName, remoteView);
			AppWidgetManager.getInstance(context).notifyAppWidgetViewDataChanged(appWidgetId, R.id.scheduleListView);
		}
	}
	
	public boolean refreshAllWidgets(Context context) {
        // A full refresh also starts the schedule loading task before redrawing.
        return refreshWidgets(context, true);
    }

	public boolean refreshWidgets(Context context, boolean fillContent) {
		if (null == context) return false;
		if (fillContent) {
			// Runs without a dialog; the code below goes on to read the stored JSON right after
			// starting the task.
			new LoadScheduleTask(this, context, context).setShowDialog(false).execute(new String[0]);
		}
		// Defaults to [] so a first run yields an empty list instead of failing to parse.
		String jsonStr = context.getSharedPreferences("complex.list.json.4x3", Context.MODE_PRIVATE).getString("listJson4x3", "[]");
		scheduleItems = GsonHolder.getInstance().fromJson(jsonStr, new ScheduleListTypeToken(this).getType());

		try {
			// Instances are looked up by package name plus this class path, so the provider has to
			// live at that path under the application package.
			ComponentName cn = new ComponentName(context, context.getPackageName() + ".widget.WeatherScheduleWidget4x3");
			AppWidgetManager am = AppWidgetManager.getInstance(context);
			if (null == am)  return false;

			int[] ids = am.getAppWidgetIds(cn);
			if (null == ids) return false;

			int count = ids.length;
			for (int i = 0; i < count; i++) {
				int id = ids[i];
				updateWidget(context, am, id);
			}
			// True only if at least one instance was updated; any exception during lookup or
			// update is printed and reported as false.
			return count > 0;

		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}


}
