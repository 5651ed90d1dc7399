/** Stand-in for AMap (Gaode) SDK, old API: a marker image. */
package com.amap.api.maps2d.model;

public class BitmapDescriptor {
    private final int resourceId;

    public BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
