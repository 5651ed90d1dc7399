/*
 * Lets the user pick a repeat rule for a schedule entry from a grid of options. It starts from a
 * rule passed in as JSON under "repeat", together with an "allday" flag. onCreate decodes that
 * rule into originalRepeat, clones it into currentRepeat and savedRepeat, and maps it to a grid
 * index with initSelectedIndex. The grid highlights selectedIndex, and the text view describes
 * currentRepeat. buildRepeatObject turns a simple option back into a fresh rule based on the
 * original start time. Option 8 is filled from the screen started with request code 1, and
 * cancelling that screen restores previousIndex.
 */
package com.sollerix.coco.schedule;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.funambol.util.r;
import com.sollerix.android.calendar365.calendar.BaseRepeatObject;
import com.sollerix.android.calendar365.calendar.RepeatJsonCodec;
import com.sollerix.android.calendar365.calendar.ScheduleUtils;
import com.sollerix.android.calendar365.calendar.util.AbsScheduleRepeatExpand;
import com.sollerix.coco.BaseActivity;
import com.sollerix.coco.R;
import com.sollerix.coco.entities.LunarDate;
import com.sollerix.coco.utils.CustomListDialog;
import com.sollerix.coco.utils.ScreenMetrics;

import java.util.Calendar;
import java.util.Date;

public class ScheduleRepeatActivity extends BaseActivity {
	
	
	GridView repeatGrid;
	TextView repeatText;
	TextView confirmButton;
	TextView saveButton;
	boolean allDay;
	BaseRepeatObject originalRepeat;
	BaseRepeatObject savedRepeat;
	BaseRepeatObject currentRepeat;
	

	int monthDay;
	int weekOrder;
	int selectedIndex;
	int previousIndex;

	boolean repeatChanged;
	
	// Interval in seconds for each repeat option
	public static long[] repeatIntervals = { Long.MAX_VALUE, 86400L, 604800L,
			2592000L, 31536000L, 86400L,
			2505600L, 30585600L, Long.MAX_VALUE };

	public ScheduleRepeatActivity() {
		currentRepeat = new BaseRepeatObject();
		savedRepeat = new BaseRepeatObject();
		originalRepeat = new BaseRepeatObject();
		// -1 means no option is selected. initViews then shows "不重复", and the grid highlights
		// no cell.
		selectedIndex = -1;
		previousIndex = -1;
		repeatChanged = false;
	}

	private void initViews() {
		repeatText = (TextView) findViewById(R.id.repeat_text);
		if (selectedIndex == -1) {
			repeatText.setText("不重复");
		} else {
			// The description depends on allDay as well as on the rule.
			repeatText.setText(ScheduleUtils.getRepeatDescription(this, currentRepeat, allDay));
		}
		repeatGrid = (GridView) findViewById(R.id.repeat_grid);
		repeatGrid.setOnItemClickListener(new RepeatItemClickListener(this));
		repeatGrid.setAdapter(new RepeatAdapter(this));

		TextView center_title = (TextView) findViewById(R.id.repeat_title);
		center_title.setText(R.string.repeat_info);

		confirmButton = (TextView) findViewById(R.id.repeat_back);
		confirmButton.setOnClickListener(new RepeatBackListener(this));

		saveButton = (TextView) findViewById(R.id.repeat_save);
		// Save starts disabled and is drawn in the title colour.
		saveButton.setEnabled(false);
		saveButton.setTextColor(getResources().getColor(R.color.schedule_title_textcolor));
		saveButton.setOnClickListener(new RepeatConfirmListener(this));

	}

	/**
	 * Checks against the start time's own month. Example: day 30 of a 30-day month gives true, and
	 * day 30 of a 31-day month gives false.
	 */
	final boolean isLastDayOfMonth() {
		Calendar calendar = Calendar.getInstance();
		Date startDate = new Date();
		startDate.setTime(originalRepeat.getStartTime().getTime());
		calendar.setTime(startDate);
		return calendar.get(Calendar.DAY_OF_MONTH) == calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
	}
	
	/**
	 * Offers monthly repeat either on the start day's number or on the last day of each month,
	 * with the first choice preselected. The dialog cannot be closed by touching outside it, and
	 * key presses go to RepeatKeyListener.
	 */
	final void showMonthlyDialog() {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(originalRepeat.getStartTime());
		String[] choices = new String[2];
		choices[0] = "每月" + calendar.get(Calendar.DAY_OF_MONTH) + "重复";
		choices[1] = "每月最后一天重复";
		CustomListDialog.ListBuilder builder = new CustomListDialog.ListBuilder(this);
		builder.setTitle("您的开始时间是当月最后一天，请选择");
		builder.setItems(choices, 0, new RepeatChoiceListener(this));
		builder.setPositiveButton(R.string.info_ok, new RepeatPickerListener(this, calendar));
		builder.setOnKeyListener(new RepeatKeyListener(this));
		Dialog dialog = builder.create();
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
	}
	
	/**
	 * Any rule a single grid cell cannot express becomes custom option 8: a frequency above 1, a
	 * repeat count, a stop time, or a monthly rule with no month day. Types missing from the
	 * switch leave selectedIndex at -1 from the constructor.
	 */
	private void initSelectedIndex() {
		if(originalRepeat.getRepeatFrequency() > 1){
			selectedIndex = 8;
			return;
		}
		if(originalRepeat.getRepeatCount() != 0){
			selectedIndex = 8;
			return;
		}
		if(originalRepeat.getRepeatStopTime() != null){
			selectedIndex = 8;
			return;
		}
		if(originalRepeat.getRepeatType() == 31 && r.a(originalRepeat.getRepeatMonthDay())){
			selectedIndex = 8;
			return;
		}
		// Map the repeat type code to its grid option
		switch (originalRepeat.getRepeatType()) {
		case 0:
			selectedIndex = 0;
			break;
		case 1:
			selectedIndex = 1;
			break;
		case 5:
			selectedIndex = 5;
			break;
		case 7:
			// Any set of more than one weekday, including the Monday-to-Friday set, is custom. One
			// parsed day, or none, is plain weekly, option 2.
			if (AbsScheduleRepeatExpand.parseWeekDays(originalRepeat.getRepeatDay()).size() == 5
				&& originalRepeat.getRepeatDay().contains("MON")
		 		&& originalRepeat.getRepeatDay().contains("TUE")
				&& originalRepeat.getRepeatDay().contains("WED")
				&& originalRepeat.getRepeatDay().contains("THU")
				&& originalRepeat.getRepeatDay().contains("FRI")){
				selectedIndex = 8;
			}else if(AbsScheduleRepeatExpand.parseWeekDays(originalRepeat.getRepeatDay()).size() > 1){
				selectedIndex = 8;
			}else{
				selectedIndex = 2;
			}
			break;
		case 31:
			selectedIndex = 3;
			break;
		case 365:
			selectedIndex = 4;
			break;
		case 29:
			selectedIndex = 6;
			break;
		case 354:
			selectedIndex = 7;
			break;
		}
	}

	final void buildRepeatObject() {
		// Option 8 keeps currentRepeat as it stands; for that option, onActivityResult supplies
		// the rule decoded from the request-code-1 screen.
		if (selectedIndex == 8) {
			return;
		}
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(originalRepeat.getStartTime());
		// A fresh rule carries over only the start time and duration, with frequency 1. Any count,
		// stop time or weekday set from the original is dropped.
		currentRepeat = new BaseRepeatObject();
		currentRepeat.setStartTime(originalRepeat.getStartTime());
		currentRepeat.setDuration(originalRepeat.getDuration());
		currentRepeat.setRepeatFrequency(1);
		// monthDay survives only for option 3, and every other option clears it. Option 3 writes
		// it as the month day, so a monthDay of 0 becomes "0".
		if (selectedIndex != 3) {
			monthDay = 0;
		}

		switch (selectedIndex) {
		case 0:
			currentRepeat.setRepeatType(0);
			break;
		case 1:
			currentRepeat.setRepeatType(1);
			break;
		case 2:
			currentRepeat.setRepeatDay(ScheduleUtils.weekdayToString(calendar.get(Calendar.DAY_OF_WEEK)));
			currentRepeat.setRepeatType(7);
			break;
		case 3:
			currentRepeat.setRepeatMonthDay("" + monthDay);
			currentRepeat.setRepeatType(31);
			break;
		case 4:
			currentRepeat.setRepeatMonthDay("" + calendar.get(Calendar.DAY_OF_MONTH));
			// Calendar.MONTH counts from 0, so a start in March stores "2".
			currentRepeat.setRepeatMonth("" + calendar.get(Calendar.MONTH));
			currentRepeat.setRepeatType(365);
			break;
		case 5:
			currentRepeat.setRepeatType(5);
			break;
		case 6:
			// The lunar options take the day from the start time converted to LunarDate; option 7
			// also takes the month.
			LunarDate chineseCalendar = new LunarDate(calendar);
			currentRepeat.setRepeatMonthDay("" + chineseCalendar.getDay());
			currentRepeat.setRepeatType(29);
			break;
		case 7:
			LunarDate chineseCal = new LunarDate(calendar);
			currentRepeat.setRepeatMonthDay("" + chineseCal.getDay());
			currentRepeat.setRepeatMonth("" + chineseCal.getMonth());
			currentRepeat.setRepeatType(354);
			break;
		}
	}

	@Override
	protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
		switch (requestCode) {
		case 1:
			if (resultCode == RESULT_OK) {
				// A custom rule was accepted, so currentRepeat and savedRepeat both take the
				// decoded rule.
				currentRepeat = RepeatJsonCodec.fromJsonString(data.getStringExtra("repeat"));
				savedRepeat = (BaseRepeatObject) currentRepeat.clone();
				repeatText.setText(ScheduleUtils.getRepeatDescription(this, currentRepeat, allDay));
			} else {
				// The custom screen was cancelled, so the previous option is restored and rebuilt,
				// and the grid redraws its highlight.
				selectedIndex = previousIndex;
				buildRepeatObject();
				repeatText.setText(ScheduleUtils.getRepeatDescription(this, currentRepeat, allDay));
				((RepeatAdapter) repeatGrid.getAdapter()).notifyDataSetChanged();
			}
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		this.setContentView(R.layout.schedule_repeat_view);
		Bundle bundle = getIntent().getExtras();
		// Without extras, the empty rules from the constructor stay in place and selectedIndex
		// stays -1.
		if (bundle != null) {
			originalRepeat = RepeatJsonCodec.fromJsonString(bundle.getString("repeat"));
			currentRepeat = (BaseRepeatObject) originalRepeat.clone();
			savedRepeat = (BaseRepeatObject) originalRepeat.clone();
			allDay = bundle.getBoolean("allday");
			initSelectedIndex();
		}
		initViews();
		super.onCreate(savedInstanceState);
	}

	@Override
	public boolean onKeyDown(final int keyCode, final KeyEvent event) {
		// The back key goes through the same handler as the on-screen back button.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			confirmButton.performClick();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	public class RepeatAdapter extends BaseAdapter {

		private LayoutInflater inflater;
		private String[] options;
		private final Float density;

		public RepeatAdapter(final Context context) {
			super();
			inflater = LayoutInflater.from(context);
			density = context.getResources().getDisplayMetrics().density;
			options = context.getResources().getStringArray(R.array.repeats);
		}

		@Override
		public int getCount() {
			return options.length;
		}

		@Override
		public View getView(final int position, View convertView, final ViewGroup parent) {
			RepeatViewHolder viewHolder;
			if (convertView == null) {
				viewHolder = new RepeatViewHolder();
				convertView = inflater.inflate(R.layout.schedule_repeat_item, null);
				viewHolder.label = (TextView) convertView.findViewById(R.id.label);
				viewHolder.label.setTextColor(Color.parseColor("#1b1d1f"));
				viewHolder.label.setTextSize(15);
				viewHolder.checkIcon = (ImageView) convertView.findViewById(R.id.check_icon);
				// Four square cells per row after 46 dp of margin. Example: a width of 1080 px at
				// density 3 gives (1080 - 138) / 4 = 235 px.
				int itemWidth = (int) (ScreenMetrics.getInstance(ScheduleRepeatActivity.this).getScreenWidth() - 46 * ScreenMetrics
						.getInstance(ScheduleRepeatActivity.this).getScreenDensity()) / 4;
				convertView.setLayoutParams(new AbsListView.LayoutParams(itemWidth, itemWidth));
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (RepeatViewHolder) convertView.getTag();
			}
			viewHolder.label.setText(getItem(position));
			// Both branches set the icon and colours because convertView is recycled between
			// cells.
			if (selectedIndex == position) {
				viewHolder.checkIcon.setImageResource(R.drawable.repeat_option_select_checked);
				viewHolder.label.setTextColor(Color.WHITE);
				convertView.setBackgroundColor(Color.parseColor("#33abee"));
			} else {
				viewHolder.checkIcon.setImageDrawable(null);
				viewHolder.label.setTextColor(Color.parseColor("#1b1d1f"));
				convertView.setBackgroundColor(Color.WHITE);
			}
			return convertView;
		}

		@Override
		public String getItem(final int position) {
			return options[position];
		}

		@Override
		public long getItemId(final int position) {
			return position;
		}

		class RepeatViewHolder {
			TextView label;
			ImageView checkIcon;
		}
	}
	
	
}
