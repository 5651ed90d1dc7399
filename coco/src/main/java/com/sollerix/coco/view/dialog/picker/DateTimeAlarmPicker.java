/*
 * DateTimePicker that also carries the schedule's all-day flag and its reminders; year bounds
 * MIN_YEAR 1901 and MAX_YEAR 2049 are the wheels' bounds. The reminders are kept as the eight flags
 * of the reminder list (0 on time, 5 min, 10 min, 30 min, 1 hour, 1 day, 3 days, slot 7 unused).
 */
package com.sollerix.coco.view.dialog.picker;

import android.annotation.SuppressLint;
import android.content.Context;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

@SuppressLint("ResourceAsColor")
public class DateTimeAlarmPicker extends DateTimePicker {

	private static int MIN_YEAR = 1901;
	private static int MAX_YEAR = 2049;

	/** Minutes before the start for each reminder flag that has one. */
	private static final int[] ALARM_MINUTES = { 0, 5, 10, 30, 60, 1440, 4320 };

	private final boolean allDay;
	private boolean[] alarmFlags = new boolean[8];
	
	public DateTimeAlarmPicker(Context context, boolean allDay, Calendar calendar) {
		super(context, true, allDay, calendar, true);
		this.allDay = allDay;
	}

	/**
	 * The listener hears each time the user picks a new date or time.
	 */
	public void setOnChangeListener(final TimeChangeListener listener) {
		setOnPickedListener(new OnPickedListener() {
			@Override
			public void onPicked(DateTimePicker picker) {
				if (listener != null) {
					listener.onTimeChanged(DateTimeAlarmPicker.this);
				}
			}
		});
	}

	public boolean isAllDay() {
		return allDay;
	}

	/**
	 * Flags as the repeat and reminder screens hand them around; null clears every reminder.
	 */
	public void setAlarms(boolean[] flags) {
		alarmFlags = new boolean[8];
		if (flags != null) {
			System.arraycopy(flags, 0, alarmFlags, 0, Math.min(flags.length, alarmFlags.length));
		}
	}

	public boolean[] getAlarmFlags() {
		return alarmFlags;
	}

	/**
	 * Sets the flags from stored reminders; minutes that no flag stands for are left out.
	 */
	public void setAlarmMinutes(List<Integer> minutes) {
		alarmFlags = new boolean[8];
		for (int minute : minutes) {
			for (int i = 0; i < ALARM_MINUTES.length; i++) {
				if (ALARM_MINUTES[i] == minute) {
					alarmFlags[i] = true;
				}
			}
		}
	}

	/**
	 * The chosen reminders as minutes before the start, in flag order; for example flags 2 and 5
	 * give [10, 1440].
	 */
	public List<Integer> getAlarms() {
		List<Integer> minutes = new ArrayList<Integer>();
		for (int i = 0; i < ALARM_MINUTES.length; i++) {
			if (alarmFlags[i]) {
				minutes.add(ALARM_MINUTES[i]);
			}
		}
		return minutes;
	}
}
