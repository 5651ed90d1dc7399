package com.sollerix.coco.view;

/**
 * What the host of the side menu (view.Menu) is told: a tap on a cell of the top grid, or on an
 * entry of the footer list other than sync, which the menu runs itself.
 */
public interface OnMenuListener {
	void onGridItemClick(int action);

	void onMenuItemClick(int action);
}
