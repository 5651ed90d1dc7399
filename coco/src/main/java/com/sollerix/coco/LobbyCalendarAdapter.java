package com.sollerix.coco;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * The Lobby's category list: the titles of lobby.categoryItems, as parseLobbyJson left them.
 */
class LobbyCalendarAdapter extends BaseAdapter {
	final Lobby lobby;
	private final LayoutInflater inflater;

	LobbyCalendarAdapter(Context context, Lobby lobby) {
		this.lobby = lobby;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return lobby.categoryItems.size();
	}

	@Override
	public Object getItem(int position) {
		return lobby.categoryItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null)
			convertView = inflater.inflate(android.R.layout.simple_list_item_1, parent, false);
		((TextView) convertView.findViewById(android.R.id.text1))
				.setText(((CategoryItem) lobby.categoryItems.get(position)).title);
		return convertView;
	}
}
