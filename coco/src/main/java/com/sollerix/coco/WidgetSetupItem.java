package com.sollerix.coco;

import android.content.Context;

/**
 * One calendar row of WidgetSetup: its id and title, and whether the 4x3 widget shows it.
 */
class WidgetSetupItem {
	final Context context;
	long id;
	String title;
	boolean selected;
	boolean expanded;

	WidgetSetupItem(Context context) {
		this.context = context;
	}
}
