package com.sollerix.coco;

import android.content.Context;

/**
 * One entry of Tool's side menus: icon, title, whether a divider follows it, and for the right
 * menu the on/off state of the setting it stands for.
 */
class MenuItem2 {
	final Context context;
	int iconRes;
	int titleRes;
	boolean showDivider;
	boolean state;

	MenuItem2(Context context) {
		this.context = context;
	}
}
