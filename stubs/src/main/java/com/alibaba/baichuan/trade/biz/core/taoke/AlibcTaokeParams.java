/** Stand-in for Alibaba Baichuan trade SDK: TODO. */
package com.alibaba.baichuan.trade.biz.core.taoke;

public class AlibcTaokeParams {
}
