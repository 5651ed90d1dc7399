/*
 * Edits one birthday record. The record is loaded or created from the launching intent, and a
 * clone of it serves as the working copy that every view reads and writes. The record is written
 * back through BirthdayAlarmManager on save. onActivityCreated must run loadEventFromIntent before
 * initViews, because each init step reads the working copy. Listener objects are built with a
 * reference to this fragment; they change the working copy and call back into package-visible
 * methods such as expandDetail, updateGenderIcon and onContentChanged. The record keeps the year
 * in alertMinutes, the zero-based month in attendance, the day in flags, the calendar kind S or L
 * in status, and the gender in visibility.
 */
package com.sollerix.coco.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.alarm.schedule.AlarmScheduler;
import app.event.model.EventRecord;
import app.event.model.EventReminder;
import birthday.alarm.BirthdayAlarmManager;
import birthday.alarm.BirthdayValidator;
import birthday.alarm.NextBirthdayCalculator;
import app.util.DateTextHelper;
import app.util.ZodiacHelper;

import com.funambol.util.r;
import com.sollerix.birthday.activity.BirthdayActivity;
import com.sollerix.coco.MainTab;
import com.sollerix.coco.R;
import com.sollerix.coco.account.AccountManager;
import com.sollerix.coco.entities.LunarConverter;
import com.sollerix.coco.entities.LunarDate;
import com.sollerix.coco.stat.EventLogger;
import com.sollerix.coco.view.CustomDialog;
import com.sollerix.coco.view.dialog.picker.DatePicker;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.UUID;

public class BirthEditFragment extends AllEditFragmentBase {

	/**
	 * Fetched in loadEventFromIntent; saveEvent uses it to add a new record or update a stored
	 * one.
	 */
	BirthdayAlarmManager manager;
	// 存放正在编辑的Event对象，会同步到UI上
	EventRecord event;
	// 记录初始Event，以便检测是否有修改
	private EventRecord originalEvent;

	/**
	 * True when the intent has neither an id nor a uuid extra; it picks add or update, the result
	 * code, and whether the delete button shows.
	 */
	private boolean isNew;
	/**
	 * Package-visible so DiscardClickListener can read it; when true, the finishing paths in
	 * finishWithResult, confirmExit, onSave and DiscardClickListener start MainTab with
	 * widgetcalid -1 before finishing.
	 */
	boolean isFromSchedule = false;

	/**
	 * Set from the form_guide_in extra; only onSave reads it, to open BirthdayActivity with rate
	 * set after a successful save.
	 */
	private boolean isFormGuideIn = false;

	/**
	 * Package-visible so listeners can hide the keyboard through it; its text becomes the record's
	 * location on save and before the exit check.
	 */
	EditText titleEdit;

	private RelativeLayout genderLayout;
	private ImageView genderIcon;

	private LinearLayout dateContainer;
	private RelativeLayout dateHeader;
	private TextView dateText;
	private LinearLayout detailPanel;
	private LinearLayout lunarRow;
	private TextView lunarLabel;
	private TextView lunarText;
	private LinearLayout nextDateRow;
	private TextView nextDateText;
	private LinearLayout ageRow;
	private TextView ageText;
	private TextView countdownText;
	private TextView countdownButton;

	private RelativeLayout reminderLayout;
	private LinearLayout reminderRow;
	private ImageView reminderIconOnTime;
	private ImageView reminderIconDay;
	private ImageView reminderIconThreeDays;
	private ImageView reminderIconWeek;

	/**
	 * Receives the date confirmed in the picker that showDatePicker opens.
	 */
	DatePicker.DatePickerListener dateSetListener = new BirthDatePickedListener(this);

	/**
	 * Reports RESULT_FIRST_USER (1) for a new record and 2 for a stored one, replacing the
	 * RESULT_CANCELED set at load; it does not check whether anything was saved.
	 */
	private void finishWithResult() {
		hideKeyboard(titleEdit);
		if (isNew) {
			getActivity().setResult(Activity.RESULT_FIRST_USER);
		} else {
			getActivity().setResult(2);
		}
		if (isFromSchedule) {
			Intent intent = new Intent(getActivity(), MainTab.class);
			intent.putExtra("widgetcalid", -1L);
			startActivity(intent);
		}
		getActivity().finish();
	}

	/**
	 * Opens only once a day is set (flags non-zero), so with no day a tap does nothing;
	 * updateDateDisplay refreshes the rows each time it opens.
	 */
	final void expandDetail() {
		if (event.getFlags() != 0) {
			dateHeader.setBackgroundResource(R.drawable.birth_expand_topbg);
			detailPanel.setVisibility(View.VISIBLE);
			updateDateDisplay();
		}
	}

	/**
	 * The four rows each get their own listener, and the closing updateReminderViews call marks
	 * the rows that match reminders already on the record.
	 */
	private void initReminderViews() {
		LinearLayout inflated = (LinearLayout) getView().findViewById(R.id.birth_reminder_layout_id);

		reminderLayout = (RelativeLayout) inflated.findViewById(R.id.reminder_layout);
		reminderRow = (LinearLayout) inflated.findViewById(R.id.reminder_row);
		reminderRow.setVisibility(View.VISIBLE);

		LinearLayout sameDayReminder = (LinearLayout) inflated.findViewById(R.id.same_day_reminder);
		reminderIconOnTime = (ImageView) sameDayReminder.findViewById(R.id.reminder_display_btn);
		sameDayReminder.setOnClickListener(new SameDayReminderListener(this));

		LinearLayout dayReminder = (LinearLayout) inflated.findViewById(R.id.day_reminder);
		reminderIconDay = (ImageView) dayReminder.findViewById(R.id.reminder_day_btn);
		dayReminder.setOnClickListener(new DayBeforeReminderListener(this));

		LinearLayout threeDaysReminder = (LinearLayout) inflated.findViewById(R.id.three_days_reminder);
		reminderIconThreeDays = (ImageView) threeDaysReminder.findViewById(R.id.reminder_three_days_btn);
		threeDaysReminder.setOnClickListener(new ThreeDaysReminderListener(this));

		LinearLayout weekReminder = (LinearLayout) inflated.findViewById(R.id.week_reminder);
		reminderIconWeek = (ImageView) weekReminder.findViewById(R.id.reminder_week_btn);
		weekReminder.setOnClickListener(new WeekBeforeReminderListener(this));

		updateReminderViews();
	}

	/**
	 * The panel is hidden first and expandDetail reopens it at once if a day is set, so a record
	 * with a date opens expanded and one without stays collapsed.
	 */
	private void initDateViews() {
		dateContainer = (LinearLayout) getView().findViewById(R.id.birth_date_container);

		dateHeader = (RelativeLayout) dateContainer.findViewById(R.id.birth_date_header);
		dateHeader.setOnClickListener(new ExpandClickListener(this));
		dateText = (TextView) dateHeader.findViewById(R.id.public_event_date);

		LinearLayout dateButton = (LinearLayout) dateHeader.findViewById(R.id.choose_birth_button);
		dateButton.setOnClickListener(new DatePickerClickListener(this));

		detailPanel = (LinearLayout) dateContainer.findViewById(R.id.date_detail_panel);

		lunarRow = (LinearLayout) dateContainer.findViewById(R.id.lunar_date_row);
		lunarLabel = (TextView) lunarRow.findViewById(R.id.lunar_date_label);
		lunarText = (TextView) lunarRow.findViewById(R.id.lunar_date_text);

		nextDateRow = (LinearLayout) dateContainer.findViewById(R.id.next_date_row);
		nextDateText = (TextView) nextDateRow.findViewById(R.id.next_date_text);

		ageRow = (LinearLayout) dateContainer.findViewById(R.id.age_row);
		ageText = (TextView) ageRow.findViewById(R.id.age_text);

		countdownText = (TextView) dateContainer.findViewById(R.id.countdown_text);

		countdownButton = (TextView) dateContainer.findViewById(R.id.birth_send_wish_button);
		countdownButton.setOnClickListener(new SendWishClickListener(this));

		detailPanel.setVisibility(View.GONE);

		expandDetail();
	}

	/**
	 * Called from onActivityCreated, so the record is loaded from the intent and the working copy
	 * built once per created view. The result is set to RESULT_CANCELED up front, so leaving
	 * without saving reports a cancel.
	 */
	private void loadEventFromIntent() {
		manager = BirthdayAlarmManager.getInstance(getActivity());
		getActivity().setResult(Activity.RESULT_CANCELED);
		Intent intent = getActivity().getIntent();

		if (intent.hasExtra("id") || intent.hasExtra("uuid")) {
			isNew = false;
		} else {
			isNew = true;
		}

		if (intent.hasExtra("isFromScheduleDetail")) {
			this.isFromSchedule = intent.getBooleanExtra("isFromScheduleDetail", false);
		}

		if (intent.hasExtra("form_guide_in")) {
			this.isFormGuideIn = intent.getBooleanExtra("form_guide_in", false);
		}

		if (isNew) {
			originalEvent = new EventRecord();
			// Long.MIN_VALUE marks an absent extra, so time is tried first and starttime only as a
			// fallback.
			long startTime = intent.getLongExtra("time", Long.MIN_VALUE);
			if (startTime == Long.MIN_VALUE) {
				startTime = intent.getLongExtra("starttime", Long.MIN_VALUE);
			}
			// Only month and day come from the start time, and the year stays 0. Example: a time
			// on 15 March gives attendance 2, since Calendar.MONTH is zero-based, and flags 15.
			if (startTime != Long.MIN_VALUE) {
				Calendar c = Calendar.getInstance();
				c.setTimeInMillis(startTime);
				originalEvent.setPriority(1);
				originalEvent.setAlertMinutes(0);
				originalEvent.setAttendance(c.get(Calendar.MONTH));
				originalEvent.setFlags(c.get(Calendar.DAY_OF_MONTH));
			}
			originalEvent.setVisibility(0); // 默认男性
			// The event field is still null here, so the overload taking a record adds the
			// 0-minute reminder to originalEvent, unless one with that offset is already in its
			// list.
			toggleReminder(originalEvent, 0L); // 提醒
		} else {
			// An id extra wins over a uuid; a uuid for which r.a returns true skips the lookup and
			// leaves originalEvent null.
			if (intent.hasExtra("id")) {
				long eventId = intent.getLongExtra("id", 0l);
				originalEvent = manager.getBirthday(eventId);
			} else if (intent.hasExtra("uuid")) {
				String uuid = intent.getStringExtra("uuid");
				if (!r.a(uuid)) {
					originalEvent = manager.findBirthday(uuid);
				}
			}
			// A missing record ends the activity; event stays null, so initViews skips all view
			// setup.
			if (originalEvent == null) {
				Toast.makeText(getActivity(), R.string.birth_not_exists, Toast.LENGTH_LONG).show();
				getActivity().finish();
				return;
			}
		}

		// The working copy is a clone, so confirmExit can compare it with originalEvent.
		EventRecord source = originalEvent;
		if (source != null) {
			event = (EventRecord) source.clone();
		}

	}

	private void initDeleteButton() {
		Button deleteButton = (Button) getView().findViewById(R.id.delete_event_button);
		deleteButton.setOnClickListener(new BirthDeleteClickListener(this));
		if (isNew) {
			deleteButton.setVisibility(View.GONE);
		}
	}

	/**
	 * fillTitle runs before the watcher is attached, so the watcher never sees the initial fill.
	 */
	private void initTitleView() {
		RelativeLayout titleLayout = (RelativeLayout) getView().findViewById(R.id.birth_edit_title_layout);
		titleEdit = (EditText) titleLayout.findViewById(R.id.birth_title_edit);
		fillTitle();
		titleEdit.addTextChangedListener(new TitleTextWatcher(this));
	}

	private void initGenderView() {
		genderLayout = (RelativeLayout) getView().findViewById(R.id.birth_gender_layout);
		genderIcon = (ImageView) genderLayout.findViewById(R.id.gender_display_btn);
		updateGenderIcon();
		genderIcon.setOnClickListener(new GenderClickListener(this));
	}

	/**
	 * Runs only when loading produced a working copy.
	 */
	private void initViews() {
		if (event != null) {
			initEmpty();
			initTitleView();
			initGenderView();
			initDateViews();
			initReminderViews();
			initDeleteButton();
		}
	}

	/**
	 * Returns false without finishing when the name, day or uniqueness check fails; fields set
	 * before that check stay on the working copy. A new record gets a random UUID title, the
	 * account's user id in deadline and sync flag n. A stored record is flagged u unless it still
	 * has n.
	 */
	private boolean saveEvent() {

		// set necessary fields
		if (isNew) {
			event.setTitle(UUID.randomUUID().toString()); // uuid
			AccountManager accountManager = new AccountManager(getActivity());
			event.setDeadline(accountManager.getAccount().getUserId()); // accountId
			event.setSyncFlag("n");
			event.setModified(new Date());
			event.setLastSynced(new Date());
		} else {
			if (!event.getSyncFlag().equals("n")) {
				event.setSyncFlag("u");
			}
		}

		// Read straight from the box, so the latest typed text is what gets validated and stored.
		String name = titleEdit.getText().toString();
		if (!BirthdayValidator.validateName(getActivity(), name)) {
			return false;
		}
		event.setLocation(name);

		if (!BirthdayValidator.validateDay(getActivity(), event.getAlertMinutes(), event.getAttendance(),
				event.getFlags())) {
			return false;
		}

		// created holds the birthday as millis: status S goes through the solar conversion, and
		// any other status through the lunar one.
		event.setNotes(getString(R.string.birthday_notes));
		if (event.getStatus().equalsIgnoreCase("S")) {
			event.setCreated(new Date(DateTextHelper.getSolarMillis(event.getAlertMinutes(), event.getAttendance(),
					event.getFlags())));
		} else {
			event.setCreated(new Date(DateTextHelper.getLunarMillis(event.getAlertMinutes(), event.getAttendance(),
					event.getFlags())));
		}

		// Uniqueness is checked only when adding; updates skip it.
		if (isNew) {
			if (!BirthdayValidator.validateUnique(getActivity(), event)) {
				return false;
			}
			manager.addBirthday(event);
			// The logged code depends on whether deadline, set from the account's user id above,
			// is 0.
			if (event.getDeadline() == 0l) {
				EventLogger.logEvent(getActivity(), 23007, "");
			} else {
				EventLogger.logEvent(getActivity(), 23017, "");
			}
		} else {
			manager.updateBirthday(event);
		}
		// Alarms are rechecked in the background after every successful add or update.
		new AlarmScheduler().checkInBackground(getActivity());
		Toast.makeText(getActivity(), R.string.birth_save_success, Toast.LENGTH_SHORT).show();
		return true;
	}

	/**
	 * All four rows are first reset to the unchecked icon and colour 0xffb3a391, then each row
	 * whose offset appears on a reminder is checked in 0xff7a6241. Offsets are in minutes: 0 is
	 * the day itself, 1440 one day, 4320 three days and 10080 a week. Other offsets mark nothing,
	 * and nothing is marked unless DateTextHelper.hasDailyRepeat accepts the record.
	 */
	final void updateReminderViews() {
		TextView sameDayReminderView = (TextView) getView().findViewById(R.id.reminder_display_text);
		sameDayReminderView.setTextColor(0xffb3a391);
		TextView dayReminderView = (TextView) getView().findViewById(R.id.reminder_day_text);
		dayReminderView.setTextColor(0xffb3a391);
		TextView threeDayReminderView = (TextView) getView().findViewById(R.id.reminder_three_days_text);
		threeDayReminderView.setTextColor(0xffb3a391);
		TextView weekReminderView = (TextView) getView().findViewById(R.id.reminder_week_text);
		weekReminderView.setTextColor(0xffb3a391);

		reminderIconOnTime.setBackgroundResource(R.drawable.card_check_none);
		reminderIconDay.setBackgroundResource(R.drawable.card_check_none);
		reminderIconThreeDays.setBackgroundResource(R.drawable.card_check_none);
		reminderIconWeek.setBackgroundResource(R.drawable.card_check_none);
		if (DateTextHelper.hasDailyRepeat(event)) {
			for (EventReminder reminder : event.getReminders()) {
				long m = reminder.getMinutesBefore();
				if (m == 24 * 60) {
					reminderIconDay.setBackgroundResource(R.drawable.card_check_state);
					dayReminderView.setTextColor(0xff7a6241);
				} else if (m == 3 * 24 * 60) {
					reminderIconThreeDays.setBackgroundResource(R.drawable.card_check_state);
					threeDayReminderView.setTextColor(0xff7a6241);
				} else if (m == 7 * 24 * 60) {
					reminderIconWeek.setBackgroundResource(R.drawable.card_check_state);
					weekReminderView.setTextColor(0xff7a6241);
				} else if (m == 0) {
					reminderIconOnTime.setBackgroundResource(R.drawable.card_check_state);
					sameDayReminderView.setTextColor(0xff7a6241);
				}
			}
		}
	}

	/**
	 * Does nothing until a day is set. A lunar record with a year is converted to a solar date
	 * with lunarToSolar, and a solar one to a LunarDate. The converted date goes in the secondary
	 * row, with the getZodiacNameRes and getZodiacIconRes resources beside it. Without a year, a
	 * lunar record hides all three rows, while a solar one keeps the zodiac-name row.
	 */
	private void updateDateDisplay() {
		boolean isLunar = event.getStatus().equalsIgnoreCase("L");
		int year = event.getAlertMinutes();
		int month = event.getAttendance();
		int day = event.getFlags();
		int[] solarDate;
		int lunarYear, lunarMonth, lunarDate;
		String dateLabel;
		int zodiacRes;
		SpannableStringBuilder builder;
		int ageAfterDays;
		int age;
		if (day > 0) { // date text
			Calendar now = Calendar.getInstance();
			// 0 means the birthday is today, which shows the send-wish button and the current age
			// instead of a countdown.
			int daysAfter = (new NextBirthdayCalculator(now, event)).daysUntilBirthday();
			if (isLunar) {
				if (year > 0) {
					// The converter takes and returns a one-based month, hence the +1 here and the
					// -1 below.
					solarDate = LunarConverter.lunarToSolar(year, month + 1, day);
					lunarYear = solarDate[0];
					lunarMonth = solarDate[1] - 1;
					lunarDate = solarDate[2];
					lunarRow.setVisibility(View.VISIBLE);
					lunarLabel.setText(R.string.birth_date_lunar);
					dateLabel = DateTextHelper.getDateText(getActivity(), lunarYear, lunarMonth, lunarDate, false);
					lunarText.setText(dateLabel);
					nextDateRow.setVisibility(View.VISIBLE);
					zodiacRes = ZodiacHelper.getZodiacNameRes(lunarMonth + 1, lunarDate);
					nextDateText.setText(zodiacRes);
					ageRow.setVisibility(View.VISIBLE);
					zodiacRes = ZodiacHelper.getZodiacIconRes(getActivity(), lunarYear, lunarMonth + 1, lunarDate);
					ageText.setText(zodiacRes);

					if (daysAfter == 0) {
						countdownButton.setVisibility(View.VISIBLE);
						age = DateTextHelper.getAgeNow(getActivity(), year, month, day, isLunar);
						builder = DateTextHelper.getAgeSpan(getActivity(), age);
					} else {
						countdownButton.setVisibility(View.GONE);
						ageAfterDays = DateTextHelper.getAgeAfterDays(getActivity(), year, month, day, isLunar);
						builder = DateTextHelper.getDayAgeSpan(getActivity(), ageAfterDays, daysAfter);
					}
					countdownText.setText(builder);
				} else {
					lunarRow.setVisibility(View.GONE);
					nextDateRow.setVisibility(View.GONE);
					ageRow.setVisibility(View.GONE);

					if (daysAfter == 0) {
						countdownButton.setVisibility(View.VISIBLE);
						age = DateTextHelper.getAgeNow(getActivity(), year, month, day, isLunar);
						builder = DateTextHelper.getAgeSpan(getActivity(), age);
					} else {
						countdownButton.setVisibility(View.GONE);
						// With no year there is no age to show, so 0 is passed as the age.
						builder = DateTextHelper.getDayAgeSpan(getActivity(), 0, daysAfter);
					}
					countdownText.setText(builder);
				}
			} else {
				if (year > 0) {
					Calendar c = Calendar.getInstance();
					// set overwrites the current time taken by getInstance, so the derived
					// LunarDate depends only on the stored date.
					c.set(year, month, day, 9, 0, 0);
					c.set(Calendar.MILLISECOND, 0);
					LunarDate lunar = new LunarDate(c);
					lunarYear = lunar.getYear();
					lunarMonth = lunar.getMonth();
					lunarDate = lunar.getDay();
					lunarRow.setVisibility(View.VISIBLE);
					lunarLabel.setText(R.string.birth_date_solar);
					dateLabel = DateTextHelper.getDateText(getActivity(), lunarYear, lunarMonth, lunarDate, !isLunar);
					lunarText.setText(dateLabel);
					nextDateRow.setVisibility(View.VISIBLE);
					zodiacRes = ZodiacHelper.getZodiacNameRes(month + 1, day);
					nextDateText.setText(zodiacRes);
					ageRow.setVisibility(View.VISIBLE);
					zodiacRes = ZodiacHelper.getZodiacIconRes(getActivity(), year, month + 1, day);
					ageText.setText(zodiacRes);

					if (daysAfter == 0) {
						countdownButton.setVisibility(View.VISIBLE);
						age = DateTextHelper.getAgeNow(getActivity(), year, month, day, isLunar);
						builder = DateTextHelper.getAgeSpan(getActivity(), age);
					} else {
						countdownButton.setVisibility(View.GONE);
						ageAfterDays = DateTextHelper.getAgeAfterDays(getActivity(), year, month, day, isLunar);
						builder = DateTextHelper.getDayAgeSpan(getActivity(), ageAfterDays, daysAfter);
					}
					countdownText.setText(builder);
				} else {
					lunarRow.setVisibility(View.GONE);
					nextDateRow.setVisibility(View.VISIBLE);
					zodiacRes = ZodiacHelper.getZodiacNameRes(month + 1, day);
					nextDateText.setText(zodiacRes);
					ageRow.setVisibility(View.GONE);

					if (daysAfter == 0) {
						countdownButton.setVisibility(View.VISIBLE);
						age = DateTextHelper.getAgeNow(getActivity(), year, month, day, isLunar);
						builder = DateTextHelper.getAgeSpan(getActivity(), age);
					} else {
						countdownButton.setVisibility(View.GONE);
						builder = DateTextHelper.getDayAgeSpan(getActivity(), 0, daysAfter);
					}
					countdownText.setText(builder);
				}
			}

			// Whatever the branch, the header shows the stored date in its own calendar.
			dateLabel = DateTextHelper.getDateText(getActivity(), year, month, day, isLunar);
			dateText.setText(dateLabel);
		}
	}

	private void fillTitle() {
		titleEdit.setText(event.getLocation()); // name
		titleEdit.requestFocus();
		titleEdit.setSelection(titleEdit.getText().length());
	}

	/**
	 * Visibility 0 shows the male image, 1 the female image, and any other value the no-gender
	 * image.
	 */
	final void updateGenderIcon() {
		int g = event.getVisibility();
		if (g == 0) {
			genderIcon.setBackgroundResource(R.drawable.birth_circle_bg_male);
		} else if (g == 1) {
			genderIcon.setBackgroundResource(R.drawable.birth_circle_bg_female);
		} else {
			genderIcon.setBackgroundResource(R.drawable.birth_circle_bg_nogender);
		}
	}

	private void initEmpty() {

	}

	/**
	 * Opens on today unless a day is set. A stored year of 0 falls back to the current year. A
	 * lunar date is converted to solar first: for example, attendance 0 goes in as month 1, and
	 * the returned month comes back minus 1.
	 */
	final void showDatePicker() {
		Calendar now = Calendar.getInstance();
		int year = now.get(Calendar.YEAR);
		int month = now.get(Calendar.MONTH);
		int day = now.get(Calendar.DAY_OF_MONTH);
		boolean isLunar = event.getStatus().equalsIgnoreCase("L");
		if (isLunar) {
			if (event.getFlags() > 0) {
				if (event.getAlertMinutes() != 0) {
					year = event.getAlertMinutes();
				}
				int[] solarDate = LunarConverter.lunarToSolar(year, event.getAttendance() + 1, event.getFlags());
				year = solarDate[0];
				month = solarDate[1] - 1;
				day = solarDate[2];
			}
		} else {

			if (event.getFlags() > 0) {
				if (event.getAlertMinutes() != 0) {
					year = event.getAlertMinutes();
				}
				month = event.getAttendance();
				day = event.getFlags();
			}
		}

		DatePicker picker;
		// The picker gets whether the record's priority is 0 and whether the calendar is solar.
		picker = new DatePicker(getActivity(), event.getPriority() == 0, !isLunar, year, month, day, false);
		picker.setOnConfirmListener(dateSetListener).show();
	}

	/*
	 * 内容改变了
	 */
	public void onContentChanged() {
		// Marks the base class's edited flag so saveAndClose will save, then refreshes the title.
		edited = true;
		updateActionBarTitle();
	}

	/**
	 * The host activity must implement EditCallback, or the cast throws ClassCastException; a
	 * stored record shows its name in the title.
	 */
	public void updateActionBarTitle() {
		if (isNew)
			((EditCallback) getActivity()).onEditModeChanged(1, 2, getString(R.string.new_birth_rem));
		else
			((EditCallback) getActivity()).onEditModeChanged(1, 2, getString(R.string.edit_birth_rem, event.getLocation()));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// With attachToRoot false the view normally has no parent, so the removal only runs if one
		// is present.
		View fragmentView = inflater.inflate(R.layout.fragment_birth_edit, container, false);
		ViewGroup parent = ((ViewGroup) fragmentView.getParent());
		if (parent != null)
			parent.removeView(fragmentView);
		return fragmentView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		// Loading must come first because every init step reads event.
		loadEventFromIntent();
		initViews();
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	/**
	 * Without edits it finishes with the save result code but writes nothing; with edits it stays
	 * open if saveEvent fails.
	 */
	public void saveAndClose() {
		if (edited) {
			boolean bSuccess = saveEvent();
			if (bSuccess) {
				finishWithResult();
			}
		} else {
			finishWithResult();
		}
	}

	@Override
	public void confirmExit() {
		// The typed name is copied in first so that a rename counts as a change;
		// EventRecord.equals decides whether anything differs.
		event.setLocation(titleEdit.getText().toString());
		// 无修改时，直接退出
		if (event.equals(originalEvent)) {
			if (isFromSchedule) {
				Intent intent = new Intent(getActivity(), MainTab.class);
				intent.putExtra("widgetcalid", -1L);
				startActivity(intent);
			}
			hideKeyboard(titleEdit);
			getActivity().finish();
		} else {
			// 有修改时，提示确认
			CustomDialog.Builder builder = new CustomDialog.Builder(getActivity());
			builder.setTitle(R.string.tip_title);
			builder.setPositiveButton(R.string.dialog_button_confirm, new DiscardClickListener(this));
			builder.setNegativeButton(R.string.dialog_button_cancel, new BirthEditCancelListener(this));
			builder.create().show();
		}
	}

	@Override
	public int getFragmentType() {
		return 1;
	}

	public void onSave() {
		// Saves even when edited is false, unlike saveAndClose.
		boolean bSuccess = saveEvent();
		if (bSuccess) {
			hideKeyboard(titleEdit);
			// Sets the same result codes as finishWithResult; only this path opens
			// BirthdayActivity for a guide entry.
			if (isNew) {
				getActivity().setResult(Activity.RESULT_FIRST_USER);
			} else {
				getActivity().setResult(2);
			}
			if (isFromSchedule) {
				Intent intent = new Intent(getActivity(), MainTab.class);
				intent.putExtra("widgetcalid", -1L);
				startActivity(intent);
			}
			if (isFormGuideIn) {
				Intent intent = new Intent(getActivity(), BirthdayActivity.class);
				intent.putExtra("rate", true);
				startActivity(intent);
			}
			getActivity().finish();
		}
	}

	/**
	 * Removes the first reminder with this offset, or else adds one tied to event's id with
	 * startTime 2 and this offset.
	 */
	void toggleReminder(long minutes) {
		List<EventReminder> reminders = event.getReminders();
		EventReminder existent = null;
		for (EventReminder reminder : reminders) {
			if (reminder.getMinutesBefore() == minutes) {
				existent = reminder;
				break;
			}
		}

		if (existent != null) {
			reminders.remove(existent);
		} else {
			EventReminder newReminder = new EventReminder();
			newReminder.setEventId(event.getId());
			newReminder.setStartTime(2L);
			newReminder.setMinutesBefore(minutes);
			reminders.add(newReminder);
		}
	}

	/**
	 * Same toggle on a given record, needed during loading while the event field is still null.
	 */
	private void toggleReminder(EventRecord event, long minutes) {
		List<EventReminder> reminders = event.getReminders();
		EventReminder existent = null;
		for (EventReminder reminder : reminders) {
			if (reminder.getMinutesBefore() == minutes) {
				existent = reminder;
				break;
			}
		}

		if (existent != null) {
			reminders.remove(existent);
		} else {
			EventReminder newReminder = new EventReminder();
			newReminder.setEventId(event.getId());
			newReminder.setStartTime(2L);
			newReminder.setMinutesBefore(minutes);
			reminders.add(newReminder);
		}
	}

	public void delete() {

	}
}
