/** Stand-in for calrizo ad SDK: TODO. */
package com.calrizo.ad;

public class BannerAd {
}
