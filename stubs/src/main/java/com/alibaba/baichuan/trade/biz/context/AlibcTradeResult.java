/** Stand-in for Alibaba Baichuan trade SDK: result of a trade page. */
package com.alibaba.baichuan.trade.biz.context;

public class AlibcTradeResult {
    public int resultType;

    @Override
    public String toString() {
        return "AlibcTradeResult{resultType=" + resultType + "}";
    }
}
