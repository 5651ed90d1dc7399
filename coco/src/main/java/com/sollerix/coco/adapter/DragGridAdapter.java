package com.sollerix.coco.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sollerix.coco.CalendarGridItem;
import com.sollerix.coco.CalendarNavItem;
import com.sollerix.coco.R;

import java.util.List;

/**
 * Adapter of the calendar grids (CalendarNav's drag grid, DataProviderActivity's grid): one cell
 * per calendar with its picture and name. The list is the caller's own, so a caller that refills
 * it in place only has to notify. The drag grid sets dropped once an item is let go, so that the
 * cells, redrawn in the new order, lose the shift animations of the drag.
 */
public class DragGridAdapter extends BaseAdapter {

	private final Context context;
	private final List items;
	private boolean dropped = false;

	public DragGridAdapter(Context context, List items) {
		this.context = context;
		this.items = items;
	}

	public void setDropped(boolean dropped) {
		this.dropped = dropped;
	}

	/** Moves the item at from to the position to (the drag grid's reorder). */
	public void exchange(int from, int to) {
		if (from < 0 || to < 0 || from >= items.size() || to >= items.size()) {
			return;
		}
		items.add(to, items.remove(from));
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		Object item = items.get(position);
		if (item instanceof CalendarNavItem) {
			return ((CalendarNavItem) item).id;
		}
		if (item instanceof CalendarGridItem) {
			return ((CalendarGridItem) item).id;
		}
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.drag_grid_item, parent, false);
		} else if (dropped) {
			convertView.clearAnimation();
		}
		ImageView icon = (ImageView) convertView.findViewById(R.id.drag_grid_item_icon);
		TextView title = (TextView) convertView.findViewById(R.id.drag_grid_item_title);
		Object item = items.get(position);
		String name = null;
		Bitmap bitmap = null;
		if (item instanceof CalendarNavItem) {
			name = ((CalendarNavItem) item).name;
			bitmap = ((CalendarNavItem) item).avatar;
		} else if (item instanceof CalendarGridItem) {
			name = ((CalendarGridItem) item).title;
			bitmap = ((CalendarGridItem) item).icon;
		}
		title.setText(name);
		if (bitmap != null) {
			icon.setImageBitmap(bitmap);
		} else {
			icon.setImageResource(R.drawable.icon_calendar_logo_default);
		}
		return convertView;
	}
}
