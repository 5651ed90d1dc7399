package com.sollerix.coco.data;

import android.content.Context;

import com.sollerix.coco.preferences.DeviceManager;

/**
 * The device identifiers under the name DeviceInfo; DeviceManager keeps them.
 */
public class DeviceInfo extends DeviceManager {
    public DeviceInfo(Context context) {
        super(context);
    }
}
