/** Stand-in for Umeng newxp promotion SDK: TODO. */
package com.umeng.newxp.view.widget.pulltorefresh;

public interface PullToRefreshBase {
}
