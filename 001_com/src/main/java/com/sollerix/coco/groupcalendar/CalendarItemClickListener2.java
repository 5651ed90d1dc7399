package com.sollerix.coco.groupcalendar;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

class CalendarItemClickListener2 implements AdapterView.OnItemClickListener {
    final GroupCalendarTimeFragment fragment;
    final TextView label;
    final GroupCalendarLatestFragment.FilterAdapter adapter;

    CalendarItemClickListener2(GroupCalendarTimeFragment fragment, TextView label, GroupCalendarLatestFragment.FilterAdapter adapter) {
        this.fragment = fragment;
        this.label = label;
        this.adapter = adapter;
    }

    /**
     * Applies the chosen filter option: updates label and adapter highlight, collapses the drawer,
     * then refilters.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        fragment.selectedFilter = fragment.filterOptions.get(position);
        label.setText(fragment.selectedFilter);
        adapter.setSelectedOption(fragment.selectedFilter);
        adapter.notifyDataSetChanged();
        fragment.drawerView.collapse();
        fragment.applyFilter();
    }
}
