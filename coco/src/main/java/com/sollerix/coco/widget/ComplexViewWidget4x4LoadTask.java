/*
 * Loads schedule items for the 4x4 widget in the background behind a progress dialog, then redraws
 * each placed instance. doInBackground filters items through a shared WidgetScheduleData using the
 * widget's cids, tab and completed setting. dismissDialog puts the result into the widget's list
 * and calls updateWidget once per app widget id.
 */
package com.sollerix.coco.widget;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;

import com.sollerix.coco.utils.ProgressDialogTask;

import java.util.List;

class ComplexViewWidget4x4LoadTask extends ProgressDialogTask<String, String, List<ScheduleItem>> {
    final ComplexViewWidget4x4 widget;
    final Context context;

    ComplexViewWidget4x4LoadTask(ComplexViewWidget4x4 complexviewwidget4x4, Context dialogContext,
                                 Context context) {
        super(dialogContext);
        widget = complexviewwidget4x4;
        this.context = context;
    }

    @Override
    protected List<ScheduleItem> doInBackground(String... params) {
        // Created on first use and kept in a static field, so every later task reuses the same
        // instance.
        if (ComplexViewWidget4x4.counter == null)
            ComplexViewWidget4x4.counter = new WidgetScheduleData();
        return ComplexViewWidget4x4.counter.filterItems(context, widget.cids, widget.tab, ComplexViewWidget4x4.completed);
    }

    @Override
    protected void dismissDialog(List<ScheduleItem> result) {
        super.dismissDialog(result);

        // Cleared first so that, when updateWidget reads the list, it holds only this load's
        // items.
        widget.list.clear();
        widget.list.addAll(result);

        ComponentName componentName;

        try {
            // Built from the app's package name, so it names this widget class only when that name
            // is com.sollerix.coco.
            componentName = new ComponentName(context, context.getPackageName() + ".widget.ComplexViewWidget4x4");

            AppWidgetManager mgr = AppWidgetManager.getInstance(context);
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
