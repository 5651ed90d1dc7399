/*
 * Lets the user pick which calendars a 4x3 schedule-and-weather widget shows, plus one of three
 * options in a list header. loadItems puts four built-in entries ahead of the stored calendars,
 * drops deleted and hidden ones and ticks those listed in the comma-separated "cids" preference.
 * initHeader reads the saved option from the same preferences file and builds the header and
 * adapter, so loadItems must run first. getSelectedIds turns the ticks back into a comma-separated
 * string.
 */
package com.sollerix.coco;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sollerix.android.calendar365.calendar.Calendar365;
import com.sollerix.android.calendar365.calendar.CalendarDao;
import com.sollerix.coco.widget.WeatherScheduleConfigure;

import java.util.ArrayList;
import java.util.List;

public class WidgetSetup extends BaseActivity implements android.view.View.OnClickListener {
  /**
   * Static so the listeners can reach it; cleared in onDestroy so the static field does not keep
   * this destroyed activity's adapter.
   */
  static WidgetSetupAdapter adapter;
  String cids;
  private ListView listView;
  List<WidgetSetupItem> items = new ArrayList<WidgetSetupItem>();
  WidgetSetupItem selectedItem = null;
  /**
   * Header option index: 0, 1 or 2 for the first, second and third option.
   */
  int selectedPosition = 1;
  SharedPreferences prefs;

  private View headerView;
  private RelativeLayout option1Layout;
  private RelativeLayout option2Layout;
  private RelativeLayout option3Layout;
  private ImageView option1Check;
  private ImageView option2Check;
  private ImageView option3Check;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    setContentView(R.layout.widget_setup_activity);

    loadItems();

    initHeader();

    initButtons();

    super.onCreate(savedInstanceState);
  }

  @Override
  protected void onDestroy() {
    adapter = null;
    super.onDestroy();
  }

  private void initHeader() {
    prefs = getSharedPreferences("widgetScheduleWeather4x3", Context.MODE_PRIVATE);
    selectedPosition = prefs.getInt("selectedPosition", 1);
    headerView = LayoutInflater.from(this).inflate(R.layout.widget_calendars_select_header_view, null);
    option1Layout = (RelativeLayout) headerView.findViewById(R.id.item1);
    option2Layout = (RelativeLayout)headerView.findViewById(R.id.item2);
    option3Layout = (RelativeLayout)headerView.findViewById(R.id.item3);
    option1Layout.setOnClickListener(this);
    option2Layout.setOnClickListener(this);
    option3Layout.setOnClickListener(this);
    option1Check = (ImageView) headerView.findViewById(R.id.check1);
    option2Check = (ImageView) headerView.findViewById(R.id.check2);
    option3Check = (ImageView) headerView.findViewById(R.id.check3);

    TextView subTitle = (TextView) headerView.findViewById(R.id.sub_title);
    // The sub-title shows only when there is at least one calendar row.
    if (items.size() == 0) {
      subTitle.setVisibility(View.GONE);
    } else {
      subTitle.setVisibility(View.VISIBLE);
    }
    // A saved value of 1 ticks the second option and 2 the third; 0 and any other value tick the
    // first.
    if (selectedPosition == 1) {
      option1Check.setVisibility(View.GONE);
      option3Check.setVisibility(View.GONE);
      option2Check.setVisibility(View.VISIBLE);
      option2Check.setBackgroundResource(R.drawable.option_check);
    } else if (selectedPosition == 2) {
      option1Check.setVisibility(View.GONE);
      option2Check.setVisibility(View.GONE);
      option3Check.setVisibility(View.VISIBLE);
      option3Check.setBackgroundResource(R.drawable.option_check);
    } else {
      option3Check.setVisibility(View.GONE);
      option2Check.setVisibility(View.GONE);
      option1Check.setVisibility(View.VISIBLE);
      option1Check.setBackgroundResource(R.drawable.option_check);
    }

    adapter = new WidgetSetupAdapter(this, WidgetSetup.this);
    listView = (ListView) findViewById(R.id.list);
    // The header is added as not selectable, so clicks on it go to the option layouts' own
    // listeners rather than the item click listener.
    listView.addHeaderView(headerView, null, false);
    listView.setAdapter(adapter);
    listView.setOnItemClickListener(new WidgetSetupItemClickListener(this));
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
    case R.id.item1:
      option1Check.setVisibility(View.VISIBLE);
      option3Check.setVisibility(View.GONE);
      option2Check.setVisibility(View.GONE);
      option1Check.setBackgroundResource(R.drawable.option_check);
      selectedPosition = 0;
      break;
    case R.id.item2:
      option1Check.setVisibility(View.GONE);
      option3Check.setVisibility(View.GONE);
      option2Check.setVisibility(View.VISIBLE);
      option2Check.setBackgroundResource(R.drawable.option_check);
      selectedPosition = 1;
      break;
    case R.id.item3:
      option1Check.setVisibility(View.GONE);
      option2Check.setVisibility(View.GONE);
      option3Check.setVisibility(View.VISIBLE);
      option3Check.setBackgroundResource(R.drawable.option_check);
      selectedPosition = 2;
      break;
    }
  }

  private void loadItems() { 
    List<Calendar365> calendars = new ArrayList<Calendar365>();

    calendars.clear();

    List<Calendar365> loadedCalendars = new CalendarDao(this).getAllCalendars();

    Calendar365 schedules = new Calendar365();
    schedules.setId(WeatherScheduleConfigure.scheduleCalendarId);
    schedules.setTitle("我的日程");
    schedules.setShared(false);
    calendars.add(schedules);

    Calendar365 birthdays = new Calendar365();
    birthdays.setId(WeatherScheduleConfigure.birthdayCalendarId);
    birthdays.setTitle("我的生日");
    birthdays.setShared(false);
    calendars.add(birthdays);

    Calendar365 todos = new Calendar365();
    todos.setId(WeatherScheduleConfigure.todoCalendarId);
    todos.setTitle("我的待办");
    todos.setShared(false);
    calendars.add(todos);

    Calendar365 holiday = new Calendar365();
    holiday.setId(WeatherScheduleConfigure.systemCalendarId);
    holiday.setTitle("系统日历");
    holiday.setShared(false);
    calendars.add(holiday);

    // Removing an entry shifts the next one into index i, so i-- makes the loop check that index
    // again.
    for (int i = 0; i < loadedCalendars.size(); i++) {
      Calendar365 calendar = loadedCalendars.get(i);
      if (calendar != null && calendar.isDeleted()) {
        loadedCalendars.remove(calendar);
        i--;
      }
    }

    // Stored calendars follow the four built-in entries, which always come first.
    calendars.addAll(loadedCalendars);

    SharedPreferences prefs = getSharedPreferences("widgetScheduleWeather4x3", Context.MODE_PRIVATE);
    cids = prefs.getString("cids", null);

    if (cids != null) {
      // mark the calendars stored in the comma separated id list as selected
      String[] ids = cids.split(",");
      // An item is ticked when its id string equals one of the stored ids: with cids "3,7," the
      // split gives ["3","7"], so calendars 3 and 7 are ticked.
      for (Calendar365 calendar : calendars) {
        WidgetSetupItem item = new WidgetSetupItem(this);
        item.id = calendar.getId();
        item.title = calendar.getTitle();

        String scid = String.valueOf(calendar.getId());

        for (int i = 0; i < ids.length; ++i) {
          if (scid.equals(ids[i])) {
            item.selected = true;
            break;
          } else {
            item.selected = false;
          }
        }
        item.expanded = false;

        // Hidden calendars get no row, so their stored ticks are neither shown nor returned by
        // getSelectedIds.
        if (!calendar.isHidden())
          items.add(item);
      }
    } else {
      WidgetSetupItem item = null;
      for (Calendar365 calendar : calendars) {
        item = new WidgetSetupItem(this);
        item.id = calendar.getId();
        item.selected = false;
        item.title = calendar.getTitle();
        item.expanded = false;

        if (!calendar.isHidden())
          items.add(item);
      }
    }

  }

  /**
   * Joins the ticked ids with a trailing comma, so ids 3 and 7 give "3,7,". trim removes only
   * whitespace, so the comma stays, and nothing ticked gives "". String.split drops the trailing
   * empty piece when loadItems reads the value back.
   */
  final String getSelectedIds() {
    String ids = "";

    for (WidgetSetupItem item : items) {
      if (item.selected)
        ids = ids + item.id + ",";
    }
    return ids.trim();
  }

  private void initButtons() {
    // The layout's cancel button is used as the confirm button; a background colour of 0 makes it
    // transparent.
    Button okButton = (Button) findViewById(R.id.bottom_cancel);
    okButton.setBackgroundColor(0);
    okButton.setText("确定");
    okButton.setTextColor(Color.parseColor("#414242"));
    okButton.setOnClickListener(new WidgetOkListener(this));

    Button cancelButton = (Button) findViewById(R.id.bottom_cancel_other);
    cancelButton.setBackgroundColor(0);
    cancelButton.setText("取消");
    cancelButton.setTextColor(Color.parseColor("#414242"));
    cancelButton.setOnClickListener(new WidgetSetupCancelListener(this));
    // This button only shows the screen title text.
    Button textview = (Button) findViewById(R.id.bottom_ok);
    textview.setText(R.string.widget_setup);
  }
}
