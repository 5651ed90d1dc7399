/** Stand-in for Alibaba Baichuan trade SDK: page display settings. */
package com.alibaba.baichuan.android.trade.model;

public class AlibcShowParams {
    private OpenType openType = OpenType.Auto;

    public void setOpenType(OpenType openType) {
        this.openType = openType;
    }
}
