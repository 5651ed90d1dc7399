/*
 * Draws a home screen widget that lists schedule items with today's date, a theme chosen in the
 * "AllListWidget" preferences, and buttons for settings, opening the app, adding a schedule and
 * syncing. Most system callbacks and refresh requests end in refreshWidgets, which reloads the
 * settings and the list saved as JSON in the "alllist.name" preferences, then calls updateWidget
 * for each placed instance. updateWidget goes through buildRemoteViews, which fills the views in
 * buildContent and attaches click intents. The fields carry state between these steps: onReceive
 * sets refreshRequested, and refreshWidgets sets selectedPosition, runInBackground and
 * scheduleItems before buildContent reads them.
 */
package com.sollerix.coco.widget;

import android.app.PendingIntent;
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
import android.view.View;
import android.widget.RemoteViews;

import com.funambol.util.r;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.sollerix.coco.AllEdit;
import com.sollerix.coco.MainTab;
import com.sollerix.coco.R;
import com.sollerix.coco.WidgetActivity;
import com.sollerix.coco.manager.DateUtil;
import com.sollerix.coco.utils.GsonHolder;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class AllListWidget extends AppWidgetProvider {
    String cids;
    int widgetWidth;
    int widgetHeight;
    /**
     * True when ScheduleWidgetHelper.getSdkVersion() is below 14. Those devices update each widget
     * id directly; newer ones take the branch that also notifies the collection adapter.
     */
    public boolean legacyLayout = ScheduleWidgetHelper.getSdkVersion() < 14;
    Context context;
    /**
     * onReceive sets this for the sync action, and the first buildContent call consumes and resets
     * it. With several widgets placed, only the first one drawn shows the loading state.
     */
    boolean refreshRequested = false;
    private boolean runInBackground = true;
    private int selectedPosition = 0;
    Handler handler = new AllListWidgetHandler(this);
    List<ScheduleItem> scheduleItems = new ArrayList<>();
    private ComponentName componentName;

    @Override
    public void onAppWidgetOptionsChanged(Context context,
                                          AppWidgetManager appWidgetManager, int appWidgetId, Bundle newOptions) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId,
                newOptions);
        widgetWidth = newOptions
                .getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH);
        widgetHeight = newOptions
                .getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT);

        // Resizing triggers a full refresh, including a new data load.
        refreshWidgets(context);

    }


    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        this.context = context;
        super.onDeleted(context, appWidgetIds);
    }

    @Override
    public void onDisabled(Context context) {
        // Runs when the last instance is removed. It wipes every value in the "AllListWidget"
        // preferences, so the next onEnabled sees an empty cids string.
        PackageManager packageManager = context.getPackageManager();
        ComponentName componentName = new ComponentName(
                "com.sollerix.coco",
                "com.sollerix.coco.receiver.WidgetReceiver");
        packageManager.setComponentEnabledSetting(componentName,
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                PackageManager.DONT_KILL_APP);
        SharedPreferences prefs = context.getSharedPreferences(
                "AllListWidget", Context.MODE_PRIVATE);
        prefs.edit().clear().commit();
    }

    @Override
    public void onEnabled(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(
                "AllListWidget", Context.MODE_PRIVATE);
        // Defaults are written only when r.a accepts the stored cids string: theme 0, background
        // on, the isFrist flag, and calendar ids "11,-1,22," in the same comma-ended form that
        // getSelectedIds produces.
        if(r.a(prefs.getString("cids", ""))){
            SharedPreferences.Editor editor = prefs.edit();
            editor.putInt("selectedPosition", 0);
            editor.putBoolean("runBackground", true);
            editor.putBoolean("isFrist", true);
            editor.putString("cids", "11,-1,22,");
            editor.commit();
        }

        PackageManager packageManager = context.getPackageManager();
        ComponentName componentName = new ComponentName(
                "com.sollerix.coco",
                "com.sollerix.coco.receiver.WidgetReceiver");
        // DONT_KILL_APP keeps the running app process alive while the WidgetReceiver component
        // setting changes.
        packageManager.setComponentEnabledSetting(componentName,
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                PackageManager.DONT_KILL_APP);
        super.onEnabled(context);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        this.context = context;
        // Every broadcast to this provider passes through here, including system updates. Only the
        // sync action skips the data load (fresh becomes false) and draws the loading state
        // instead. The base call afterwards still dispatches onUpdate, onEnabled and the other
        // callbacks.
        if (intent.getAction().equals("com.sollerix.coco.widget.AllListWidget.refresh")) {
            MobclickAgent.onEvent(AllListWidget.this.context, "681_Widget",
                    "AllListWidget点击同步");
            refreshRequested = true;
        }else{
            refreshRequested = false;
        }
        refreshWidgets(context, !refreshRequested);
        super.onReceive(context, intent);
    }


    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        this.context = context;
        if (legacyLayout) {
            // Expects at least one id, and every id gets the views built for the first one.
            appWidgetManager.updateAppWidget(appWidgetIds,
                    buildRemoteViews(context, appWidgetIds[0]));
            super.onUpdate(context, appWidgetManager, appWidgetIds);

        } else {
            componentName = new ComponentName(context, AllListWidget.class);
            RemoteViews views = buildRemoteViews(context, appWidgetIds[0]);
            // Updating by ComponentName sends the same views to every instance. Notifying the
            // first id makes its list query the RemoteViewsService again.
            appWidgetManager.updateAppWidget(componentName, views);
            AppWidgetManager.getInstance(context).notifyAppWidgetViewDataChanged(appWidgetIds[0], R.id.alllist_listview);
        }

    }

    /**
     * Static, so the first buildContent that needs it creates it once per process, and it stays
     * across the new provider instances the system creates for each broadcast.
     */
    static WidgetScheduleData dataCache;

    /**
     * A sync request shows only the busy icon and starts the background refresh. Any other call
     * binds the list, writes the date, chooses between the list and the empty view, applies the
     * theme and puts back the idle sync icon.
     */
    private void buildContent(RemoteViews views, Context context, int appWidgetId) {
        if (refreshRequested) {
            refreshRequested = false;
            showLoadingState(views, context);
        } else if (!refreshRequested) {
            bindListAdapter(views, context, appWidgetId);

            Calendar calendar = Calendar.getInstance();//当前时间
            // Calendar.MONTH counts from 0, so March gives 2 and is shifted to 3 before padding.
            String monthText = DateUtil.padTwoDigits(calendar.get(Calendar.MONTH) + 1);
            String dayText = DateUtil.padTwoDigits(calendar.get(Calendar.DAY_OF_MONTH));
            views.setTextViewText(
                    R.id.time_view,
                    monthText + "-" + dayText + " "
                            + ScheduleWidgetHelper.getWeekdayName(calendar));

            if (dataCache == null)
                dataCache = new WidgetScheduleData(true);
            if (scheduleItems != null && scheduleItems.size()> 0) {
                views.setViewVisibility(R.id.alllist_empty_view, View.GONE);
                views.setViewVisibility(R.id.alllist_list_layout, View.VISIBLE);
            } else {
                views.setViewVisibility(R.id.alllist_empty_view, View.VISIBLE);
                views.setViewVisibility(R.id.alllist_list_layout, View.GONE);
                // The light theme (2) gets its own empty image and grey text; themes 0 and 1 share
                // the transparent image with white text.
                if (selectedPosition == 2) {
                    views.setImageViewResource(R.id.alllist_empty_view_image, R.drawable.alllist_widget_empty_light_theme_unlogin);
                    views.setTextColor(R.id.alllist_empty_view_text, Color.parseColor("#a2aab0"));
                } else if (selectedPosition == 1){
                    views.setImageViewResource(R.id.alllist_empty_view_image, R.drawable.alllist_widget_empty_trans_theme_unlogin);
                    views.setTextColor(R.id.alllist_empty_view_text, Color.parseColor("#ffffff"));
                } else {
                    views.setImageViewResource(R.id.alllist_empty_view_image, R.drawable.alllist_widget_empty_trans_theme_unlogin);
                    views.setTextColor(R.id.alllist_empty_view_text, Color.parseColor("#ffffff"));
                }
            }
            // Themed backgrounds are applied only when runBackground is true; otherwise the layout
            // keeps its own backgrounds.
            if (runInBackground){
                applyThemeColors(views);
            }
            RemoteViews progressbar = new RemoteViews(context.getPackageName(),
                    R.layout.alllist_widget_sync);
            // removeAllViews before addView keeps a single icon in the container; without it each
            // update would add one more.
            views.removeAllViews(R.id.refresh_progressbar_layout);
            progressbar.setImageViewResource(R.id.alllist_sync_view, R.drawable.alllist_widget_sync_image);
            views.addView(R.id.refresh_progressbar_layout, progressbar);
        }
    }

    public void updateWidget(Context context, AppWidgetManager appWidgetManager,
                             int appWidgetId) {
        if (legacyLayout) {
            appWidgetManager.updateAppWidget(appWidgetId,
                    buildRemoteViews(context, appWidgetId));
        } else {
            componentName = new ComponentName(context, AllListWidget.class);
            RemoteViews views = buildRemoteViews(context, appWidgetId);
            appWidgetManager.updateAppWidget(componentName, views);
            AppWidgetManager.getInstance(context).notifyAppWidgetViewDataChanged(appWidgetId, R.id.alllist_listview);
        }
    }

    private RemoteViews buildRemoteViews(Context context, int appWidgetId) {
        this.context = context;
        RemoteViews views = new RemoteViews(context.getPackageName(),
                R.layout.all_list_widget_layout);
        buildContent(views, context, appWidgetId);
        bindClickIntents(views, context);
        return views;
    }

    private void bindClickIntents(RemoteViews views, Context context) {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName("com.sollerix.coco", "com.sollerix.coco.AllListViewSetup"));
        intent.putExtra("allListWidget_setup", true);
        // Using the current time as the action makes each settings intent differ under
        // Intent.filterEquals, so it is not treated as the same request as one built earlier.
        intent.setAction(String.valueOf(System.currentTimeMillis()));
        ScheduleWidgetHelper.getActivity(context, AllListWidget.class, intent, views, R.id.settings_view);

        Intent dailyintent = new Intent(context, MainTab.class);
        dailyintent.putExtra("tab_position", 0);
        dailyintent.putExtra("allList_widget_date", true);
        dailyintent.setAction(Intent.ACTION_MAIN);
        dailyintent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        ScheduleWidgetHelper.getActivity(context, AllListWidget.class, dailyintent, views, R.id.date_view);
        ScheduleWidgetHelper.getActivity(context, AllListWidget.class, dailyintent, views, R.id.time_view);

        Intent cocoIntent = new Intent(context, AllEdit.class);
        cocoIntent.putExtra("type", "schedule");
        // The start time is taken when the views are built, not when the add button is pressed.
        cocoIntent.putExtra("starttime", System.currentTimeMillis());
        cocoIntent.setAction("widget.add.schedule");
        cocoIntent.putExtra("alllist_extra", true);
        cocoIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        cocoIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        ScheduleWidgetHelper.getActivity(context, AllListWidget.class, cocoIntent, views, R.id.add);

        // The sync button broadcasts the refresh action, which onReceive turns into
        // refreshRequested.
        ScheduleWidgetHelper.bindBroadcastClick(context, AllListWidget.class, "com.sollerix.coco.widget.AllListWidget.refresh", views,  R.id.refresh_progressbar_layout);
    }

    private void showLoadingState(RemoteViews views, Context context) {
        {
            RemoteViews progressbar = new RemoteViews(context.getPackageName(), R.layout.alllist_widget_syncing);
            views.removeAllViews(R.id.refresh_progressbar_layout);
            progressbar.setImageViewResource(R.id.alllist_sync_view, R.drawable.alllist_widget_sync_image);
            views.addView(R.id.refresh_progressbar_layout, progressbar);
            // The thread receives this provider, the context and the views being built, and runs
            // apart from the caller of buildContent.
            new Thread(new AllListWidgetRefreshRunnable(this,context,views)).start();
        }
    }

    /**
     * Saves the current scheduleItems as JSON under "listJson", the same key refreshWidgets reads
     * back. It then points the list view at AlllistViewRemoteViewsService, passing the widget id.
     * commit writes synchronously, so the value is stored before the adapter is attached.
     */
    private void bindListAdapter(RemoteViews views, Context context, int appWidgetId) {
        Gson gson = new Gson();
        String  listJsonString = gson.toJson(scheduleItems);

        this.context.getSharedPreferences("alllist.name", Context.MODE_PRIVATE)
                .edit()
                .putString("listJson", listJsonString)
                .commit();

        Intent cocoIntent = new Intent(context, AlllistViewRemoteViewsService.class);
        cocoIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
        views.setRemoteAdapter(R.id.alllist_listview, cocoIntent);
        views.setRelativeScrollPosition(R.id.alllist_listview, 0);

        views.setEmptyView(R.id.content_view, R.id.no_data_view);

        Intent listItemClick = new Intent(context, WidgetActivity.class);
        listItemClick.setAction("widget.schedule_id");
        listItemClick.putExtra("allList_widget_listview", true);
        // Request code 1 with FLAG_UPDATE_CURRENT reuses one template PendingIntent. List rows
        // supply their own fill-in intents, which are merged into this template on click.
        PendingIntent clickPending = PendingIntent.getActivity(context, 1, listItemClick, PendingIntent.FLAG_UPDATE_CURRENT);
        views.setPendingIntentTemplate(R.id.alllist_listview, clickPending);
    }

    /**
     * Theme 0 uses the transparent backgrounds, 1 the plain ones, and 2 the light transparent ones
     * with a dark grey title; 0 and 1 share the orange title colour. Any other value leaves the
     * layout unchanged.
     */
    private void applyThemeColors(RemoteViews views) {
        if (selectedPosition == 0) {
            views.setTextColor(R.id.title_view, Color.parseColor("#f89142"));
            views.setImageViewResource(R.id.bg_header,
                    R.drawable.alllist_widget_background_header_trans);
            views.setImageViewResource(R.id.bg_body, R.drawable.alllist_widget_background_item_trans);
            views.setImageViewResource(R.id.bg_empty, R.drawable.alllist_widget_background_item_trans);
        } else if (selectedPosition == 1) {
            views.setTextColor(R.id.title_view, Color.parseColor("#f89142"));
            views.setImageViewResource(R.id.bg_header,
                    R.drawable.alllist_widget_background_header);
            views.setImageViewResource(R.id.bg_body, R.drawable.alllist_widget_background_item);
            views.setImageViewResource(R.id.bg_empty, R.drawable.alllist_widget_background_item);
        } else if (selectedPosition == 2) {
            views.setTextColor(R.id.title_view, Color.parseColor("#4a4f53"));
            views.setImageViewResource(R.id.bg_header,
                    R.drawable.alllist_widget_background_header_light_trans);
            views.setImageViewResource(R.id.bg_body, R.drawable.alllist_widget_background_item_light_trans);
            views.setImageViewResource(R.id.bg_empty, R.drawable.alllist_widget_background_item_light_trans);
        }
    }

    /**
     * Refreshes with a new data load.
     */
    public boolean refreshWidgets(Context context) {
        return refreshWidgets(context, true);
    }

    /**
     * Returns true only when at least one instance exists and every update ran without throwing. A
     * null context, a missing manager, no ids or an exception give false. When fresh is true, a
     * ScheduleLoadTask is started first without a progress indicator.
     */
    public boolean refreshWidgets(Context context, boolean fresh) {
        if (context == null)
            return false;

        SharedPreferences prefs = context.getSharedPreferences("AllListWidget",
                Context.MODE_PRIVATE);
        selectedPosition = prefs.getInt("selectedPosition", 0);
        runInBackground = prefs.getBoolean("runBackground", true);
        cids = prefs.getString("cids", "");
        if (fresh) {
            ScheduleLoadTask task = new ScheduleLoadTask(this, context, context);
            task.setShowDialog(false).execute(new String[0]);
        }
        prefs = context.getSharedPreferences("alllist.name",
                Context.MODE_PRIVATE);
        // The list drawn now is whatever is stored at this point; with nothing stored, "[]" gives
        // an empty list and the empty view.
        String json = prefs.getString("listJson", "[]");
        Gson gson = GsonHolder.getInstance();
        scheduleItems = gson.fromJson(json, new AllListScheduleListTypeToken(this).getType());

        try {
            // The provider class name is built from the app's package name plus
            // ".widget.AllListWidget".
            ComponentName widgetComponent = new ComponentName(context, context.getPackageName() + ".widget.AllListWidget");
            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
            if (appWidgetManager == null)
                return false;
            int[] appWidgetIds = appWidgetManager.getAppWidgetIds(widgetComponent);

            if (appWidgetIds == null)
                return false;

            final int size = appWidgetIds.length;
            for (int i = 0; i < size; i++) {
                int appWidgetId = appWidgetIds[i];
                updateWidget(context, appWidgetManager, appWidgetId);
            }
            if (size > 0)
                return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return false;
    }
}
