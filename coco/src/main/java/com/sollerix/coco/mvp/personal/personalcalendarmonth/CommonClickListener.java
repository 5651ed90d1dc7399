/*
 * Forwards a tap to the adapter's listener with the item at the holder's layout position, read at
 * tap time because RecyclerView rebinds holders; with no listener set, the tap does nothing.
 */
package com.sollerix.coco.mvp.personal.personalcalendarmonth;

import android.view.View;

class CommonClickListener implements View.OnClickListener {
    final MonthPageDateListAdapter.CommonViewHolder holder;
    final MonthPageDateListAdapter adapter;

    CommonClickListener(MonthPageDateListAdapter.CommonViewHolder holder, MonthPageDateListAdapter adapter) {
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
