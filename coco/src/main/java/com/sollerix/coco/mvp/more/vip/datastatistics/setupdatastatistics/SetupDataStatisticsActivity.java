/*
 * Screen for choosing how often statistics are sent to a bound email address; it is the view half
 * of a presenter pair. onCreate wires each control to a small listener class that forwards clicks
 * to the presenter, then creates the presenter, hands it the launch intent and starts it. The
 * presenter calls back through the view methods to show the verified layout, the email and the
 * frequency checkboxes. It also uses them to launch the preview, validation and record screens,
 * and each of those methods fills in the target class on the intent it receives.
 */
package com.sollerix.coco.mvp.more.vip.datastatistics.setupdatastatistics;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.sollerix.coco.R;
import com.sollerix.coco.mvp.more.vip.datastatistics.previewdatastatistics.PreviewDataStatisticsActivity;
import com.sollerix.export.ExportRecordActivity;
import com.sollerix.export.ValidateEmailActivity;

import java.util.HashSet;

public class SetupDataStatisticsActivity extends Activity implements SetupDataStatisticsView {
    private View unverifiedLayout;
    private View verifiedLayout;

    private TextView emailText;

    private View weeklyRow;
    private View monthlyRow;
    private View noSendRow;

    private TextView weeklyTitle;
    private TextView monthlyTitle;
    private TextView noSendTitle;

    private CheckBox weeklyCheck;
    private CheckBox monthlyCheck;
    private CheckBox noSendCheck;

    private Resources resources;

    /**
     * Package-visible so the click listeners can read it at click time. It is null until onCreate
     * assigns it, which happens after the listeners are created.
     */
    SetupDataStatisticsPresenter presenter;

    private void initViews() {

        ((TextView) findViewById(R.id.common_title_text)).setText("数据统计设置");

        // This back button does not simply go back: it routes through previewOrExit, which opens
        // the preview when the email is verified.
        Button previewBtn = (Button) findViewById(R.id.common_title_btn_back);
        previewBtn.setOnClickListener(new PreviewClickListener(this));

        Button recordBtn = (Button) findViewById(R.id.common_title_btn_publish);
        recordBtn.setTextColor(getResources().getColorStateList(R.color.title_right_button));
        recordBtn.setText("记录");
        recordBtn.setOnClickListener(new RecordClickListener(this));

        unverifiedLayout = findViewById(R.id.layout_unverified);
        verifiedLayout = findViewById(R.id.layout_verified);

        Button bindEmailBtn = (Button) findViewById(R.id.btn_bind_email);
        bindEmailBtn.setOnClickListener(new BindEmailClickListener(this));

        emailText = (TextView) findViewById(R.id.tv_email);

        Button modifyEmailBtn = (Button) findViewById(R.id.btn_modify_email);
        modifyEmailBtn.setOnClickListener(new ModifyEmailClickListener(this));

        weeklyRow = findViewById(R.id.row_weekly);
        weeklyRow.setOnClickListener(new WeeklyClickListener(this));
        // Rows stay disabled until setOptionsEnabled(true), which the presenter calls once
        // frequencies are known, so no toggle is sent against an unloaded selection.
        weeklyRow.setEnabled(false);

        weeklyTitle = (TextView) weeklyRow.findViewById(R.id.item_title);
        weeklyTitle.setText("每周");

        TextView weeklyDetail = (TextView) weeklyRow.findViewById(R.id.item_subtitle);
        weeklyDetail.setText("每周一发送上周的数据");

        weeklyCheck = (CheckBox) weeklyRow.findViewById(R.id.item_checkbox);

        monthlyRow = findViewById(R.id.row_monthly);
        monthlyRow.setOnClickListener(new MonthlyClickListener(this));
        monthlyRow.setEnabled(false);

        monthlyTitle = (TextView) monthlyRow.findViewById(R.id.item_title);
        monthlyTitle.setText("每月");

        TextView monthlyDetail = (TextView) monthlyRow.findViewById(R.id.item_subtitle);
        monthlyDetail.setText("每月一号发送上月的数据");

        monthlyCheck = (CheckBox) monthlyRow.findViewById(R.id.item_checkbox);

        noSendRow = findViewById(R.id.row_no_send);
        noSendRow.setOnClickListener(new NoSendClickListener(this));
        noSendRow.setEnabled(false);

        noSendTitle = (TextView) noSendRow.findViewById(R.id.item_title);
        noSendTitle.setText("不发送");

        TextView noSendDetail = (TextView) noSendRow.findViewById(R.id.item_subtitle);
        noSendDetail.setText("退订该服务");

        noSendCheck = (CheckBox) noSendRow.findViewById(R.id.item_checkbox);
    }

    @Override
    public void showVerifiedState() {
        unverifiedLayout.setVisibility(View.GONE);
        verifiedLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void openPreview(Intent intent) {
        intent.setClass(SetupDataStatisticsActivity.this, PreviewDataStatisticsActivity.class);

        startActivity(intent);
    }

    /**
     * The presenter either starts the preview or calls finish, and the default back handling then
     * runs as well.
     */
    @Override
    public void onBackPressed() {
        presenter.previewOrExit();
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Cached here for setOptionsEnabled, which looks up the title colours on each call.
        resources = getResources();

        setContentView(R.layout.activity_setup_data_statistics);

        // initViews must run before the presenter starts, because start can call
        // showVerifiedState, showEmail, showFrequencies and setOptionsEnabled, and all of them use
        // the fields it assigns.
        initViews();

        presenter = new SetupDataStatisticsPresenterImpl(this, this);

        // The intent must be set before start, since start reads the verified flag, the email and
        // the frequencies from it.
        presenter.setIntent(getIntent());
        presenter.start();

        MobclickAgent.onEvent(this, "660_SetupDataStatisticsActivity_PV");
    }

    @Override
    public void showEmail(String email) {
        emailText.setText(email);
    }

    /**
     * Each checkbox shows whether its code is in the set: "7" weekly, "30" monthly, "0" no-send.
     * Codes outside these three check nothing.
     */
    @Override
    public void showFrequencies(HashSet<String> frequencies) {
        weeklyCheck.setChecked(frequencies.contains("7"));
        monthlyCheck.setChecked(frequencies.contains("30"));
        noSendCheck.setChecked(frequencies.contains("0"));
    }

    @Override
    public void openEmailValidation(Intent intent) {
        intent.setClass(this, ValidateEmailActivity.class);

        startActivity(intent);
    }

    /**
     * Enabling switches the three titles to the dark grey colour and disabling switches them to
     * the lighter grey, so the text matches whether the rows accept clicks.
     */
    @Override
    public void setOptionsEnabled(boolean enabled) {
        weeklyRow.setEnabled(enabled);
        monthlyRow.setEnabled(enabled);
        noSendRow.setEnabled(enabled);

        if (enabled) {
            weeklyTitle.setTextColor(resources.getColor(R.color.text_dark_gray));
            monthlyTitle.setTextColor(resources.getColor(R.color.text_dark_gray));
            noSendTitle.setTextColor(resources.getColor(R.color.text_dark_gray));
        }
        else {
            weeklyTitle.setTextColor(resources.getColor(R.color.text_gray));
            monthlyTitle.setTextColor(resources.getColor(R.color.text_gray));
            noSendTitle.setTextColor(resources.getColor(R.color.text_gray));
        }
    }

    @Override
    public void openRecords(Intent intent) {
        intent.setClass(this, ExportRecordActivity.class);

        startActivity(intent);
    }

    @Override
    public void closePage() {
        finish();
    }

    /**
     * Same target as openEmailValidation, but a custom transition is applied right after the
     * launch.
     */
    @Override
    public void openEmailRevalidation(Intent intent) {
        intent.setClass(this, ValidateEmailActivity.class);

        startActivity(intent);
        overridePendingTransition(R.anim.anim_stay, R.anim.anim_top_to_bottom_out);
    }
}
