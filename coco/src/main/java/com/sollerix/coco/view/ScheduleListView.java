/*
 * Sets up a pull-to-refresh view whose header and bottom areas are each inflated from a layout,
 * made transparent and driven by their own schedule listener. It also holds a start and end date
 * range set by callers.
 */
package com.sollerix.coco.view;

import com.sollerix.coco.R;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class ScheduleListView extends PullToRefreshBase {
	Calendar startDate, endDate;
	/**
	 * Characters outside A–Z and a–z are copied into the output as literal text after the
	 * formatted date.
	 */
	SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy年MM月dd日有日程");

	public ScheduleListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The header is set up before the bottom area, and both happen during construction.
		initHeaderView(context);
		initBottomView(context);
	}

	private void initHeaderView(Context context) {
		setContentView(R.layout.a7f03003f);
		headerView.setBackgroundColor(Color.TRANSPARENT);
		setOnHeaderViewChangedListener(new ScheduleHeaderListener(this, context));
	}

	private void initBottomView(Context context) {
		setBottomContentView(R.layout.a7f030040);
		bottomView.setBackgroundColor(Color.TRANSPARENT);
		setOnBottomViewChangedListener(new ScheduleBottomListener(this, context));
	}

	/**
	 * Keeps the Calendar references as passed, without copying them.
	 */
	public void setDateRange(Calendar start,Calendar end){
		startDate = start;
		endDate = end;
	}
}
