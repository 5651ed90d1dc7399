/*
 * Tap handler for the item list on the configure screen: it flips the tapped item's selected flag
 * and then invalidates the adapter so the list redraws. Pinned items cannot be deselected.
 */
package com.sollerix.coco.widget;

import android.view.View;
import android.widget.AdapterView;

class CheckItemClickListener implements AdapterView.OnItemClickListener {
    CheckItemClickListener(AllListViewConfigure allListViewConfigure) {
        this.allListViewConfigure = allListViewConfigure;
    }

    private final AllListViewConfigure allListViewConfigure;

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        if(allListViewConfigure.items == null)
            return;
        // Adapter positions are one ahead of items, so position 0 maps to -1 and is ignored;
        // tapping position 3 toggles items.get(2).
        final int realPosition = i-1;
        if (realPosition >= 0 && realPosition < allListViewConfigure.items.size()) {
            final AllListViewConfigure.ListItem item = allListViewConfigure.items.get(realPosition);
            if (!item.selected) {
                item.selected = true;
            } else {
                item.selected = false;
            }
            // Applied after the toggle so that a tap on a pinned item always leaves it selected.
            if (item.pinned) {
                item.selected = true;
            }
            // The adapter is static on AllListViewConfigure, so it must already exist before any
            // tap arrives.
            AllListViewConfigure.adapter.notifyDataSetInvalidated();
        }

    }
 }
