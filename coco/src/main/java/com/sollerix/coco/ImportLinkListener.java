/*
 * Builds a Schedule from the query parameters of a link when the dialog button is pressed, and
 * stores it in the primary calendar. Only after a successful insert does it attach alarms, record
 * the link's source in ScheduleTokenPrefs and open the new schedule. The hosting LinkListener is
 * finished in every case.
 */
package com.sollerix.coco;

import android.content.DialogInterface;
import android.net.Uri;

import com.funambol.util.r;
import com.sollerix.android.calendar365.calendar.CalendarScheduleStore;
import com.sollerix.android.calendar365.calendar.Schedule;
import com.sollerix.android.calendar365.calendar.ScheduleUtils;
import com.sollerix.coco.account.AccountManager;
import com.sollerix.coco.preferences.ScheduleTokenPrefs;
import com.sollerix.coco.schedule.ScheduleOpener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;

class ImportLinkListener implements DialogInterface.OnClickListener {
	final LinkListener listener;
	final Uri uri;
	final SimpleDateFormat timeFormat;

	ImportLinkListener(LinkListener linkListener, Uri uri,
			SimpleDateFormat simpleDateFormat) {
		listener = linkListener;
		this.uri = uri;
		timeFormat = simpleDateFormat;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		CalendarScheduleStore manager = new CalendarScheduleStore(listener);
		Schedule schedule = new Schedule();
		// getQueryParameter already decodes the values. The fields are set only when present.
		if (uri.getQueryParameter("title") != null)
			schedule.setTitle(uri.getQueryParameter("title"));
		if (uri.getQueryParameter("desc") != null)
			schedule.setDescription(uri.getQueryParameter("desc"));
		if (uri.getQueryParameter("loc") != null)
			schedule.setLocation(uri.getQueryParameter("loc"));
		if (uri.getQueryParameter("url") != null)
			schedule.setUrl(uri.getQueryParameter("url"));
		// Boolean.valueOf returns true only for the text "true" in any case, so a missing or other
		// value gives a timed event.
		schedule.setAllDayEvent(Boolean.valueOf(uri
				.getQueryParameter("allday")));
		try {
			if (schedule.isAllDayEvent()) {
				// All-day links carry only a date, for example 2024-05-01, which becomes
				// 09:00:00.000 on that day in the default time zone.
				SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
				Calendar cal = Calendar.getInstance();
				cal.setTime(dateFormat.parse(uri.getQueryParameter("time")));
				cal.set(Calendar.HOUR_OF_DAY, 9);
				cal.set(Calendar.MINUTE, 0);
				cal.set(Calendar.SECOND, 0);
				cal.set(Calendar.MILLISECOND, 0);
				schedule.setStartTime(cal.getTime());
			} else {
				// Timed links are parsed with the format passed in by the LinkListener.
				schedule.setStartTime(timeFormat.parse(uri
						.getQueryParameter("time")));
			}
		} catch (ParseException e) {
			// An unparseable time falls back to 09:00 today rather than dropping the import.
			Calendar cal = Calendar.getInstance();
			cal.set(Calendar.HOUR_OF_DAY, 9);
			cal.set(Calendar.MINUTE, 0);
			cal.set(Calendar.SECOND, 0);
			cal.set(Calendar.MILLISECOND, 0);
			schedule.setStartTime(cal.getTime());
			e.printStackTrace();
		}
		schedule.setOwnerId(new AccountManager(listener).getAccount().getUserId());
		schedule.setUuid(UUID.randomUUID().toString());
		schedule.setCalendarId(manager.getPrimaryCalendarId());

		// A result above zero is treated as a successful insert. Anything else skips alarms,
		// source recording and opening.
		long scheduleId = manager.addLocalSchedule(schedule);

		if ((scheduleId > 0)) {
			// Alarms are attempted only when r.a returns false for the alarm parameter.
			if (!(r.a(uri
					.getQueryParameter("alarm")))) {
				// The stored id is given to the schedule before it is handed to addAlarms.
				schedule.setId(scheduleId);
				try {
					JSONArray array = new JSONArray(uri
							.getQueryParameter("alarm"));
					// The alarm parameter is a JSON array of integers. Values are collected first,
					// so one bad element throws before addAlarms and no alarm is added at all.
					List<Integer> alarms = new ArrayList<Integer>();
					for (int i = 0; i < array.length(); i++) {
						alarms.add(array.getInt(i));
					}
					ScheduleUtils scheduleUtils = new ScheduleUtils();
					scheduleUtils.addAlarms(listener, alarms, schedule);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			ScheduleTokenPrefs preferences = new ScheduleTokenPrefs(listener);
			// The preferences tie the new schedule id to its source name and, when present, its
			// source URL.
			preferences.setScheduleId(scheduleId);
			if (uri.getQueryParameter("srcName") != null) {
				preferences.setSourceName(uri.getQueryParameter("srcName"));
			}
			if (uri.getQueryParameter("srcUrl") != null) {
				preferences.setSourceUrl(uri.getQueryParameter("srcUrl"));
			}
			ScheduleOpener.openSchedule(listener, scheduleId, null, 0L, Long.MIN_VALUE, Long.MIN_VALUE);
		}
		// Reached whether or not the insert succeeded, so the link screen always closes.
		listener.finish();
	}
}
