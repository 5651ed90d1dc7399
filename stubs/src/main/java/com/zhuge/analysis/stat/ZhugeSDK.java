/** Stand-in for Zhuge analytics SDK: TODO. */
package com.zhuge.analysis.stat;

public class ZhugeSDK {
}
