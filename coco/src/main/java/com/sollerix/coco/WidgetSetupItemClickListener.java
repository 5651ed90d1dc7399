package com.sollerix.coco;

import android.view.View;
import android.widget.AdapterView;

/**
 * Toggles whether the widget shows the tapped calendar. Row 0 is WidgetSetup's header, so list
 * positions are one past the item index.
 */
class WidgetSetupItemClickListener implements AdapterView.OnItemClickListener {
	private final WidgetSetup setup;

	WidgetSetupItemClickListener(WidgetSetup setup) {
		this.setup = setup;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		WidgetSetupItem item = setup.items.get(position - 1);
		item.selected = !item.selected;
		WidgetSetup.adapter.notifyDataSetChanged();
	}
}
