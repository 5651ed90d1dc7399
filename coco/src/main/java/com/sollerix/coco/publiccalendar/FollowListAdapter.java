package com.sollerix.coco.publiccalendar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sollerix.android.calendar365.calendar.Calendar365;
import com.sollerix.android.calendar365.calendar.CalendarDao;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The followed public calendars: the subscribed calendars of the store, each with the title of
 * its next event. In edit mode a tap removes the row instead of opening it.
 */
public class FollowListAdapter extends BaseAdapter {
	final MyPublicActivity activity;
	private final LayoutInflater inflater;
	private List<FollowedCalendar> items = new ArrayList<FollowedCalendar>();
	boolean editMode;

	FollowListAdapter(MyPublicActivity activity, Context context) {
		this.activity = activity;
		this.inflater = LayoutInflater.from(context);
		load(context, false);
	}

	/** Reads the followed calendars from the store again; notify redraws the list at once. */
	void load(Context context, boolean notify) {
		List<FollowedCalendar> loaded = new ArrayList<FollowedCalendar>();
		for (Calendar365 calendar : new CalendarDao(context).getAllCalendars()) {
			if (calendar.isSubscribed())
				loaded.add(new FollowedCalendar(calendar.getId(), calendar.getName()));
		}
		items = loaded;
		if (notify)
			notifyDataSetChanged();
	}

	List<FollowedCalendar> getItems() {
		return items;
	}

	void setPreviews(Map<Long, String> previews) {
		for (FollowedCalendar item : items)
			item.preview = previews.get(item.calendarId);
		notifyDataSetChanged();
	}

	/** Moves the row at from to the position to. */
	void move(int from, int to) {
		if (from == to || from < 0 || from >= items.size())
			return;
		FollowedCalendar item = items.remove(from);
		items.add(Math.min(Math.max(to, 0), items.size()), item);
		notifyDataSetChanged();
	}

	void enterEditMode() {
		editMode = true;
	}

	void exitEditMode() {
		editMode = false;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return items.get(position).calendarId;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null)
			convertView = inflater.inflate(android.R.layout.simple_list_item_2, parent, false);
		FollowedCalendar item = items.get(position);
		((TextView) convertView.findViewById(android.R.id.text1)).setText(item.name);
		((TextView) convertView.findViewById(android.R.id.text2)).setText(item.preview);
		return convertView;
	}
}
