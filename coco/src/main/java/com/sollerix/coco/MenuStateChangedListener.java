package com.sollerix.coco;

/**
 * Told by NewMain's sliding layout when a side menu opens or closes: an opened left menu (0)
 * shows the current account and messages, and the options menu follows the new state.
 */
class MenuStateChangedListener implements MenuStateListener {
	final NewMain activity;

	MenuStateChangedListener(NewMain activity) {
		this.activity = activity;
	}

	@Override
	public void onMenuStateChanged(int openRight, boolean isOpened) {
		if (openRight == 0 && isOpened) {
			activity.menuFragment.refresh();
		}
		activity.refreshOptionsMenu();
	}
}
