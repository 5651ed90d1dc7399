/*
 * Runs the settings screen for a list widget being placed: the user picks one of three background
 * themes in a list header and sees which calendars are included. onCreate marks the result
 * cancelled, builds the views, then reads the widget id and closes at once if none was passed.
 * initViews loads a fixed set of five calendars into items, restores the saved theme index from
 * the "AllListWidget" preferences, and wires the header options to onClick and the rows to
 * ItemAdapter. saveAndFinish redraws the widget and returns the id with RESULT_OK, which lets the
 * placement go through.
 */
package com.sollerix.coco.widget;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sollerix.android.calendar365.calendar.CalendarData;
import com.sollerix.coco.BaseActivity;
import com.sollerix.coco.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AllListViewConfigure extends BaseActivity implements
        View.OnClickListener {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_OPTIONS_PANEL);
        super.onCreate(savedInstanceState);
        // RESULT_CANCELED is set before anything else, so leaving the screen by back or by the
        // cancel button tells the widget host to drop the new widget; only saveAndFinish replaces
        // it with RESULT_OK.
        setResult(RESULT_CANCELED);
        initViews();

        Bundle extras = getIntent().getExtras();
        if (extras != null) {// app wedget config
            appWidgetId = extras.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID,
                    AppWidgetManager.INVALID_APPWIDGET_ID);
        }
        // Without a valid id there is no widget to configure, so the screen closes; initViews has
        // already run by this point.
        if (appWidgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        if (adapter != null && adapter.context == this) {
            adapter = null;
        }
        super.onDestroy();
    }

    private View headerView;
    private ImageView checkOption1;
    private ImageView checkOption2;
    private ImageView checkOption3;
    private RelativeLayout layoutOption1;
    private RelativeLayout layoutOption2;
    private RelativeLayout layoutOption3;

    /**
     * One row of the calendar list: id is the calendar id, label its title, selected whether it
     * counts towards the widget, and pinned whether isPrimaryOther was true for it.
     */
    class ListItem {
        long id;
        String label;
        boolean selected;
        boolean pinned;
    }

    List<ListItem> items = new ArrayList<>();
    /**
     * getView reassigns this to whatever item it bound last, so it tracks the most recently drawn
     * row rather than a user choice.
     */
    private ListItem selectedItem = null;
    /**
     * Starts at 1, but initViews overwrites it with the stored value, whose default is 0. The
     * values 0, 1 and 2 stand for the dark, transparent and light options in the header.
     */
    int selectedPosition = 1;
    private ListView listView;
    int appWidgetId = AppWidgetManager.INVALID_APPWIDGET_ID;
    SharedPreferences prefs;

    private void setupButtons() {

        Button confirmButton = (Button) findViewById(R.id.btn_confirm_layout);
        confirmButton.setBackgroundColor(Color.TRANSPARENT);
        confirmButton.setText("确定");
        // The confirm and cancel actions live in the two listener classes, each of which is given
        // this activity.
        confirmButton.setOnClickListener(new SaveBackgroundClickListener(this));

        Button cancelButton = (Button) findViewById(R.id.btn_cancel_layout);
        cancelButton.setBackgroundColor(Color.TRANSPARENT);
        cancelButton.setText("取消");
        cancelButton.setOnClickListener(new FinishClickListener(this));

        Button titleView = (Button) findViewById(
                R.id.top_title_layout_title);
        titleView.setText("桌面插件设置");
    }

    /**
     * Builds five fixed calendars (ids 11, -1, 55, 22 and 33) and turns each one into a ListItem.
     * Every id except 33 starts selected. A calendar is added to items only when isPublicEnabled()
     * returns false for it, so items may hold fewer than five entries. Items are appended, so a
     * second call would duplicate them.
     */
    private void loadScheduleItems() {
        List<CalendarData> objects = new ArrayList<>();
        objects.clear();
        CalendarData calendarData = new CalendarData();
        calendarData
                .setCalendarId(new Long(11));
        calendarData.setTitle("我的日程");
        calendarData.setPublic(false);
        objects.add(calendarData);

        calendarData = new CalendarData();
        calendarData.setCalendarId(new Long(-1));
        calendarData.setTitle("我的生日");
        calendarData.setPublic(false);
        objects.add(calendarData);

        calendarData = new CalendarData();
        calendarData.setCalendarId(new Long(55));
        calendarData.setTitle("我的纪念日");
        calendarData.setPublic(false);
        objects.add(calendarData);

        calendarData = new CalendarData();
        calendarData.setCalendarId(new Long(22));
        calendarData.setTitle("我的待办");
        calendarData.setPublic(false);
        objects.add(calendarData);

        calendarData = new CalendarData();
        calendarData.setCalendarId(new Long(33));
        calendarData.setTitle("系统日历");
        calendarData.setPublic(false);
        objects.add(calendarData);
        Iterator iter = objects.iterator();
        while (iter.hasNext()) {
            CalendarData calendar = (CalendarData) iter.next();
            ListItem item = new ListItem();
            item.id = calendar.getCalendarId();
            item.label = calendar.getTitle();
            item.selected = false;
            if (calendar.getCalendarId() == 22
                    || calendar.getCalendarId() == 55
                    || calendar.getCalendarId() == 11
                    || calendar.getCalendarId() == -1) {
                item.selected = true;
            } else {
                item.selected = false;
            }
            if (calendar != null && calendar.isPrimaryOther()) {
                item.pinned = true;
            } else {
                item.pinned = false;
            }
            if (!calendar.isPublicEnabled()) items.add(item);
        }

    }

    /**
     * Joins the ids of the selected items in list order, each followed by a comma; with the
     * defaults this gives "11,-1,55,22,". trim removes only whitespace, so the trailing comma
     * stays. With nothing selected the result is an empty string.
     */
    final String getSelectedIds() {
        String selected = "";
        for (ListItem item : items) {
            if (item.selected == true)
                selected = selected + item.id + ",";
        }
        return selected.trim();
    }

    /**
     * Static, so the adapter of the most recently created screen can be reached without a
     * reference to the activity; it still holds that activity as its context.
     */
    static ItemAdapter adapter;

    /**
     * Order matters here. The content view must be set before setupButtons calls findViewById, and
     * loadScheduleItems must fill items before the header title visibility and the adapter depend
     * on it.
     */
    private void initViews() {
        setContentView(R.layout.all_list_view_configure);
        loadScheduleItems();
        setupButtons();
        prefs = getSharedPreferences("AllListWidget", Context.MODE_PRIVATE);
        // Any stored value other than 0 or 2 falls to the else branch below and checks the
        // transparent option.
        selectedPosition = prefs.getInt("selectedPosition", 0);

        headerView = LayoutInflater.from(this).inflate(
                R.layout.all_list_header_layout, null);

        layoutOption1 = (RelativeLayout) headerView
                .findViewById(R.id.dark_theme_layout);
        layoutOption2 = (RelativeLayout) headerView
                .findViewById(R.id.trans_theme_layout);
        layoutOption3 = (RelativeLayout) headerView
                .findViewById(R.id.light_theme_layout);

        layoutOption1.setOnClickListener(this);
        layoutOption2.setOnClickListener(this);
        layoutOption3.setOnClickListener(this);

        checkOption1 = (ImageView) headerView
                .findViewById(R.id.check_dark_theme);
        checkOption2 = (ImageView) headerView
                .findViewById(R.id.check_trans_theme);
        checkOption3 = (ImageView) headerView
                .findViewById(R.id.check_light_theme);

        TextView titleView = (TextView) headerView
                .findViewById(R.id.calendar_list_title);
        // The "calendars" title in the header hides when no calendar passed the filter in
        // loadScheduleItems.
        if (items.size() == 0) {
            titleView.setVisibility(View.GONE);
        }else{
            titleView.setVisibility(View.VISIBLE);
        }

        if (this.selectedPosition == 0) {
            checkOption2.setBackgroundResource(R.drawable.btn_check_off_disable);
            checkOption1.setBackgroundResource(R.drawable.btn_check_on_disable);
            checkOption3.setBackgroundResource(R.drawable.btn_check_off_disable);
        } else if (this.selectedPosition == 2) {
            checkOption1.setBackgroundResource(R.drawable.btn_check_off_disable);
            checkOption2.setBackgroundResource(R.drawable.btn_check_off_disable);
            checkOption3.setBackgroundResource(R.drawable.btn_check_on_disable);
        } else  {
            checkOption1.setBackgroundResource(R.drawable.btn_check_off_disable);
            checkOption2.setBackgroundResource(R.drawable.btn_check_on_disable);
            checkOption3.setBackgroundResource(R.drawable.btn_check_off_disable);
        }

        adapter = new ItemAdapter(this);
        listView = (ListView) findViewById(R.id.listview_options);
        // The header holding the theme options is added before setAdapter and is not selectable.
        // It takes list position 0, so positions passed to the item click listener count it.
        listView.addHeaderView(headerView, null, false);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new CheckItemClickListener(this));

    }

    /**
     * Draws the widget through a fresh AllListWidget whose fields hold their defaults: theme 0 and
     * an empty scheduleItems list. updateWidget therefore stores "[]" as the list JSON and shows
     * the empty view until the widget's next refresh. The widget id is then returned with
     * RESULT_OK to confirm the placement.
     */
    final void saveAndFinish() {
        AppWidgetManager appWidgetManager = AppWidgetManager
                .getInstance(AllListViewConfigure.this);
        AllListWidget appWidget = null;
        appWidget = new AllListWidget();
        appWidget.updateWidget(AllListViewConfigure.this, appWidgetManager, appWidgetId);
        Intent resultValue = new Intent();
        resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
        setResult(RESULT_OK, resultValue);
        finish();
    }

    /**
     * Each option checks its own mark and clears the other two, so exactly one stays checked. The
     * choice is kept only in selectedPosition here and is not written to preferences by this
     * method.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dark_theme_layout:
                checkOption2
                        .setBackgroundResource(R.drawable.btn_check_off_disable);
                checkOption1
                        .setBackgroundResource(R.drawable.btn_check_on_disable);
                checkOption3
                        .setBackgroundResource(R.drawable.btn_check_off_disable);
                selectedPosition = 0;
                break;

            case R.id.trans_theme_layout:
                checkOption1
                        .setBackgroundResource(R.drawable.btn_check_off_disable);
                checkOption2
                        .setBackgroundResource(R.drawable.btn_check_on_disable);
                checkOption3
                        .setBackgroundResource(R.drawable.btn_check_off_disable);
                selectedPosition = 1;
                break;

            case R.id.light_theme_layout:
                checkOption1
                        .setBackgroundResource(R.drawable.btn_check_off_disable);
                checkOption2
                        .setBackgroundResource(R.drawable.btn_check_off_disable);
                checkOption3
                        .setBackgroundResource(R.drawable.btn_check_on_disable);
                selectedPosition = 2;
                break;
        }

    }

    /**
     * Serves the outer items list directly, so a change to items shows after notifyDataSetChanged.
     * Item ids are just the row positions.
     */
    public class ItemAdapter extends BaseAdapter {

        LayoutInflater inflater;
        Context context;
        private int selectedIndex = -1;

        public ItemAdapter(Context context) {
            this.context = context;
            this.inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View view, ViewGroup parent) {

            ViewHolder viewHolder;
            // Rows are recycled: a row is inflated and its child views cached in a ViewHolder tag
            // only when no old view is offered. Otherwise the cached views are reused, and each
            // shown field is set again below so nothing carries over from the previous row.
            if (view == null) {
                view = inflater.inflate(R.layout.all_list_row_layout, null);// rowLayoutId
                viewHolder = new ViewHolder();
                viewHolder.row = (RelativeLayout) view
                        .findViewById(R.id.list_option_layout);
                viewHolder.title = (TextView) view
                        .findViewById(R.id.calendar_name);
                viewHolder.check = (ImageView) view.findViewById(R.id.option_icon);
                viewHolder.divider = (FrameLayout) view
                        .findViewById(R.id.line);
                view.setTag(viewHolder);

            } else {
                viewHolder = (ViewHolder) view.getTag();
            }
            if (items != null) {
                selectedItem = items.get(position);
                viewHolder.title.setText(selectedItem.label);
                if (selectedItem.selected) {
                    viewHolder.check.setBackgroundResource(R.drawable.btn_check_on_disable);
                } else {
                    viewHolder.check.setBackgroundResource(R.drawable.btn_check_off_disable);
                }
                // The last row hides its divider so the list ends without a trailing line; with
                // four items, position 3 is the last.
                if (position == items.size() - 1) {
                    viewHolder.divider.setVisibility(View.GONE);
                } else {
                    viewHolder.divider.setVisibility(View.VISIBLE);
                }
            }
            return view;

        }

        class ViewHolder {
            TextView title;
            ImageView check;
            RelativeLayout row;
            FrameLayout divider;
        }

    }

}
