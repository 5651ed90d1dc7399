package com.sollerix.coco.view;

import android.content.Context;

/**
 * The label of the bottomView of a DayListView: "上拉加载更多" while pulled, "松开加载更多" once letting go would
 * update.
 */
class BottomChangedListener extends PullLabelListener {
	BottomChangedListener(DayListView list, Context context) {
		super(list.bottomView, context, "上拉加载更多", "松开加载更多");
	}
}
