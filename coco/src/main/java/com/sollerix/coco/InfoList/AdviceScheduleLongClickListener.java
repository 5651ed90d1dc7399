/*
 * Forwards long presses on an advice schedule row to the adapter's listener with the holder's
 * current layout position.
 */
package com.sollerix.coco.InfoList;

import android.view.View;

class AdviceScheduleLongClickListener implements View.OnLongClickListener {
    InfoListItemAdapter.AdviceScheduleViewHolder holder;
    InfoListItemAdapter adapter;

    AdviceScheduleLongClickListener(InfoListItemAdapter.AdviceScheduleViewHolder adviceScheduleViewHolder, InfoListItemAdapter infoListItemAdapter) {
        this.holder = adviceScheduleViewHolder;
        adapter = infoListItemAdapter;
    }

    @Override
    public boolean onLongClick(View v) {
        if (adapter.listener != null) {
            return adapter.listener.onItemLongClick(v, holder.getLayoutPosition());
        }
        // With no listener, returning false leaves the long press unconsumed.
        return false;
    }
}
