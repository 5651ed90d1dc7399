/*
 * Applies a filter option picked from the drawer list. The chosen string becomes the fragment's
 * selectedFilter and the label text, and the adapter marks it as selected. The drawer then closes
 * and the fragment refilters its items with applyFilter(false).
 */
package com.sollerix.coco.groupcalendar;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

class LatestFilterOptionClickListener implements AdapterView.OnItemClickListener{
    final TextView label;
    final GroupCalendarLatestFragment.FilterAdapter adapter;
    final GroupCalendarLatestFragment fragment;

    LatestFilterOptionClickListener(GroupCalendarLatestFragment aFragment, TextView aLabel, GroupCalendarLatestFragment.FilterAdapter aAdapter) {
        fragment = aFragment;
        label = aLabel;
        adapter = aAdapter;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        fragment.selectedFilter = fragment.filterOptions.get(position);

        this.label.setText(fragment.selectedFilter);

        adapter.setSelectedOption(fragment.selectedFilter);
        // notifyDataSetChanged makes the list redraw with the new selection mark.
        adapter.notifyDataSetChanged();

        fragment.drawerView.close();
        fragment.applyFilter(false);
    }
}
