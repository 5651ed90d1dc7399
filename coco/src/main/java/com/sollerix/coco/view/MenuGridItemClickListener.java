package com.sollerix.coco.view;

import android.view.View;
import android.widget.AdapterView;

import java.util.Calendar;

/** Passes a tap on a grid cell to the menu's host; a tap on today also stamps the menu's monthClickTime. */
class MenuGridItemClickListener implements AdapterView.OnItemClickListener {
	final Menu owner;

	MenuGridItemClickListener(Menu owner) {
		this.owner = owner;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (position == GridAdapter.ACTION_TODAY) {
			owner.setMonthClickTime(Calendar.getInstance());
		}
		if (owner.onMenuListener != null) {
			owner.onMenuListener.onGridItemClick(position);
		}
	}
}
