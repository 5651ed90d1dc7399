/** Stand-in for Alibaba Baichuan trade SDK: TODO. */
package com.alibaba.baichuan.android.trade.model;

public class OpenType {
}
