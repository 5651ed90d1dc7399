/** Stand-in for AMap (Gaode) SDK, old API: a change of the camera: new target, zoom, or bounds to show. */
package com.amap.api.maps2d;

import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.LatLngBounds;

public class CameraUpdate {
    private final LatLng target;
    private final Float zoom;
    private final LatLngBounds bounds;

    CameraUpdate(LatLng target, Float zoom, LatLngBounds bounds) {
        this.target = target;
        this.zoom = zoom;
        this.bounds = bounds;
    }

    /** The camera after this change. */
    CameraPosition apply(CameraPosition from) {
        LatLng newTarget = from.target;
        float newZoom = from.zoom;
        if (target != null) {
            newTarget = target;
        }
        if (bounds != null) {
            newTarget = bounds.getCenter();
        }
        if (zoom != null) {
            newZoom = zoom;
        }
        return new CameraPosition(newTarget, newZoom);
    }
}
