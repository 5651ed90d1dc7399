/** Stand-in for AMap (Gaode) SDK, old API: TODO. */
package com.amap.api.services.core;

public class AMapException {
}
