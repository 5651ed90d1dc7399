/*
 * Settings screen for cycle length, period length, last period date, a reminder switch and the
 * icons used for four calendar markers. onCreate loads the two option arrays before
 * initCycleViews, which reads the saved values from the slq_preference store, shows them and finds
 * each value's position in its array. initPeriodOptions then turns stored icon numbers into the
 * index fields. Those index fields are shared by the option dialog, the dot indicator and
 * saveCycleChoices, while savePreferences writes back the same keys initCycleViews reads.
 * saveAndSync passes the displayed texts to SafePeriodSyncTask.
 */
package com.sollerix.calslq.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sollerix.coco.BaseActivity;
import com.sollerix.coco.R;
import com.sollerix.coco.manager.DateUtil;

import ui.datepicker.ListPickerDialog;
import ui.datepicker.WheelDatePicker;
import app.prefs.SettingsStore;
import app.settings.IconSettings;
import base.common.period.settings.SyncHelper;

import java.util.Calendar;

import org.json.JSONObject;

public class SLQSearchActivity extends BaseActivity {

	// 月经周期天数在选项中的位置
	int cycleDaysIndex = 8;
	/**
	 * Five position dots in the option dialog; they are rebound on each showCycleDialog call and
	 * updated by updateDotIndicator.
	 */
	private ImageView dot1;
	private ImageView dot2;
	private ImageView dot3;
	private ImageView dot4;
	private ImageView dot5;

	/**
	 * Option images in the dialog; which drawables they show depends on periodType.
	 */
	private ImageView optionIcon1;
	private ImageView optionIcon2;
	private ImageView optionIcon3;
	private ImageView optionIcon4;
	private ImageView optionIcon5;
	// 月经周期
	TextView cycleDaysText;

	// 缺省月经天数
	String[] cycleDayOptions;
	
	// 缺省经期天数
	String[] starCycleDayOptions;

	// 月经周期天数
	String cycleDays;

	// 最近一次月经日期
	TextView lastPeriodText;

	// 经期天数在选项中的位置
	int starCycleIndex = 2;

	// 经期天数
	String starCycleDays;

	// 经期天数
	TextView starCycleText;

	/**
	 * Chooses the icon set that showCycleDialog shows; cases 0 to 5 are handled, and types 1 and 5
	 * show the same images.
	 */
	int periodType = 0;

	/**
	 * Chosen icon positions; initPeriodOptions sets them to 0 to 2, or 0 to 4 for dangerIconIndex,
	 * and saveCycleChoices stores them.
	 */
	int safeIconIndex = 0;
	int dangerIconIndex = 0;
	int realMcIconIndex = 0;
	int ovulateIconIndex = 0;

	private LinearLayout periodLayout;
	ImageView periodIcon;

	private LinearLayout flowLayout;
	ImageView flowIcon;

	private LinearLayout spottingLayout;
	ImageView spottingIcon;

	private LinearLayout moodLayout;
	ImageView moodIcon;

	/**
	 * Option rows of the dialog; rows 4 and 5 stay hidden unless periodType is 3, the only set
	 * with five images.
	 */
	private LinearLayout optionLayout1;
	private LinearLayout optionLayout2;
	private LinearLayout optionLayout3;
	private LinearLayout optionLayout4;

	private LinearLayout optionLayout5;

	/**
	 * Mirrors the stored reminder setting; initCycleViews sets it together with the button
	 * background.
	 */
	boolean remindEnabled = true;
	private Button doneButton;

	// 上次月经时间
	Calendar lastPeriodCalendar = Calendar.getInstance();

	Calendar todayCalendar = Calendar.getInstance();

	/**
	 * Touch handlers that initCycleViews attaches to the cycle length and period length rows.
	 */
	View.OnTouchListener cycleDaysTouchListener = new PeriodPickerTouchListener(
			this);
	View.OnTouchListener starCycleTouchListener = new CyclePickerTouchListener(
			this);
	DialogInterface.OnCancelListener periodPickerCancelListener = new PeriodCancelListener(
			this);
	DialogInterface.OnCancelListener cyclePickerCancelListener = new CycleCancelListener(
			this);
	
	ListPickerDialog firstCyclePicker;
	
	ListPickerDialog secondCyclePicker;
	
	// 点击选项弹框
	final void showCycleDialog() {
		// Each call builds a new dialog and fresh view references, so the option fields point at
		// the latest dialog.
		final Dialog dialog = new Dialog(this, R.style.MyDialog);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_slq_period_option);
		dialog.setCanceledOnTouchOutside(true);

		optionLayout1 = (LinearLayout) dialog.findViewById(R.id.option1);
		optionLayout2 = (LinearLayout) dialog.findViewById(R.id.option2);
		optionLayout3 = (LinearLayout) dialog.findViewById(R.id.option3);
		optionLayout4 = (LinearLayout) dialog.findViewById(R.id.option4);
		// Rows 4 and 5 start hidden, and only case 3 shows them.
		optionLayout4.setVisibility(View.INVISIBLE);
		optionLayout5 = (LinearLayout) dialog.findViewById(R.id.option5);
		optionLayout5.setVisibility(View.INVISIBLE);

		optionIcon1 = (ImageView) dialog.findViewById(R.id.indicator1);
		optionIcon2 = (ImageView) dialog.findViewById(R.id.indicator2);
		optionIcon3 = (ImageView) dialog.findViewById(R.id.indicator3);
		optionIcon4 = (ImageView) dialog.findViewById(R.id.indicator4);
		optionIcon5 = (ImageView) dialog.findViewById(R.id.indicator5);

		dot1 = (ImageView) dialog.findViewById(R.id.indicator_dot1);
		dot2 = (ImageView) dialog.findViewById(R.id.indicator_dot2);
		dot3 = (ImageView) dialog.findViewById(R.id.indicator_dot3);
		dot4 = (ImageView) dialog.findViewById(R.id.indicator_dot4);
		dot5 = (ImageView) dialog.findViewById(R.id.indicator_dot5);

		// Each case loads its set's images and highlights the dot for that set's saved index;
		// types 0, 1 and 5 all use realMcIconIndex. Other values leave the layout's images and
		// dots untouched.
		switch (periodType) {
		case 0:
			optionIcon1.setImageResource(R.drawable.real_mc_view);
			optionIcon2.setImageResource(R.drawable.real_mc_safe_period);
			optionIcon3.setImageResource(R.drawable.real_mc_record);
			updateDotIndicator(realMcIconIndex);
			break;
		case 1:
			optionIcon1.setImageResource(R.drawable.slect_danger);
			optionIcon2.setImageResource(R.drawable.slect_safe);
			optionIcon3.setImageResource(R.drawable.slect_predict);
			updateDotIndicator(realMcIconIndex);
			break;
		case 2:
			optionIcon1.setImageResource(R.drawable.select_safeoption1);
			optionIcon2.setImageResource(R.drawable.select_safeoption2);
			optionIcon3.setImageResource(R.drawable.select_safeoption3);
			updateDotIndicator(safeIconIndex);
			break;
		case 3:
			optionLayout4.setVisibility(View.VISIBLE);
			optionLayout5.setVisibility(View.VISIBLE);
			optionIcon1.setImageResource(R.drawable.select_dangeroption1);
			optionIcon2.setImageResource(R.drawable.select_dangeroption2);
			optionIcon3.setImageResource(R.drawable.select_dangeroption3);
			optionIcon4.setImageResource(R.drawable.select_dangeroption4);
			optionIcon5.setImageResource(R.drawable.select_dangeroption5);
			updateDotIndicator(dangerIconIndex);
			break;
		case 4:
			optionIcon1.setImageResource(R.drawable.selected_pregnancyoption1);
			optionIcon2.setImageResource(R.drawable.selected_pregnancyoption2);
			optionIcon3.setImageResource(R.drawable.selected_pregnancyoption3);
			updateDotIndicator(ovulateIconIndex);
			break;
		case 5:
			optionIcon1.setImageResource(R.drawable.slect_danger);
			optionIcon2.setImageResource(R.drawable.slect_safe);
			optionIcon3.setImageResource(R.drawable.slect_predict);
			updateDotIndicator(realMcIconIndex);
			break;

		default:
			break;
		}

		// Each row's handler receives both the activity and this dialog; rows 4 and 5 are wired
		// even while hidden.
		optionLayout1.setOnClickListener(new ClearOptionListener(this, dialog));
		optionLayout2.setOnClickListener(new SetOptionListener(this, dialog));
		optionLayout3.setOnClickListener(new OptionResetClickListener(this,
				dialog));
		optionLayout4.setOnClickListener(new ThirdOptionClickListener(this,
				dialog));
		optionLayout5.setOnClickListener(new FourthOptionClickListener(this,
				dialog));
		dialog.show();
	}

	private void initPeriodOptions() {
		// Stored icon numbers differ from indexes. For the three-image sets, 1 and 2 map to the
		// same index while 3 maps to index 0. For the danger set, 1 to 4 keep their value while 5
		// maps to 0. Any other stored value leaves the index at 0 and the layout's default image.
		IconSettings iconSettingsStore = new IconSettings(this);
		periodLayout = (LinearLayout) findViewById(R.id.period_option_layout);
		periodIcon = (ImageView) findViewById(R.id.iv_period_option_icon);
		// Example: a stored safe icon of 3 shows select_safeoption1 and sets safeIconIndex to 0.
		if (iconSettingsStore.getSafeIcon() == 1) {
			periodIcon.setImageResource(R.drawable.select_safeoption2);
			safeIconIndex = 1;
		} else if (iconSettingsStore.getSafeIcon() == 2) {
			periodIcon.setImageResource(R.drawable.select_safeoption3);
			safeIconIndex = 2;
		} else if (iconSettingsStore.getSafeIcon() == 3) {
			periodIcon.setImageResource(R.drawable.select_safeoption1);
			safeIconIndex = 0;
		}
		periodLayout.setOnClickListener(new ModeTwoClickListener(this));
		flowLayout = (LinearLayout) findViewById(R.id.flow_option_layout);
		flowIcon = (ImageView) findViewById(R.id.iv_flow_option_icon);
		if (iconSettingsStore.getDangerIcon() == 1) {
			flowIcon.setImageResource(R.drawable.select_dangeroption2);
			dangerIconIndex = 1;
		} else if (iconSettingsStore.getDangerIcon() == 2) {
			flowIcon.setImageResource(R.drawable.select_dangeroption3);
			dangerIconIndex = 2;
		} else if (iconSettingsStore.getDangerIcon() == 3) {
			flowIcon.setImageResource(R.drawable.select_dangeroption4);
			dangerIconIndex = 3;
		} else if (iconSettingsStore.getDangerIcon() == 4) {
			flowIcon.setImageResource(R.drawable.select_dangeroption5);
			dangerIconIndex = 4;
		} else if (iconSettingsStore.getDangerIcon() == 5) {
			flowIcon.setImageResource(R.drawable.select_dangeroption1);
			dangerIconIndex = 0;
		}
		flowLayout.setOnClickListener(new ModeThreeClickListener(this));
		spottingLayout = (LinearLayout) findViewById(R.id.spotting_option_layout);
		spottingIcon = (ImageView) findViewById(R.id.iv_spotting_option_icon);
		if (iconSettingsStore.getRealMcIcon() == 1) {
			spottingIcon.setImageResource(R.drawable.real_mc_safe_period);
			realMcIconIndex = 1;
		} else if (iconSettingsStore.getRealMcIcon() == 2) {
			spottingIcon.setImageResource(R.drawable.real_mc_record);
			realMcIconIndex = 2;
		} else if (iconSettingsStore.getRealMcIcon() == 3) {
			spottingIcon.setImageResource(R.drawable.real_mc_view);
			realMcIconIndex = 0;
		}
		spottingLayout.setOnClickListener(new ModeZeroClickListener(this));
		moodLayout = (LinearLayout) findViewById(R.id.mood_option_layout);
		moodIcon = (ImageView) findViewById(R.id.iv_mood_option_icon);
		if (iconSettingsStore.getOvulateIcon() == 1) {
			moodIcon.setImageResource(R.drawable.selected_pregnancyoption2);
			ovulateIconIndex = 1;
		} else if (iconSettingsStore.getOvulateIcon() == 2) {
			moodIcon.setImageResource(R.drawable.selected_pregnancyoption3);
			ovulateIconIndex = 2;
		} else if (iconSettingsStore.getOvulateIcon() == 3) {
			moodIcon.setImageResource(R.drawable.selected_pregnancyoption1);
			ovulateIconIndex = 0;
		}
		moodLayout.setOnClickListener(new ModeFourClickListener(this));
	}

	/**
	 * Needs cycleDayOptions and starCycleDayOptions loaded first, since both searches below read
	 * them.
	 */
	private void initCycleViews() {
		// 获取设置月经周期天数sp
		SharedPreferences preferences = getBaseContext()
				.getSharedPreferences("slq_preference",
						Context.MODE_PRIVATE);
		// 读取月经周期天数
		cycleDays = preferences.getString("yueJingZhouQi",
				String.valueOf(28));

		cycleDaysText = (TextView) findViewById(R.id.yJzq_text);
		// The displayed text is the value, two spaces, then the day unit, and saveAndSync later
		// reads it back in exactly that form.
		cycleDaysText.setText(cycleDays + "  " + "天");
		// 中间选项
		for (int i = 0; i < cycleDayOptions.length; i++) {
			// Options are compared against the value followed by the day unit with no spaces. The
			// stored index is the match position minus 2, so a match at 10 gives 8; with no match
			// the field keeps its default of 8.
			if (cycleDayOptions[i].toString().equals(cycleDays + "天")) {
				cycleDaysIndex = i - 2;
				break;
			}
		}
		RelativeLayout cycleLayout = (RelativeLayout) findViewById(R.id.yJzq_container);
		cycleLayout.setOnTouchListener(cycleDaysTouchListener);
		cycleLayout.setFocusable(false);

		
		starCycleDays = preferences.getString("xingJingZhouqi",
				String.valueOf(5));
		starCycleText = (TextView) findViewById(R.id.sJzq_text);
		starCycleText.setText(starCycleDays + "  " + "天");
		// 中间选项
		for (int i = 0; i < starCycleDayOptions.length; i++) {
			// Same search for the period length; no match keeps the default of 2.
			if (starCycleDayOptions[i].toString().equals(starCycleDays + "天")) {
				starCycleIndex = i - 2;
				break;
			}
		}
		RelativeLayout starCycleLayout = (RelativeLayout) findViewById(R.id.sJzq_container);
		starCycleLayout.setOnTouchListener(starCycleTouchListener);
		starCycleLayout.setFocusable(false);
		
		lastPeriodText = (TextView) findViewById(R.id.exsLastDay);

		// 毫秒
		long longTime = Long.parseLong(preferences.getString(
				"shangCiYueJingRiQi", lastPeriodCalendar.getTimeInMillis() + ""));
		// The stored date is a millisecond string; when it is absent, the default is the
		// calendar's own current time, so today is shown. A non-numeric stored value makes
		// Long.parseLong throw NumberFormatException.
		lastPeriodCalendar.setTimeInMillis(longTime);
		// Calendar.MONTH is zero-based, hence the + 1; a stored date in March passes 3 to
		// padTwoDigits.
		String myDateString = lastPeriodCalendar.get(Calendar.YEAR) + "年"
				+ DateUtil.padTwoDigits(lastPeriodCalendar.get(Calendar.MONTH) + 1) + "月"
				+ DateUtil.padTwoDigits(lastPeriodCalendar.get(Calendar.DAY_OF_MONTH)) + "日";
		lastPeriodText.setText(myDateString);

		RelativeLayout lastPeriodLayout = (RelativeLayout) findViewById(R.id.lastDay_container);
		lastPeriodLayout.setFocusable(false);
		lastPeriodLayout.setOnTouchListener(new DismissTouchListener(this));

		ImageView remindBtn = (ImageView) findViewById(R.id.btnRemind);
		SettingsStore remindSettingsStore = new SettingsStore(
				this);
		// The button background and remindEnabled both follow the stored setting;
		// ToggleClickListener receives the same store and button.
		if (remindSettingsStore.isEnabled()) {
			remindEnabled = true;
			remindBtn.setBackgroundResource(R.drawable.slq_remind_on);
		} else {
			remindEnabled = false;
			remindBtn.setBackgroundResource(R.drawable.slq_remind_off);
		}
		remindBtn.setOnClickListener(new ToggleClickListener(this,
				remindSettingsStore, remindBtn));

	}

	private void initTopBar() {
		// The shared title bar is adapted here: the settings button is hidden, and the add_user
		// button is relabelled and given SaveSettingsClickListener.
		Button view = (Button) findViewById(R.id.settings);
		view.setVisibility(View.GONE);
		Button bookTitleText = (Button) findViewById(R.id.book_title);
		bookTitleText.setText(getString(R.string.slq_schedule_reminder));
		bookTitleText.setTextSize(18.0F);
		doneButton = (Button) findViewById(R.id.add_user);
		doneButton.setText("完成");
		doneButton.setOnClickListener(new SaveSettingsClickListener(this));
	}

	// 保存设置执行方法
	final void saveCycleChoices() {
		// A fresh IconSettings is made per save and kept in cycleStore; realMcIconIndex goes to
		// three setters: setRealMcIcon, setMcIcon and setRecordIcon.
		cycleStore = new IconSettings(
				SLQSearchActivity.this);
		cycleStore.setRealMcIcon(realMcIconIndex);
		cycleStore.setMcIcon(realMcIconIndex);
		cycleStore.setSafeIcon(safeIconIndex);
		cycleStore.setDangerIcon(dangerIconIndex);
		cycleStore.setOvulateIcon(ovulateIconIndex);
		cycleStore.setRecordIcon(realMcIconIndex);

	}

	IconSettings cycleStore;
	
	private SyncHelper syncHelper;

	// 最近一次月经时间滚轮
	final void showDatePicker() {
		// The wheel starts at the loaded last-period date, with Calendar.MONTH passed zero-based
		// as returned.
		final WheelDatePicker datePicker = new WheelDatePicker(SLQSearchActivity.this,
				false, 1, lastPeriodCalendar.get(Calendar.YEAR), lastPeriodCalendar.get(Calendar.MONTH),
				lastPeriodCalendar.get(Calendar.DAY_OF_MONTH), -1, -1);

		// 构建Day Picker Dialog
		final Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setCanceledOnTouchOutside(true);
		dialog.setContentView(datePicker.buildView());

		// onAttached receives the dialog after its content view has been set.
		datePicker.onAttached(dialog);

		// DateSetListener receives the picked date; the dialog is shown only after the listener is
		// set.
		datePicker.setPickerListener(new DateSetListener(this));
		dialog.show();
	}

	@SuppressLint("SimpleDateFormat")
	public void saveAndSync() {
		// All three values are the displayed texts, such as "28  天" and the formatted date, so the
		// task receives display strings rather than stored numbers.
		String lastPeriodDay = lastPeriodText.getText().toString();
		String cycleDays = cycleDaysText.getText().toString();
		String starCycleDays = starCycleText.getText().toString();
		SafePeriodSyncTask userTaskAlart = new SafePeriodSyncTask(this,
				lastPeriodDay, cycleDays, starCycleDays);
		userTaskAlart.execute();
	}

	JSONObject resultJson;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.safe_period_settings);
		// The option arrays must load before initCycleViews, which searches them.
		cycleDayOptions = getResources().getStringArray(R.array.cycle_cycle_days);
		starCycleDayOptions = getResources().getStringArray(R.array.star_cycle_days);
		initTopBar();
		initCycleViews();
		initPeriodOptions();
		// When SyncHelper reports a first run, it updates its sync record and then clears the
		// flag, so later starts skip this block.
		syncHelper = new SyncHelper(this);
		if (syncHelper.isFirstRun()) {
			syncHelper.updateSyncRecord();
			syncHelper.setFlagFirstRun(false);
		}
	}

	boolean dirty;

	/**
	 * Highlights exactly one of five dots for values 0 to 4; any other value leaves all dots as
	 * they are. The dots must already be bound by showCycleDialog.
	 */
	final void updateDotIndicator(int value) {
		switch (value) {
		case 0:
			dot1.setImageResource(R.drawable.indicator_dot_selected);
			dot2.setImageResource(R.drawable.indicator_dot_normal);
			dot3.setImageResource(R.drawable.indicator_dot_normal);
			dot4.setImageResource(R.drawable.indicator_dot_normal);
			dot5.setImageResource(R.drawable.indicator_dot_normal);
			break;
		case 1:
			dot1.setImageResource(R.drawable.indicator_dot_normal);
			dot2.setImageResource(R.drawable.indicator_dot_selected);
			dot3.setImageResource(R.drawable.indicator_dot_normal);
			dot4.setImageResource(R.drawable.indicator_dot_normal);
			dot5.setImageResource(R.drawable.indicator_dot_normal);
			break;
		case 2:
			dot1.setImageResource(R.drawable.indicator_dot_normal);
			dot2.setImageResource(R.drawable.indicator_dot_normal);
			dot3.setImageResource(R.drawable.indicator_dot_selected);
			dot4.setImageResource(R.drawable.indicator_dot_normal);
			dot5.setImageResource(R.drawable.indicator_dot_normal);
			break;
		case 3:
			dot1.setImageResource(R.drawable.indicator_dot_normal);
			dot2.setImageResource(R.drawable.indicator_dot_normal);
			dot3.setImageResource(R.drawable.indicator_dot_normal);
			dot4.setImageResource(R.drawable.indicator_dot_selected);
			dot5.setImageResource(R.drawable.indicator_dot_normal);
			break;
		case 4:
			dot1.setImageResource(R.drawable.indicator_dot_normal);
			dot2.setImageResource(R.drawable.indicator_dot_normal);
			dot3.setImageResource(R.drawable.indicator_dot_normal);
			dot4.setImageResource(R.drawable.indicator_dot_normal);
			dot5.setImageResource(R.drawable.indicator_dot_selected);
			break;
		}
	}

	// 保存设置
	final void savePreferences(int yJzq, int sJzq, long longTime) {
		// Writes the keys initCycleViews reads, all as strings, so reads must use getString; for
		// example, 28, 5 and a millisecond time become "28", "5" and its digits. isDelete is reset
		// to "0", and commit writes synchronously.
		SharedPreferences mySharedPreferences = getSharedPreferences(
				"slq_preference", Activity.MODE_PRIVATE);
		SharedPreferences.Editor editor = mySharedPreferences.edit();
		editor.putString("yueJingZhouQi", yJzq + "");
		editor.putString("xingJingZhouqi", sJzq + "");
		editor.putString("shangCiYueJingRiQi", longTime + "");
		editor.putString("isDelete", "0");
		editor.commit();
	}
	

}
