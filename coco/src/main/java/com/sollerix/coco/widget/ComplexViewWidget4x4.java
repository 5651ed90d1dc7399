/*
 * Drives a home-screen widget that shows schedules, weather and dates in four tabs (today,
 * tomorrow, week, month) and a completed/uncompleted toggle. Each broadcast reaches onReceive,
 * which saves the clicked tab or page to the "complexViewWidget4x4" preferences, then calls
 * loadAndRefresh. That method reloads the saved state and the schedule list JSON and rebuilds
 * every instance through updateWidget, buildViews, fillViews and bindClickIntents. Because fields
 * do not survive between broadcasts, state is shared only through SharedPreferences and the static
 * fields. A refresh click instead shows a loading view and hands the RemoteViews to a background
 * runnable.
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
import android.graphics.Bitmap;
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
import com.sollerix.coco.preferences.WidgetStatisticsPrefs;
import com.sollerix.coco.manager.DateUtil;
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

@SuppressLint("NewApi")
public class ComplexViewWidget4x4 extends AppWidgetProvider {

    /**
     * Zero-based page index into the schedule list for the paged layout used when isLegacyApi is
     * true. It is saved as "pageoffset" because each broadcast starts from a fresh field value.
     */
    private int pageOffset = 0;
    /**
     * Number of five-item pages in that paged layout, saved as "pagecount" by fillViews and read
     * back in onReceive to stop paging past the last page.
     */
    private int pageCount = 1;
    /**
     * Schedule items shown by the widget. loadAndRefresh replaces it from the "complex.list.json"
     * preference, and it can become null if the stored JSON is the literal null.
     */
    List<ScheduleItem> list = new ArrayList<ScheduleItem>();
    /**
     * Appearance choice read from preferences. Values 0, 1 and 2 select the background drawable
     * family, tab text colors and empty-state images; any other value leaves the background
     * unchanged.
     */
    private int selectedPosition = 0;
    /**
     * Gates bindBackground in fillViews. loadAndRefresh reloads it from preferences before each
     * rebuild.
     */
    private boolean runBackground = true;
    /**
     * Weather loaded by the last bindWeather call on this instance. bindClickIntents reads it to
     * choose between the weather screen and the add-city screen, so it must be set before click
     * intents are bound.
     */
    private WeatherSet weather = null;
    /**
     * Below SDK 14 the widget uses the paged layout that ScheduleWidgetHelper fills directly.
     * Otherwise it uses a scrolling list backed by ComplexViewRemoteViewsService.
     */
    public boolean isLegacyApi = ScheduleWidgetHelper.getSdkVersion() < 14;
    /**
     * Selected tab: 0 today, 1 tomorrow, 2 week, 3 month. bindDate, bindTabColors and
     * bindBackground each branch on it, and values outside 0 to 3 match no case in bindDate.
     */
    int tab = 0;
    private boolean isTabMonth;
    private ComponentName componentName;
    /**
     * True only while handling the refresh broadcast. fillViews clears it and takes the loading
     * path once.
     */
    boolean refreshing = false;
    /**
     * Static so the completed/uncompleted choice outlives the per-broadcast provider instance
     * within the same process. It selects the background drawable and which counter label gets the
     * highlight color.
     */
    static boolean completed = false;
    Context context;
    /**
     * Pixel size of the month bitmap, computed in bindBitmapSize from rows, cols and screen
     * density.
     */
    int widthPx;
    int heightPx;
    /**
     * Grid size derived from the host's reported widget size. It defaults to 4 by 4 and is
     * restored from preferences in loadAndRefresh.
     */
    private int rows = 4;
    private int cols = 4;
    float density;
    /**
     * Lazily created in bindCompletionCounts. Being static, one instance supplies the completed
     * and uncompleted counts for every widget in the process.
     */
    static WidgetScheduleData counter;
    /**
     * Comma-separated string from the "cids" preference, passed to schedule rendering and
     * completion counting.
     */
    String cids;
    Handler handler = new ComplexViewWidget4x4Handler(this);

    /**
     * Maps the host's minimum size, in dp, to grid rows and columns, then rebuilds. For example, a
     * minHeight of 200 gives 3 rows, 350 gives 5, and 260 or 400 fall through to 4. A minWidth of
     * 350 gives 5 columns and anything else gives 4.
     */
    @Override
    public void onAppWidgetOptionsChanged(Context context,
                                          AppWidgetManager appWidgetManager, int appWidgetId,
                                          Bundle newOptions) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions);

        int minWidth = newOptions.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH);
        int minHeight = newOptions.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT);

        if (180 <= minHeight && minHeight < 250) {
            rows = 3;
        } else if (320 <= minHeight && minHeight < 390) {
            rows = 5;
        } else {
            rows = 4;
        }

        if (320 <= minWidth && minWidth < 390) {
            cols = 5;
        } else {
            cols = 4;
        }
        // rows and cols are stored because later broadcasts run in new instances; loadAndRefresh
        // restores them before bindBitmapSize reads them.
        context.getSharedPreferences("complexViewWidget4x4", Context.MODE_PRIVATE).edit()
                .putInt("rows", rows).putInt("cols", cols).commit();
        // This goes through loadAndRefresh with needLoadRefresh true, so a resize also starts the
        // load task.
        refreshWidgets(context);
    }

    /**
     * Runs when the last instance of this widget is removed. Clearing the preference file drops
     * tab, page, grid size and the cids string, so the next onEnabled sees fresh defaults.
     */
    @Override
    public void onDisabled(Context context) {
        PackageManager pm = context.getPackageManager();
        ComponentName receiver = new ComponentName("com.sollerix.coco",
                "com.sollerix.coco.receiver.WidgetReceiver");

        pm.setComponentEnabledSetting(receiver,
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                PackageManager.DONT_KILL_APP);
        context.getSharedPreferences("complexViewWidget4x4", Context.MODE_PRIVATE).edit()
                .clear().commit();
    }

    /**
     * Runs when the first instance is added. It seeds the preference file with a default position,
     * background flag and cids string, but only when the check on the stored cids string passes.
     * commit writes synchronously, so these values are on disk before loadAndRefresh reads them.
     */
    @Override
    public void onEnabled(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(
                "complexViewWidget4x4", 0);
        if (com.funambol.util.r.a(preferences.getString("cids", ""))) {
            Editor editor = preferences.edit();
            editor.putInt("selectedPosition", 0);
            editor.putBoolean("runBackground", true);
            editor.putBoolean("isFrist", true);
            editor.putString("cids", "11,-1,22,");
            editor.commit();
        }
        PackageManager pm = context.getPackageManager();
        ComponentName receiver = new ComponentName("com.sollerix.coco",
                "com.sollerix.coco.receiver.WidgetReceiver");
        pm.setComponentEnabledSetting(receiver,
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                PackageManager.DONT_KILL_APP);
        super.onEnabled(context);
    }

    /**
     * Entry point for every broadcast, including the clicks wired in bindClickIntents. Tab and
     * page choices are committed to preferences before loadAndRefresh runs, because that method
     * reloads tab and related state from preferences rather than using the fields set here.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        this.context = context;
        SharedPreferences preferences = context.getSharedPreferences(
                "complexViewWidget4x4", 0);
        // Paging applies only to the legacy layout. UPDATE_WIDGET_DOWN_DAY moves forward only
        // while another page exists: with pageCount 3 it moves from offset 1 to 2, but from 2 it
        // stays put. UP_DAY stops at 0, and any other action resets the offset to the first page.
        if (isLegacyApi) {
            pageOffset = preferences.getInt("pageoffset", 0);
            pageCount = preferences.getInt("pagecount", 1);
            if (intent.getAction().equals(
                    "com.sollerix.coco.widget.ComplexViewWidget4x4.UPDATE_WIDGET_DOWN_DAY")) {
                if (pageOffset < pageCount - 1) {
                    ++pageOffset;
                    runBackground = false;
                }
            } else if (intent
                    .getAction()
                    .equals("com.sollerix.coco.widget.ComplexViewWidget4x4.UPDATE_WIDGET_UP_DAY")) {
                if (pageOffset > 0) {
                    --pageOffset;
                    runBackground = false;
                }
            } else {
                pageOffset = 0;
                runBackground = true;
            }
            preferences.edit().putInt("pageoffset", pageOffset).commit();
            preferences.edit().putBoolean("runBackground", runBackground)
                    .commit();
            // Paging and every non-month action leave the stored month flag false. Only the MONTH
            // branch below writes true.
            preferences.edit().putBoolean("isTabMonth", false).commit();
        }
        // Each tab branch saves the tab index that fillViews and bindDate later read back through
        // loadAndRefresh.
        runBackground = true;
        if (intent.getAction().equals(
                "com.sollerix.coco.widget.ComplexViewWidget4x4.TODYA")) {
            tab = 0;
            preferences.edit().putInt("tab", tab).commit();
            preferences.edit().putBoolean("runBackground", runBackground)
                    .commit();
            preferences.edit().putBoolean("isTabMonth", false).commit();
        } else if (intent.getAction().equals(
                "com.sollerix.coco.widget.ComplexViewWidget4x4.TOMORROW")) {
            tab = 1;
            preferences.edit().putInt("tab", tab).commit();
            preferences.edit().putBoolean("runBackground", runBackground)
                    .commit();
            preferences.edit().putBoolean("isTabMonth", false).commit();
        } else if (intent.getAction().equals(
                "com.sollerix.coco.widget.ComplexViewWidget4x4.WEEK")) {
            tab = 2;
            preferences.edit().putInt("tab", tab).commit();
            preferences.edit().putBoolean("runBackground", runBackground)
                    .commit();
            preferences.edit().putBoolean("isTabMonth", false).commit();
        } else if (intent.getAction().equals(
                "com.sollerix.coco.widget.ComplexViewWidget4x4.MONTH")) {
            isTabMonth = true;
            tab = 3;
            preferences.edit().putInt("tab", tab).commit();
            preferences.edit().putBoolean("runBackground", runBackground)
                    .commit();
            preferences.edit().putBoolean("isTabMonth", isTabMonth).commit();
        } else {
            preferences.edit().putBoolean("runBackground", runBackground)
                    .commit();
        }

        // A refresh click skips the sync task in loadAndRefresh. fillViews then shows the loading
        // view and starts ComplexViewWidget4x4UpdateRunnable instead.
        if (intent.getAction().equals(
                "com.sollerix.coco.widget.WeatherScheduleWidget4x4.refresh")) {
            refreshing = true;
            MobclickAgent.onEvent(context, "610_Widget","widget4x4点击刷新");
        } else {
            refreshing = false;
        }
        // The completed and uncompleted buttons only flip the static flag. The rebuild that
        // follows uses it in bindBackground to swap the background and counter highlight.
        if (intent.getAction().equals("com.sollerix.coco.widget.WeatherScheduleWidget4x4.completed")) {
            completed = true;
            MobclickAgent.onEvent(context, "621_Widget","widget4x4点击完成");
        }
        if (intent.getAction().equals("com.sollerix.coco.widget.WeatherScheduleWidget4x4.uncompleted")) {
            completed = false;
            MobclickAgent.onEvent(context, "621_Widget","widget4x4点击未完成");
        }
        // A refresh click passes false here, so the load task is not started. Any other broadcast
        // starts it.
        loadAndRefresh(context, !refreshing);
        // AppWidgetProvider.onReceive dispatches the standard widget actions, such as an update,
        // to onUpdate. A standard update broadcast therefore rebuilds the widget twice: once in
        // loadAndRefresh and again in onUpdate.
        super.onReceive(context, intent);

    }

    /**
     * Builds one RemoteViews from the first id and pushes it. Legacy hosts get it per id, newer
     * hosts get it for the whole component. The newer path then calls
     * notifyAppWidgetViewDataChanged so the list re-queries its RemoteViewsService data.
     */
    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager,
                         int[] appWidgetIds) {
        this.context = context;
        if (isLegacyApi) {
            appWidgetManager.updateAppWidget(appWidgetIds,
                    buildViews(context, appWidgetIds[0]));
            super.onUpdate(context, appWidgetManager, appWidgetIds);
        } else {
            this.componentName = new ComponentName(context,
                    ComplexViewWidget4x4.class);
            RemoteViews remoteViews = buildViews(context, appWidgetIds[0]);

            appWidgetManager.updateAppWidget(componentName, remoteViews);
            AppWidgetManager.getInstance(context)
                    .notifyAppWidgetViewDataChanged(appWidgetIds[0],
                            R.id.lv_schedule);
        }
    }

    /**
     * Puts the loading layout into the refresh slot and hands the same RemoteViews to ComplexViewWidget4x4UpdateRunnable
     * on a new thread, which does the actual load.
     */
    private void showLoading(RemoteViews remoteViews, Context context) {
        // The loading layout replaces whatever was in the re_refresh container. removeAllViews
        // comes first so repeated refreshes do not stack several icons.
        RemoteViews remoteView = new RemoteViews(context.getPackageName(),
                R.layout.complex_view_widget4x4_loading);
        remoteViews.removeAllViews(R.id.re_refresh);
        remoteView.setImageViewResource(R.id.iv_refresh, R.drawable.complex_widget4x4_refresh);
        remoteViews.addView(R.id.re_refresh, remoteView);

        // The runnable receives the same RemoteViews object that buildViews goes on to fill with
        // click intents and return, and it runs concurrently with that.
        Thread thread = new Thread(new ComplexViewWidget4x4UpdateRunnable(this, context, remoteViews));
        thread.start();
    }

    /**
     * Fills all content for one widget. It takes one of two paths: the refresh path shows only the
     * loading view, while the normal path draws schedules, date, tab colors, counts, background
     * and the idle refresh icon. The normal path's order matters: bindDate runs before
     * bindCompletionCounts, which can override schedule_layout visibility when the list is empty.
     */
    private void fillViews(RemoteViews remoteViews, Context context,
                           int appWidgetId) {
        // refreshing is cleared before the loading view starts, so a later fillViews on this
        // instance takes the normal path.
        if (refreshing) {
            refreshing = false;
            showLoading(remoteViews, context);
        } else if (!refreshing) {


            Calendar calendar = Calendar.getInstance();
            // The legacy layout has no collection view. The month tab shows the bitmap and hides
            // the list, and the other tabs hide the bitmap and page the list five items at a time.
            if (isLegacyApi) {
                if (tab == 3) {
                    remoteViews.setViewVisibility(R.id.schedule_month_bitmap,
                            View.VISIBLE);
                    remoteViews
                            .setViewVisibility(R.id.schedule_layout, View.GONE);
                    remoteViews.setViewVisibility(R.id.schedule_page_layout, View.GONE);
                } else {
                    remoteViews.setViewVisibility(R.id.schedule_month_bitmap,
                            View.GONE);
                    remoteViews
                            .setViewVisibility(R.id.schedule_layout, View.VISIBLE);
                    remoteViews.setViewVisibility(R.id.schedule_page_layout, View.VISIBLE);

                    if(!com.funambol.util.r.a(cids) ){
                        if(list!=null && list.size()>0){
                            // Rounds up to whole pages of five. For example, 12 items give 12/5+1
                            // = 3 pages and 10 items give 2. An empty or null list leaves the
                            // previous pageCount unchanged.
                            pageCount = list.size() % 5 == 0 ? list.size()/5 : list.size()/5+1;
                        }
                    }
                    // Saved so the next onReceive can clamp UPDATE_WIDGET_DOWN_DAY against it.
                    context.getSharedPreferences("complexViewWidget4x4", Context.MODE_PRIVATE).edit()
                            .putInt("pagecount", pageCount).commit();
                    ScheduleWidgetHelper.renderSchedules(remoteViews, context,
                            calendar, list, cids, pageOffset);
                }
            } else {
                // Newer hosts get the list adapter on every tab except month. On the month tab,
                // bindDate instead shows the bitmap and hides schedule_layout.
                if (tab != 3) {
                    bindScheduleList(remoteViews, context, appWidgetId);
                }

            }

            bindDate(remoteViews, context, calendar);
            bindTabColors(remoteViews);

            bindCompletionCounts(remoteViews, context, cids);
            // runBackground comes from preferences through loadAndRefresh. When it is false,
            // layout_bg and the counter colors keep whatever the layout defines.
            if (runBackground) {
                bindBackground(remoteViews);
            }
            // Puts the idle refresh layout back into re_refresh, replacing any loading view left
            // by an earlier refresh.
            RemoteViews remoteView = new RemoteViews(context.getPackageName(),
                    R.layout.complex_view_widget4x4_refresh);

            remoteViews.removeAllViews(R.id.re_refresh);
            remoteView.setImageViewResource(R.id.iv_refresh,
                    R.drawable.complex_widget4x4_refresh);
            remoteViews.addView(R.id.re_refresh, remoteView);

        }

    }

    /**
     * Builds the complete RemoteViews for one widget id. fillViews must run before
     * bindClickIntents because bindWeather, called from fillViews, sets the weather field that
     * decides the weather click target.
     */
    private RemoteViews buildViews(Context context, int appWidgetId) {
        // Records in preferences that a 4x4 schedule widget is in use whenever views are built.
        WidgetStatisticsPrefs widgetStatisticsPrefs = new WidgetStatisticsPrefs(context);
        widgetStatisticsPrefs.setWidgetSchedule4x4(true);
        RemoteViews remoteViews;
        this.context = context;
        if (isLegacyApi) {
            remoteViews = new RemoteViews(context.getPackageName(),
                    R.layout.complex_view_widget4x4);
        } else {
            remoteViews = new RemoteViews(context.getPackageName(),
                    R.layout.complex_view_widget4x4_gb);
        }

        fillViews(remoteViews, context, appWidgetId);
        bindClickIntents(remoteViews, context);

        return remoteViews;
    }

    /**
     * Serializes the current list to the "complex.list.json" preference under "listJson", the same
     * key loadAndRefresh reads back. It then binds lv_schedule to ComplexViewRemoteViewsService
     * with the widget id as an extra.
     */
    private void bindScheduleList(RemoteViews remoteViews, Context context,
                                  int appWidgetId) {
        Gson gson = new Gson();
        String jsonStr = gson.toJson(list);
        this.context.getSharedPreferences("complex.list.json", Context.MODE_PRIVATE).edit().putString("listJson", jsonStr).commit();
        Intent svcIntent = new Intent(context,
                ComplexViewRemoteViewsService.class);
        svcIntent.putExtra("appWidgetId", appWidgetId);
        remoteViews.setRemoteAdapter(R.id.lv_schedule, svcIntent);
        remoteViews.setRelativeScrollPosition(R.id.lv_schedule, 0);
        // schedule_empty is shown in place of schedule_content whenever the adapter reports no
        // items.
        remoteViews.setEmptyView(R.id.schedule_content, R.id.schedule_empty);
        Intent scheduleClickIntent = new Intent(context, WidgetActivity.class);
        scheduleClickIntent.setAction("widget.schedule_id");
        // Items of a collection view cannot carry their own PendingIntent. Each row's fill-in
        // intent is merged into this template, which opens WidgetActivity with the
        // "widget.schedule_id" action.
        PendingIntent scheduleClickPending = PendingIntent.getActivity(context,
                1, scheduleClickIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        remoteViews
                .setPendingIntentTemplate(R.id.lv_schedule, scheduleClickPending);
    }

    /**
     * Sets header texts and visibility for the selected tab and uses the calendar passed in as
     * "today". Tab 0 and tab 3 show today's month-day, weekday and title text. Tab 1 shows
     * tomorrow's values and tomorrow's forecast. Tab 2 shows today's full date beside the date six
     * days later. Only tabs 0 and 1 load weather, so on tabs 2 and 3 the weather field keeps any
     * earlier value or stays null.
     */
    private void bindDate(RemoteViews remoteViews, Context context,
                          Calendar calendar) {
        LunarDate lunarDate = new LunarDate(calendar);
        switch (tab) {
            case 0:
                remoteViews.setViewVisibility(R.id.two_days_layout, View.GONE);
                remoteViews.setViewVisibility(R.id.schedule_month_bitmap, View.GONE);
                remoteViews.setViewVisibility(R.id.schedule_layout, View.VISIBLE);
                remoteViews.setViewVisibility(R.id.ll_weather, View.VISIBLE);
                remoteViews.setViewVisibility(R.id.first_day_top, View.GONE);
                remoteViews.setViewVisibility(R.id.first_day_layout, View.VISIBLE);
                remoteViews.setViewVisibility(R.id.first_day_bottom, View.VISIBLE);

                // now
                remoteViews.setTextViewText(R.id.tv_month_day, DateUtil.padTwoDigits(calendar.get(Calendar.MONTH)+1) + "-"
                        + DateUtil.padTwoDigits(calendar.get(Calendar.DAY_OF_MONTH)));
                remoteViews.setTextViewText(R.id.tv_week_day, ScheduleWidgetHelper.getWeekdayName(calendar));
                remoteViews.setTextViewText(R.id.lunar_date, ScheduleWidgetHelper.getTitleText(
                        context, calendar, lunarDate));
                bindWeather(remoteViews, context, false);

                break;
            case 1:
                remoteViews.setViewVisibility(R.id.two_days_layout, View.GONE);
                remoteViews.setViewVisibility(R.id.schedule_month_bitmap, View.GONE);
                remoteViews.setViewVisibility(R.id.schedule_layout, View.VISIBLE);
                remoteViews.setViewVisibility(R.id.ll_weather, View.VISIBLE);
                remoteViews.setViewVisibility(R.id.first_day_top, View.GONE);
                remoteViews.setViewVisibility(R.id.first_day_layout, View.VISIBLE);
                remoteViews.setViewVisibility(R.id.first_day_bottom, View.VISIBLE);

                // tomorrow
                Calendar calendar_tomorrow = Calendar.getInstance();
                // Built from a fresh Calendar rather than from the calendar argument, so the date
                // rolls over month and year ends correctly, e.g. from 12-31 to 01-01.
                calendar_tomorrow.add(Calendar.DAY_OF_MONTH, 1);
                LunarDate lunarDate_tomorrow = new LunarDate(calendar_tomorrow);

                remoteViews.setTextViewText(R.id.tv_month_day, DateUtil.padTwoDigits(calendar_tomorrow.get(Calendar.MONTH)+1) + "-"
                        + DateUtil.padTwoDigits(calendar_tomorrow.get(Calendar.DAY_OF_MONTH)));
                remoteViews.setTextViewText(R.id.tv_week_day, ScheduleWidgetHelper.getWeekdayName(calendar_tomorrow));
                remoteViews.setTextViewText(R.id.lunar_date, ScheduleWidgetHelper.getTitleText(
                        context, calendar_tomorrow, lunarDate_tomorrow));
                // true selects forecast index 1, so temperature and condition follow tomorrow.
                bindWeather(remoteViews, context, true);
                break;
            case 2:
                remoteViews.setViewVisibility(R.id.schedule_month_bitmap, View.GONE);
                remoteViews.setViewVisibility(R.id.schedule_layout, View.VISIBLE);
                remoteViews.setViewVisibility(R.id.ll_weather, View.GONE);
                remoteViews.setViewVisibility(R.id.first_day_layout, View.GONE);
                remoteViews.setViewVisibility(R.id.two_days_layout, View.VISIBLE);
                remoteViews.setViewVisibility(R.id.first_day_top, View.GONE);
                remoteViews.setViewVisibility(R.id.first_day_bottom, View.VISIBLE);

                // week
                Calendar calendar_two_day = Calendar.getInstance();
                // Adding 6 days gives a seven-day span including today. For example, a Monday on
                // the 3rd pairs with the Sunday on the 9th.
                calendar_two_day.add(Calendar.DAY_OF_MONTH, 6);
                remoteViews.setTextViewText(R.id.tv_month_day_one, calendar.get(Calendar.YEAR) + "-"
                        + DateUtil.padTwoDigits(calendar.get(Calendar.MONTH)+1) + "-"
                        + DateUtil.padTwoDigits(calendar.get(Calendar.DAY_OF_MONTH)));
                // The weekday number from Calendar, 1 for Sunday through 7 for Saturday, is passed
                // as a string to DateUtil.parseWeekdays. Its result follows the 周 prefix.
                remoteViews.setTextViewText(R.id.tv_week_day_one, "周"+ DateUtil.parseWeekdays(calendar.get(Calendar.DAY_OF_WEEK) + ""));
                remoteViews.setTextViewText(R.id.lunar_date_one, ScheduleWidgetHelper.getTitleText(
                        context, calendar, lunarDate));

                LunarDate lunarDate_two = new LunarDate(calendar_two_day);
                remoteViews.setTextViewText(R.id.tv_month_day_two, calendar_two_day.get(Calendar.YEAR) + "-"
                        + DateUtil.padTwoDigits(calendar_two_day.get(Calendar.MONTH)+1) + "-"
                        + DateUtil.padTwoDigits(calendar_two_day.get(Calendar.DAY_OF_MONTH)));
                remoteViews.setTextViewText(R.id.tv_week_day_two,  "周"+DateUtil.parseWeekdays(calendar_two_day.get(Calendar.DAY_OF_WEEK)+""));
                remoteViews.setTextViewText(R.id.lunar_date_two, ScheduleWidgetHelper.getTitleText(
                        context, calendar_two_day, lunarDate_two));
                break;
            case 3:
                remoteViews.setViewVisibility(R.id.two_days_layout, View.GONE);
                remoteViews.setViewVisibility(R.id.schedule_month_bitmap, View.VISIBLE);
                remoteViews.setViewVisibility(R.id.first_day_bottom, View.GONE);
                remoteViews.setViewVisibility(R.id.schedule_layout, View.GONE);
                remoteViews.setViewVisibility(R.id.ll_weather, View.GONE);
                remoteViews.setViewVisibility(R.id.first_day_top, View.GONE);
                remoteViews.setViewVisibility(R.id.first_day_layout, View.VISIBLE);

                remoteViews.setTextViewText(R.id.tv_month_day, DateUtil.padTwoDigits(calendar.get(Calendar.MONTH)+1) + "-"
                        + DateUtil.padTwoDigits(calendar.get(Calendar.DAY_OF_MONTH)));
                remoteViews.setTextViewText(R.id.tv_week_day,  ScheduleWidgetHelper.getWeekdayName(calendar));
                remoteViews.setTextViewText(R.id.lunar_date, ScheduleWidgetHelper.getTitleText(
                        context, calendar, lunarDate));
                // Only the month tab renders the bitmap, using the rows and cols restored in
                // loadAndRefresh.
                bindBitmapSize(remoteViews, context);
                break;
        }
    }

    /**
     * Colors the four tab labels in tab order: today, tomorrow, week, month. The label whose index
     * equals tab gets the highlight color, a darker one when selectedPosition is 2, and the others
     * get white. For example, tab 1 with selectedPosition 0 highlights only tv_tomorrow. A tab
     * outside 0 to 3 leaves all four white.
     */
    private void bindTabColors(RemoteViews remoteViews) {
        int tvTodayId = R.id.tv_today;
        int tvTomorrowId = R.id.tv_tomorrow;
        int weekId = R.id.tv_week;
        int monthId = R.id.tv_month;
        int[] tabViewIds = new int[] { tvTodayId, tvTomorrowId, weekId,
                monthId };
        for (int i = 0; i < 4; i++) {
            if (tab == i) {
                if (selectedPosition == 2) {
                    remoteViews.setTextColor(tabViewIds[i],
                            Color.parseColor("#4a4f53"));
                } else {
                    remoteViews.setTextColor(tabViewIds[i],
                            Color.parseColor("#f89142"));
                }
            } else {
                remoteViews
                        .setTextColor(tabViewIds[i], Color.parseColor("#ffffff"));
            }
        }

        remoteViews.setImageViewResource(R.id.refresh_icon,
                R.drawable.complex_widget4x4_refresh);
        remoteViews.setImageViewResource(R.id.btn_setting,
                R.drawable.complex_widget4x4_setting);
        remoteViews.setImageViewResource(R.id.btn_add,
                R.drawable.complex_widget4x4_add_schedule);
    }

    /**
     * Wires every tap target. Activity targets go through ScheduleWidgetHelper.getActivity, while
     * tab, page, refresh and completed buttons go through bindBroadcastClick with action strings
     * that onReceive compares against. Those action strings must stay identical in both places, or
     * a click reaches onReceive and falls into its default branches.
     */
    private void bindClickIntents(RemoteViews remoteViews, Context context) {
        Intent settingIntent = new Intent();
        settingIntent.setComponent(new ComponentName("com.sollerix.coco", "com.sollerix.coco.WidgetComplexViewSetup"));
        settingIntent.putExtra("widget4x4_setup", true);
        // A timestamp action keeps this intent from comparing equal to intents built on earlier
        // rebuilds.
        settingIntent.setAction(String.valueOf(System.currentTimeMillis()));
        ScheduleWidgetHelper.getActivity(context,
                ComplexViewWidget4x4.class, settingIntent, remoteViews,
                R.id.btn_setting);

        // The day header and its layout share one intent, so both open MainTab with the same
        // extras.
        Intent dayIntent = new Intent(context, MainTab.class);
        dayIntent.putExtra("tab_position", 0);
        dayIntent.putExtra("widget4x4_date", true);
        dayIntent.setAction("android.intent.action.MAIN");
        dayIntent.setFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED | Intent.FLAG_ACTIVITY_NEW_TASK);

        ScheduleWidgetHelper.getActivity(context,
                ComplexViewWidget4x4.class, dayIntent, remoteViews,
                R.id.first_day_top);
        ScheduleWidgetHelper.getActivity(context,
                ComplexViewWidget4x4.class, dayIntent, remoteViews,
                R.id.first_day_layout);
        Intent monthIntent = new Intent(context, MainTab.class);
        monthIntent.putExtra("tab_position", 0);
        monthIntent.putExtra("widget4x4_month", true);
        monthIntent.setAction("android.intent.action.MAIN");
        monthIntent.setFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED | Intent.FLAG_ACTIVITY_NEW_TASK);
        ScheduleWidgetHelper.getActivity(context,
                ComplexViewWidget4x4.class, monthIntent, remoteViews,
                R.id.schedule_month_bitmap);
        ScheduleWidgetHelper.getActivity(context,
                ComplexViewWidget4x4.class, monthIntent, remoteViews,
                R.id.two_days_layout);

        // One intent object is reused for the five legacy list rows. Only its action changes
        // between bindings, which is what tells "widget.schedule_1" through "widget.schedule_5"
        // apart.
        Intent listClickIntent = new Intent(context, MainTab.class);
        listClickIntent.putExtra("widget4x4_schedule", true);
        listClickIntent.setAction("widget.schedule_1");
        listClickIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ScheduleWidgetHelper.getActivity(context,
                ComplexViewWidget4x4.class, listClickIntent, remoteViews,
                R.id.ll_layout_0);
        listClickIntent.setAction("widget.schedule_2");
        ScheduleWidgetHelper.getActivity(context,
                ComplexViewWidget4x4.class, listClickIntent, remoteViews,
                R.id.ll_layout_1);
        listClickIntent.setAction("widget.schedule_3");
        ScheduleWidgetHelper.getActivity(context,
                ComplexViewWidget4x4.class, listClickIntent, remoteViews,
                R.id.ll_layout_2);
        listClickIntent.setAction("widget.schedule_4");
        ScheduleWidgetHelper.getActivity(context,
                ComplexViewWidget4x4.class, listClickIntent, remoteViews,
                R.id.ll_layout_3);
        listClickIntent.setAction("widget.schedule_5");
        ScheduleWidgetHelper.getActivity(context,
                ComplexViewWidget4x4.class, listClickIntent, remoteViews,
                R.id.ll_layout_4);

        Intent scheduleAddIntent = new Intent(context, AllEdit.class);
        scheduleAddIntent.putExtra("type", "schedule");
        // The start time is captured when the views are built, not when the button is tapped, so
        // it can be as old as the last rebuild.
        scheduleAddIntent.putExtra("starttime", System.currentTimeMillis());
        scheduleAddIntent.setAction("widget.add.schedule");
        scheduleAddIntent.putExtra("widget4x4_add_schedule", true);
        scheduleAddIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        scheduleAddIntent.setFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
                | Intent.FLAG_ACTIVITY_NEW_TASK);
        ScheduleWidgetHelper.getActivity(context,
                ComplexViewWidget4x4.class, scheduleAddIntent, remoteViews,
                R.id.btn_add);

        Intent weatherIntent;
        // weather was set by bindWeather earlier in the same buildViews call on tabs 0 and 1.
        // Otherwise it holds whatever this instance loaded before, which for a fresh instance is
        // null and leads to the add-city screen.
        if (weather != null) {
            weatherIntent = new Intent(context, Weather.class);
            weatherIntent.putExtra("cityCode", weather.getCityCode());
        } else {
            weatherIntent = new Intent(context, WeatherAddCity.class);
            weatherIntent.putExtra("from_widget_in", true);
        }
        weatherIntent.putExtra("widget4x4_weather", true);
        weatherIntent.setAction("widget.weather");

        ScheduleWidgetHelper.getActivity(context,
                ComplexViewWidget4x4.class, weatherIntent, remoteViews,
                R.id.ll_weather);

        ScheduleWidgetHelper.bindBroadcastClick(context,
                ComplexViewWidget4x4.class,
                "com.sollerix.coco.widget.ComplexViewWidget4x4.UPDATE_WIDGET_UP_DAY", remoteViews,
                R.id.schedule_up);
        ScheduleWidgetHelper.bindBroadcastClick(context,
                ComplexViewWidget4x4.class,
                "com.sollerix.coco.widget.ComplexViewWidget4x4.UPDATE_WIDGET_DOWN_DAY", remoteViews,
                R.id.schedule_down);
        ScheduleWidgetHelper.bindBroadcastClick(context,
                ComplexViewWidget4x4.class,
                "com.sollerix.coco.widget.ComplexViewWidget4x4.TODYA", remoteViews,
                R.id.tab_today);
        ScheduleWidgetHelper.bindBroadcastClick(context,
                ComplexViewWidget4x4.class,
                "com.sollerix.coco.widget.ComplexViewWidget4x4.TOMORROW", remoteViews,
                R.id.tab_tomorrow);
        ScheduleWidgetHelper.bindBroadcastClick(context,
                ComplexViewWidget4x4.class,
                "com.sollerix.coco.widget.ComplexViewWidget4x4.WEEK", remoteViews,
                R.id.tab_week);
        ScheduleWidgetHelper.bindBroadcastClick(context,
                ComplexViewWidget4x4.class,
                "com.sollerix.coco.widget.ComplexViewWidget4x4.MONTH", remoteViews,
                R.id.tab_month);

        // The refresh and completion actions use the WeatherScheduleWidget4x4 prefix, and
        // onReceive tests for exactly these strings.
        ScheduleWidgetHelper.bindBroadcastClick(context,
                ComplexViewWidget4x4.class,
                "com.sollerix.coco.widget.WeatherScheduleWidget4x4.refresh",
                remoteViews, R.id.re_refresh);
        ScheduleWidgetHelper.bindBroadcastClick(context,
                ComplexViewWidget4x4.class,
                "com.sollerix.coco.widget.WeatherScheduleWidget4x4.completed", remoteViews, R.id.btn_completed);
        ScheduleWidgetHelper.bindBroadcastClick(context,
                ComplexViewWidget4x4.class,
                "com.sollerix.coco.widget.WeatherScheduleWidget4x4.uncompleted", remoteViews, R.id.btn_uncompleted);
    }

    /**
     * For the list tabs, this toggles between the schedule area and the empty-state image and
     * writes the two counter labels. The counts come from the static counter, not from list, and
     * are capped for display: 150 shows "99+", while 99 shows "99". The month tab only hides the
     * empty-state view.
     */
    private void bindCompletionCounts(RemoteViews remoteViews, Context context, String cids) {
        if (tab != 3) {
            if (counter == null) {
                counter = new WidgetScheduleData();
            }
            if(list!=null && list.size()>0){
                remoteViews.setViewVisibility(R.id.empty_bg,View.GONE);
                remoteViews.setViewVisibility(R.id.schedule_layout,View.VISIBLE);
            }else{
                remoteViews.setViewVisibility(R.id.empty_bg,View.VISIBLE);
                remoteViews.setViewVisibility(R.id.schedule_layout,View.GONE);

                // selectedPosition 2 gets the larger empty image with a grey tip, and every other
                // value gets the standard image with white text.
                if (selectedPosition == 2) {
                    remoteViews.setImageViewResource(R.id.bg_empty, R.drawable.complex_widget4x4_empty_big);
                    remoteViews.setTextColor(R.id.tv_empty_tip, Color.parseColor("#a2aab0"));
                } else if(selectedPosition == 1){
                    remoteViews.setImageViewResource(R.id.bg_empty, R.drawable.complex_widget4x4_empty);
                    remoteViews.setTextColor(R.id.tv_empty_tip, Color.parseColor("#ffffff"));
                }else{
                    remoteViews.setImageViewResource(R.id.bg_empty, R.drawable.complex_widget4x4_empty);
                    remoteViews.setTextColor(R.id.tv_empty_tip, Color.parseColor("#ffffff"));
                }
            }
            int completed = counter.getCompletedCount();
            int uncompleted = counter.getUncompletedCount();
            String completedStr = String.valueOf(completed);
            String uncompletedStr = String.valueOf(uncompleted);
            if (completed > 99) {
                completedStr = "99+";
            }
            if (uncompleted > 99) {
                uncompletedStr = "99+";
            }
            remoteViews.setTextViewText(R.id.tv_completed, "已完成"
                    + "(" + completedStr + ")");
            remoteViews.setTextViewText(R.id.tv_uncompleted, "未完成"
                    + "(" + uncompletedStr + ")");
        } else {
            remoteViews.setViewVisibility(R.id.empty_bg,View.GONE);
        }
    }

    /**
     * Converts fixed dp sizes to pixels for the month bitmap. For example, at density 2.0 with 5
     * columns and 4 rows it renders 560 by 390 px. With 4 columns and 5 rows it renders 480 by 560
     * px. The 5-row height differs between the two widths: 240 dp for 5 columns and 280 dp for 4.
     */
    private void bindBitmapSize(RemoteViews remoteViews, Context context) {
        this.density = context.getResources().getDisplayMetrics().density;
        if (cols == 5) {
            widthPx = (int) (280.0f * density);
            if (rows == 3) {
                heightPx = (int) (140.0f * density);
            } else if (rows == 4) {
                heightPx = (int) (195.0f * density);
            } else if (rows == 5) {
                heightPx = (int) (240.0f * density);
            }
        } else {
            widthPx = (int) (240.0f * density);
            if (rows == 3) {
                heightPx = (int) (140.0f * density);
            } else if (rows == 4) {
                heightPx = (int) (195.0f * density);
            } else if (rows == 5) {
                heightPx = (int) (280.0f * density);
            }
        }

        // If rows were outside 3 to 5, heightPx would keep its previous value on this instance,
        // which is 0 on a fresh one.
        Bitmap bmpTotal = MonthWidgetRenderer
                .renderMonth(widthPx, heightPx, context, selectedPosition, rows);
        remoteViews.setImageViewBitmap(R.id.schedule_month_bitmap, bmpTotal);
    }

    /**
     * Fills the weather strip from LocationWeatherStore, or switches it to the add-city prompt
     * when nothing is stored. Condition text and icon always come from the current condition,
     * while the temperature comes from the forecast for today or tomorrow, depending on nextDay.
     */
    private void bindWeather(RemoteViews remoteViews, Context context, boolean nextDay) {
        String condition = context.getResources().getString(
                R.string.click_to_add_city);
        String temperature = "";
        new LocationWeatherStore();
        weather = LocationWeatherStore.loadLocationWeather(context);
        if (weather != null) {
            WeatherCurrentCondition weatherCurrentCondition = weather
                    .getWeatherCurrentCondition();
            if (weatherCurrentCondition != null) {
                WeatherForecastCondition forecastCondition = weather.getWeatherForecastConditionsAt(nextDay ? 1 : 0);
                if (forecastCondition != null) {
                    temperature = forecastCondition.getTemperature();
                }
                // An empty condition string is shown as the "update" resource text instead.
                condition = weatherCurrentCondition.getCondition().equals("") ? context
                        .getResources().getString(R.string.update) : weatherCurrentCondition
                        .getCondition();
                // A non-numeric icon name makes parseInt throw. When called through
                // loadAndRefresh, that is caught there and the method returns false. Icon numbers
                // above 32 are looked up as 1.
                int iconId = Integer.parseInt(weatherCurrentCondition
                        .getIconName());
                iconId = (iconId > 32) ? 1 : iconId;
                int iconResId = WeatherIconResources.getIconResId(iconId);
                remoteViews.setInt(R.id.iv_weather_bg, "setBackgroundResource", iconResId);
            }
            // A range such as "3~12" is split and rejoined as "3~12". Anything after a second
            // tilde is dropped, so "1~2~3" shows "1~2". Text without a tilde is shown unchanged.
            if (temperature != null && temperature.contains("~")) {
                String[] temperatureStr = temperature.split("~");
                remoteViews.setTextViewText(R.id.tv_temperature, temperatureStr[0] + "~" + temperatureStr[1]);
            } else {
                remoteViews.setTextViewText(R.id.tv_temperature, temperature);
            }

            remoteViews.setViewVisibility(R.id.tv_temperature, View.VISIBLE);
            remoteViews.setViewVisibility(R.id.tomorrow_tv_condition, View.VISIBLE);

            remoteViews.setTextViewText(R.id.tomorrow_tv_condition, condition);
            remoteViews.setTextViewText(R.id.tv_city_name, weather.getCityCn());
            remoteViews.setViewVisibility(R.id.iv_weather_bg, View.VISIBLE);
        } else {
            remoteViews.setViewVisibility(R.id.tv_temperature, View.GONE);
            remoteViews.setViewVisibility(R.id.tomorrow_tv_condition, View.GONE);
            remoteViews.setTextViewText(R.id.tv_city_name, "\n        添加城市");
            remoteViews.setViewVisibility(R.id.iv_weather_bg, View.GONE);
        }
    }

    /**
     * Picks the full background from selectedPosition and the current tab. The month tab gets the
     * plain variant, and list tabs get the completed or uncompleted variant depending on the
     * static completed flag. Whichever counter label matches the flag gets the highlight color and
     * the other gets white.
     */
    private void bindBackground(RemoteViews remoteViews) {
        if (selectedPosition == 0) {
            if (tab == 3) {
                remoteViews.setImageViewResource(R.id.layout_bg,
                        R.drawable.complex_widget4x4_background);
            } else if (completed) {
                remoteViews.setImageViewResource(R.id.layout_bg,
                        R.drawable.complex_widget4x4_background_list_today_c);
            } else {
                remoteViews.setImageViewResource(R.id.layout_bg,
                        R.drawable.complex_widget4x4_background_list_today_u);
            }
        } else if (selectedPosition == 1) {
            if (tab == 3) {
                remoteViews.setImageViewResource(R.id.layout_bg,
                        R.drawable.complex_widget4x4_background_hl);
            } else if (completed) {
                remoteViews.setImageViewResource(R.id.layout_bg,
                        R.drawable.complex_widget4x4_background_list_tomorrow_c);
            } else {
                remoteViews.setImageViewResource(R.id.layout_bg,
                        R.drawable.complex_widget4x4_background_list_tomorrow_u);
            }
        } else if (selectedPosition == 2) {
            if (tab == 3) {
                remoteViews.setImageViewResource(R.id.layout_bg,
                        R.drawable.complex_widget4x4_background_3);
            } else if (completed) {
                remoteViews.setImageViewResource(R.id.layout_bg,
                        R.drawable.complex_widget4x4_background_list_week_c);
            } else {
                remoteViews.setImageViewResource(R.id.layout_bg,
                        R.drawable.complex_widget4x4_background_list_week_u);
            }
        }

        if (completed) {
            remoteViews.setTextColor(R.id.tv_uncompleted, Color.parseColor("#ffffff"));
            remoteViews.setTextColor(R.id.tv_completed, Color.parseColor("#f89142"));
        } else {
            remoteViews.setTextColor(R.id.tv_uncompleted, Color.parseColor("#f89142"));
            remoteViews.setTextColor(R.id.tv_completed, Color.parseColor("#ffffff"));
        }
    }

    /**
     * Builds and pushes views for one id. On newer hosts the update targets the whole component,
     * so the last id processed in loadAndRefresh's loop decides what every instance shows.
     * notifyAppWidgetViewDataChanged then makes lv_schedule reload from its service.
     */
    public void updateWidget(Context context, AppWidgetManager appWidgetManager,
                             int wid) {
        if (isLegacyApi) {
            appWidgetManager.updateAppWidget(wid, buildViews(context, wid));
        } else {
            this.componentName = new ComponentName(context,
                    ComplexViewWidget4x4.class);
            RemoteViews remoteViews = buildViews(context, wid);

            appWidgetManager.updateAppWidget(componentName, remoteViews);
            AppWidgetManager.getInstance(context)
                    .notifyAppWidgetViewDataChanged(wid,
                            R.id.lv_schedule);
        }
    }

    /**
     * Full refresh including the load task. It returns true when at least one widget instance was
     * updated.
     */
    public boolean refreshWidgets(Context context) {
        return loadAndRefresh(context, true);
    }

    /**
     * Rebuilds every instance from persisted state, because provider fields do not survive between
     * broadcasts. Preferences supply position, background flag, cids, tab and grid size, and the
     * stored JSON supplies the list. With needLoadRefresh the load task is started first but not
     * waited on, so this pass renders whatever list JSON is already stored. It returns false for a
     * null context, a missing manager or ids, or any exception during the update loop.
     */
    public boolean loadAndRefresh(Context context, boolean
            needLoadRefresh) {
        if (context == null)
            return false;
        SharedPreferences preferences = context.getSharedPreferences(
                "complexViewWidget4x4", 0);
        selectedPosition = preferences.getInt("selectedPosition", 0);
        runBackground = preferences.getBoolean("runBackground", true);
        cids = preferences.getString("cids", "");
        tab = preferences.getInt("tab", 0);
        rows = preferences.getInt("rows", 4);
        cols = preferences.getInt("cols", 4);
        if (needLoadRefresh) {
            new ComplexViewWidget4x4LoadTask(this, context, context).setShowDialog(false).execute(new String[0]);
        }

        String jsonStr= context.getSharedPreferences("complex.list.json", Context.MODE_PRIVATE).getString("listJson","[]");
        Gson gson = GsonHolder.getInstance();
        try{
            // On a parse failure the exception is only printed, and list keeps its earlier value:
            // an empty list on a fresh instance.
            list = gson.fromJson(jsonStr,new ComplexViewWidget4x4ItemListType(this).getType());
        }catch (Exception e){
            e.printStackTrace();
        }
        boolean ret = false;
        try {
            // The component name is built from the app's package name plus the widget class
            // suffix, so it matches this provider only when those agree.
            ComponentName thisWidget = new ComponentName(context,
                    context.getPackageName() + ".widget.ComplexViewWidget4x4");
            AppWidgetManager manager = AppWidgetManager.getInstance(context);
            if (manager == null)
                return false;
            int[] ids = manager.getAppWidgetIds(thisWidget);
            if (ids == null)
                return false;
            final int count = ids.length;
            for (int i = 0; i < count; ++i) {
                updateWidget(context, manager, ids[i]);
            }
            // True only when at least one placed instance exists. Zero instances yield false
            // without error.
            ret = count > 0;
        } catch (Exception e) {
            e.printStackTrace();
            ret = false;
        }
        return ret;
    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {

    }
}
