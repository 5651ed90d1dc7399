/*
 * A long press on a ScheduleViewHolder row returns whatever the adapter's listener answers for the
 * pressed view and the item at the holder's layout position, or false when no listener is set,
 * which leaves the press unconsumed.
 */
package com.sollerix.coco.mvp.personal.personalcalendarmonth;

import android.view.View;

class ScheduleLongClickListener implements View.OnLongClickListener {
    final MonthPageDateListAdapter.ScheduleViewHolder holder;
    final MonthPageDateListAdapter adapter;

    ScheduleLongClickListener(MonthPageDateListAdapter.ScheduleViewHolder holder,
                              MonthPageDateListAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public boolean onLongClick(View v) {
        if (adapter.listener != null) {
            return adapter.listener.onItemLongClick(v,
                    adapter.getItem(holder.getLayoutPosition()));
        } else {
            return false;
        }
    }
}
