/** Stand-in for Alibaba Baichuan trade SDK: TODO. */
package com.alibaba.baichuan.trade.biz.context;

public class AlibcTradeResult {
}
