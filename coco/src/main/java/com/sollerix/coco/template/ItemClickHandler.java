package com.sollerix.coco.template;

import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

/**
 * A tapped icon becomes the picked one.
 */
class ItemClickHandler implements AdapterView.OnItemClickListener {
    final IconSelector activity;

    ItemClickHandler(IconSelector activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.selectedIndex = position;
        ((BaseAdapter) parent.getAdapter()).notifyDataSetChanged();
    }
}
