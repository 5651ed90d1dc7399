/*
 * Activity for choosing the default reminder for either all-day or timed events, with the variant
 * picked by the is_allday extra. onCreate reads the stored reminder and default time from
 * AlarmPrefs, then runs initButtons, loadChoices and initViews in that order. The title depends on
 * allDay, the grid adapter reads the labels and items that loadChoices fills, and
 * updateDefaultText needs the formatter and the default text view. Grid cells are highlighted by
 * comparing each item's value with reminderValue, so changing that field and refreshing the grid
 * moves the highlight. SaveAlarmTask reschedules alarms and then finishes with RESULT_OK.
 */
package com.sollerix.coco;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sollerix.coco.groupcalendar.GroupGridView;
import com.sollerix.coco.manager.AlarmReminderHelper;
import com.sollerix.coco.manager.AlarmScheduler;
import com.sollerix.coco.manager.DateUtil;
import com.sollerix.coco.preferences.AlarmPrefs;
import com.sollerix.coco.receiver.NoteAlarmReceiver;
import com.sollerix.coco.utils.ProgressDialogTask;
import com.sollerix.coco.utils.ScreenMetrics;
import com.sollerix.coco.view.dialog.picker.TimePicker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SetupDefaultAlarmActivity extends BaseActivity {
    /**
     * Records whether OK has been enabled; it starts false so that enableOkButton applies the
     * enabled look only once.
     */
    boolean okEnabled;
    /**
     * True for the all-day variant, which is also used when the intent lacks the extra; it chooses
     * the title, the preset lists and the label layout.
     */
    boolean allDay;
    private String[] labels;
    /**
     * Preset reminder values, matched to labels and typeValues by index; -1 is shown as the
     * no-reminder text and -2 marks the custom choice.
     */
    List<Integer> valueList;
    /**
     * Item types matched to valueList by index: -1 for the no-reminder cell, -2 for the custom
     * cell and -3 for every preset between them.
     */
    private int[] typeValues;
    private GroupGridView gridView;
    private AlarmReminderHelper formatter;
    private List<AlarmItem> items;
    private TextView cancelButton;
    private TextView okButton;
    AlarmPrefs settings;
    TextView timeText;
    /**
     * Currently chosen reminder value; after loadChoices it is either one of valueList or -2 when
     * the stored value was custom.
     */
    int reminderValue;
    private TextView defaultText;
    /**
     * Holds a stored reminder value that is not a preset, so that updateDefaultText can still show
     * it while reminderValue is -2.
     */
    int customValue;
    /**
     * Default alarm time in seconds of the day, split into hours by /3600 and minutes by
     * (%3600)/60; showTimePicker starts from it.
     */
    int defaultTime;
    /**
     * Copy of the default time as read in onCreate, kept separate from defaultTime.
     */
    int savedTime;

    public SetupDefaultAlarmActivity() {
        okEnabled = false;
        allDay = true;
        items = new ArrayList<>();
    }

    /**
     * One grid cell: its styled label, its type and value taken from typeValues and valueList, and
     * whether it matched reminderValue when it was built.
     */
    class AlarmItem {
        SpannableString label;
        boolean selected;
        int type;
        Integer value;
    }

    /**
     * Sets the title for the variant and wires cancel and OK; OK starts disabled and grey until
     * enableOkButton is called.
     */
    private void initButtons() {
        TextView title = (TextView) findViewById(R.id.title);
        if (allDay) {
            title.setText("全天默认提醒设置");
        } else {
            title.setText("非全天默认提醒设置");
        }
        cancelButton = (TextView) findViewById(R.id.alarm_settings_cancel);
        cancelButton.setOnClickListener(new SetupDefaultAlarmClickListener(this));
        okButton = (TextView) findViewById(R.id.alarm_settings_ok);
        okButton.setEnabled(false);
        okButton.setTextColor(getResources().getColor(R.color.pwd_nor));
        okButton.setOnClickListener(new DefaultAlarmSaveListener(this));
    }

    /**
     * The tip and the time row are made visible only in the all-day variant; otherwise they keep
     * the visibility the layout gives them.
     */
    private void initViews(){
        TextView deafultAlarmTip = (TextView) findViewById(R.id.default_alarm_tip);
        LinearLayout set_default_time = (LinearLayout) findViewById(R.id.set_default_time);
        if(allDay){
            deafultAlarmTip.setVisibility(View.VISIBLE);
            set_default_time.setVisibility(View.VISIBLE);
        }
        RelativeLayout allDaySetting = (RelativeLayout) findViewById(R.id.allDaySetting);
        timeText = (TextView) findViewById(R.id.timeText);
        AlarmPrefs settings = new AlarmPrefs(this);
        int defaultTime = settings.getDefaultTime();
        // For example, 30600 seconds splits into 8 hours and 30 minutes, and each part goes
        // through DateUtil.padTwoDigits before being joined with a colon.
        timeText.setText(DateUtil.padTwoDigits(defaultTime / 3600) + ":" + DateUtil.padTwoDigits((defaultTime % 3600) / 60));
        allDaySetting.findViewById(R.id.allDaySetting).setOnClickListener(new SetupAlarmAllDayClickListener(this));
        
        // The adapter reads labels and items, so loadChoices must have run before this point.
        gridView = (GroupGridView) findViewById(R.id.gridView);
        gridView.setAdapter(new AlarmAdapter(this));
        gridView.setOnItemClickListener(new AlarmItemClickListener(this));
        defaultText = (TextView) findViewById(R.id.defaultText);
        updateDefaultText();
    }

    /**
     * Builds the preset lists for the variant and one AlarmItem per label. labels must not be
     * longer than valueList or typeValues, because the loop indexes both by label position.
     */
    final void loadChoices() {
        if(allDay) {
            labels = getResources().getStringArray(R.array.allday_reminder_labels);
            // The second label is replaced with fixed text instead of the resource entry.
            labels[1] = "当天";
            valueList = Arrays.asList(-1, 0, 1440, 4320, -2);
            typeValues = new int[]{-1, -3, -3, -3, -2};
        }else{
            labels = getResources().getStringArray(R.array.advance_array);
            valueList = Arrays.asList(-1, 0, 5, 10, 30, 60, 1440, 4320, -2);
            typeValues = new int[]{-1, -3, -3, -3, -3, -3, -3, -3, -2};
        }
        // a stored value that is not one of the presets is kept as the custom choice (-2)
        if(!(valueList.contains(reminderValue))){
            // Example: a stored 15 in the timed list is not a preset, so customValue becomes 15
            // and reminderValue becomes -2, which selects the last cell.
            customValue = reminderValue;
            reminderValue = -2;
        }
        // Clearing first lets the method run again without duplicating cells.
        items.clear();
        for (int i = 0; i < labels.length; i++) {
            AlarmItem item = new AlarmItem();
            item.label = buildLabel(i);
            item.type = typeValues[i];
            item.value = valueList.get(i);
            // The Integer is unboxed for this comparison, so it is a numeric match.
            if(item.value == reminderValue){
                item.selected = true;
            }else{
                item.selected = false;
            }
            items.add(item);
        }
    }

    /**
     * Styles label i by its position. Some labels stay on one line at 15dp; others are split onto
     * two lines, with the first one or two characters at 32dp and the rest at 10dp. Positions past
     * 7 get no span. The split points assume each resource label has at least that many
     * characters, or substring throws.
     */
    private SpannableString buildLabel(int i) {
        SpannableString label;
        SpannableString spanString;
        switch (i) {
            case 0:
                label = new SpannableString(labels[i]);
                label.setSpan(new AbsoluteSizeSpan(15, true), 0, label.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                break;
            case 1:
                label = new SpannableString(labels[i]);
                label.setSpan(new AbsoluteSizeSpan(15, true), 0, label.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                break;
            case 2:
                if (allDay) {
                    spanString = new SpannableString(labels[i].substring(0, 1) + "\n" + labels[i].substring(1));
                    spanString.setSpan(new AbsoluteSizeSpan(32, true), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    spanString.setSpan(new AbsoluteSizeSpan(10, true), 1, spanString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    label = spanString;
                } else {
                    spanString = new SpannableString(labels[i].substring(0, 1) + "\n" + labels[i].substring(1));
                    spanString.setSpan(new AbsoluteSizeSpan(32, true), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    spanString.setSpan(new AbsoluteSizeSpan(10, true), 1, spanString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    label = spanString;
                }
                break;
            case 3:
                if (allDay) {
                    spanString = new SpannableString(labels[i].substring(0, 1) + "\n" + labels[i].substring(1));
                    spanString.setSpan(new AbsoluteSizeSpan(32, true), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    spanString.setSpan(new AbsoluteSizeSpan(10, true), 1, spanString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    label = spanString;
                } else {
                    // In the timed list, positions 3 and 4 split after two characters instead of
                    // one.
                    spanString = new SpannableString(labels[i].substring(0, 2) + "\n" + labels[i].substring(2));
                    spanString.setSpan(new AbsoluteSizeSpan(32, true), 0, 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    spanString.setSpan(new AbsoluteSizeSpan(10, true), 2, spanString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    label = spanString;
                }
                break;
            case 4:
                if (allDay) {
                    label = new SpannableString(labels[i]);
                    label.setSpan(new AbsoluteSizeSpan(15, true), 0, label.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                } else {
                    spanString = new SpannableString(labels[i].substring(0, 2) + "\n" + labels[i].substring(2));
                    spanString.setSpan(new AbsoluteSizeSpan(32, true), 0, 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    spanString.setSpan(new AbsoluteSizeSpan(10, true), 2, spanString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    label = spanString;
                }
                break;
            case 5:
                spanString = new SpannableString(labels[i].substring(0, 1) + "\n" + labels[i].substring(1));
                spanString.setSpan(new AbsoluteSizeSpan(32, true), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                spanString.setSpan(new AbsoluteSizeSpan(10, true), 1, spanString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                label = spanString;
                break;
            case 6:
                spanString = new SpannableString(labels[i].substring(0, 1) + "\n" + labels[i].substring(1));
                spanString.setSpan(new AbsoluteSizeSpan(32, true), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                spanString.setSpan(new AbsoluteSizeSpan(10, true), 1, spanString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                label = spanString;
                break;
            case 7:
                spanString = new SpannableString(labels[i].substring(0, 1) + "\n" + labels[i].substring(1));
                spanString.setSpan(new AbsoluteSizeSpan(32, true), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                spanString.setSpan(new AbsoluteSizeSpan(10, true), 1, spanString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                label = spanString;
                break;
            default:
                label = new SpannableString(labels[i]);
                break;
        }
        return label;
    }

    /**
     * Shows the custom value's text when reminderValue is -2, a fixed no-reminder text for -1, and
     * otherwise the formatter's text for the preset value.
     */
    final void updateDefaultText() {
        String existingDefault;
        if (reminderValue == -2){
            existingDefault = formatter.getReminderLabel(customValue);
        } else if (reminderValue == -1) {
            existingDefault = "不提醒";
        } else {
            existingDefault = formatter.getReminderLabel(reminderValue);
        }
        defaultText.setText("默认： "+existingDefault);
    }

    /**
     * Splits defaultTime for the picker; for example, 64800 gives hour 18 and minute 0. The picked
     * time is handled by DefaultAlarmTimeListener.
     */
    final void showTimePicker() {
        int hour = defaultTime / 3600;
        int minute = (defaultTime % 3600) / 60;
        TimePicker timePicker = new TimePicker(this, hour, minute);
        timePicker.setListener(new DefaultAlarmTimeListener(this)).show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_default_alarm);

        // The formatter and prefs are created first because loadChoices and updateDefaultText
        // reach them through these fields.
        formatter = new AlarmReminderHelper();
        settings = new AlarmPrefs(this);
        defaultTime = settings.getDefaultTime();
        savedTime = defaultTime;

        Intent intent = getIntent();
        if(intent != null) {
            // If the extra is missing, the all-day variant is used.
            allDay = intent.getBooleanExtra("is_allday", true);
        }

        if(allDay) {
            reminderValue = settings.getAlarmAllDay();
        }else{
            reminderValue = settings.getDefaultAdvanceAlarmTime();
        }

        // Order matters: loadChoices fills labels and items before initViews attaches the adapter
        // and calls updateDefaultText.
        initButtons();
        loadChoices();
        initViews();
    }

    /**
     * Enables OK and switches it to the active colour; the flag makes repeated calls do nothing.
     */
    final void enableOkButton() {
        if (!okEnabled) {
            okEnabled = true;
            okButton.setEnabled(true);
            okButton.setTextColor(getResources().getColorStateList(R.color.tv_bg));
        }
    }

    public class AlarmAdapter extends BaseAdapter {

        private final Float density;
        private LayoutInflater inflater;

        public AlarmAdapter(Context context) {
            inflater = LayoutInflater.from(context);
            density = context.getResources().getDisplayMetrics().density;
        }

        @Override
        public int getCount() {
            // The count comes from labels while items are read by position; loadChoices fills both
            // together.
            return labels.length;
        }

        @Override
        public AlarmItem getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            AlarmItemHolder holder;
            View v;
            // A new row gets a holder and a square size; a recycled row reuses the holder stored
            // in its tag.
            if (convertView == null) {
                holder = new AlarmItemHolder();
                v = inflater.inflate(R.layout.alarm_list_item, null);
                holder.labelView = (TextView) v.findViewById(R.id.alarmText);
                holder.iconView = (ImageView) v.findViewById(R.id.alarmIcon);
                ScreenMetrics.getInstance(SetupDefaultAlarmActivity.this);
                float screenWidth = ScreenMetrics.getScreenWidth();
                ScreenMetrics.getInstance(SetupDefaultAlarmActivity.this);
                // four square cells per row, leaving 46dp for the spacing
                int gridItemSize = (int)(screenWidth - ScreenMetrics.getScreenDensity() * 46.0F) / 4;
                AbsListView.LayoutParams params = new AbsListView.LayoutParams(gridItemSize, gridItemSize);
                v.setLayoutParams(params);
                v.setTag(holder);
            } else {
                v = convertView;
                holder = (AlarmItemHolder) v.getTag();
            }
            AlarmItem item = getItem(position);
            holder.labelView.setText(item.label);
            // The highlight follows reminderValue rather than item.selected, so changing
            // reminderValue and refreshing the grid moves the check mark and the blue background.
            if (item.value == reminderValue) {
                holder.iconView.setImageResource(R.drawable.done);
                v.setBackgroundColor(Color.parseColor("#3db8ff"));
                holder.labelView.setTextColor(Color.WHITE);
            } else {
                holder.iconView.setImageDrawable(null);
                v.setBackgroundColor(Color.WHITE);
                holder.labelView.setTextColor(0xFF1B1D1F);
            }
            return v;
        }

        class AlarmItemHolder {
            ImageView iconView;
            TextView labelView;

            AlarmItemHolder() {
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is routed through the cancel button, so it takes the same path as tapping cancel.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            cancelButton.performClick();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Shows a saving prompt while doInBackground reschedules alarms; when the dialog is dismissed,
     * the activity returns RESULT_OK and closes.
     */
    class SaveAlarmTask extends ProgressDialogTask<Void, Void, Void> {
        public SaveAlarmTask(Context context) {
            super(context);
            setMessage(R.string.saving_prompt);
        }

        @Override
        protected Void doInBackground(Void... params) {
            // All alarms are rescheduled, then the note alarm is cancelled and scheduled again as
            // a daily alarm.
            new AlarmScheduler().rescheduleAll(SetupDefaultAlarmActivity.this);
            new NoteAlarmReceiver();
            NoteAlarmReceiver.cancelNoteAlarm(SetupDefaultAlarmActivity.this);
            NoteAlarmReceiver.scheduleDailyNoteAlarm(SetupDefaultAlarmActivity.this);
            return null;
        }

        @Override
        protected void dismissDialog(Void voids) {
            super.dismissDialog(voids);
            setResult(RESULT_OK);
            finish();
        }
    }
}
