package com.sollerix.coco;

import android.view.View;

/**
 * Closes the comment input without sending anything.
 */
class CommentCancelClickListener implements View.OnClickListener {
	final CommentDialog dialog;

	CommentCancelClickListener(CommentDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.finish();
	}
}
