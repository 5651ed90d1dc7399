/*
 * Screen that lets the user choose a calendar and returns the choice to its caller, acting as the
 * passive view for SelectCalendarPresenterImpl. onCreate wires each button and list row to a small
 * listener class that calls straight into the presenter. It then hands the launch intent to the
 * presenter before start(), so the earlier selection is known when the list is first checked. The
 * presenter drives the UI back through the SelectCalendarView methods and ends the screen through
 * finishWithResult. A broadcast receiver, registered in onCreate and unregistered in onDestroy,
 * forwards login success to the presenter.
 */
package com.sollerix.coco.mvp.selectcalendar;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sollerix.coco.BaseActivity;
import com.sollerix.coco.R;
import com.sollerix.coco.groupcalendar.CalendarGroupCreate;
import com.sollerix.coco.view.LoginPromoteActivity;

import java.util.List;

public class SelectCalendarActivity extends BaseActivity implements SelectCalendarView {

    private RecyclerView calendarList;
    /**
     * Package-visible so the listener classes in this package can call it; it is assigned near the
     * end of onCreate.
     */
    SelectCalendarPresenter presenter;

    private SelectCalendarAdapter adapter;
    private View emptyView;
    private RelativeLayout loadingView;
    /**
     * Created with the activity so the same instance is registered in onCreate and unregistered in
     * onDestroy.
     */
    private CalendarSelectedReceiver loginReceiver = new CalendarSelectedReceiver();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_official_select_calendar);

        Button btnBack = findViewById(R.id.btn_back);
        btnBack.setOnClickListener(new BackClickListener(this));

        Button eventTitle = findViewById(R.id.event_title);
        eventTitle.setText("所属日历");

        Button createCalendarButton = findViewById(R.id.right_button_icon);
        // Lets the right title-bar button size itself to its text label instead of its layout
        // width.
        ViewGroup.LayoutParams params = createCalendarButton.getLayoutParams();
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        createCalendarButton.setText("创建日历");
        createCalendarButton.setOnClickListener(new CreateCalendarClickListener(this));

        calendarList = findViewById(R.id.calendar_list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        calendarList.setLayoutManager(linearLayoutManager);
        adapter = new SelectCalendarAdapter(this);
        // Row taps reach this listener through ViewHolderClickListener and then go on to the
        // presenter.
        adapter.setOnItemClickListener(new CalendarItemClickListener(this));
        calendarList.setAdapter(adapter);

        emptyView = findViewById(R.id.rl_calendar_empty);
        loadingView = findViewById(R.id.rl_wx_loading);

        Button loginButton = findViewById(R.id.login_button);
        loginButton.setOnClickListener(new LoginHintClickListener(this));

        presenter = new SelectCalendarPresenterImpl(this, this);
        // restoreSelection must run before start(), because start() calls refreshList, which
        // checks the row whose id matches the restored selection.
        presenter.restoreSelection(getIntent());

        presenter.start();

        // Login broadcasts are handled only while this activity lives, and only the after-login
        // action is filtered in.
        registerReceiver(loginReceiver, new IntentFilter("coco.action.after.login"));
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(loginReceiver);
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 1 is the code goToCreateCalendar uses; only a RESULT_OK reply carries the
        // new calendar's extras, so cancelled creations are ignored.
        switch (requestCode) {
            case 1:
                if (resultCode == RESULT_OK) {
                    presenter.onCalendarCreated(data);
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        presenter.onBackPressed();
    }

    @Override
    public void showLoading(boolean show) {
        if (show) {
            loadingView.setVisibility(View.VISIBLE);
        } else {
            loadingView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showEmptyView(boolean show) {
        if (show) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showCalendars(List<SelectCalendarItem> calendars) {
        adapter.setItems(calendars);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void finishWithResult(Intent data) {
        // RESULT_OK is set even on back navigation, so the caller always receives the id and name
        // extras, which may be -1 and null when nothing was chosen.
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void goToCreateCalendar(Intent extras) {
        // The presenter supplies only the extras; the target class is filled in here, which keeps
        // activity classes out of the presenter.
        extras.setClass(this, CalendarGroupCreate.class);
        startActivityForResult(extras, 1);
    }

    @Override
    public void goToLogin(Intent extras) {
        extras.setClass(this, LoginPromoteActivity.class);
        // Started without a result; login completion comes back through the broadcast receiver
        // instead.
        startActivity(extras);
    }

    private class CalendarSelectedReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // The action is checked again inside onReceive, so only the after-login action reaches
            // the presenter.
            if ("coco.action.after.login".equals(intent.getAction())) {
                presenter.onLoginSuccess(intent);
            }
        }
    }
}
