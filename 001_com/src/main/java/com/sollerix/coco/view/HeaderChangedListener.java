package com.sollerix.coco.view;

import android.content.Context;

/**
 * The label of the headerView of a DayListView: "下拉刷新" while pulled, "松开刷新" once letting go would
 * update.
 */
class HeaderChangedListener extends PullLabelListener {
	HeaderChangedListener(DayListView list, Context context) {
		super(list.headerView, context);
	}

	@Override
	String text(boolean canUpdate) {
		return canUpdate ? "松开刷新" : "下拉刷新";
	}
}
