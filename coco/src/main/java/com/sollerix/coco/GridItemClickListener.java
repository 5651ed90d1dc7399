package com.sollerix.coco;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * A tapped calendar of DataProviderActivity's grid opens its share preview; what that returns
 * (request 5: the text and the picture's path) goes to the QQ data provider.
 */
class GridItemClickListener implements AdapterView.OnItemClickListener {
	final DataProviderActivity activity;

	GridItemClickListener(DataProviderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		CalendarGridItem item = (CalendarGridItem) DataProviderActivity.calendars.get(position);
		Intent intent = new Intent(activity, SharePreview.class);
		intent.putExtra("id", item.id);
		activity.startActivityForResult(intent, 5);
	}
}
