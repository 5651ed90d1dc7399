/** Stand-in for Zhuge analytics SDK: TODO. */
package com.zhuge.analysis.util;

public class ZGJSONObject {
}
