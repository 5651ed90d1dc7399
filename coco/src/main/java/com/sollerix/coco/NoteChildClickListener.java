package com.sollerix.coco;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

import com.sollerix.coco.schedule.TodoPreviewActivity;

/**
 * A note row of NoteList opens the note in TodoPreviewActivity, as the context menu's first
 * entry does.
 */
class NoteChildClickListener implements ExpandableListView.OnChildClickListener {
	private final NoteList activity;

	NoteChildClickListener(NoteList activity) {
		this.activity = activity;
	}

	@Override
	public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
		Intent intent = new Intent(activity, TodoPreviewActivity.class);
		intent.putExtra("type", "note");
		intent.putExtra("node_id", id);
		activity.startActivity(intent);
		return true;
	}
}
