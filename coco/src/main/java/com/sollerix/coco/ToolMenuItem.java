package com.sollerix.coco;

import android.content.Context;

/**
 * One entry of Tool's side menus: icon, title, whether a divider follows it, and for the right
 * menu the on/off state of the setting it stands for.
 */
class ToolMenuItem {
	final Context context;
	int iconRes;
	int titleRes;
	boolean showDivider;
	boolean state;

	ToolMenuItem(Context context) {
		this.context = context;
	}
}
