package com.sollerix.coco;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import com.sollerix.android.calendar365.calendar.a.Note;

/**
 * NoteList.groups as an expandable list: a group row with its title and count, a child row per
 * note with its title and done mark. A child's id is the note's id. NoteListFragment's rows are
 * these, over its own groups.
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

	String getGroupTitle(int groupPosition) {
		return getNoteGroup(groupPosition).getTitle();
	}

	List<Note> getNotes(int groupPosition) {
		return getNoteGroup(groupPosition).getNotes();
	}

	@Override
	public int getGroupCount() {
		return activity.groups.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return getNotes(groupPosition).size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return getNoteGroup(groupPosition);
	}

	@Override
	public Note getChild(int groupPosition, int childPosition) {
		return getNotes(groupPosition).get(childPosition);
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
		((TextView) convertView.findViewById(R.id.group_title)).setText(
				getGroupTitle(groupPosition) + "(" + getChildrenCount(groupPosition) + ")");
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
