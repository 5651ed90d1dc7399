package com.sollerix.coco.utils;

import android.content.Context;

/**
 * The device description under the name DeviceUtil; NetworkHelper.getClientInfo builds it.
 */
public class DeviceUtil {
	public static String getDeviceInfo(Context context) {
		return NetworkHelper.getClientInfo(context);
	}
}
