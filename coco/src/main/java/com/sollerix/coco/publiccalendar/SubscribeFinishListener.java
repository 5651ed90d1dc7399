package com.sollerix.coco.publiccalendar;

import android.content.Context;
import android.widget.Toast;

import com.sollerix.coco.publiccalendar.actions.EventActions;
import com.sollerix.coco.tasks.SubscribeTask;

/**
 * Follows the calendar of the detail page; on success its events start syncing into the store
 * and the follow button flips.
 */
class SubscribeFinishListener implements SubscribeTask.Callback {
	final DetailActivity activity;

	SubscribeFinishListener(DetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public String doRequest(Context context, String action, Object... params) {
		return EventActions.requestFollow(context, activity.details.getId());
	}

	@Override
	public void onResult(String result) {
		String failure = EventActions.failureOf(result);
		if (failure != null) {
			Toast.makeText(activity, failure, Toast.LENGTH_SHORT).show();
			return;
		}
		EventActions.addLocal(activity, activity.details.getId(), activity.details.getTitle());
		activity.details.setSubscribed(true);
		activity.updateFollowButton();
	}
}
