package com.sollerix.coco.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The pull-out header and bottom list (PullToRefreshBase) as DayListView names it.
 */
public class HeaderListView extends PullToRefreshBase {
	public HeaderListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
