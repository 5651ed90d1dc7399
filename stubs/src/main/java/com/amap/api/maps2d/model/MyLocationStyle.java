/** Stand-in for AMap (Gaode) SDK, old API: how the own location is drawn. */
package com.amap.api.maps2d.model;

public class MyLocationStyle {
    private BitmapDescriptor myLocationIcon;
    private int radiusFillColor;
    private int strokeColor;

    public MyLocationStyle myLocationIcon(BitmapDescriptor icon) {
        this.myLocationIcon = icon;
        return this;
    }

    public MyLocationStyle radiusFillColor(int color) {
        this.radiusFillColor = color;
        return this;
    }

    public MyLocationStyle strokeColor(int color) {
        this.strokeColor = color;
        return this;
    }
}
