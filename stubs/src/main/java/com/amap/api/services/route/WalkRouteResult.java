/** Stand-in for AMap (Gaode) SDK, old API: the walking routes found between two points. */
package com.amap.api.services.route;

public class WalkRouteResult {
}
