/*
 * Settings screen for a 4x4 widget. It builds a fixed list of five calendars, marks those whose
 * ids appear in the comma-separated "cids" string stored in the "complexViewWidget4x4"
 * preferences, and shows them as a checkable list below a header with three position choices.
 * onCreate runs loadItems, then initViews, then initButtons; the header and adapter both read the
 * items list that loadItems fills. Header clicks come to this activity's onClick, which moves the
 * highlight among the three position icons and updates selectedPosition. buildSelectedIds turns
 * the checked items back into an id string, while the ok and no buttons and row taps are handled
 * by separate listener classes given this activity.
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

public class WidgetComplexViewSetup extends BaseActivity implements View.OnClickListener {
    /**
     * Holds the rows shown by the adapter, filled once by loadItems. The adapter and
     * buildSelectedIds both read this list, and each row's check state lives in its item's
     * selected flag.
     */
    List<WidgetComplexItem> items = new ArrayList<>();
    /**
     * Static, so it is shared by every instance of this screen. onDestroy clears it only when it
     * still belongs to the instance being destroyed.
     */
    static CalendarAdapter calendarAdapter;
    /**
     * Raw "cids" string read in loadItems, or null when nothing has been saved.
     */
    String savedIds;
    /**
     * Assigned in initViews. loadItems opens the same preferences file through its own local
     * variable instead.
     */
    SharedPreferences preferences;
    /**
     * Scratch reference that getView overwrites for each row it binds; it does not track a user
     * choice.
     */
    private WidgetComplexItem selectedItem = null;
    private View headerView;
    private ListView listView;
    private RelativeLayout layoutPosition0, layoutPosition1, layoutPosition2;
    private ImageView iconPosition0, iconPosition1, iconPosition2;
    /**
     * Index of the chosen header position, from 0 to 2. initViews loads it from preferences with
     * default 1, and onClick changes it.
     */
    int selectedPosition = 1;

    /**
     * Styles the two title-bar buttons with a transparent background and white text and attaches
     * their listeners. It depends on the layout already set in onCreate.
     */
    private void initButtons() {
        Button okButton = (Button) findViewById(2131233010);
        okButton.setBackgroundColor(Color.argb(0, 0, 0, 0));
        okButton.setText("确定");
        okButton.setTextColor(Color.parseColor("#ffffff"));
        okButton.setOnClickListener(new SaveThemeClickListener(this));
        Button noButton = (Button) findViewById(2131233006);
        noButton.setBackgroundColor(Color.argb(0, 0, 0, 0));
        noButton.setText("取消");
        noButton.setTextColor(Color.parseColor("#ffffff"));
        noButton.setOnClickListener(new FinishClickListener(this));
        ((Button) findViewById(2131233020)).setText(R.string.desktop_widget_settings);
    }

    /**
     * Builds the five fixed calendars (ids 11, -1, 55, 22, 33) in that order and turns each one
     * into a WidgetComplexItem, keeping that order for display.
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
        CalendarData memorial = new CalendarData();
        memorial.setCalendarId(55);
        memorial.setTitle("我的纪念日");
        memorial.setPublic(false);
        allCalendars.add(memorial);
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
        SharedPreferences preferences = getSharedPreferences("complexViewWidget4x4", Context.MODE_PRIVATE);
        // Null means no choice has been saved, so the else branch leaves every item unchecked.
        savedIds = preferences.getString("cids", null);
        if (savedIds!=null) {
            // For example, a saved "11,22," splits to ["11", "22"] because split drops trailing
            // empty strings. Ids 11 and 22 then start checked, and -1, 55 and 33 do not.
            String[] cids = savedIds.split(",");
            for (CalendarData data : allCalendars) {
                WidgetComplexItem item = new WidgetComplexItem();
                item.calendarId = data.getCalendarId();
                item.title = data.getTitle();
                String value = String.valueOf(data.getCalendarId());
                // Compares the id as text against each saved token. The flag ends true only if
                // some token matches, because a match breaks out of the loop before a later
                // mismatch could reset it.
                for (int i = 0; i < cids.length; i++) {
                    if (value.equals(cids[i])) {
                        item.selected = true;
                        break;
                    } else
                        item.selected = false;
                }
                item.hidden = false;
                // Only calendars whose isPublicEnabled is false become rows; both branches apply
                // the same filter.
                if (!data.isPublicEnabled()) {
                    this.items.add(item);
                }
            }
        } else {
            for (CalendarData data : allCalendars) {
                WidgetComplexItem item = new WidgetComplexItem();
                item.calendarId = data.getCalendarId();
                item.title = data.getTitle();
                item.selected = false;
                item.hidden = false;
                if (!data.isPublicEnabled()) {
                    this.items.add(item);
                }
            }
        }
    }

    /**
     * Joins the ids of checked items in list order, each followed by a comma. trim removes only
     * whitespace, so the trailing comma stays. For example, items 11 and 22 checked gives
     * "11,22,", and nothing checked gives an empty string, which is the same shape loadItems
     * splits.
     */
    final String buildSelectedIds() {
        String ids = "";

        for (WidgetComplexItem item : items) {
            if (item.selected) {
                ids += item.calendarId + ",";
            }
        }

        return ids.trim();
    }

    /**
     * Reads the saved position and builds the header with its three clickable position areas,
     * highlighting the saved one. It then attaches the header, the adapter and the row click
     * listener to the list.
     */
    private void initViews() {
        preferences = getSharedPreferences("complexViewWidget4x4", Context.MODE_PRIVATE);
        // Default 1 applies when nothing is stored. The branches below treat any value other than
        // 0 or 2 as position 1.
        selectedPosition =preferences.getInt("selectedPosition", 1);
        headerView = LayoutInflater.from(this).inflate(2131427904, null);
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
        // Hides the header text when there are no rows, so loadItems must have run before this.
        if (items.size() == 0) {
            textView.setVisibility(View.GONE);
        } else{
            textView.setVisibility(View.VISIBLE);
        }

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
        // The new adapter replaces any adapter that an earlier instance left in the static field.
        calendarAdapter = new CalendarAdapter(this);
        listView = (ListView) findViewById(2131233320);
        // The header is added before setAdapter, which older Android versions require. Passing
        // false keeps it from being selectable as a list item.
        listView.addHeaderView(headerView, null, false);
        listView.setAdapter(calendarAdapter);
        // The position ListView passes to this listener counts the header row first, so it is one
        // more than the items index.
        listView.setOnItemClickListener(new WidgetComplexItemClickListener(this));
    }

    /**
     * Handles clicks on the three header areas. The tapped area gets the highlighted drawable, the
     * other two get the plain one, and selectedPosition is set to its index. Ids not listed in the
     * switch fall through with no effect.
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
     * List adapter whose getCount and getView read the outer activity's items list directly rather
     * than a copy.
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
         * Caches a row's child views in the view's tag, so recycled rows skip findViewById.
         */
        class ViewHolder {
            RelativeLayout rowLayout;
            TextView titleView;
            ImageView checkIcon;
            FrameLayout divider;
        }

        /**
         * Reuses convertView when the list offers one; otherwise it inflates a row and stores a
         * new holder in its tag. It then sets the title, check icon and divider from the item at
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
                // Checked rows use the same drawable that marks the chosen header position;
                // unchecked rows use the other one.
                if (selectedItem != null && selectedItem.selected) {
                    head.checkIcon.setBackgroundResource(2131165497);
                } else
                    head.checkIcon.setBackgroundResource(2131165496);
                // The divider is hidden under the last row only. It is set both ways because a
                // recycled row may still have it hidden.
                if (position == items.size() - 1) {
                    head.divider.setVisibility(View.GONE);
                } else {
                    head.divider.setVisibility(View.VISIBLE);
                }

            }
            return convertView;
        }
    }

    /**
     * One row: the calendar id, the title shown in the list, whether the row is checked, and a
     * hidden flag that loadItems sets to false in both branches.
     */
    class WidgetComplexItem {
        long calendarId;
        String title;
        boolean selected;
        boolean hidden;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(2131427908);
        // loadItems must run before initViews, which reads items for the header text and the
        // adapter. setContentView comes first so that the view lookups succeed.
        loadItems();
        initViews();
        initButtons();
        // Logs the analytics event only when the launching intent carries the "widget4x4_setup"
        // extra.
        if (getIntent() != null && getIntent().hasExtra("widget4x4_setup")) {
            MobclickAgent.onEvent(WidgetComplexViewSetup.this, "610_Widget", "widget4x4点击设置");
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // Clears the static adapter only if this instance created it, so destroying an older
        // screen does not null the adapter of a newer one.
        if (calendarAdapter != null && calendarAdapter.context == this) {
            calendarAdapter = null;
        }
        super.onDestroy();
    }
}
