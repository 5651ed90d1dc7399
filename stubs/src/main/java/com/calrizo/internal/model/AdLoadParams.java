/** Stand-in for calrizo ad SDK: what was asked for: position id and count. */
package com.calrizo.internal.model;

public class AdLoadParams {
    private final String posId;
    private final int count;

    public AdLoadParams(String posId, int count) {
        this.posId = posId;
        this.count = count;
    }
}
