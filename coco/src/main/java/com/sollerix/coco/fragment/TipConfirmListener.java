package com.sollerix.coco.fragment;

import android.content.DialogInterface;

import com.sollerix.coco.preferences.LobbyCachePrefs;

/**
 * Confirming the pictures-and-places tip of ScheduleEditFragment: it is not shown again.
 */
class TipConfirmListener implements DialogInterface.OnClickListener {
	final ScheduleEditFragment fragment;

	TipConfirmListener(ScheduleEditFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		new LobbyCachePrefs(fragment.getActivity()).setShowTip(false);
		dialog.dismiss();
	}
}
