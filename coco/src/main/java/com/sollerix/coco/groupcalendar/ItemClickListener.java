package com.sollerix.coco.groupcalendar;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.sollerix.coco.groupcalendar.entities.MyGroupCalendarItem;

/**
 * A tapped group opens its calendar; in edit mode taps do nothing, and the header is not a group.
 */
class ItemClickListener implements AdapterView.OnItemClickListener {
	final MyGroupActivity activity;

	ItemClickListener(MyGroupActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (activity.editMode)
			return;
		int index = position - activity.listView.getHeaderViewsCount();
		if (index < 0 || index >= activity.adapter.getCount())
			return;
		MyGroupCalendarItem item = (MyGroupCalendarItem) activity.adapter.getItem(index);
		Intent intent = new Intent(activity, GroupCalendarActivity.class);
		intent.putExtra("id", item.getCalendarID());
		activity.startActivity(intent);
	}
}
