package com.sollerix.coco;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.umeng.analytics.MobclickAgent;
import com.sollerix.coco.entities.SearchSchedule;
import com.sollerix.coco.mvp.schedule.groupschedulepreview.GroupSchedulePreviewActivity;

// open preview on item click
class SearchResultItemClickListener implements AdapterView.OnItemClickListener {
    final SearchJoinGroupSchedule schedule;

    SearchResultItemClickListener(SearchJoinGroupSchedule schedule) {
        this.schedule = schedule;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The clicked row's data is read through the list itself, not taken from resultItems.
        SearchSchedule item = (SearchSchedule) parent.getItemAtPosition(position);
        Intent intent = new Intent(schedule, GroupSchedulePreviewActivity.class);
        // The id extra carries the schedule's id and uuid its uuid. search_boo marks a preview
        // opened from search.
        intent.putExtra("id", item.getId());
        intent.putExtra("uuid", item.getUuid());
        intent.putExtra("search_boo", true);
        schedule.startActivity(intent);
        MobclickAgent.onEvent(schedule, "610_SearchJoinGroupSchedule", "点击列表item");
    }
}
