package com.sollerix.coco;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sollerix.coco.entities.Comment;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The rows of CalendarCommentActivity, newest first: "name: text" (or "name 回复 other: text"), the
 * time it was written in the screen's date format, and under a comment on a schedule that
 * schedule's title, time and description.
 */
class CommentAdapter extends BaseAdapter {
	final Context context;
	final CalendarCommentActivity activity;
	final List<CommentItem> items = new ArrayList<CommentItem>();

	CommentAdapter(Context context, CalendarCommentActivity activity) {
		this.context = context;
		this.activity = activity;
	}

	/** Newer comments go before the ones shown. */
	void addNewer(List<CommentItem> newer) {
		items.addAll(0, newer);
		notifyDataSetChanged();
	}

	/** Older comments go after the ones shown. */
	void addOlder(List<CommentItem> older) {
		items.addAll(older);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return items.get(position).comment.getId();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LinearLayout row = (LinearLayout) convertView;
		if (row == null) {
			row = new LinearLayout(context);
			row.setOrientation(LinearLayout.VERTICAL);
			int pad = (int) (10 * context.getResources().getDisplayMetrics().density);
			row.setPadding(pad, pad / 2, pad, pad / 2);
			for (int i = 0; i < 3; i++)
				row.addView(new TextView(context));
		}
		CommentItem item = items.get(position);
		Comment comment = item.comment;
		((TextView) row.getChildAt(0)).setText(com.sollerix.coco.adapter.CommentAdapter.line(comment));
		((TextView) row.getChildAt(1)).setText(activity.dateFormat.format(new Date(comment.created)));
		TextView scheduleView = (TextView) row.getChildAt(2);
		if (item.scheduleInfo != null) {
			String schedule = item.scheduleInfo.title + "\n" + item.scheduleInfo.timeText;
			if (item.scheduleInfo.description != null && !item.scheduleInfo.description.equals(""))
				schedule += "\n" + item.scheduleInfo.description;
			scheduleView.setText(schedule);
			scheduleView.setVisibility(View.VISIBLE);
		} else {
			scheduleView.setVisibility(View.GONE);
		}
		return row;
	}
}
