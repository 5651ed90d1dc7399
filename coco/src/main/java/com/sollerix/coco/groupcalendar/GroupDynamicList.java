/*
 * Shows the notices recorded for one shared calendar as a scrolling list, and returns to that
 * calendar's screen on back. onCreate reads the calendar id from the "cid" extra and closes at
 * once when it is missing or 0. Otherwise initViews builds the title bar and attaches
 * DynamicAdapter to the list, and loadDynamics starts GroupDynamicLoadTask for that id. The
 * adapter draws each row from the shared items list. The back key and the title-bar back button
 * both lead to GroupCalendarActivity, which receives the id under the key "id".
 */
package com.sollerix.coco.groupcalendar;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sollerix.coco.R;
import com.sollerix.coco.BaseActivity;
import com.sollerix.coco.nd.DateUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class GroupDynamicList extends BaseActivity {

	/**
	 * Zero means no calendar was passed, and onCreate finishes the activity in that case.
	 */
	long calendarId = 0;

	/**
	 * Row model. Of its fields, getView reads only iconRes, time and content.
	 */
	class DynamicItem {
		String uuid;
		long id;
		long calendarId;
		long time;
		int iconRes;
		String content;
		String syncState;
	}

	/**
	 * Cached in each row view's tag, so a recycled row skips its findViewById lookups.
	 */
	class DynamicViewHolder {
		TextView titleView;
		TextView timeView;
		ImageView iconView;
		View dashLine;
	}

	private RelativeLayout titleBar;
	private Button noticeButton;
	private Button backButton;
	private Button rightButton;
	private ImageView icon;
	private TextView tipView;

	/**
	 * getCount and getItem read this list directly, so after it changes the adapter must be
	 * notified before the list redraws.
	 */
	List<DynamicItem> items = new ArrayList<DynamicItem>();

	class DynamicAdapter extends BaseAdapter {

		LayoutInflater inflater;
		/**
		 * A single formatter is shared by all rows, and getView switches its pattern for each row
		 * before formatting.
		 */
		SimpleDateFormat dateFormat = new SimpleDateFormat();

		public DynamicAdapter(Context context) {
			super();
			inflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public DynamicItem getItem(int position) {
			return items.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Every row reports id 0, so listeners cannot tell rows apart by id and must go by
			// position.
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			DynamicViewHolder holder;
			if (convertView == null) {
				convertView = inflater.inflate(
						R.layout.calendar_dynamic_row_3_0, null);
				holder = new DynamicViewHolder();
				holder.timeView = (TextView) convertView
						.findViewById(R.id.time);
				holder.titleView = (TextView) convertView
						.findViewById(R.id.title);
				holder.iconView = (ImageView) convertView
						.findViewById(R.id.icon);
				holder.dashLine = convertView
						.findViewById(R.id.dash_line);
				// The dash background is set only when the row is first inflated, since recycled
				// rows already have it.
				holder.dashLine.setBackgroundResource(R.drawable.dash_line);
				convertView.setTag(holder);
			} else {
				holder = (DynamicViewHolder) convertView.getTag();
			}
			// The first row hides its dash line and every later row shows it. Both branches are
			// needed because a recycled view may come from either kind of row.
			if (position == 0)
				holder.dashLine.setVisibility(View.INVISIBLE);
			else {
				holder.dashLine.setVisibility(View.VISIBLE);
			}
			DynamicItem item = getItem(position);
			holder.iconView.setImageResource(item.iconRes);
			// A time in the current year drops the year: an entry made this year on March 5 at
			// 09:30 shows as "03-05 09:30". An entry from an earlier year shows as "2019-03-05
			// 09:30".
			if (DateUtils.isSameYearOfDates(new Date(), new Date(item.time))) {
				dateFormat.applyPattern("MM-dd HH:mm");
			} else {
				dateFormat.applyPattern("yyyy-MM-dd HH:mm");
			}
			holder.timeView.setText(dateFormat.format(new Date(item.time)));
			holder.titleView.setText(item.content);
			return convertView;
		}

	}

	LinearLayout container;
	DynamicAdapter adapter;
	ListView listView;
	FrameLayout lineLayout;

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Back is consumed here, so the calendar screen is reopened instead of the activity simply
	 * being popped.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			backToCalendar();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	final void backToCalendar() {
		Intent intent = new Intent(this, GroupCalendarActivity.class);
		intent.putExtra("id", calendarId);
		startActivity(intent);
		finish();
		// Runs after startActivity and finish, so the back-style animation replaces the default
		// transition.
		overridePendingTransition(R.anim.activity_back_in_anim_3_0, R.anim.activity_back_out_anim_3_0);
	}

	AdapterView.OnItemClickListener itemClickListener = new DynamicItemClickListener(
			this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.calendar_dynamic_list_3_0);
		Intent intent = getIntent();
		if (intent != null) {
			calendarId = intent.getLongExtra("cid", 0);
		}
		if (calendarId == 0) {
			finish();
			return;
		}
		initViews();
		loadDynamics();
	}

	private void loadDynamics() {
		GroupDynamicLoadTask usageStatisticsTask = new GroupDynamicLoadTask(this,
				this, this);
		// setMessage returns the task, which lets execute be chained. The calendar id is passed as
		// the only parameter.
		usageStatisticsTask.setMessage(R.string.notice_loading).execute(new Long[]{calendarId});
	}

	private void initViews() {
		titleBar = (RelativeLayout)findViewById(R.id.title);
		noticeButton = (Button) findViewById(R.id.title_bar_text);
		noticeButton.setText("日历通知");
		noticeButton.setTextColor(Color.parseColor("#ffffff"));
		noticeButton.setTextSize(17.0f);
		backButton = (Button) findViewById(R.id.title_bar_cancel_btn);
		backButton.setBackgroundResource(R.drawable.cancel_btn_bg);
		backButton
				.setOnClickListener(new GroupDynamicListClickListener(this));
		rightButton = (Button) findViewById(R.id.title_bar_confirm_btn);
		listView = (ListView) findViewById(R.id.dynamic_list);
		listView.setOnItemClickListener(itemClickListener);
		adapter = new DynamicAdapter(this);
		listView.setAdapter(adapter);
		container = (LinearLayout) findViewById(R.id.container);
		icon = (ImageView) findViewById(2131231501);
		tipView = (TextView) findViewById(R.id.text);
		lineLayout = (FrameLayout) findViewById(R.id.line);
	}

	@Override
	protected void onResume() {
		// The title bar is forced visible on every resume.
		titleBar.setVisibility(View.VISIBLE);
		super.onResume();
	}

}
