/*
 * Loads schedule items for the Huawei 4x4 widget in the background behind a progress dialog, then
 * redraws every placed instance. doInBackground filters through a shared WidgetScheduleData using
 * the widget's cids, tab and completed setting. dismissDialog copies the result into the widget's
 * scheduleItems and calls updateWidget for each app widget id.
 */
package com.sollerix.coco.widget;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;

import com.sollerix.coco.utils.ProgressDialogTask;

import java.util.List;

class HuaweiComplexViewWidget4x4LoadTask extends
        ProgressDialogTask<String, String, List<ScheduleItem>> {
    final HuaweiComplexViewWidget4x4 widget;
    final Context context;

    HuaweiComplexViewWidget4x4LoadTask(
            HuaweiComplexViewWidget4x4 complexviewwidget4x4, Context dialogContext,
            Context context) {
        super(dialogContext);
        widget = complexviewwidget4x4;
        this.context = context;
    }

    @Override
    protected List<ScheduleItem> doInBackground(String... params) {

        // Created lazily and stored statically, so all later tasks share the same data source.
        if (HuaweiComplexViewWidget4x4.scheduleCounter == null) {
            HuaweiComplexViewWidget4x4.scheduleCounter = new WidgetScheduleData();
        }
        return HuaweiComplexViewWidget4x4.scheduleCounter.filterItems(context,
                widget.cids, widget.tab, HuaweiComplexViewWidget4x4.completed);
    }

    @Override
    protected void dismissDialog(List<ScheduleItem> result) {
        super.dismissDialog(result);

        // Cleared before the refill so that updateWidget reads only this load's items.
        widget.scheduleItems.clear();
        widget.scheduleItems.addAll(result);

        ComponentName componentName;

        try {
            // Built from the app's package name, so it matches this widget class only when that
            // name is com.sollerix.coco.
            componentName = new ComponentName(context, context.getPackageName() + ".widget.HuaweiComplexViewWidget4x4");
            AppWidgetManager mgr = AppWidgetManager.getInstance(context);
            // A null manager or a null id array ends the update without redrawing anything.
            if (mgr == null) {
                return;
            }
            int[] ids = mgr.getAppWidgetIds(componentName);
            if (ids == null) {
                return;
            }
            for (int id : ids) {
                widget.updateWidget(context, mgr, id);
            }

        } catch (Exception e) {
        }
    }
}
