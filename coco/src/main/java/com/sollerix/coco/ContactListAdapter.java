package com.sollerix.coco;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * SelectContact's sections as groups and their contacts as children.
 */
class ContactListAdapter extends BaseExpandableListAdapter {
	final SelectContact activity;
	private final Context context;
	private final List<ContactSection> sections = new ArrayList<ContactSection>();

	ContactListAdapter(Context context, SelectContact activity) {
		this.context = context;
		this.activity = activity;
	}

	void addSection(ContactSection section) {
		sections.add(section);
	}

	/**
	 * Replaces the section at index, or appends it when the list is not that long yet.
	 */
	void setSection(int index, ContactSection section) {
		if (index < sections.size()) {
			sections.set(index, section);
		} else {
			sections.add(section);
		}
	}

	@Override
	public int getGroupCount() {
		return sections.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return sections.get(groupPosition).items.size();
	}

	@Override
	public ContactSection getGroup(int groupPosition) {
		return sections.get(groupPosition);
	}

	@Override
	public ContactItem getChild(int groupPosition, int childPosition) {
		return sections.get(groupPosition).items.get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return getChild(groupPosition, childPosition).id;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(context, android.R.layout.simple_list_item_1, null);
		}
		ContactSection section = getGroup(groupPosition);
		TextView title = (TextView) convertView.findViewById(android.R.id.text1);
		title.setText(section.titleRes);
		title.setCompoundDrawablesWithIntrinsicBounds(section.icon, 0, 0, 0);
		return convertView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(context, android.R.layout.simple_list_item_2, null);
		}
		ContactItem item = getChild(groupPosition, childPosition);
		((TextView) convertView.findViewById(android.R.id.text1)).setText(item.name);
		((TextView) convertView.findViewById(android.R.id.text2)).setText(item.info);
		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
}
