/*
 * Handles a tap on the schedule's owning-calendar row. Offline it only shows a toast; online it
 * opens the calendar picker under request code 9, first showing a confirm dialog while the
 * fragment's loaded flag is set. An analytics event is logged on every tap, online or not, with a
 * label that depends on whether the schedule is new.
 */
package com.sollerix.coco.schedule;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.sollerix.coco.R;
import com.sollerix.coco.mvp.selectcalendar.SelectCalendarActivity;
import com.sollerix.coco.utils.NetworkHelper;
import com.sollerix.coco.view.CustomDialog;

class CalendarClickListener implements View.OnClickListener {

	final ScheduleFragment fragment;

	CalendarClickListener(ScheduleFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		if (!NetworkHelper.isNetworkAvailable(fragment.getActivity())) {
			Toast.makeText(fragment.getActivity(), R.string.net_not_available, Toast.LENGTH_LONG).show();
		} else {
			if (fragment.loaded) {
				String msg;
				// The warning text differs for a schedule still in the local calendar and for one
				// already in another calendar.
				if (fragment.schedule.getCalendarId() == fragment.localCalendarId) {
					msg = "将所属日历改为共享日历，将删除此日程的【分类】、【标记完成】、【倒计时信息】、【参与者】";
				} else {
					msg = "修改所属日历将删除此日程的【参与者】";
				}
				CustomDialog.Builder builder = new CustomDialog.Builder(fragment.getActivity());
				builder.setTitle(R.string.shuoming);
				builder.setMessage(msg);
				// Confirming hands off to OpenCalendarSelectListener, which opens the same picker
				// and clears loaded; the cancel button just closes the dialog.
				builder.setPositiveButton(
						R.string.ok, new OpenCalendarSelectListener(CalendarClickListener.this)
				);
				builder.setNegativeButton(R.string.cancel, null);
				builder.create().show();
			} else {
				Intent intent = new Intent(fragment.getActivity(), SelectCalendarActivity.class);
				intent.putExtra("extra_selected_calendar_id", fragment.schedule.getCalendarId());
				intent.putExtra("extra_selected_calendar_name", fragment.calendarName);

				fragment.startActivityForResult(intent, 9);
			}
		}
		if (fragment.isNewSchedule()) {
			MobclickAgent.onEvent(fragment.getActivity(), "695_ScheduleFragment", "创建_所属日历_click");
		} else {
			MobclickAgent.onEvent(fragment.getActivity(), "695_ScheduleFragment", "编辑_所属日历_click");
		}
	}

}
