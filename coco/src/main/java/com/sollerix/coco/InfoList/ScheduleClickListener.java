/*
 * Forwards taps on a schedule row to the adapter's item listener with the holder's layout position
 * read at click time; nothing happens when no listener is set.
 */
package com.sollerix.coco.InfoList;

import android.view.View;

class ScheduleClickListener implements View.OnClickListener {
    InfoListItemAdapter.ScheduleViewHolder holder;
    InfoListItemAdapter adapter;

    ScheduleClickListener(InfoListItemAdapter.ScheduleViewHolder scheduleViewHolder, InfoListItemAdapter infoListItemAdapter) {
        this.holder = scheduleViewHolder;
        adapter = infoListItemAdapter;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onItemClick(holder.getLayoutPosition());
        }
    }
}
