/*
 * Receives input tips for the address search and turns each tip's name and district into a
 * SearchAddressItem in the activity's addressList, which the result list adapter then shows.
 */
package com.sollerix.coco.schedule;

import android.view.View;

import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.Tip;

import java.util.ArrayList;
import java.util.List;

class SearchAddressTipsListener implements Inputtips.InputtipsListener {

	final SearchAddressActivity activity;

	SearchAddressTipsListener(SearchAddressActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onGetInputtips(List<Tip> tips, int rCode) {
		// A non-zero rCode leaves the list, the adapter and the views untouched.
		if (rCode == 0) {
			// addressList is replaced on every success, including the empty case, where only the
			// empty view is shown and the adapter is not updated.
			activity.addressList = new ArrayList<>();
			if (tips != null && tips.size() > 0) {
				for (int i = 0; i < tips.size(); i++) {
					SearchAddressActivity.SearchAddressItem tempItem = activity.new SearchAddressItem();

					tempItem.setName(tips.get(i).getName());
					tempItem.setAddress(tips.get(i).getDistrict());

					activity.addressList.add(tempItem);
				}
				activity.emptyView.setVisibility(View.GONE);
				activity.resultList.setVisibility(View.VISIBLE);
				activity.addressAdapter.setEntries(activity.addressList);
				activity.addressAdapter.notifyDataSetChanged();
			} else {
				activity.emptyView.setVisibility(View.VISIBLE);
				activity.resultList.setVisibility(View.GONE);
			}
		}
	}

}
