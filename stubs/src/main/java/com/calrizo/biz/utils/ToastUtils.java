/** Stand-in for calrizo ad SDK: TODO. */
package com.calrizo.biz.utils;

public class ToastUtils {
}
