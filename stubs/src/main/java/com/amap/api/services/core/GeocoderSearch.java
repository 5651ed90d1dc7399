/** Stand-in for AMap (Gaode) SDK, old API: looks places up through the system Geocoder (what the device knows), off the main thread. */
package com.amap.api.services.core;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public final class GeocoderSearch {
    /** Error code of a failed look-up. */
    public static final int ERROR_LOOKUP = 27;

    private GeocoderSearch() {
    }

    public interface Result {
        void onResult(List<Address> addresses, int code);
    }

    /** By name (keyword non-empty) or around a point (keyword empty, point given). */
    public static void find(Context context, final String keyword, final LatLonPoint near, final int max, final Result result) {
        final Geocoder geocoder = new Geocoder(context, Locale.getDefault());
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<Address> found = Collections.emptyList();
                int code = 0;
                try {
                    List<Address> list = null;
                    if (keyword != null && keyword.length() > 0) {
                        list = geocoder.getFromLocationName(keyword, max);
                    } else if (near != null) {
                        list = geocoder.getFromLocation(near.getLatitude(), near.getLongitude(), max);
                    }
                    if (list != null) {
                        found = new ArrayList<>(list);
                    }
                } catch (Exception e) {
                    code = ERROR_LOOKUP;
                }
                final List<Address> answer = found;
                final int answerCode = code;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        result.onResult(answer, answerCode);
                    }
                });
            }
        }, "amap-geocoder").start();
    }

    /** The place an address stands for. */
    public static PoiItem toPoiItem(Address a) {
        String title = a.getFeatureName() != null ? a.getFeatureName() : a.getAddressLine(0);
        String snippet = a.getThoroughfare() != null ? a.getThoroughfare() : a.getAddressLine(0);
        PoiItem item = new PoiItem(String.valueOf(a.hashCode()),
                a.hasLatitude() && a.hasLongitude() ? new LatLonPoint(a.getLatitude(), a.getLongitude()) : null, title, snippet);
        item.setCityName(a.getLocality() != null ? a.getLocality() : a.getAdminArea());
        item.setAdName(a.getSubLocality() != null ? a.getSubLocality() : a.getSubAdminArea());
        return item;
    }
}
