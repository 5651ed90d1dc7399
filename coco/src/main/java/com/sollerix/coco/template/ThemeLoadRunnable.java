package com.sollerix.coco.template;

import com.sollerix.coco.entities.CalendarDetail;

/**
 * Once the grid is laid out, the theme whose picture the calendar has now is picked and scrolled
 * to.
 */
class ThemeLoadRunnable implements Runnable {
	final ThemeSelector selector;

	ThemeLoadRunnable(ThemeSelector selector) {
		this.selector = selector;
	}

	@Override
	public void run() {
		if (selector.calendar == null) {
			return;
		}
		String current = new CalendarDetail(selector.calendar.getTheme()).toJson().optString("bgu");
		for (int i = 0; i < selector.themeList.size(); i++) {
			ThemeInfo info = (ThemeInfo) selector.themeList.get(i);
			if (current.equals(info.getSmallBackgroundUrl())) {
				selector.themeName = info.getName();
				selector.themeGrid.setSelection(i);
				selector.themeAdapter.notifyDataSetChanged();
				return;
			}
		}
	}
}
