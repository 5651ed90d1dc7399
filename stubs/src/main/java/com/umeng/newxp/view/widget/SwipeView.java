/** Stand-in for Umeng newxp promotion SDK: TODO. */
package com.umeng.newxp.view.widget;

public interface SwipeView {
}
