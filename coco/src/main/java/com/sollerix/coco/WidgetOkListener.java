package com.sollerix.coco;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

/**
 * OK of WidgetSetup: stores the header option and the selected calendar ids in
 * "widgetScheduleWeather4x3", tells the widget to redraw, and closes the screen.
 */
class WidgetOkListener implements View.OnClickListener {
	private final WidgetSetup setup;

	WidgetOkListener(WidgetSetup setup) {
		this.setup = setup;
	}

	@Override
	public void onClick(View v) {
		SharedPreferences.Editor editor = setup.prefs.edit();
		editor.putInt("selectedPosition", setup.selectedPosition);
		editor.putString("cids", setup.getSelectedIds());
		editor.commit();
		Intent intent = new Intent("coco.action.theme.setup.bg.changed");
		intent.setPackage(setup.getPackageName());
		setup.sendBroadcast(intent);
		setup.finish();
	}
}
