/*
 * Opens the full group schedule search for the current keyword and logs an analytics event when
 * the bound view is clicked.
 */
package com.sollerix.coco.groupcalendar.fragment;

import android.content.Intent;
import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.sollerix.coco.SearchJoinGroupSchedule;

class SearchScheduleMoreListener implements View.OnClickListener {
	final SearchJoinGroupFragment fragment;


	SearchScheduleMoreListener(SearchJoinGroupFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		Intent i = new Intent(fragment.getActivity(),
				SearchJoinGroupSchedule.class);
		// Read at click time, so the latest keyword set on the fragment is passed.
		i.putExtra("text", fragment.searchKeyword);
		// The schedule search gets 1 under its own tag key, while the calendar variant passes 2
		// under a different key.
		i.putExtra("search_group_schedule_tag", 1);
		fragment.startActivity(i);
		MobclickAgent.onEvent(fragment.getActivity(),
				"611GroupSearchActivity_Tab2", "日程查看更多_Tab2");
	}
}
