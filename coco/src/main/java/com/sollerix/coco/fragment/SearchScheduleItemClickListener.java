package com.sollerix.coco.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.umeng.analytics.MobclickAgent;
import com.sollerix.coco.schedule.ScheduleOpener;

class SearchScheduleItemClickListener implements AdapterView.OnItemClickListener {
    final SearchScheduleFragment fragment;

    SearchScheduleItemClickListener(SearchScheduleFragment searchScheduleFragment) {
        fragment = searchScheduleFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        MobclickAgent.onEvent(fragment.getActivity(), "610_SearchScheduleNoteListActivity", "个人、待办_搜索页_点击个人列表item");
        // A system-calendar schedule (fromType 1) opens in the calendar app and flags scheduleChanged;
        // the others open directly by id with no time bounds, Long.MIN_VALUE.
        if(fragment.resultAdapter.getItem(i).fromType == 1){
            ScheduleOpener.openInCalendarApp(fragment.getActivity(), fragment.resultAdapter.getItem(i).schedule);
            fragment.scheduleChanged = true;
        } else {
            ScheduleOpener.openSchedule(fragment.getActivity(), fragment.resultAdapter.getItem(i).scheduleId, null, 0, Long.MIN_VALUE, Long.MIN_VALUE);
        }
    }
}
