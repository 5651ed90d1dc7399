/** Stand-in for AMap (Gaode) SDK, old API: a driving path: its points and length in metres. */
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;

import java.util.List;

public class DrivePath {
    private final List<LatLonPoint> points;
    private final float distance;

    public DrivePath(List<LatLonPoint> points, float distance) {
        this.points = points;
        this.distance = distance;
    }

    public List<LatLonPoint> getPoints() {
        return points;
    }
}
