/*
 * Screen that lists the user's visible calendars so one can be picked for a widget's background,
 * with the earlier choice restored from the "widgetScheduleWeather4x3" preferences. It builds one
 * WidgetCalendarItem per calendar, hands the list to a WidgetCalendarAdapter and wires the row
 * click and cancel listeners.
 */
package com.sollerix.coco;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ListView;

import com.sollerix.android.calendar365.calendar.Calendar365;
import com.sollerix.android.calendar365.calendar.ScheduleDao;

import java.util.ArrayList;
import java.util.List;

public class WidgetBackgroundSetup extends BaseActivity {
  SharedPreferences prefs;
  private long selectedId;
  List<WidgetCalendarItem> items = new ArrayList<WidgetCalendarItem>();
  WidgetCalendarItem selectedItem = null;
  /**
   * Row index of the current choice; -1 means no row is chosen.
   */
  int selectedPosition = -1;
  WidgetCalendarAdapter adapter;
  private ListView listView;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    setContentView(R.layout.widget_background_activity);
    prefs = getSharedPreferences("widgetScheduleWeather4x3", Context.MODE_PRIVATE);
    selectedPosition = prefs.getInt("position", -1);
    selectedId = prefs.getLong("id", -11);
    // A stored id of -11 (the default when none is saved) or -12 discards the saved position, so
    // no row starts out chosen.
    if (selectedId == -11 || selectedId == -12) {
      selectedPosition = -1;
    } 
    // Items must be loaded before initList builds the adapter over them.
    loadCalendars();
    initList();
    initButtons();

    super.onCreate(savedInstanceState);
  }

  private void initList() {
    adapter = new WidgetCalendarAdapter(this, WidgetBackgroundSetup.this);
    listView = (ListView) findViewById(R.id.list);
    listView.setAdapter(adapter);
    listView.setOnItemClickListener(new WidgetItemClickListener(this));
  }

  /**
   * Only id and title are copied from each visible calendar, in the order the dao returns them.
   */
  private void loadCalendars() {
    ScheduleDao dao = new ScheduleDao(this);
    List<Calendar365> calendars = dao.getVisibleCalendars();

    for (Calendar365 calendar : calendars) {
      WidgetCalendarItem item = new WidgetCalendarItem(this);
      item.id = calendar.getId();
      item.title = calendar.getTitle();
      
      items.add(item);
    }
  }

  /**
   * The first cancel button is hidden and the second one gets the cancel action; the ok button
   * only receives new text here.
   */
  private void initButtons() {
    Button cancelButton = (Button) findViewById(R.id.bottom_cancel);
    cancelButton.setVisibility(View.GONE);
    cancelButton = (Button) findViewById(R.id.bottom_cancel_other);
    cancelButton.setOnClickListener(new WidgetCancelListener(this));
    Button okButton = (Button) findViewById(R.id.bottom_ok); 
    okButton.setText(getString(R.string.a7f0801b6));
  }
}
