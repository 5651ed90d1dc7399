/*
 * Shows a reminder dialog for one or more schedule alarms and keeps the screen on while it is up.
 * onCreate loads the alarm from the "alarm_id" extra, builds the dialog, takes a wake lock that
 * also wakes the device, and posts an AutoCloseTask to run after 5000 ms. onNewIntent adds further
 * alarms not already listed and redraws the dialog. refreshAlertDialog reads the alarm at
 * alarmIndex and finds how far its schedule's start is from now. It turns that into hint text,
 * then fills the calendar name, title and two buttons, whose listeners receive this activity.
 */
package com.sollerix.coco;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.view.Gravity;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.sollerix.android.calendar365.calendar.ScheduleAlarm;
import com.sollerix.android.calendar365.calendar.Calendar365;
import com.sollerix.android.calendar365.calendar.Schedule;
import com.sollerix.android.calendar365.calendar.ScheduleDao;
import com.sollerix.android.calendar365.calendar.ScheduleUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public class CalendarAlert extends BaseActivity {
	String dateText;
	String hintText;
	ScheduleUtils alarmDao;
	List<ScheduleAlarm> alarmList;
	Dialog alertDialog;
	Date nowDate;
	/**
	 * Selects which entry of alarmList the dialog describes; only this entry feeds the hint and
	 * title text.
	 */
	int alarmIndex = 0;
	Schedule currentSchedule;
	int autoCloseSeconds = 5;
	/**
	 * Kept between refreshes, so any branch below that assigns nothing leaves the value from the
	 * previous refresh (0 at first).
	 */
	int minutesBefore;

	Calendar now;
	boolean isSameCalendar = false;
	private PowerManager powerManager;
	PowerManager.WakeLock wakeLock;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The no-title feature is requested before super.onCreate, because window features must be
		// set before any content is added.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		alarmList = new ArrayList<ScheduleAlarm>();
		alarmDao = new ScheduleUtils();

		now = Calendar.getInstance();
		nowDate = now.getTime();
		Bundle bundle = getIntent().getExtras();
		if (bundle != null && bundle.containsKey("alarm_id")) {
			long id = bundle.getLong("alarm_id");
			alarmList.add(alarmDao.getAlarmById(this, id));
		}
		alertDialog = new Dialog(this);
		alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		alertDialog.setContentView(R.layout.first_load_dlg);
		alertDialog.getWindow().setGravity(Gravity.CENTER);
		alertDialog.getWindow().getAttributes().dimAmount = 0.6f;
		alertDialog.setCanceledOnTouchOutside(true);
		alertDialog.setOnCancelListener(new DialogCancelListener(this));
		refreshAlertDialog();
		alertDialog.show();
		powerManager = (PowerManager) this.getSystemService(Context.POWER_SERVICE);
		wakeLock = this.powerManager.newWakeLock(
				PowerManager.SCREEN_DIM_WAKE_LOCK
						| PowerManager.ACQUIRE_CAUSES_WAKEUP, "My Tag");
		// With reference counting off, the single release in onDestroy frees the lock however many
		// times it was acquired.
		wakeLock.setReferenceCounted(false);
		wakeLock.acquire();
		new Handler().postDelayed(new AutoCloseTask(this), 5000);
	}

	@Override
	public void onDestroy() {
		// The dialog is dismissed before the activity is torn down so its window is not left
		// attached to a destroyed activity.
		if (alertDialog.isShowing()) {
			alertDialog.dismiss();
		}
		super.onDestroy();
		wakeLock.release();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// An id of 0 is the default when the extra is absent, so such intents are ignored. Ids
		// already in alarmList are also skipped, which keeps the list free of duplicates.
		long id = intent.getLongExtra("alarm_id", 0);
		if (id == 0) {
			return;
		}
		boolean contains = false;
		for (ScheduleAlarm alarm : alarmList) {
			if (alarm.getId() == id) {
				contains = true;
				break;
			}
		}
		if (contains) {
			return;
		}
		alarmList.add(alarmDao.getAlarmById(this, id));
		refreshAlertDialog();
	}

	final void refreshAlertDialog() {
		// With no alarm loaded there is nothing to show, and the dialog keeps its layout defaults.
		if (alarmList.isEmpty()) {
			return;
		}
		autoCloseSeconds = 10;
		alertDialog.getWindow().setBackgroundDrawableResource(
				R.drawable.calendar_plus_bg);
		ImageView icon = (ImageView) alertDialog.findViewById(R.id.base_bottom_fly_in_icon_icon);
		icon.setImageResource(R.drawable.notification_icon);
		TextView titleView = (TextView) alertDialog.findViewById(R.id.warning_title);
		titleView.setText(R.string.warning_title);

		TextView warning = (TextView) alertDialog.findViewById(R.id.warning_msg);
		warning.setText((alarmList.size()) + getString(R.string.warning_page_title));

		ScheduleDao dao = new ScheduleDao(this);

		long calendarId = dao.getDefaultCalendar().getId();
		// Becomes true as soon as one alarm's schedule belongs to the default calendar, and stays
		// false if none does.
		for (ScheduleAlarm ai : alarmList) {
			long scheduleCalendarId = dao.getSchedule(ai.getScheduleId()).getCalendarId();
			Calendar365 cal365 = dao.getCalendar(scheduleCalendarId);
			if (cal365 != null && cal365.getId() == calendarId) {
				isSameCalendar = true;
				break;
			}
			isSameCalendar = false;
		}
		Schedule schedule = dao.getSchedule(alarmList.get(alarmIndex).getScheduleId());
		currentSchedule = schedule;
		SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");

		String timeStr = sdf.format(schedule.getStartTime());
		int time = alarmList.get(alarmIndex).getBeforeMinutes();
		// For timed reminders under a day, the offset uses only hours and minutes and ignores the
		// date. For example, a 14:30 start seen at 13:50 gives 60 - 20 = 40; a start already past
		// gives a negative value.
		if (!((time >= 1440) || currentSchedule.isAllDayEvent())) {
			minutesBefore = ((currentSchedule.getStartTime().getHours() - nowDate.getHours()) * 60)
					+ (currentSchedule.getStartTime().getMinutes() - nowDate.getMinutes());
		} else {
			// Day-scale offsets are bucketed: 1440 to 2879 becomes 1440, and 4320 or more becomes
			// 4320. A value from 2880 to 4319 matches no bucket and keeps the previous
			// minutesBefore.
			if (time == 0) {
				minutesBefore = 0;
			} else if (1440 <= time && time < 1440 * 2){
				minutesBefore = 1440;
			} else if (1440 * 3 <= time){
				minutesBefore = 1440 * 3;
			}
		}

		Calendar calendarTime = Calendar.getInstance();
		if (minutesBefore == 1440) {
			calendarTime.add(Calendar.DATE, 1);
			// Calendar.MONTH is zero-based, hence the +1. The date shown is tomorrow, in three
			// days, or today, matching the bucket.
			dateText = calendarTime.get(Calendar.MONTH) + 1
					+ getString(R.string.month)
					+ calendarTime.get(Calendar.DATE)
					+ getString(R.string.day);
		} else if (minutesBefore == 1440 * 3) {
			calendarTime.add(Calendar.DATE, 3);
			dateText = calendarTime.get(Calendar.MONTH) + 1
					+ getString(R.string.month)
					+ calendarTime.get(Calendar.DATE)
					+ getString(R.string.day);
		} else {
			dateText = calendarTime.get(Calendar.MONTH) + 1
					+ getString(R.string.month)
					+ calendarTime.get(Calendar.DATE)
					+ getString(R.string.day);
		}
		// An all-day offset other than 0, 1440 or 4320 assigns no hintText, so the previous text
		// is reused.
		if (currentSchedule.isAllDayEvent()) {
			if (minutesBefore == 0) {
				hintText = getString(R.string.warning_text_alldaty_0);
			} else if (minutesBefore == 1440) {
				hintText = getString(R.string.warning_text_allday_1) + "("
						+ dateText + ")";
			} else if (minutesBefore == 1440 * 3) {
				hintText = getString(R.string.warning_text_allday_3) + "("
						+ dateText + ")";
			}
		} else {
			if (minutesBefore == 0) {
				hintText = timeStr + "("
						+ getString(R.string.warning_text_alldaty_0) + ")";
			} else if (minutesBefore == 5) {
				hintText = getString(R.string.warning_text_time) + "("
						+ getString(R.string.warning_text_alldaty_0) + "  "
						+ timeStr + ")";
			} else if (minutesBefore == 10) {
				hintText = getString(R.string.warning_text_time_10) + "("
						+ getString(R.string.warning_text_alldaty_0) + "  "
						+ timeStr + ")";
			} else if (minutesBefore == 30) {
				hintText = getString(R.string.warning_text_time_30) + "("
						+ getString(R.string.warning_text_alldaty_0) + "  "
						+ timeStr + ")";
			} else if (minutesBefore == 60) {
				hintText = getString(R.string.warning_text_time_60) + "("
						+ getString(R.string.warning_text_alldaty_0) + "  "
						+ timeStr + ")";
			} else if (minutesBefore == 1440) {
				hintText = getString(R.string.warning_text_allday_1) + "("
						+ dateText + "  " + timeStr + ")";
			} else if (minutesBefore == 1440 * 3) {
				hintText = getString(R.string.warning_text_allday_3) + "("
						+ dateText + "  " + timeStr + ")";
			} else if (minutesBefore < 0) {
				// A negative offset is made positive and split into hours and minutes. For
				// example, -95 becomes 95, giving 1 hour and 35 minutes; exactly 30 uses its own
				// string.
				minutesBefore = -minutesBefore;
				if (minutesBefore >= 60) {
					int hour = minutesBefore / 60;
					int min = minutesBefore % 60;
					if (min > 0) {
						hintText = hour
								+ getString(R.string.warning_text_hour) + min
								+ getString(R.string.warning_text_min) + "("
								+ dateText + "  " + timeStr + ")";
					} else {
						hintText = hour
								+ getString(R.string.a7f08019c)
								+ "(" + dateText + "  " + timeStr + ")";
					}
				} else if (minutesBefore == 30) {
					hintText = getString(R.string.warning_text_before_30) + "("
							+ dateText + "  " + timeStr + ")";
				} else {
					hintText = minutesBefore
							+ getString(R.string.warning_text_min) + "("
							+ dateText + "  " + timeStr + ")";
				}

			} else if (1440 < minutesBefore && minutesBefore < 1440 * 3) {
				// Splits the offset into days, hours and minutes. For example, 1530 gives day 1
				// and a remainder of 90, which is 1 hour and 30 minutes.
				int day = minutesBefore / 1440;
				int hour = (minutesBefore - day * 24 * 60) / 60;
				int min = (minutesBefore - day * 24 * 60) % 60;
				if (hour > 0 && min > 0) {
					hintText = day + getString(R.string.a7f080301) + hour
							+ getString(R.string.warning_text_hour) + min
							+ getString(R.string.warning_text_before) + "("
							+ dateText + "," + timeStr + ")";
				} else if (hour > 0 && min == 0) {
					hintText = day + getString(R.string.a7f080301) + hour
							+ getString(R.string.a7f08019d) + "("
							+ dateText + "  " + timeStr + ")";
				} else {
					hintText = day + getString(R.string.warning_text_3) + "("
							+ dateText + "  " + timeStr + ")";
				}
			} else {
				// For example, 125 minutes becomes 2 hours and 5 minutes. Offsets of 60 or less
				// that matched none of the fixed cases above are shown as plain minutes.
				if (minutesBefore > 60) {
					int hour = minutesBefore / 60;
					int min = minutesBefore % 60;
					if (min > 0) {
						hintText = hour
								+ getString(R.string.warning_text_hour) + min
								+ getString(R.string.warning_text_before) + "("
								+ dateText + "  " + timeStr + ")";
					} else {
						hintText = hour
								+ getString(R.string.a7f08019d)
								+ "(" + dateText + "  " + timeStr + ")";
					}
				} else {
					hintText = minutesBefore
							+ getString(R.string.warning_text_before) + "("
							+ dateText + "  " + timeStr + ")";
				}
			}
		}
		TextView alarmTimeView = (TextView) alertDialog.findViewById(R.id.warning_alarm_time);
		alarmTimeView.setText(this.getString(R.string.warning_hint) + hintText);
		alarmTimeView.setTextColor(this.getResources().getColorStateList(R.color.gray));

		Calendar365 cl = dao.getCalendar(currentSchedule.getCalendarId());
		String calendarTitle;
		// A schedule whose calendar is not found shows an empty calendar name instead of failing.
		if (cl != null) {
			calendarTitle = cl.getTitle();
		} else {
			calendarTitle = "";
		}
		TextView calendarName = (TextView) alertDialog.findViewById(R.id.warning_alarm_calendar);
		calendarName.setText(this.getString(R.string.warning_belong) + calendarTitle);
		calendarName.setTextColor(this.getResources().getColorStateList(R.color.gray));

		String title;
		// A null or blank title falls back to a default string, so the title view is never left
		// empty.
		if (currentSchedule.getTitle() == null || currentSchedule.getTitle().trim().equals("")) {
			title = getString(R.string.dontgiveup_your_plan);
		} else {
			title = currentSchedule.getTitle();
		}
		TextView scheduleTitle = (TextView) alertDialog.findViewById(R.id.warning_title_schedule);
		scheduleTitle.setText(title);
		scheduleTitle.setTextColor(this.getResources().getColorStateList(R.color.alert_schedule_title_color));

		TextView btnPostpone = (TextView) alertDialog.findViewById(R.id.warning_postpone_btn);
		btnPostpone.setText(R.string.warning_postpone);
		btnPostpone.setTextColor(this.getResources().getColorStateList(R.color.alert_btn_postpone));
		btnPostpone.setOnClickListener(new FirstButtonListener(this));
		TextView btnClose = (TextView) alertDialog.findViewById(R.id.warning_close_btn);
		// The close button uses the plural label once more than one alarm is queued.
		if (alarmList.size() > 1) {
			btnClose.setText(R.string.warning_closeall_btn);
		} else {
			btnClose.setText(R.string.warning_close_btn);
		}
		btnClose.setTextColor(this.getResources().getColorStateList(R.color.alert_btn_close));

		btnClose.setOnClickListener(new SecondButtonListener(this));
	}
}
