/** Stand-in for AMap (Gaode) SDK, old API: the bus routes found between two points. */
package com.amap.api.services.route;

public class BusRouteResult {
}
