package com.sollerix.coco;

import android.content.Context;

import com.sollerix.coco.entities.ScheduleUser;
import com.sollerix.coco.schedule.ScheduleContacts;
import com.sollerix.coco.utils.ContextAsyncTask;
import com.sollerix.coco.utils.NetUtils;

import java.util.List;

/**
 * Loads the followers of the calendar and session FollowActivity was opened with and fills its
 * list.
 */
class FollowListTask extends ContextAsyncTask<Void, Void, List<ScheduleUser>> {
	final FollowActivity activity;

	FollowListTask(Context context, FollowActivity activity) {
		super(context);
		this.activity = activity;
	}

	@Override
	protected List<ScheduleUser> doTask(Void... params) {
		String result = NetUtils.httpGet(activity, "https://api.calendar.example/schedule/getFollowers.do?cid="
				+ activity.calendarId + "&uuid=" + activity.sessionId);
		if (result == null || result.length() == 0)
			return null;
		return new ScheduleContacts().parseUsers(result);
	}

	@Override
	protected void onResult(List<ScheduleUser> users) {
		if (users != null)
			activity.adapter.setUsers(users);
	}
}
