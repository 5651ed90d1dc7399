/*
 * Opens the full group calendar search for the current keyword and logs an analytics event when
 * the bound view is clicked.
 */
package com.sollerix.coco.groupcalendar.fragment;

import android.content.Intent;
import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.sollerix.coco.SearchGroupCalendarActivity;

class SearchCalendarMoreListener implements View.OnClickListener {
	final SearchJoinGroupFragment fragment;


	SearchCalendarMoreListener(SearchJoinGroupFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(fragment.getActivity(),
				SearchGroupCalendarActivity.class);
		// The keyword is read from the fragment at click time, so it reflects the latest search
		// rather than the one present when the listener was built.
		intent.putExtra("text", fragment.searchKeyword);
		intent.putExtra("search_group_calendar_tag", 2);
		fragment.startActivity(intent);
		MobclickAgent.onEvent(fragment.getActivity(),
				"611_GroupSearchActivity_Tab2", "日历查看更多_Tab2");
	}
}
