package com.sollerix.coco;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;

/**
 * A tapped calendar becomes the widget's background calendar: its position and id are stored in
 * "widgetScheduleWeather4x3" and the widget is told to redraw.
 */
class WidgetItemClickListener implements AdapterView.OnItemClickListener {
	final WidgetBackgroundSetup activity;

	WidgetItemClickListener(WidgetBackgroundSetup activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.selectedPosition = position;
		activity.selectedItem = activity.items.get(position);
		SharedPreferences.Editor editor = activity.prefs.edit();
		editor.putInt("position", position);
		editor.putLong("id", activity.selectedItem.id);
		editor.commit();
		activity.adapter.notifyDataSetChanged();
		Intent intent = new Intent("coco.action.theme.setup.bg.changed");
		intent.setPackage(activity.getPackageName());
		activity.sendBroadcast(intent);
	}
}
