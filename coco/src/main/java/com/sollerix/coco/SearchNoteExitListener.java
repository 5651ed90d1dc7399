/*
 * Records an analytics event for leaving the search page, then closes
 * SearchScheduleNoteListActivity.
 */
package com.sollerix.coco;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

/**
 * 个人、待办_搜索页_退出点击
 */
class SearchNoteExitListener implements View.OnClickListener {
    final SearchScheduleNoteListActivity context;

    SearchNoteExitListener(SearchScheduleNoteListActivity context) {
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        MobclickAgent.onEvent(context, "610_SearchScheduleNoteListActivity", "个人、待办_搜索页_退出");
        context.finish();
    }
}
