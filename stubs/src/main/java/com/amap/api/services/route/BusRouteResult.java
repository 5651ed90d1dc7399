/** Stand-in for AMap (Gaode) SDK, old API: TODO. */
package com.amap.api.services.route;

public class BusRouteResult {
}
