/** Stand-in for AMap (Gaode) SDK, old API: TODO. */
package com.amap.api.maps2d.model;

public class CameraPosition {
}
