/*
 * Loads the filtered schedule items off the UI thread while a progress dialog is shown, then puts
 * them into the widget's list and redraws each AllListWidget instance. doInBackground creates the
 * static data cache the first time it is needed, and reads from it on later runs. The dismiss step
 * replaces the contents of scheduleItems and then updates every instance id reported for the
 * AllListWidget provider.
 */
package com.sollerix.coco.widget;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;

import com.sollerix.coco.utils.ProgressDialogTask;

import java.util.List;

class ScheduleLoadTask extends ProgressDialogTask<String, String, List<ScheduleItem>> {
    ScheduleLoadTask(AllListWidget allListWidget,Context dialogContext,  Context context) {
        super(dialogContext);
        this.allListWidget = allListWidget;
        this.context = context;
    }

    private final AllListWidget allListWidget;
    final Context context;

    @Override
    protected List<ScheduleItem> doInBackground(String... params) {
        // The cache is a static field shared by all tasks, so later runs reuse the first
        // WidgetScheduleData.
        if (AllListWidget.dataCache == null) {
            AllListWidget.dataCache = new WidgetScheduleData(true);
        }
        // Filters by the widget's current cids; the 2 and false are passed through to filterItems
        // unchanged.
        return AllListWidget.dataCache.filterItems(context, allListWidget.cids, 2, false);
    }

    @Override
    protected void dismissDialog(List<ScheduleItem> items) {
        super.dismissDialog(items);
        // Clearing before addAll makes the list hold only this load's items instead of adding to
        // earlier results.
        allListWidget.scheduleItems.clear();
        allListWidget.scheduleItems.addAll(items);
        try {
            // The provider name is built from the runtime package name plus
            // ".widget.AllListWidget", so it has to match that widget's class path.
            ComponentName componentname = new ComponentName(context,
                    context.getPackageName() + ".widget.AllListWidget");
            AppWidgetManager appwidgetmanager = AppWidgetManager
                    .getInstance(context);
            if (appwidgetmanager == null) {
                return;
            }
            int appWidgetIds[] = appwidgetmanager
                    .getAppWidgetIds(componentname);
            if (appWidgetIds == null) {
                return;
            }
            int size = appWidgetIds.length;
            for (int i = 0; i < size; i++) {
                allListWidget.updateWidget(context, appwidgetmanager,
                        appWidgetIds[i]);
            }
        } catch (Exception e) {

        }
    }
}
