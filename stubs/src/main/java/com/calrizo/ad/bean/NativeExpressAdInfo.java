/** Stand-in for calrizo ad SDK: TODO. */
package com.calrizo.ad.bean;

public class NativeExpressAdInfo {
}
