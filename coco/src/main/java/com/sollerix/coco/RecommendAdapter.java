package com.sollerix.coco;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckedTextView;

import java.util.Collections;
import java.util.List;

/**
 * WeeklyCalendarRecommend's rows: the recommendations as groups, and under a group row the
 * calendars loaded for it. A row is checked while selected.
 */
class RecommendAdapter extends BaseExpandableListAdapter {
	final WeeklyCalendarRecommend activity;
	private final Context context;

	RecommendAdapter(Context context, WeeklyCalendarRecommend activity) {
		this.context = context;
		this.activity = activity;
	}

	List<RecommendItem> childrenOf(int groupPosition) {
		RecommendItem group = getGroup(groupPosition);
		List<RecommendItem> children = group.group ? activity.itemCache.get(String.valueOf(group.id)) : null;
		return children == null ? Collections.<RecommendItem>emptyList() : children;
	}

	@Override
	public int getGroupCount() {
		return WeeklyCalendarRecommend.recommendItems.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return childrenOf(groupPosition).size();
	}

	@Override
	public RecommendItem getGroup(int groupPosition) {
		return WeeklyCalendarRecommend.recommendItems.get(groupPosition);
	}

	@Override
	public RecommendItem getChild(int groupPosition, int childPosition) {
		return childrenOf(groupPosition).get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		return getGroup(groupPosition).id;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return getChild(groupPosition, childPosition).id;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	private View row(RecommendItem item, View convertView) {
		CheckedTextView row = (CheckedTextView) convertView;
		if (row == null) {
			row = (CheckedTextView) View.inflate(context, android.R.layout.simple_list_item_multiple_choice, null);
		}
		row.setText(item.title);
		row.setChecked(item.selected);
		return row;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		return row(getGroup(groupPosition), convertView);
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		return row(getChild(groupPosition, childPosition), convertView);
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
}
