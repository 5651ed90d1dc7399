/*
 * On a long press of a NoteViewHolder row, the adapter's listener gets the pressed view and the
 * item at the holder's layout position, and decides whether the event is consumed; with no
 * listener, false leaves it unconsumed.
 */
package com.sollerix.coco.mvp.personal.personalcalendarmonth;

import android.view.View;

class NoteLongClickListener implements View.OnLongClickListener {
    final MonthPageDateListAdapter.NoteViewHolder holder;
    final MonthPageDateListAdapter adapter;

    NoteLongClickListener(MonthPageDateListAdapter.NoteViewHolder holder, MonthPageDateListAdapter adapter) {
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
