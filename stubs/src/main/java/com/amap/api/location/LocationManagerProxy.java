/** Stand-in for AMap (Gaode) SDK, old API: TODO. */
package com.amap.api.location;

public class LocationManagerProxy {
}
