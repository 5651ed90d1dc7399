/*
 * Handles confirmation of the end date in the huangli date-range query. The lunar flag is copied
 * first, even when the pick is rejected. A date before the stored start date reopens the picker,
 * and any other date is stored, shown with its weekday, and triggers loadResults.
 */
package com.sollerix.coco;

import com.sollerix.coco.view.dialog.picker.DatePicker;

class HuangliDatePickerListener implements DatePicker.DatePickerListener {
	HuangliDatePickerListener(HuangliJiRiQuery activity){
		this.query = activity;
	}
	final HuangliJiRiQuery query;
	@Override
	public void onDateConfirmed(DatePicker dp) {
		query.lunarMode = dp.isLunar();
		// Compares the dates as weighted differences. For example, start month 3 day 10 against
		// picked month 2 day 28 gives 100 minus 18, which is 82 and positive, so the pick is
		// rejected. The same day gives 0 and is accepted.
		int distance = 10000 * (query.startYear-dp.getCalendarYear()) + (query.startMonth-dp.getCalendarMonth())*100 + 
				(query.startDay-dp.getCalendarDay());
		if (distance > 0) {
			query.pickerDialog.show();
			return;
		}
		
		query.endYear = dp.getCalendarYear();
		query.endMonth = dp.getCalendarMonth();
		query.endDay = dp.getCalendarDay();
		
		query.titles[1] = query.formatDate(query.endYear, query.endMonth, query.endDay);
		query.endDateText.setText(query.formatDate(query.endYear, query.endMonth, query.endDay) + " " +query.formatWeekDay(query.endYear, query.endMonth, query.endDay));
		query.loadResults();
	}
}
