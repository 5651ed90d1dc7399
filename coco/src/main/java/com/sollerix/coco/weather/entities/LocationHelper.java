/*
 * Starts a single location request through AMap's LocationManagerProxy with GPS turned off, and
 * shows a cancelable progress dialog while it runs. It holds the coordinates and the Handler that
 * LocateResultListener and FetchCityInfoTask use to report back with messages what=1 or what=2.
 */
package com.sollerix.coco.weather.entities;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;

import com.amap.api.location.LocationManagerProxy;

import org.json.JSONArray;

public class LocationHelper {
    private LocationManagerProxy locationManager;
    boolean locating = false;
    String pendingCity = null;
    float latitude;
    float longitude;
    JSONArray cityArray = null;
    Context context;
    Handler handler;

    public LocationHelper(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    /**
     * The dialog and proxy use the context passed here, not the field.
     */
    public void startLocating(Context context) {
        ProgressDialog myProgressDialog = ProgressDialog.show(context, "", "正在获取定位...", true, true);
        locationManager = LocationManagerProxy.getInstance(context);
        locationManager.setGpsEnable(false);

        // The listener receives the dialog so that whichever path ends the lookup can dismiss it.
        locationManager.requestLocationData("lbs", -1, 1, new LocateResultListener(this, context, myProgressDialog));
    }
}
