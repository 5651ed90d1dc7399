/*
 * Shows a dialog anchored to the bottom of the screen for choosing an event's start and end. It
 * has year, month and day wheels, plus hour and minute wheels that are hidden in all-day mode. The
 * wheels edit one calendar at a time: editingStart decides whether updateCalendar stores
 * buildCalendar's result in startCalendar or endCalendar, and refreshTimeTexts shows the matching
 * text. When isLunar is true, the date wheels hold plain numbers that are read back directly. When
 * it is false, they show lunar month and day names, and getYear, getMonth and getDay convert the
 * selection to a solar date through LunarConverter. The opening values are kept so that cancelling
 * restores them.
 */
package com.sollerix.coco.view.dialog.picker;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sollerix.coco.R;
import com.sollerix.coco.entities.LunarConverter;
import com.sollerix.coco.entities.LunarDate;
import com.sollerix.coco.manager.DateUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

public class QuickDatePicker extends Dialog implements DialogInterface.OnCancelListener {

	private WheelView hourWheel;
    private WheelView minuteWheel;
	WheelView yearWheel;
	WheelView monthWheel;
	WheelView dayWheel;
    private LinearLayout extraLayout;

    /**
     * Only endCalendar is created here; startCalendar comes from the constructor, and init
     * overwrites endCalendar's time when an end is known.
     */
    Calendar startCalendar, endCalendar = Calendar.getInstance();
    boolean editingStart = true;
	TextView  startTimeText, endTimeText;
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    /**
     * year through minute keep the opening selection for onCancel, with hour and minute at -1 in
     * all-day mode; reminderOffset is the end's distance from the start in seconds.
     */
    int year, month, day, hour, minute, reminderOffset;
    /**
     * unsetFlag records that no end time is set; hasDefault stops later start changes from
     * clearing the end.
     */
    boolean isAllDay, isLunar, unsetFlag = false, hasDefault;

	static int minYear = 1901;
	private static int maxYear = 2049;
    Context context;
	QuickDatePickerListener listener;

    private TextView dayMinus2Text, dayMinus1Text, dayCenterText, dayPlus1Text, dayPlus2Text;

    @Override
    public void onCancel(DialogInterface dialog) {
        // Puts the wheels back on the opening date and time before closing, with all-day mode
        // derived again from the stored hour and minute.
        if (this.hour < 0 || this.minute < 0)
            isAllDay = true;
        else
            isAllDay = false;
        setDate(year, month, day, hour, minute);
        this.dismiss();
    }

    final void refreshTimeTexts() {
        if (editingStart) {
            startTimeText.setText(dateFormat.format(startCalendar.getTime()));
            // Times are compared in whole seconds; a start later than the end clears the end
            // (placeholder text, offset 0) unless the caller supplied a default, in which case the
            // end is kept.
            if (startCalendar.getTime().getTime() / 1000 > endCalendar.getTime().getTime() / 1000 && !hasDefault) {
                unsetFlag = true;
                endTimeText.setText("尚未设置");
                reminderOffset = 0;
            }
        } else {
            endTimeText.setText(dateFormat.format(endCalendar.getTime()));
        }
    }

    /**
     * Only the center label is refreshed here; the four neighbouring labels bound in init keep
     * their text.
     */
    final void updateWeekdayLabel() {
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
            dayCenterText.setText(DateUtil.getWeekName(tmpCal.get(Calendar.DAY_OF_WEEK)));
        }
    }

    final void updateCalendar() {
        if (editingStart) {
            startCalendar = buildCalendar();
        } else {
            endCalendar = buildCalendar();
        }
    }

    /**
     * Milliseconds are cleared and seconds set to 0, so two results from the same wheel positions
     * are equal; all-day values are fixed at 09:00 because getHour and getMinute return -1 while
     * their wheels are hidden.
     */
    public Calendar buildCalendar() {
        Calendar tmpCal = Calendar.getInstance();
        tmpCal.set(Calendar.MILLISECOND, 0);
        if(isAllDay){
            tmpCal.set(getYear(), getMonth(), getDay(), 9, 0, 0);
        } else {
            tmpCal.set(getYear(), getMonth(), getDay(), getHour(), getMinute(), 0);
        }
        return tmpCal;
    }

	/**
	 * The isLunar branch reads the wheel directly; otherwise the wheels describe a lunar date, and
	 * the solar year is taken from index 0 of the conversion.
	 */
	public int getYear() {
        if (isLunar)
            return yearWheel.getCurrentItem() + minYear;
        else {
            // Turns the 1-based wheel position into a lunar month number. Positions after a leap
            // month L shift down by one, and the slot right after L becomes L + 12 to mark the
            // leap month itself. With L = 4, position 5 gives 16, position 6 gives 5, and position
            // 4 stays 4.
            int month = 1 + monthWheel.getCurrentItem();
            int leap = LunarDate.getLeapMonth(yearWheel.getCurrentItem() + minYear);
            if (leap > 0 && month > leap) {
                month -= 1;
                if (month == leap) {
                    month += 12;
                }
            }
            return LunarConverter.lunarToSolar(yearWheel.getCurrentItem() + minYear, month, dayWheel.getCurrentItem() + 1)[0];
        }
    }

    public boolean isUnset() {
        return unsetFlag;
    }

    /**
     * -1 flags a hidden wheel, which is the case in all-day mode.
     */
    public int getHour() {
		if (hourWheel.getVisibility() == View.VISIBLE)
			return hourWheel.getCurrentItem();
		else
			return -1;
	}

    public int getMinute() {
		if (minuteWheel.getVisibility() == View.VISIBLE)
            return minuteWheel.getCurrentItem();
		else
			return -1;
	}

	/**
	 * Returns a 0-based month in both branches: the converted month at index 1 is reduced by one
	 * to match the numbering buildCalendar passes to Calendar.set.
	 */
	public int getMonth() {
        if (isLunar)
            return monthWheel.getCurrentItem();
        else {
            int month = 1 + monthWheel.getCurrentItem();
            int leap = LunarDate.getLeapMonth(yearWheel.getCurrentItem() + minYear);
            if (leap > 0 && month > leap) {
                month -= 1;
                if (month == leap) {
                    month += 12;
                }
            }
            return LunarConverter.lunarToSolar(yearWheel.getCurrentItem() + minYear, month, dayWheel.getCurrentItem() + 1)[1] - 1;
        }
    }

    public Calendar getStartCalendar() {
        return startCalendar;
    }

    /**
     * Uses the same position-to-lunar-month mapping as getYear; index 2 of the conversion is the
     * solar day.
     */
    public int getDay() {
        if (isLunar)
            return dayWheel.getCurrentItem() + 1;
        else {
            int month = 1 + monthWheel.getCurrentItem();
            int leap = LunarDate.getLeapMonth(yearWheel.getCurrentItem() + minYear);
            if (leap > 0 && month > leap) {
                month -= 1;
                if (month == leap) {
                    month += 12;
                }
            }
            return LunarConverter.lunarToSolar(yearWheel.getCurrentItem() + minYear, month, dayWheel.getCurrentItem() + 1)[2];
        }
    }

    public Calendar getEndCalendar() {
        return endCalendar;
    }

    public QuickDatePicker setListener(QuickDatePickerListener listener) {
		this.listener = listener;
		return this;
	}

	/**
	 * A negative hour or minute switches to all-day mode and a date-only format. hasDefault is
	 * already set by the constructor when this runs.
	 */
	private void init(boolean isLunar, int year, int month, int day, int hour, int minute, boolean viewSetting) {
		this.setCanceledOnTouchOutside(true);
        this.setOnCancelListener(this);
        this.year = year;
        this.month = month;
        this.day = day;
        this.hour = hour;
        this.minute = minute;
        this.isLunar = isLunar;
        if (this.hour < 0 || this.minute < 0)
            isAllDay = true;
        else
            isAllDay = false;
        if (isAllDay) {
            dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        }
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setCanceledOnTouchOutside(true);
		setContentView(2131427774);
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

        LinearLayout startTimeLayout = (LinearLayout) findViewById(R.id.time_start_layout);
        TextView startText = (TextView) findViewById(R.id.time_start_text);
        startTimeText = (TextView) findViewById(R.id.time_start);

        LinearLayout endTimeLayout = (LinearLayout) findViewById(R.id.time_end_layout);
        TextView endText = (TextView) findViewById(R.id.time_end_text);
        endTimeText = (TextView) findViewById(R.id.time_end);
        // startCalendar must be non-null here, and dateFormat already reflects all-day mode.
        startTimeText.setText(dateFormat.format(startCalendar.getTime()));
        // A zero offset without a default leaves the end unset; otherwise the end is the start
        // plus reminderOffset seconds, so an offset of 3600 puts it one hour later.
        if (reminderOffset == 0 && !hasDefault) {
            endTimeText.setText("尚未设置");
            unsetFlag = true;
        } else {
            endCalendar.setTimeInMillis(startCalendar.getTime().getTime());
            endCalendar.add(Calendar.SECOND, reminderOffset);
            endTimeText.setText(dateFormat.format(endCalendar.getTime()));
        }
        startTimeLayout.setOnClickListener(new StartTimeClickListener(this, startText, endText));
        endTimeLayout.setOnClickListener(new EndTimeClickListener(this, startText, endText));

        // Both constructors pass true, so every picker built through them shows the extra layout.
        if (!viewSetting)
            extraLayout.setVisibility(View.GONE);
        else
            extraLayout.setVisibility(View.VISIBLE);
		
		View btnCancel = findViewById(R.id.btn_cancel);
		btnCancel.setOnClickListener(new CancelClickListener(this));
		View btnOK = findViewById(R.id.btn_ok);
		btnOK.setOnClickListener(new ConfirmClickListener(this));
		
		// Runs last because setDate reads isAllDay and isLunar, which are set above, and refreshes
		// dayCenterText, which is bound above.
		setDate(year, month, day, hour, minute);
	}

    public QuickDatePicker(Context context, boolean isLunar, boolean allDay, Calendar startCalendar, int reminderOffset, boolean hasDefault) {
        super(context);
        this.context = context;
        this.startCalendar = startCalendar;
        this.reminderOffset = reminderOffset;
        this.hasDefault = hasDefault;
        // All-day pickers drop the start's time of day and pass -1 for both hour and minute.
        if (allDay) {
            this.init(isLunar, startCalendar.get(Calendar.YEAR), startCalendar.get(Calendar.MONTH),
                    startCalendar.get(Calendar.DAY_OF_MONTH), -1, -1, true);
        } else {
            this.init(isLunar, startCalendar.get(Calendar.YEAR), startCalendar.get(Calendar.MONTH),
                    startCalendar.get(Calendar.DAY_OF_MONTH), startCalendar.get(Calendar.HOUR_OF_DAY),
                    startCalendar.get(Calendar.MINUTE), true);
        }

    }

    public QuickDatePicker(Context context, boolean isLunar, boolean allDay, Calendar startCalendar, int reminderOffset) {
        // Without the default flag, moving the start past the end clears the end time.
        this(context, isLunar, allDay, startCalendar, reminderOffset, false);
    }

	public void setDate(int year, int month, int day, int hour, int minute) {
        Calendar c = Calendar.getInstance();
        c.set(year, month, day);
        // lc is the lunar form of the given solar date; it positions the wheels when isLunar is
        // false.
        LunarDate lc = new LunarDate(c);

		String[] bigMonth = new String[] { "1", "3", "5", "7", "8", "10", "12" };
		String[] littleMonth = new String[] { "4", "6", "9", "11" };

		List<String> bigList = Arrays.asList(bigMonth);
		List<String> littleList = Arrays.asList(littleMonth);

		{
			yearWheel = (WheelView) findViewById(R.id.year);
			yearWheel.setAdapter(new NumericWheelAdapter(minYear, maxYear));
			yearWheel.setCyclic(false);
            // With isLunar true the given year is placed directly; otherwise the wheel starts at
            // lc's lunar year.
            if (isLunar) {
                yearWheel.setCurrentItem(year - minYear);
            } else {
                yearWheel.setCurrentItem(lc.getYear() - minYear);
            }
		}
		
		{
			monthWheel = (WheelView) findViewById(R.id.month);
            if (isLunar) {
                monthWheel.setAdapter(new NumericWheelAdapter(1, 12));
                monthWheel.setCurrentItem(month);
            } else {
                monthWheel.setAdapter(new ArrayWheelAdapter<>(getLunarMonthNames(lc.getYear())));
                // The +1 value is compared with the 1-based leap month and moved one slot later
                // when it falls after the leap month or is the leap month. With leap month 4, a
                // regular sixth month becomes position 7 (index 6), the leap fourth month position
                // 5 (index 4), and the regular fourth month stays at position 4 (index 3).
                int monthIdx = lc.getMonth() + 1;
                if ((monthIdx > LunarDate.getLeapMonth(lc.getYear()) && LunarDate.getLeapMonth(lc.getYear()) > 0)
                        || lc.isLeapMonth())
                    monthIdx++;
                monthWheel.setCurrentItem(monthIdx - 1);
			}
			monthWheel.setCyclic(true);
		}

		{
			dayWheel = (WheelView) findViewById(R.id.day);
			dayWheel.setCyclic(true);
			// 判断大小月及是否闰年,用来确定"日"的数据
            if (isLunar) {
                // Day count follows the 1-based month: 31 for bigList months, 30 for littleList
                // months, and 29 or 28 for February by the Gregorian leap rule, so 2024 gets 29
                // and 2023 gets 28.
                if (bigList.contains(String.valueOf(month + 1))) {
                    dayWheel.setAdapter(new NumericWheelAdapter(1, 31));
                } else if (littleList.contains(String.valueOf(month + 1))) {
                    dayWheel.setAdapter(new NumericWheelAdapter(1, 30));
                } else {
                    if ((year % 4 == 0 && year % 100 != 0) || year % 400 == 0)
                        dayWheel.setAdapter(new NumericWheelAdapter(1, 29));
                    else
                        dayWheel.setAdapter(new NumericWheelAdapter(1, 28));
                }
                dayWheel.setCurrentItem(day - 1);
            } else {
                // The day names depend on the month wheel's current position, so the month wheel
                // has to be positioned first.
                dayWheel.setAdapter(new ArrayWheelAdapter<>(getLunarDayNames(lc.getYear(), 1+monthWheel.getCurrentItem())));
                dayWheel.setCurrentItem(lc.getDay()-1);
            }
		}
        updateWeekdayLabel();

        {
            hourWheel = (WheelView) findViewById(R.id.new_event_hour);

            minuteWheel = (WheelView) findViewById(R.id.new_event_minute);

            // Hour and minute wheels get adapters and positions only when a time is used; in
            // all-day mode they are hidden, so getHour and getMinute return -1.
            if (!isAllDay) {
                hourWheel.setVisibility(View.VISIBLE);
                minuteWheel.setVisibility(View.VISIBLE);
                yearWheel.setVisibility(View.VISIBLE);
                monthWheel.setVisibility(View.VISIBLE);
                hourWheel
                        .setAdapter(new NumericWheelAdapter(0, 23));
                hourWheel.setCyclic(true);
                hourWheel.setCurrentItem(hour);
                minuteWheel
                        .setAdapter(new NumericWheelAdapter(0, 59));
                minuteWheel.setCyclic(true);
                minuteWheel.setCurrentItem(minute);
            } else {
                hourWheel.setVisibility(View.GONE);
                minuteWheel.setVisibility(View.GONE);
                yearWheel.setVisibility(View.VISIBLE);
                monthWheel.setVisibility(View.VISIBLE);
            }
        }

		{
            // All five listeners are added after the wheels are positioned, so the setup above
            // happens before any of them is registered; the year and month listeners also receive
            // the big and little month lists.
            QuickDateYearChangeListener yearListener = new QuickDateYearChangeListener(this, bigList, littleList);
            yearWheel.addOnChangedListener(yearListener);
			QuickDateMonthChangeListener monthListener = new QuickDateMonthChangeListener(this, bigList, littleList);
			monthWheel.addOnChangedListener(monthListener);
            LabelRefreshListener dayWheelListener = new LabelRefreshListener(this);
            dayWheel.addOnChangedListener(dayWheelListener);
            HourChangeListener hourWheelListener = new HourChangeListener(this);
            hourWheel.addOnChangedListener(hourWheelListener);
            MinuteChangeListener minuteWheelListener = new MinuteChangeListener(this);
            minuteWheel.addOnChangedListener(minuteWheelListener);

            yearWheel.setIsScroll(true);
            monthWheel.setIsScroll(true);
            dayWheel.setIsScroll(true);
            hourWheel.setIsScroll(true);
            minuteWheel.setIsScroll(true);
            yearWheel.setValueTextColor(0);
            monthWheel.setValueTextColor(0);
            dayWheel.setValueTextColor(0);
            hourWheel.setValueTextColor(0);
            minuteWheel.setValueTextColor(0);
		}
	}

    /**
     * Builds 12 or 13 labels: each regular month, with the leap month inserted right after its
     * regular month, and the 月 suffix removed from each name. With leap month 4, the fifth entry
     * is the leap fourth month.
     */
    final String[] getLunarMonthNames(int year) {
        List monthsList = new ArrayList<>();
        int leapMonth = LunarDate.getLeapMonth(year);
        for (int i=1; i<=12; i++) {
            monthsList.add(LunarDate.getMonthName(i, false).replaceAll("月", ""));
            if (i==leapMonth) {
                monthsList.add(LunarDate.getMonthName(i, true).replaceAll("月", ""));
            }
        }
        String monthsName[] = new String[monthsList.size()];
        monthsList.toArray(monthsName);
        return monthsName;
    }

    /**
     * One name is produced per day, so the array length equals the month's day count.
     */
    final String[] getLunarDayNames(int year, int month) {
        List daysList = new ArrayList<>();
        int leapMonth = LunarDate.getLeapMonth(year);
        int dayCount;
        // month is the month wheel position, 1-based: the leap month sits right after its
        // regular month, so later months are one higher.
        if (leapMonth == 0 || month <= leapMonth)
            dayCount = LunarDate.getMonthDays(year, month);
        else if (month == leapMonth + 1)
            dayCount = LunarDate.getLeapMonthDays(year);
        else
            dayCount = LunarDate.getMonthDays(year, month - 1);
        for (int i=1; i<=dayCount; i++) {
            daysList.add(LunarDate.getDayName(i));
        }
        String daysName[] = new String[daysList.size()];
        daysList.toArray(daysName);
        return daysName;
    }

	public interface QuickDatePickerListener {
		public void onPicked(QuickDatePicker picker);
	}

}
