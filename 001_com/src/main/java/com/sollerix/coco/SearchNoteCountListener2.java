package com.sollerix.coco;

import android.view.View;

import com.sollerix.coco.fragment.SearchNoteFragment;

/**
 * 个人、待办_搜索_待办分类
 */
class SearchNoteCountListener2 implements SearchNoteFragment.OnSearchResultListener {
    final SearchScheduleNoteListActivity.ScheduleHolder scheduleHolder;

    SearchNoteCountListener2(SearchScheduleNoteListActivity.ScheduleHolder scheduleHolder) {
        this.scheduleHolder = scheduleHolder;
    }

    @Override
    public void onResultCount(int count) {
        this.scheduleHolder.outer.resultBar.setVisibility(View.VISIBLE);
        this.scheduleHolder.outer.todoTitle.setText("待办(" + count + ")");
        // The badge text is updated only while the badge is visible, so a hidden badge keeps its
        // old text.
        if (this.scheduleHolder.outer.todoBadge.getVisibility() == View.VISIBLE) {
            this.scheduleHolder.outer.todoBadgeText.setText("待办(" + count + ")");
        }
    }
}
