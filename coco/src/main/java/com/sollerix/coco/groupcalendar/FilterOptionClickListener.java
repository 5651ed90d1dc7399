/*
 * Applies a filter chosen from the drawer list. The tapped position indexes filterNames, and that
 * name becomes the fragment's currentFilter, the label text and the adapter's marked option.
 */
package com.sollerix.coco.groupcalendar;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

class FilterOptionClickListener implements AdapterView.OnItemClickListener {
    final GroupCalendarTimeFragment fragment;
    final TextView label;
    final GroupCalendarLatestFragment.FilterAdapter adapter;

    FilterOptionClickListener(GroupCalendarTimeFragment fragment, TextView label, GroupCalendarLatestFragment.FilterAdapter adapter) {
        this.fragment = fragment;
        this.label = label;
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        fragment.currentFilter = fragment.filterNames.get(position);
        label.setText(fragment.currentFilter);
        adapter.setSelectedOption(fragment.currentFilter);
        // The adapter is told to redraw so the mark moves. The drawer then closes before
        // applyFilter runs with the new filter.
        adapter.notifyDataSetChanged();
        fragment.drawerView.close();
        fragment.applyFilter();
    }
}
