/*
 * Shows a bottom-anchored date dialog with year, month and day wheels in two modes chosen by the
 * lunar flag. When lunar is true the wheels hold plain numbers (months 1–12, 28 to 31 days) and
 * the getters return them directly; when false they hold LunarDate month and day names, with a
 * leap month placed after its regular month, and the getters convert the pick through
 * LunarConverter.lunarToSolar. Each constructor sets its flags before setupDialog, which wires
 * rows and buttons and calls setDate to fill the wheels. updateWeekdayLabels then shows weekday
 * names around the picked date.
 */
package com.sollerix.coco.view.dialog.picker;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sollerix.coco.R;
import com.sollerix.coco.entities.LunarConverter;
import com.sollerix.coco.entities.LunarDate;
import com.sollerix.coco.manager.DateUtil;
import com.sollerix.coco.preferences.AlarmPrefs;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

public class DatePicker extends Dialog {


    Context context;
    /**
     * The year wheel index is the year minus minYear, e.g. 2020 sits at index 119. The wheel
     * covers minYear through maxYear, or through a later given year on the plain wheels.
     */
    static int minYear = 1901;
    private static int maxYear = 2048;
    /**
     * Allows the leap-month entry on the month wheel; both this and yearVisible must be true for
     * the entry to appear and for the getters to shift positions around it.
     */
    private boolean leapEnabled = true;
    /**
     * Only the last constructor sets this; when true setupDialog shows the deadline row instead of
     * the lunar toggle row.
     */
    private boolean hasDeadline = false;

    WheelView yearWheel;
    WheelView monthWheel;
    WheelView dayWheel;

    /**
     * Set through setOnChangeListener or setOnDateClearListener; null until then.
     */
    OnDateClearListener changeListener;
    /**
     * Set through setOnConfirmListener or any of its three aliases; null until then.
     */
    DatePickerListener confirmListener;

    /**
     * True selects the plain numeric wheels, false the lunar-named ones.
     */
    boolean lunar;
    /**
     * When false the year wheel is hidden and no leap entry is built, since the leap month depends
     * on the year.
     */
    boolean yearVisible;

    /**
     * Each dialog holds its own labels, and updateWeekdayLabels writes to the labels of this
     * dialog.
     */
    private TextView twoDaysAgoLabel;
    private TextView yesterdayLabel;
    private TextView todayLabel;
    private TextView tomorrowLabel;
    private TextView twoDaysLaterLabel;
    private LinearLayout weekRow;

    public DatePicker(Context context, boolean lunar, int year, int month, int day) {
        super(context);
        this.context = context;
        this.yearVisible = true;
        // Years past 2048 force the plain wheels, whose year range stretches to the given year;
        // the lunar-named year wheel stops at maxYear.
        if (year > 2048) {
            setupDialog(true, year, month, day);
        }
        else {
            setupDialog(lunar, year, month, day);
        }
        // Hides the leap row, the same view setupDialog looks up as leapRow; the second
        // constructor shows it and the third hides it too.
        findViewById(2131233373).setVisibility(View.GONE);
    }

    public DatePicker(Context context, boolean yearVisible, boolean lunar, int year, int month, int day, boolean leapEnabled) {
        super(context);
        this.context = context;
        this.yearVisible = yearVisible;
        // These fields must be set before setupDialog, which reads yearVisible, leapEnabled and
        // hasDeadline while building the rows and wheels.
        this.leapEnabled = leapEnabled;
        setupDialog(lunar, year, month, day);
        findViewById(2131233373).setVisibility(View.VISIBLE);
    }

    public DatePicker(Context context, boolean yearVisible, boolean lunar, int year, int month, int day, boolean leapEnabled, boolean hasDeadline) {
        super(context);
        this.context = context;
        this.yearVisible = yearVisible;
        this.leapEnabled = leapEnabled;
        this.hasDeadline = hasDeadline;
        setupDialog(lunar, year, month, day);
        findViewById(2131233373).setVisibility(View.GONE);
    }

    private void setupDialog(boolean lunar, int year, int month, int day) {

        this.lunar = lunar;
        // Window features have to be requested before setContentView adds the content.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(true);

        setContentView(2131427757);

        Window win = getWindow();
        win.setBackgroundDrawableResource(android.R.color.transparent);

        WindowManager.LayoutParams params = win.getAttributes();

        params.width = LayoutParams.MATCH_PARENT;
        params.height = LayoutParams.WRAP_CONTENT;

        params.gravity = Gravity.BOTTOM;

        twoDaysAgoLabel = (TextView) findViewById(2131233300);
        yesterdayLabel = (TextView) findViewById(2131233301);
        todayLabel = (TextView) findViewById(2131233302);
        tomorrowLabel = (TextView) findViewById(2131233303);
        twoDaysLaterLabel = (TextView) findViewById(2131233304);
        weekRow = (LinearLayout) findViewById(2131233295);
        if (hasDeadline) {
            ViewGroup deadlineRow = (ViewGroup) findViewById(2131231243);
            deadlineRow.setOnClickListener(new DatePickerConfirmListener(this));
            ((ViewGroup) findViewById(2131232278)).setVisibility(View.GONE);
            AlarmPrefs prefs = new AlarmPrefs(context);
            int time = prefs.getDefaultTime();
            // The default time is read as seconds of the day: 34200 gives hour 9 and minute 30.
            String hour = DateUtil.padTwoDigits(time / 3600);
            String minute = DateUtil.padTwoDigits(time % 3600 / 60);
            TextView deadlineText = (TextView) findViewById(2131230921);
            deadlineText.setText("有截止日，将在截止日" + hour + "时" + minute + "分提醒");
        } else {
            ViewGroup lunarRow = (ViewGroup) findViewById(2131232278);
            ImageView lunarIcon = (ImageView) lunarRow.findViewById(R.id.lunar_flag);
            if (lunar) {
                lunarIcon.setImageResource(2131165652);
            }
            else {
                lunarIcon.setImageResource(2131165653);
            }
            lunarRow.setOnClickListener(new DatePickerLunarToggleListener(this));
            ((ViewGroup) findViewById(2131231243)).setVisibility(View.GONE);
        }

        ViewGroup leapRow = (ViewGroup) findViewById(2131233373);
        ImageView leapIcon = (ImageView) leapRow.findViewById(R.id.leap_flag);
        // The leap row icon reflects yearVisible, and its toggle listener gets this dialog.
        if (yearVisible) {
            leapIcon.setImageResource(2131166247);
        }
        else {
            leapIcon.setImageResource(2131166248);
        }
        leapRow.setOnClickListener(new DatePickerLeapToggleListener(this));
        View cancelButton = findViewById(2131232373);
        cancelButton.setOnClickListener(new DatePickerSetDateListener(this, lunar, year, month, day));
        View confirmButton = findViewById(2131232472);
        confirmButton.setOnClickListener(new DatePickerCancelListener(this));

        // setDate both fills the wheels and adds their change listeners.
        setDate(year, month, day);
    }

    public void setDate(int year, int month, int day) {
        // Calendar months are 0-based here; the LunarDate of this day drives the lunar-named
        // wheels.
        Calendar today = Calendar.getInstance();
        today.set(year, month, day);
        LunarDate lunarDate = new LunarDate(today);

        // Month numbers as strings, matched against month + 1 to size the plain day wheel.
        final String[] longMonths = new String[]{"1", "3", "5", "7", "8", "10", "12"};
        final String[] shortMonths = new String[]{"4", "6", "9", "11"};
        final List<String> longMonthsList = Arrays.asList(longMonths);
        final List<String> shortMonthsList = Arrays.asList(shortMonths);

        yearWheel = (WheelView) findViewById(2131233368);
        if (!yearVisible) {
            yearWheel.setVisibility(View.GONE);
        } else {
            yearWheel.setVisibility(View.VISIBLE);
        }
        yearWheel.setAdapter(new NumericWheelAdapter(minYear, lunar ? Math.max(maxYear, year) : maxYear));
        yearWheel.setCyclic(false);
        // Plain mode positions the wheel on the given year; the lunar-named mode uses the lunar
        // year of that day.
        if (lunar) {
            yearWheel.setCurrentItem(year - minYear);
        }
        else {
            yearWheel.setCurrentItem(lunarDate.getLunarYear() - minYear);
        }

        monthWheel = (WheelView) findViewById(2131232330);
        if (lunar) {
            monthWheel.setAdapter(new NumericWheelAdapter(1, 12));
            // month is 0-based, which matches the index on the 1–12 wheel.
            monthWheel.setCurrentItem(month);
        }
        else {
            monthWheel.setAdapter(new ArrayWheelAdapter<String>(buildMonthNames(lunarDate.getLunarYear())));
            // Moves one position down past the leap entry buildMonthNames inserts, both for months
            // after the leap month and for the leap month itself, and only when leapEnabled and
            // yearVisible, the same case in which that entry exists.
            int i = lunarDate.getLunarMonth() + 1;
            if (leapEnabled && yearVisible
                    && (i > LunarDate.getLeapMonth(lunarDate.getLunarYear()) && LunarDate.getLeapMonth(lunarDate.getLunarYear()) > 0
                || lunarDate.isLeapMonth())) {
                i++;
            }
            monthWheel.setCurrentItem(i - 1);
        }
        monthWheel.setCyclic(true);

        dayWheel = (WheelView) findViewById(2131231229);
        dayWheel.setCyclic(true);
        if (lunar) {
            if (longMonthsList.contains(String.valueOf(month + 1))) {
                dayWheel.setAdapter(new NumericWheelAdapter(1, 31));
            }
            else if (shortMonthsList.contains(String.valueOf(month + 1))) {
                dayWheel.setAdapter(new NumericWheelAdapter(1, 30));
            }
            else {
                // Leap-year rule for February: 2024 and 2000 give 29 days, 1900 and 2023 give 28.
                if((year%4==0 && year%100!=0) || (year%400==0)){
                    dayWheel.setAdapter(new NumericWheelAdapter(1, 29));
                }
                else {
                    dayWheel.setAdapter(new NumericWheelAdapter(1, 28));
                }
            }
            dayWheel.setCurrentItem(day - 1);
        }
        else {
            // Day names depend on the month position already set on the wheel, so the month wheel
            // must be filled first.
            dayWheel.setAdapter(new ArrayWheelAdapter<String>(buildDayNames(lunarDate.getLunarYear(), monthWheel.getCurrentItem() + 1)));
            dayWheel.setCurrentItem(lunarDate.getLunarDay() - 1);
        }

        updateWeekdayLabels();

        DatePickerYearChangeListener yearChangeListener = new DatePickerYearChangeListener(this, longMonthsList, shortMonthsList);
        yearWheel.addOnChangedListener(yearChangeListener);
        DatePickerMonthChangeListener monthChangeListener = new DatePickerMonthChangeListener(this, longMonthsList, shortMonthsList);
        monthWheel.addOnChangedListener(monthChangeListener);
        DatePickerRefreshListener refreshListener = new DatePickerRefreshListener(this);
        dayWheel.addOnChangedListener(refreshListener);
    }

    final void updateWeekdayLabels() {
        // Reads the pick through the converting getters, so in either mode the labels follow the
        // calendar date the pick stands for.
        int year = getCalendarYear();
        int month = getCalendarMonth();
        int day = getCalendarDay();
        Calendar today = Calendar.getInstance();
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month, day);
        // Only the centre label can read as today; the neighbours always show weekday names.
        if (calendar.get(Calendar.YEAR) == today.get(Calendar.YEAR)
                && calendar.get(Calendar.MONTH) == today.get(Calendar.MONTH)
                && calendar.get(Calendar.DATE) == today.get(Calendar.DATE)) {
            todayLabel.setText("今天");
        }
        else {
            todayLabel.setText(DateUtil.getWeekName(calendar.get(Calendar.DAY_OF_WEEK)));
        }
        // Works on a clone so calendar stays on the picked day for the forward pass.
        Calendar cal = (Calendar) calendar.clone();
        cal.add(Calendar.DATE, -1);
        yesterdayLabel.setText(DateUtil.getWeekName(cal.get(Calendar.DAY_OF_WEEK)));
        cal.add(Calendar.DATE, -1);
        twoDaysAgoLabel.setText(DateUtil.getWeekName(cal.get(Calendar.DAY_OF_WEEK)));
        cal = (Calendar) calendar.clone();
        cal.add(Calendar.DATE, 1);
        tomorrowLabel.setText(DateUtil.getWeekName(cal.get(Calendar.DAY_OF_WEEK)));
        cal.add(Calendar.DATE, 1);
        twoDaysLaterLabel.setText(DateUtil.getWeekName(cal.get(Calendar.DAY_OF_WEEK)));
    }

    public boolean isYearHidden() {
        return !yearVisible;
    }

    public boolean isLunar() {
        return lunar;
    }

    /**
     * Month of the selected date, starting with 0.
     */
    public int getCalendarMonth() {
        if (lunar) {
            return monthWheel.getCurrentItem();
        }
        // The wheel position as a 1-based number, before the leap entry is taken out.
        int index = monthWheel.getCurrentItem() + 1;
        if (leapEnabled && yearVisible) {
            // 处理当前年份中，平移月的情况
            int pingYueIndex = LunarDate.getLeapMonth(yearWheel.getCurrentItem() + minYear);
            // Worked with leap month 4: position 6 becomes 5; position 5, the leap entry, becomes
            // 4 and then 16, so the leap month is passed as its number plus 12.
            if (pingYueIndex > 0 && index > pingYueIndex) {
                index--;
                if (index == pingYueIndex) {
                    index += 12;
                }
            }
        }
        // Element 1 of the result is taken as a 1-based month and made 0-based.
        return LunarConverter.lunarToSolar(yearWheel.getCurrentItem() + minYear, index, dayWheel.getCurrentItem() + 1)[1] - 1;
    }

    /**
     * Day wheel position, starting with 1.
     */
    public int getDayOfMonth() {
        return dayWheel.getCurrentItem() + 1;
    }

    /**
     * Month wheel position, starting with 0.
     */
    public int getMonthIndex() {
        return monthWheel.getCurrentItem();
    }

    /**
     * For both lunar & solar: starts with minYear
     */
    public int getYearValue() {
         // Returns the wheel year as shown, with no conversion, unlike getCalendarYear in the
         // lunar-named mode.
         return yearWheel.getCurrentItem() + minYear;
    }

    /**
     * For both lunar & solar: starts with minYear
     */
    public int getCalendarYear() {
        if (lunar) {
            return yearWheel.getCurrentItem() + minYear;
        }
        else {
            // Same position-to-month mapping as getCalendarMonth; element 0 of the result is the
            // year.
            int index = monthWheel.getCurrentItem() + 1;
            if (leapEnabled && yearVisible) {
                // 处理当前年份中，平移月的情况
                int pingYueIndex = LunarDate.getLeapMonth(yearWheel.getCurrentItem() + minYear);
                if (pingYueIndex > 0 && index > pingYueIndex) {
                    index--;
                    if (index == pingYueIndex) {
                        index += 12;
                    }
                }
            }
            return LunarConverter.lunarToSolar(yearWheel.getCurrentItem() + minYear, index, dayWheel.getCurrentItem() + 1)[0];
        }
    }

    public int getCalendarDay() {
        if (lunar) {
            return dayWheel.getCurrentItem() + 1;
        }
        else {
            // Same mapping again; element 2 of the result is the day.
            int index = monthWheel.getCurrentItem() + 1;
            if (leapEnabled && yearVisible) {
                // 处理当前年份中，平移月的情况
                int pingYueIndex = LunarDate.getLeapMonth(yearWheel.getCurrentItem() + minYear);
                if (pingYueIndex > 0 && index > pingYueIndex) {
                    index--;
                    if (index == pingYueIndex) {
                        index += 12;
                    }
                }
            }
            return LunarConverter.lunarToSolar(yearWheel.getCurrentItem() + minYear, index, dayWheel.getCurrentItem() + 1)[2];
        }
    }

    public Calendar getSelectedDate() {
        Calendar calendar = Calendar.getInstance();
        // Hour and minute are zeroed; seconds and milliseconds keep the values of the current
        // time.
        calendar.set(getCalendarYear(), getCalendarMonth(), getCalendarDay(), 0, 0);
        return calendar;
    }

    String[] buildMonthNames(int lunarYear) {
        List<String> selectedNames = new ArrayList<String>();
        int pingYueIndex = LunarDate.getLeapMonth(lunarYear);
        // A hidden year means no leap entry, so the list then has 12 names.
        if (!yearVisible) {pingYueIndex = 0;}
        for (int i = 1; i <= 12; i++) {
            selectedNames.add(LunarDate.getMonthName(i, false));
            // The leap entry goes right after its regular month: with leap month 4 the list has 13
            // names and the leap one sits at index 4.
            if (leapEnabled && i == pingYueIndex) {
                selectedNames.add(LunarDate.getMonthName(i, true));
            }
        }
        String[] results = new String[selectedNames.size()];
        selectedNames.toArray(results);
        return results;
    }

    final String[] buildDayNames(int year, int month) {
        List<String> selectedNames = new ArrayList<String>();
        int pingYueIndex = LunarDate.getLeapMonth(year);
        if (!yearVisible) {pingYueIndex = 0;}
        int count;
        // month is the month wheel position, 1-based: the leap month sits right after its
        // regular month, so later months are one higher.
        if(leapEnabled && pingYueIndex != 0 && month == pingYueIndex + 1){
            count = LunarDate.getLeapMonthDays(year);
        }else{
            // After the leap entry the regular month is the position minus one: with leap month 4,
            // position 6 asks for month 5.
            count = LunarDate.getMonthDays(year, leapEnabled && pingYueIndex != 0 && month > pingYueIndex ? month - 1 : month);
        }
        for (int i = 1; i <= count; i++) {
            selectedNames.add(LunarDate.getDayName(i));
        }
        String[] results = new String[selectedNames.size()];
        selectedNames.toArray(results);
        return results;
    }

    // The same values and listeners under the names the callers use.
    public int getYear() {
        return getCalendarYear();
    }

    public int getMonth() {
        return getCalendarMonth();
    }

    public int getDay() {
        return getCalendarDay();
    }

    public Calendar getCalendar() {
        return getSelectedDate();
    }

    public boolean isIgnoreYear() {
        return isYearHidden();
    }

    public DatePicker setOnDateClearListener(OnDateClearListener changeListener) {
        return setOnChangeListener(changeListener);
    }

    public DatePicker setDatePickerListener(DatePickerListener listener) {
        return setOnConfirmListener(listener);
    }

    public DatePicker setListener(DatePickerListener listener) {
        return setOnConfirmListener(listener);
    }

    public DatePicker setDateSetListener(DatePickerListener listener) {
        return setOnConfirmListener(listener);
    }

    public DatePicker setOnChangeListener(OnDateClearListener changeListener) {
        this.changeListener = changeListener;
        return this;
    }

    public static interface OnDateClearListener {
        public void onDateChanged(DatePicker picker);
    }

    public DatePicker setOnConfirmListener(DatePickerListener listener) {
        this.confirmListener = listener;
        return this;
    }

    public static interface DatePickerListener {
        public void onDateConfirmed(DatePicker picker);
    }
}
