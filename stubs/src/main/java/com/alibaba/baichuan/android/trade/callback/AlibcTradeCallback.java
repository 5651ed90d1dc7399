/** Stand-in for Alibaba Baichuan trade SDK: TODO. */
package com.alibaba.baichuan.android.trade.callback;

public interface AlibcTradeCallback {
}
