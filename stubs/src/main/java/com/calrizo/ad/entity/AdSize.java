/** Stand-in for calrizo ad SDK: a requested ad size in pixels. */
package com.calrizo.ad.entity;

public class AdSize {
    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
