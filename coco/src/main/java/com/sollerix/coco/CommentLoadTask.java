package com.sollerix.coco;

import android.os.AsyncTask;
import android.widget.Toast;

import java.util.List;

/**
 * Asks the server for the calendar's comments newer than the first one shown (all of them on the
 * first load), or with older set those before the last one shown, and puts them into the list. A
 * failed request shows CommentStatus's message. One request runs at a time.
 */
class CommentLoadTask extends AsyncTask<Void, Void, List> {
	final CalendarCommentActivity activity;
	final boolean older;

	CommentLoadTask(CalendarCommentActivity activity) {
		this(activity, false);
	}

	CommentLoadTask(CalendarCommentActivity activity, boolean older) {
		this.activity = activity;
		this.older = older;
	}

	@Override
	protected void onPreExecute() {
		activity.loading = true;
		activity.statusHolder.message = null;
	}

	@Override
	protected List doInBackground(Void... params) {
		return older ? activity.loadOldComments() : activity.loadNewComments();
	}

	@Override
	protected void onPostExecute(List result) {
		activity.loading = false;
		if (result == null) {
			if (activity.statusHolder.message != null)
				Toast.makeText(activity, activity.statusHolder.message, Toast.LENGTH_SHORT).show();
		} else if (older) {
			activity.adapter.addOlder(result);
		} else {
			activity.adapter.addNewer(result);
		}
	}
}
