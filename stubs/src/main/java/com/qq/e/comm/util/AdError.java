/** Stand-in for Tencent GDT ad SDK: TODO. */
package com.qq.e.comm.util;

public class AdError {
}
