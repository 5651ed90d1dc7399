/*
 * Previews one to-do Note and offers actions to edit it, toggle completion and delete it. onCreate
 * reads node_id or node_uuid from the intent, sets up the views and title bar, and calls refresh.
 * refresh reloads the note from NoteDao and redraws the content, completion row, due date,
 * priority button and category tag. The show methods set hasRemind, hasDueDate and isDone, which
 * refresh then reads to arrange the photo and bottom rows, so they must run before that step.
 * onResume refreshes again, so edits made in AllEdit appear on return.
 */
package com.sollerix.coco.schedule;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.funambol.util.r;
import com.sollerix.coco.R;
import com.sollerix.android.calendar365.calendar.a.Note;
import com.sollerix.android.calendar365.calendar.a.NoteDao;
import com.sollerix.coco.AllEdit;
import com.sollerix.coco.BaseActivity;
import com.sollerix.coco.account.Account;
import com.sollerix.coco.preferences.AlarmPrefs;
import com.sollerix.coco.preferences.CalendarCategoryPrefs;
import com.sollerix.coco.preferences.VipPrefs;
import com.sollerix.coco.manager.DateUtil;
import com.sollerix.coco.view.CustomDialog;
import com.sollerix.coco.view.PromoteDialogs;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class TodoPreviewActivity extends BaseActivity {
    /**
     * Looked up in refresh only when r.a(nodeUuid) returns true.
     */
    private long nodeId;

    private String nodeUuid;
    private TextView contentView;

    NoteDao dao;

    Button doneButton;

    /**
     * Alarm time captured by initDoneState on each refresh. markDone puts it back when the to-do
     * is reopened.
     */
    Date startDate;

    RelativeLayout container;

    RelativeLayout checkLayout;

    /**
     * Written by showDueDate, showStatus and loadRemindLayout, then read later in refresh.
     */
    boolean hasDueDate = false;
    boolean isDone = false;
    boolean hasRemind = false;
    /**
     * The note's priority, copied by showStatus.
     */
    int status;

    FrameLayout photoLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestFeature must come before setContentView, which otherwise throws.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        setContentView(2131427865);

        dao = new NoteDao(this);

        Intent intent = getIntent();

        if (intent.hasExtra("node_id")) {
            // Integer.MAX_VALUE is both the default and a rejected value, so an explicit MAX_VALUE
            // id also closes the screen.
            nodeId = intent.getLongExtra("node_id", Integer.MAX_VALUE);
            if (nodeId == Integer.MAX_VALUE) {
                finish();
                // Returning keeps onCreate from building views and refreshing on a finishing
                // activity.
                return;
            }
        }

        if (intent.hasExtra("node_uuid")) {
            nodeUuid = intent.getStringExtra("node_uuid");
            // A uuid for which r.a returns true finishes the activity the same way.
            if (r.a(nodeUuid)) {
                finish();
                return;
            }
        }

        initViews();
        initTitleBar();

        refresh();
        // The login promote appears only when the rate extra is present and true.
        if (getIntent().hasExtra("rate") && getIntent().getBooleanExtra("rate", false)) {
            PromoteDialogs.showLoginPromote(this, "schedule", this);
        }
    }

    private void initViews() {
        container = (RelativeLayout) findViewById(R.id.container);
        contentView = (TextView) findViewById(R.id.content);

        photoLayout = (FrameLayout) findViewById(R.id.photo_layout);
    }

    private void initTitleBar() {
        RelativeLayout titleLayout = (RelativeLayout) findViewById(R.id.title);
        View cancelButton = titleLayout.findViewById(R.id.cancel_button);
        Button saveButton = (Button) titleLayout.findViewById(R.id.save_button);
        TextView titleNameView = (TextView) findViewById(R.id.title_name);
        cancelButton.setOnClickListener(new TodoClickListener());
        saveButton.setOnClickListener(new TodoClickListener());
        titleNameView.setText("待办");
    }

    /**
     * Null until refresh loads it; the show methods and click handlers dereference it without
     * checks.
     */
    Note todo;

    /**
     * Shows the first tag that occurs as a substring of the stored category list string. With no
     * tags, or no tag found, the row is hidden and hasRemind is false.
     */
    private void loadRemindLayout() {
        RelativeLayout remindLayout = (RelativeLayout) findViewById(R.id.remind_layout);
        TextView remindTextView = (TextView) remindLayout.findViewById(R.id.remind_text);
        List<String> tags = null;
        if (todo != null)
            tags = todo.getTags();
        if (tags != null && tags.size() > 0) {
            CalendarCategoryPrefs calendarPrefs = new CalendarCategoryPrefs(this);
            String calendarListStr = calendarPrefs.getList();
            String availableCategory = "";
            for (int i = 0; i < tags.size(); i++) {
                String item = tags.get(i);
                if (calendarListStr.contains(item)) {
                    availableCategory = item;
                    break;
                }
            }
            if (!r.a(availableCategory)) {
                remindTextView.setText(availableCategory);
                remindLayout.setVisibility(View.VISIBLE);
                hasRemind = true;
            } else {
                remindLayout.setVisibility(View.GONE);
                hasRemind = false;
            }
        } else {
            remindLayout.setVisibility(View.GONE);
            hasRemind = false;
        }
    }

    private void initDoneState() {
        // Captured before the toggle listener is attached, so markDone has the alarm time to
        // restore.
        startDate = todo.getAlarmTime();

        checkLayout = (RelativeLayout) findViewById(R.id.check_layout);

        ImageView checkImage = (ImageView) findViewById(R.id.check_image);
        TextView checkText = (TextView) findViewById(R.id.check_text);

        if (todo.getState() == 1) {
            checkImage.setBackgroundResource(2131166350);
            checkText.setTextColor(Color.parseColor("#FF1B1D1F"));
            checkText.setText("已完成");
            // This later call overrides the color set two lines above, so completed text ends up
            // 0xff888e92.
            checkText.setTextColor(0xff888e92);
        } else {
            checkImage.setBackgroundResource(2131166340);
            checkText.setTextColor(Color.parseColor("#35adec"));
            checkText.setText("标记完成");
        }

        checkLayout.setOnClickListener(new ToggleCompleteClickListener(TodoPreviewActivity.this, checkImage, checkText));
    }

    private void showContent() {
        contentView.setText(todo.getTitle());
    }

    private void showDueDate() {
        TextView dueDateView = (TextView) findViewById(R.id.due_date);
        Date deadLine = todo.getDeadline();

        View divider = findViewById(R.id.bottom_due_layout);

        // A null deadline, or one at epoch 0, counts as no due date.
        if (deadLine != null && deadLine.getTime() != 0) {
            AlarmPrefs alarmPrefs = new AlarmPrefs(this);
            // The default reminder time in seconds is split into hours and minutes; for example,
            // 30600 gives 8 and 30.
            int defaultTimeSecond = alarmPrefs.getDefaultTime();
            int defaultTimeHour = defaultTimeSecond / 3600;
            int defaultTimeMinute = (defaultTimeSecond % 3600) / 60;
            Calendar dateCalendar = Calendar.getInstance();
            dateCalendar.setTime(deadLine);
            int weekDay = dateCalendar.get(Calendar.DAY_OF_WEEK);
            String weekName = DateUtil.getWeekName(weekDay);
            // Calendar.MONTH is zero-based, hence the +1.
            dueDateView.setText(dateCalendar.get(Calendar.YEAR) + "-"
                    + DateUtil.padTwoDigits(dateCalendar.get(Calendar.MONTH) + 1) + "-"
                    + DateUtil.padTwoDigits(dateCalendar.get(Calendar.DAY_OF_MONTH)) + " " + weekName + "截止 "
                    + DateUtil.padTwoDigits(defaultTimeHour) + ":" + DateUtil.padTwoDigits(defaultTimeMinute) + "提醒");
            divider.setVisibility(View.VISIBLE);
            hasDueDate = true;
        } else {
            dueDateView.setText("不截止");
            divider.setVisibility(View.GONE);
            hasDueDate = false;
        }
    }

    private void bindDoneClick() {
        RelativeLayout doneLayout = (RelativeLayout) findViewById(R.id.done_layout);
        doneLayout.setOnClickListener(new TodoClickListener());
    }

    private void showStatus() {
        // isDone follows the priority, not the completion state: any nonzero priority shows
        // doneButton and sets isDone to true.
        status = todo.getPriority();
        doneButton = (Button) findViewById(R.id.done_button);
        if (status == 0) {
            Drawable uncheckImage = this.getResources().getDrawable(2131166199);
            uncheckImage.setBounds(0, 0, uncheckImage.getMinimumWidth(), uncheckImage.getMinimumHeight());
            doneButton.setCompoundDrawables(uncheckImage, null, null, null);
            doneButton.setVisibility(View.GONE);
            isDone = false;
        } else {
            Drawable checkImage = this.getResources().getDrawable(2131166198);
            checkImage.setBounds(0, 0, checkImage.getMinimumWidth(), checkImage.getMinimumHeight());
            doneButton.setCompoundDrawables(checkImage, null, null, null);
            doneButton.setVisibility(View.VISIBLE);
            isDone = true;
        }
    }

    /**
     * Persists the note through a fresh NoteDao and always returns true. State 1 stamps the finish
     * time as now and sets the alarm to epoch 0. Any other state sets the finish time to epoch 0
     * and puts back startDate.
     */
    final boolean markDone(int state) {
        todo.setState(state);
        if (state == 1) {
            todo.setFinishTime(new Date());
            todo.setAlarmTime(new Date(0));
        } else {
            todo.setFinishTime(new Date(0));
            todo.setAlarmTime(startDate);
        }
        NoteDao nodeDao = new NoteDao(this);
        nodeDao.update(todo);
        return true;
    }

    public void refresh() {
        // The uuid takes precedence; nodeId is used only when r.a(nodeUuid) returns true.
        if (!r.a(nodeUuid))
            todo = dao.getNoteByUuid(nodeUuid);
        else
            todo = dao.getNoteById(nodeId);

        // When no note is found, the login promote is hidden and the screen closes.
        if (todo == null) {
            PromoteDialogs.hideLoginPromote(TodoPreviewActivity.this);
            finish();
        } else {
            showContent();
            initDoneState();
            showDueDate();
            showStatus();
            bindDoneClick();
            loadRemindLayout();
            // photoLayout is shown or hidden together with the remind row, both following
            // hasRemind.
            RelativeLayout remindLayout = (RelativeLayout) findViewById(R.id.remind_layout);
            if (!hasRemind) {
                photoLayout.setVisibility(View.GONE);
                remindLayout.setVisibility(View.GONE);
            } else {
                photoLayout.setVisibility(View.VISIBLE);
                remindLayout.setVisibility(View.VISIBLE);
            }

            LinearLayout bottomLayout = (LinearLayout) findViewById(R.id.bottom_layout);
            RelativeLayout bottomDueLayout = (RelativeLayout) findViewById(R.id.bottom_due_layout);
            Button bottomDoneButton = (Button) findViewById(R.id.done_button);
            FrameLayout bottomDivider = (FrameLayout) findViewById(R.id.line3);
            // With neither flag set, the bottom row is hidden. isDone alone shows only doneButton,
            // and hasDueDate alone shows only the due row. Both flags show both, with the divider
            // between them.
            if (!isDone && !hasDueDate) {
                bottomLayout.setVisibility(View.GONE);
            } else {
                bottomLayout.setVisibility(View.VISIBLE);
                if (isDone && !hasDueDate) {
                    bottomDueLayout.setVisibility(View.GONE);
                    bottomDivider.setVisibility(View.GONE);
                    bottomDoneButton.setVisibility(View.VISIBLE);
                } else {
                    if (!isDone && hasDueDate) {
                        bottomDoneButton.setVisibility(View.GONE);
                        bottomDivider.setVisibility(View.GONE);
                        bottomDueLayout.setVisibility(View.VISIBLE);
                    } else {
                        bottomDoneButton.setVisibility(View.VISIBLE);
                        bottomDivider.setVisibility(View.VISIBLE);
                        bottomDueLayout.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }

    /**
     * Dispatches by view id: cancel closes the screen, save opens AllEdit on this note, and the
     * done_layout row opens the delete confirmation.
     */
    class TodoClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {

            switch (view.getId()) {

                case R.id.cancel_button:
                    finish();
                    break;
                case R.id.save_button:
                    Intent i = new Intent(TodoPreviewActivity.this, AllEdit.class);
                    i.putExtra("type", "note");
                    i.putExtra("id", todo.getId());
                    startActivity(i);
                    // Passing 0 and 0 turns off the transition animation.
                    overridePendingTransition(0, 0);
                    break;
                case R.id.done_layout:
                    delete();
                    break;
            }
        }

    }

    public void delete() {
        String deleteHint = null;
        if (todo.getSyncState().equals("n")) {
            deleteHint = "待办信息将不能恢复";
        } else {
            if (!new VipPrefs(TodoPreviewActivity.this).isTimezone())
                deleteHint = "删除后，如要恢复该待办，可查看会员服务";
            else
                deleteHint = "删除后，待办将不能恢复";
        }
        CustomDialog.Builder builder = new CustomDialog.Builder(TodoPreviewActivity.this);
        builder.setTitle("确定删除此待办？");
        builder.setMessage(deleteHint);
        builder.setNegativeButton(getString(R.string.alert_dialog_cancel), new TodoPreviewNoOpListener(this));
        builder.setPositiveButton(R.string.alert_dialog_ok, new DeleteTodoClickListener(this));
        builder.create().show();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The promote is hidden only when the activity is finishing, not on a temporary pause.
        if (isFinishing()) {
            PromoteDialogs.hideLoginPromote(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This also runs right after onCreate, so the first display refreshes twice. Later it
        // reloads the note when returning from AllEdit.
        refresh();
    }

}
