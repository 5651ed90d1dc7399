/** Stand-in for calrizo ad SDK: TODO. */
package com.calrizo.biz.ad.base;

public class BaseAdInfo {
}
