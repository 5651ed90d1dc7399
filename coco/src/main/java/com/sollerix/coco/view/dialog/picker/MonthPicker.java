/*
 * Shows an untitled dialog anchored to the bottom of the screen, where the user picks a year and a
 * month on two wheels. A day wheel is also built but hidden, and a row of five weekday labels
 * follows the selected date. The constructor calls init, which binds the label views and buttons
 * and then calls setDate to set up the wheels and their change listeners. getYear, getMonth and
 * getDay turn wheel positions back into Calendar-style values, with the month counted from 0.
 */
package com.sollerix.coco.view.dialog.picker;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sollerix.coco.R;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

public class MonthPicker extends Dialog {
	WheelView yearWheel;
	WheelView monthWheel;
	WheelView dayWheel;

	/**
	 * The year wheel's item 0 is this year, so getYear adds it back to the wheel position.
	 */
	static int minYear = 1901;
	private static int maxYear = 2048;
    Context context;
	MonthPickerListener listener;

    /**
     * Each instance binds these to its own dialog's views in init.
     */
    private TextView dayMinus2Text, dayMinus1Text, dayCenterText, dayPlus1Text, dayPlus2Text;
    private LinearLayout extraLayout;

    /**
     * Calendar's DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so slot 0 is an empty
     * placeholder and the constant indexes the array directly; an input of 0 yields the prefix
     * alone, and values above 7 throw ArrayIndexOutOfBoundsException.
     */
    public static final String getWeekdayName(int weekday) {
        String weekdayName[] = {"", "日", "一", "二", "三", "四", "五", "六"};
        return "周" + weekdayName[weekday];
    }

	/**
	 * The center label shows the today text when the selection equals the device date and its
	 * weekday otherwise; the outer labels show the weekdays one and two days before and after.
	 * Calendar.add rolls over month and year ends, so when the 1st is selected the left labels
	 * name the previous month's last days.
	 */
	final void updateWeekdayLabels() {
		int year = getYear();
		int month = getMonth();
		int day = getDay();
		Calendar tmpCal = Calendar.getInstance();
        Calendar now = Calendar.getInstance();
        tmpCal.set(year, month, day);
        if (tmpCal.get(Calendar.YEAR) == now.get(Calendar.YEAR) &&
                tmpCal.get(Calendar.MONTH) == now.get(Calendar.MONTH) &&
                tmpCal.get(Calendar.DAY_OF_MONTH) == now.get(Calendar.DAY_OF_MONTH)) {
            dayCenterText.setText("今天");
        } else {
            dayCenterText.setText(getWeekdayName(tmpCal.get(Calendar.DAY_OF_WEEK)));
        }

        Calendar before = (Calendar) tmpCal.clone();
        before.add(Calendar.DATE, -1);
        dayMinus1Text.setText(getWeekdayName(before.get(Calendar.DAY_OF_WEEK)));
        before.add(Calendar.DATE, -1);
        dayMinus2Text.setText(getWeekdayName(before.get(Calendar.DAY_OF_WEEK)));

        Calendar after = (Calendar) tmpCal.clone();
        after.add(Calendar.DATE, 1);
        dayPlus1Text.setText(getWeekdayName(after.get(Calendar.DAY_OF_WEEK)));
        after.add(Calendar.DATE, 1);
        dayPlus2Text.setText(getWeekdayName(after.get(Calendar.DAY_OF_WEEK)));
    }

	public MonthPicker(Context context, int year, int month, int day) {
		super(context);
		this.context = context;
        init(year, month, day);
	}

	private void init(int year, int month, int day) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setCanceledOnTouchOutside(true);
		setContentView(2131427759);
		Window window = this.getWindow();
		window.setBackgroundDrawableResource(android.R.color.transparent);
		WindowManager.LayoutParams wl = window.getAttributes();
		wl.width = LayoutParams.MATCH_PARENT;
		wl.height = LayoutParams.WRAP_CONTENT;
		wl.gravity = Gravity.BOTTOM;
		
		dayMinus2Text = (TextView) findViewById(R.id.day_minus_2);
		dayMinus1Text = (TextView) findViewById(R.id.day_minus_1);
		dayCenterText = (TextView) findViewById(R.id.day_center);
		dayPlus1Text = (TextView) findViewById(R.id.day_plus_1);
		dayPlus2Text = (TextView) findViewById(R.id.day_plus_2);
		extraLayout = (LinearLayout) findViewById(R.id.datetime_extra);
        extraLayout.setVisibility(View.GONE);
		
		View btnCancel = findViewById(R.id.btn_cancel);
		btnCancel.setOnClickListener(new MonthPickerSelectListener(this, year, month, day));
		View btnOK = findViewById(R.id.btn_ok);
		btnOK.setOnClickListener(new MonthPickerConfirmListener(this));
		
		// Must run after the label views are bound, because setDate ends with updateWeekdayLabels,
		// which writes to them.
		setDate(year, month, day);
	}

	public int getYear() {
		return yearWheel.getCurrentItem() + minYear;
	}

	public int getMonth() {
		return monthWheel.getCurrentItem();
	}

	/**
	 * Item 0 is day 1; the wheel is hidden but still feeds getDate and the weekday labels.
	 */
	public int getDay() {
		return dayWheel.getCurrentItem() + 1;
	}

    public Calendar getDate() {
        Calendar tmpCal = Calendar.getInstance();
        // The five-argument set puts hour and minute at midnight but leaves seconds and
        // milliseconds from the current time.
        tmpCal.set(getYear(), getMonth(), getDay(), 0, 0);
        return tmpCal;
    }
	
	public MonthPicker setListener(MonthPickerListener listener) {
		this.listener = listener;
		return this;
	}
	
	public void setDate(int year, int month, int day) {
        Calendar c = Calendar.getInstance();
        c.set(year, month, day);

		String[] bigMonth = new String[] { "1", "3", "5", "7", "8", "10", "12" };
		String[] littleMonth = new String[] { "4", "6", "9", "11" };

		List<String> bigList = Arrays.asList(bigMonth);
		List<String> littleList = Arrays.asList(littleMonth);

		{
			yearWheel = (WheelView) findViewById(R.id.year);
            yearWheel.setVisibility(View.VISIBLE);
			// The items span minYear to maxYear (148 years), so position year - minYear selects
			// the given year.
			yearWheel.setAdapter(new NumericWheelAdapter(minYear, maxYear));
			yearWheel.setCyclic(false);
			yearWheel.setCurrentItem(year - minYear);
		}
		
		{
			monthWheel = (WheelView) findViewById(R.id.month);
			monthWheel.setAdapter(new NumericWheelAdapter(1, 12));
			// The 0-based month doubles as the item index, so month 0 shows the label 1.
			monthWheel.setCurrentItem(month);
			monthWheel.setCyclic(true);
		}

		{
			dayWheel = (WheelView) findViewById(R.id.day);
			// Day count follows the 1-based month: 31 for bigList months, 30 for littleList
			// months, and 29 or 28 for February by the Gregorian leap rule, so 2000 (divisible by
			// 400) gets 29 and 2023 gets 28.
			dayWheel.setCyclic(true);
			// 判断大小月及是否闰年,用来确定"日"的数据

			if (bigList.contains(String.valueOf(month + 1))) {
				dayWheel.setAdapter(new NumericWheelAdapter(1, 31));
			} else if (littleList.contains(String.valueOf(month + 1))) {
				dayWheel.setAdapter(new NumericWheelAdapter(1, 30));
			} else {
				// 闰年
				if ((year % 4 == 0 && year % 100 != 0) || year % 400 == 0)
					dayWheel.setAdapter(new NumericWheelAdapter(1, 29));
				else
					dayWheel.setAdapter(new NumericWheelAdapter(1, 28));
			}
			dayWheel.setCurrentItem(day - 1);
            dayWheel.setVisibility(View.GONE);
		}
		// Runs only after all three wheels are positioned, since it reads them through getYear,
		// getMonth and getDay.
		updateWeekdayLabels();
		{
			// These listeners are added after the wheels are positioned, so the setCurrentItem
			// calls above happen before any of them is registered.
			MonthPickerYearChangeListener listener = new MonthPickerYearChangeListener(this, bigList, littleList);
			yearWheel.addOnChangedListener(listener);

			MonthPickerMonthChangeListener monthPickerChange = new MonthPickerMonthChangeListener(this, bigList, littleList);

			monthWheel.addOnChangedListener(monthPickerChange);
			MonthPickerRefreshListener labelRefreshListener = new MonthPickerRefreshListener(this);

			dayWheel.addOnChangedListener(labelRefreshListener);
		}
	}

	public interface MonthPickerListener {
		public void onPicked(MonthPicker picker);
	}
	
}
