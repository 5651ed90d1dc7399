package com.sollerix.coco.groupcalendar.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.umeng.analytics.MobclickAgent;
import com.sollerix.coco.entities.SearchSchedule;
import com.sollerix.coco.mvp.schedule.groupschedulepreview.GroupSchedulePreviewActivity;

/**
 * Opens a preview of the tapped schedule and logs an analytics event.
 */
class GroupScheduleItemListener implements AdapterView.OnItemClickListener {
	final SearchJoinGroupFragment fragment;


	GroupScheduleItemListener(SearchJoinGroupFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// There is no null check here, so every position must map to a SearchSchedule.
		SearchSchedule schedule = (SearchSchedule) parent
				.getItemAtPosition(position);
		Intent intent = new Intent(fragment.getActivity(),
				GroupSchedulePreviewActivity.class);
		// The preview receives the schedule's id under "id" and its uuid under "uuid".
		intent.putExtra("id", schedule.getId());
		intent.putExtra("uuid", schedule.getUuid());
		intent.putExtra("search_boo", true);
		fragment.startActivity(intent);
		MobclickAgent.onEvent(fragment.getActivity(),
				"611_GroupSearchActivity_Tab2", "日程item点击_Tab2");
	}
}
