/** Stand-in for Umeng newxp promotion SDK: settings of a promotion view. */
package com.umeng.newxp.view;

public interface ViewConfig {
}
