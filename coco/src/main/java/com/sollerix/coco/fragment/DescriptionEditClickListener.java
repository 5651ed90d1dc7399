package com.sollerix.coco.fragment;

import android.content.Intent;

import com.sollerix.coco.ScheduleDesEdit;
import com.sollerix.coco.view.LinedEditText;

/**
 * The description button of ScheduleEditFragment's text box: opens the description editor with
 * the current description; the answer comes back with request 8.
 */
class DescriptionEditClickListener implements LinedEditText.DesEditClickListener {
	final ScheduleEditFragment fragment;

	DescriptionEditClickListener(ScheduleEditFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onDesEditClick(LinedEditText view) {
		Intent intent = new Intent(fragment.getActivity(), ScheduleDesEdit.class);
		intent.putExtra("des", fragment.description);
		fragment.startActivityForResult(intent, 8);
	}
}
