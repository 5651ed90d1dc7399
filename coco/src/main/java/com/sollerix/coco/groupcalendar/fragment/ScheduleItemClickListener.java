/*
 * On a tap in the schedule list, opens GroupSchedulePreviewActivity for the tapped SearchSchedule,
 * passing its id, its uuid and search_boo set to true, then logs an analytics event.
 */
package com.sollerix.coco.groupcalendar.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.umeng.analytics.MobclickAgent;
import com.sollerix.coco.entities.SearchSchedule;
import com.sollerix.coco.mvp.schedule.groupschedulepreview.GroupSchedulePreviewActivity;

class ScheduleItemClickListener implements AdapterView.OnItemClickListener{
    final SearchAllGroupFragment searchAllGroupFragment;

    ScheduleItemClickListener(SearchAllGroupFragment searchAllGroupFragment) {
        this.searchAllGroupFragment = searchAllGroupFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item is cast straight to SearchSchedule, so the list's adapter must return
        // SearchSchedule objects from getItemAtPosition.
        SearchSchedule schedule = (SearchSchedule)parent.getItemAtPosition(position);
        // 跳到日程详情页面
        Intent intent = new Intent(searchAllGroupFragment.getActivity(), GroupSchedulePreviewActivity.class);
        intent.putExtra("id", schedule.getId());
        intent.putExtra("uuid", schedule.getUuid());
        intent.putExtra("search_boo", true);
        // The activity is launched through the fragment's own startActivity, and the fragment also
        // supplies the Context for the Intent.
        searchAllGroupFragment.startActivity(intent);
        MobclickAgent.onEvent(searchAllGroupFragment.getActivity(), "610_GroupSearchActivity", "日程item点击");
    }
}
