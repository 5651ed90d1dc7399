/*
 * Handles a tap on the participants row. After logging an analytics event, it stops with a toast
 * when offline. A user without an id is sent to the login prompt under request code 10; any other
 * user gets the participant picker under request code 11.
 */
package com.sollerix.coco.schedule;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.sollerix.coco.R;
import com.sollerix.coco.account.Account;
import com.sollerix.coco.entities.ScheduleUser;
import com.sollerix.coco.mvp.selectparticipator.SelectParticipatorActivity;
import com.sollerix.coco.utils.NetworkHelper;
import com.sollerix.coco.view.LoginPromoteActivity;

import java.util.ArrayList;

class ParticipatorClickListener implements View.OnClickListener {

	final ScheduleFragment fragment;

	ParticipatorClickListener(ScheduleFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		if (fragment.isNewSchedule())
			MobclickAgent.onEvent(fragment.getActivity(), "695_ScheduleFragment", "创建_参与者条目_click");
		else
			MobclickAgent.onEvent(fragment.getActivity(), "695_ScheduleFragment", "编辑_参与者条目_click");

		// The event above is logged before this check, so offline taps are still counted.
		if (!NetworkHelper.isNetworkAvailable(fragment.getActivity())) {
			Toast.makeText(fragment.getActivity(), R.string.net_not_available, Toast.LENGTH_LONG).show();
			return;
		}

		if (!Account.hasUserId(fragment.getActivity())) {
			// The flag is cleared together with the unregister call, so the login receiver is
			// never unregistered twice.
			if (fragment.receiverRegistered) {
				fragment.receiverRegistered = false;
				fragment.getContext().unregisterReceiver(fragment.loginReceiver);
			}

			Intent intent = new Intent();
			intent.putExtra("hint", "添加参与者需要先登录哦");
			intent.putExtra("zhuge_desc", "695_user_日程编辑页添加参与者");
			intent.setClass(fragment.getContext(), LoginPromoteActivity.class);
			fragment.startActivityForResult(intent, 10);
		} else {
			Intent intent = new Intent(fragment.getActivity(), SelectParticipatorActivity.class);
			intent.putExtra("id", fragment.schedule.getCalendarId());
			// The picker gets the existing schedule id and uuid only when the local calendar is
			// involved or the calendar still equals originalCalendarId. A move between two other
			// calendars sends sid 0 and an empty uuid.
			if (fragment.originalCalendarId == fragment.localCalendarId
					|| fragment.schedule.getCalendarId() == fragment.originalCalendarId
					|| fragment.schedule.getCalendarId() == fragment.localCalendarId) {
				intent.putExtra("sid", fragment.schedule.getId());
				intent.putExtra("uuid", fragment.schedule.getUuid());
			} else {
				intent.putExtra("sid", 0);
				intent.putExtra("uuid", "");
			}
			ArrayList<ScheduleUser> participantsNow = fragment.participants;
			// The current selection is attached only when it is non-null and non-empty.
			if (participantsNow != null
					&& participantsNow.size() > 0
					)
				intent.putExtra("select_list", fragment.participants);
			fragment.startActivityForResult(intent, 11);
		}
	}

}
