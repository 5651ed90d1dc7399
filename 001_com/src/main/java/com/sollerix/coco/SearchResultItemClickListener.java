package com.sollerix.coco;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.umeng.analytics.MobclickAgent;
import com.sollerix.coco.entities.GroupSchedule;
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
        GroupSchedule item = (GroupSchedule) parent.getItemAtPosition(position);
        Intent intent = new Intent(schedule, GroupSchedulePreviewActivity.class);
        // The id extra carries getStartTime() and uuid carries getOwner(). search_boo marks a
        // preview opened from search.
        intent.putExtra("id", item.getStartTime());
        intent.putExtra("uuid", item.getOwner());
        intent.putExtra("search_boo", true);
        schedule.startActivity(intent);
        MobclickAgent.onEvent(schedule, "610_SearchJoinGroupSchedule", "点击列表item");
    }
}
