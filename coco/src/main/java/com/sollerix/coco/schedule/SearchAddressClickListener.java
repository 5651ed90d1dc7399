/*
 * Click handler shared by the address search screen's buttons, dispatching on the view id.
 */
package com.sollerix.coco.schedule;

import android.view.View;

import com.sollerix.coco.R;

class SearchAddressClickListener implements View.OnClickListener {

	final SearchAddressActivity activity;

	SearchAddressClickListener(SearchAddressActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Ids other than the clear and confirm buttons are ignored.
		switch (v.getId()) {
			case R.id.edit_clear:
				activity.searchInput.setText("");
				break;
			case R.id.confirm_button:
				activity.hideKeyboard();
				activity.finish();
				break;
		}
	}

}
