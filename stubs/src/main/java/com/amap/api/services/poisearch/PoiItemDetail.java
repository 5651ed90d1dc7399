/** Stand-in for AMap (Gaode) SDK, old API: TODO. */
package com.amap.api.services.poisearch;

public class PoiItemDetail {
}
