/*
 * Shows pending import entries one at a time and lets the user import each one as either a timed
 * schedule or a to-do item. onCreate parses the stored JSON into ImportItem objects, then showItem
 * picks a layout by item type. Type 0 builds a fresh Schedule and its time pickers through
 * initSchedule, bindTimeView and refreshView; every other type fills the to-do editor through
 * showEditView and bindEditView. The schedule's start time, its duration and the shared alarmFlags
 * array drive the start, end and reminder texts, so they must be updated before refreshView
 * rebinds the views. Imported items are drawn in a dimmed colour with editing disabled, and
 * leaving the screen asks for confirmation.
 */
package com.sollerix.coco;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sollerix.android.calendar365.calendar.Schedule;
import com.sollerix.android.calendar365.calendar.ScheduleDao;
import com.sollerix.android.calendar365.calendar.ScheduleUtils;
import com.sollerix.coco.account.AccountManager;
import com.sollerix.coco.data.ImportStore;
import com.sollerix.coco.preferences.AlarmPrefs;
import com.sollerix.coco.manager.DateUtil;
import com.sollerix.coco.utils.AlertDialogBuilder;
import com.sollerix.coco.utils.ScreenUtils;
import com.sollerix.coco.view.dialog.picker.DateTimePicker;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TheImportActivity extends Activity {
    View itemView;
    ImportItem currentItem;

    ScheduleDao calendarHelper;
    Schedule schedule;
    ScheduleUtils scheduleHelper;

    /**
     * Reminder choices by index, as mapped in getAlarmMinutes: 0 on time, 1 five minutes, 2 ten, 3
     * thirty, 4 one hour, 5 one day, 6 three days. Slot 7 is read by getAlarmText but is never
     * mapped to minutes.
     */
    boolean[] alarmFlags = new boolean[8];

    Button importButton;

    EditText titleEdit;
    EditText contentEdit;

    Button deadlineButton;
    Button flagButton;

    LayoutInflater inflater;
    DateTimePicker startPicker;
    DateTimePicker endPicker;

    /**
     * Set only in initSchedule. The start and end time texts compare it with 320 to add a smaller
     * font size.
     */
    int screenWidth;
    RelativeLayout startLayout;
    TextView startText;
    RelativeLayout endLayout;
    TextView endText;
    TextView reminderText;

    TextView leftTab;
    TextView rightTab;
    TextView countText;
    ImportStore importStore;
    /**
     * Number of items imported so far; confirmExit uses it to word the exit prompt.
     */
    int importedCount = 0;
    List<ImportItem> items = new ArrayList<ImportItem>();
    int currentIndex = 0;
    int pendingCount = 0;
    /**
     * Flag state for the to-do editor: 0 is off and 1 is on, flipped by toggleFlag.
     */
    int flagState = 0;
    long timestamp;
    /**
     * Deadline shown in the to-do editor; bindEditView fills it from the item's start time.
     */
    Date deadline = null;
    LinearLayout container;
    /**
     * Shared by both time-text methods, which call applyPattern before each format. Its pattern at
     * any moment is whatever the last caller set.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("M月d日 HH:mm", Locale.getDefault());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.the_import_activity);

        // Restores the reminder flags stored under the "alarms" key when the activity is
        // recreated.
        if (savedInstanceState != null) {
            alarmFlags = savedInstanceState.getBooleanArray("alarms");
        }
        inflater = LayoutInflater.from(this);

        initViews();

        importStore = new ImportStore(TheImportActivity.this);
        String json = importStore.getImportJson();

        // Each array element may carry title, startTime, isAllday and type; a missing key leaves
        // that ImportItem field at its default. A JSONException ends the loop, and the items
        // parsed before the bad element stay in the list.
        try {
            JSONArray array = new JSONArray(json);
            if(array != null) {
                int len = array.length();
                for(int i=0; i<len; i++) {
                    ImportItem item = new ImportItem(TheImportActivity.this);
                    JSONObject jsonObject = array.getJSONObject(i);
                    if(jsonObject.has("title")) item.setTitle(jsonObject.getString("title"));
                    if(jsonObject.has("startTime")) item.setStartTime(jsonObject.getString("startTime"));
                    if(jsonObject.has("isAllday")) item.setAllDay(jsonObject.getBoolean("isAllday"));
                    if(jsonObject.has("type")) item.setType(jsonObject.getInt("type"));
                    items.add(item);
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        ImportItem item1 = new ImportItem(TheImportActivity.this);
        item1.setTitle("我是日程来的  一一一一一一一一一一");
        Date date = new Date();
        item1.setStartTime(String.valueOf(date.getTime()));
        item1.setType(0);
        item1.setAllDay(true);
        items.add(item1);

        ImportItem item2 = new ImportItem(TheImportActivity.this);
        item2.setTitle("我是代办来的  二二二二二二二二二二");
        item2.setStartTime(String.valueOf(date.getTime()));
        item2.setType(1);
        item2.setAllDay(true);
        items.add(item2);
        ImportItem item3 = new ImportItem(TheImportActivity.this);
        item3.setTitle("我是代办来的  三三三三三三三三三三");
        item3.setStartTime(String.valueOf(date.getTime()));
        item3.setType(0);
        item3.setAllDay(true);
        items.add(item3);
        ImportItem item4 = new ImportItem(TheImportActivity.this);
        item4.setTitle("我是代办来的  四四四四四四四四四四");
        item4.setStartTime(String.valueOf(date.getTime()));
        item4.setType(1);
        item4.setAllDay(true);
        items.add(item4);

        // currentIndex is still 0 here, so the first item is shown.
        showItem(currentIndex);
    }

    /**
     * Writes the position text from currentIndex; for example, index 0 of 5 items gives 第1/5条. It
     * then loads the item at index: type 0 takes the schedule path and any other type takes the
     * to-do path. The import button is rebound last so its label matches the new item's imported
     * state.
     */
    final void showItem(int index) {
        countText.setText("第" + (currentIndex+1) + "/" + items.size()+"条");

        if(items.size() >0) {
            currentItem = items.get(index);
            if(currentItem.getType() == 0) {
                initSchedule();
                bindTimeView();
                refreshView();
            }
            else {
                showEditView();
                bindEditView();
            }
        }
        bindImportButton();

    }

    /**
     * Replaces whatever item layout container holds with a fresh to-do layout. bindEditView must
     * run after this because it looks up its views inside itemView.
     */
    private void showEditView() {
        container.removeAllViews();

        itemView = inflater.inflate(R.layout.todo_import_item, null);
        container.addView(itemView);
    }

    /**
     * Wires the deadline and flag buttons, then dims the text and disables the title for imported
     * items. startTime is read as epoch milliseconds through Long.valueOf, so a non-numeric string
     * throws NumberFormatException. A zero time shows the add-deadline string; any other value
     * shows year/month/day, with 1 added to the month because Calendar months count from 0.
     */
    final void bindEditView() {
        titleEdit = (EditText)itemView.findViewById(R.id.title);
        deadlineButton = (Button)itemView.findViewById(R.id.deadline);
        flagButton = (Button)itemView.findViewById(R.id.flag);
        deadlineButton.setOnClickListener(new DeadlineClickListener(TheImportActivity.this));
        flagButton.setOnClickListener(new FlagClickListener(TheImportActivity.this));

        if(currentItem.isImported()) {
            //不可修改样式
            deadlineButton.setTextColor(Color.parseColor("#a4aaaf"));
            flagButton.setTextColor(Color.parseColor("#a4aaaf"));
            titleEdit.setTextColor(Color.parseColor("#a4aaaf"));
            titleEdit.setEnabled(false);
        }
        else {
            deadlineButton.setTextColor(Color.parseColor("#686f75"));
            flagButton.setTextColor(Color.parseColor("#686f75"));
            titleEdit.setTextColor(Color.parseColor("#414242"));
            titleEdit.setEnabled(true);
        }

        titleEdit.setText(currentItem.getTitle());
        // Puts the cursor after the last character of the title.
        titleEdit.setSelection(currentItem.getTitle().length());

        Date date = new Date();
        date.setTime(Long.valueOf(currentItem.getStartTime()));
        deadline = date;

        if(deadline.getTime() == 0 || deadline ==null) {
            deadlineButton.setText(R.string.todo_add_deadline);
        }
        else {
            Calendar c = Calendar.getInstance();
            c.setTime(deadline);
            deadlineButton.setText(c.get(Calendar.YEAR)+"/"+(c.get(Calendar.MONTH)+1)+"/"+c.get(Calendar.DAY_OF_MONTH)+" 截止");
        }
    }

    /**
     * Swaps flagState between 0 and 1 and redraws the flag button to match.
     */
    final void toggleFlag() {
        if(flagState ==0) {
            flagState = 1;
            setFlagActive();
        }
        else {
            flagState = 0;
            setFlagInactive();
        }
    }

    /**
     * setCompoundDrawables draws with the drawable's current bounds, so the bounds are set to its
     * minimum size first. Without that, the icon would keep empty bounds and not appear.
     */
    private void setFlagInactive() {
        Drawable flagNormal = getResources().getDrawable(R.drawable.ic_flag_normal);
        flagNormal.setBounds(0, 0, flagNormal.getMinimumWidth(), flagNormal.getMinimumHeight());
        flagButton.setCompoundDrawables(flagNormal, null, null, null);
        flagButton.setTextColor(Color.parseColor("#e1e1e1"));
    }

    private void setFlagActive() {
        Drawable flagNormal = getResources().getDrawable(R.drawable.ic_flag_active);
        flagNormal.setBounds(0, 0, flagNormal.getMinimumWidth(), flagNormal.getMinimumHeight());
        flagButton.setCompoundDrawables(flagNormal, null, null, null);
        flagButton.setTextColor(Color.parseColor("#a4aaaf"));
    }

    //填充日程item布局
    private void initSchedule()
    {
        // Replaces the container's content with the schedule layout and creates a new Schedule for
        // the current item. The schedule gets the current account's user id, the DAO's calendar
        // id, type "S", a one-hour duration and a random UUID.
        calendarHelper = new ScheduleDao(TheImportActivity.this);
        scheduleHelper = new ScheduleUtils();

        container.removeAllViews();

        itemView = inflater.inflate(R.layout.todo_import_time, null);
        container.addView(itemView);

        schedule = new Schedule();
        long id = calendarHelper.getCalendarId();

        Date datefrom = new Date();
        datefrom.setTime(Long.valueOf(currentItem.getStartTime()));
        Calendar todayFrom = Calendar.getInstance();
        todayFrom.set(Calendar.MILLISECOND, 0);
        todayFrom.setTime(datefrom);
        // The start keeps the item's date but takes the current hour, then moves one hour later.
        // For example, at 14:xx the start becomes 14:00:00 on the item's day, and then 15:00.
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        todayFrom.set(todayFrom.get(Calendar.YEAR), todayFrom.get(Calendar.MONTH), todayFrom.get(Calendar.DAY_OF_MONTH), hour, 0, 0);
        todayFrom.add(Calendar.HOUR_OF_DAY, 1);
        schedule.setOwnerId(new AccountManager(this).getAccount().getUserId());
        schedule.setCalendarId(id);
        schedule.setStartTime(todayFrom.getTime());
        schedule.setCalendarType("S");
        schedule.setAllDayEvent(currentItem.isAllDay());
        // Duration is in seconds, so 3600 is one hour.
        schedule.setDuration(3600);
        String eventID = UUID.randomUUID().toString();
        schedule.setUuid(eventID);
        // 把“开始前10分钟”提醒勾上
        alarmFlags[2] = true;
        // screenWidth is read here and later used by the time texts.
        screenWidth = ScreenUtils.getScreenWidth(TheImportActivity.this);
    }

    //绑定日程item布局
    private void bindTimeView()
    {
        // Creates the start picker at the schedule start and the end picker at start plus
        // duration, in seconds. For example, a 15:00 start with 3600 gives a 16:00 end. Calendar
        // type "S" is passed as true to both pickers.
        Calendar today = Calendar.getInstance();
        today.setTime(schedule.getStartTime());

        startPicker = new DateTimePicker(TheImportActivity.this, (schedule.getCalendarType().equals("S")?true:false),
                schedule.isAllDayEvent(), today, true);
        today.add(Calendar.SECOND, schedule.getDuration());
        endPicker = new DateTimePicker(TheImportActivity.this, (schedule.getCalendarType().equals("S")?true:false),
                schedule.isAllDayEvent(), today, false);

        startLayout = (RelativeLayout) itemView.findViewById(R.id.startTimeLayout);
        startText = (TextView) itemView.findViewById(R.id.startTime);
        startLayout.setOnClickListener(new StartTimeClickListener(TheImportActivity.this));

        endLayout = (RelativeLayout) itemView.findViewById(R.id.endTimeLayout);
        endText = (TextView) itemView.findViewById(R.id.endTime);
        endLayout.setOnClickListener(new EndTimeClickListener(TheImportActivity.this));


        reminderText = (TextView) itemView.findViewById(R.id.reminder);
        ViewGroup.LayoutParams params = reminderText.getLayoutParams();
        // The reminder cell is a fifth of the screen width minus 60dp. For example, 1080px at
        // density 3 gives (1080 - 180) / 5 = 180px.
        int allW = (int)(ScreenUtils.getScreenWidth(TheImportActivity.this) - 60 * getResources().getDisplayMetrics().density);
        params.width = allW / 5;
        reminderText.setLayoutParams(params);
        // Imported items get dimmed text. Otherwise all-day and timed schedules use different text
        // colours on a white background.
        if(currentItem.isImported()) {
            reminderText.setTextColor(Color.parseColor("#a4aaaf"));
        }
        else {
            if (schedule.isAllDayEvent()) {
                reminderText.setBackgroundColor(Color.parseColor("#ffffff"));
                reminderText.setTextColor(Color.parseColor("#46d620"));
            } else {
                reminderText.setBackgroundColor(Color.parseColor("#ffffff"));
                reminderText.setTextColor(Color.parseColor("#a4aaaf"));
            }
        }
        reminderText.setOnClickListener(new ReminderClickListener(TheImportActivity.this));

        contentEdit = (EditText)itemView.findViewById(R.id.content);
        if(currentItem.isImported()) {
            contentEdit.setTextColor(Color.parseColor("#a4aaaf"));
            contentEdit.setEnabled(false);
        }
        else {
            contentEdit.setTextColor(Color.parseColor("#414242"));
            contentEdit.setEnabled(true);
        }

        // The content field is filled with the item's title.
        contentEdit.setText(currentItem.getTitle());
        // Runs after the schedule's all-day state is set, because buildAlarmText rewrites the
        // flags for all-day schedules.
        buildAlarmText();
    }

    /**
     * Words the prompt by progress. For example, 2 imported out of 5 reports 2 done and 3 left. If
     * importedCount is above items.size(), neither branch matches and the message stays empty.
     */
    final void confirmExit () {
        String msg = "";

        if(importedCount ==0) {
            msg = "确定不在导入信息？";
        }
        else if(importedCount > 0 && importedCount <=items.size()) {
            msg = "你已经导入"+importedCount+"条信息\n确定不再导入其余"+(items.size()-importedCount)+"条？";
        }
        AlertDialogBuilder builder = new AlertDialogBuilder(TheImportActivity.this);
        builder.setTitle("若退出，信息将无法再次添加。")
                .setMessage(msg)
                .setPositiveButton("不再导入", new ExitDialogListener(TheImportActivity.this))
                .setNegativeButton("我再看看", null)
                .create().show();
    }
    /**
     * Shows the imported or import background and label from the current item's state, and
     * attaches a fresh click listener each time.
     */
    final void bindImportButton() {
        if(currentItem.isImported()) {
            importButton.setBackgroundResource(R.drawable.the_import_button_imported);
            importButton.setText("已导入");
        }
        else {
            importButton.setBackgroundResource(R.drawable.the_import_button_import);
            importButton.setText("导入");
        }
        importButton.setOnClickListener(new ImportClickListener(TheImportActivity.this));
    }
    /**
     * Must run before showItem, which writes to countText, container and importButton.
     */
    private void initViews() {
        Button backButton = (Button) findViewById(R.id.topbar_btn_back);
        Button nextButton = (Button) findViewById(R.id.topbar_btn_next);
        Button titleText = (Button) findViewById(R.id.topbar_text_title);

        backButton.setVisibility(View.GONE);
        nextButton.setOnClickListener(new SkipClickListener(TheImportActivity.this));
        titleText.setText("待导入信息");
        leftTab = (TextView)findViewById(R.id.left);
        countText = (TextView)findViewById(R.id.count);
        rightTab = (TextView)findViewById(R.id.right);
        leftTab.setOnClickListener(new LeftTabClickListener(TheImportActivity.this));
        rightTab.setOnClickListener(new RightTabClickListener(TheImportActivity.this));
        container = (LinearLayout)findViewById(R.id.container);
        importButton = (Button)findViewById(R.id.import_schedule);
    }

    /**
     * Rebuilds the pickers from schedule, so any picker changes must first be copied into schedule
     * with updateScheduleTime, or they are lost.
     */
    final void refreshView() {
        bindTimeView();
        updateStartTimeText();
        updateEndTimeText();
    }

    /**
     * Takes the difference between the pickers in whole seconds. A timed schedule with a
     * non-positive span falls back to one hour. An all-day schedule clamps negatives to 0 and then
     * floors the span to whole days; for example, 190800 s becomes 190800 / 86400 = 2, then
     * 172800.
     */
    final void updateScheduleTime() {
        int timeLong = (int) ((endPicker.getCalendar().getTimeInMillis() - startPicker
                .getCalendar().getTimeInMillis()) / (1000));
        // 非全天
        if (!schedule.isAllDayEvent()) {
            schedule.setStartTime(startPicker.getCalendar().getTime());
            if (timeLong <= 0) {
                schedule.setDuration(3600);
            } else {
                schedule.setDuration(timeLong);
            }
        } else if (schedule.isAllDayEvent()) {
            schedule.setStartTime(startPicker.getCalendar().getTime());
            if (timeLong <= 0) {
                timeLong = 0;
            }
            timeLong = timeLong/86400 * 86400;//对齐一天的秒数
            schedule.setDuration(timeLong);
        }
    }
    /**
     * The end time is start plus duration. The 1000l literal keeps the multiplication in long,
     * since an int product would overflow once the duration passes 2147483 seconds, about 24.8
     * days.
     */
    final void updateEndTimeText() {
        SpannableStringBuilder sb = new SpannableStringBuilder("结束时间");
        Date date = new Date(schedule.getStartTime().getTime() + schedule.getDuration() * 1000l);
        String color;
        if(currentItem.isImported()) {
            color = "#a4aaaf";
        }
        else {
            color = "#414242";
        }
        if(schedule.isAllDayEvent()) {
            // The label occupies characters 0 to 4 at 14dip. The +1 skips the appended newline, so
            // a date such as "03/5" (4 characters) is sized over offsets 5 to 9.
            sb.setSpan(new AbsoluteSizeSpan(14, true), 0, "结束时间".length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            sdf.applyPattern("MM/d");
            String allDay = sdf.format(date);
            sb.append("\n").append(allDay);
            sb.setSpan(new AbsoluteSizeSpan(18, true), "结束时间".length()+1, "结束时间".length()+allDay.length()+1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            // On a screen width of exactly 320, a 16dip size span is also set over the date range.
            if(screenWidth == 320) {
                sb.setSpan(new AbsoluteSizeSpan(16, true), "结束时间".length()+1, "结束时间".length()+allDay.length()+1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            // The label always uses the dimmed colour; the date colour depends on whether the item
            // is imported.
            sb.setSpan(new ForegroundColorSpan(Color.parseColor("#a4aaaf")), 0, "结束时间".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            sb.setSpan(new ForegroundColorSpan(Color.parseColor(color)), "结束时间".length()+1, "结束时间".length()+allDay.length()+1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        }
        else {
            sb.setSpan(new AbsoluteSizeSpan(14, true), 0, "结束时间".length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            // Timed schedules also show hour and minute after two spaces.
            sdf.applyPattern("MM/d  HH:mm");
            String alltime = sdf.format(date);
            sb.append("\n").append(alltime);
            sb.setSpan(new AbsoluteSizeSpan(18, true), "结束时间".length()+1, "结束时间".length()+alltime.length()+1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            if(screenWidth == 320) {
                sb.setSpan(new AbsoluteSizeSpan(16, true), "结束时间".length()+1, "结束时间".length()+alltime.length()+1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            sb.setSpan(new ForegroundColorSpan(Color.parseColor("#a4aaaf")), 0, "结束时间".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            sb.setSpan(new ForegroundColorSpan(Color.parseColor(color)), "结束时间".length()+1, "结束时间".length()+alltime.length()+1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        }
        endText.setText(sb);

    }

    /**
     * Uses the same span layout as updateEndTimeText, but formats the schedule start directly.
     */
    final void updateStartTimeText() {
        SpannableStringBuilder sb = new SpannableStringBuilder("开始时间");
        String color;
        if(currentItem.isImported()) {
            color = "#a4aaaf";
        }
        else {
            color = "#414242";
        }
        if (schedule.isAllDayEvent()) {
            sb.setSpan(new AbsoluteSizeSpan(14, true), 0, "开始时间".length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            sdf.applyPattern("MM/d");
            String allDay = sdf.format(schedule.getStartTime());
            sb.append("\n").append(allDay);
            sb.setSpan(new AbsoluteSizeSpan(18, true), "开始时间".length()+1, "开始时间".length()+allDay.length()+1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            if(screenWidth == 320) {
                sb.setSpan(new AbsoluteSizeSpan(16, true), "开始时间".length()+1, "开始时间".length()+allDay.length()+1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            sb.setSpan(new ForegroundColorSpan(Color.parseColor("#a4aaaf")), 0, "开始时间".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            sb.setSpan(new ForegroundColorSpan(Color.parseColor(color)), "开始时间".length()+1, "开始时间".length()+allDay.length()+1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            sb.setSpan(new AbsoluteSizeSpan(14, true), 0, "开始时间".length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            sdf.applyPattern("MM/d  HH:mm");
            String alltime = sdf.format(schedule.getStartTime());
            sb.append("\n").append(alltime);
            sb.setSpan(new AbsoluteSizeSpan(18, true), "开始时间".length()+1, "开始时间".length()+alltime.length()+1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            if(screenWidth == 320) {
                sb.setSpan(new AbsoluteSizeSpan(16, true), "开始时间".length()+1, "开始时间".length()+alltime.length()+1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            sb.setSpan(new ForegroundColorSpan(Color.parseColor("#a4aaaf")), 0, "开始时间".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            sb.setSpan(new ForegroundColorSpan(Color.parseColor(color)), "开始时间".length()+1, "开始时间".length()+alltime.length()+1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        startText.setText(sb);
    }

    /**
     * For an all-day schedule with any reminder set, flags 1 to 4 are cleared and flag 0 is forced
     * on, leaving only 0, 5 and 6. Because initSchedule sets flag 2, a new all-day schedule ends
     * up showing the on-time reminder. The views are looked up on the activity, not on itemView.
     */
    private void buildAlarmText() {
        if (getAlarmMinutes().size() != 0 && schedule.isAllDayEvent()) {
            alarmFlags[4] = alarmFlags[3] = alarmFlags[2] = alarmFlags[1] = false;
            alarmFlags[0] = true;
        }
        RelativeLayout reminderLayout = (RelativeLayout)findViewById(R.id.alarmLayout);
        reminderLayout.setVisibility(View.VISIBLE);
        reminderLayout.setOnClickListener(new AlarmClickListener(this));
        ImageView alarmImage = (ImageView)findViewById(R.id.itemImage);
        alarmImage.setImageResource(R.drawable.ic_calendar_alarm);

        TextView alarmText = (TextView)findViewById(R.id.itemText);
        if(currentItem.isImported()) {
            alarmText.setTextColor(Color.parseColor("#a4aaaf"));
        }
        else {
            alarmText.setTextColor(Color.parseColor("#414242"));
        }
        alarmText.setText(getAlarmText());
    }

    /**
     * Chooses the all-day or timed label array, then walks all eight flags and joins the labels
     * with "， " once the text is longer than one character. For all-day schedules, flags 5 and 6
     * use labels 1 and 2, and any index past the array's end is skipped. For example, timed flags
     * 0 and 2 give alarms[0] + "， " + alarms[2].
     */
    private String getAlarmText() {
        String[] alarms;
        if (schedule.isAllDayEvent())
            alarms = getResources().getStringArray(R.array.alarms_array_allday);
        else
            alarms = getResources().getStringArray(R.array.alarms_array);
        String alarmName = "";
        for (int i = 0; i < alarmFlags.length; i++) {
            if (alarmFlags[i]) {
                if (alarmName.length() > 1) {
                    alarmName += "， ";
                }
                if (i == 5 && schedule.isAllDayEvent()) {
                    alarmName += alarms[1];
                } else if (i == 6 && schedule.isAllDayEvent()) {
                    alarmName += alarms[2];
                } else if (i < alarms.length) {
                    alarmName += alarms[i];
                }
            }
        }
        if (schedule.isAllDayEvent()) {
            AlarmPrefs reminderPrefs = new AlarmPrefs(this);
            // The all-day alarm time is in seconds of the day; for example, 30600 gives 30600 /
            // 3600 = 8 hours and 30600 % 3600 / 60 = 30 minutes.
            String time = "(" + DateUtil.padTwoDigits(reminderPrefs.getDefaultTime()/3600) + ":"
                    + DateUtil.padTwoDigits(reminderPrefs.getDefaultTime()%3600/60) + ")";
            alarmName = alarmName.replace("正点", "正点" + time);
        }
        return alarmName;
    }

    /**
     * Returns reminder offsets in minutes, in flag index order; for example, flags 2 and 5 give
     * [10, 1440]. It returns an empty list when no flag in 0 to 6 is set, and it ignores slot 7.
     */
    public java.util.List<Integer> getAlarmMinutes() {
        java.util.List<Integer> alarmList = new ArrayList<Integer>();
        for (int i = 0; i < 7; i++) {
            if (alarmFlags[i] == false)
                continue;
            switch (i) {
                case 0:
                    alarmList.add(0);
                    break;// 准点
                case 2:
                    alarmList.add(10);
                    break;// 10分钟
                case 1:
                    alarmList.add(5);
                    break;// 5分钟
                case 3:
                    alarmList.add(30);
                    break;// 30分钟
                case 4:
                    alarmList.add(60);
                    break;// 1小时
                case 5:
                    alarmList.add(1440);
                    break;// 1天
                case 6:
                    alarmList.add(4320);
                    break;// 3天
            }
        }
        return alarmList;
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        // Only request code 1 with RESULT_OK replaces the flags, with the array returned in the
        // result, and then rebinds. Cancelled results and other codes leave the flags unchanged.
        switch (requestCode) {
            case 1:
                if (resultCode == RESULT_OK) {
                    alarmFlags = data.getBooleanArrayExtra("alarms");
                    refreshView();
                }
                break;
            default:
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBooleanArray("alarms", alarmFlags);
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key shows the exit prompt and consumes the event; other keys go to super.
        if(keyCode == KeyEvent.KEYCODE_BACK) {
            confirmExit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
