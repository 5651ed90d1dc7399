package com.sollerix.coco;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

/**
 * Hands the typed comment back to the screen that opened the dialog, with the ids it came with;
 * an empty text or one over 100 characters (countChars) is not sent.
 */
class CommentSendClickListener implements View.OnClickListener {
	final CommentDialog dialog;

	CommentSendClickListener(CommentDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		String content = dialog.contentInput.getText().toString().trim();
		if (content.length() == 0 || CommentDialog.countChars(content) > 100)
			return;
		Intent data = new Intent();
		data.putExtra("content", content);
		data.putExtra("cid", dialog.commentId);
		data.putExtra("sid", dialog.sessionId);
		data.putExtra("reply", dialog.replyId);
		data.putExtra("type", dialog.type);
		dialog.setResult(Activity.RESULT_OK, data);
		dialog.finish();
	}
}
