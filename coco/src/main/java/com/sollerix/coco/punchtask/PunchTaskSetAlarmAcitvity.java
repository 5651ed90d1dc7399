/*
 * Lets the user pick repeat weekdays and an alarm time for one punch task identified by the "id"
 * extra. On create, it either fetches the task detail from the server in a background task
 * (operation type 0 with a network connection) or reads the local copy, and then builds the views.
 * A successful fetch rebuilds the views from the fetched task. The weekday grid, the repeat
 * summary and the time label all read the shared weekdayChecked, hour and minute fields.
 */
package com.sollerix.coco.punchtask;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sollerix.coco.R;
import com.umeng.analytics.MobclickAgent;
import com.sollerix.coco.BaseActivity;
import com.sollerix.coco.manager.DateUtil;
import com.sollerix.coco.utils.NetUtils;
import com.sollerix.coco.utils.NetworkHelper;
import com.sollerix.coco.utils.ProgressDialogTask;
import com.sollerix.coco.view.CustomDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PunchTaskSetAlarmAcitvity extends BaseActivity {

    GridView weekdayGrid;
    WeekdayAdapter weekdayAdapter;

    /**
     * Seven flags indexed by the task's day values, as set in initViews and shown position for
     * position by WeekdayAdapter.
     */
    boolean weekdayChecked[];
    int hour;
    int minute;
    Button saveButton;

    TaskItem taskItem = null;
    /**
     * When true, the back key shows a confirmation dialog instead of finishing.
     */
    boolean hasChanges = false;

    /**
     * Read from the "add_update_delete" extra. 0 loads the task from the server when online, and 1
     * disables save and shows the delete button.
     */
    int operationType = 0;
    long taskId = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(2131427769);
        weekdayChecked = new boolean[7];
        taskId = getIntent().getLongExtra("id", 0);
        operationType = getIntent().getIntExtra("add_update_delete", 0);
        // Without an id there is nothing to edit, so the screen closes before any view is built,
        // and the return stops the rest of onCreate.
        if (taskId == 0) {
            finish();
            return;
        }

        // Defaults hour and minute to the current time. initViews overwrites them only when the
        // task's hour-minute string parses.
        Calendar now = Calendar.getInstance();
        hour = now.get(Calendar.HOUR_OF_DAY);
        minute = now.get(Calendar.MINUTE);

        // With type 0 and a network connection, the views are first built from an empty TaskItem
        // and rebuilt when the loader delivers. Otherwise the local task is used, and a null from
        // getTask also becomes an empty TaskItem in initViews.
        if (operationType == 0 && NetworkHelper.isNetworkAvailable(PunchTaskSetAlarmAcitvity.this)) {
            new TaskDetailLoader(PunchTaskSetAlarmAcitvity.this).execute(new String[0]);
        } else {
            taskItem = PunchTaskManager.getTask(PunchTaskSetAlarmAcitvity.this, taskId);
        }
        initViews();
        initTitleBar();
    }

    private void initTitleBar() {
        Button titleText = (Button) findViewById(2131233020);
        titleText.setText(PunchTaskSetAlarmAcitvity.this.getString(R.string.task_set_alarm));

        saveButton = (Button) findViewById(2131233010);
        // Type 1 starts with save disabled and drawn in translucent white. Any other type enables
        // it in opaque white.
        if (operationType == 1) {
            saveButton.setEnabled(false);
            saveButton.setTextColor(Color.parseColor("#4cffffff"));
        } else {
            saveButton.setEnabled(true);
            saveButton.setTextColor(Color.parseColor("#ffffff"));
        }
        saveButton.setText(PunchTaskSetAlarmAcitvity.this.getString(R.string.save));
        saveButton.setOnClickListener(new SaveClickListener(this));

        Button cancelButton = (Button) findViewById(2131233006);
        cancelButton.setText(PunchTaskSetAlarmAcitvity.this.getString(R.string.cancel));
        cancelButton.setBackgroundColor(Color.TRANSPARENT);
        cancelButton.setOnClickListener(new ExitConfirmListener(this));
    }

    /**
     * Fetches the task detail as JSON off the UI thread and builds a TaskItem only when the
     * response has state "ok". Any JSON error yields null, and a null result leaves the current
     * views untouched.
     */
    class TaskDetailLoader extends ProgressDialogTask<String, Void, TaskItem> {

        public TaskDetailLoader(Context context) {
            super(context);
        }

        @Override
        protected TaskItem doInBackground(String... params) {
            String result = NetUtils.httpGet(PunchTaskSetAlarmAcitvity.this, "https://tasks.example/task/detail.do?id=" + taskId);
            TaskItem taskItem = null;
            if (!com.funambol.util.r.a(result)) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.has("state") && !jsonObject.isNull("state") && jsonObject.getString("state").equals("ok")) {
                        taskItem = new TaskItem();
                        taskItem.setId(jsonObject.getLong("id"));
                        taskItem.setTitle(jsonObject.getString("title"));
                        taskItem.setDes(jsonObject.getString("des"));
                        taskItem.setPicUrl(jsonObject.getString("pic"));
                        taskItem.setClick(jsonObject.optString("click"));
                        taskItem.setAlarmContent(jsonObject.getString("alarm_doc"));

                        // The alarm field holds a JSON array encoded as a string. Days from every
                        // alarm are collected into one list, while each alarm overwrites hourMin,
                        // so the last one wins. For example, alarms
                        // [{day:[1,3],time:"08:00"},{day:[5],time:"09:30"}] give day [1,3,5] and
                        // hourMin "09:30". An empty array leaves day and hourMin at their
                        // defaults.
                        JSONArray alarms = new JSONArray(jsonObject.getString("alarm"));
                        if (alarms.length() > 0) {
                            ArrayList<Integer> weekDays = new ArrayList<Integer>();
                            for (int i = 0; i < alarms.length(); ++i) {
                                JSONObject alarm = new JSONObject(alarms.getJSONObject(i).toString());
                                JSONArray weeks = new JSONArray(alarm.getString("day"));
                                if (weeks.length() > 0) {
                                    for (int j = 0; j < weeks.length(); ++j) {
                                        weekDays.add(weeks.getInt(j));
                                    }
                                }
                                taskItem.setHourMin(alarm.getString("time"));
                            }
                            taskItem.setDay(weekDays);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    taskItem = null;
                }
            }
            return taskItem;
        }

        @Override
        protected void showDialog() {
            super.showDialog();
        }

        @Override
        protected void dismissDialog(TaskItem result) {
            super.dismissDialog(result);
            // Only a non-null task replaces taskItem and triggers a rebuild.
            if (result != null) {
                PunchTaskSetAlarmAcitvity.this.taskItem = result;
                PunchTaskSetAlarmAcitvity.this.initViews();
            }
        }
    }

    private void initViews() {
        // Rebuilds the whole screen from taskItem and attaches fresh listeners each time. A null
        // taskItem becomes an empty TaskItem, whose openAlarm default of true shows the alarm
        // panel open.
        if (taskItem == null) {
            taskItem = new TaskItem();
        } else {
            // Days of 7 or more are ignored. Flags are only ever set, never cleared, so a second
            // call after the loader adds the fetched days to any flags already set.
            for (int day : taskItem.getDay()) {
                if (day < weekdayChecked.length)
                    weekdayChecked[day] = true;
            }
            if (!com.funambol.util.r.a(taskItem.getHourMin())) {
                taskItem.setOpenAlarm(true);
                // 初始化时分
                try {
                    // Parses hourMin joined to today's date so that the "yyyy-MM-dd HH:mm" pattern
                    // applies. For hourMin "07:05", this gives hour 7 and minute 5. A parse
                    // failure is only logged and keeps the current-time defaults.
                    Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(getToday() + " " + taskItem.getHourMin());
                    Calendar cal = Calendar.getInstance();
                    cal.setTime(date);
                    hour = cal.get(Calendar.HOUR_OF_DAY);
                    minute = cal.get(Calendar.MINUTE);
                } catch(Exception e) {
                    e.printStackTrace();
                }
            } else {
                taskItem.setOpenAlarm(false);
            }
        }

        weekdayAdapter = new WeekdayAdapter(PunchTaskSetAlarmAcitvity.this);
        weekdayGrid = (GridView) findViewById(2131232581);
        weekdayGrid.setAdapter(weekdayAdapter);

        TextView repeatText = (TextView) findViewById(2131232589);
        updateRepeatText(weekdayChecked, repeatText);

        weekdayGrid.setOnItemClickListener(new DayItemClickListener(this, repeatText));

        // 打开提醒布局
        RelativeLayout alarmDetailLayout = (RelativeLayout) findViewById(2131230928);
        // 提醒开关
        ImageView switchIcon = (ImageView) findViewById(2131230934);
        ImageView arrowIcon = (ImageView) findViewById(2131231289);
        // 提醒未打开时显示
        ImageView toggleIcon = (ImageView) findViewById(2131231291);

        // openAlarm decides which is visible: the detail panel with its arrow, or the toggle hint.
        // The switch icon's background changes with it.
        if (taskItem.isOpenAlarm()) {
            switchIcon.setBackgroundResource(2131165644);
            alarmDetailLayout.setVisibility(View.VISIBLE);
            arrowIcon.setVisibility(View.VISIBLE);
            toggleIcon.setVisibility(View.GONE);
        } else {
            switchIcon.setBackgroundResource(2131165643);
            alarmDetailLayout.setVisibility(View.GONE);
            arrowIcon.setVisibility(View.GONE);
            toggleIcon.setVisibility(View.VISIBLE);
        }
        // 设置显示隐藏对象
        switchIcon.setOnClickListener(new AlarmPanelHolder(this, switchIcon, alarmDetailLayout, arrowIcon, toggleIcon));
        // 时间选择事件
        RelativeLayout timeLayout = (RelativeLayout) findViewById(2131230928);
        TextView timeText = (TextView) findViewById(2131230931);
        timeText.setText(DateUtil.padTwoDigits(hour) + ":" + DateUtil.padTwoDigits(minute));
        timeLayout.setOnClickListener(new TimeViewClickListener(this, timeText));

        // 删除事件
        Button deleteButton = (Button) findViewById(2131231252);
        // Delete appears only for type 1, the same case that disables save.
        if (operationType == 1) {
            deleteButton.setVisibility(View.VISIBLE);
        } else {
            deleteButton.setVisibility(View.GONE);
        }
        deleteButton.setOnClickListener(new DeleteClickListener(PunchTaskSetAlarmAcitvity.this));
    }

    /**
     * Today's date in the same yyyy-MM-dd form that initViews joins with hourMin before parsing.
     */
    final String getToday() {
        Date today = new Date();
        return new SimpleDateFormat("yyyy-MM-dd").format(today);
    }

    /**
     * 星期选择
     */


    public class WeekdayAdapter extends BaseAdapter {

        /**
         * Weekday labels come from a string array resource. Positions 0 to 6 line up with
         * weekdayChecked and with the day values stored on the task.
         */
        private String[] weekdayNames;
        private LayoutInflater inflater;

        public WeekdayAdapter(Context context) {
            inflater = LayoutInflater.from(context);
            weekdayNames = context.getResources().getStringArray(
                    2130837529);
        }

        class WeekdayViewHolder {
            TextView label;
        }

        @Override
        public View getView(final int position, View convertView,
                            ViewGroup parent) {

            // Reuses a recycled row and its holder when one is given, so each call sets only the
            // label and the background. The background reflects weekdayChecked at that position,
            // so a toggle shows up only after the grid redraws.
            WeekdayViewHolder holder;

            View view;
            if (convertView == null) {
                holder = new WeekdayViewHolder();

                view = inflater.inflate(2131427859, null);
                holder.label = (TextView) view.findViewById(R.id.text);

                view.setTag(holder);
            } else {
                view = convertView;
                holder = (WeekdayViewHolder) view.getTag();
            }

            holder.label.setText(getItem(position));

            if (weekdayChecked[position] == true) {

                view.setBackgroundResource(2131166287);
            } else {
                view.setBackgroundResource(2131166286);
            }

            return view;
        }

        @Override
        public int getCount() {
            // Fixed at seven to match weekdayChecked. The label array must hold at least seven
            // entries, or getItem throws.
            return 7;
        }

        @Override
        public String getItem(int position) {
            return weekdayNames[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

    }

    // 按返回键时
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed in both branches, and all other keys go to the base class.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (hasChanges == true) {
                // 如果重复时间有改变，则弹出对话框要求用户确认或取消。
                CustomDialog.Builder builder = new CustomDialog.Builder(this);
                builder.setTitle(R.string.dismiss_edit_titlte);
                builder.setMessage(R.string.dismiss_edit_content);
                builder.setPositiveButton(R.string.ok, new FinishActivityListener(this));

                builder.setNegativeButton(R.string.cancel, new DismissDialogListener(this));

                builder.create().show();
            } else {
                finish();
            }

            return true;
        }
        return super.onKeyDown(keyCode, event);
    }



    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);

    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    /**
     * Appends the label of each checked day after the prefix, removes the trailing space, and then
     * appends the suffix. For example, with days 0 and 2 checked, the text is the prefix, label 0,
     * a space, label 2, then the suffix. With nothing checked, removing the last character deletes
     * the prefix itself, leaving only the suffix.
     */
    final void updateRepeatText(boolean[] weekdayChecked, TextView tv) {
        StringBuilder repeatStringBuilder = new StringBuilder();
        repeatStringBuilder.append("每");

        String[] weekdayNames = getResources().getStringArray(2130837529);
        for (int i = 0; i < weekdayChecked.length; ++i) {
            if (weekdayChecked[i] == true) {
                repeatStringBuilder.append(weekdayNames[i]).append(" ");
            }
        }
        repeatStringBuilder.setLength(repeatStringBuilder.length() - 1);
        // 若七天都选，则显示为每天。
        if (repeatStringBuilder.toString().equals("每周一 周二 周三 周四 周五 周六 周日")) {
            repeatStringBuilder.setLength(0);
            repeatStringBuilder.append("每天");
        }
        // 重复
        repeatStringBuilder.append("重复");

        tv.setText(repeatStringBuilder.toString());
    }
}
