/*
 * Opens the group calendar screen for a tapped search result. The tapped item, read back from the
 * adapter, supplies the calendar id, the screen is started from the owning fragment, and an
 * analytics event is logged after the launch.
 */
package com.sollerix.coco.groupcalendar.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.umeng.analytics.MobclickAgent;
import com.sollerix.coco.entities.GroupCalendar;
import com.sollerix.coco.groupcalendar.GroupCalendarActivity;

class GroupCalendarItemListener implements AdapterView.OnItemClickListener {
	final SearchJoinGroupFragment fragment;


	GroupCalendarItemListener(SearchJoinGroupFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		GroupCalendar group = (GroupCalendar) parent
				.getItemAtPosition(position);
		// Positions whose adapter item is null are ignored, so nothing is launched or logged for
		// them.
		if (group == null) {
			return;
		}
		Intent intent = new Intent(fragment.getActivity(),
				GroupCalendarActivity.class);
		intent.putExtra("id", group.getId());
		intent.putExtra("search_guide", false);
		fragment.startActivity(intent);
		MobclickAgent.onEvent(fragment.getActivity(),
				"611_GroupSearchActivity_Tab2", "日历item点击_Tab2");
	}
}
