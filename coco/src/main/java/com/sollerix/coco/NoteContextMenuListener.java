package com.sollerix.coco;

import android.view.ContextMenu;
import android.view.View;
import android.widget.ExpandableListView;

/**
 * Long press on a note row of NoteList: a menu whose order 0 opens the note and order 1 deletes
 * it, as NoteList.onContextItemSelected reads them. Group rows get no menu.
 */
class NoteContextMenuListener implements View.OnCreateContextMenuListener {
	private final NoteList activity;

	NoteContextMenuListener(NoteList activity) {
		this.activity = activity;
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
		ExpandableListView.ExpandableListContextMenuInfo info =
				(ExpandableListView.ExpandableListContextMenuInfo) menuInfo;
		if (ExpandableListView.getPackedPositionType(info.packedPosition)
				!= ExpandableListView.PACKED_POSITION_TYPE_CHILD) {
			return;
		}
		menu.add(0, 0, 0, R.string.edit);
		menu.add(0, 1, 1, R.string.delete);
	}
}
