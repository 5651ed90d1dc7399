/*
 * Mutable holder for one page of data: a string together with its page index, page size and total
 * count. The string, pageIndex and total have getters, while size can only be set.
 */
package com.sollerix.coco.data.festival.model;

public class DuiziPage {
    private String duiziString;
    private int pageIndex;
    private int size;
    private int total;

    public void setDuiziString(final String duiziString) {
        this.duiziString = duiziString;
    }

    public int getPageIndex() {
        return this.pageIndex;
    }

    public String getDuiziString() {
        return this.duiziString;
    }

    public int getTotal() {
        return this.total;
    }

    public void setPageIndex(final int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setSize(final int size) {
        this.size = size;
    }

    public void setTotal(final int total) {
        this.total = total;
    }
}
