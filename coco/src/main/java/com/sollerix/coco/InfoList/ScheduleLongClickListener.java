/*
 * Passes long presses on a schedule row to the adapter's listener with the holder's position at
 * press time and returns its answer on whether the press is consumed; false when no listener is
 * set.
 */
package com.sollerix.coco.InfoList;

import android.view.View;

class ScheduleLongClickListener implements View.OnLongClickListener {
    InfoListItemAdapter.ScheduleViewHolder holder;
    InfoListItemAdapter adapter;

    ScheduleLongClickListener(InfoListItemAdapter.ScheduleViewHolder scheduleViewHolder, InfoListItemAdapter infoListItemAdapter) {
        this.holder = scheduleViewHolder;
        adapter = infoListItemAdapter;
    }

    @Override
    public boolean onLongClick(View v) {
        if (adapter.listener != null) {
            return adapter.listener.onItemLongClick(v, holder.getLayoutPosition());
        }
        return false;
    }
}
