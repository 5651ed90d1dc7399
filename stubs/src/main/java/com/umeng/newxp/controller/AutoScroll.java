/** Stand-in for Umeng newxp promotion SDK: auto-scrolling of a gallery. */
package com.umeng.newxp.controller;

public interface AutoScroll {
    /** Milliseconds between two scrolls. */
    long INTERVAL = 5000;

    interface Callback {
        void timeup();
    }
}
