package com.sollerix.coco;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * Left menu of Tool, in the order Tool.initLeftMenu adds the entries: tool (this screen), cover,
 * import (SystemCalendarChoose, importing from the system calendar) and setting (CalendarSetup).
 * No screen of the tree stands for the cover entry, so it opens nothing.
 */
class MenuItemClickListener implements AdapterView.OnItemClickListener {
	private final Tool tool;

	MenuItemClickListener(Tool tool) {
		this.tool = tool;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		switch (position) {
		case 2:
			tool.startActivity(new Intent(tool, SystemCalendarChoose.class));
			break;
		case 3:
			tool.startActivity(new Intent(tool, CalendarSetup.class));
			break;
		default:
			break;
		}
	}
}
