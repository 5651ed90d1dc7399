/*
 * Handles the confirm button of the unsaved-changes dialog from confirmExit: it logs a discard,
 * returns to MainTab when opened from a schedule, hides the keyboard and finishes without saving.
 */
package com.sollerix.coco.fragment;

import android.content.DialogInterface;
import android.content.Intent;

import com.umeng.analytics.MobclickAgent;
import com.sollerix.coco.MainTab;

class DiscardClickListener implements DialogInterface.OnClickListener {

	final BirthEditFragment fragment;

	DiscardClickListener(BirthEditFragment base) {
		this.fragment = base;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		MobclickAgent.onEvent(fragment.getActivity(), "5'9_BirthEditFragment", "生日修改放弃");
		if (fragment.isFromSchedule) {
			Intent intent = new Intent(fragment.getActivity(), MainTab.class);
			intent.putExtra("widgetcalid", -1L);
			fragment.startActivity(intent);
		}
		fragment.hideKeyboard(fragment.titleEdit);
		fragment.getActivity().finish();
	}
}
