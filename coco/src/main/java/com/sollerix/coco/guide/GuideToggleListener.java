/*
 * Flips the guide's two task toggles. A click on the first or second task view inverts the
 * matching flag on the fragment and swaps that toggle's on/off image; clicks from other views
 * change nothing.
 */
package com.sollerix.coco.guide;

import android.view.View;

import com.sollerix.coco.R;

class GuideToggleListener implements View.OnClickListener {
	final GuideFragment fragment;


	GuideToggleListener(GuideFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {

		// The toggle image fields are assigned on the final page before this listener is attached,
		// so they are set by the time a click arrives.
		switch (v.getId()) {
		case R.id.task1:
			fragment.leftChecked = !fragment.leftChecked;
			if (fragment.leftChecked) {
				fragment.leftToggle.setBackgroundResource(R.drawable.on_iconios7);
			} else {
				fragment.leftToggle.setBackgroundResource(R.drawable.off_iconios7);
			}
			break;
		case R.id.task2:
			fragment.rightChecked = !fragment.rightChecked;
			if (fragment.rightChecked) {
				fragment.rightToggle.setBackgroundResource(R.drawable.on_iconios7);
			} else {
				fragment.rightToggle.setBackgroundResource(R.drawable.off_iconios7);
			}
			break;
		}
	}
}
