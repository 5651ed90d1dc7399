/*
 * A tap on a ScheduleViewHolder row hands the item at the holder's current layout position to the
 * adapter's listener; nothing happens while the adapter has no listener.
 */
package com.sollerix.coco.mvp.personal.personalcalendarmonth;

import android.view.View;

class ScheduleClickListener implements View.OnClickListener {
    final MonthPageDateListAdapter.ScheduleViewHolder holder;
    final MonthPageDateListAdapter adapter;

    ScheduleClickListener(MonthPageDateListAdapter.ScheduleViewHolder holder, MonthPageDateListAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null)
            adapter.listener.onItemClick(
                    adapter.getItem(holder.getLayoutPosition()));
    }
}
