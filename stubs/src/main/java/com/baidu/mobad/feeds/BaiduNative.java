/** Stand-in for Baidu mobile ad SDK: TODO. */
package com.baidu.mobad.feeds;

public class BaiduNative {
}
