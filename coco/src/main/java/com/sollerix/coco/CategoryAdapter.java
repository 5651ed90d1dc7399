package com.sollerix.coco;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The Lobby's calendar rows (LobbyItem): title, and the description or, once subscribed, a mark
 * saying so.
 */
class CategoryAdapter extends BaseAdapter {
	final Lobby lobby;
	private final LayoutInflater inflater;
	private List items = new ArrayList();

	CategoryAdapter(Context context, Lobby lobby) {
		this.lobby = lobby;
		this.inflater = LayoutInflater.from(context);
	}

	void setItems(List items) {
		this.items = items;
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
		return ((LobbyItem) items.get(position)).id;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null)
			convertView = inflater.inflate(android.R.layout.simple_list_item_2, parent, false);
		LobbyItem item = (LobbyItem) items.get(position);
		((TextView) convertView.findViewById(android.R.id.text1)).setText(item.title);
		((TextView) convertView.findViewById(android.R.id.text2))
				.setText(item.subscribed ? "已订阅" : item.description);
		return convertView;
	}
}
