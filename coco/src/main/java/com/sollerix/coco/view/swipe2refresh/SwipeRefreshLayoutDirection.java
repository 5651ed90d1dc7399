package com.sollerix.coco.view.swipe2refresh;

/**
 * The edges of the list from which a pull starts a refresh.
 */
public enum SwipeRefreshLayoutDirection {
    TOP, BOTTOM, BOTH
}
