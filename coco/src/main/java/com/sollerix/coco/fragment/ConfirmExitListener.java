/*
 * Positive button of NoteEditFragment's exit dialog: it finishes the activity without saving and,
 * for an existing note, suppresses the closing animation.
 */
package com.sollerix.coco.fragment;

import android.content.DialogInterface;

class ConfirmExitListener implements DialogInterface.OnClickListener { 
	final NoteEditFragment fragment;

	ConfirmExitListener(NoteEditFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		fragment.getActivity().finish();
		if (!fragment.isNewNote()) {
			fragment.getActivity().overridePendingTransition(0, 0);
		}
	}
}
