/*
 * Cycles the gender kept in the record's visibility when the icon is tapped, then refreshes the
 * icon and marks the form edited.
 */
package com.sollerix.coco.fragment;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

class GenderClickListener implements View.OnClickListener {

	final BirthEditFragment fragment;

	GenderClickListener(BirthEditFragment base) {
		this.fragment = base;
	}

	@Override
	public void onClick(View v) {
		MobclickAgent.onEvent(fragment.getActivity(), "5'9_BirthEditFragment", "选择性别");
		int g = fragment.event.getVisibility();
		// No gender and female both go to male (0), and male goes to female (1), so 2 is never set
		// from here.
		if (g == 2) { // no gender
			g = 0;
		} else if (g == 0) { // male
			g = 1;
		} else { // female
			g = 0;
		}
		fragment.event.setVisibility(g);
		fragment.updateGenderIcon();
		fragment.onContentChanged();
	}
}
