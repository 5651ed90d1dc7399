/*
 * Resets the calendar search screen when its clear control is tapped: paging, input text, results
 * and both panels. It then refocuses the input, toggles the keyboard and logs an analytics event.
 */
package com.sollerix.coco;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.umeng.analytics.MobclickAgent;

class ClearSearchClickListener implements View.OnClickListener {
	final SearchGroupCalendarActivity activity;

	ClearSearchClickListener(SearchGroupCalendarActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Page 0 makes the next search request the first page of results again.
		activity.page = 0;
		activity.searchInput.setText("");
		activity.results.clear();
		activity.adapter.notifyDataSetChanged();
		activity.resultLayout.setVisibility(View.GONE);
		activity.emptyLayout.setVisibility(View.GONE);
		activity.searchInput.requestFocus();
		InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		manager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
		MobclickAgent.onEvent(activity, "610_SearchGroupCalendarActivity", "清空输入框");
	}
}
