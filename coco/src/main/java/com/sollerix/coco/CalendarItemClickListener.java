package com.sollerix.coco;

import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.sollerix.coco.f.CalendarSetting;

import java.util.ArrayList;
import java.util.List;

/**
 * A tap on a calendar row. In Guide it switches whether that calendar is selected for
 * subscription; buildSelectedJson then sends only the selected ones. In CalendarDayListSettings
 * it switches whether the calendar shows in the day list and stores the settings of all rows.
 */
class CalendarItemClickListener implements AdapterView.OnItemClickListener {
	private final Guide guide;
	private final CalendarDayListSettings settings;

	CalendarItemClickListener(Guide guide) {
		this.guide = guide;
		this.settings = null;
	}

	CalendarItemClickListener(CalendarDayListSettings settings) {
		this.guide = null;
		this.settings = settings;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		CalendarItem item = (CalendarItem) parent.getItemAtPosition(position);
		if (guide != null) {
			item.selected = !item.selected;
			guide.refreshAdapter();
			return;
		}
		item.visible = !item.visible;
		List<CalendarSetting> list = new ArrayList<CalendarSetting>();
		for (int i = 0; i < parent.getCount(); i++) {
			CalendarItem row = (CalendarItem) parent.getItemAtPosition(i);
			CalendarSetting setting = new CalendarSetting();
			setting.calendarId = row.id;
			setting.visible = row.visible;
			setting.displayName = row.displayName;
			list.add(setting);
		}
		settings.settingsManager.saveSettings(list);
		settings.settingsChanged = true;
		((BaseAdapter) parent.getAdapter()).notifyDataSetChanged();
	}
}
