package com.sollerix.coco.utils;

import android.app.ActionBar;
import android.os.Build;

/**
 * The system action bar, which the older screens use on devices that show their menu in it: it
 * exists from Honeycomb on; setup shows the "up" arrow on it when asked.
 */
public class ActionBarUtils {

	public static boolean isSupported() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
	}

	/** Whether the device has a Meizu smart bar (which its Build reports); false on other devices. */
	public static boolean hasSmartBar() {
		try {
			return (Boolean) Build.class.getMethod("hasSmartBar").invoke(null);
		} catch (Exception e) {
			return false;
		}
	}

	public static void setup(ActionBar actionBar, boolean homeAsUp) {
		if (actionBar != null)
			actionBar.setDisplayHomeAsUpEnabled(homeAsUp);
	}
}
