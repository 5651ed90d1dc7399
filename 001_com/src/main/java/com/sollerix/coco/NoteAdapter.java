package com.sollerix.coco;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sollerix.android.calendar365.calendar.a.Note;

/**
 * NoteList.groups as an expandable list: a group row with its title and count, a child row per
 * note with its title and done mark. A child's id is the note's id.
 */
class NoteAdapter extends BaseExpandableListAdapter {
	private final NoteList activity;
	private final LayoutInflater inflater;

	NoteAdapter(NoteList activity, Context context) {
		this.activity = activity;
		this.inflater = LayoutInflater.from(context);
	}

	NoteGroup getNoteGroup(int groupPosition) {
		return activity.groups.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return activity.groups.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return getNoteGroup(groupPosition).getNotes().size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return getNoteGroup(groupPosition);
	}

	@Override
	public Note getChild(int groupPosition, int childPosition) {
		return getNoteGroup(groupPosition).getNotes().get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return getChild(groupPosition, childPosition).getId();
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.note_list_group_item, parent, false);
		}
		NoteGroup group = getNoteGroup(groupPosition);
		((TextView) convertView.findViewById(R.id.group_title)).setText(
				group.getTitle() + "(" + group.getNotes().size() + ")");
		return convertView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
			ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.note_list_child_item, parent, false);
		}
		Note note = getChild(groupPosition, childPosition);
		((TextView) convertView.findViewById(R.id.note_title)).setText(note.getTitle());
		((ImageView) convertView.findViewById(R.id.note_check)).setImageResource(
				note.getState() == 1 ? R.drawable.todo_checked : R.drawable.todo_unchecked);
		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
}
