/*
 * Opens the to-do preview for the tapped row of the note search results, after logging an
 * analytics event. The note id comes from the fragment's adapter at the clicked position. It is
 * passed with type "note" under the key "node_id", the same extras the schedule list uses for a
 * single to-do.
 */
package com.sollerix.coco.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.umeng.analytics.MobclickAgent;
import com.sollerix.coco.schedule.TodoPreviewActivity;

class SearchNoteItemClickListener implements AdapterView.OnItemClickListener {
    final SearchNoteFragment fragment;

    SearchNoteItemClickListener(SearchNoteFragment searchNoteFragment) {
        fragment = searchNoteFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

        MobclickAgent.onEvent(fragment.getActivity(), "610_SearchScheduleNoteListActivity", "个人、待办_搜索页_点击待办列表item");
        Intent intent = new Intent(fragment.getActivity(), TodoPreviewActivity.class);
        intent.putExtra("type", "note");
        intent.putExtra("node_id", fragment.adapter.getItem(i).getId());
        fragment.startActivity(intent);
    }
}
