/*
 * Negative button of NoteEditFragment's exit dialog; its click does nothing, so the user stays in
 * the editor and the edits are kept.
 */
package com.sollerix.coco.fragment;

import android.content.DialogInterface;

class CancelExitListener implements DialogInterface.OnClickListener { 
	final NoteEditFragment fragment;

	CancelExitListener(NoteEditFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
