/*
 * Item click listener for the WeatherScheduleConfigure list: it flips the selected flag of the
 * tapped schedule item, then invalidates the adapter so the rows redraw.
 */
package com.sollerix.coco.widget;

import android.view.View;
import android.widget.AdapterView;

class ItemToggleListener implements AdapterView.OnItemClickListener {

	final WeatherScheduleConfigure configure;

	ItemToggleListener(WeatherScheduleConfigure configure) {
		this.configure = configure;
	}

	public void onItemClick(AdapterView<?> parent,
			View view, int position, long id) {

		if (this.configure.scheduleItems == null)
			return;

		// 列表有头部View，位置减一
		position--;
		// The header gives -1 here and is ignored; list position 1 maps to item index 0.
		if (position < 0)
			return;
		if (position >= this.configure.scheduleItems.size())
			return;

		WeatherScheduleConfigure.ScheduleItem entry = this.configure.scheduleItems.get(position);
		if (entry.selected) {
			entry.selected = false;
		} else {
			entry.selected = true;
		}

		this.configure.adapter.notifyDataSetInvalidated();
	}
}
