/*
 * Shows a bottom-anchored dialog where a reminder offset is picked as a unit on one wheel and a
 * count on another, and turns the pair back into minutes. Both constructors split the starting
 * minutes into a unit index and a count, then setupWindow builds the layout, buttons and hint row
 * and calls setupWheels. The wheel and button listeners get this dialog and read it through
 * getType, getValueIndex, getAlarmMinutes and getAlarmLabel. When a Schedule is given, the hint
 * shows a reminder label with the alarm time it yields; without one that row is hidden.
 */
package com.sollerix.coco.view.dialog.picker;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sollerix.android.calendar365.calendar.Schedule;
import com.sollerix.coco.manager.AlarmReminderHelper;
import com.sollerix.coco.manager.AlarmScheduler;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class CustomAlarmDialog extends Dialog {

    private WheelView unitWheel;
    WheelView valueWheel;

    /**
     * Set through setOnAlarmChangeListener; null until then.
     */
    CustomAlarmListener listener;
    /**
     * Null when built with the first constructor; getAlarmLabel and formatTime need it set.
     */
    Schedule schedule;
    TextView hintText;
    /**
     * When true the unit wheel holds only the day entry, so getAlarmMinutes reads the count as
     * days whatever the unit index is.
     */
    private boolean allDay;

    /**
     * reminderMinutes is split into a unit index and a count, and the division truncates. 2880
     * gives days 2, and 150 gives hours 2 with the extra 30 minutes dropped. 60 gives hours 1,
     * because values from 60 up switch to hours.
     */
    public CustomAlarmDialog(Context context, int reminderMinutes, boolean allDay) {
        super(context);
        this.allDay = allDay;
        int type = 0;
        int value = reminderMinutes;
        if (reminderMinutes >= 24 * 60) {
            type = 2;
            value = value / 60 / 24;
        }
        else if (reminderMinutes >= 60) {
            type = 1;
            value = value / 60;
        }
        setupWindow(context, allDay, type, value);
    }

    public CustomAlarmDialog(Context context, int reminderMinutes, Schedule schedule) {
        super(context);
        // Must be set before setupWindow, which hides the hint row and skips the label while
        // schedule is still null.
        this.schedule = schedule;
        this.allDay = this.schedule.isAllDayEvent();
        int type = 0;
        int value = reminderMinutes;
        if (reminderMinutes >= 24 * 60) {
            type = 2;
            value = value / 60 / 24;
        }
        else if (reminderMinutes >= 60) {
            type = 1;
            value = value / 60;
        }
        setupWindow(context, allDay, type, value);
    }

    private void setupWindow(Context context, boolean allDay, int type, int value) {

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(true);

        setContentView(2131427482);

        Window win = getWindow();
        win.setBackgroundDrawableResource(android.R.color.transparent);


        WindowManager.LayoutParams params = win.getAttributes();

        params.width = LayoutParams.MATCH_PARENT;
        params.height = LayoutParams.WRAP_CONTENT;

        params.gravity = Gravity.BOTTOM;


        setCanceledOnTouchOutside(false);

        View cancelButton = findViewById(2131232373);
        cancelButton.setOnClickListener(new CustomAlarmCancelListener(this, context));

        View confirmButton = findViewById(2131232472);
        confirmButton.setOnClickListener(new CustomAlarmConfirmListener(this));

        RelativeLayout alarmRow = (RelativeLayout) findViewById(2131232278);
        hintText = (TextView) findViewById(2131232494);
        // Without a schedule there is no alarm time to show, so the whole row is hidden.
        if (schedule == null) {
            alarmRow.setVisibility(View.GONE);
        }

        setupWheels(allDay, type, value);
    }

    public void setupWheels(boolean allDay, int type, int value) {

        View mask = findViewById(2131232464);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        // 46 density-independent pixels turned into pixels, e.g. 92 at density 2; the mask fills
        // the dialog minus these side margins.
        int sideMargin = (int) (46 * getContext().getResources().getDisplayMetrics().density);
        layoutParams.setMargins(sideMargin, 2, sideMargin, 2);
        mask.setLayoutParams(layoutParams);

        Calendar calendar = Calendar.getInstance();

        unitWheel = (WheelView) findViewById(2131231555);
        unitWheel.setVisibility(View.VISIBLE);
        unitWheel.setAdapter(new ArrayWheelAdapter<String>(buildUnitNames(allDay)));
        unitWheel.setCyclic(false);
        unitWheel.setCurrentItem(type);
        CustomAlarmUnitListener unitListener = new CustomAlarmUnitListener(this);
        unitWheel.addOnChangedListener(unitListener);

        valueWheel = (WheelView) findViewById(2131232308);
        valueWheel.setVisibility(View.VISIBLE);
        valueWheel.setCyclic(false);
        // Each range starts at 0, so a wheel index equals its count: 0–59 minutes, 0–23 hours,
        // 0–365 days; all-day dialogs always get the day range.
        if (allDay) {
            valueWheel.setAdapter(new NumericWheelAdapter(true, 0, 365));
        } else {
        switch (type) {
            case 0:
                valueWheel.setAdapter(new NumericWheelAdapter(true, 0, 59));
                break;
            case 1:
                valueWheel.setAdapter(new NumericWheelAdapter(true, 0, 23));
                break;
            case 2:
                valueWheel.setAdapter(new NumericWheelAdapter(true, 0, 365));
                break;
        }
        }
        valueWheel.setCurrentItem(value);
        CustomAlarmTextListener textListener = new CustomAlarmTextListener(this);
        valueWheel.addOnChangedListener(textListener);

        // formatTime passes schedule on to AlarmScheduler, so the label is only built when one is
        // set.
        if (schedule != null) {
            hintText.setText(getAlarmLabel());
        }
    }

    public int getType() {
        return unitWheel.getCurrentItem();
    }

    public int getValueIndex() {
        return valueWheel.getCurrentItem();
    }

    /**
     * The order matches the index getAlarmMinutes switches on: 0 minutes, 1 hours, 2 days; for
     * all-day only days remain, at index 0.
     */
    private String[] buildUnitNames(boolean allDay) {
        List<String> selectedNames = new ArrayList<String>();
        if (!allDay) {
            selectedNames.add("分钟");
            selectedNames.add("小时");
        }
        selectedNames.add("天");
        String[] results = new String[selectedNames.size()];
        selectedNames.toArray(results);
        return results;
    }

    /**
     * Joins the helper's text for the current minutes with the alarm time AlarmScheduler computes
     * from the schedule, formatted as yyyy-MM-dd HH:mm in parentheses.
     */
    final String getAlarmLabel() {
        int minutes = getAlarmMinutes();
        AlarmReminderHelper alarmReminderHelper = new AlarmReminderHelper();
        String reminderLabel = alarmReminderHelper.getReminderLabel(minutes);
        return reminderLabel + "(" + formatTime(minutes) + ")";
    }

    private String formatTime(int minutes) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(AlarmScheduler.getAlarmDate(getContext(), schedule, minutes));
    }

    /**
     * Worked: unit index 1 with count 3 gives 180; all-day with count 2 gives 2880. Any other unit
     * index falls back to plain minutes.
     */
    final int getAlarmMinutes() {
        int val = getValueIndex();
        if (allDay) {
            return val * 60 * 24;
        }
        switch (getType()) {
            case 0:
                return val ;
            case 1:
                return val * 60;
            case 2:
                return val * 60 * 24;
            default:
                return val;
        }
    }

    /**
     * Returns this so the call can be chained after the constructor.
     */
    public CustomAlarmDialog setOnAlarmChangeListener(CustomAlarmListener listener) {
        this.listener = listener;
        return this;
    }

    public static interface CustomAlarmListener {
        public void onAlarmChanged(int minutes);
    }
}
