/*
 * Lists two banner animation options; NoAnimation takes the code -1.
 */
package com.oppo.mobad.ad;

public enum BannerAdAnimation {
    Default(0),
    NoAnimation(-1);

    private final int value;

    private BannerAdAnimation(int value) {
        this.value = value;
    }
}
