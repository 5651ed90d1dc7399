/*
 * Forwards a long press on a CommonViewHolder row to the adapter's listener. It passes the pressed
 * view and the item at the holder's layout position, and returns the listener's answer; with no
 * listener it returns false, so the press is not consumed.
 */
package com.sollerix.coco.mvp.personal.personalcalendarmonth;

import android.view.View;

class CommonLongClickListener implements View.OnLongClickListener {
    final MonthPageDateListAdapter.CommonViewHolder holder;
    final MonthPageDateListAdapter adapter;

    CommonLongClickListener(MonthPageDateListAdapter.CommonViewHolder holder, MonthPageDateListAdapter adapter) {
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
