package com.sollerix.coco.groupcalendar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.sollerix.coco.groupcalendar.entities.MyGroupCalendarItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's group calendars on the "my groups" screen, one row each with the logo and title.
 * In edit mode rows are reordered by dragging and the order is kept in the cached list.
 */
class GroupListAdapter extends BaseAdapter {
	final MyGroupActivity activity;
	private final LayoutInflater inflater;
	private final GroupDataLoader loader;
	private List<MyGroupCalendarItem> items = new ArrayList<MyGroupCalendarItem>();
	boolean editing;

	GroupListAdapter(MyGroupActivity activity, Context context) {
		this.activity = activity;
		this.inflater = LayoutInflater.from(context);
		this.loader = new GroupDataLoader(context);
		loadData(context, false);
	}

	/** Reads the groups again; notify redraws the list at once. */
	void loadData(Context context, boolean notify) {
		items = loader.load();
		if (notify)
			notifyDataSetChanged();
	}

	void enableEdit() {
		editing = true;
	}

	/** Leaves edit mode with the rows as stored. */
	void reload() {
		editing = false;
		loadData(activity, false);
	}

	/** Moves the row at from to to and stores the new order. */
	void move(int from, int to) {
		if (from < 0 || from >= items.size() || to < 0 || to >= items.size() || from == to)
			return;
		items.add(to, items.remove(from));
		loader.save(items);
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
		return items.get(position).getCalendarID();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null)
			convertView = inflater.inflate(android.R.layout.activity_list_item, parent, false);
		MyGroupCalendarItem item = items.get(position);
		((TextView) convertView.findViewById(android.R.id.text1)).setText(item.getTitle());
		ImageView icon = (ImageView) convertView.findViewById(android.R.id.icon);
		if (com.funambol.util.r.a(item.getLogo()))
			icon.setImageBitmap(activity.roundBitmap);
		else
			ImageLoader.getInstance().displayImage(item.getLogo(), icon);
		return convertView;
	}
}
