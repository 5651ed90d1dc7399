/*
 * Shows a checklist of the settings that let schedule reminders arrive: notification permission,
 * the schedule notification channel, battery whitelisting and autostart. onCreate inflates the
 * layout, sets up the header and wires each button to a settings screen opened through
 * ReminderFixIntents. onResume calls refreshStatus, so the buttons show current state after the
 * user returns from a settings screen. refreshStatus reads each check from ReminderFixState,
 * restyles the buttons through updateButton and logs all four results as one analytics event.
 */
package com.sollerix.coco.reminderfix;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.sollerix.coco.BaseActivity;
import com.sollerix.coco.R;
import com.sollerix.coco.schedule.HuodongWebView;
import com.sollerix.coco.utils.NotificationChannels;

public class ReminderFixActivity extends BaseActivity {
    /**
     * These button fields are assigned only in initViews, which onCreate runs before onResume can
     * call refreshStatus.
     */
    private Button notifButton;
    private Button channelButton;
    private Button batteryButton;
    private Button autostartButton;
    private Button confirmButton;

    private void initViews() {
        notifButton = findViewById(R.id.notif_button);
        channelButton = findViewById(R.id.channel_button);
        batteryButton = findViewById(R.id.battery_button);
        autostartButton = findViewById(R.id.autostart_button);
        confirmButton = findViewById(R.id.confirm_button);

        // The four settings listeners do not refresh the status themselves; the new state is shown
        // when the activity resumes after the user comes back.
        notifButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ReminderFixIntents.openNotificationSettings(ReminderFixActivity.this);

            }
        });

        channelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the schedule channel's id, so the page that opens is for that one channel
                // rather than the app as a whole.
                ReminderFixIntents.openChannelSettings(ReminderFixActivity.this, NotificationChannels.getScheduleChannelId(ReminderFixActivity.this));

            }
        });

        batteryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ReminderFixIntents.openBatterySettings(ReminderFixActivity.this);

            }
        });

        autostartButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ReminderFixIntents.openAutostartSettings(ReminderFixActivity.this);

            }
        });

        // Autostart cannot be detected, so the user confirms it manually
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saves the manual confirmation, then refreshes at once, because pressing this
                // button does not leave the activity and so onResume will not run.
                ReminderFixState.setAutostartConfirmed(ReminderFixActivity.this, true);
                refreshStatus();
            }
        });

        findViewById(R.id.mine_about_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(ReminderFixActivity.this,"788_ReminderFix","图文教程客服");
                Intent intent = new Intent(ReminderFixActivity.this, HuodongWebView.class);
                intent.putExtra("url", "https://help.example/app/new_help/pages/ZRBpAs4vHwELTWFj.html");
                startActivity(intent);
            }
        });

        // Notification channels exist only from API 26 (Android 8.0), so both rows are hidden on
        // older devices. refreshStatus still restyles their hidden buttons.
        if(Build.VERSION.SDK_INT<Build.VERSION_CODES.O){
            findViewById(R.id.notif_item).setVisibility(View.GONE);
            findViewById(R.id.channel_item).setVisibility(View.GONE);//Android8.0判断
        }

        TextView BrandText = findViewById(R.id.brand_text);
        BrandText.setText(ReminderFixIntents.getBrandName());


    }

    private void refreshStatus() {
        boolean notifOk = ReminderFixState.isNotificationEnabled(this);
        boolean channelOk = ReminderFixState.isChannelEnabled(this);
        boolean batteryOk = ReminderFixState.isBatteryWhitelisted(this);
        boolean autostartOk = ReminderFixState.isAutostartConfirmed(this);

        updateButton(notifButton, notifOk, "已开启");
        updateButton(channelButton, channelOk, "正常");
        updateButton(batteryButton, batteryOk, "已加白");
        // Autostart counts as done only when the user has confirmed it. The confirm button stays
        // visible until then.
        if (autostartOk) {
            updateButton(autostartButton, true, "已确认");
            confirmButton.setVisibility(View.GONE);
        } else {
            // A null okText is fine here, because updateButton reads okText only when ok is true.
            updateButton(autostartButton, false, null);
            confirmButton.setVisibility(View.VISIBLE);
        }

        // For example, this builds "notif=true,channel=false,battery=true,autostart=false".
        String pro = "notif=" + notifOk + ",channel=" + channelOk + ",battery=" + batteryOk + ",autostart=" + autostartOk;
        MobclickAgent.onEvent(this, "ReminderFixCheck", pro);
    }

    /**
     * Colours are opaque ARGB values. A passing check gets green text, okText and the ok selector.
     * A failing check gets red text and a fixed prompt label.
     */
    private void updateButton(Button button, boolean ok, String okText) {
        if (ok) {
            button.setText(okText);
            button.setTextColor(0xFF4CAF50);
            button.setBackgroundResource(R.drawable.selector_ok_button);
        } else {
            button.setText("去设置");
            button.setTextColor(0xFFE74C3C);
            button.setBackgroundResource(R.drawable.selector_button);
        }
    }

    private void initHeader(){
        Button title = (Button) findViewById(R.id.top_title);
        title.setText("提醒收不到？检测修复");
        findViewById(R.id.title_background).setVisibility(View.GONE);
        findViewById(R.id.top_exit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ReminderFixActivity.this.finish();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.reminder_fix_activity);
        initHeader();
        // initViews must run after setContentView, because its findViewById calls would otherwise
        // return null.
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after onCreate and again on every return to this screen, so the status is re-read
        // each time.
        refreshStatus();
    }
}
