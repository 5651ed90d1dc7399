package com.sollerix.coco.view;

import android.view.View;

/**
 * Told which screen of an OldMyScrollLayout is selected: its view and its position.
 */
public interface OnSelectItemListener {
	void onItemSelected(View view, int position);
}
