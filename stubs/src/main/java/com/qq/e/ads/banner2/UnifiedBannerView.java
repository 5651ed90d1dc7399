/** Stand-in for Tencent GDT ad SDK: TODO. */
package com.qq.e.ads.banner2;

public class UnifiedBannerView {
}
