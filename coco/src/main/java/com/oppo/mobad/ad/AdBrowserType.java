/*
 * Lists three browser options, each carrying its own fixed integer code.
 */
package com.oppo.mobad.ad;

public enum AdBrowserType {
    Default(0),
    Inner(1),
    Sys(2);

    private final int value;

    private AdBrowserType(int value) {
        this.value = value;
    }
}
