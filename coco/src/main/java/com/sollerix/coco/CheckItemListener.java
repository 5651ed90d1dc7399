/*
 * Toggles the selection of the tapped row in an AllListViewSetup list and redraws it. Taps outside
 * the item range, or made before items exist, are ignored.
 */
package com.sollerix.coco;

import android.view.View;
import android.widget.AdapterView;

class CheckItemListener implements AdapterView.OnItemClickListener {
	final AllListViewSetup setup;

	CheckItemListener(AllListViewSetup allListViewSetup) {
		setup = allListViewSetup;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (setup.items == null)
			return;
		// the first row of the list is a header
		int arrayIndex = position - 1;
		// The header shifts every position by one. Position 0 maps to -1, and positions past the
		// last item are rejected before the cast.
		if (arrayIndex < 0 || arrayIndex >= setup.items.size())
			return;
		AllListViewSetup.CheckableItem item = setup.items.get(arrayIndex);
		if (item.selected) {
			item.selected = false;
		} else {
			item.selected = true;
		}
		// Hidden items are forced back to selected, so a tap can never clear them.
		if (item.hidden) {
			item.selected = true;
		}
		// The adapter is shared through a static field, so the invalidation redraws every list
		// using it.
		AllListViewSetup.adapter.notifyDataSetInvalidated();
	}
}
