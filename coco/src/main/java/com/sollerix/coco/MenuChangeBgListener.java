package com.sollerix.coco;

import com.sollerix.coco.fragment.MenuView;

/**
 * While the left menu changes the calendar's background, NewMain is marked as changing it and
 * takes no touch; both are lifted when the change is over.
 */
class MenuChangeBgListener implements MenuView.OnChangeBgListener {
	final NewMain activity;

	MenuChangeBgListener(NewMain activity) {
		this.activity = activity;
	}

	@Override
	public void onChangeBg(boolean changing) {
		activity.setChangingBg(changing);
		activity.setTouchDisabled(changing);
	}
}
