package com.sollerix.coco;

import android.view.View;

import com.sollerix.coco.fragment.SearchScheduleFragment;

/**
 * 个人、待办_搜索_日程分类
 */
class ScheduleCountListener implements SearchScheduleFragment.OnResultCountListener {
    final SearchScheduleNoteListActivity.ScheduleHolder scheduleHolder;

    ScheduleCountListener(SearchScheduleNoteListActivity.ScheduleHolder scheduleHolder) {
        this.scheduleHolder = scheduleHolder;
    }

    @Override
    public void onResultCount(int count) {
        // The result bar is shown on the first count, including a count of zero.
        this.scheduleHolder.outer.resultBar.setVisibility(View.VISIBLE);
        // Title carries the match count, for example "日程(3)".
        this.scheduleHolder.outer.scheduleTitle.setText("日程(" + count + ")");
    }
}
