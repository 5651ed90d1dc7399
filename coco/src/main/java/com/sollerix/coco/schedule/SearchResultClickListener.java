/*
 * Handles a tap on an address result by hiding the keyboard and searching for that place, unless
 * its name equals the activity's current location.
 */
package com.sollerix.coco.schedule;

import android.view.View;
import android.widget.AdapterView;

class SearchResultClickListener implements AdapterView.OnItemClickListener {

	final SearchAddressActivity activity;

	SearchResultClickListener(SearchAddressActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onItemClick(
			AdapterView<?> parent, View view, int position, long id
	) {
		activity.hideKeyboard();
		// position indexes addressList, which must match the adapter's entries.
		SearchAddressActivity.SearchAddressItem item = activity.addressList.get(position);

		if (!item.getName().equals(activity.location)) {
			activity.searchPoi(item.getName(), item.getAddress());
		}
	}

}
