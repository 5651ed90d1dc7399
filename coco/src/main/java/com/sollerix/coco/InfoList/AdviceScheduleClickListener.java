/*
 * Forwards taps on an advice schedule row to the adapter's item listener, passing the holder's
 * position as read at click time; with no listener set the tap is ignored.
 */
package com.sollerix.coco.InfoList;

import android.view.View;

class AdviceScheduleClickListener implements View.OnClickListener {
    InfoListItemAdapter.AdviceScheduleViewHolder holder;
    InfoListItemAdapter adapter;

    AdviceScheduleClickListener(InfoListItemAdapter.AdviceScheduleViewHolder adviceScheduleViewHolder, InfoListItemAdapter infoListItemAdapter) {
        this.holder = adviceScheduleViewHolder;
        adapter = infoListItemAdapter;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onItemClick(holder.getLayoutPosition());
        }
    }
}
