/*
 * Logs a tap on the date header and asks the fragment to open the date details, which happens only
 * once a day is set.
 */
package com.sollerix.coco.fragment;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

class ExpandClickListener implements View.OnClickListener {

	final BirthEditFragment fragment;

	ExpandClickListener(BirthEditFragment base) {
		this.fragment = base;
	}

	@Override
	public void onClick(View v) {
		MobclickAgent.onEvent(fragment.getActivity(), "5'9_BirthEditFragment", "展开生日");
		fragment.expandDetail();
	}
}
