/*
 * Lists the device calendars from CalendarStore, with a check icon for each one and a button that
 * toggles the whole calendar display section. The adapter reads the calendars when it is built. A
 * broadcast with the calendar-permission action makes the adapter read them again and redraw. The
 * receiver is registered before onCreate asks CalendarStore to load calendars. When the activity
 * is finishing, onPause broadcasts a schedule update limited to this app's package.
 */
package com.sollerix.coco;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import app.calendar.sync.CalendarInfo;
import app.calendar.sync.CalendarStore;

import java.util.List;

public class SystemCalendarChoose extends BaseActivity {

	/**
	 * Created in initViews; the receiver checks it for null before reloading.
	 */
	CalendarAdapter adapter;

	CalendarChangeReceiver changeReceiver = new CalendarChangeReceiver();

	private void initButtons() {
		((Button) findViewById(R.id.header_title)).setText(R.string.choose_calendar);
		((Button) findViewById(R.id.header_left)).setOnClickListener(new SystemCalendarFinishListener(this));
		((Button) findViewById(R.id.header_right)).setVisibility(View.GONE);
	}

	private void initViews() {
		ListView listView = (ListView) findViewById(R.id.choose_calendar_list);
		LinearLayout content = (LinearLayout) findViewById(R.id.content);
		Button toggleButton = (Button) findViewById(R.id.toggle_enable_calendars_button);
		TextView promptTextView = (TextView) findViewById(R.id.choose_calendar_prompt);

		this.adapter = new CalendarAdapter(this);
		listView.setAdapter(adapter);
		listView.setFocusable(false);
		adapter.notifyDataSetChanged();

		CalendarStore manager = new CalendarStore(this);
		// The prompt and the list are shown only while calendar display is enabled, and the button
		// text offers the opposite action.
		if (manager.isDisplayEnabled()){
			promptTextView.setVisibility(View.VISIBLE);
			content.setVisibility(View.VISIBLE);
			toggleButton.setText(getResources().getString(R.string.disenable_system_calendar));
		}else{
			promptTextView.setVisibility(View.GONE);
			content.setVisibility(View.GONE);
			toggleButton.setText(getResources().getString(R.string.enable_system_calendar));
		}
		toggleButton.setOnClickListener(new SystemCalendarToggleListener(this,promptTextView,content,toggleButton));
	}

	private void registerCalendarReceiver(){
		// 权限改变的广播
		IntentFilter filter = new IntentFilter();
		filter.addAction("coco.action.calendar.choose.permissions");
		this.registerReceiver(this.changeReceiver,filter);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_choose_calendar);
		this.initButtons();
		this.initViews();
		// The receiver is registered after initViews, so any broadcast it gets finds the adapter
		// already set.
		this.registerCalendarReceiver();

		CalendarStore manager = new CalendarStore(this);
		manager.loadCalendars(this);
	}

	@Override
	protected void onDestroy() {
		// Unregistering here pairs with the registration in onCreate, so the receiver does not
		// outlive the activity.
		if(this.changeReceiver != null){
			this.unregisterReceiver(this.changeReceiver);
		}
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Only a final exit sends the update; temporary pauses do not. setPackage keeps the
		// broadcast inside this app.
		if(isFinishing()){
			Intent intent = new Intent("coco.action.schedule.update");
			intent.setPackage(getPackageName());
			this.sendBroadcast(intent);
		}
	}

	class CalendarAdapter extends BaseAdapter {
		private LayoutInflater inflater;
		private List<CalendarInfo> calendars;

		CalendarStore manager = new CalendarStore(SystemCalendarChoose.this);

		public CalendarAdapter(Context context) {
			inflater = LayoutInflater.from(context);
			this.calendars = this.manager.readCalendars();
		}

		/**
		 * Reads the calendars again but does not redraw the list; the caller follows it with
		 * notifyDataSetChanged.
		 */
		public void reload(){
			this.calendars = this.manager.readCalendars();
		}

		@Override
		public int getCount() {
			return this.calendars.size();
		}

		@Override
		public CalendarInfo getItem(int position) {
			if(this.calendars != null){
				return this.calendars.get(position);
			}
			return null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View v;
			// A fresh holder is made on every call, but on a recycled row it is replaced by the
			// holder stored in the tag.
			CalendarItemHolder holder = new CalendarItemHolder();
			if (convertView == null) {
				v = inflater.inflate(R.layout.calendar_list_item, null);
				holder.titleView = (TextView) v.findViewById(R.id.calendar_name);
				holder.iconView = (ImageView) v.findViewById(R.id.calendar_icon);
				v.setTag(holder);
			} else {
				v = convertView;
				holder = (CalendarItemHolder) v.getTag();
			}
			final CalendarInfo item = this.getItem(position);
			holder.titleView.setText(item.name);

			if(item.display){
				holder.iconView.setBackgroundResource(R.drawable.calendar_check);
			}else{
				holder.iconView.setBackgroundResource(R.drawable.calendar_uncheck);
			}
			// The listener is set on every bind, so a recycled icon acts on the calendar it now
			// shows, not the one it was first built for.
			holder.iconView.setOnClickListener(new SystemCalendarItemListener(this,item));
			return v;
		}
	}

	class CalendarItemHolder {
		ImageView iconView;
		TextView titleView;
	}


	class CalendarChangeReceiver extends BroadcastReceiver{

		@Override
		public void onReceive(Context context, Intent intent) {
			// Only the permission action reloads the calendars and redraws the list.
			if(intent.getAction().equals("coco.action.calendar.choose.permissions")){
				if(SystemCalendarChoose.this.adapter != null){
					SystemCalendarChoose.this.adapter.reload();
					SystemCalendarChoose.this.adapter.notifyDataSetChanged();
				}
			}
		}
	}
}
