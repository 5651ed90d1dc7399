package com.sollerix.coco;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

/**
 * A long press on a comment copies its text.
 */
class CommentItemLongClickListener implements AdapterView.OnItemLongClickListener {
	final CalendarCommentActivity activity;

	CommentItemLongClickListener(CalendarCommentActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		Object item = parent.getItemAtPosition(position);
		if (!(item instanceof CommentItem) || ((CommentItem) item).comment.content == null)
			return false;
		ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
		clipboard.setPrimaryClip(ClipData.newPlainText("comment", ((CommentItem) item).comment.content));
		Toast.makeText(activity, "已复制", Toast.LENGTH_SHORT).show();
		return true;
	}
}
