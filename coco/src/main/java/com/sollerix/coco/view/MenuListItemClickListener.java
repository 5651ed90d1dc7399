package com.sollerix.coco.view;

import android.view.View;
import android.widget.AdapterView;

/** The footer list's sync entry starts a sync from the menu; the other entries go to the host. */
class MenuListItemClickListener implements AdapterView.OnItemClickListener {
	final Menu owner;

	MenuListItemClickListener(Menu owner) {
		this.owner = owner;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (position == MenuAdapter.ACTION_SYNC) {
			owner.syncData();
		} else if (owner.onMenuListener != null) {
			owner.onMenuListener.onMenuItemClick(position);
		}
	}
}
