package com.sollerix.coco.widget;

import android.annotation.SuppressLint;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Handler;
import android.util.Log;
import android.widget.RemoteViews;

import com.sollerix.android.calendar365.calendar.CalendarData;
import com.sollerix.android.calendar365.calendar.CalendarScheduleStore;
import com.sollerix.coco.MainTab;
import com.sollerix.coco.NoteListActivity;
import com.sollerix.coco.ScheduleList;
import com.sollerix.coco.entities.CalendarEventProvider;
import com.sollerix.coco.entities.LunarDate;
import com.sollerix.coco.manager.DateUtil;
import com.sollerix.coco.manager.HolidayManager;

import java.util.Calendar;

public class Widget4x3 extends AppWidgetProvider {
	
	/**
	 * Theme index 1, 2 or 3. setSelectorBg tells all three apart, while the colors in
	 * fillMonthTable only treat 2 differently from the others.
	 */
	private int tag = 1;
	/**
	 * Set on each normal build from CalendarScheduleStore; while it is null, no schedule marks are
	 * loaded or drawn.
	 */
	private CalendarData primaryCalendar = null;
	/**
	 * Written by onReceive for every broadcast, read by loadCalendar, and reset there once the
	 * forced path has run.
	 */
	boolean needForceRefresh = false;
	Handler handler = new WidgetHandler(this);
	/**
	 * Holiday code for each day of the shown month, indexed by day number from 1: 1 means a rest
	 * day, 2 a workday, and anything else shows no marker.
	 */
	int holidayStatus[] = null;
	Context widgetContext;
	/**
	 * Replaces the contents of one container with a freshly inflated layout, then starts a
	 * WidgetUpdateTask thread with the same remoteViews. The caller still pushes these views right
	 * away, so the new layout appears before the thread finishes.
	 */
	private void updateWidgetForceRefresh(final RemoteViews remoteViews, Context context){
		RemoteViews rv = new RemoteViews(context.getPackageName(), 2131427906);
		remoteViews.removeAllViews(2131232544);
		remoteViews.addView(2131232544, rv);
		new Thread(new WidgetUpdateTask(this, context, remoteViews)).start();
	}
	/**
	 * loadCalendar runs before bindListeners, and both change the same views; the click intents
	 * are bound even when loadCalendar takes the forced-refresh path.
	 */
	private RemoteViews buildUpdate(Context context) {
		widgetContext = context;
		RemoteViews remoteViews = new RemoteViews(context.getPackageName(),
				2131427890);
		loadCalendar(remoteViews, context);
		bindListeners(remoteViews, context);
		return remoteViews;
	}

	/**
	 * Runs when the last instance is removed. Clearing widget4x3Share drops the stored tag, so a
	 * widget added later draws with the default theme 1.
	 */
	@Override
	public void onDisabled(Context context) {
		context.getPackageManager().setComponentEnabledSetting(
				new ComponentName("com.sollerix.coco",
						"com.sollerix.coco.receiver.WidgetReceiver"),
				PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
				PackageManager.DONT_KILL_APP);
		context.getSharedPreferences("widget4x3Share", Context.MODE_PRIVATE).edit().clear()
				.commit();
	}

	@Override
	public void onEnabled(Context context) {
		context.getPackageManager().setComponentEnabledSetting(
				new ComponentName("com.sollerix.coco",
						"com.sollerix.coco.receiver.WidgetReceiver"),
				PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
				PackageManager.DONT_KILL_APP);
		super.onEnabled(context);
	}

	/**
	 * Every broadcast, not just the selector and refresh actions, redraws all instances here.
	 * super.onReceive then sends standard widget actions such as updates on to onUpdate, which
	 * builds the views once more.
	 */
	@Override
	public void onReceive(Context context, Intent intent) {
		widgetContext = context;
		if (intent.getAction().equals("com.whem.coco.FIRST_SELECTOR_WIDGET")) {
			tag = 1;
		} else if (intent.getAction().equals("com.whem.coco.TWO_SELECTOR_WIDGET")) {
			tag = 2;
		} else if(intent.getAction().equals("com.whem.coco.THREE_SELECTOR_WIDGET")) {
			tag = 3;
		}
		// The refresh action is the one bindListeners attaches to the refresh button; any other
		// action clears the flag.
		if(intent.getAction().equals("com.sollerix.coco.widget.Widget4x3.refresh")){
			needForceRefresh = true;
		} else {
			needForceRefresh = false;
		}
		refreshAllWidgets(context);
		super.onReceive(context, intent);
	}

	@Override
	public void onUpdate(Context context,
			AppWidgetManager appWidgetManager, int[] appWidgetIds) {
		// One RemoteViews is built and applied to all the given ids together.
		appWidgetManager.updateAppWidget(appWidgetIds,
				buildUpdate(context));
		widgetContext = context;
		super.onUpdate(context, appWidgetManager, appWidgetIds);
	}

	private void setSelectorBg(RemoteViews rv) {
		if (tag == 1) {
			rv.setImageViewResource(2131231606, 2131166606);
		} else if (tag == 2) {
			rv.setImageViewResource(2131231606,
					2131166599);
		} else {
			rv.setImageViewResource(2131231606,
					2131166605);
		}
	}

	/**
	 * tag is read from widget4x3Share on every build, defaulting to 1, so drawing always uses the
	 * stored value.
	 */
	private void loadCalendar(RemoteViews rv, 
			Context context) {
		widgetContext = context;
		SharedPreferences sharedPreferences = context.getSharedPreferences("widget4x3Share", Context.MODE_PRIVATE);
		tag = sharedPreferences.getInt("tag", 1);
		// The forced path skips the grid entirely and clears the flag, so the next build draws the
		// month normally.
		if(needForceRefresh){
			needForceRefresh = false;
			updateWidgetForceRefresh(rv, context);
			return;
		} else if(!needForceRefresh){
			CalendarScheduleStore calendarScheduleStore = new CalendarScheduleStore(context);
			primaryCalendar = calendarScheduleStore.getPrimaryCalendar();
			// Empties the container so that it ends up holding only the month view added at the
			// end of fillMonthTable.
			rv.removeAllViews(2131232330);
			Calendar calendar = Calendar.getInstance();
			setSelectorBg(rv);
			// fillMonthTable loads the holiday status for the shown month.
			fillMonthTable(rv, context, calendar);
		}
	}

	/**
	 * Fills a month view and adds it to rv. It changes the calendar passed in: that calendar is
	 * shifted by the stored month offset, clamped to years 1901 to 2048, and moved to the 1st and
	 * through the days of the month. The grid is 6 rows of 7 cells, and cells are filled in order
	 * as leading blanks, then days 1 to maxDay, then trailing blanks.
	 */
	@SuppressLint("WorldWriteableFiles")
	private void fillMonthTable(RemoteViews rv, Context context,
			Calendar calendar) {
		// The five cell arrays are parallel: index k in each one refers to the same grid cell, so
		// they must all keep 42 entries in the same order.
		int[] dayTextIds = {2131232825, 2131232826, 2131232837, 2131232848, 2131232859, 2131232862, 2131232863, 2131232864,
				2131232865, 2131232866, 2131232827, 2131232828, 2131232829, 2131232830, 2131232831, 2131232832,
				2131232833, 2131232834, 2131232835, 2131232836, 2131232838, 2131232839, 2131232840, 2131232841,
				2131232842, 2131232843, 2131232844, 2131232845, 2131232846, 2131232847, 2131232849, 2131232850,
				2131232851, 2131232852, 2131232853, 2131232854, 2131232855, 2131232856, 2131232857, 2131232858,
				2131232860, 2131232861};
		int[] lunarTextIds = {2131232232, 2131232233, 2131232244, 2131232255, 2131232266, 2131232269, 2131232270, 2131232271,
				2131232272, 2131232273, 2131232234, 2131232235, 2131232236, 2131232237, 2131232238, 2131232239,
				2131232240, 2131232241, 2131232242, 2131232243, 2131232245, 2131232246, 2131232247, 2131232248,
				2131232249, 2131232250, 2131232251, 2131232252, 2131232253, 2131232254, 2131232256, 2131232257,
				2131232258, 2131232259, 2131232260, 2131232261, 2131232262, 2131232263, 2131232264, 2131232265,
				2131232267, 2131232268};
		int[] markImageIds = {2131232655, 2131232656, 2131232667, 2131232678, 2131232689, 2131232692, 2131232693, 2131232694,
				2131232695, 2131232696, 2131232657, 2131232658, 2131232659, 2131232660, 2131232661, 2131232662,
				2131232663, 2131232664, 2131232665, 2131232666, 2131232668, 2131232669, 2131232670, 2131232671,
				2131232672, 2131232673, 2131232674, 2131232675, 2131232676, 2131232677, 2131232679, 2131232680,
				2131232681, 2131232682, 2131232683, 2131232684, 2131232685, 2131232686, 2131232687, 2131232688,
				2131232690, 2131232691};
		int[] dayBgIds = {2131233029, 2131233030, 2131233041, 2131233052, 2131233063, 2131233066, 2131233067, 2131233068,
				2131233069, 2131233070, 2131233031, 2131233032, 2131233033, 2131233034, 2131233035, 2131233036,
				2131233037, 2131233038, 2131233039, 2131233040, 2131233042, 2131233043, 2131233044, 2131233045,
				2131233046, 2131233047, 2131233048, 2131233049, 2131233050, 2131233051, 2131233053, 2131233054,
				2131233055, 2131233056, 2131233057, 2131233058, 2131233059, 2131233060, 2131233061, 2131233062,
				2131233064, 2131233065};
		int[] holidayTextIds = {2131231509, 2131231510, 2131231521, 2131231532, 2131231543, 2131231546, 2131231547, 2131231548,
				2131231549, 2131231550, 2131231511, 2131231512, 2131231513, 2131231514, 2131231515, 2131231516,
				2131231517, 2131231518, 2131231519, 2131231520, 2131231522, 2131231523, 2131231524, 2131231525,
				2131231526, 2131231527, 2131231528, 2131231529, 2131231530, 2131231531, 2131231533, 2131231534,
				2131231535, 2131231536, 2131231537, 2131231538, 2131231539, 2131231540, 2131231541, 2131231542,
				2131231544, 2131231545};
		int[] weekdayLabelIds = {2131232425, 2131233176, 2131232979, 2131231397, 2131231362, 2131232817, 2131232793};
		RemoteViews monthViews = new RemoteViews(context.getPackageName(),
				2131427891);
		SharedPreferences sp = context.getSharedPreferences("pref", Context.MODE_PRIVATE);
		// The offset in months comes from the "pref" preferences; for example, -1 shows the
		// previous month. Calendar pulls a day that does not exist in the target month back to
		// that month's last day.
		calendar.add(Calendar.MONTH, sp.getInt("offset", 0));
		// Only the year is checked: a date past the upper bound becomes the last day of 2048, and
		// one before the lower bound becomes the first day of 1901.
		if (calendar.get(Calendar.YEAR) > 2048) {
			calendar.set(2048, Calendar.DECEMBER, 31);
		} else if (calendar.get(Calendar.YEAR) < 1901) {
			calendar.set(1901, Calendar.JANUARY, 1);
		}
		// loadHolidayStatus works on a clone of the shown month.
		loadHolidayStatus(calendar);
		String[] counts = getDateSummary(context).toString().split(",");
		monthViews.setTextViewText(2131232715, counts[0]);
		monthViews.setTextViewText(2131233078, counts[1]);
		monthViews.setTextViewText(
				2131233002,
				calendar.get(Calendar.YEAR)
						+ "-"
						+ DateUtil.padTwoDigits(calendar
								.get(Calendar.MONTH) + 1)
						+ "-"
						+ DateUtil.padTwoDigits(calendar
								.get(Calendar.DATE)));
		// Indexed by day of the month; it is only read inside the primaryCalendar != null check in
		// the loop below, which matches the condition it is loaded under.
		boolean[] dayMarks = null;
		if (primaryCalendar != null) {
			DayMarkLoader dayMarkLoader = new DayMarkLoader(context);
			dayMarks = dayMarkLoader.getMarkedDays(calendar, context, 
					primaryCalendar.getCalendarId());
		}
		calendar.set(Calendar.DATE, 1);
		// DAY_OF_WEEK is 1 for Sunday, and it is remapped to 8 so that Sunday comes after Saturday
		// in a Monday-first layout.
		int blankCells = calendar.get(Calendar.DAY_OF_WEEK);
		if (blankCells == 1) {
			blankCells = 8;
		}
		SharedPreferences sfp = context.getSharedPreferences("first_day", Context.MODE_PRIVATE);
		// A first_day value of 1 means a Sunday-first header and one more leading blank; any other
		// value gives a Monday-first header.
		if (sfp.getInt("first_day", 0) == 1) {
			blankCells = blankCells + 1;
			monthViews.setTextViewText(2131232425, "日");
			monthViews.setTextViewText(2131233176, "一");
			monthViews.setTextViewText(2131232979, "二");
			monthViews.setTextViewText(2131231397, "三");
			monthViews.setTextViewText(2131231362, "四");
			monthViews.setTextViewText(2131232817, "五");
			monthViews.setTextViewText(2131232793, "六");
		} else {
			monthViews.setTextViewText(2131232425, "一");
			monthViews.setTextViewText(2131233176, "二");
			monthViews.setTextViewText(2131232979, "三");
			monthViews.setTextViewText(2131231397, "四");
			monthViews.setTextViewText(2131231362, "五");
			monthViews.setTextViewText(2131232817, "六");
			monthViews.setTextViewText(2131232793, "日");
		}
		if(tag == 2) {
			for(int one: weekdayLabelIds){
				monthViews.setTextColor(one, Color.parseColor("#c3c9ce"));
			}
		} else {
			for(int one: weekdayLabelIds){
				monthViews.setTextColor(one, Color.parseColor("#ffffff"));
			}
		}
		// Turns the weekday into a count of leading blanks. Monday-first: Monday 2-2=0 and Sunday
		// 8-2=6. Sunday-first: Sunday 8+1-2=7 and Monday 2+1-2=1.
		blankCells -= 2;
		int cell = 0;
		// Leading cells only have their text and mark cleared; their background and holiday text
		// are not reset here.
		for (int i = 0; i < blankCells; i++) {
			monthViews.setTextViewText(dayTextIds[cell], "");
			monthViews.setTextViewText(lunarTextIds[cell], "");
			monthViews.setImageViewResource(markImageIds[cell],
					android.R.color.transparent);
			cell++;
		}

		final CalendarEventProvider provider = new CalendarEventProvider(
				context);
		int maxDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
		// Moves to the last day just long enough to read its lunar day, then returns to the 1st
		// for the loop.
		calendar.add(Calendar.DATE, maxDay - 1);
		LunarDate endDate = new LunarDate(calendar);
		calendar.add(Calendar.DATE, 1 - maxDay);
		int endLunarDay = endDate.getLunarDay();
		LunarDate firstDate = new LunarDate(calendar);
		int firstLunarDay = firstDate.getLunarDay();
		firstDate.getLunarMonth();
		int weekDay = calendar.get(Calendar.DAY_OF_WEEK);
		int year = calendar.get(Calendar.YEAR);
		int month = calendar.get(Calendar.MONTH);
		// days counted from the lunar day of the 1st of the month
		int lunarOffset = 0;
		for (int day = 1; day <= maxDay; day++) {
			if (weekDay == 8)
				weekDay = 1;
			Calendar today = Calendar.getInstance();
			if(primaryCalendar != null){
				// A marked day uses a different drawable only when tag is 2 and the day is today;
				// with the other themes every mark uses the same drawable.
				if(dayMarks[day]) {
					if (tag == 2) {
						if (calendar.get(Calendar.YEAR) == today
								.get(Calendar.YEAR)
								&& calendar.get(Calendar.MONTH) == today
										.get(Calendar.MONTH)
								&& day == today.get(Calendar.DATE)) {
							monthViews.setImageViewResource(markImageIds[cell],
									2131166631);
						} else {
							monthViews.setImageViewResource(markImageIds[cell],
									2131166620);
						}
					} else {
						monthViews.setImageViewResource(markImageIds[cell],
								2131166631);
					}
				} else {
					monthViews.setImageViewResource(markImageIds[cell], android.R.color.transparent);
				}
			}
			// Code 1 shows "休" in orange and code 2 shows "班" in blue; every other code clears the
			// holiday text.
			if(holidayStatus != null){
				if(holidayStatus[day] == 1) {
					monthViews.setTextViewText(holidayTextIds[cell],  "休");
					monthViews.setTextColor(holidayTextIds[cell], Color.parseColor("#f89142"));
				} else if(holidayStatus[day] == 2) {
					monthViews.setTextViewText(holidayTextIds[cell],  "班");
					monthViews.setTextColor(holidayTextIds[cell], Color.parseColor("#3aaeec"));
				} else {
					monthViews.setTextViewText(holidayTextIds[cell],  "");
				}
			}
			// Only today's cell gets a background drawable, chosen by tag, with white text. Every
			// other day gets a transparent background and theme-dependent text colors.
			if (calendar.get(Calendar.YEAR) == today.get(Calendar.YEAR)
					&& calendar.get(Calendar.MONTH) == today
							.get(Calendar.MONTH)
					&& day == today.get(Calendar.DATE)) {
				if (tag == 2) {
					monthViews.setInt(dayBgIds[cell], "setBackgroundResource", 2131166604);
				} else {
					monthViews.setInt(dayBgIds[cell], "setBackgroundResource", 2131166603);
				}
				monthViews.setTextColor(dayTextIds[cell], Color.parseColor("#ffffff"));
				monthViews.setTextColor(lunarTextIds[cell], Color.parseColor("#ffffff"));
			} else {
				monthViews.setInt(dayBgIds[cell], "setBackgroundResource", android.R.color.transparent);
				if(tag == 2) {
					monthViews.setTextColor(dayTextIds[cell], Color.parseColor("#4a4f53"));
					monthViews.setTextColor(lunarTextIds[cell], Color.parseColor("#c3c9ce"));
				} else {
					monthViews.setTextColor(dayTextIds[cell], Color.parseColor("#ffffff"));
					monthViews.setTextColor(lunarTextIds[cell], Color.parseColor("#ffffff"));
				}
			}
			monthViews.setTextViewText(dayTextIds[cell], "" + day);
			// The provider's label wins when it is longer than one character; the first-lunar-day
			// text set in that branch is replaced at once by the label.
			if (provider.getDayLabel(year, month + 1, day).length() > 1){// 判断该日是否有提示语
				if (firstLunarDay + lunarOffset == 1){ // 初一
					calendar.set(year, month, day);
					LunarDate fdate = new LunarDate(calendar);
					monthViews.setTextViewText(lunarTextIds[cell], fdate.toString());
					fdate.getLunarMonth();
				}
				monthViews.setTextViewText(lunarTextIds[cell], provider.getDayLabel(year, month + 1, day));

			} else {
				// The lunar day is computed as firstLunarDay plus lunarOffset instead of being
				// built from a LunarDate for each cell.
				monthViews.setTextViewText(lunarTextIds[cell],
						LunarDate.getDayName(firstLunarDay + lunarOffset));
				if (firstLunarDay + lunarOffset == 1) { // 初一
					calendar.set(year, month, day);
					LunarDate fdate = new LunarDate(calendar);
					fdate.getLunarMonth();
					monthViews.setTextViewText(lunarTextIds[cell], fdate.toString());
				}

			}
			calendar.set(year, month, day);
			LunarDate date = new LunarDate(
					calendar);
			HolidayManager holidayManager = HolidayManager
					.getInstance();
			String lunarFest = holidayManager
					.getLunarFestivalDay(date);
			String solarFest = holidayManager
					.getSolarFestival(calendar);
			// Festivals are applied last, so a solar festival overrides a lunar festival, and
			// either one overrides the label or lunar name written above.
			if (!solarFest.equals("")) {
				monthViews.setTextViewText(lunarTextIds[cell],
						solarFest);
			} else if (!lunarFest.equals("")) {
				monthViews.setTextViewText(lunarTextIds[cell],
						lunarFest);
			}
			lunarOffset += 1;
			// Starts the next lunar month. Example: 30 days, 1st is lunar 10 and the 30th is lunar
			// 9, so after day 21 the offset becomes -9; day 22 shows 10-9=1 and day 30 shows 9.
			if (lunarOffset == maxDay - endLunarDay) {
				lunarOffset = 1 - firstLunarDay;
			}
			// While the first day's lunar number is more than 10 above the last day's, each pass
			// re-reads the base from the next day's LunarDate and restarts the offset, so the
			// following cell shows that day's own lunar day; endLunarDay grows by one each time.
			if (firstLunarDay - 10 > endLunarDay) { // 判断需不需要更换月份
				calendar.set(year, month, day);
				calendar.add(Calendar.DATE, 1);
				firstLunarDay = new LunarDate(
						calendar).getLunarDay();
				endLunarDay += 1;
				lunarOffset = 0;
			}
			cell++;
			weekDay++;
		}
		
		// Cell ends one past the last day, so everything after it up to 42 is blanked.
		for(int i = cell; i < 42; i++) {
			monthViews.setTextViewText(dayTextIds[i], "");
			monthViews.setTextViewText(lunarTextIds[i], "");
			monthViews.setImageViewResource(markImageIds[i], android.R.color.transparent);
		}
		// Seven or more leading blanks means the first row holds no days, which happens with a
		// Sunday-first layout when the 1st is a Sunday; that view is then hidden.
		if (blankCells >= 7)
			monthViews.setViewVisibility(2131232881,
					android.view.View.GONE);
		else {
			monthViews.setViewVisibility(2131232881,
					android.view.View.VISIBLE);
		}
		// Fewer than 36 filled cells means the month fits in five rows, and that view is hidden.
		// For example, 5 blanks plus 30 days gives 35 and hides it, while 6 blanks plus 31 days
		// gives 37 and shows it.
		if(cell < 36){
			monthViews.setViewVisibility(2131231323, android.view.View.GONE);
		} else {
			monthViews.setViewVisibility(2131231323, android.view.View.VISIBLE);
		}
		rv.addView(2131232330, monthViews);
	}

	/**
	 * Returns true only when at least one instance was redrawn. Any exception is logged and
	 * reported as false.
	 */
	public boolean refreshAllWidgets(Context context) {
		if (context == null)
			return false;
		try {
			// Each id calls updateWidget, which runs buildUpdate again, so the month is recomputed
			// once for every instance; with no ids the result is false.
			ComponentName provider = new ComponentName(context,
					context.getPackageName() + ".widget.Widget4x3");
			AppWidgetManager appWidgetManager = AppWidgetManager
					.getInstance(context);
			if (appWidgetManager == null) {
				return false;
			}
			int appWidgetIds[] = appWidgetManager.getAppWidgetIds(provider);
			if (appWidgetIds == null) {
				return false;
			}
			int size = appWidgetIds.length;
			for (int i = 0; i < size; i++) {
				updateWidget(context, appWidgetManager, appWidgetIds[i]);
			}
			return size > 0;
		} catch (Exception e) {
			Log.e("Widget4x3", "refreshAllWidgets failed", e);
		}
		return false;
	}

	public String getDateSummary(Context context) {
		WidgetScheduleData sData = new WidgetScheduleData();
		int todoCount = 0;
		int dateCount = todoCount;
		dateCount = sData.countTodaySchedules(context);
		todoCount = sData.countPendingTodos(context);
		StringBuilder builder = new StringBuilder();
		builder.append(String.valueOf(dateCount)).append(",");
		builder.append(String.valueOf(todoCount));
		return builder.toString();
	}

	private void bindListeners(RemoteViews rv, Context context) {
		// 待办
		Intent intent = new Intent(context, NoteListActivity.class);
		intent.putExtra("widget4x3_todo", true);
		intent.putExtra("starttime", System.currentTimeMillis());
		intent.setAction("widget.do");
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
		ScheduleWidgetHelper.getActivity(context,
				Widget4x3.class, intent, rv, 2131233077);
		ScheduleWidgetHelper.getActivity(context,
				Widget4x3.class, intent, rv, 2131233078);
		// 日程列表
		intent = new Intent(context, ScheduleList.class);
		intent.putExtra("widget4x3_schedule", true);
		intent.putExtra("starttime", System.currentTimeMillis());
		intent.setAction("widget.schedule");
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
		ScheduleWidgetHelper.getActivity(context, Widget4x3.class, intent,rv, 2131232710);
		
		ScheduleWidgetHelper.getActivity(context, Widget4x3.class, intent,rv, 2131232715);
		intent = new Intent(context, MainTab.class);
		intent.putExtra("tab_position", 0);
		intent.putExtra("widget4x3_month", true);
		intent.setAction(Intent.ACTION_MAIN);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
		ScheduleWidgetHelper.getActivity(context, Widget4x3.class, intent, rv, 2131233295);
		ScheduleWidgetHelper.getActivity(context, Widget4x3.class, intent, rv, 2131232103);
		intent = new Intent(context, MainTab.class);
		intent.putExtra("tab_position", 0);
		intent.putExtra("widget4x3_date", true);
		intent.setAction(Intent.ACTION_MAIN);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
		ScheduleWidgetHelper.getActivity(context, Widget4x3.class, intent,
				rv, 2131233002);
		// 刷新当前日历日期
		ScheduleWidgetHelper.bindBroadcastClick(context, Widget4x3.class, "com.sollerix.coco.widget.Widget4x3.refresh", rv, 2131232544);
	}

	/**
	 * Rebuilds the full view tree for this one id; refreshAllWidgets calls it once for each
	 * instance.
	 */
	public void updateWidget(Context context,
			AppWidgetManager appWidgetManager, int appWidgetId) {
		appWidgetManager.updateAppWidget(appWidgetId,
				buildUpdate(context));
	}
	
	/**
	 * A new array is created on each call, so no codes from a previously shown month remain; index
	 * 0 is never written.
	 */
	private void loadHolidayStatus(Calendar calendar){
		holidayStatus = new int[52];
		HolidayManager holidayManager = HolidayManager.getInstance();
		Calendar monthCalendar = (Calendar)calendar.clone();
		monthCalendar.set(Calendar.DATE, 1);
		for(int i = 1; i <= monthCalendar.getActualMaximum(Calendar.DAY_OF_MONTH); i++) {
			holidayStatus[i] = holidayManager.getHolidayStatus(monthCalendar);
			monthCalendar.add(Calendar.DATE, 1);
		}
	}
	
	/**
	 * Nothing is cleaned up per removed instance; widget4x3Share is only cleared in onDisabled
	 * when the last instance goes.
	 */
	@Override
	public void onDeleted(Context context, int[] appWidgetIds){
		
	}
}
