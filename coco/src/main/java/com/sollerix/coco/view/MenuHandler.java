package com.sollerix.coco.view;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.sollerix.coco.R;

/**
 * On the main thread, after a sync has ended: stops the turning sync icon and reads the calendar
 * list again.
 */
class MenuHandler extends Handler {
	final Menu owner;

	MenuHandler(Menu owner) {
		super(Looper.getMainLooper());
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		if (owner.syncIcon != null) {
			owner.syncIcon.clearAnimation();
		}
		ListView list = (ListView) owner.findViewById(R.id.list);
		if (list == null) {
			return;
		}
		ListAdapter adapter = list.getAdapter();
		if (adapter instanceof HeaderViewListAdapter) {
			adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
		}
		if (adapter instanceof MenuListAdapter) {
			((MenuListAdapter) adapter).reload();
		}
	}
}
