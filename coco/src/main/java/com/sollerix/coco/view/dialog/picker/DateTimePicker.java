/*
 * A bottom-anchored dialog for picking a date, and optionally an hour and minute, on scrolling
 * wheels in either the Gregorian or the Chinese lunar calendar. Both constructors pass their
 * initial values to init, which inflates the layout, wires the lock, cancel and done views to
 * helper listeners, and then calls setDateTime. setDateTime fills the five wheels and attaches
 * change listeners to the year, month and day wheels. The getters read the wheel positions back
 * and, in lunar mode, convert them to Gregorian values through LunarConverter. The year to minute
 * fields keep the values given to init, and onCancel restores the wheels from them.
 */
package com.sollerix.coco.view.dialog.picker;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sollerix.coco.R;
import com.sollerix.coco.entities.LunarConverter;
import com.sollerix.coco.entities.LunarDate;
import com.sollerix.coco.manager.DateUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/**
 * 日期时间选择控件
 */
public class DateTimePicker extends Dialog implements DialogInterface.OnCancelListener {

    /** 支持的最小年份*/
    static int minYear = 1901;
    /**
     * The year wheel spans minYear to maxYear inclusive, and each position is year minus minYear;
     * for example, 2024 sits at position 123.
     */
    private static int maxYear = 2049;

    /**
     * These labels belong to this picker and are bound to its own dialog's views in init.
     */
    private LinearLayout bottomBar;
    private TextView yearLabel;
    private TextView monthLabel;
    private TextView weekLabel;
    private TextView hourLabel;
    private TextView minuteLabel;

    /**
     * Bound in setDateTime, not in init, and looked up again each time it runs; every getter reads
     * these positions, so setDateTime must have run first.
     */
    WheelView yearWheel;
    WheelView monthWheel;
    WheelView dayWheel;
    private WheelView hourWheel;
    private WheelView minuteWheel;

    /**
     * Hold the values given to init. month is 0-11, and hour and minute are -1 when only a date is
     * set.
     */
    int year;
    int month;
    int day;
    int hour;
    int minute;
    /** 是否开始状态的时间，用于显示时间前面的文字*/
    private boolean isStart = true;

    /** 是否公历*/
    boolean isSolar;
    /** 是否只设定日期，而不设定时间*/
    boolean dateOnly;
    /** 是否锁定时间*/
    boolean locked = false;

    /** 其中month是0-11*/
    public DateTimePicker(Context context, boolean solar, int year, int month, int day,
                          int hour, int minute) {
        super(context);
        // Passes isStart as true and hides the lock bar; a negative hour or minute makes the
        // picker date-only.
        init(solar, year, month, day, hour, minute, true, false);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Recomputes dateOnly before restoring the wheels from the stored fields, because
        // setDateTime shows or hides the time wheels based on it.
        if(hour < 0 || minute < 0){
            dateOnly = true;
        }else{
            dateOnly = false;
        }
        setDateTime(year, month, day, hour, minute);
        this.dismiss();
    }

    /**
     * 刷新星期标签
     */
    final void updateWeekLabel() {
        // Reads the current wheels, so in lunar mode these are already the converted Gregorian
        // values.
        int year = getYear();
        int month = getMonth();
        int day = getDay();

        Calendar date_now = Calendar.getInstance();
        Calendar c = Calendar.getInstance();
        // Only the date is set; the time of day stays at now, which the comparison below ignores.
        c.set(year, month, day);

        if (c.get(Calendar.YEAR) == date_now.get(Calendar.YEAR)
                && c.get(Calendar.MONTH) == date_now.get(Calendar.MONTH)
                && c.get(Calendar.DAY_OF_MONTH) == date_now.get(Calendar.DAY_OF_MONTH)) {
            weekLabel.setText("今天");
        } else {
            // Any day other than today shows the weekday name for its DAY_OF_WEEK.
            weekLabel.setText(DateUtil.getWeekName(c.get(Calendar.DAY_OF_WEEK)));
        }
    }

    /**
     * 返回公历年份
     */
    public int getYear() {
        // In solar mode the wheel position maps directly to a year.
        if(isSolar){
            return minYear + yearWheel.getCurrentItem();
        }else{
            // Turns the month wheel position into a lunar month number: positions after the leap
            // month step back by one, and the leap month itself is passed as its number plus 12.
            // For example, with leap month 4, position 3 gives 4, position 4 gives 16 and position
            // 5 gives 5.
            int lunarMonth = monthWheel.getCurrentItem() + 1;
            int leapMonth = LunarDate.leapMonth(minYear + yearWheel.getCurrentItem());
            if(leapMonth > 0 && lunarMonth > leapMonth){
                lunarMonth -- ;
                if(lunarMonth == leapMonth){
                    lunarMonth += 12;
                }
            }
            int lunar[] = LunarConverter.lunarToSolar(
                    minYear + yearWheel.getCurrentItem(), lunarMonth, dayWheel.getCurrentItem() + 1);
            // Index 0 of the converted date is the Gregorian year.
            return lunar[0];
        }
    }

    public boolean isLocked(){
        return locked;
    }

    public int getHour() {
        // A hidden hour wheel means the picker is date-only, which is signalled by -1.
        if(hourWheel.getVisibility() == View.VISIBLE){
            return hourWheel.getCurrentItem();
        }else{
            return -1;
        }
    }

    public int getMinute() {
        if(minuteWheel.getVisibility() == View.VISIBLE){
            return minuteWheel.getCurrentItem();
        }else{
            return -1;
        }
    }

    /**
     * 返回公历月份，0-11
     */
    public int getMonth() {
        if(isSolar){
            return monthWheel.getCurrentItem();
        }else{
            int lunarMonth = monthWheel.getCurrentItem() + 1;
            int leapMonth = LunarDate.leapMonth(minYear + yearWheel.getCurrentItem());
            if(leapMonth > 0 && lunarMonth > leapMonth){
                lunarMonth -- ;
                if(lunarMonth == leapMonth){
                    lunarMonth += 12;
                }
            }
            int lunar[] = LunarConverter.lunarToSolar(
                    minYear + yearWheel.getCurrentItem(), lunarMonth, dayWheel.getCurrentItem() + 1);
            // Decodes the month the same way as getYear; index 1 of the converter result is
            // reduced by one to give 0-11.
            return lunar[1] - 1;
        }
    }

    public Calendar getSelectedTime() {
        Calendar date = Calendar.getInstance();
        // Clears milliseconds, and the seconds are set to 0 below, so two reads of the same wheels
        // give equal times.
        date.set(Calendar.MILLISECOND, 0);
        // Date-only picks are fixed at 09:00, because getHour and getMinute return -1 when the
        // time wheels are hidden.
        if(dateOnly) {
            date.set(getYear(), getMonth(), getDay(), 9, 0, 0);
        }else{
            date.set(getYear(), getMonth(), getDay(), getHour(), getMinute(), 0);
        }
        return date;
    }

    /**
     * 返回公历日，1-31日
     */
    public Calendar getCalendar() {
        return getSelectedTime();
    }

    public int getDay() {
        // The solar day wheel starts at day 1, hence the plus one; lunar mode decodes the month as
        // in getYear and takes index 2.
        if(isSolar){
            return dayWheel.getCurrentItem() + 1;
        }else {
            int lunarMonth = monthWheel.getCurrentItem() + 1;
            int leapMonth = LunarDate.leapMonth(minYear + yearWheel.getCurrentItem());
            if(leapMonth > 0 && lunarMonth > leapMonth){
                lunarMonth -- ;
                if(lunarMonth == leapMonth){
                    lunarMonth += 12;
                }
            }
            int lunar[] = LunarConverter.lunarToSolar(
                    minYear + yearWheel.getCurrentItem(), lunarMonth, dayWheel.getCurrentItem() + 1);
            return lunar[2];
        }
    }

    OnPickedListener listener;

    public interface OnPickedListener {
        void onPicked(DateTimePicker picker);
    }


    /**
     * @param isSolar 初始值是否是公历
     * @param dateOnly 是否只设定日期，而不设定时间
     * @param calendar 其中month为0-11
     * @param isStart 是否开始状态的时间，用于显示时间前面的文字
     */
    public DateTimePicker(Context context, boolean isSolar, boolean dateOnly, Calendar calendar, boolean isStart) {
        super(context);
        // Date-only mode passes -1 for hour and minute, which init turns into dateOnly set to
        // true; both branches show the lock bar.
        if(dateOnly){
            init(isSolar, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH),
                    -1, -1, isStart, true);
        }else{
            init(isSolar, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH),
                    calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), isStart, true);
        }
    }

    public DateTimePicker setOnPickedListener(OnPickedListener listener) {
        // Returns this so the call can be chained after the constructor.
        this.listener = listener;
        return this;
    }

    /**
     * 初始化界面必要参数
     * @param isSolar 初始值是否是公历
     * @param isStart 是否开始状态的时间，用于显示时间前面的文字
     * @param showBottomBar 是否显示锁定栏
     */
    private void init(boolean isSolar, int year, int month, int day,
                      int hour, int minute, boolean isStart, boolean showBottomBar) {
        // Touching outside the dialog cancels it, which runs onCancel through the listener
        // registered next.
        setCanceledOnTouchOutside(true);
        setOnCancelListener(this);
        this.isStart = isStart;
        this.year = year;
        this.month = month;
        this.day = day;
        this.hour = hour;
        this.minute = minute;
        this.isSolar = isSolar;
        // dateOnly is derived here rather than passed in, so any negative hour or minute makes the
        // picker date-only.
        if(hour >= 0 && minute >= 0){
            dateOnly = false;
        }else{
            dateOnly = true;
        }

        // Android requires window features to be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(true);
        setContentView(R.layout.dialog_event_set_time);
        Window window = this.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // The dialog fills the screen width and sits at the bottom.
        wl.gravity = Gravity.BOTTOM;

        yearLabel = (TextView) findViewById(R.id.text_yearLabel);
        monthLabel = (TextView) findViewById(R.id.text_monthLabel);
        weekLabel = (TextView) findViewById(R.id.text_week);
        hourLabel = (TextView) findViewById(R.id.text_hour);
        minuteLabel = (TextView) findViewById(R.id.text_minute);
        bottomBar = (LinearLayout) findViewById(R.id.lock_layout);

        final ImageView lockImage = (ImageView) findViewById(R.id.lock_image);
        TextView title = (TextView) findViewById(R.id.title);
        // Only the end-time picker shows the lock icon.
        if(this.isStart) {
            title.setText("设置开始时间");
            lockImage.setVisibility(View.GONE);
        }else{
            title.setText("设置结束时间");
            lockImage.setVisibility(View.VISIBLE);
        }

        // Without the bottom bar, the lock icon is hidden whatever isStart says.
        if(!showBottomBar){
            lockImage.setVisibility(View.GONE);
            bottomBar.setVisibility(View.GONE);
            title.setText("设置结束时间");
        }else{
            bottomBar.setVisibility(View.VISIBLE);
        }

        // locked is false on a new picker, so the lock icon starts in its unlocked state.
        if(locked){
            lockImage.setBackgroundResource(R.drawable.lock_lock);
        }else{
            lockImage.setBackgroundResource(R.drawable.lock_unlock);
        }

        lockImage.setOnClickListener(new DateTimeToggleListener(this, lockImage));

        View cancelBtn = findViewById(R.id.btnCancel);
        cancelBtn.setOnClickListener(new DateTimeConfirmListener(this));

        View doneBtn = findViewById(R.id.btn_done);
        doneBtn.setOnClickListener(new DateTimeSaveListener(this));

        // Builds all the wheels; it must come last because it needs the fields and dateOnly set
        // above.
        setDateTime(year, month, day, hour, minute);
    }

    /**
     * 设定初始日期时间
     */
    public void setDateTime(int year, int month, int day, int hour, int minute) {
        // 添加大小月月份并将其转换为list,方便之后的判断
        Calendar calendar = Calendar.getInstance();
        // The lunar equivalent of the given Gregorian date is used to place the wheels in lunar
        // mode.
        calendar.set(year, month, day);
        LunarDate lunarDate = new LunarDate(calendar);

        // Month numbers as strings, matched against String.valueOf(month + 1); February is in
        // neither list and gets the leap-year check.
        String[] months_big = { "1", "3", "5", "7", "8", "10", "12" };
        String[] months_little = { "4", "6", "9", "11" };


        final List<String> list_big = Arrays.asList(months_big);
        final List<String> list_little = Arrays.asList(months_little);

        // 年
        yearWheel = (WheelView) findViewById(R.id.year);
        // Adapters are replaced on every call, so calling setDateTime again resets the wheel
        // ranges.
        yearWheel.setAdapter(new NumericWheelAdapter(minYear, maxYear));// 设置"年"的显示数据
        yearWheel.setCyclic(false);// 不可循环滚动
        if(isSolar){
            yearWheel.setCurrentItem(year - minYear);// 初始化时显示的数据
        }else{
            // Lunar mode shows the lunar year, which can be one lower than the Gregorian year
            // before the lunar new year.
            yearWheel.setCurrentItem(lunarDate.getYear() - minYear);
        }

        // 月
        monthWheel = (WheelView) findViewById(R.id.month);
        if(isSolar){
            monthWheel.setAdapter(new NumericWheelAdapter(1, 12));
            // month is 0-11, which is also the wheel position of labels 1-12.
            monthWheel.setCurrentItem(month);
        }else{
            // The lunar month list has a thirteenth entry in a year with a leap month.
            String monthNames[] = getMonthNames(lunarDate.getYear());
            monthWheel.setAdapter(new ArrayWheelAdapter<String>(monthNames));
            int lunarMonth = lunarDate.getMonth() + 1;
            // Moves one position down the wheel when the month comes after the leap month or is
            // the leap month itself, matching the order built by getMonthNames.
            if(((lunarMonth > LunarDate.leapMonth(lunarDate.getYear()))
                    && (LunarDate.leapMonth(lunarDate.getYear()) > 0))
                    || lunarDate.isLeapMonth()){
                lunarMonth ++ ;
            }
            monthWheel.setCurrentItem(lunarMonth - 1);
        }
        monthWheel.setCyclic(true);

        // 日
        dayWheel = (WheelView) findViewById(R.id.day);
        dayWheel.setCyclic(true);
        if(isSolar){
            // 判断大小月及是否闰年,用来确定"日"的数据
            if (list_big.contains(String.valueOf(month + 1))) {
                dayWheel.setAdapter(new NumericWheelAdapter(1, 31));
            } else if (list_little.contains(String.valueOf(month + 1))) {
                dayWheel.setAdapter(new NumericWheelAdapter(1, 30));
            } else {
                // Gregorian leap-year rule: 2000 gives 29 days and 1900 gives 28.
                if (((year) % 4 == 0 && (year) % 100 != 0)
                        || (year) % 400 == 0)
                    dayWheel.setAdapter(new NumericWheelAdapter(1, 29));
                else
                    dayWheel.setAdapter(new NumericWheelAdapter(1, 28));
            }
            dayWheel.setCurrentItem(day - 1);
        }else{
            // Day names are built from the month position set just above, so getDayNames can tell
            // the leap month from its ordinary month.
            String dayNames[] = getDayNames(lunarDate.getYear(), monthWheel.getCurrentItem() + 1);
            dayWheel.setAdapter(new ArrayWheelAdapter<String>(dayNames));
            int lunarDay = lunarDate.getDay();
            dayWheel.setCurrentItem(lunarDay - 1);
        }
        updateWeekLabel();

        // 时
        hourWheel = (WheelView) findViewById(R.id.hour);
        // 分
        minuteWheel = (WheelView) findViewById(R.id.mins);
        // Date-only mode hides the time wheels, which makes getHour and getMinute return -1.
        if(!dateOnly) {
            hourWheel.setVisibility(View.VISIBLE);
            minuteWheel.setVisibility(View.VISIBLE);
            yearWheel.setVisibility(View.VISIBLE);
            monthWheel.setVisibility(View.VISIBLE);

            hourWheel.setAdapter(new NumericWheelAdapter(0, 23));
            hourWheel.setCyclic(true);
            hourWheel.setCurrentItem(hour);

            minuteWheel.setAdapter(new NumericWheelAdapter(0, 59));
            minuteWheel.setCyclic(true);
            minuteWheel.setCurrentItem(minute);
        }else{
            hourWheel.setVisibility(View.GONE);
            minuteWheel.setVisibility(View.GONE);
            yearWheel.setVisibility(View.VISIBLE);
            monthWheel.setVisibility(View.VISIBLE);
        }

        // The listeners are attached after all the positions above are set, so this call's own
        // positioning does not trigger them.
        yearWheel.addOnChangedListener(new DateTimeYearChangeListener(this, list_big, list_little));
        monthWheel.addOnChangedListener(new DateTimeMonthChangeListener(this, list_big, list_little));
        dayWheel.addOnChangedListener(new DateTimeRefreshListener(this));

        // A locked picker stops all five wheels from scrolling and sets their text colour to 1; an
        // unlocked picker scrolls and uses 0.
        if(locked){
            yearWheel.setIsScroll(false);
            monthWheel.setIsScroll(false);
            dayWheel.setIsScroll(false);
            hourWheel.setIsScroll(false);
            minuteWheel.setIsScroll(false);

            yearWheel.setValueTextColor(1);
            monthWheel.setValueTextColor(1);
            dayWheel.setValueTextColor(1);
            hourWheel.setValueTextColor(1);
            minuteWheel.setValueTextColor(1);
        }else{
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

    final String[] getMonthNames(int year) {
        List<String> list = new ArrayList<String>();
        int leapMonth = LunarDate.leapMonth(year);
        // Builds names for months 1 to 12, inserting the leap month right after its ordinary month
        // and removing the 月 character from each name.
        for(int i = 1; i <= 12; i++){
            list.add(LunarDate.getMonthName(i, false).replaceAll("月", ""));
            if(i == leapMonth){
                list.add(LunarDate.getMonthName(i, true).replaceAll("月", ""));
            }
        }
        String[] strings = new String[list.size()];
        list.toArray(strings);
        return strings;
    }

    final String[] getDayNames(int year, int month) {
        List<String> list = new ArrayList<String>();
        int len;
        // month is the month wheel position, 1-based: the leap month sits right after its
        // ordinary month, so later months are one higher. Only the leap month takes leapMonthDays.
        int leapMonth = LunarDate.leapMonth(year);
        // For example, with leap month 4, month 5 is the leap month, month 6 asks monthDays for
        // month 5, and month 3 asks for month 3.
        if(leapMonth != 0 && month == leapMonth + 1){
            len = LunarDate.leapMonthDays(year);
        }else{
            len = LunarDate.monthDays(year, leapMonth != 0 && month > leapMonth ? month - 1 : month);
        }
        for(int i = 1; i <= len; i++){
            list.add(LunarDate.getDayName(i));
        }
        String[] strings = new String[list.size()];
        list.toArray(strings);
        return strings;
    }

}
