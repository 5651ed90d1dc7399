/*
 * Settings screen for a 4x3 schedule-and-weather widget. It lists five fixed calendars with check
 * marks restored from the "cids" string in the "widgetScheduleWeather4x3" preferences, under a
 * header that offers three positions. onCreate calls loadItems, initViews and initButtons in that
 * order, because the header and adapter read the items built first. The activity's onClick moves
 * the highlight between header positions and records the choice in selectedPosition, and
 * buildSelectedIds serialises the checked ids. Saving, cancelling and row taps are handled by
 * WidgetWeatherSetupClickListener, WeatherSetupCloseListener and WeatherItemClickListener, each
 * given this activity.
 */
package com.sollerix.coco;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.sollerix.android.calendar365.calendar.CalendarData;

import java.util.ArrayList;
import java.util.List;

public class WidgetWeatherScheduleSetup extends BaseActivity implements View.OnClickListener {
    /**
     * One entry per row, in list order. The adapter and buildSelectedIds read it, and a row's
     * check state lives in its selected flag.
     */
    List<WeatherItem> items = new ArrayList<>();
    /**
     * Overwritten by getView with whichever row it is binding; it holds no lasting selection.
     */
    private WeatherItem selectedItem = null;
    private ListView listView;
    /**
     * Instance field, created in initViews and attached to the list there.
     */
    CalendarAdapter calendarAdapter;
    private View headerView;
    private RelativeLayout layoutPosition0, layoutPosition1, layoutPosition2;
    private ImageView iconPosition0, iconPosition1, iconPosition2;
    /**
     * Chosen header position: 0, 1 or 2. initViews loads it with default 1, and onClick changes
     * it.
     */
    int selectedPosition = 1;
    /**
     * Set in initViews. loadItems reads the same file through a local variable that shadows this
     * field.
     */
    SharedPreferences preferences;
    /**
     * Saved "cids" text, which is null until a choice has been stored.
     */
    String savedIds;

    /**
     * Sets up the ok and no buttons in the title area with a transparent background and white
     * text. It needs the content view set in onCreate.
     */
    private void initButtons() {
        Button okButton = (Button) findViewById(2131233010);
        okButton.setBackgroundColor(Color.argb(0, 0, 0, 0));
        okButton.setText("确定");
        okButton.setTextColor(Color.parseColor("#ffffff"));
        okButton.setOnClickListener(new WidgetWeatherSetupClickListener(this));
        Button noButton = (Button) findViewById(2131233006);
        noButton.setBackgroundColor(Color.argb(0, 0, 0, 0));
        noButton.setText("取消");
        noButton.setTextColor(Color.parseColor("#ffffff"));
        noButton.setOnClickListener(new WeatherSetupCloseListener(this));
        ((Button) findViewById(2131233020)).setText(R.string.desktop_widget_settings);
    }

    /**
     * Creates the calendars 11, -1, 55, 22 and 33 in this order and converts each one to a
     * WeatherItem. When saved ids exist, it restores each item's check state from them.
     */
    private void loadItems() {
        List<CalendarData> allCalendars = new ArrayList<CalendarData>();
        allCalendars.clear();
        CalendarData myCalendar = new CalendarData();
        myCalendar.setCalendarId(11);
        myCalendar.setTitle("我的日程");
        myCalendar.setPublic(false);
        allCalendars.add(myCalendar);
        CalendarData birthday = new CalendarData();
        birthday.setCalendarId(-1);
        birthday.setTitle("我的生日");
        birthday.setPublic(false);
        allCalendars.add(birthday);
        CalendarData shouzhiCalendar = new CalendarData();
        shouzhiCalendar.setCalendarId(55);
        shouzhiCalendar.setTitle("我的纪念日");
        shouzhiCalendar.setPublic(false);
        allCalendars.add(shouzhiCalendar);
        CalendarData mytodo = new CalendarData();
        mytodo.setCalendarId(22);
        mytodo.setTitle("我的待办");
        mytodo.setPublic(false);
        allCalendars.add(mytodo);
        CalendarData sys = new CalendarData();
        sys.setCalendarId(33);
        sys.setTitle("系统日历");
        sys.setPublic(false);
        allCalendars.add(sys);
        SharedPreferences preferences = getSharedPreferences("widgetScheduleWeather4x3", Context.MODE_PRIVATE);
        savedIds = preferences.getString("cids", null);
        // With nothing saved, the else branch starts every item unchecked.
        if (savedIds != null) {
            // String.split drops trailing empty strings, so "33,-1," yields ["33", "-1"].
            String[] cids = savedIds.split(",");
            for (CalendarData data : allCalendars) {
                WeatherItem item = new WeatherItem();
                item.calendarId = data.getCalendarId();
                item.title = data.getTitle();
                String value = String.valueOf(data.getCalendarId());
                // selected ends true when any token equals the id text, because a match breaks out
                // of the loop and only earlier mismatches set it false. For example, id -1 against
                // ["33", "-1"] is first set false, then true.
                for (int i = 0; i < cids.length; i++) {
                    if (value.equals(cids[i])) {
                        item.selected = true;
                        break;
                    } else
                        item.selected = false;
                }
                item.hidden = false;
                // Rows are added only for calendars whose isPublicEnabled is false.
                if (!data.isPublicEnabled()) {
                    this.items.add(item);
                }
            }
        } else {
            for (CalendarData data : allCalendars) {
                WeatherItem item = new WeatherItem();
                item.calendarId = data.getCalendarId();
                item.selected = false;
                item.title = data.getTitle();
                item.hidden = false;
                if (!data.isPublicEnabled()) {
                    this.items.add(item);
                }
            }
        }
    }

    /**
     * Row model holding the calendar id, the display title, the check state, and a hidden flag
     * that loadItems sets to false in both branches.
     */
    class WeatherItem {
        long calendarId;
        String title;
        boolean selected;
        boolean hidden;
    }

    /**
     * Appends each checked id followed by a comma, in list order. trim strips only whitespace, so
     * the trailing comma is kept. For example, 55 and 33 checked gives "55,33,", and none checked
     * gives an empty string, the same shape loadItems splits.
     */
    final String buildSelectedIds() {
        String ids = "";
        for (WeatherItem item : items) {
            if (item.selected) {
                ids += item.calendarId + ",";
            }
        }
        return ids.trim();
    }

    /**
     * Restores the saved position, inflates the header and wires its three areas to onClick. It
     * then adds the header, the adapter and the row listener to the list.
     */
    private void initViews() {
        preferences = getSharedPreferences("widgetScheduleWeather4x3", MODE_PRIVATE);
        // Values other than 0 or 2 fall to the last branch below and highlight position 1.
        selectedPosition =preferences.getInt("selectedPosition", 1);
        headerView = LayoutInflater.from(WidgetWeatherScheduleSetup.this).inflate(2131427904, null);
        layoutPosition0 = (RelativeLayout) headerView.findViewById(2131231050);
        layoutPosition1 = (RelativeLayout) headerView.findViewById(2131233316);
        layoutPosition2 = (RelativeLayout) headerView.findViewById(2131231058);
        layoutPosition0.setOnClickListener(this);
        layoutPosition1.setOnClickListener(this);
        layoutPosition2.setOnClickListener(this);
        iconPosition0 = (ImageView) headerView.findViewById(2131231051);
        iconPosition1 = (ImageView) headerView.findViewById(2131233317);
        iconPosition2 = (ImageView) headerView.findViewById(2131231059);
        TextView textView = (TextView) headerView.findViewById(2131230955);
        // Hides the header text when loadItems produced no rows, so items must be filled before
        // this call.
        if (items.size() == 0) {
            textView.setVisibility(View.GONE);
        } else
            textView.setVisibility(View.VISIBLE);
        if (selectedPosition == 0) {
            iconPosition1.setBackgroundResource(2131165496);
            iconPosition0.setBackgroundResource(2131165497);
            iconPosition2.setBackgroundResource(2131165496);
        } else if(selectedPosition == 2){
            iconPosition0.setBackgroundResource(2131165496);
            iconPosition1.setBackgroundResource(2131165496);
            iconPosition2.setBackgroundResource(2131165497);
        }else{
            iconPosition0.setBackgroundResource(2131165496);
            iconPosition1.setBackgroundResource(2131165497);
            iconPosition2.setBackgroundResource(2131165496);
        }

        calendarAdapter = new CalendarAdapter(WidgetWeatherScheduleSetup.this);
        listView = (ListView) findViewById(2131233320);
        // The header goes in before setAdapter, which older Android releases require. Passing
        // false makes it non-selectable.
        listView.addHeaderView(headerView, null, false);
        listView.setAdapter(calendarAdapter);
        // Positions that ListView passes to this listener count the header first, so position 1 is
        // items index 0.
        listView.setOnItemClickListener(new WeatherItemClickListener(this));
    }

    /**
     * Highlights the tapped header area, clears the other two, and stores the area's index in
     * selectedPosition. Ids not in the switch change nothing, and this method keeps the value only
     * in the field.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case 2131233316:
                iconPosition0.setBackgroundResource(2131165496);
                iconPosition1.setBackgroundResource(2131165497);
                iconPosition2.setBackgroundResource(2131165496);
                selectedPosition = 1;
                break;
            case 2131231050:
                iconPosition1.setBackgroundResource(2131165496);
                iconPosition0.setBackgroundResource(2131165497);
                iconPosition2.setBackgroundResource(2131165496);
                selectedPosition = 0;
                break;
            case 2131231058:
                iconPosition0.setBackgroundResource(2131165496);
                iconPosition1.setBackgroundResource(2131165496);
                iconPosition2.setBackgroundResource(2131165497);
                selectedPosition = 2;
                break;
        }
    }

    /**
     * List adapter over the outer items list; the count and the row contents are read live from
     * that list.
     */
    public class CalendarAdapter extends BaseAdapter {
        LayoutInflater inflater;
        Context context;
        private int lastPosition = -1;

        public CalendarAdapter(Context context) {
            this.context = context;
            this.inflater = LayoutInflater.from(context);
        }

        public int getCount() {
            return items.size();
        }

        public Object getItem(int position) {
            return items.get(position);
        }

        public long getItemId(int position) {
            return position;
        }

        /**
         * Child views of a row, kept in the row's tag so recycled rows can reuse them.
         */
        class ViewHolder {
            RelativeLayout rowLayout;
            TextView titleView;
            ImageView checkIcon;
            FrameLayout divider;
        }

        /**
         * Inflates a row only when no recycled view is passed; otherwise it reuses the holder from
         * the view's tag. It then binds the title, check drawable and divider for the item at
         * position.
         */
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder head = null;
            if (convertView == null) {
                convertView = inflater.inflate(2131427905, null);
                head = new ViewHolder();
                head.rowLayout = (RelativeLayout) convertView.findViewById(2131233329);
                head.titleView = (TextView) convertView.findViewById(2131233321);
                head.checkIcon = (ImageView) convertView.findViewById(2131233331);
                head.divider = (FrameLayout) convertView.findViewById(R.id.line);
                convertView.setTag(head);
            } else {
                head = (ViewHolder) convertView.getTag();
            }
            if (items != null) {
                selectedItem = items.get(position);
                head.titleView.setText(selectedItem.title);
                // Checked rows get the drawable used for the highlighted header position; other
                // rows get the plain one.
                if (selectedItem.selected) {
                    head.checkIcon.setBackgroundResource(2131165497);
                } else
                    head.checkIcon.setBackgroundResource(2131165496);
                // The divider is shown on every row except the last. It is set both ways because
                // recycled rows keep their previous state.
                if (position == items.size() - 1) {
                    head.divider.setVisibility(View.GONE);
                } else {
                    head.divider.setVisibility(View.VISIBLE);
                }
            }
            return convertView;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(2131427908);
        // items must be loaded before initViews builds the header and adapter.
        loadItems();
        initViews();
        initButtons();
        // The analytics event is logged only when the intent has the "scheduleWidget4x3_setup"
        // extra.
        if (getIntent() != null && getIntent().hasExtra("scheduleWidget4x3_setup")) {
            MobclickAgent.onEvent(WidgetWeatherScheduleSetup.this, "610_Widget", "scheduleWidget4x3点击设置");
        }
        super.onCreate(savedInstanceState);
    }
}
