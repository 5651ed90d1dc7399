/** Stand-in for Baidu mobile ad SDK: TODO. */
package com.baidu;

public class BaiduMap {
}
