/** Stand-in for AMap (Gaode) SDK, old API: a marker on the map. */
package com.amap.api.maps2d.model;

public class Marker {
    private final MarkerOptions options;
    private boolean removed;
    private boolean infoWindowShown;

    public Marker(MarkerOptions options) {
        this.options = options;
    }

    public String getTitle() {
        return options.getTitle();
    }

    public void showInfoWindow() {
        infoWindowShown = true;
    }

    public void remove() {
        removed = true;
    }
}
