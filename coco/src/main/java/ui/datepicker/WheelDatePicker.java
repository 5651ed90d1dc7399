/*
 * Builds a date-and-time picker as a row of scrolling list wheels for year, month, day, a lunar
 * field, hour and minute, and reports scroll choices back into int fields. The caller sets the
 * fields through the full constructor, configure or configureLunar, which fix the mode, the
 * values, how many wheels are shown and which string-array resources fill them. buildView then
 * inflates the layout, and bindWheels rebuilds all six wheels and their labels, hiding each wheel
 * whose field is -1. Scroll, touch and button listeners share this object, and onWheelSelected
 * writes the chosen position back into the matching field. onAttached sizes the hosting dialog's
 * window and needs the dialog first.
 */
package ui.datepicker;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Calendar;

import com.sollerix.coco.R;
import com.sollerix.coco.entities.LunarDate;
import com.sollerix.coco.manager.DateUtil;

/**
 * Holds the picker's values and views as package-visible fields, so the listener objects built
 * from this instance can read and change them directly.
 */
public class WheelDatePicker {

    Context context;

    /**
     * Number of wheels shown. configure counts each field that is not negative, and configureLunar
     * sets 1 or 3; layoutViews splits the width by it and bindWheels uses it as an index into
     * getBackgroundIds.
     */
    int wheelCount = 0;
    int pendingScrollPosition = 0;
    int pendingScrollOffset = 0;
    /**
     * Row height and wheel width in pixels, set by layoutViews; WheelAdapter reads both whenever
     * it builds a row, so rows built before layoutViews runs get 0.
     */
    int itemHeight = 0;
    int itemWidth = 0;

    LinearLayout wheelRow;
    LinearLayout labelRow;

    boolean showToday = true;
    boolean toggleVisible = true;
    boolean touchEnabled = true;

    /**
     * Selected values; -1 means the field has no wheel. month is zero-based, matching
     * Calendar.MONTH.
     */
    int year;
    int month;
    int day;
    int hour;
    int minute;
    int lunarMonth;

    /**
     * Length of the selected month as Calendar reports it, recomputed by the configure methods and
     * updateMaxDay.
     */
    int maxDay;
    /**
     * Mode 1 picks one set of array resources in loadItemIds and turns on the Gregorian day counts
     * in refreshDays and the day-name label in updateDayLabel.
     */
    int mode;
    /**
     * 1 when both hour and minute are -1, else 0; bindWheels uses it to choose the toggle button's
     * drawable.
     */
    int isNow;

    private TextView yearLabel;
    private TextView monthLabel;
    private TextView dayLabel;
    private TextView hourLabel;
    private TextView minuteLabel;
    private TextView lunarLabel;
    private TextView todayLabel;

    private ListView yearWheel;
    private ListView monthWheel;
    private ListView dayWheel;
    private ListView hourWheel;
    private ListView minuteWheel;
    private ListView lunarWheel;

    Button toggleButton;
    Button confirmButton;
    Button cancelButton;
    Button clearButton;

    View rootView;
    View divider;
    Dialog dialog;

    int highlightColor;
    /**
     * String-array resource ids per wheel, filled by loadItemIds: index 0 year, 1 month, 2 day, 3
     * hour, 4 minute, 5 lunar; index 6 is never set.
     */
    private int[] wheelItemIds = new int[7];
    /**
     * String-array ids for the day wheel by month length, indexed by refreshDays and bindWheels;
     * mode 1 fills four entries, other modes only the first two.
     */
    private int[] monthDayIds = new int[5];

    /**
     * Rows visible at once in each wheel; layoutViews divides the content height by it.
     */
    int visibleRows = 3;
    int flagX = 1;
    /**
     * Cleared at the end of each bindWheels run.
     */
    private boolean updating = false;

    /**
     * Snapshot of the values that buildView takes just before the view is built.
     */
    int savedYear;
    int savedMonth;
    int savedDay;
    int savedHour;
    int savedMinute;
    int savedMode;

    PickerListener pickerListener = null;
    ConfirmListener confirmListener = null;
    DialogAttachListener dialogAttachListener = null;
    String confirmText = "";

    /**
     * Each listener is built once, gets this picker, and is shared by every wheel or button it is
     * set on.
     */
    AbsListView.OnScrollListener scrollListener = new WheelScrollListener(this);
    View.OnTouchListener touchListener = new WheelTouchListener(this);
    View.OnClickListener confirmClick = new ConfirmClickListener(this);
    View.OnClickListener cancelClick = new CancelClickListener(this);
    View.OnClickListener clearClick = new ClearClickListener(this);
    View.OnClickListener resetClick = new ResetClickListener(this);
    View.OnClickListener toggleClick = new ToggleClickListener(this);

    public interface PickerListener {
        void onPicked(WheelDatePicker picker);
    }

    public interface ConfirmListener {
        void onConfirm();
    }

    public interface DialogAttachListener {
        void onAttached(Dialog dialog);
    }

    /**
     * Serves a fixed string array to one wheel, drawing each row in the outer picker's highlight
     * colour and size.
     */
    protected class WheelAdapter extends BaseAdapter {
        Context context;
        String[] items;
        Typeface typeface;

        public WheelAdapter(Context context, String[] items) {
            this.context = context;
            this.items = items;
            // Loads the typeface from the app's assets each time an adapter is built; bindWheels
            // and refreshDays build a new adapter for every wheel they fill.
            typeface = Typeface.createFromAsset(context.getAssets(), "fonts/Helvetica.ttf");
        }

        @Override
        public int getCount() {
            return items.length;
        }

        @Override
        public Object getItem(int position) {
            return items[position];
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Builds a new TextView for each row without reusing convertView, so a change to
            // itemHeight or itemWidth shows on rows drawn after it.
            TextView textView = new TextView(context);
            textView.setHeight(itemHeight);
            textView.setWidth(itemWidth);
            textView.setText(items[position]);
            textView.setTextColor(highlightColor);
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(23.0f);
            textView.setTypeface(typeface);
            textView.getPaint().setFakeBoldText(true);
            return textView;
        }

        @Override
        public long getItemId(int position) {
            // All rows report id 0; the wheels find items only by position.
            return 0;
        }
    }

    @SuppressWarnings("deprecation")
    public void configureLunar(int lunar, int hr, int min) {
        // Mode 1 with year, month and day set to -1 leaves only the lunar field and the time
        // fields as values.
        highlightColor = context.getResources().getColor(2131034306);
        mode = 1;
        year = -1;
        month = -1;
        day = -1;
        lunarMonth = lunar;
        hour = hr;
        minute = min;

        // With both time fields -1 only the lunar wheel is counted (1); otherwise the lunar, hour
        // and minute wheels are counted (3).
        if (hour == -1 && minute == -1) {
            isNow = 1;
            wheelCount = 1;
        } else {
            isNow = 0;
            wheelCount = 3;
        }

        Calendar calendar = Calendar.getInstance();
        calendar.set(1, year);
        calendar.set(2, month);
        maxDay = calendar.getActualMaximum(5);

        // Must run after mode is set, since loadItemIds picks its resource ids by mode.
        loadItemIds();
    }

    public void loadItemIds() {
        // The year, hour, minute and lunar ids are the same in both branches; only the month and
        // day arrays and the day-count arrays differ by mode.
        if (mode == 1) {
            wheelItemIds[0] = 2130837530;
            wheelItemIds[1] = 2130837521;
            wheelItemIds[2] = 2130837515;
            wheelItemIds[3] = 2130837518;
            wheelItemIds[4] = 2130837520;
            wheelItemIds[5] = 2130837528;
            monthDayIds[0] = 2130837510;
            monthDayIds[1] = 2130837511;
            monthDayIds[2] = 2130837513;
            monthDayIds[3] = 2130837515;
        } else {
            wheelItemIds[0] = 2130837530;
            wheelItemIds[1] = 2130837522;
            wheelItemIds[2] = 2130837514;
            wheelItemIds[3] = 2130837518;
            wheelItemIds[4] = 2130837520;
            wheelItemIds[5] = 2130837528;
            monthDayIds[0] = 2130837512;
            monthDayIds[1] = 2130837514;
        }
    }

    @SuppressWarnings("deprecation")
    public void configure(int mode, int year, int month, int day, int hour, int minute) {
        highlightColor = context.getResources().getColor(2131034306);
        this.mode = mode;
        this.year = year;
        this.month = month;
        this.day = day;
        lunarMonth = -1;
        this.hour = hour;
        this.minute = minute;

        // Both time fields at -1 mark the value as having no time of day.
        isNow = this.hour == -1 && this.minute == -1 ? 1 : 0;

        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        // Calendar's maximum day follows the given year and month, for example 29 for year 2024
        // and month 1.
        maxDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);

        // Counts each field that is not -1; lunarMonth was just set to -1, so it never counts
        // here. Example: year 2024, month 1, day 10, hour -1, minute -1 gives 3 wheels and isNow
        // 1.
        wheelCount = 0;

        if (year >= 0) {
            wheelCount++;
        }
        if (month >= 0) {
            wheelCount++;
        }
        if (day >= 0) {
            wheelCount++;
        }
        if (lunarMonth >= 0) {
            wheelCount++;
        }
        if (hour >= 0) {
            wheelCount++;
        }
        if (minute >= 0) {
            wheelCount++;
        }

        // Reloads the resource ids, since mode may have changed.
        loadItemIds();
    }

    /**
     * Keeps year in 1901..2048 and writes the clamped value back into the field before returning
     * it; 2050 becomes 2048 and 1800 becomes 1901.
     */
    public int clampYear() {
        if (year > 2048) {
            year = 2048;
        }
        if (year < 1901) {
            year = 1901;
        }
        return year;
    }

    public int getDay() {
        return day;
    }

    public int getMonth() {
        return month;
    }

    public int getMode() {
        return mode;
    }

    @SuppressWarnings("deprecation")
    protected void applyWindowSize() {
        // Needs dialog, which onAttached sets just before calling this.
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        Drawable digitBG = context.getResources().getDrawable(2131166413);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Matches the window width to the picker background's natural width and lets the height
        // follow the content.
        layoutParams.width = digitBG.getIntrinsicWidth();
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
    }

    @SuppressWarnings("deprecation")
    protected void layoutViews() {
        Drawable digitBG = context.getResources().getDrawable(2131166412);
        // Leaves 6 pixels of the background's width and height as a margin around the wheels.
        int contentWidth = digitBG.getIntrinsicWidth() - 6;
        int contentHeight = digitBG.getIntrinsicHeight() - 6;
        // With five wheels the year wheel gets 66/266 of the width and the others 50/266 each.
        // Example: a content width of 266 gives 66 + 4 × 50 = 266, filling the row exactly.
        int yearWidth = (int) Math.floor(contentWidth * 66.0f / 266.0f);
        int digitWidth = (int) Math.floor(contentWidth * 50.0f / 266.0f);
        // Subtracts visibleRows - 1 pixels for the 1-pixel dividers styleWheel sets between rows.
        // Example: height 150 with 3 rows gives (150 - 3 + 1) / 3 = 49.
        itemHeight = (contentHeight - visibleRows + 1) / visibleRows;

        // Guards the division when no wheel is shown.
        if (wheelCount != 0) {
            itemWidth = contentWidth / wheelCount;
        } else {
            itemWidth = 0;
        }

        // Clears both rows and builds all six wheels and labels anew on every call, so bindWheels
        // only has to hide the unused ones; each earlier list and its adapter is dropped.
        wheelRow.removeAllViews();

        // Each wheel is assigned to its field before styleWheel runs; styleWheel compares against
        // yearWheel to skip the left padding on the year wheel alone.
        yearWheel = new ListView(context);
        styleWheel(yearWheel);
        monthWheel = new ListView(context);
        styleWheel(monthWheel);
        dayWheel = new ListView(context);
        styleWheel(dayWheel);
        lunarWheel = new ListView(context);
        styleWheel(lunarWheel);
        hourWheel = new ListView(context);
        styleWheel(hourWheel);
        minuteWheel = new ListView(context);
        styleWheel(minuteWheel);

        labelRow.removeAllViews();

        yearLabel = new TextView(context);
        styleLabel(yearLabel);
        monthLabel = new TextView(context);
        styleLabel(monthLabel);
        dayLabel = new TextView(context);
        styleLabel(dayLabel);
        lunarLabel = new TextView(context);
        styleLabel(lunarLabel);
        hourLabel = new TextView(context);
        styleLabel(hourLabel);
        minuteLabel = new TextView(context);
        styleLabel(minuteLabel);

        // When the count is not 5, every wheel, hidden ones included, gets an equal share of the
        // width.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(itemWidth, contentHeight);
        if (wheelCount == 5) {
            ViewGroup.LayoutParams yearParams = new ViewGroup.LayoutParams(yearWidth, contentHeight);
            yearWheel.setLayoutParams(yearParams);
            ViewGroup.LayoutParams digitParams = new ViewGroup.LayoutParams(digitWidth, contentHeight);
            monthWheel.setLayoutParams(digitParams);
            dayWheel.setLayoutParams(digitParams);
            lunarWheel.setLayoutParams(digitParams);
            hourWheel.setLayoutParams(digitParams);
            minuteWheel.setLayoutParams(digitParams);
        } else {
            yearWheel.setLayoutParams(params);
            monthWheel.setLayoutParams(params);
            dayWheel.setLayoutParams(params);
            lunarWheel.setLayoutParams(params);
            hourWheel.setLayoutParams(params);
            minuteWheel.setLayoutParams(params);
        }

        wheelRow.addView(yearWheel);
        wheelRow.addView(monthWheel);
        wheelRow.addView(dayWheel);
        wheelRow.addView(lunarWheel);
        wheelRow.addView(hourWheel);
        wheelRow.addView(minuteWheel);

        // Labels use the same widths as their wheels so each label lines up over its column, one
        // row tall.
        ViewGroup.LayoutParams labelParams = new ViewGroup.LayoutParams(itemWidth, itemHeight);
        if (wheelCount == 5) {
            ViewGroup.LayoutParams yearLabelParams = new ViewGroup.LayoutParams(yearWidth, itemHeight);
            yearLabel.setLayoutParams(yearLabelParams);
            ViewGroup.LayoutParams digitLabelParams = new ViewGroup.LayoutParams(digitWidth, itemHeight);
            monthLabel.setLayoutParams(digitLabelParams);
            dayLabel.setLayoutParams(digitLabelParams);
            lunarLabel.setLayoutParams(digitLabelParams);
            hourLabel.setLayoutParams(digitLabelParams);
            minuteLabel.setLayoutParams(digitLabelParams);
        } else {
            yearLabel.setLayoutParams(labelParams);
            monthLabel.setLayoutParams(labelParams);
            dayLabel.setLayoutParams(labelParams);
            lunarLabel.setLayoutParams(labelParams);
            hourLabel.setLayoutParams(labelParams);
            minuteLabel.setLayoutParams(labelParams);
        }

        labelRow.addView(yearLabel);
        labelRow.addView(monthLabel);
        labelRow.addView(dayLabel);
        labelRow.addView(lunarLabel);
        labelRow.addView(hourLabel);
        labelRow.addView(minuteLabel);

        // With no wheels the row stays in the layout but draws nothing.
        if (wheelCount == 0) {
            wheelRow.setVisibility(View.INVISIBLE);
        } else {
            wheelRow.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Inflates the layout, wires the buttons to the shared listeners, and finds the two rows and
     * the divider that layoutViews and bindWheels need; buildView calls this after saving the
     * current values.
     */
    protected View onConfirm() {
        rootView = inflateRoot();
        divider = rootView.findViewById(R.id.wheelDividers);

        confirmButton = (Button) rootView.findViewById(R.id.btn_ok);
        confirmButton.setOnClickListener(confirmClick);
        // confirmText starts as an empty string, so the button is blank unless it is set before
        // this runs.
        confirmButton.setText(confirmText);

        cancelButton = (Button) rootView.findViewById(R.id.btn_cancel);
        cancelButton.setOnClickListener(cancelClick);

        clearButton = (Button) rootView.findViewById(R.id.btn_clear);
        clearButton.setOnClickListener(clearClick);

        toggleButton = (Button) rootView.findViewById(R.id.changecalendar);
        toggleButton.setOnClickListener(toggleClick);
        todayLabel = (TextView) rootView.findViewById(R.id.datetext);

        wheelRow = (LinearLayout) rootView.findViewById(R.id.pickerContent);
        labelRow = (LinearLayout) rootView.findViewById(R.id.pickerLabels);
        // Must come last, since bindWheels uses the rows, buttons, divider and today label found
        // above.
        bindWheels();
        return rootView;
    }

    @SuppressWarnings("deprecation")
    protected View inflateRoot() {
        // Inflates with no parent, so the caller decides where the view goes.
        View view = LayoutInflater.from(context).inflate(2131427838, null);
        view.setBackgroundDrawable(context.getResources().getDrawable(2131166413));
        return view;
    }

    public WheelDatePicker(Context context) {
        this.context = context;
    }

    public void setPickerListener(PickerListener pickerListener) {
        this.pickerListener = pickerListener;
    }

    /**
     * Applies configure straight away; display chooses between showing the calendar toggle button
     * and the today label.
     */
    public WheelDatePicker(Context context, boolean display, int mode, int year, int month, int day, int hour, int minute) {
        this.context = context;
        toggleVisible = display;
        configure(mode, year, month, day, hour, minute);
    }

    @SuppressWarnings("deprecation")
    protected void styleWheel(ListView listView) {
        listView.setVerticalScrollBarEnabled(false);
        listView.setHorizontalScrollBarEnabled(false);
        listView.setVerticalFadingEdgeEnabled(false);
        listView.setHorizontalFadingEdgeEnabled(false);
        listView.setSelector(android.R.color.transparent);
        listView.setCacheColorHint(0);
        listView.setDivider(context.getResources().getDrawable(android.R.color.transparent));
        listView.setDividerHeight(1);
        // Every wheel except the year wheel gets a 3-pixel left padding.
        if (!listView.equals(yearWheel)) {
            listView.setPadding(3, 0, 0, 0);
        }
    }

    @SuppressWarnings("deprecation")
    protected void styleLabel(TextView textView) {
        textView.setTextSize(12.0f);
        textView.setTextColor(context.getResources().getColor(2131034305));
        textView.setLines(1);
        textView.setGravity(Gravity.CENTER);
        // Pushes the text down by two thirds of a row, using the itemHeight from layoutViews; a
        // 49-pixel row gives 16 × 2 = 32.
        textView.setPadding(3, (itemHeight / 3) * 2, 0, 0);
    }

    @SuppressWarnings("deprecation")
    public void bindWheels() {
        // Rebuilds the views first, so everything below acts on the new wheels and labels.
        layoutViews();

        int[] bgRes = getBackgroundIds();
        // Picks the divider background by wheel count; the array returned by getBackgroundIds has
        // six entries, one for each count from 0 to 5.
        divider.setBackgroundDrawable(context.getResources().getDrawable(bgRes[wheelCount]));

        if (year == -1) {
            yearWheel.setVisibility(View.GONE);
            yearLabel.setVisibility(View.GONE);
        } else {
            yearWheel.setVisibility(View.VISIBLE);
            yearLabel.setVisibility(View.VISIBLE);
            yearLabel.setTag("年");
            yearLabel.setText(yearLabel.getTag().toString());
            yearWheel.setTag(yearLabel);

            // The year wheel's selection is one more than the years since 1901; for 1904 it
            // selects position 4.
            String[] yearItems = context.getResources().getStringArray(wheelItemIds[0]);
            yearWheel.setAdapter(new WheelAdapter(context, yearItems));
            yearWheel.setSelection(1 + (year - 1901));
            yearWheel.setOnScrollListener(scrollListener);
            yearWheel.setOnTouchListener(touchListener);
        }

        if (month == -1) {
            monthWheel.setVisibility(View.GONE);
            monthLabel.setVisibility(View.GONE);
        } else {
            monthWheel.setVisibility(View.VISIBLE);
            monthLabel.setVisibility(View.VISIBLE);
            monthLabel.setTag("月");
            monthLabel.setText(monthLabel.getTag().toString());
            monthWheel.setTag(monthLabel);

            String[] monthItems = context.getResources().getStringArray(wheelItemIds[1]);
            monthWheel.setAdapter(new WheelAdapter(context, monthItems));
            // Month, hour and minute wheels are selected one position past the value; day and
            // lunar wheels use the value itself.
            monthWheel.setSelection(1 + month);
            monthWheel.setOnScrollListener(scrollListener);
            monthWheel.setOnTouchListener(touchListener);
        }

        // With no wheels at all the day wheel stays INVISIBLE rather than GONE, so it still takes
        // up its space in the row.
        if (day == -1) {
            if (wheelCount != 0) {
                dayWheel.setVisibility(View.GONE);
            } else {
                dayWheel.setVisibility(View.INVISIBLE);
            }
            dayLabel.setVisibility(View.GONE);
        } else {
            dayWheel.setVisibility(View.VISIBLE);
            dayLabel.setVisibility(View.VISIBLE);
            dayLabel.setTag("日");
            dayLabel.setText(dayLabel.getTag().toString());
            dayWheel.setTag(dayLabel);

            // In mode 1 the day array follows the zero-based month: February uses the leap-year
            // rule, months 3, 5, 8 and 10 use the 30-day array, and all others the fourth array.
            if (mode == 1) {
                String[] days;
                if (month == 1) {
                    if (year % 4 == 0 && year % 100 != 0 || year % 400 == 0) {
                        days = context.getResources().getStringArray(monthDayIds[1]);
                    } else {
                        days = context.getResources().getStringArray(monthDayIds[0]);
                    }
                } else if (month == 3 || month == 5 || month == 8 || month == 10) {
                    days = context.getResources().getStringArray(monthDayIds[2]);
                } else {
                    days = context.getResources().getStringArray(monthDayIds[3]);
                }
                dayWheel.setAdapter(new WheelAdapter(context, days));
                dayWheel.setSelection(day);
            } else {
                String[] dayItems = context.getResources().getStringArray(wheelItemIds[2]);
                dayWheel.setAdapter(new WheelAdapter(context, dayItems));
                dayWheel.setSelection(day);
            }

            dayWheel.setOnScrollListener(scrollListener);
            dayWheel.setOnTouchListener(touchListener);
            // Only a full year and month date gets the day-name text in place of the plain day
            // label.
            if (year != -1 && month != -1) {
                updateDayLabel(dayLabel);
            }
        }

        // Runs whether or not the day wheel is shown and replaces the day adapter set above,
        // clamping day to the month's length first.
        refreshDays();

        if (lunarMonth == -1) {
            lunarWheel.setVisibility(View.GONE);
            lunarLabel.setVisibility(View.GONE);
        } else {
            lunarWheel.setVisibility(View.VISIBLE);
            lunarLabel.setVisibility(View.VISIBLE);
            lunarLabel.setTag("");
            lunarLabel.setText(lunarLabel.getTag().toString());
            lunarWheel.setTag(lunarLabel);

            String[] lunarItems = context.getResources().getStringArray(wheelItemIds[5]);
            lunarWheel.setAdapter(new WheelAdapter(context, lunarItems));
            lunarWheel.setSelection(lunarMonth);
            lunarWheel.setOnScrollListener(scrollListener);
            lunarWheel.setOnTouchListener(touchListener);
        }

        if (hour == -1) {
            hourWheel.setVisibility(View.GONE);
            hourLabel.setVisibility(View.GONE);
        } else {
            hourWheel.setVisibility(View.VISIBLE);
            hourLabel.setVisibility(View.VISIBLE);
            hourLabel.setTag("时");
            hourLabel.setText(hourLabel.getTag().toString());
            hourWheel.setTag(hourLabel);

            String[] hourItems = context.getResources().getStringArray(wheelItemIds[3]);
            hourWheel.setAdapter(new WheelAdapter(context, hourItems));
            hourWheel.setSelection(1 + hour);
            hourWheel.setOnScrollListener(scrollListener);
            hourWheel.setOnTouchListener(touchListener);
        }

        if (minute == -1) {
            minuteWheel.setVisibility(View.GONE);
            minuteLabel.setVisibility(View.GONE);
        } else {
            minuteWheel.setVisibility(View.VISIBLE);
            minuteLabel.setVisibility(View.VISIBLE);
            minuteLabel.setTag("分");
            minuteLabel.setText(minuteLabel.getTag().toString());
            minuteWheel.setTag(minuteLabel);

            String[] minuteItems = context.getResources().getStringArray(wheelItemIds[4]);
            minuteWheel.setAdapter(new WheelAdapter(context, minuteItems));
            minuteWheel.setSelection(1 + minute);
            minuteWheel.setOnScrollListener(scrollListener);
            minuteWheel.setOnTouchListener(touchListener);
        }

        // The toggle button and the today label are shown in turn; the toggle's end drawable
        // follows isNow.
        if (toggleVisible) {
            toggleButton.setVisibility(View.VISIBLE);
            toggleButton.setTextColor(context.getResources().getColor(2131034304));

            int toggleRes = isNow == 1 ? 2131165459 : 2131165460;
            toggleButton.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    null,
                    context.getResources().getDrawable(toggleRes),
                    null);

            todayLabel.setVisibility(View.GONE);
        } else {
            toggleButton.setVisibility(View.GONE);
            todayLabel.setVisibility(View.VISIBLE);
        }

        // A set dialogAttachListener shows the confirm button and hides the today label,
        // overriding the choice made just above.
        if (dialogAttachListener != null) {
            confirmButton.setVisibility(View.VISIBLE);
            todayLabel.setVisibility(View.GONE);
        } else {
            confirmButton.setVisibility(View.GONE);
        }

        // Left false after every rebuild.
        updating = false;
    }

    protected int[] getBackgroundIds() {
        return new int[]{2131166412,
                2131166412,
                2131166412,
                2131166412,
                2131166412,
                2131166412};
    }

    /**
     * Chooses the day array for the current month and clamps day so the selection stays inside it,
     * then puts a new adapter on the day wheel. Example in mode 1: month 1 in 2023, not a leap
     * year, loads the 28-day array and turns day 31 into 28.
     */
    private void refreshDays() {
        String[] days;
        if (mode == 1) {
            if (month == 1) {
                if (year % 4 == 0 && year % 100 != 0 || year % 400 == 0) {
                    days = context.getResources().getStringArray(monthDayIds[1]);
                    if (day > 29) {
                        day = 29;
                    }
                } else {
                    days = context.getResources().getStringArray(monthDayIds[0]);
                    if (day > 28) {
                        day = 28;
                    }
                }
            } else if (month == 3 || month == 5 || month == 8 || month == 10) {
                days = context.getResources().getStringArray(monthDayIds[2]);
                if (day > 30) {
                    day = 30;
                }
            } else {
                days = context.getResources().getStringArray(monthDayIds[3]);
            }
        } else if (year > 0 && month >= 0) {
            // Other modes ask LunarDate for the month's length, passing month + 1, so the wheel's
            // zero-based month 0 becomes month 1.
            int daysInMonth = LunarDate.getDaysInMonth(year, month + 1);
            // Any length other than 29 loads monthDayIds[1]; only a 29-day month loads
            // monthDayIds[0] and clamps day to 29.
            if (daysInMonth != 29) {
                days = daysInMonth != 30 ? context.getResources().getStringArray(monthDayIds[1])
                        : context.getResources().getStringArray(monthDayIds[1]);
            } else {
                days = context.getResources().getStringArray(monthDayIds[0]);
                if (day > 29) {
                    day = 29;
                }
            }
        } else {
            days = context.getResources().getStringArray(monthDayIds[1]);
        }

        // The selection uses day as a position in the new array.
        dayWheel.setAdapter(new WheelAdapter(context, days));
        dayWheel.setSelection(day);
    }

    /**
     * Recomputes maxDay from the clamped year and the current month; clampYear also writes the
     * clamped year back into the field.
     */
    public void updateMaxDay() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(1, clampYear());
        calendar.set(2, getMonth());
        maxDay = calendar.getActualMaximum(5);
    }

    private void saveState(int mode, int year, int month, int day, int hour, int minute) {
        savedMode = mode;
        savedYear = year;
        savedMonth = month;
        savedDay = day;
        savedHour = hour;
        savedMinute = minute;
    }

    /**
     * Saves the current values into the saved fields before inflating, then returns the root view
     * for the caller to place.
     */
    public View buildView() {
        saveState(mode, year, month, day, hour, minute);
        return onConfirm();
    }

    // The wheel that was scrolled is identified by its item count.
    protected void onWheelSelected(View wheel, int position) {
        // Turns a wheel position into a field value; a wheel with an item count not listed below
        // changes nothing.
        ListView listView = (ListView) wheel;
        int itemCount = listView.getCount();

        switch (itemCount) {
            case 11:
                lunarMonth = position - 1;
                break;
            // A 16-item list sets month to position - 2, so position 3 gives month 1, then
            // rebuilds the day wheel for the new month and refreshes the day label.
            case 16:
                month = position - 2;
                refreshDays();
                updateDayLabel(dayLabel);
                break;
            case 28:
                hour = position - 2;
                break;
            // Any count from 31 to 35 is a day wheel; position 10 gives day 9.
            case 31:
            case 32:
            case 33:
            case 34:
            case 35:
                day = position - 1;
                updateDayLabel(dayLabel);
                break;
            case 64:
                minute = position - 2;
                break;
            // A 152-item list sets year to position + 1899, so position 5 gives 1904, then the day
            // wheel and its label are refreshed as for a month change.
            case 152:
                year = position + 1900 - 1;
                refreshDays();
                updateDayLabel(dayLabel);
                break;
            default:
        }
    }

    private void updateDayLabel(TextView dayLabel) {
        // Acts only on the label whose tag bindWheels set for the day wheel, and only in mode 1.
        if ("日".equals(dayLabel.getTag())) {
            if (getMode() == 1) {
                Calendar selectedCal = Calendar.getInstance();
                // Builds the date from the clamped year and the current month and day, then
                // compares it field by field with today's date.
                selectedCal.set(clampYear(), getMonth(), getDay());
                Calendar todayCal = Calendar.getInstance();
                int selectedYear = selectedCal.get(Calendar.YEAR);
                int selectedMonth = selectedCal.get(Calendar.MONTH);
                int selectedDay = selectedCal.get(Calendar.DAY_OF_MONTH);
                int todayYear = todayCal.get(Calendar.YEAR);
                int todayMonth = todayCal.get(Calendar.MONTH);
                int todayDay = todayCal.get(Calendar.DAY_OF_MONTH);
                // The same date as today gets the fixed text; any other date gets the weekday name
                // that DateUtil returns for its Calendar.DAY_OF_WEEK.
                if (selectedYear == todayYear && selectedMonth == todayMonth && selectedDay == todayDay) {
                    dayLabel.setText("今天");
                } else {
                    dayLabel.setText(DateUtil.getWeekName(selectedCal.get(Calendar.DAY_OF_WEEK)));
                }
            }
        }
    }

    /**
     * Must be called before any other use of dialog, since applyWindowSize reads its window.
     */
    public void onAttached(Dialog dialog) {
        this.dialog = dialog;
        applyWindowSize();
    }
}
