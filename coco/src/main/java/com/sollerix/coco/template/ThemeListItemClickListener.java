package com.sollerix.coco.template;

import android.view.View;
import android.widget.AdapterView;

/**
 * A tapped category becomes the one shown: its themes come from the cache or the server.
 */
class ThemeListItemClickListener implements AdapterView.OnItemClickListener {
	final ThemeReplace activity;

	ThemeListItemClickListener(ThemeReplace activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.index = position;
		activity.listAdapter.notifyDataSetChanged();
		activity.loadThemeList(((ThemeCategory) activity.categories.get(position)).id);
	}
}
