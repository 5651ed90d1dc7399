package com.sollerix.coco.preferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import java.net.NetworkInterface;
import java.util.Collections;
import java.util.UUID;

/**
 * The identifiers by which the servers know this installation. The device id is the system's
 * ANDROID_ID, or a random one kept here where the system gives none; the uuid is a random id kept
 * until clear() (on logout), and is the id sent while nobody is logged in.
 */
public class DeviceManager {
    private final Context context;
    private final SharedPreferences prefs;

    public DeviceManager(Context context) {
        this.context = context;
        this.prefs = context.getSharedPreferences("device", Context.MODE_PRIVATE);
    }

    public String getDeviceId() {
        String id = prefs.getString("device_id", null);
        if (id == null) {
            id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            if (id == null || id.length() == 0) {
                id = UUID.randomUUID().toString().replace("-", "");
            }
            prefs.edit().putString("device_id", id).commit();
        }
        return id;
    }

    public String getDeviceId(Context context) {
        return getDeviceId();
    }

    public String getAccountId() {
        return getDeviceId();
    }

    public String getUuid() {
        String uuid = prefs.getString("uuid", null);
        if (uuid == null) {
            uuid = UUID.randomUUID().toString();
            prefs.edit().putString("uuid", uuid).commit();
        }
        return uuid;
    }

    public String getGuestDeviceId() {
        return getUuid();
    }

    /** Hardware address of the wlan interface, "" when there is none. */
    public String getMacAddress(Context context) {
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!"wlan0".equalsIgnoreCase(ni.getName())) {
                    continue;
                }
                byte[] mac = ni.getHardwareAddress();
                if (mac == null) {
                    return "";
                }
                StringBuilder sb = new StringBuilder();
                for (byte b : mac) {
                    if (sb.length() > 0) {
                        sb.append(':');
                    }
                    sb.append(String.format("%02x", b));
                }
                return sb.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public void clear() {
        prefs.edit().remove("uuid").commit();
    }
}
