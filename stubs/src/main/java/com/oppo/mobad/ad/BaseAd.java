/** Stand-in for OPPO mobad ad SDK: TODO. */
package com.oppo.mobad.ad;

public class BaseAd {
}
