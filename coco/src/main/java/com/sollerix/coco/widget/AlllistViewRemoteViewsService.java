/*
 * Serves a collection widget: the service returns a factory that turns a JSON list of schedule
 * items, stored in shared preferences, into one RemoteViews row per item. The constructor and
 * onDataSetChanged both read the widget settings from "AllListWidget" and parse "listJson" from
 * "alllist.name". onDataSetChanged does this again on every refresh, and stops early while the
 * month-tab flag is set. getViewAt builds each row from the current scheduleItems: a click fill-in
 * intent, a date and time label, an optional countdown title, and colours chosen by
 * selectedPosition.
 */
package com.sollerix.coco.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.IBinder;
import android.os.Looper;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import com.google.gson.Gson;
import com.sollerix.coco.R;
import com.sollerix.coco.manager.DateUtil;
import com.sollerix.coco.nd.DateUtils;
import com.sollerix.coco.utils.GsonHolder;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

@SuppressLint("NewApi")
public class AlllistViewRemoteViewsService extends RemoteViewsService {

	@Override
	public IBinder onBind(Intent intent) {
		return super.onBind(intent);
	}

	@Override
	public RemoteViewsFactory onGetViewFactory(Intent intent) {
		// A new factory is built on each call, and its constructor loads the settings and the list
		// at once.
		return new AllListViewsFactory(this.getApplicationContext(), intent);
	}

	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
	}

	class AllListViewsFactory implements RemoteViewsFactory {

		private final Context context;
		SharedPreferences widgetPrefs;
		SharedPreferences listPrefs;
		/**
		 * Never null after the constructor or onDataSetChanged; an empty list makes getCount
		 * return 0.
		 */
		private List<ScheduleItem> scheduleItems;
		/**
		 * While true, getViewAt returns null for every row and onDataSetChanged keeps the old
		 * list.
		 */
		boolean monthTabSelected = false;
		/**
		 * 2 gives dark grey text and the season2 divider in getViewAt; any other value, including
		 * the default 0, gives white text and season1.
		 */
		int selectedPosition = 0;
		String calendarIds;
		int displayStyle = 0;
		Gson gson;

		public AllListViewsFactory(Context context, Intent intent) {
			this.context = context;
			widgetPrefs = this.context.getSharedPreferences("AllListWidget",
					Context.MODE_PRIVATE);
			selectedPosition = widgetPrefs.getInt("selectedPosition", 0);
			calendarIds = widgetPrefs.getString("cids", "");

			displayStyle = 2 ;
			listPrefs = this.context.getSharedPreferences("alllist.name",
					Context.MODE_PRIVATE);
			// The "[]" default makes a missing key parse to an empty list.
			String json = listPrefs.getString("listJson", "[]");
			gson = GsonHolder.getInstance();

			Type type = new RemoteServiceListTypeToken(this,
					AlllistViewRemoteViewsService.this).getType();
			// Gson returns null for empty or null JSON, and the check below replaces that with an
			// empty list.
			scheduleItems = gson.fromJson(json, type);
			if (scheduleItems == null) {
				scheduleItems = new ArrayList<ScheduleItem>();
			}
			// Looper.prepare throws when the thread already has a looper, so it runs only when
			// none exists.
			if (Looper.myLooper() == null) {
				Looper.prepare();
			}
		}

		public void onCreate() {

		}

		public void onDestroy() {
			scheduleItems.clear();
		}

		public int getCount() {
			return scheduleItems.size();
		}

		public int getViewTypeCount() {
			return 1;
		}

		public long getItemId(int position) {
			return position;
		}

		@SuppressWarnings("deprecation")
		public RemoteViews getViewAt(int position) {
			if (monthTabSelected || position < 0 || position >= scheduleItems.size()) {
				return null;
			}
			
			ScheduleItem item = scheduleItems != null
					&& scheduleItems.size() > position && position >= 0 ? scheduleItems
					.get(position) : null;
			if(item ==null) return null;
			
			RemoteViews views = new RemoteViews(context.getPackageName(),
					R.layout.listviews_item);
			// Fill-in intent that Android merges into the collection's pending-intent template
			// when row_layout is tapped.
			Intent intent = new Intent();
			intent.putExtra("com.sollerix.coco.widget.COLLECTION_VIEW_EXTRA",
					String.valueOf(item.calendarId));
			intent.putExtra("widget", true);
			intent.putExtra("readOnly", false);
			if (item.getoStartTime() != null) {
				Calendar calendarTOmtime = Calendar.getInstance();
				calendarTOmtime.setTime(item.getoStartTime());
				intent.putExtra("oStartTime", calendarTOmtime.getTimeInMillis());
			}

			// fromType 1 sends eventId, itemType 6 and the item date in milliseconds (the current
			// time when the date is null); other items send scheduleId, calendarid and their own
			// type.
			if (item.fromType == 1) {
				Calendar calendar = Calendar.getInstance();
				if (item.getDate() != null) {
					calendar.setTime(item.getDate());
				}
				intent.putExtra("time", calendar.getTimeInMillis());
				intent.putExtra("scheduleId", item.eventId);
				intent.putExtra("itemType", 6);
			} else {
				intent.putExtra("scheduleId", item.scheduleId);
				intent.putExtra("calendarid", item.calendarId);
				intent.putExtra("itemType", item.type);
			}

			// 谷歌账号的日历不设置click监听
			if (!item.isGoogleCalendar) {
				views.setOnClickFillInIntent(R.id.row_layout, intent);
			}

			// Uses the current time when the item has no date; this one instant feeds both the
			// time label and the formatted date.
			Date date = new Date();
			if (item.getDate() != null) { 
				date.setTime(item.getDate().getTime());
			}
			Calendar calendar = Calendar.getInstance();
			calendar.setTimeInMillis(date.getTime());
			// Unpadded month, two-digit day: month 3, day 5 formats as year-3-05.
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-M-dd");
			String yearTextString = "";
			// Type 4 is checked before the all-day flag; timed items show HOUR_OF_DAY and MINUTE
			// joined by a colon, each passed through DateUtil.padTwoDigits.
			if (item.type == 4) { // 如果是待办
				yearTextString = "待办";
			} else if (item.isAllDayEvent) { // 如果是全天，则没有时间
				if (item.type == 2) { // 如果是生日
					yearTextString = "生日";
				} else if (item.type == 3) {
					yearTextString = "纪念日";
				} else {
					yearTextString = "全天";
				}
			} else { // item.isAllDayEvent为false，所以不是全天事件
				yearTextString = DateUtil.padTwoDigits(calendar
						.get(Calendar.HOUR_OF_DAY))
						+ ":" + DateUtil.padTwoDigits(calendar.get(Calendar.MINUTE));
			}

			// A countdown needs the item's isCountdown flag, getDaysBetween(now, start) above 0,
			// and DateUtils.isToday true for the item's date.
			boolean isCountdown = false;
			int days = 0;
			Date otherDate = item.getoStartTime();
			if (otherDate != null) {
				Calendar otherCalendar = Calendar.getInstance();
				otherCalendar.setTime(otherDate);
				days = DateUtils.getDaysBetween(Calendar.getInstance(),
						otherCalendar);
				if (item.isCountdown && days > 0
						&& DateUtils.isToday(calendar)) {

					isCountdown = true;
				}
			}

			String text = ScheduleWidgetHelper.getDateText(sdf.format(date),
					displayStyle);
			// With displayStyle set to 2 the first test is false, so the date view is hidden only
			// for countdown rows.
			if ((displayStyle == 0 || displayStyle == 1)
					&& (text == null || text.equals(""))) {
				views.setViewVisibility(R.id.item_date, View.GONE);
			} else {
				if (isCountdown) { // 倒计时不显示日期
					views.setViewVisibility(R.id.item_date, View.GONE);
				} else {

					views.setViewVisibility(R.id.item_date, View.VISIBLE);
					views.setTextViewText(R.id.item_date,
							ScheduleWidgetHelper.getDateText(sdf.format(date),
									displayStyle)
									+ " " + yearTextString);
				}
			}

			String title = "";
			if (isCountdown) { // 倒计时的标题显示：“N天后”
				// Days 3 and note X give "3天后  X", with two spaces before the note.
				title = days + "天后 " + " " + item.note;
			} else if (item.type == 1) {
				title =item.note; 
			} else {
				title = item.note ;
			}

			if (selectedPosition == 2) {
				views.setTextColor(R.id.item_date,
						Color.parseColor("#4a4f53"));
				views.setTextColor(R.id.item_title,
						Color.parseColor("#4a4f53"));
				views.setImageViewResource(R.id.line, R.drawable.widget_season2_list_fuhao );
			}

			else {
				views.setImageViewResource(R.id.line, R.drawable.widget_season1_list_fuhao );
				views.setTextColor(R.id.item_date, Color.parseColor("#ffffff"));
				views.setTextColor(R.id.item_title, Color.parseColor("#ffffff"));
				
			}

			views.setTextViewText(R.id.item_title, title);

			return views;
		}

		public RemoteViews getLoadingView() {
			return null;
		}

		public boolean hasStableIds() {
			return false;
		}

		@Override
		public void onDataSetChanged() {

			// Settings are re-read on each refresh, so preference changes take effect without a
			// new factory.
			monthTabSelected = widgetPrefs.getBoolean("isTabMonth", false);
			selectedPosition = widgetPrefs.getInt("selectedPosition", 0);
			calendarIds = widgetPrefs.getString("cids", "");
			displayStyle = 2 ;
			if (monthTabSelected)
				return;
			String json = listPrefs.getString("listJson", "[]");
			gson = new Gson();
			scheduleItems = gson.fromJson(json,
					new RemoteServiceFactoryTypeToken(this).getType());
			if (scheduleItems == null) {
				scheduleItems = new ArrayList<ScheduleItem>();
			}
		}
	}
}
