/*
 * Draws a one-row home-screen widget with two count badges from WidgetScheduleData, five launch
 * shortcuts and a stored theme. Every refresh path (onUpdate, and updateWidget through refreshAll,
 * which onReceive calls for each broadcast) goes through buildViews. buildViews reads the theme
 * from the widget4x1Share preferences into the theme field, then sets badges, icon and colors, and
 * binds the click intents. Because theme is instance state set by applyStyle, updateIcon and
 * applyColors give correct results only after applyStyle has run on the same instance. onDisabled
 * clears the stored theme, so a later widget falls back to theme 1.
 */
package com.sollerix.coco.widget;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;

import com.sollerix.coco.R;
import com.sollerix.coco.AllEdit;
import com.sollerix.coco.MainTab;
import com.sollerix.coco.NoteListActivity;
import com.sollerix.coco.ScheduleList;
import com.sollerix.coco.preferences.WidgetStatisticsPrefs;

public class Widget4x1 extends AppWidgetProvider {
    /**
     * Theme code read from the "tag" preference and overwritten on each applyStyle call. Only 2
     * and 1 select their own branches; any other value, including the 0 that the configure screen
     * can store, takes the else branches.
     */
    private int theme = 1;

    /**
     * Attaches five launch intents. Each has its own action string and a widget4x1_* boolean
     * extra, and is passed with a view id to ScheduleWidgetHelper.getActivity. The method is
     * static, so it does not depend on theme.
     */
    private static void bindClickIntents(RemoteViews updateviews, Context context) {
        Intent rili = new Intent(context, MainTab.class);
        // MainTab opens at tab 0 here and at tab 2 for the next intent.
        rili.putExtra("tab_position", 0);
        rili.putExtra("widget4x1_calendar", true);
        rili.setAction("widget4x1.calendar");
        rili.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        ScheduleWidgetHelper.getActivity(context,
                Widget4x1.class, rili, updateviews, 2131232366);

        Intent faxian = new Intent(context, MainTab.class);
        faxian.putExtra("widget4x1_faxian", true);
        faxian.putExtra("tab_position", 2);
        faxian.setAction("widget.faxian");
        faxian.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        ScheduleWidgetHelper.getActivity(context,
                Widget4x1.class, faxian, updateviews, 2131232892);

        Intent addScheduleIntent = new Intent(context, AllEdit.class);
        addScheduleIntent.putExtra("type", "schedule");
        // The start time is taken when the views are built, not when the user taps, so it can be
        // as old as the last refresh.
        addScheduleIntent.putExtra("starttime", System.currentTimeMillis());
        addScheduleIntent.putExtra("widget4x1_add", true);
        addScheduleIntent.setAction("widget.add");
        addScheduleIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        ScheduleWidgetHelper.getActivity(context,
                Widget4x1.class, addScheduleIntent, updateviews, 2131230802);

        Intent scheduleListIntent = new Intent(context, ScheduleList.class);
        scheduleListIntent.putExtra("widget4x1_schedule", true);
        scheduleListIntent.setAction("widget.schedule.list");
        scheduleListIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        ScheduleWidgetHelper.getActivity(context,
                Widget4x1.class, scheduleListIntent, updateviews, 2131232707);

        Intent todoIntent = new Intent(context, NoteListActivity.class);
        todoIntent.putExtra("widget4x1_todo", true);
        todoIntent.setAction("widget.do");
        todoIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        ScheduleWidgetHelper.getActivity(context,
                Widget4x1.class, todoIntent, updateviews, 2131231292);
    }

    /**
     * Both counts are read again on each build. A count above zero shows its badge, with the text
     * capped at "99+" (7 shows "7", 150 shows "99+"). Zero or a negative count hides the badge
     * with GONE, so it takes no space.
     */
    private void updateBadges(RemoteViews view, Context context) {
        WidgetScheduleData data = new WidgetScheduleData();
        int todayCount = data.countTodaySchedules(context);
        int pendingCount = data.countPendingTodos(context);

        if (todayCount > 0) {
            view.setViewVisibility(2131233332, View.VISIBLE);
            view.setTextViewText(2131232715,
                    todayCount > 99 ? "99+" : String.valueOf(todayCount));
            view.setInt(2131233332,
                    "setBackgroundResource", 2131166591);
            view.setTextColor(2131232715, Color.parseColor("#ffffff"));
        } else {
            view.setViewVisibility(2131233332, View.GONE);
        }

        if (pendingCount > 0) {
            view.setViewVisibility(2131233322, View.VISIBLE);
            view.setTextViewText(2131231293,
                    pendingCount > 99 ? "99+" : String.valueOf(pendingCount));
            view.setInt(2131233322,
                    "setBackgroundResource", 2131166591);
            view.setTextColor(2131231293, Color.parseColor("#ffffff"));
        } else {
            view.setViewVisibility(2131233322, View.GONE);
        }

        // This third view is hidden on every build, whatever the counts are.
        view.setViewVisibility(2131233334, View.GONE);
    }

    /**
     * Builds a new RemoteViews on each call. Style comes first because it loads the theme, then
     * the click intents. Every build also calls setWidget4x1(true) on WidgetStatisticsPrefs.
     */
    private RemoteViews buildViews(Context context) {
        new WidgetStatisticsPrefs(context).setWidget4x1(true);
        RemoteViews updateviews = new RemoteViews(context.getPackageName(),
                2131427889);
        applyStyle(updateviews, context);
        bindClickIntents(updateviews, context);
        return updateviews;
    }

    private void applyStyle(RemoteViews updateviews, Context context) {
        SharedPreferences share_val = context.getSharedPreferences(
                "widget4x1Share", Context.MODE_PRIVATE);
        // The default 1 applies when nothing is stored, for example before configuration or after
        // onDisabled cleared the file. This must run before updateIcon and applyColors, which read
        // theme.
        theme = share_val.getInt("tag", 1);
        updateBadges(updateviews, context);
        updateIcon(updateviews);
        applyColors(updateviews);
    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
    }

    /**
     * Runs when the last instance is removed. It sets the WidgetReceiver component to the enabled
     * state, as onEnabled does, and clears the stored theme with a synchronous commit.
     */
    @Override
    public void onDisabled(Context context) {
        ComponentName receiverComponent = new ComponentName("com.sollerix.coco",
                "com.sollerix.coco.receiver.WidgetReceiver");
        PackageManager pm = context.getPackageManager();
        pm.setComponentEnabledSetting(receiverComponent,
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                PackageManager.DONT_KILL_APP);

        final SharedPreferences mPrefs = context.getSharedPreferences(
                "widget4x1Share", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = mPrefs.edit();
        editor.clear().commit();
    }

    @Override
    public void onEnabled(Context context) {
        ComponentName receiverComponent = new ComponentName("com.sollerix.coco",
                "com.sollerix.coco.receiver.WidgetReceiver");
        PackageManager pm = context.getPackageManager();
        pm.setComponentEnabledSetting(receiverComponent,
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                PackageManager.DONT_KILL_APP);
        super.onEnabled(context);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        refreshAll(context);
        super.onReceive(context, intent);
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager,
                         int[] appWidgetIds) {
        // One RemoteViews is built and pushed to all given ids. Every instance shows the same
        // theme, since the theme preference is not keyed by widget id.
        RemoteViews updateviews = buildViews(context);
        appWidgetManager.updateAppWidget(appWidgetIds, updateviews);
        super.onUpdate(context, appWidgetManager, appWidgetIds);
    }

    /**
     * Only theme 2 gets #4a4f53 text and its own image set. Themes 0, 1 and any other value share
     * the white-text branch.
     */
    private void applyColors(RemoteViews updateviews) {
        if (theme == 2) {
            updateviews.setImageViewResource(2131233323,
                    2131166632);
            updateviews.setImageViewResource(2131233325,
                    2131166609);
            updateviews.setImageViewResource(2131233326,
                    2131166640);
            updateviews.setImageViewResource(2131233327,
                    2131166611);
            updateviews.setImageViewResource(2131233328,
                    2131166623);
            updateviews.setTextColor(2131232954, Color.parseColor("#4a4f53"));
            updateviews.setTextColor(R.id.text2, Color.parseColor("#4a4f53"));
            updateviews.setTextColor(2131232956, Color.parseColor("#4a4f53"));
            updateviews.setTextColor(2131232957, Color.parseColor("#4a4f53"));
            updateviews.setTextColor(2131232958, Color.parseColor("#4a4f53"));
            updateviews.setTextColor(2131232959, Color.parseColor("#4a4f53"));
        } else {
            updateviews.setImageViewResource(2131233323,
                    2131166633);
            updateviews.setImageViewResource(2131233325,
                    2131166610);
            updateviews.setImageViewResource(2131233326,
                    2131166641);
            updateviews.setImageViewResource(2131233327,
                    2131166612);
            updateviews.setImageViewResource(2131233328,
                    2131166622);
            updateviews.setTextColor(2131232954, Color.parseColor("#ffffff"));
            updateviews.setTextColor(R.id.text2, Color.parseColor("#ffffff"));
            updateviews.setTextColor(2131232956, Color.parseColor("#ffffff"));
            updateviews.setTextColor(2131232957, Color.parseColor("#ffffff"));
            updateviews.setTextColor(2131232958, Color.parseColor("#ffffff"));
            updateviews.setTextColor(2131232959, Color.parseColor("#ffffff"));
        }
    }

    /**
     * Unlike applyColors, this has three branches: 2, 1 and everything else. Themes 0 and 1
     * therefore differ only in this icon.
     */
    private void updateIcon(RemoteViews updateviews) {
        if (theme == 2) {
            updateviews.setImageViewResource(2131231606, 2131166588);
        } else if (theme == 1) {
            updateviews.setImageViewResource(2131231606, 2131166592);
        } else {
            updateviews.setImageViewResource(2131231606, 2131166587);
        }
    }

    /**
     * Used by refreshAll and by Widget4x1Configure on a newly constructed instance. The theme is
     * reloaded from preferences on each build, so a new instance gives the same result as an
     * existing one.
     */
    public void updateWidget(Context context, AppWidgetManager appWidgetManager, int appWidgetId) {
        RemoteViews updateviews = buildViews(context);
        appWidgetManager.updateAppWidget(appWidgetId, updateviews);
    }

    /**
     * Returns true only when the lookup found at least one instance and every update finished. A
     * null context, null manager, null id array, empty array or any exception gives false. An
     * exception thrown mid-loop leaves the earlier instances updated but still returns false.
     */
    public boolean refreshAll(Context context) {
        boolean hasEnabledWidget = false;
        if (context == null) {
            return false;
        }

        try {
            // The name is built from the app package. It resolves to this class only when that
            // package is com.sollerix.coco.
            ComponentName componentName = new ComponentName(context, context.getPackageName() + ".widget.Widget4x1");
            AppWidgetManager manager = AppWidgetManager.getInstance(context);
            if (manager == null) {
                return false;
            }
            int[] ids = manager.getAppWidgetIds(componentName);
            if (ids == null) {
                return false;
            }
            for (int id : ids) {
                updateWidget(context, manager, id);
            }
            if (ids.length > 0) {
                hasEnabledWidget = true;
            }
        } catch (Exception e) {
            Log.e("Widget4x1", "refreshAll failed", e);
        }

        return hasEnabledWidget;
    }
}
