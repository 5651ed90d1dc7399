/** Stand-in for Alibaba Baichuan trade SDK: affiliate parameters (pid, unionId, subPid; nothing reads them). */
package com.alibaba.baichuan.trade.biz.core.taoke;

public class AlibcTaokeParams {
    public AlibcTaokeParams(String pid, String unionId, String subPid) {
    }
}
