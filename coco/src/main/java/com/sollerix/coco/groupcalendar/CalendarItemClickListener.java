/*
 * Forwards a tap on a row of the latest-calendar list to the adapter's item listener, together
 * with the item shown in that row.
 */
package com.sollerix.coco.groupcalendar;

import android.view.View;

class CalendarItemClickListener implements View.OnClickListener {
  final GroupCalendarLatestFragment.GroupCalendarLatestAdapter.ItemViewHolder holder;
  final GroupCalendarLatestFragment.GroupCalendarLatestAdapter adapter;

  CalendarItemClickListener(GroupCalendarLatestFragment.GroupCalendarLatestAdapter.ItemViewHolder holder,
      GroupCalendarLatestFragment.GroupCalendarLatestAdapter adapter) {
    this.holder = holder;
    this.adapter = adapter;
  }

  @Override
  public void onClick(View view) {
    // The position is read at click time with getLayoutPosition, so the item still matches the row
    // if the list has shifted since binding.
    adapter.itemClickListener.onItemClick(view, adapter.items.get(holder.getLayoutPosition()));
  }
}
