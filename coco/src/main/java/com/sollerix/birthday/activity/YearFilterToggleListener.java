/*
 * Row click handler that logs an event, flips the filter screen's yearly-repeat flag and redraws
 * all three check icons from the current flags.
 */
package com.sollerix.birthday.activity;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

class YearFilterToggleListener implements View.OnClickListener {

	final ImportFilterActivity activity;
	
	YearFilterToggleListener(ImportFilterActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
		MobclickAgent.onEvent(activity, "5'9_ImportFilterActivity", "选择或取消按年重复过滤");
		activity.filterYearlyRepeat = !activity.filterYearlyRepeat;
		activity.refreshChecks();
	}

}
