package com.sollerix.coco.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sollerix.coco.entities.Comment;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * The comments under a schedule, one row each: "name: text" (or "name 回复 other: text" for an
 * answer) over the time it was written.
 */
public class CommentAdapter extends BaseAdapter {
	final List<Comment> comments;
	final Context context;
	final SimpleDateFormat timeFormat = new SimpleDateFormat("M月d日 HH:mm");

	public CommentAdapter(List<Comment> comments, Context context) {
		this.comments = comments;
		this.context = context;
	}

	@Override
	public int getCount() {
		return comments == null ? 0 : comments.size();
	}

	@Override
	public Object getItem(int position) {
		return comments.get(position);
	}

	@Override
	public long getItemId(int position) {
		return comments.get(position).id;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LinearLayout row = (LinearLayout) convertView;
		if (row == null) {
			row = new LinearLayout(context);
			row.setOrientation(LinearLayout.VERTICAL);
			int pad = (int) (10 * context.getResources().getDisplayMetrics().density);
			row.setPadding(pad, pad / 2, pad, pad / 2);
			row.addView(new TextView(context));
			row.addView(new TextView(context));
		}
		Comment comment = comments.get(position);
		((TextView) row.getChildAt(0)).setText(line(comment));
		((TextView) row.getChildAt(1)).setText(comment.created > 0 ? timeFormat.format(new Date(comment.created)) : "");
		return row;
	}

	/** "name: text", or "name 回复 other: text" for an answer. */
	public static String line(Comment comment) {
		String text = comment.userName == null ? "" : comment.userName;
		if (comment.replyUserName != null && !comment.replyUserName.equals(""))
			text += " 回复 " + comment.replyUserName;
		return text + ": " + (comment.content == null ? "" : comment.content);
	}
}
