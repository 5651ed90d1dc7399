/** Stand-in for AMap (Gaode) SDK, old API: a location fix with its city, province and error (code 0: ok). */
package com.amap.api.location;

import android.location.Location;

import com.amap.api.services.core.AMapException;

public class AMapLocation extends Location {
    private String city;
    private String province;
    private AMapException exception = new AMapException(0, "success");

    public AMapLocation(String provider) {
        super(provider);
    }

    public AMapLocation(Location location) {
        super(location);
    }

    public String getCity() {
        return city;
    }

    public String getProvince() {
        return province;
    }

    public AMapException getAMapException() {
        return exception;
    }

    public void setAMapException(AMapException exception) {
        this.exception = exception;
    }
}
