/*
 * Activity for editing a schedule's repeat rule. It parses a BaseRepeatObject from the "repeat"
 * intent extra, edits a clone of it, and can return the rule as JSON with a summary text, the
 * all-day flag and the alarms array. refreshUi turns the rule's repeat type into a repeatMode,
 * shows or hides the week, month and end rows, sets the toggle tags and the start picker, and then
 * builds the summary text. The repeat kind is chosen in ScheduleRepeatSelection, which opens on
 * create and from the type selector; its result becomes a repeat type and refreshUi runs again.
 * The save button and back press both call saveRepeat, which rebuilds the rule from the widgets.
 */
package com.sollerix.coco;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.sollerix.android.calendar365.calendar.BaseRepeatObject;
import com.sollerix.android.calendar365.calendar.RepeatJsonCodec;
import com.sollerix.android.calendar365.calendar.ScheduleUtils;
import com.sollerix.android.calendar365.calendar.util.AbsScheduleRepeatExpand;
import com.sollerix.coco.entities.LunarDate;
import com.sollerix.coco.manager.DateUtil;
import com.sollerix.coco.view.dialog.picker.DateTimePicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class ScheduleRepeatEdit extends BaseActivity{
	/** UI **/
	View startRow, repeatTypeRow, weekRow, monthRow, endRow, alarmRow;
	/**
	 * frequencyInput and countInput hold integer text that updateSummary and saveRepeat parse with
	 * Integer.parseInt.
	 */
	TextView repeatTypeView, frequencyInput, weekdaysView, countInput, stopDateView, summaryView;
	/**
	 * Each toggle keeps its on/off state as a Boolean view tag, read with getTag().equals(true).
	 * refreshUi sets every tag before updateSummary reads them, and it turns on exactly one of the
	 * three end toggles.
	 */
	ImageView monthDayToggle, weekdayToggle, foreverToggle, countToggle, stopDateToggle;
	/**
	 * initDatePickers rebuilds startPicker on every refreshUi, and its date feeds both the summary
	 * and saveRepeat. In refreshUi, stopPicker is created only when the rule already has a stop
	 * time.
	 */
	DateTimePicker startPicker, stopPicker;
	/**
	 * Read only by saveRepeat for repeat type 0, to derive the duration in seconds.
	 */
	DateTimePicker endPicker;
	
	/** data **/
	BaseRepeatObject originalRepeat;	
	/**
	 * Working copy of the rule. onCreate replaces it with a clone of originalRepeat,
	 * onActivityResult changes its type and saveRepeat swaps in a fresh object. onBackPressed
	 * compares it with originalRepeat to see whether anything changed.
	 */
	BaseRepeatObject repeat = new BaseRepeatObject();
	/**
	 * Selected weekdays, indexed 0 = Monday through 6 = Sunday. refreshUi allocates eight slots
	 * and writes only 0 to 6.
	 */
	boolean[] weekdaySelected;
	/**
	 * Taken from the "alarms" extra and returned unchanged with the result.
	 */
	boolean[] alarms;
	/**
	 * Index of the repeat kind in ScheduleRepeatSelection and in the label array read by
	 * refreshUi. Modes 0 to 6 follow repeat types 1, 7, 31, 365, 29, 354 and 5, and modes 7 to 9
	 * are the weekly presets.
	 */
	int repeatMode = 0; 
	/**
	 * allDay comes from the "allday" extra and is returned as is. When it is true, neither the
	 * picker nor the summary shows a time.
	 */
	boolean allDay, allDayInitial;
	/**
	 * Summary pieces cached by initDatePickers: timeText as HH:mm (set only when not all-day),
	 * dateText as yyyy-MM-dd, and lunarText from LunarDate.
	 */
	private String timeText, dateText, lunarText;
	
	/**
	 * 根据当前主题，初始化背景风格
	 */
	private void applyTheme() {
		// Restyles the buttons, the type selector and the labels of each row. It dereferences the
		// view fields, so it must run after onCreate has looked them up.
		Button cancelButton = (Button) findViewById(R.id.cancel);
		cancelButton.setBackgroundDrawable(null);
		cancelButton.setText("取消");
		Button saveButton = (Button) findViewById(R.id.save);
		saveButton.setText("确定");
		findViewById(R.id.container_repeat).setBackgroundResource(2131034330);
		repeatTypeView.setTextColor(Color.WHITE);
		repeatTypeView.setBackgroundColor(Color.parseColor("#1192ec"));
		frequencyInput.setTextColor(getResources().getColorStateList(
				2131034332));
		frequencyInput.setBackgroundResource(2131166297);
		weekdaysView.setTextColor(getResources().getColorStateList(
				2131034332));
		weekdaysView.setBackgroundResource(2131166297);
		countInput.setTextColor(getResources().getColorStateList(
				2131034332));
		countInput.setBackgroundResource(2131166297);
		stopDateView.setTextColor(getResources().getColorStateList(
				2131034332));
		stopDateView.setBackgroundResource(2131166297);
		summaryView.setTextColor(getResources().getColorStateList(
				2131034332));

		((TextView) startRow.findViewById(R.id.text1))
				.setTextColor(getResources().getColorStateList(
						2131034333));
		((TextView) repeatTypeRow.findViewById(R.id.text2))
				.setTextColor(getResources().getColorStateList(
						2131034333));
		((TextView) repeatTypeRow.findViewById(R.id.text3))
				.setTextColor(getResources().getColorStateList(
						2131034332));

		((TextView) weekRow.findViewById(2131232956))
				.setTextColor(getResources().getColorStateList(
						2131034333));
		((TextView) weekRow.findViewById(2131231239))
				.setTextColor(getResources().getColorStateList(
						2131034332));
		((TextView) weekRow.findViewById(2131231240)).setTextColor(getResources().getColorStateList(2131034332));
		
		((TextView) monthRow.findViewById(2131232957))
				.setTextColor(getResources().getColorStateList(2131034333));
		((TextView) monthRow.findViewById(R.id.text_date_or_week))
				.setTextColor(getResources().getColorStateList(2131034332));

		((TextView) endRow.findViewById(R.id.text_end))
				.setTextColor(getResources().getColorStateList(2131034333));
		((TextView) endRow.findViewById(R.id.never))
				.setTextColor(getResources().getColorStateList(2131034332));
		((TextView) endRow.findViewById(R.id.preCount))
				.setTextColor(getResources().getColorStateList(2131034332));
		((TextView) endRow.findViewById(R.id.afterCount))
				.setTextColor(getResources().getColorStateList(2131034332));
		((TextView) endRow.findViewById(R.id.untilDate))
				.setTextColor(getResources().getColorStateList(2131034332));

		((TextView) alarmRow.findViewById(R.id.alarm_label))
				.setTextColor(getResources().getColorStateList(2131034333));

		((FrameLayout) findViewById(R.id.left_item)).setBackgroundResource(2131034331);
		((FrameLayout) findViewById(R.id.left_item_month)).setBackgroundResource(2131034331);
		((FrameLayout) findViewById(R.id.left_item_week)).setBackgroundResource(2131034331);
		((FrameLayout) findViewById(R.id.left_item_year)).setBackgroundResource(2131034331);
		((FrameLayout) findViewById(R.id.left_item_end)).setBackgroundResource(2131034331);
	}
	
	/**
	 * Builds startPicker from the rule's start time and caches the summary texts.
	 * repeat.getStartTime() must be set. refreshUi calls this before updateSummary, which reads
	 * both the picker and the cached texts.
	 */
	private void initDatePickers() {
		Calendar c = Calendar.getInstance();
		c.setTime(repeat.getStartTime());
		LunarDate d = new LunarDate(c);
		
		// 农历重复使用单独的日期选择器
		if(repeat.getRepeatType() == 29 || repeat.getRepeatType() == 354){
			// Lunar types use the field-by-field picker. In the all-day case it passes -1 for hour
			// and minute and leaves timeText untouched; updateSummary reads timeText only when the
			// event is not all-day.
			if (allDay){
				startPicker = new DateTimePicker(this, false, 
						c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH), -1, -1);
			} 
			else {
				startPicker = new DateTimePicker(this, false, 
						c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH), 
						c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE));
				timeText = DateUtil.padTwoDigits(c.get(Calendar.HOUR_OF_DAY)) 
						+ ":" + DateUtil.padTwoDigits(c.get(Calendar.MINUTE));
			}
		} else {
			startPicker = new DateTimePicker(this, true, allDay, c, true);
			if (!allDay){
				timeText = DateUtil.padTwoDigits(c.get(Calendar.HOUR_OF_DAY)) 
						+ ":" + DateUtil.padTwoDigits(c.get(Calendar.MINUTE));
			}
		}
		// The date text always comes from the rule's start time, not from the picker.
		SimpleDateFormat dateTimeFormat = DateUtil.createDateFormat();
		dateTimeFormat.applyPattern("yyyy-MM-dd");
		dateText = dateTimeFormat.format(repeat.getStartTime());
		lunarText = d.getLunarDateText();
	}
	
	/**
	 * Adapter for the weekday list, with one row per entry of a string array resource. Each row is
	 * coloured from weekdaySelected when it is bound, so rebound rows follow the current
	 * selection.
	 */
	public class WeekdayAdapter extends BaseAdapter {
		private String[] weekdayNames;

		public WeekdayAdapter(Context ctx) {
			// The application context is used only to load the names; the rows themselves are
			// built with the activity.
			Context context = ctx.getApplicationContext();
			weekdayNames = context.getResources().getStringArray(2130837529);
		}

		@Override
		public int getCount() {
			return weekdayNames.length;
		}

		@Override
		public String getItem(int position) {
			return weekdayNames[position];
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			TextView view = null;
			if (convertView == null) {
				// New rows are 30 dp high, converted with the display density (density 2.0 gives
				// 60 px). Recycled rows keep these settings and only have their colour and text
				// reset.
				view = new TextView(ScheduleRepeatEdit.this);
				view.setTextSize(14);
				view.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, 
						(int) (30 * getResources().getDisplayMetrics().density)));
				view.setGravity(Gravity.CENTER);
			} else {
				view = (TextView) convertView;
			}
			// position indexes weekdaySelected directly, so that array must be at least as long as
			// the name list.
			if(weekdaySelected[position]){
				view.setTextColor(getResources().getColorStateList(2131034216));
			}else{
				view.setTextColor(getResources().getColorStateList(2131034217));
			}
			view.setText(getItem(position));
			return view;
		}		
	}
	
	/**
	 * Writes the selected days to weekdaysView as a comma-separated list. Index 6 shows
	 * R.string.ri and every other index shows the Chinese number for i + 1. At least one day must
	 * be selected, because lastIndexOf returns -1 otherwise and deleteCharAt rejects -1.
	 */
	final void updateWeekdayText() {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < 7; i++) {
			if (weekdaySelected[i]) {
				if (i == 6) {
					sb.append(getString(R.string.ri) + ",");
				} else {
					sb.append(LunarDate.toChineseNumber(i + 1) + ",");
				}
			}
		}
		sb.deleteCharAt(sb.lastIndexOf(","));
		weekdaysView.setText(sb.toString());
	}
	
	/**
	 * Builds summaryView's text from repeatMode, the frequency, startPicker, the cached texts and
	 * the end toggles. If the frequency is empty or below 1, it shows a toast, clicks the input
	 * and returns without changing summaryView.
	 */
	final void updateSummary() {
		String repeatSummary = "";
		switch (repeatMode) {
		case 0:
			repeatSummary = getString(R.string.meitian);
			break;
		case 1:
			repeatSummary = getString(R.string.meizhou);
			break;
		case 2:
			repeatSummary = getString(R.string.meiyue);
			break;
		case 3:
			repeatSummary = getString(R.string.meinian);
			break;
		// Modes 4 to 9 reuse the label already shown in repeatTypeView.
		default:
			repeatSummary = repeatTypeView.getText().toString();
			break;
		}
		
		if (frequencyInput.getText().toString().equals("")) {
			Toast.makeText(this, R.string.chongfupinlvbunengweikong, Toast.LENGTH_SHORT).show();
			frequencyInput.performClick();
			return;
		} else if (Integer.parseInt(frequencyInput.getText().toString()) < 1) {
			Toast.makeText(this, R.string.chongfupinlvdayu0, Toast.LENGTH_SHORT).show();
			frequencyInput.performClick();
			return;
		} else if (Integer.parseInt(frequencyInput.getText().toString()) > 1) {
			// When the frequency is above 1, the number goes in just after the first character of
			// the R.string.mei match. If mei is absent, indexOf gives -1 and the number goes at
			// the front. Types 31 and 29 add R.string.ge after the number; all other types add
			// R.string.ge_name before it.
			int insertPosition = repeatSummary.indexOf(getString(R.string.mei)) + 1;
			if(repeat.getRepeatType() == 31
					|| repeat.getRepeatType() == 29){
				repeatSummary = repeatSummary.substring(0, insertPosition) + frequencyInput.getText().toString() +
						getString(R.string.ge) +repeatSummary.substring(insertPosition);
			}
			else repeatSummary = repeatSummary.substring(0, insertPosition) + getString(R.string.ge_name)
				+ frequencyInput.getText().toString() + repeatSummary.substring(insertPosition);
		}

		if(repeat.getRepeatType() == 354){
			repeatSummary = repeatSummary + " " + lunarText;
		}
		if(repeat.getRepeatType() == 365){
			// The month is shown as startPicker.getMonth() plus one, while saveRepeat stores
			// getMonth() unchanged.
			repeatSummary = repeatSummary + " " + (startPicker.getMonth() + 1) + getString(R.string.yue) + startPicker.getDay() + getString(R.string.ri);
		}
		
		// Lunar-month mode adds the lunar day name of the picked date.
		if(repeatMode == 4){
			LunarDate ld = new LunarDate(startPicker.getCalendar());
			repeatSummary = repeatSummary + " "+ LunarDate.getLunarDayName(ld.getDay());
		}
		
		if (repeatMode == 1) {
			String weekdays = weekdaysView.getText().toString();
			String[] weeks = weekdays.split(",");
			repeatSummary += " ";
			// Days are joined by ", " except the last two, which R.string.he joins. With three
			// days: i = 0 adds ", " (3 - 0 > 2), i = 1 adds R.string.he (3 - 1 == 2), and i = 2
			// adds nothing.
			for (int i = 0; i < weeks.length; i++) {
				repeatSummary += getString(R.string.zhou) + weeks[i];
				if (weeks.length - i > 2) {
					repeatSummary += ", ";
				}
				if (weeks.length - i == 2) {
					repeatSummary += getString(R.string.he);
				}
			}
		}
		if (repeatMode == 2) {
			String number = "";
			// The day-of-month toggle gives the picker day; otherwise the text names the nth
			// weekday of the month.
			if (monthDayToggle.getTag().equals(true)) {
				number = startPicker.getDay()+ getString(R.string.tian);
				repeatSummary += " " + getString(R.string.zaidi) + number;
			} else {
				Calendar c = Calendar.getInstance();
				// set keeps the current time of day, which does not affect the fields read below.
				// DAY_OF_WEEK_IN_MONTH counts 7-day blocks from day 1, so day 15 gives 3 and day
				// 29 gives 5.
				c.set(startPicker.getYear(), startPicker.getMonth(), startPicker.getDay());
				int weekInMonth = c.get(Calendar.DAY_OF_WEEK_IN_MONTH);
				int dayInWeek = c.get(Calendar.DAY_OF_WEEK);
				number = LunarDate.toChineseNumber(weekInMonth) + getString(R.string.ge)+DateUtil.getWeekName(dayInWeek).replaceAll("周",getString(R.string.zhou));
				repeatSummary += " " + getString(R.string.zaidi) + number;
			}
		}
		if (!allDay) {
			repeatSummary += " " + timeText;
		}
		repeatSummary += ", " + getString(R.string.cong) + dateText + getString(R.string.kaishi).toString();
		// Unlike the frequency check, an empty count only shows a toast and clicks the input. The
		// summary is still written, with the empty count in it.
		if (countToggle.getTag().equals(true)) {
			if (countInput.getText().toString().equals("")){
				Toast.makeText(this, R.string.chongfucishubunengweikong, Toast.LENGTH_SHORT).show();
				countInput.performClick();
			}
			repeatSummary += " "+getString(R.string.fasheng)+countInput.getText().toString()+getString(R.string.cihoujieshu);
		}
		if (stopDateToggle.getTag().equals(true)) {
			repeatSummary += " " + getString(R.string.dao) +stopDateView.getText().toString() + getString(R.string.jieshu);
		}
		summaryView.setText(repeatSummary);
	}

	

	/**
	 * Redraws the whole form from repeat. It resets the weekday selection and frequency text, sets
	 * row visibility and repeatMode for the repeat type, resets the end and month toggles from the
	 * rule, and rebuilds the picker and summary. It runs in onCreate and after each selection
	 * result.
	 */
	private void refreshUi() {
		// A fresh array each time, so days chosen under an earlier type never carry over.
		weekdaySelected = new boolean[8];
		repeatTypeRow.setVisibility(View.VISIBLE);
		int repeat_freq = 0;
		if (repeat.getRepeatFrequency() > 0) {
			repeat_freq = repeat.getRepeatFrequency();
			frequencyInput.setText("" + repeat_freq);
		} else {
			// A zero or negative frequency is shown as 1.
			frequencyInput.setText("1");
		}
		// All rows are shown first; each case below then hides the rows that do not apply.
		weekRow.setVisibility(View.VISIBLE);
		monthRow.setVisibility(View.VISIBLE);
		endRow.setVisibility(View.VISIBLE);
		switch (repeat.getRepeatType()) {
		
		case 1:// 按天重复
			weekRow.setVisibility(View.GONE);
			monthRow.setVisibility(View.GONE);
			TextView cycleText = (TextView) repeatTypeRow.findViewById(R.id.text3);
			cycleText.setText(R.string.tian);
			repeatMode = 0;
			break;
			
		case 7:// 按周重复
			weekRow.setVisibility(View.GONE);
			List<Integer> days = AbsScheduleRepeatExpand.parseWeekDays(repeat.getRepeatDay());
			if (days.size() > 0) {
				// The preset checks read frequencyInput, which was just set above, so any
				// frequency other than 1 falls through to the general weekly mode. Weekdays only
				// become mode 7, Monday, Wednesday and Friday mode 8, and Tuesday and Thursday
				// mode 9. These are the same day sets that onActivityResult writes for selections
				// 7 to 9.
				if (days.size()==5&&!days.contains(Calendar.SUNDAY)
						&&!days.contains(Calendar.SATURDAY)&&frequencyInput.getText().toString().equals("1")) {
					repeatMode = 7;
					repeatTypeRow.setVisibility(View.GONE);
					monthRow.setVisibility(View.GONE);
					weekdaySelected[0] = true;
					weekdaySelected[1] = true;
					weekdaySelected[2] = true;
					weekdaySelected[3] = true;
					weekdaySelected[4] = true;
				}
				else if (days.size()==3&&days.contains(Calendar.MONDAY)
						&&days.contains(Calendar.WEDNESDAY)&&days.contains(Calendar.FRIDAY)
						&&frequencyInput.getText().toString().equals("1")) {
					repeatMode = 8;
					repeatTypeRow.setVisibility(View.GONE);
					monthRow.setVisibility(View.GONE);
					weekdaySelected[0] = true;
					weekdaySelected[2] = true;
					weekdaySelected[4] = true;
				}
				else if (days.size()==2&&days.contains(Calendar.TUESDAY)
						&&days.contains(Calendar.THURSDAY)
						&&frequencyInput.getText().toString().equals("1")) {
					repeatMode = 9;
					repeatTypeRow.setVisibility(View.GONE);
					monthRow.setVisibility(View.GONE);
					weekdaySelected[1] = true;
					weekdaySelected[3] = true;
				}
				else {
					weekdaysView.setOnClickListener(weekdayClickListener);
					cycleText = (TextView) repeatTypeRow.findViewById(R.id.text3);
					cycleText.setText(R.string.zhou);
					for (Integer day : days) {
						// Calendar.SUNDAY (1) maps to index 6 and every other day to day - 2, so
						// WEDNESDAY (4) gives 2.
						weekdaySelected[day == 1 ? 6 : day - 2] = true;
					}
					repeatMode = 1;
				}
			}else {
				weekdaysView.setOnClickListener(weekdayClickListener);
				cycleText = (TextView) repeatTypeRow.findViewById(R.id.text3);
				cycleText.setText(R.string.zhou);
				// With no stored days, the start date's weekday is preselected, using the same
				// index mapping.
				Calendar mainCalendar=Calendar.getInstance();
				mainCalendar.setTime(repeat.getStartTime());
				int elementToSet;
				if (mainCalendar.get(Calendar.DAY_OF_WEEK)!=Calendar.SUNDAY) {
					elementToSet=mainCalendar.get(Calendar.DAY_OF_WEEK)-2;
				}else {
					elementToSet=6;
				}
				weekdaySelected[elementToSet] = true;
				repeatMode = 1;
			}
			// Every weekly path above selects at least one day, as updateWeekdayText requires.
			updateWeekdayText();
			break;
			
		case 31:// 按月重复
			monthRow.setVisibility(View.GONE);
			cycleText = (TextView) repeatTypeRow.findViewById(R.id.text3);
			cycleText.setText(R.string.geyue);
			TextView weekText = (TextView) findViewById(2131231239);
			TextView weekDate = (TextView) findViewById(2131231240);
			repeatMode = 2;
			weekText.setText(R.string.yigeyuedemoutian);
			weekDate.setText(R.string.yizhoudemoutian);
			break;
			
		case 365:// 按年重复
			cycleText = (TextView) repeatTypeRow.findViewById(R.id.text3);
			cycleText.setText(R.string.nian);
			weekRow.setVisibility(View.GONE);
			monthRow.setVisibility(View.GONE);
			repeatMode = 3;
			break;
			
		case 29:// 按农历月重复
			cycleText = (TextView) repeatTypeRow.findViewById(R.id.text3);
			cycleText.setText(R.string.geyue);
			weekRow.setVisibility(View.GONE);
			monthRow.setVisibility(View.GONE);
			repeatMode = 4;
			break;
			
		case 354:// 按农历年重复
			cycleText = (TextView) repeatTypeRow.findViewById(R.id.text3);
			cycleText.setText(R.string.nian);
			weekRow.setVisibility(View.GONE);
			monthRow.setVisibility(View.GONE);
			repeatMode = 5;
			break;
			
		// Type 5 hides the type, week and month rows and maps to mode 6.
		case 5:
			weekRow.setVisibility(View.GONE);
			repeatTypeRow.setVisibility(View.GONE);
			monthRow.setVisibility(View.GONE);
			repeatMode = 6;
			break;
		default:
			break;
		}
		
		// repeatMode indexes this array, so the array needs an entry for each mode up to 9.
		String[] repeatArray = getResources().getStringArray(2130837526);
		repeatTypeView.setText(repeatArray[repeatMode]);

		// All end toggles start off, then exactly one is turned on. A positive count wins over a
		// stop time, and when neither is set the forever toggle is on.
		foreverToggle.setImageResource(2131165460);
		foreverToggle.setTag(false);
		countToggle.setImageResource(2131165460);
		countToggle.setTag(false);
		countInput.setCursorVisible(false);
		countInput.setFocusable(false);
		countInput.setText(null);
		stopDateToggle.setImageResource(2131165460);
		stopDateToggle.setTag(false);
		stopDateView.setFocusable(false);
		if (repeat.getRepeatCount() > 0) {
			countToggle.setImageResource(2131165459);
			countToggle.setTag(true);
			countInput.setClickable(true);
			countInput.setFocusable(true);
			countInput.setFocusableInTouchMode(true);
			countInput.setCursorVisible(true);
			countInput.setText("" + repeat.getRepeatCount());
		} else if(repeat.getRepeatStopTime() != null){
			Calendar c = Calendar.getInstance();
			c.setTime(repeat.getRepeatStopTime());
			// In this method, stopDateView gets its click listener only here, when a stop time
			// exists.
			stopPicker = new DateTimePicker(this, true, 
					c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH),-1,-1);
			stopDateView.setOnClickListener(stopDateClickListener);
			stopDateToggle.setImageResource(2131165459);
			stopDateToggle.setTag(true);
			stopDateView.setFocusable(true);
			stopDateView.setFocusableInTouchMode(true);
			
			// The stop date is shown as yyyy-MM-dd, the same pattern saveRepeat parses back.
			SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd");
			stopDateView.setText(dateTimeFormat.format(repeat.getRepeatStopTime()));
		}else {
			foreverToggle.setImageResource(2131165459);
			foreverToggle.setTag(true);
		}

		monthDayToggle.setImageResource(2131165460);
		monthDayToggle.setTag(false);
		weekdayToggle.setImageResource(2131165460);
		weekdayToggle.setTag(false);
		// A blank repeatDay selects the day-of-month option; any stored day string selects the
		// weekday-in-month option.
		if (repeat.getRepeatDay() == null || repeat.getRepeatDay().trim().equals("")) {
			monthDayToggle.setImageResource(2131165459);
			monthDayToggle.setTag(true);
		} else {
			weekdayToggle.setImageResource(2131165459);
			weekdayToggle.setTag(true);
		}
		
		// The watcher is added on every call, and one instance serves both inputs.
		frequencyInput.addTextChangedListener(frequencyWatcher);
		frequencyInput.setSelectAllOnFocus(true);
		countInput.addTextChangedListener(frequencyWatcher);
		countInput.setSelectAllOnFocus(true);
		initDatePickers();
		updateSummary();
	}

	/**
	 * Replaces repeat with a new object that keeps only the type, start time and timezone, plus
	 * originalRepeat's duration. It then fills the frequency, end condition and type-specific day
	 * fields from the widgets, so any other field of the old object is dropped.
	 */
	public void saveRepeat() {
		int freq = repeat.getRepeatType();
		Date startTime = repeat.getStartTime();
		String timezone = repeat.getTimezone();
		repeat = new BaseRepeatObject();
		repeat.setRepeatType(freq);
		repeat.setStartTime(startTime);
		repeat.setDuration(originalRepeat.getDuration());
		repeat.setTimezone(timezone);
		// A blank or non-positive frequency is written back as 1 before parsing, so the input and
		// the saved rule agree.
		if (frequencyInput.getText().toString().equals("")|| Integer.parseInt(frequencyInput.getText().toString()) < 1) {
			frequencyInput.setText("1");
		}

		repeat.setRepeatFrequency(Integer.parseInt(frequencyInput.getText()
				.toString()));
		// In count mode, blank text becomes 5 and "0" leaves the count unset. In stop-date mode, a
		// parse failure is only printed and no stop time is set. With the forever toggle on,
		// neither value is set.
		if (countToggle.getTag().equals(true)) {
			if (countInput.getText().toString().equals("")) {
				countInput.setText("5");
			}
			if(!countInput.getText().toString().equals("0")) {
				repeat.setRepeatCount(Integer.parseInt(countInput.getText().toString()));
			}
		} else if(stopDateToggle.getTag().equals(true)) {
			SimpleDateFormat dateTimeFormat = DateUtil.createDateFormat();
			dateTimeFormat.applyPattern("yyyy-MM-dd");
			try {
				repeat.setRepeatStopTime(dateTimeFormat.parse(stopDateView.getText().toString()));
			} catch (ParseException e) {
				e.printStackTrace();
			}
		} 
		
		// Lunar month and day come from the picked date, not from the stored start time.
		LunarDate ld = new LunarDate(startPicker.getCalendar());
		switch (repeat.getRepeatType()) {
		case 0:
			Calendar startDate = startPicker.getCalendar();
			Calendar endDate = endPicker.getCalendar();
			// Duration is in seconds: a 90-minute gap is 5,400,000 ms / 1000 = 5400.
			repeat.setDuration((int) ((endDate.getTimeInMillis() - startDate.getTimeInMillis()) / 1000));
			break;
			
		case 7:
			// 选中的星期编码为 "MON:TUE:..." 形式
			String schedule_day = "";
			// Index i maps to MON through SUN in order, and the codes are joined with colons.
			// Indices 0, 2 and 4 give "MON:WED:FRI:", and the trailing colon is then cut. At least
			// one day must be selected so that substring gets a valid end.
			for (int i = 0; i < 7; i++) {
				if (weekdaySelected[i]) {
					switch (i + 1) {
					case 1:
						schedule_day = schedule_day + "MON:";
						break;
					case 2:
						schedule_day = schedule_day + "TUE:";
						break;
					case 3:
						schedule_day = schedule_day + "WED:";
						break;
					case 4:
						schedule_day = schedule_day + "THU:";
						break;
					case 5:
						schedule_day = schedule_day + "FRI:";
						break;
					case 6:
						schedule_day = schedule_day + "SAT:";
						break;
					case 7:
						schedule_day = schedule_day + "SUN:";
						break;
					}
				}
			}
			schedule_day = schedule_day.substring(0, schedule_day.length() - 1);
			repeat.setRepeatDay(schedule_day);
			break;
			
		case 31:
			if (monthDayToggle.getTag().equals(true)) {
				repeat.setRepeatMonthDay("" + startPicker.getDay());
			} else {
				// Nth-weekday mode stores the week number followed by the day code. For the second
				// Tuesday, DAY_OF_WEEK_IN_MONTH is 2 and DAY_OF_WEEK 3 becomes 2, giving "2TUE".
				// Sunday (1) is mapped to 7.
				Calendar c = startPicker.getCalendar();
				String day = "" + c.get(Calendar.DAY_OF_WEEK_IN_MONTH);
				int currentday = c.get(Calendar.DAY_OF_WEEK);
				switch (currentday == 1 ? 7 : currentday - 1) {
				case 1:
					day = day + "MON:";
					break;
				case 2:
					day = day + "TUE:";
					break;
				case 3:
					day = day + "WED:";
					break;
				case 4:
					day = day + "THU:";
					break;
				case 5:
					day = day + "FRI:";
					break;
				case 6:
					day = day + "SAT:";
					break;
				case 7:
					day = day + "SUN:";
					break;
				}
				day = day.substring(0, day.length() - 1);
				repeat.setRepeatDay(day);
			}
			break;
			
		case 29:
			repeat.setRepeatMonthDay("" + ld.getDay());
			break;
			
		case 365:
			// The picker month is stored as returned, without the +1 that the summary adds.
			repeat.setRepeatMonth("" + startPicker.getMonth());
			repeat.setRepeatMonthDay("" + startPicker.getDay());
			break;

		case 354:
			repeat.setRepeatMonth("" + ld.getMonth());
			repeat.setRepeatMonthDay("" + ld.getDay());
			break;

		default:
			break;
		}
	}

	/**
	 * Handles the choice from ScheduleRepeatSelection. The "selected" index, defaulting to 0,
	 * becomes a repeat type and, for weekly kinds, a day string; refreshUi then redraws. Any
	 * result other than RESULT_OK closes this screen, so backing out of the selection opened in
	 * onCreate also leaves the editor.
	 */
	@Override
	protected void onActivityResult(int requestCode,int resultCode,Intent data
	) {
		if (resultCode==RESULT_OK) {
			if (requestCode==1) {
				int selection=data.getIntExtra("selected", 0);
				switch (selection) {
					case 0:
						repeat.setRepeatType(1);
						break;
					case 1:
						repeat.setRepeatType(7);
						Calendar cal=Calendar.getInstance();
						cal.setTime(repeat.getStartTime());
						// Plain weekly starts from the start time's weekday, converted by
						// ScheduleUtils.weekdayToString.
						repeat.setRepeatDay(ScheduleUtils.weekdayToString(cal.get(Calendar.DAY_OF_WEEK)));
						break;
					case 2:
						repeat.setRepeatType(31);
						break;
					case 3:
						repeat.setRepeatType(365);
						break;
						
					case 4:
						repeat.setRepeatType(29);
						break;
					case 5:
						repeat.setRepeatType(354);
						break;
						
					case 6:
						repeat.setRepeatType(5);
						break;
					case 7:
						repeat.setRepeatType(7);
						repeat.setRepeatDay("MON:TUE:WED:THU:FRI");
						break;
					case 8:
						repeat.setRepeatType(7);
						repeat.setRepeatDay("MON:WED:FRI");
						break;
					case 9:
						repeat.setRepeatType(7);
						repeat.setRepeatDay("TUE:THU");
						break;
				}
				refreshUi();
			}
		}else {
			finish();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	
	/**
	 * Back saves like the save button, but it returns RESULT_CANCELED when the rebuilt rule equals
	 * originalRepeat. The summary sent back is summaryView's last text, not rebuilt after
	 * saveRepeat.
	 */
	@Override
	public void onBackPressed() {
		saveRepeat();
		if (repeat.equals(originalRepeat)) {
			setResult(RESULT_CANCELED);
		} else {
			Intent data = new Intent();
			data.putExtra("repeat", RepeatJsonCodec.toJsonString(repeat));
			data.putExtra("summary", summaryView.getText());
			data.putExtra("allday", allDay);
			data.putExtra("alarms", alarms);
			setResult(RESULT_OK, data);
		}
		finish();
		
	}

	/**
	 * Wires the buttons and views and reads the extras, then draws the form and opens
	 * ScheduleRepeatSelection with the current mode. applyTheme comes last because it needs the
	 * view fields assigned here.
	 */
	@Override protected void onCreate(Bundle savedInstanceState) {
		setContentView(2131427794);
		Button titleView = (Button) findViewById(R.id.repeat_title);
		titleView.setText(R.string.chongfushezhi);
		Button cancelButton = (Button) findViewById(R.id.cancel);
		cancelButton.setVisibility(View.VISIBLE);
		cancelButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Cancel returns without calling saveRepeat.
				setResult(RESULT_CANCELED);
				finish();
			}
		});
		Button saveButton = (Button) findViewById(R.id.save);
		saveButton.setVisibility(View.VISIBLE);
		saveButton.setTextColor(getResources().getColorStateList(
				2131034353));
		saveButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				saveRepeat();
				Intent data = new Intent();
				data.putExtra("repeat", RepeatJsonCodec.toJsonString(repeat));
				data.putExtra("summary", summaryView.getText());
				data.putExtra("allday", allDay);
				data.putExtra("alarms", alarms);
				setResult(RESULT_OK, data);
				finish();
			}
		});
		
		startRow = findViewById(R.id.start_row);
		repeatTypeRow = findViewById(R.id.repeat_type_row);
		weekRow = findViewById(R.id.week_group);
		monthRow = findViewById(R.id.month_group);
		endRow = findViewById(R.id.end_row);
		alarmRow = findViewById(R.id.alarm_row);

		repeatTypeView = (TextView) findViewById(R.id.repeat_type_selector);
		repeatTypeView.setOnClickListener(repeatTypeClickListener);
		frequencyInput = (TextView) findViewById(R.id.freq_input);
		weekdaysView = (TextView) findViewById(2131232591);
		countInput = (TextView) findViewById(R.id.count_input);
		stopDateView = (TextView) findViewById(R.id.stop_date_input);
		summaryView = (TextView) findViewById(R.id.end_summary);
		monthDayToggle = (ImageView) findViewById(R.id.month_date_toggle);
		// Initial month-mode tags; refreshUi resets them from the rule.
		monthDayToggle.setTag(true);
		monthDayToggle.setOnClickListener(monthModeListener);
		weekdayToggle = (ImageView) findViewById(R.id.weekdays_toggle);
		weekdayToggle.setTag(false);
		weekdayToggle.setOnClickListener(monthModeListener);
		foreverToggle = (ImageView) findViewById(R.id.toggle1);
		foreverToggle.setOnClickListener(optionToggleListener);
		countToggle = (ImageView) findViewById(R.id.toggle2);
		countToggle.setOnClickListener(optionToggleListener);
		stopDateToggle = (ImageView) findViewById(R.id.toggle3);
		stopDateToggle.setOnClickListener(optionToggleListener);
		

		// Without extras, repeat stays a new empty BaseRepeatObject and originalRepeat stays null.
		Bundle arguments = getIntent().getExtras();
		if (arguments != null) {
			originalRepeat = RepeatJsonCodec.fromJsonString(arguments.getString("repeat"));
			// Edits go to a clone, so originalRepeat remains the baseline for onBackPressed and
			// the duration source for saveRepeat.
			repeat = (BaseRepeatObject) originalRepeat.clone();
			allDayInitial = arguments.getBoolean("allday");
			allDay = allDayInitial;
			alarms = arguments.getBooleanArray("alarms");
		}
		refreshUi();
		Intent selectionIntent=new Intent(this,ScheduleRepeatSelection.class);
		selectionIntent.putExtra("type", repeatMode);
		startActivityForResult(selectionIntent, 1);
		applyTheme();
		super.onCreate(savedInstanceState);
	}

	/**
	 * Reopens the selection screen with the current mode under request code 1, which
	 * onActivityResult handles, and logs a MobclickAgent analytics event.
	 */
	View.OnClickListener repeatTypeClickListener = view -> {
		Intent intent = new Intent(this, ScheduleRepeatSelection.class);
		intent.putExtra("type", repeatMode);
		startActivityForResult(intent, 1);
		MobclickAgent.onEvent(this, "5'9_ScheduleRepeatEdit", "点重复类型");
	};

	/**
	 * These listener fields are created when the activity object is constructed, before onCreate
	 * attaches them to views.
	 */
	View.OnClickListener monthModeListener = new MonthModeClickListener(this);
	
	View.OnClickListener optionToggleListener = new EndOptionClickListener(this);
	
	View.OnClickListener stopDateClickListener = new StopDateClickListener(this);

	View.OnClickListener weekdayClickListener = new WeekdayClickListener(this);
	
	TextWatcher frequencyWatcher = new RepeatTextWatcher(this);
	}
