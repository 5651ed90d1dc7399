/** Stand-in for AMap (Gaode) SDK, old API: the locator. It answers with the location it was given through setLocation, else with the system's last known location; with neither, the fix carries an error (code 12, no location). Fixes are posted to the main thread. */
package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;

import java.util.ArrayList;
import java.util.List;

public class LocationManagerProxy {
    /** Error code of "no location". */
    public static final int ERROR_NO_LOCATION = 12;

    private static AMapLocation givenLocation;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<AMapLocationListener> listeners = new ArrayList<>();
    private boolean gpsEnable = true;

    private LocationManagerProxy(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static LocationManagerProxy getInstance(Context context) {
        return new LocationManagerProxy(context);
    }

    /** Sets the location every locator answers with (null: none). */
    public static void setLocation(AMapLocation location) {
        givenLocation = location;
    }

    public void setGpsEnable(boolean enable) {
        this.gpsEnable = enable;
    }

    /** One-off (interval -1) or repeated request; the current fix is delivered once. */
    public void requestLocationData(String provider, long interval, float minDistance, AMapLocationListener listener) {
        requestLocationUpdates(provider, interval, minDistance, listener);
    }

    public void requestLocationUpdates(String provider, long minTime, float minDistance, final AMapLocationListener listener) {
        if (listener == null) {
            return;
        }
        listeners.add(listener);
        final AMapLocation fix = currentFix();
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listeners.contains(listener)) {
                    listener.onLocationChanged(fix);
                }
            }
        });
    }

    public void removeUpdates(AMapLocationListener listener) {
        listeners.remove(listener);
    }

    public void destory() {
        listeners.clear();
        handler.removeCallbacksAndMessages(null);
    }

    private AMapLocation currentFix() {
        if (givenLocation != null) {
            return givenLocation;
        }
        Location last = lastKnown();
        if (last != null) {
            return new AMapLocation(last);
        }
        AMapLocation none = new AMapLocation("lbs");
        none.setAMapException(new AMapException(ERROR_NO_LOCATION, "no location"));
        return none;
    }

    private Location lastKnown() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return null;
        }
        String[] providers = gpsEnable
                ? new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER, LocationManager.PASSIVE_PROVIDER}
                : new String[]{LocationManager.NETWORK_PROVIDER, LocationManager.PASSIVE_PROVIDER};
        for (String p : providers) {
            try {
                Location location = manager.getLastKnownLocation(p);
                if (location != null) {
                    return location;
                }
            } catch (SecurityException | IllegalArgumentException e) {
                // no permission or no such provider: try the next one
            }
        }
        return null;
    }
}
