/*
 * Draws a home-screen app widget with four tabs (today, tomorrow, week, month) showing schedule
 * rows, date headers, weather, a month picture, done/undone to-do counters and three colour
 * themes. Every broadcast reaches onReceive, which writes the clicked tab or toggle into the
 * "complexViewWidget4x4" preferences and then calls loadAndUpdate. loadAndUpdate rereads those
 * preferences and the cached item JSON, then updateWidget and buildViews assemble a RemoteViews
 * through fillViews (content) and bindClickIntents (click targets). Preferences carry state from
 * one broadcast to the next, while the static scheduleCounter and completed fields are shared by
 * all instances in the process. Below SDK 14 a paged list is drawn; otherwise up to nine fixed row
 * slots are filled.
 */
package com.sollerix.coco.widget;

import android.annotation.SuppressLint;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;

import com.sollerix.coco.R;
import com.umeng.analytics.MobclickAgent;
import com.sollerix.coco.AllEdit;
import com.sollerix.coco.MainTab;
import com.sollerix.coco.WidgetActivity;
import com.sollerix.coco.preferences.WidgetStatisticsPrefs;
import com.sollerix.coco.utils.GsonHolder;
import com.sollerix.coco.weather.Weather;
import com.sollerix.coco.weather.WeatherAddCity;
import com.sollerix.coco.weather.entities.LocationWeatherStore;
import com.sollerix.coco.weather.entities.WeatherCurrentCondition;
import com.sollerix.coco.weather.entities.WeatherForecastCondition;
import com.sollerix.coco.weather.entities.WeatherIconResources;
import com.sollerix.coco.weather.entities.WeatherSet;
import com.sollerix.coco.entities.LunarDate;
import com.sollerix.coco.manager.DateUtil;
import com.sollerix.coco.nd.DateUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Most display fields here are refilled from preferences by loadAndUpdate on every render, so a
 * value set directly lasts only until the next reload; heightCells and widthCells are stored by
 * onAppWidgetOptionsChanged and reloaded with them.
 */
@SuppressLint("NewApi")
public class HuaweiComplexViewWidget4x4 extends AppWidgetProvider {
    /**
     * Zero-based page of the old-version list. It is stored under "pageoffset" between broadcasts,
     * and onReceive keeps it between 0 and pageCount - 1.
     */
    private int pageOffset = 0;// 列外部的偏移量
    /**
     * Computed in fillViews as the ceiling of item count divided by five rows; the value 1 means a
     * single page.
     */
    private int pageCount = 1;// 列表的页码(如果为1，则表示只有1页)

    /**
     * Decoded from the "listJson" cache in loadAndUpdate; the new layout shows at most the first
     * nine.
     */
    List<ScheduleItem> scheduleItems = new ArrayList<>();
    /**
     * Theme index read from preferences; fillTheme picks black, transparent or white drawables for
     * 0, 1 and 2, and 2 also switches text to dark grey.
     */
    private int selectedPosition = 0;
    /**
     * When false, fillViews skips fillTheme and the header background is left as the layout has
     * it.
     */
    private boolean runBackground = true;
    /**
     * Set by fillWeather during fillViews; bindClickIntents reads it afterwards to choose the
     * weather click target.
     */
    private WeatherSet weatherSet = null;

    /**
     * Chooses between the paged static-list layout and the slot layout; evaluated once per
     * instance.
     */
    public boolean isOldVersion = ScheduleWidgetHelper.getSdkVersion() < 14;

    /**
     * Comma-separated string from preferences (onEnabled seeds "11,-1,22,"); passed to
     * renderSchedules and fillTodoCounts.
     */
    String cids;
    /**
     * 0 today, 1 tomorrow, 2 week, 3 month, matching the cases in fillDateHeader and the tab ids
     * in fillTabColors.
     */
    int tab = 0;
    private boolean isMonthTab = false;
    /**
     * density, widthPx and heightPx are working values written only by fillBitmap just before the
     * month picture is rendered.
     */
    float density;
    int widthPx;
    int heightPx;
    /**
     * Last context seen by onReceive, onUpdate or buildViews.
     */
    Context context;
    /**
     * Static so the counter object survives across provider instances in the same process; created
     * lazily in fillTodoCounts.
     */
    static WidgetScheduleData scheduleCounter;
    /**
     * Static toggle set by the completed/uncompleted clicks in onReceive and read by fillTheme;
     * other actions leave it unchanged.
     */
    static boolean completed;
    private ComponentName widgetComponent;
    /**
     * True only while handling the refresh action; fillViews clears it on first use so only the
     * first build shows the loading view.
     */
    boolean refreshing = false;
    /**
     * Cell counts derived from launcher sizes in onAppWidgetOptionsChanged; fillBitmap turns them
     * into pixel sizes.
     */
    private int heightCells = 4;
    private int widthCells = 4;

    /**
     * itemContainerIds, dateTextIds, noteTextIds and iconIds are parallel: index i in each array
     * belongs to the same row, and their length of nine caps how many items fillScheduleItems can
     * show.
     */
    int[] itemContainerIds = new int[]{
            R.id.item_container_1,
            R.id.item_container_2,
            R.id.item_container_3,
            R.id.item_container_4,
            R.id.item_container_5,
            R.id.item_container_6,
            R.id.item_container_7,
            R.id.item_container_8,
            R.id.item_container_9
    };
    int[] dateTextIds = new int[]{
            R.id.widget_tv_date_1,
            R.id.widget_tv_date_2,
            R.id.widget_tv_date_3,
            R.id.widget_tv_date_4,
            R.id.widget_tv_date_5,
            R.id.widget_tv_date_6,
            R.id.widget_tv_date_7,
            R.id.widget_tv_date_8,
            R.id.widget_tv_date_9
    };
    int[] noteTextIds = new int[]{
            R.id.widget_tv_note_1,
            R.id.widget_tv_note_2,
            R.id.widget_tv_note_3,
            R.id.widget_tv_note_4,
            R.id.widget_tv_note_5,
            R.id.widget_tv_note_6,
            R.id.widget_tv_note_7,
            R.id.widget_tv_note_8,
            R.id.widget_tv_note_9
    };
    int[] iconIds = new int[]{
            R.id.line1,
            R.id.line2,
            R.id.line3,
            R.id.line4,
            R.id.line5,
            R.id.line6,
            R.id.line7,
            R.id.line8,
            R.id.line9
    };
    Handler handler = new HuaweiComplexViewWidget4x4Handler(this);

    /**
     * Maps the launcher's reported minimum size onto cell counts and redraws with a fresh load so
     * the month picture uses the new size.
     */
    @Override
    public void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager, int appWidgetId, Bundle newOptions) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions);
        // A missing key yields 0, which falls into the default branches and gives 4 by 4 cells.
        int width = newOptions.getInt("appWidgetMinWidth");
        int height = newOptions.getInt("appWidgetMinHeight");
        // Heights 180 to 249 give 3 rows and 320 to 389 give 5; anything else, including 250 to
        // 319 or 400, gives 4. For example, height 200 gives 3.
        if (180 <= height && height < 250) {
            heightCells = 3;
        } else if (320 <= height && height < 390) {
            heightCells = 5;
        } else {
            heightCells = 4;
        }
        // Only widths 320 to 389 count as five columns; a width of 350 gives 5, while 300 or 400
        // give 4.
        if (320 <= width && width < 390) {
            widthCells = 5;
        } else {
            widthCells = 4;
        }
        context.getSharedPreferences("complexViewWidget4x4", Context.MODE_PRIVATE).edit()
                .putInt("heightCells", heightCells).putInt("widthCells", widthCells).commit();
        refresh(context);
    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
    }

    /**
     * Runs when the last instance of this widget is removed.
     */
    @Override
    public void onDisabled(Context context) {
        PackageManager pm = context.getPackageManager();
        // Puts the WidgetReceiver component into the enabled state without stopping the app.
        pm.setComponentEnabledSetting(new ComponentName("com.sollerix.coco",
                        "com.sollerix.coco.receiver.WidgetReceiver"),
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                PackageManager.DONT_KILL_APP);
        SharedPreferences sp = context.getSharedPreferences(
                "complexViewWidget4x4", 0);
        // Clearing every stored setting makes the next onEnabled seed the defaults again.
        sp.edit().clear().commit();
    }

    /**
     * Seeds default settings when the widget is first placed and turns on the WidgetReceiver
     * component.
     */
    @Override
    public void onEnabled(Context context) {
        SharedPreferences sp = context.getSharedPreferences(
                "complexViewWidget4x4", 0);
        // Defaults are written only when com.funambol.util.r.a accepts the stored cids value; a
        // missing key is read as an empty string.
        if (com.funambol.util.r.a(sp.getString("cids", ""))) {
            SharedPreferences.Editor editor = sp.edit();
            editor.putInt("selectedPosition", 0);
            editor.putBoolean("runBackground", true);
            editor.putBoolean("isFrist", true);
            // Default calendar selection; the trailing comma is part of the stored value.
            editor.putString("cids", "11,-1,22,");
            editor.commit();
        }
        PackageManager pm = context.getPackageManager();
        pm.setComponentEnabledSetting(new ComponentName("com.sollerix.coco", "com.sollerix.coco.receiver.WidgetReceiver"), PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
        super.onEnabled(context);
    }

    /**
     * Every click and system broadcast passes through here. State is written to preferences first
     * because loadAndUpdate rereads tab and runBackground from there, so a value set only in a
     * field would be overwritten.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        this.context = context;
        SharedPreferences sp = context.getSharedPreferences("complexViewWidget4x4", Context.MODE_PRIVATE);

        // Paging by the previous and next buttons applies only to the old list layout.
        if (isOldVersion) {
            pageOffset = sp.getInt("pageoffset", 0);
            this.pageCount = sp.getInt("pagecount", 1);
            if (intent.getAction().equals("com.sollerix.coco.widget.ComplexViewWidget4x4.UPDATE_WIDGET_DOWN_DAY")) {
                // Moves forward only while a later page exists, and backward only above page 0, so
                // the offset stays within 0 to pageCount - 1.
                if ((pageOffset) < this.pageCount - 1) {
                    pageOffset += 1;
                    runBackground = false;
                }
            } else if (intent.getAction().equals("com.sollerix.coco.widget.ComplexViewWidget4x4.UPDATE_WIDGET_UP_DAY")) {
                if (pageOffset > 0) {
                    pageOffset -= 1;
                    runBackground = false;
                }
            } else {
                // Any other action, including tab clicks, resets to the first page and restores
                // the themed background.
                pageOffset = 0;
                runBackground = true;
            }
            sp.edit().putInt("pageoffset", pageOffset).commit();
            sp.edit().putBoolean("runBackground", runBackground).commit();
            sp.edit().putBoolean("isTabMonth", false).commit();
        }

        // Forced back to true for every action, so the value stored below is always true.
        runBackground = true;
        // Each tab action stores its index; loadAndUpdate reads "tab" back, which is what makes
        // the switch take effect.
        if (intent.getAction().equals("com.sollerix.coco.widget.ComplexViewWidget4x4.TODYA")) {
            tab = 0;
            sp.edit().putInt("tab", 0).commit();
            sp.edit().putBoolean("runBackground", runBackground).commit();
            sp.edit().putBoolean("isTabMonth", false).commit();
        } else if (intent.getAction().equals("com.sollerix.coco.widget.ComplexViewWidget4x4.TOMORROW")) {
            tab = 1;
            sp.edit().putInt("tab", 1).commit();
            sp.edit().putBoolean("runBackground", runBackground).commit();
            sp.edit().putBoolean("isTabMonth", false).commit();
        } else if (intent.getAction().equals("com.sollerix.coco.widget.ComplexViewWidget4x4.WEEK")) {
            tab = 2;
            sp.edit().putInt("tab", 2).commit();
            sp.edit().putBoolean("runBackground", runBackground).commit();
            sp.edit().putBoolean("isTabMonth", false).commit();
        } else if (intent.getAction().equals("com.sollerix.coco.widget.ComplexViewWidget4x4.MONTH")) {
            // Only the month action stores isTabMonth as true; the other tab actions clear it.
            isMonthTab = true;
            tab = 3;
            sp.edit().putInt("tab", 3).commit();
            sp.edit().putBoolean("runBackground", runBackground).commit();
            sp.edit().putBoolean("isTabMonth", isMonthTab).commit();
        } else {
            sp.edit().putBoolean("runBackground", runBackground).commit();
        }

        // Only the refresh action sets refreshing, which makes fillViews show the loading view
        // instead of content.
        if (intent.getAction().equals("com.sollerix.coco.widget.WeatherScheduleWidget4x4.refresh")) {
            refreshing = true;
            MobclickAgent.onEvent(context, "610_Widget", "widget4x4点击刷新");
        } else {
            refreshing = false;
        }

        // The completed and uncompleted actions set the shared static flag that fillTheme uses to
        // highlight one counter.
        if (intent.getAction().equals("com.sollerix.coco.widget.WeatherScheduleWidget4x4.completed")) {
            completed = true;
            MobclickAgent.onEvent(context, "621_Widget", "widget4x4点击完成");
        }

        if (intent.getAction().equals("com.sollerix.coco.widget.WeatherScheduleWidget4x4.uncompleted")) {
            completed = false;
            MobclickAgent.onEvent(context, "621_Widget", "widget4x4点击未完成");
        }
        // For a refresh click, manual is false, so no load task starts and the loading path in
        // fillViews runs instead; every other action starts the load task and also redraws at once
        // from the cached list.
        loadAndUpdate(context, !refreshing);
        // The base class then dispatches standard widget broadcasts such as update to onUpdate,
        // after this class has already redrawn.
        super.onReceive(context, intent);
    }

    /**
     * Builds views from the first id and pushes them to the widget.
     */
    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        this.context = context;
        if (isOldVersion) {
            // Old layout: the views built for the first id are applied to every id in the array.
            appWidgetManager.updateAppWidget(appWidgetIds, buildViews(context, appWidgetIds[0]));
            super.onUpdate(context, appWidgetManager, appWidgetIds);
        } else {
            // New layout: updating by component name replaces the views of every instance of this
            // provider.
            widgetComponent = new ComponentName(context, HuaweiComplexViewWidget4x4.class);
            RemoteViews views = buildViews(context, appWidgetIds[0]);
            appWidgetManager.updateAppWidget(widgetComponent, views);
            // Tells the launcher that the collection bound to list_ordinary must reload its data.
            AppWidgetManager.getInstance(context).notifyAppWidgetViewDataChanged(appWidgetIds[0], R.id.list_ordinary);
        }
    }

    /**
     * Replaces the refresh area with the loading layout and hands the same views to a background
     * thread built from HuaweiComplexViewWidget4x4UpdateRunnable.
     */
    private void showRefreshing(RemoteViews views, Context context) {
        RemoteViews refresh = new RemoteViews(context.getPackageName(), R.layout.widget_loading);
        views.removeAllViews(R.id.widget_ly_refresh);
        refresh.setImageViewResource(R.id.widget_iv_refresh, R.drawable.about);
        views.addView(R.id.widget_ly_refresh, refresh);
        Thread thread = new Thread(new HuaweiComplexViewWidget4x4UpdateRunnable(this, context, views));
        thread.start();
    }

    /**
     * Fills the content either as a loading state (refresh clicked) or as the full tab view.
     */
    private void fillViews(RemoteViews views, Context context, int appWidgetId) {
        if (this.refreshing) {
            // Cleared before use so that, when loadAndUpdate builds several ids in a row, only the
            // first shows the loading view.
            this.refreshing = false;
            showRefreshing(views, context);
        } else if (!this.refreshing) {
            Calendar calendar = Calendar.getInstance();
            if (isOldVersion) {
                if (tab == 3) {
                    views.setViewVisibility(R.id.matrix, View.VISIBLE);
                    views.setViewVisibility(R.id.ListView, View.GONE);
                    views.setViewVisibility(R.id.not_data, View.GONE);
                } else {
                    views.setViewVisibility(R.id.matrix, View.GONE);
                    views.setViewVisibility(R.id.ListView, View.VISIBLE);
                    views.setViewVisibility(R.id.not_data, View.VISIBLE);
                    // Page count is recomputed only when com.funambol.util.r.a rejects cids and
                    // items exist; otherwise the previous pageCount is kept.
                    if (!com.funambol.util.r.a(this.cids)) {
                        if (this.scheduleItems != null && this.scheduleItems.size() > 0) {
                            // 此处计算当前部件的分页数
                            int rows = 5;
                            if (this.scheduleItems.size() % rows == 0) {
                                this.pageCount = this.scheduleItems.size() / rows;
                            } else {
                                this.pageCount = (this.scheduleItems.size() / rows) + 1;
                            }
                            context.getSharedPreferences("complexViewWidget4x4", Context.MODE_PRIVATE).edit().putInt("pagecount", this.pageCount).commit();
                        }
                    }
                    // The old layout hands the whole list and the current page offset to the
                    // helper.
                    ScheduleWidgetHelper.renderSchedules(views, context, calendar, scheduleItems, this.cids, this.pageOffset);
                }
            } else {
                // The month tab shows a picture instead of rows, so the slots are not refilled.
                if (tab != 3)
                    fillScheduleItems(views, context, appWidgetId);
            }
            // The header runs before the click bindings are set in buildViews, so the weatherSet
            // it loads is the one used for the weather click.
            fillDateHeader(views, context, calendar);
            fillTabColors(views);
            fillTodoCounts(views, context, this.cids);
            if (this.runBackground)
                fillTheme(views);
            // The normal refresh layout replaces any loading layout left from an earlier build.
            RemoteViews refresh = new RemoteViews(context.getPackageName(), R.layout.widget_refresh);
            views.removeAllViews(R.id.widget_ly_refresh);
            refresh.setImageViewResource(R.id.widget_iv_refresh, R.drawable.about);
            views.addView(R.id.widget_ly_refresh, refresh);
        }
    }

    /**
     * Creates the layout for the current SDK, fills it and binds its clicks; both update paths
     * call this.
     */
    private RemoteViews buildViews(Context context, int appWidgetId) {
        WidgetStatisticsPrefs widgetStatisticsPrefs = new WidgetStatisticsPrefs(context);
        // Records in preferences that this widget type is in use.
        widgetStatisticsPrefs.setWidgetSchedule4x4(true);
        this.context = context;
        // 布局
        RemoteViews views;
        if (isOldVersion) {
            views = new RemoteViews(context.getPackageName(), R.layout.mini_complex_view_widget_4x4);
        } else {
            views = new RemoteViews(context.getPackageName(), R.layout.mini_complex_view_widget_4x4_huawei);
        }
        // fillViews must run before bindClickIntents, because fillWeather inside it sets
        // weatherSet, which decides where the weather click leads.
        fillViews(views, context, appWidgetId);
        bindClickIntents(views, context);
        return views;
    }

    // 填充日程列表
    private void fillScheduleItems(RemoteViews views, Context context, int appWidgetId) {
        // Fills up to nine row slots from scheduleItems and hides the rest; the static list id is
        // hidden so only the slot container shows.
        views.setViewVisibility(R.id.list_ordinary, View.GONE);
        views.setViewVisibility(R.id.widget_ly_list, View.VISIBLE);

        for (int i = 0; i < this.scheduleItems.size(); i++) {
            // Stops at the slot count, so with 12 items only the first nine appear.
            if (itemContainerIds.length == i)
                break;
            ScheduleItem item = scheduleItems.get(i);

            //item启动的Intent---活动
            Intent fillInIntent = new Intent(context, WidgetActivity.class);
            // Each slot gets its own action string, "0" to "8".
            fillInIntent.setAction("" + i);
            fillInIntent.putExtra(
                    "com.sollerix.coco.widget.COLLECTION_VIEW_EXTRA",
                    String.valueOf(item.calendarId));
            fillInIntent.putExtra("widget", true);
            fillInIntent.putExtra("readOnly", false);
            // The original start time is passed on only when the item has one.
            if (item.getoStartTime() != null) {
                Calendar oStartTime = Calendar.getInstance();
                oStartTime.setTime(item.getoStartTime());
                fillInIntent.putExtra("oStartTime",
                        oStartTime.getTimeInMillis());
            }
            // fromType 1 items open as itemType 6 with eventId and the item's date (now if it has
            // none); all others pass scheduleId, calendarId and their own type.
            if (item.fromType == 1) {
                Calendar time = Calendar.getInstance();
                if (item.getDate() != null) {
                    time.setTime(item.getDate());
                }
                fillInIntent.putExtra("time", time.getTimeInMillis());
                fillInIntent.putExtra("scheduleId", item.eventId);
                fillInIntent.putExtra("itemType", 6);
            } else {
                fillInIntent.putExtra("scheduleId", item.scheduleId);
                fillInIntent.putExtra("calendarid", item.calendarId);
                fillInIntent.putExtra("itemType", item.type);
            }
            // Google calendar items get no click binding on their slot.
            if (!item.isGoogleCalendar) {
                ScheduleWidgetHelper.getActivity(context, HuaweiComplexViewWidget4x4.class, fillInIntent,
                        views, itemContainerIds[i]);
            }
            // Items without a date display using the current time.
            Date date = new Date();
            if (item.getDate() != null) {
                date.setTime(item.getDate().getTime());
            }
            Calendar c = Calendar.getInstance();
            c.setTimeInMillis(date.getTime());
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-M-dd");
            String time = "";
            // Label rules: type 4 shows the to-do word; all-day items show birthday for type 2,
            // anniversary for type 3, otherwise the all-day word; timed items show hour and
            // minute, each passed through DateUtil.padTwoDigits.
            if (item.type == 4) {
                time = "待办";
            } else {
                if (item.isAllDayEvent) {
                    time = "全天";
                    if (item.type == 2) {
                        time = "生日";
                    } else if (item.type == 3) {
                        time = "纪念日";
                    }
                } else {
                    time = DateUtil.padTwoDigits(c.get(Calendar.HOUR_OF_DAY))
                            + ":"
                            + DateUtil.padTwoDigits(c.get(Calendar.MINUTE));
                }
            }

            views.setViewVisibility(dateTextIds[i], View.VISIBLE);
            views.setViewVisibility(noteTextIds[i], View.VISIBLE);
            views.setViewVisibility(iconIds[i], View.VISIBLE);

            // A countdown item whose start lies ahead and whose display date is today becomes a
            // guide row; an item with no start time is never one.
            Date startDate = item.getoStartTime();
            int daysBetween = 0;
            boolean guide = false;
            if (startDate != null) {
                Calendar startCalendar = Calendar.getInstance();
                startCalendar.setTime(startDate);
                daysBetween = DateUtils.getDaysBetween(Calendar.getInstance(), startCalendar);
                // For example, a countdown item starting 3 days ahead and shown today gets
                // daysBetween 3, so its note reads "3天后  " followed by the note and its date text
                // is hidden.
                guide = item.isCountdown && daysBetween > 0;
                guide = guide && DateUtils.isToday(c);
            }

            String str = ScheduleWidgetHelper.getDateText(dateFormat
                    .format(date), tab);
            // On the today and tomorrow tabs the date text shows only when getDateText returns
            // non-empty text; week and month always show it unless the row is a guide.
            if ((tab != 0 && tab != 1) || (str != null && !str.equals(""))) {
                if (guide) {
                    views.setViewVisibility(dateTextIds[i], View.GONE);
                } else {
                    views.setViewVisibility(dateTextIds[i], View.VISIBLE);
                    views.setTextViewText(dateTextIds[i], ScheduleWidgetHelper
                            .getDateText(dateFormat.format(date), tab));
                }
            } else {
                views.setViewVisibility(dateTextIds[i], View.GONE);
            }
            if (guide)
                views.setTextViewText(noteTextIds[i], daysBetween + "天后  "
                        + item.note);
            else {
                // Type 1 notes are shown without the time label prefix.
                if (item.type == 1) {
                    views.setTextViewText(noteTextIds[i], item.note);
                } else {
                    views.setTextViewText(noteTextIds[i], time + "  "
                            + item.note);
                }
            }
            // The white theme (2) uses dark grey text and the dark bullet icon; every other theme
            // uses white text and the white icon.
            if (selectedPosition == 2) {
                views.setTextColor(dateTextIds[i], Color.parseColor("#4a4f53"));
                views.setTextColor(noteTextIds[i], Color.parseColor("#4a4f53"));
                views.setImageViewResource(iconIds[i], R.drawable.li_jb8);
            } else {
                views.setImageViewResource(iconIds[i], R.drawable.li_jb8_wite);
                views
                        .setTextColor(dateTextIds[i], Color
                                .parseColor("#ffffff"));
                views
                        .setTextColor(noteTextIds[i], Color
                                .parseColor("#ffffff"));
            }
        }
        // Slots past the last item are blanked, hidden and bound to an empty intent; with 4 items,
        // slots 4 to 8 are cleared.
        if (scheduleItems.size() < itemContainerIds.length) {
            for (int i = scheduleItems.size(); i < itemContainerIds.length; i++) {
                views.setTextViewText(dateTextIds[i], "");
                views.setTextViewText(noteTextIds[i], "");
                views.setViewVisibility(dateTextIds[i], View.GONE);
                views.setViewVisibility(noteTextIds[i], View.GONE);
                views.setViewVisibility(iconIds[i], View.GONE);
                Intent fillInIntent = new Intent();
                ScheduleWidgetHelper.getActivity(context, HuaweiComplexViewWidget4x4.class, fillInIntent, views,
                        itemContainerIds[i]);
            }
        }
    }

    /**
     * Highlights the active tab label and sets the toolbar icons.
     */
    private void fillTabColors(RemoteViews views) {
        int[] leftViewIds = {R.id.tv_today,
                R.id.tv_tomorrow,
                R.id.tv_week,
                R.id.tv_month
        };
        // The active tab is orange, or dark grey on the white theme; inactive tabs are white.
        for (int i = 0; i < 4; i++) {
            if (tab == i) {
                if (this.selectedPosition == 2) {
                    views.setTextColor(leftViewIds[i], Color.parseColor("#4a4f53"));
                } else {
                    views.setTextColor(leftViewIds[i], Color.parseColor("#f89142"));
                }
            } else {
                views.setTextColor(leftViewIds[i], Color.parseColor("#ffffff"));
            }
        }
        // 设置图标
        views.setImageViewResource(R.id.iv_refresh, R.drawable.about);
        views.setImageViewResource(R.id.widget_iv_setting, R.drawable.settings);
        views.setImageViewResource(R.id.widget_iv_add, R.drawable.btn_add);
    }

    /**
     * Binds every clickable area: activities for settings, calendar, schedule rows, add and
     * weather, and broadcasts back to this provider for paging, tabs, refresh and the done/undone
     * toggles.
     */
    private void bindClickIntents(RemoteViews views, Context context) {
        // 设置按钮--设置
        Intent setting_intent = new Intent();
        setting_intent.setComponent(new ComponentName("com.sollerix.coco", "com.sollerix.coco.WidgetComplexViewSetup"));
        setting_intent.putExtra("widget4x4_setup", true);
        // The current time in milliseconds makes the settings intent's action different on each
        // build.
        setting_intent.setAction(String.valueOf(System.currentTimeMillis()));
        ScheduleWidgetHelper.getActivity(context, HuaweiComplexViewWidget4x4.class, setting_intent,
                views, R.id.widget_iv_setting);
        // 跳转到日历
        Intent date_intent = new Intent(context, MainTab.class);
        // The date and weekdate areas share one intent that opens the main screen on tab position
        // 0.
        date_intent.putExtra("tab_position", 0);
        date_intent.putExtra("widget4x4_date", true);
        date_intent.setAction(Intent.ACTION_MAIN);
        date_intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        ScheduleWidgetHelper.getActivity(context, HuaweiComplexViewWidget4x4.class, date_intent, views,
                R.id.date);
        ScheduleWidgetHelper.getActivity(context, HuaweiComplexViewWidget4x4.class, date_intent, views,
                R.id.weekdate);
        // 跳转到日历-月份
        Intent monthintent = new Intent(context, MainTab.class);
        // The month picture and the month header open the main screen with the month extra.
        monthintent.putExtra("tab_position", 0);
        monthintent.putExtra("widget4x4_month", true);
        monthintent.setAction(Intent.ACTION_MAIN);
        monthintent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        ScheduleWidgetHelper.getActivity(context, HuaweiComplexViewWidget4x4.class, monthintent, views,
                R.id.matrix);
        ScheduleWidgetHelper.getActivity(context, HuaweiComplexViewWidget4x4.class, monthintent, views,
                R.id.month);
        // One intent is bound to five schedule areas, with its action changed to
        // "widget.schedule_1" to "_5" before each binding.
        Intent scheduleIntent = new Intent(context, MainTab.class);
        scheduleIntent.putExtra("widget4x4_schedule", true);
        scheduleIntent.setAction("widget.schedule_1");
        scheduleIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ScheduleWidgetHelper.getActivity(context, HuaweiComplexViewWidget4x4.class, scheduleIntent, views,
                R.id.ly_schedule_1);
        scheduleIntent.setAction("widget.schedule_2");
        ScheduleWidgetHelper.getActivity(context, HuaweiComplexViewWidget4x4.class, scheduleIntent, views,
                R.id.ly_schedule_2);
        scheduleIntent.setAction("widget.schedule_3");
        ScheduleWidgetHelper.getActivity(context, HuaweiComplexViewWidget4x4.class, scheduleIntent, views,
                R.id.ly_schedule_3);
        scheduleIntent.setAction("widget.schedule_4");
        ScheduleWidgetHelper.getActivity(context, HuaweiComplexViewWidget4x4.class, scheduleIntent, views,
                R.id.ly_schedule_4);
        scheduleIntent.setAction("widget.schedule_5");
        ScheduleWidgetHelper.getActivity(context, HuaweiComplexViewWidget4x4.class, scheduleIntent, views,
                R.id.ly_schedule_5);

        // 添加日程
        Intent add_intent = new Intent(context, AllEdit.class);
        // Add opens the editor with the build time as the start time, so the start reflects when
        // the views were built, not when the button is tapped.
        add_intent.putExtra("type", "schedule");
        add_intent.putExtra("starttime", System.currentTimeMillis());
        add_intent.setAction("widget.add.schedule");
        add_intent.putExtra("widget4x4_add_schedule", true);
        add_intent.addCategory(Intent.CATEGORY_LAUNCHER);
        add_intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        ScheduleWidgetHelper.getActivity(context, HuaweiComplexViewWidget4x4.class, add_intent, views,
                R.id.widget_iv_add);
        // 绑定天气点击
        Intent weatherIntent;
        // With weather loaded, the click opens that city's weather; without it, it opens city
        // adding. On tabs 2 and 3 fillWeather does not run, so this depends on what this instance
        // loaded earlier.
        if (weatherSet != null) {
            weatherIntent = new Intent(context, Weather.class);
            weatherIntent
                    .putExtra("cityCode", weatherSet.getCityCode());
        } else {
            weatherIntent = new Intent(context, WeatherAddCity.class);
            weatherIntent.putExtra("from_widget_in", true);
        }
        weatherIntent.putExtra("widget4x4_weather", true);
        weatherIntent.setAction("widget.weather");
        ScheduleWidgetHelper.getActivity(context, HuaweiComplexViewWidget4x4.class, weatherIntent, views,
                R.id.ivWeather);
        // Previous and next send the paging actions that onReceive handles only on the old layout.
        ScheduleWidgetHelper.bindBroadcastClick(context, HuaweiComplexViewWidget4x4.class,
                "com.sollerix.coco.widget.ComplexViewWidget4x4.UPDATE_WIDGET_UP_DAY",
                views, R.id.btnPre);
        ScheduleWidgetHelper.bindBroadcastClick(context, HuaweiComplexViewWidget4x4.class,
                "com.sollerix.coco.widget.ComplexViewWidget4x4.UPDATE_WIDGET_DOWN_DAY",
                views, R.id.btnNext);
        ScheduleWidgetHelper.bindBroadcastClick(context, HuaweiComplexViewWidget4x4.class,
                "com.sollerix.coco.widget.ComplexViewWidget4x4.TODYA", views, R.id.tab_one);
        ScheduleWidgetHelper.bindBroadcastClick(context, HuaweiComplexViewWidget4x4.class,
                "com.sollerix.coco.widget.ComplexViewWidget4x4.TOMORROW",
                views, R.id.tab_two);
        ScheduleWidgetHelper.bindBroadcastClick(context, HuaweiComplexViewWidget4x4.class,
                "com.sollerix.coco.widget.ComplexViewWidget4x4.WEEK", views, R.id.tab_three);
        ScheduleWidgetHelper.bindBroadcastClick(context, HuaweiComplexViewWidget4x4.class,
                "com.sollerix.coco.widget.ComplexViewWidget4x4.MONTH", views, R.id.tab_four);
        // These action strings must match the ones compared in onReceive, or the click does
        // nothing.
        ScheduleWidgetHelper.bindBroadcastClick(context, HuaweiComplexViewWidget4x4.class,
                "com.sollerix.coco.widget.WeatherScheduleWidget4x4.refresh",
                views, R.id.widget_ly_refresh);
        // 绑定广播点击--
        ScheduleWidgetHelper.bindBroadcastClick(context, HuaweiComplexViewWidget4x4.class,
                "com.sollerix.coco.widget.WeatherScheduleWidget4x4.completed",
                views, R.id.frameLayout);
        // 绑定广播点击--
        ScheduleWidgetHelper.bindBroadcastClick(context, HuaweiComplexViewWidget4x4.class,
                "com.sollerix.coco.widget.WeatherScheduleWidget4x4.uncompleted",
                views, R.id.ly_un);
    }

    /**
     * Shows and fills the header for the current tab; any tab outside 0 to 3 leaves the header
     * untouched.
     */
    private void fillDateHeader(RemoteViews views, Context context, Calendar calendar) {
        LunarDate lunarDate = new LunarDate(calendar);

        switch (tab) {
            // 当天
            case 0: {
                views.setViewVisibility(R.id.month, View.GONE);
                views.setViewVisibility(R.id.matrix, View.GONE);
                views.setViewVisibility(R.id.ListView, View.VISIBLE);
                views.setViewVisibility(R.id.ivWeather, View.VISIBLE);
                views.setViewVisibility(R.id.date, View.GONE);
                views.setViewVisibility(R.id.weekdate, View.VISIBLE);
                views.setViewVisibility(R.id.tab, View.VISIBLE);
                // Month and day are each passed through padTwoDigits and joined by "-".
                views.setTextViewText(R.id.today,
                        DateUtil.padTwoDigits(calendar.get(Calendar.MONTH) + 1)
                                + "-"
                                + DateUtil.padTwoDigits(calendar
                                .get(Calendar.DAY_OF_MONTH)));
                views.setTextViewText(R.id.week, ScheduleWidgetHelper
                        .getWeekdayName(calendar));
                views.setTextViewText(R.id.year, ScheduleWidgetHelper
                        .getTitleText(context, calendar, lunarDate));
                // Today's forecast is index 0; the tomorrow case passes true and uses index 1.
                fillWeather(views, context, false);
                break;
            }
            // 明天
            case 1: {
                views.setViewVisibility(R.id.month, View.GONE);
                views.setViewVisibility(R.id.matrix, View.GONE);
                views.setViewVisibility(R.id.ListView, View.VISIBLE);
                views.setViewVisibility(R.id.ivWeather, View.VISIBLE);
                views.setViewVisibility(R.id.date, View.GONE);
                views.setViewVisibility(R.id.weekdate, View.VISIBLE);
                views.setViewVisibility(R.id.tab, View.VISIBLE);
                // Tomorrow is computed from a new Calendar rather than the passed one, and the
                // header, weekday and lunar title all use it.
                Calendar tomorrow = Calendar.getInstance();
                tomorrow.add(Calendar.DAY_OF_MONTH, 1);// 根据当前时间得到明天的时间
                LunarDate lunarTomorrow = new LunarDate(tomorrow);
                views.setTextViewText(R.id.today, DateUtil
                        .padTwoDigits(tomorrow.get(Calendar.MONTH) + 1)
                        + "-"
                        + DateUtil
                        .padTwoDigits(tomorrow.get(Calendar.DAY_OF_MONTH)));
                views.setTextViewText(R.id.week, ScheduleWidgetHelper
                        .getWeekdayName(tomorrow));
                views.setTextViewText(R.id.year, ScheduleWidgetHelper
                        .getTitleText(context, tomorrow, lunarTomorrow));
                fillWeather(views, context, true);
                break;
            }
            // 本周
            case 2: {
                views.setViewVisibility(R.id.matrix, View.GONE);
                views.setViewVisibility(R.id.ListView, View.VISIBLE);
                views.setViewVisibility(R.id.ivWeather, View.GONE);
                views.setViewVisibility(R.id.weekdate, View.GONE);
                views.setViewVisibility(R.id.month, View.VISIBLE);
                views.setViewVisibility(R.id.date, View.GONE);
                views.setViewVisibility(R.id.tab, View.VISIBLE);
                // The end of the span is six days after today, so the range covers seven days
                // starting today, not a fixed calendar week.
                Calendar weekEnd = Calendar.getInstance();
                weekEnd.add(Calendar.DAY_OF_MONTH, 6);// 取得本周
                views.setTextViewText(R.id.week_date, calendar.get(Calendar.YEAR) + "-"
                        + DateUtil.padTwoDigits(calendar.get(Calendar.MONTH) + 1)
                        + "-"
                        + DateUtil.padTwoDigits(calendar.get(Calendar.DAY_OF_MONTH))
                ); // 当前日期
                // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday) and is passed as a string to
                // parseWeekdays.
                int dayToInt = calendar.get(Calendar.DAY_OF_WEEK);
                String weekday = "" + dayToInt;
                views.setTextViewText(R.id.weekday, "周" + DateUtil.parseWeekdays(weekday)); // 当前周
                views.setTextViewText(R.id.day, ScheduleWidgetHelper
                        .getTitleText(context, calendar, lunarDate));
                LunarDate lunarWeekEnd = new LunarDate(
                        weekEnd);
                views
                        .setTextViewText(R.id.date1, weekEnd
                                .get(Calendar.YEAR)
                                + "-"
                                + DateUtil.padTwoDigits(weekEnd.get(Calendar.MONTH) + 1)
                                + "-"
                                + DateUtil.padTwoDigits(weekEnd
                                .get(Calendar.DAY_OF_MONTH)));
                int dayToInt1 = weekEnd.get(Calendar.DAY_OF_WEEK);
                String weekday1 = "" + dayToInt1;
                views.setTextViewText(R.id.weekday1, "周"
                        + DateUtil.parseWeekdays(weekday1));

                views.setTextViewText(R.id.day1, ScheduleWidgetHelper
                        .getTitleText(context, weekEnd,
                                lunarWeekEnd));
                break;
            }
            // 月视图
            case 3: {
                // The month tab hides the list, weather and tab bar and shows the rendered
                // picture.
                views.setViewVisibility(R.id.month, View.GONE);
                views.setViewVisibility(R.id.matrix, View.VISIBLE);
                views.setViewVisibility(R.id.tab, View.GONE);
                views.setViewVisibility(R.id.ListView, View.GONE);
                views.setViewVisibility(R.id.ivWeather, View.GONE);
                views.setViewVisibility(R.id.date, View.GONE);
                views.setViewVisibility(R.id.weekdate, View.VISIBLE);
                views.setTextViewText(R.id.today,
                        DateUtil
                                .padTwoDigits(calendar.get(Calendar.MONTH) + 1)
                                + "-"
                                + DateUtil.padTwoDigits(calendar
                                .get(Calendar.DAY_OF_MONTH)));
                views.setTextViewText(R.id.week, ScheduleWidgetHelper
                        .getWeekdayName(calendar));
                views.setTextViewText(R.id.year, ScheduleWidgetHelper
                        .getTitleText(context, calendar, lunarDate));
                fillBitmap(views, context);
            }
        }
    }

    /**
     * Shows the empty state or the list and writes the done/undone counters; the month tab only
     * hides the empty state.
     */
    private void fillTodoCounts(RemoteViews views, Context context, String cids) {
        if (tab != 3) {
            // Created on first use; the static field keeps it for later instances.
            if (scheduleCounter == null) {
                scheduleCounter = new WidgetScheduleData();
            }
            if (this.scheduleItems != null && this.scheduleItems.size() > 0) {
                views.setViewVisibility(R.id.nodata, View.GONE);
                views.setViewVisibility(R.id.ListView, View.VISIBLE);
            } else {
                views.setViewVisibility(R.id.nodata, View.VISIBLE);
                views.setViewVisibility(R.id.ListView, View.GONE);
                // The white theme uses the sad-face image with grey text; the black and
                // transparent themes share one image with white text.
                if (this.selectedPosition == 2) {
                    views.setImageViewResource(R.id.img, R.drawable.smilie_sad);
                    views.setTextColor(R.id.no_data_info, Color.parseColor("#a2aab0"));
                } else if (this.selectedPosition == 1) {
                    views.setImageViewResource(R.id.img, R.drawable.load_nodata_black);
                    views.setTextColor(R.id.no_data_info, Color.parseColor("#ffffff"));
                } else {
                    views.setImageViewResource(R.id.img, R.drawable.load_nodata_black);
                    views.setTextColor(R.id.no_data_info, Color.parseColor("#ffffff"));
                }
            }
            int done = scheduleCounter.getCompletedCount();
            int not_done = scheduleCounter.getUncompletedCount();
            String doneCountStr;
            // Counts above 99 are capped in the label: 150 shows "已完成(99+)", while 99 shows
            // "已完成(99)".
            if (done > 99) {
                doneCountStr = "99+";
            } else {
                doneCountStr = String.valueOf(done);
            }
            String not_doneCountStr;
            if (not_done > 99) {
                not_doneCountStr = "99+";
            } else {
                not_doneCountStr = String.valueOf(not_done);
            }
            views.setTextViewText(R.id.tv_com, "已完成(" + doneCountStr + ")");
            views.setTextViewText(R.id.tv_un, "未完成(" + not_doneCountStr + ")");
        } else {
            views.setViewVisibility(R.id.nodata, View.GONE);
        }
    }

    /**
     * Converts cell counts to pixel sizes and sets the rendered month image.
     */
    private void fillBitmap(RemoteViews views, Context context) {
        density = context.getResources().getDisplayMetrics().density;
        // Five columns use 280 dp wide, four use 240 dp. Heights are 140, 195 or 240 dp for 3, 4
        // or 5 rows when five wide, and 280 dp for 5 rows when four wide. With density 2.0 at 4 by
        // 4, the picture is 480 by 390 pixels.
        if (widthCells == 5) {
            widthPx = (int) (280 * density);
            if (heightCells == 3)
                heightPx = (int) (140 * density);
            else if (heightCells == 4)
                heightPx = (int) (195 * density);
            else if (heightCells == 5)
                heightPx = (int) (240 * density);
        } else {
            widthPx = (int) (240 * density);
            if (heightCells == 3)
                heightPx = (int) (140 * density);
            else if (heightCells == 4)
                heightPx = (int) (195 * density);
            else if (heightCells == 5)
                heightPx = (int) (280 * density);
        }
        // selectedPosition and heightCells are also passed so the renderer can match the theme and
        // row count.
        views.setImageViewBitmap(R.id.matrix, MonthWidgetRenderer.renderMonth(widthPx, heightPx, context, selectedPosition, heightCells));
    }

    /**
     * Loads stored location weather and fills city, condition text, temperature and icon, or shows
     * the add-city prompt when none is stored.
     */
    private void fillWeather(RemoteViews views, Context context,
                             boolean isTomorrow) {
        String more = context.getResources().getString(R.string.weather_more);
        String strLowTemp = "";
        // 获取天气
        LocationWeatherStore locationWeatherStore = new LocationWeatherStore();
        // Also stored in the field so bindClickIntents can choose the weather target.
        weatherSet = locationWeatherStore.loadLocationWeather(context);
        if (weatherSet != null) {
            WeatherCurrentCondition currentCondition = weatherSet.getWeatherCurrentCondition();
            if (currentCondition != null) {
                // The temperature comes from forecast index 1 for tomorrow and 0 for today.
                WeatherForecastCondition conditions = weatherSet
                        .getWeatherForecastConditionsAt(isTomorrow ? 1 : 0);
                if (conditions != null) {
                    strLowTemp = conditions.getTemperature();
                }
                // An empty condition string is replaced by the unable-to-get-info text.
                if (currentCondition.getCondition().equals("")) {
                    more = context.getResources().getString(
                            R.string.weather_unable_get_info);
                } else {
                    more = currentCondition.getCondition();
                }
                // Icon numbers above 32 fall back to 1 before the resource lookup.
                int resid = Integer.parseInt(currentCondition.getIconName());
                if (resid > 32) {
                    resid = 1;
                }
                views.setInt(R.id.icon, "setBackgroundResource",
                        WeatherIconResources.getIconResId(resid));
            }
            // A range such as "a~b" is rebuilt from its first two parts; text without "~" is shown
            // as is.
            if (strLowTemp != null && strLowTemp.contains("~")) {
                String[] tem = strLowTemp.split("~");
                String ss = tem[0];
                String se = tem[1];
                views.setTextViewText(R.id.lowtemperature, ss + "~" + se);
            } else {
                views.setTextViewText(R.id.lowtemperature, strLowTemp);
            }
            views.setViewVisibility(R.id.lowtemperature, View.VISIBLE);
            views.setViewVisibility(R.id.weather_icon, View.VISIBLE);
            views.setTextViewText(R.id.weather_icon, more);
            views.setTextViewText(R.id.widget_tv_city, weatherSet.getCityCn());
            views.setViewVisibility(R.id.icon, View.VISIBLE);
        } else {
            // Without weather, the temperature, condition and icon are hidden and the city field
            // shows the add-city text.
            views.setViewVisibility(R.id.lowtemperature, View.GONE);
            views.setViewVisibility(R.id.weather_icon, View.GONE);
            views
                    .setTextViewText(R.id.widget_tv_city,
                            "\n        添加城市");
            views.setViewVisibility(R.id.icon, View.GONE);
        }
    }

    /**
     * Picks the header background from the theme, the tab and the shared completed flag; the month
     * tab always uses the sign background.
     */
    private void fillTheme(RemoteViews views) {
        if (selectedPosition == 0) { // black
            if (tab == 3)
                views.setImageViewResource(R.id.widget_rl_header,
                        R.drawable.bg_schedule_black_sign);
            else if (completed) {
                views.setImageViewResource(R.id.widget_rl_header,
                        R.drawable.bg_schedule_black_complete);
            } else {
                views.setImageViewResource(R.id.widget_rl_header,
                        R.drawable.bg_schedule_black_header);
            }
        } else if (selectedPosition == 1) {
            if (tab == 3)
                views.setImageViewResource(R.id.widget_rl_header,
                        R.drawable.bg_schedule_transparent_sign);
            else if (completed) {
                views.setImageViewResource(R.id.widget_rl_header,
                        R.drawable.bg_schedule_transparent_complete);
            } else {
                views.setImageViewResource(R.id.widget_rl_header,
                        R.drawable.bg_schedule_transparent_header);
            }
        } else if (selectedPosition == 2) {
            if (tab == 3)
                views.setImageViewResource(R.id.widget_rl_header,
                        R.drawable.bg_schedule_white_sign);
            else if (completed) {
                views.setImageViewResource(R.id.widget_rl_header,
                        R.drawable.bg_schedule_white_complete);
            } else {
                views.setImageViewResource(R.id.widget_rl_header,
                        R.drawable.bg_schedule_white_header);
            }
        }
        // The active toggle label is orange and the other is white: completed highlights tv_com,
        // otherwise tv_un.
        if (completed) {
            views.setTextColor(R.id.tv_un, Color.parseColor("#ffffff"));
            views.setTextColor(R.id.tv_com, Color.parseColor("#f89142"));
        } else {
            views.setTextColor(R.id.tv_un, Color.parseColor("#f89142"));
            views.setTextColor(R.id.tv_com, Color.parseColor("#ffffff"));
        }
    }

    /**
     * Same update paths as onUpdate, for one id.
     */
    public void updateWidget(Context context, AppWidgetManager appWidgetManager, int appWidgetId) {
        if (isOldVersion) {
            appWidgetManager.updateAppWidget(appWidgetId,
                    buildViews(context, appWidgetId));
        } else {
            widgetComponent = new ComponentName(context, HuaweiComplexViewWidget4x4.class);
            RemoteViews views = buildViews(context, appWidgetId);
            appWidgetManager.updateAppWidget(widgetComponent, views);
            AppWidgetManager.getInstance(context).notifyAppWidgetViewDataChanged(appWidgetId, R.id.list_ordinary);
        }
    }

    /**
     * Always starts the load task before redrawing.
     */
    public boolean refresh(Context context) {
        return loadAndUpdate(context, true);
    }

    /**
     * Reloads display state from preferences, optionally starts the load task, decodes the cached
     * list and redraws every instance. Returns true only when at least one widget id was found and
     * updated.
     */
    public boolean loadAndUpdate(Context context, boolean manual) {
        if (context == null)
            return false;
        boolean ret = false;
        SharedPreferences sp = context.getSharedPreferences("complexViewWidget4x4", Context.MODE_PRIVATE);
        // These fields are refreshed on every call, so onReceive must have stored its changes
        // before calling here.
        selectedPosition = sp.getInt("selectedPosition", 0);
        runBackground = sp.getBoolean("runBackground", true);
        cids = sp.getString("cids", "");
        tab = sp.getInt("tab", 0);
        heightCells = sp.getInt("heightCells", 4);
        widthCells = sp.getInt("widthCells", 4);
        // The task is started and not waited for; the drawing below uses whatever list is already
        // cached.
        if (manual) {
            HuaweiComplexViewWidget4x4LoadTask loadTask = new HuaweiComplexViewWidget4x4LoadTask(
                    this, context, context);
            loadTask.setShowDialog(false).execute(new String[0]);
        }
        // The default "[]" decodes to an empty list when nothing is cached yet.
        String json = context.getSharedPreferences("complex.list.json", Context.MODE_PRIVATE).getString("listJson", "[]");
        this.scheduleItems = GsonHolder.getInstance().fromJson(json, new HuaweiComplexViewWidget4x4ItemListType(this).getType());
        try {
            // The component is named from the package name, so widget ids are looked up for this
            // provider under that name.
            ComponentName componentName = new ComponentName(context, context.getPackageName() + ".widget.HuaweiComplexViewWidget4x4");
            AppWidgetManager manager = AppWidgetManager.getInstance(context);
            if (manager == null) {
                return false;
            }
            int[] ids = manager.getAppWidgetIds(componentName);
            if (ids == null) {
                return false;
            }
            int length = ids.length;
            // On the new layout each call updates by component name, so every pass redraws all
            // instances.
            for (int index = 0; index < length; ++index) {
                updateWidget(context, manager, ids[index]);
            }
            if (length > 0)
                ret = true;
        } catch (Exception e) {
            Log.e("HuaweiComplexViewWidget4x4", "loadAndUpdate failed", e);
        }
        return ret;
    }
}
