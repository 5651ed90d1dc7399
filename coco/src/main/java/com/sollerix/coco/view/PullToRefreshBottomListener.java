package com.sollerix.coco.view;

import android.content.Context;

/**
 * The label of the bottomView of a PullToRefreshListView: "上拉加载更多" while pulled, "松开加载更多" once letting go would
 * update.
 */
class PullToRefreshBottomListener extends PullLabelListener {
	PullToRefreshBottomListener(PullToRefreshListView list, Context context) {
		super(list.bottomView, context, "上拉加载更多", "松开加载更多");
	}
}
