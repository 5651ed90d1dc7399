package com.sollerix.coco.view;

import android.content.Context;

/**
 * The label of the headerView of a DayListView: "下拉刷新" while pulled, "松开刷新" once letting go would
 * update.
 */
class HeaderChangedListener extends PullLabelListener {
	HeaderChangedListener(DayListView list, Context context) {
		super(list.headerView, context, "下拉刷新", "松开刷新");
	}
}
