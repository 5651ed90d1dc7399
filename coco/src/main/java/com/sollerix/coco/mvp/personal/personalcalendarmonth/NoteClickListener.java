/*
 * Same forwarding as the other row types, for rows bound to NoteViewHolder: a tap passes the item
 * at the holder's layout position to the adapter's listener, if one is set.
 */
package com.sollerix.coco.mvp.personal.personalcalendarmonth;

import android.view.View;

class NoteClickListener implements View.OnClickListener {
    final MonthPageDateListAdapter.NoteViewHolder holder;
    final MonthPageDateListAdapter adapter;

    NoteClickListener(MonthPageDateListAdapter.NoteViewHolder holder, MonthPageDateListAdapter adapter) {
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
