/*
 * Lets the user pick a date range and start an export of schedules for it. onCreate reads an
 * "email" extra, then initButtons labels the header buttons and initViews shows either the email
 * or the no-email layout, wires the shared ButtonClickListener and seeds the range to the past
 * year. Tapping the range text opens a QuickDatePicker, and validateAndShowRange accepts a picked
 * range only when it does not end before it starts. The startDate and endDate strings, kept in
 * step with the Calendars by updateDateRange, are what the export button passes to
 * exportSchedules, after a confirmation dialog when SyncScheduler reports pending items.
 */
package com.sollerix.export;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.sollerix.coco.MainTab;
import com.sollerix.coco.R;
import com.sollerix.coco.manager.SyncScheduler;
import com.sollerix.coco.view.CustomDialog;
import com.sollerix.coco.view.dialog.picker.QuickDatePicker;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class ChooseTimeExportActivity extends Activity {
    Button backButton;
    Button recordButton;
    Button headerButton;
    LinearLayout pickerLayout;
    private Resources resources;
    /**
     * Ends of the chosen range; after initViews seeds them, they are replaced only by
     * validateAndShowRange.
     */
    private Calendar startCalendar; // date range
    private Calendar endCalendar;
    private TextView dateRangeText;
    private Button exportButton;
    private LinearLayout noEmailLayout;
    private LinearLayout emailLayout;
    private String email;
    /**
     * The formatted yyyy-MM-dd strings, not the Calendars, are what the export button sends.
     */
    String startDate;
    String endDate;
    /**
     * When true, back opens MainTab and the switchMode button finishes instead of opening the
     * record list.
     */
    boolean returnToMain;

    private ButtonClickListener clickListener = new ButtonClickListener();

    @Override
    public void onBackPressed(){
        // With returnToMain set, MainTab is started in place of the default back handling, so this
        // activity is not finished here.
        if (returnToMain) {
            Intent intent = new Intent(this , MainTab.class);
            startActivity(intent);
        } else {
            super.onBackPressed();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, since Android rejects window features requested after
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.choose_time_export_activity);
        email = getIntent().getStringExtra("email");

        resources = getResources();
        // initButtons must run first because initViews relabels backButton, which would still be
        // null otherwise.
        initButtons();
        initViews();
    }

    private void initButtons() {
        headerButton = (Button) findViewById(R.id.ok);
        backButton = (Button) findViewById(R.id.back);
        recordButton = (Button) findViewById(R.id.switchMode);

        headerButton.setText("导出");
        backButton.setBackgroundDrawable(null);
        backButton.setText("上一步");
        backButton.setOnClickListener(clickListener);

        recordButton.setTextColor(resources.getColorStateList(R.color.btn_proposal));
        recordButton.setText("记录");
        recordButton.setOnClickListener(clickListener);
    }

    private void showDatePicker() {
        // The picker takes the span in whole seconds; the default one-year range gives 365 × 86400
        // = 31,536,000, and an int holds spans up to about 68 years.
        long intervalInSeconds = (endCalendar.getTimeInMillis() - startCalendar
                .getTimeInMillis()) / 1000;
        QuickDatePicker picker = new QuickDatePicker(this, true, true,
                startCalendar, (int) intervalInSeconds, true);
        Window window = picker.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.AnimBottom);
        picker.show();

        picker.setListener(new DateRangeListener(this, picker)).show();
    }

    private void initViews() {
        dateRangeText = (TextView) findViewById(R.id.dateRangeText);
        exportButton = (Button) findViewById(R.id.exportButton);
        pickerLayout = (LinearLayout) findViewById(R.id.datePicker);
        noEmailLayout = (LinearLayout) findViewById(R.id.noEmailLayout);
        emailLayout = (LinearLayout) findViewById(R.id.emailLayout);

        TextView emailText = (TextView) findViewById(R.id.emailText);
        Button editEmailBtn = (Button) findViewById(R.id.edit_email_btn);

        TextView emailTip = (TextView) findViewById(R.id.email_tip);

        String tip = "如果您导出的数据量很大，可能会遇到发送延迟或分批发送的情况，请您谅解。\n如果24小时内仍未收到导出邮件，请加QQ群：12345678，与工作人员联系，谢谢。\n";

        emailTip.setText(tip);


        // A non-empty email shows the email layout and turns the back label into a cancel label; a
        // null or empty one shows the no-email layout instead.
        if (!TextUtils.isEmpty(email)) {
            emailLayout.setVisibility(View.VISIBLE);
            backButton.setText("取消");
            emailText.setText(email);
        } else {
            noEmailLayout.setVisibility(View.VISIBLE);
        }
        editEmailBtn.setOnClickListener(clickListener);
        dateRangeText.setOnClickListener(clickListener);
        exportButton.setOnClickListener(clickListener);

        // Default range ends now and starts at the same instant one year earlier; a Feb 29 end
        // yields a Feb 28 start.
        endCalendar = Calendar.getInstance();
        // Cloned so that moving the start back a year leaves endCalendar untouched; sharing one
        // object would make both ends equal.
        startCalendar = (Calendar) endCalendar.clone();
        startCalendar.add(Calendar.YEAR, -1);
        updateDateRange(startCalendar, endCalendar);
    }

    private void updateDateRange(Calendar start, Calendar end) {
        // Only the date part is kept, so the time of day inside the Calendars never reaches the
        // export.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        startDate = df.format(start.getTime());
        endDate = df.format(end.getTime());
        dateRangeText.setText(startDate + "  至  " + endDate);
    }

    /**
     * Takes the picked range only when it does not end before it starts; otherwise says so and
     * keeps the range shown.
     */
    final void validateAndShowRange(Calendar start, Calendar end) {
        // Calendar.after compares full instants, so equal start and end are accepted and only a
        // strictly later start is refused.
        if (start.after(end)) {
            showMessage("开始日期不能晚于结束日期");
            return;
        }
        // Stored as given, so the next picker opens from this start and this span.
        startCalendar = start;
        endCalendar = end;
        updateDateRange(startCalendar, endCalendar);
    }

    final void showMessage(String message) {
        CustomDialog.Builder builder = new CustomDialog.Builder(this);
        builder.setMessage(message);
        builder.setPositiveButton("确定", null);
        builder.create().show();
    }

    /**
     * The parameters shadow the fields of the same names; the click handler passes the fields.
     */
    final void exportSchedules(String startDate, String endDate) {
        new ScheduleExportTask(this, this, startDate, endDate)
                .setShowDialog(true).setMessage(R.string.waiting)
                .execute(new String[0]);
    }

    class ButtonClickListener implements View.OnClickListener {
        final ChooseTimeExportActivity activity = ChooseTimeExportActivity.this;

        @Override
        public void onClick(View v) {
            // One listener serves the back, switchMode, edit-email, range-text and export views,
            // and each case logs an analytics event before acting.
            switch (v.getId()) {
                case R.id.edit_email_btn:
                    MobclickAgent.onEvent(ChooseTimeExportActivity.this, "640_ChooseTimeExportActivity", "修改");
                    Intent intent = new Intent(ChooseTimeExportActivity.this, ValidateEmailActivity.class);
                    // Marks the email screen as opened to change an existing address.
                    intent.putExtra("isFromRevise", true);
                    startActivity(intent);
                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                    break;
                case R.id.back:
                    MobclickAgent.onEvent(ChooseTimeExportActivity.this, "640_ChooseTimeExportActivity", "上一步");
                    finish();
                    break;
                case R.id.switchMode:
                    if (returnToMain) {
                        MobclickAgent.onEvent(ChooseTimeExportActivity.this, "640_ChooseTimeExportActivity", "完成");
                        finish();
                    } else {
                        MobclickAgent.onEvent(ChooseTimeExportActivity.this, "640_ChooseTimeExportActivity", "记录");
                        startActivity(new Intent(ChooseTimeExportActivity.this,
                                ExportRecordActivity.class));
                    }
                    break;
                case R.id.dateRangeText:
                    MobclickAgent.onEvent(ChooseTimeExportActivity.this, "640_ChooseTimeExportActivity", "点击时间Picker");
                    showDatePicker();
                    break;

                case R.id.exportButton:
                    MobclickAgent.onEvent(ChooseTimeExportActivity.this, "640_ChooseTimeExportActivity", "导出");
                    // With no pending items the export starts at once; otherwise the dialog's
                    // cancel button does nothing extra and its export button goes through
                    // ExportConfirmListener, which receives this listener.
                    if (SyncScheduler.countPending(ChooseTimeExportActivity.this) > 0) {
                        CustomDialog.Builder builder = new CustomDialog.Builder(
                                ChooseTimeExportActivity.this);
                        builder.setMessage("发现您有未同步的数据。\n未同步的数据无法导出，是否继续导出操作？");
                        builder.setNegativeButton("取消", null);
                        builder.setPositiveButton("导出", new ExportConfirmListener(this));
                        builder.create().show();
                    } else {
                        exportSchedules(startDate, endDate);
                    }
                    break;
            }
        }
    }
}
