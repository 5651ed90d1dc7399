package com.sollerix.coco.view.month;

import android.content.Context;

import com.sollerix.birthday.dao.BirthdayDao;
import com.sollerix.coco.entities.CalendarDetail;

import java.util.Calendar;

/** The month sheet that marks the days with a birthday of the birthday book (re-read on reload). */
public class BirthdayMonthView extends MonthView {

	public BirthdayMonthView(Context context, Calendar date, CalendarDetail monthAttr) {
		super(context, date, monthAttr);
	}

	public BirthdayMonthView(Context context, Calendar date, CalendarDetail monthAttr, long calendarId) {
		super(context, date, monthAttr, calendarId);
	}

	@Override
	protected void loadMarks() {
		BirthdayDao dao = new BirthdayDao(getContext());
		Calendar day = gridStart();
		for (int i = 0; i < 42; i++) {
			try {
				if (!dao.findByDate(day).isEmpty())
					marked.add(key(day));
			} catch (RuntimeException e) {
				return;
			}
			day.add(Calendar.DAY_OF_MONTH, 1);
		}
	}
}
