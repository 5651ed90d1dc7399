package com.sollerix.coco;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

/**
 * Save button of ScheduleComment: returns the typed comment under "description" and closes.
 */
class CommentSaveListener implements View.OnClickListener {
	final ScheduleComment activity;
	final EditText commentView;

	CommentSaveListener(ScheduleComment activity, EditText commentView) {
		this.activity = activity;
		this.commentView = commentView;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.putExtra("description", commentView.getText().toString());
		activity.setResult(Activity.RESULT_OK, intent);
		activity.finish();
	}
}
