/*
 * Configuration screen for the all-list home-screen widget. The user ticks which of five fixed
 * calendar sources to show and picks a day, week or month view. onCreate reads the widget ID from
 * the launching intent. initViews then builds the source rows, restores earlier choices from the
 * "AllListWidget" preferences and wires the header and list. Ticks live in the items list, which
 * the adapter and the row click listener share; the view choice lives in selectedPosition.
 * finishWithWidgetUpdate redraws the widget for appWidgetId and returns that ID as the activity
 * result.
 */
package com.sollerix.coco;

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

import com.umeng.analytics.MobclickAgent;
import com.sollerix.android.calendar365.calendar.CalendarData;
import com.sollerix.coco.widget.AllListWidget;

import java.util.ArrayList;
import java.util.List;

public class AllListViewSetup extends BaseActivity implements
		View.OnClickListener {

	/**
	 * Rows behind the adapter, appended by loadItems; the adapter reads them by position, and
	 * their selected flags feed buildSelectedIds.
	 */
	List<CheckableItem> items = new ArrayList<CheckableItem>();

	/**
	 * One selectable calendar source: id is its calendar ID and selected marks a ticked row;
	 * loadItems sets hidden to false on every row it builds.
	 */
	class CheckableItem {
		long id;
		String title;
		boolean selected;
		boolean hidden;
	}

	private ListView listView;

	/**
	 * Reassigned by getView to whichever row it rendered most recently.
	 */
	private CheckableItem selectedItem = null;

	/**
	 * View choice: 0 is day, 1 is week, 2 is month. initViews replaces the default of 1 with the
	 * stored value, and that stored value itself defaults to 0.
	 */
	int selectedPosition = 1;
	private RelativeLayout dayViewOption;
	private RelativeLayout weekViewOption;
	private RelativeLayout monthViewOption;
	private ImageView dayCheckIcon;
	private ImageView weekCheckIcon;
	private ImageView monthCheckIcon;
	/**
	 * Stays INVALID_APPWIDGET_ID unless the launching intent carries EXTRA_APPWIDGET_ID.
	 */
	int appWidgetId = AppWidgetManager.INVALID_APPWIDGET_ID;
	private View headerView;
	SharedPreferences prefs;


	/**
	 * Reuses the layout's shared ok, cancel and debug buttons. Ok goes to
	 * ThemeBackgroundClickListener and cancel to AllListViewFinishListener; the debug button gets
	 * a label but no listener.
	 */
	private void initButtons(){
		Button okBtn = (Button) findViewById(R.id.ok);
		okBtn.setBackgroundColor(Color.TRANSPARENT);
		okBtn.setText("确定");
		okBtn.setOnClickListener(new ThemeBackgroundClickListener(this));

		Button cancelBtn = (Button) findViewById(R.id.cancel);
		cancelBtn.setBackgroundColor(Color.TRANSPARENT);
		cancelBtn.setText("取消");
		cancelBtn.setOnClickListener(new AllListViewFinishListener(this));
		Button hiddenDebugBtn = (Button) findViewById(R.id.hidden_debug_button);
		hiddenDebugBtn.setText("桌面插件设置");
	}
	/**
	 * Builds five fixed sources with calendar IDs 11, -1, 55, 22 and 33 and turns them into rows,
	 * ticking those whose ID appears in the stored "cids" string. For example, "11,22," splits to
	 * ["11","22"], so the first and fourth rows start ticked. With nothing stored, every row
	 * starts unticked. A source becomes a row only when isPublicEnabled returns false. Rows are
	 * appended, so a second call would duplicate them.
	 */
	private void loadItems() {

		List<CalendarData> schedules = new ArrayList<CalendarData>();
		schedules.clear();
		CalendarData schedule=new CalendarData();
		schedule.setCalendarId(11);
		schedule.setTitle("我的日程");
		schedule.setPublic(false);
		schedules.add(schedule);

		CalendarData birthday=new CalendarData();
		birthday.setCalendarId(-1);
		birthday.setTitle("我的生日");
		birthday.setPublic(false);
		schedules.add(birthday);

		CalendarData anniversary=new CalendarData();
		anniversary.setCalendarId(55);
		anniversary.setTitle("我的纪念日");
		anniversary.setPublic(false);
		schedules.add(anniversary);

		CalendarData checklist=new CalendarData();
		checklist.setCalendarId(22);
		checklist.setTitle("我的待办");
		checklist.setPublic(false);
		schedules.add(checklist);

		CalendarData item=new CalendarData();
		item.setCalendarId(33);
		item.setTitle("系统日历");
		item.setPublic(false);
		schedules.add(item);


		SharedPreferences prefs = this.getSharedPreferences("AllListWidget", Context.MODE_PRIVATE);
		String cids = prefs.getString("cids", null);
		if (cids != null) {
			String[] selectedIds = cids.split(",");

			for (CalendarData s : schedules) {
				CheckableItem i = new CheckableItem();
				i.id = s.getCalendarId();
				i.title = s.getTitle();
				String id_str=String.valueOf(s.getCalendarId());
				// A row ends up ticked if any stored ID matches: a hit sets true and breaks,
				// overwriting the false left by earlier misses.
				for (int j = 0; j < selectedIds.length; j++) {
					if (id_str.equals(selectedIds[j])) {
						i.selected = true;
						break;
					} else {
						i.selected = false;
					}
				}
				i.hidden = false;
				if(!s.isPublicEnabled())
					items.add(i);
			}
		} else {
			for (CalendarData s : schedules) {
				CheckableItem i = new CheckableItem();
				i.id = s.getCalendarId();
				i.title = s.getTitle();
				i.selected = false;
				i.hidden = false;
				if(!s.isPublicEnabled())
					items.add(i);
			}

		}
	}

	/**
	 * Joins the IDs of ticked rows with a comma after each one, so ticked 11 and 33 give "11,33,",
	 * and nothing ticked gives an empty string. trim strips only whitespace, so the trailing comma
	 * stays; String.split in loadItems drops the empty last piece when the value is read back.
	 */
	final String buildSelectedIds() {
		String cids = "";
		for (CheckableItem i : items) {
			if (i.selected) {
				cids += i.id + ",";
			}
		}
		cids = cids.trim();
		return cids;
	}

	/**
	 * Order matters here. setContentView must come before any findViewById, and loadItems must
	 * fill items before the hint check and before the adapter is attached.
	 */
	private void initViews() {
		setContentView(R.layout.widget_all_list_setup);

		loadItems();

		initButtons();
		prefs = this.getSharedPreferences("AllListWidget", Context.MODE_PRIVATE);
		// With nothing stored this yields 0 (day), not the field's default of 1.
		selectedPosition = prefs.getInt("selectedPosition", 0);
		headerView = LayoutInflater.from(this).inflate(R.layout.all_list_header, null);
		dayViewOption =(RelativeLayout)headerView.findViewById(R.id.day_view);
		weekViewOption =(RelativeLayout)headerView.findViewById(R.id.week_view);
		monthViewOption =(RelativeLayout)headerView.findViewById(R.id.month_view);
		dayViewOption.setOnClickListener(this);
		weekViewOption.setOnClickListener(this);
		monthViewOption.setOnClickListener(this);
		dayCheckIcon =(ImageView)headerView.findViewById(R.id.day_view_check_icon);
		weekCheckIcon =(ImageView)headerView.findViewById(R.id.week_view_check_icon);
		monthCheckIcon =(ImageView)headerView.findViewById(R.id.month_view_check_icon);

		TextView hintView = (TextView) headerView.findViewById(R.id.all_list_schedules_hint);
		// The header hint is shown only when at least one row exists.
		if(items.size() == 0){
			hintView.setVisibility(View.GONE);
		}else {
			hintView.setVisibility(View.VISIBLE);
		}

		// Any stored value other than 0 or 2 shows week as checked.
		if(selectedPosition == 0){
			weekCheckIcon.setBackgroundResource(R.drawable.uncheck_bg);
			dayCheckIcon.setBackgroundResource(R.drawable.check_bg);
			monthCheckIcon.setBackgroundResource(R.drawable.uncheck_bg);
		}else if(selectedPosition == 2){
			dayCheckIcon.setBackgroundResource(R.drawable.uncheck_bg);
			weekCheckIcon.setBackgroundResource(R.drawable.uncheck_bg);
			monthCheckIcon.setBackgroundResource(R.drawable.check_bg);
		}else {
			dayCheckIcon.setBackgroundResource(R.drawable.uncheck_bg);
			weekCheckIcon.setBackgroundResource(R.drawable.check_bg);
			monthCheckIcon.setBackgroundResource(R.drawable.uncheck_bg);
		}
		// Held in a static field; onDestroy clears it only when it was built for this instance.
		adapter = new AllListItemAdapter(this);

		listView = (ListView) findViewById(R.id.list);
		// The header is added as non-selectable before setAdapter is called. ListView counts it in
		// item-click positions, so the first row is reported as position 1.
		listView.addHeaderView(headerView, null, false);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new CheckItemListener(this));


	}
	/**
	 * Adapter over the outer items list: one view per item, its position used as its ID, and a
	 * check icon that mirrors selected.
	 */
	public class AllListItemAdapter extends BaseAdapter {
		private int selectedIndex = -1;

		LayoutInflater inflater;
		Context context;

		public AllListItemAdapter(Context context) {
			this.context = context;
			inflater = LayoutInflater.from(context);
		}

		@Override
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
		 * Recycles convertView through a ViewHolder stored as its tag, so findViewById runs only
		 * when a row is first inflated. The divider is hidden on the last row; with five rows,
		 * only position 4 has none.
		 */
		public View getView(int position, View convertView, ViewGroup parent) {
			final ViewHolder holder;
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.all_list_item, null);
				holder = new ViewHolder();
				holder.container = (RelativeLayout)convertView.findViewById(R.id.switch_item);
				holder.titleView = (TextView) convertView
						.findViewById(R.id.all_list_item_title);
				holder.checkIcon = (ImageView)convertView.findViewById(R.id.check_icon);
				holder.divider = (FrameLayout) convertView.findViewById(R.id.line);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			if (items != null) {
				selectedItem = items.get(position);
				holder.titleView.setText(selectedItem.title);
				if(selectedItem.selected){
					holder.checkIcon.setBackgroundResource(R.drawable.check_bg);
				}else {
					holder.checkIcon.setBackgroundResource(R.drawable.uncheck_bg);
				}
				if(position == items.size()-1){
					holder.divider.setVisibility(View.GONE);
				}else {
					holder.divider.setVisibility(View.VISIBLE);
				}
			}
			return convertView;
		}

		class ViewHolder {  
		     RelativeLayout container;
			 TextView titleView;
			 ImageView checkIcon;
			 FrameLayout divider;
		}


	}

	/**
	 * Static, so it can outlive the activity instance that created it.
	 */
	static AllListItemAdapter adapter;


	/**
	 * Redraws the widget through AllListWidget.updateWidget, then returns RESULT_OK with the same
	 * widget ID. The widget framework expects this from a configuration activity before it keeps
	 * the widget.
	 */
	final void finishWithWidgetUpdate() {
		AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(this);
		AllListWidget widget=new AllListWidget();
		widget.updateWidget(this, appWidgetManager, appWidgetId);

		Intent intent = new Intent();
		intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
		setResult(RESULT_OK, intent);
		finish();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.day_view:
			weekCheckIcon.setBackgroundResource(R.drawable.uncheck_bg);
			dayCheckIcon.setBackgroundResource(R.drawable.check_bg);
			monthCheckIcon.setBackgroundResource(R.drawable.uncheck_bg);
			selectedPosition = 0;
			break;
		case R.id.week_view:
			dayCheckIcon.setBackgroundResource(R.drawable.uncheck_bg);
			weekCheckIcon.setBackgroundResource(R.drawable.check_bg);
			monthCheckIcon.setBackgroundResource(R.drawable.uncheck_bg);
			selectedPosition = 1;
			break;
		case R.id.month_view:
			dayCheckIcon.setBackgroundResource(R.drawable.uncheck_bg);
			weekCheckIcon.setBackgroundResource(R.drawable.uncheck_bg);
			monthCheckIcon.setBackgroundResource(R.drawable.check_bg);
			selectedPosition = 2;
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before content is set, so this call precedes
		// super.onCreate and initViews.
		requestWindowFeature(Window.FEATURE_OPTIONS_PANEL);
		super.onCreate(savedInstanceState);
		// Logs an analytics event when the screen is opened with the widget's setup extra.
		if(getIntent()!=null&&getIntent().hasExtra("allListWidget_setup"))
		{
			MobclickAgent.onEvent(this, "681_Widget", "AllListWidget点击设置");
		}
		if (getIntent() != null) {
			appWidgetId = getIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID,
					AppWidgetManager.INVALID_APPWIDGET_ID);
		}
		initViews();
	}

	@Override
	protected void onDestroy() {
		// Clears the static adapter only if its context is this activity, leaving an adapter built
		// by another instance in place.
		if (adapter != null && adapter.context == this) {
			adapter = null;
		}
		super.onDestroy();
	}

	
}
