/*
 * Turns a row click into an adapter item click, reading the holder's layout position and the
 * adapter's listener at click time, so recycled and moved rows report their current index.
 */
package com.sollerix.coco.mvp.selectcalendar;

import android.view.View;

class ViewHolderClickListener implements View.OnClickListener {
    final SelectCalendarAdapter.CalendarViewHolder holder;
    final SelectCalendarAdapter adapter;

    ViewHolderClickListener(SelectCalendarAdapter.CalendarViewHolder holder, SelectCalendarAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        adapter.itemClickListener.onItemClick(v, holder.getLayoutPosition());
    }
}
