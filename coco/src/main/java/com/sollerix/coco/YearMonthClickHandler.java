package com.sollerix.coco;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.sollerix.coco.view.month.MonthView;
import com.sollerix.coco.view.month.YearMonthClickListener;

import java.util.Calendar;

/**
 * A tap on the year and month of a calendar's month sheet opens a date picker at the shown month;
 * the day picked is selected and its month shown.
 */
class YearMonthClickHandler implements YearMonthClickListener {
	final Activity activity;

	YearMonthClickHandler(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onYearMonthClick(final MonthView view, Calendar month) {
		new DatePickerDialog(activity, new DatePickerDialog.OnDateSetListener() {
			@Override
			public void onDateSet(DatePicker picker, int year, int monthOfYear, int dayOfMonth) {
				Calendar date = Calendar.getInstance();
				date.set(year, monthOfYear, dayOfMonth);
				view.setSelected(date);
				view.refresh();
			}
		}, month.get(Calendar.YEAR), month.get(Calendar.MONTH), month.get(Calendar.DAY_OF_MONTH)).show();
	}
}
