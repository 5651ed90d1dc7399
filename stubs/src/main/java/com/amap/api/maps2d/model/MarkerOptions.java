/** Stand-in for AMap (Gaode) SDK, old API: a marker to add: position, title, image, draggable. */
package com.amap.api.maps2d.model;

public class MarkerOptions {
    private LatLng position;
    private String title;
    private BitmapDescriptor icon;
    private boolean draggable;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions title(String title) {
        this.title = title;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    public MarkerOptions draggable(boolean draggable) {
        this.draggable = draggable;
        return this;
    }

    public String getTitle() {
        return title;
    }
}
