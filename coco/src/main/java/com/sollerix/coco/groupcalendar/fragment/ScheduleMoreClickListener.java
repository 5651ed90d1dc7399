/*
 * On click, opens SearchJoinGroupSchedule with the fragment's current search text and tag value 2,
 * then logs an analytics event.
 */
package com.sollerix.coco.groupcalendar.fragment;

import android.content.Intent;
import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.sollerix.coco.SearchJoinGroupSchedule;

class ScheduleMoreClickListener implements View.OnClickListener{
    final SearchAllGroupFragment searchAllGroupFragment;

    ScheduleMoreClickListener(SearchAllGroupFragment searchAllGroupFragment) {
        this.searchAllGroupFragment = searchAllGroupFragment;
    }
    @Override
    public void onClick(View v) {
        // 跳到日程搜索页面
        Intent intent = new Intent(searchAllGroupFragment.getActivity(), SearchJoinGroupSchedule.class);
        // The keyword is taken from the fragment at click time; tag 2 goes under
        // search_group_schedule_tag, a different key from the one the calendar listener uses.
        intent.putExtra("text", searchAllGroupFragment.searchKey);
        intent.putExtra("search_group_schedule_tag", 2);
        searchAllGroupFragment.startActivity(intent);
        MobclickAgent.onEvent(searchAllGroupFragment.getActivity(), "610_GroupSearchActivity", "日程查看更多");
    }
}
