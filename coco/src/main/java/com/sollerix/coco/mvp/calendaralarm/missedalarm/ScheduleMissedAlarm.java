/*
 * Screen that lists schedules whose alarms were missed, acting as the view half of a presenter
 * pair. onCreate builds the views, then creates MissedAlarmPresenterImpl and asks it to load. The
 * presenter answers through showSchedules or close. Closing, whether from the button or because
 * nothing was found, opens the main tab, has the presenter clear the stored missed alarms, and
 * finishes this screen.
 */
package com.sollerix.coco.mvp.calendaralarm.missedalarm;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.umeng.analytics.MobclickAgent;
import com.sollerix.coco.MainTab;
import com.sollerix.coco.R;
import com.sollerix.coco.entities.CalendarItem;
import com.sollerix.coco.schedule.HuodongWebView;
import com.sollerix.coco.schedule.ScheduleListAdapter;

import java.util.List;

/**
 * 显示错过的提醒
 */
public class ScheduleMissedAlarm extends Activity implements MissedAlarmView, View.OnClickListener {
    private MissedAlarmPresenter presenter;
    private RecyclerView recyclerView;
    private ScheduleListAdapter adapter;
    private TextView helpButton;
    private ImageView closeButton;


    private void initViews() {
        helpButton = findViewById(R.id.help_button);
        closeButton = findViewById((R.id.close_button));

        helpButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);

        // The adapter must exist before presenter.load() runs in onCreate, because showSchedules
        // writes straight into it; it starts with no items.
        adapter = new ScheduleListAdapter(this, null);
        recyclerView = findViewById(R.id.list_view);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void showSchedules(List<CalendarItem> items) {
        adapter.setItems(items);
    }

    @Override
    public void close() {
        // The main screen is started before this one finishes. The stored missed alarms are
        // cleared so that a later load finds no ids.
        Intent intent = new Intent(this, MainTab.class);
        startActivity(intent);
        presenter.dismiss();
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Opens a help page in the in-app web view, passing its address as the "url" extra,
            // and records an analytics event.
            case R.id.help_button:
                Intent intent = new Intent(this, HuodongWebView.class);
                intent.putExtra("url", "https://www.calendar-help.example/new_help/pages/ZRBpAs4vHwELTWFj.html");
                startActivity(intent);
                MobclickAgent.onEvent(this, "660_ScheduleMissedAlarm", "日程错过提醒帮助页");
                break;
            case R.id.close_button:
                MobclickAgent.onEvent(this, "660_ScheduleMissedAlarm", "关闭");
                close();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setContentView(R.layout.activity_schedule_missed_alarm);

        initViews();

        presenter = new MissedAlarmPresenterImpl(this, this);
        presenter.load();
    }
}
