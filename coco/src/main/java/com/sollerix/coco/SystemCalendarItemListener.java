package com.sollerix.coco;

import android.view.View;

import app.calendar.sync.CalendarInfo;

/**
 * A row's check mark shows or hides that system calendar.
 */
class SystemCalendarItemListener implements View.OnClickListener {
    final SystemCalendarChoose.CalendarAdapter adapter;
    final CalendarInfo item;

    SystemCalendarItemListener(SystemCalendarChoose.CalendarAdapter adapter, CalendarInfo item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        adapter.manager.setCalendarVisible(item.id, !item.display);
        adapter.reload();
        adapter.notifyDataSetChanged();
    }
}
