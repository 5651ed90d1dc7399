package com.sollerix.coco;

import android.widget.BaseAdapter;

import java.util.List;

/**
 * A list adapter over the items its screen sets; a null list counts as empty, and each row's id is
 * its position.
 */
abstract class ItemsAdapter<T> extends BaseAdapter {
	private List<T> items;

	void setItems(List<T> items) {
		this.items = items;
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public T getItem(int position) {
		return items == null ? null : items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
}
