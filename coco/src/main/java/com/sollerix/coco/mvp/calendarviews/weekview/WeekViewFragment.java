/*
 * Shows a scrolling calendar grid of one, three or seven days: a WeekHeaderView strip above a
 * WeekView, both driven by the shared selectedDate and numDays fields. onCreate builds the month
 * loader and message helpers, and then onCreateView wires both views to listener classes that hold
 * this fragment. It pushes selectedDate into the views and calls loadEvents, which asks the loader
 * for three months of events around the selected date. A top-left popup menu and a sliding
 * RadioGroup switch the view mode, while the title, the today icon and the unread dot follow the
 * current date and message count. Setters called before the fragment is added only store values,
 * and onCreateView applies them later.
 */
package com.sollerix.coco.mvp.calendarviews.weekview;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.ads.BackTodayAd;

import com.sollerix.android.calendar365.calendar.CalendarScheduleStore;
import com.sollerix.android.calendar365.messagebox.MessageBoxSync;
import com.sollerix.android.calendar365.messagebox.messagelist.MessageListActivity;
import com.sollerix.coco.CalendarSetup;
import com.sollerix.coco.MainTab;
import com.sollerix.coco.R;
import com.sollerix.coco.entities.AccountHelper;
import com.sollerix.coco.mvp.personal.personalcalendarmonth.CalendarMonthDataLoader;
import com.sollerix.coco.mvp.personal.personalcalendarmonth.MonthDataLoader;
import com.sollerix.coco.mvp.personal.personalcalendarmonth.WeekEventItem;
import com.sollerix.coco.nd.DateUtils;
import com.sollerix.coco.utils.AppLauncher;
import com.sollerix.coco.utils.PrintHelper;
import com.sollerix.coco.view.LoginPromoteActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

public class WeekViewFragment extends Fragment {

	/**
	 * Milliseconds the mode toggle stays disabled after a tap, so a second tap cannot start
	 * another slide while the 130 ms animation is still running.
	 */
	private static final long CLICK_PROTECTION_INTERVAL = 500;

	WeekView weekView;
	WeekHeaderView headerView;
	WeekViewPositionListener listener;
	View panel;
	ImageView modeToggle;
	RadioGroup modeGroup;
	Drawable weekIcon, threeDayIcon, oneDayIcon;
	TextView titleText;
	private ImageView themeIcon;
	private View hintView;
	private boolean hasUnread = false;
	CalendarScheduleStore calendarManager;

	Dialog menuDialog;
	Calendar selectedDate;
	/**
	 * Number of visible day columns, starting at 7; the toggle icon and the radio preset only
	 * handle 1, 3 and 7.
	 */
	int numDays;
	/**
	 * Reset to zero by setDayCount whenever the column count changes.
	 */
	int scrollX, scrollY;
	Context context;
	SimpleDateFormat monthFormat;

	HashMap<String, List<WeekEventItem>> cache = new HashMap<>();
	List<WeekEvent> events = new ArrayList<>();

	private MonthDataLoader presenter;
	private MessageBoxSync messageManager;

	/**
	 * Defaults are set here, before any view exists, so setters and onCreateView always find a
	 * non-null date and a column count.
	 */
	public WeekViewFragment() {
		selectedDate = startOfToday();
		numDays = 7;
		monthFormat = new SimpleDateFormat("yyyy.MM");
	}

	/**
	 * Builds the range from midnight on the first day of the month before the selected month to
	 * the last millisecond of the month after it. For a selected date in month index 5, startR is
	 * the 1st of month 4 at 00:00:00.000, and endR is 23:59:59.999 on the last day of month 6.
	 * presenter must already exist, so this needs onCreate to have run.
	 */
	void loadEvents() {
		Calendar start = startOfToday();
		// startOfToday has already zeroed the time fields, so setting only year, month and day
		// gives midnight on the 1st.
		start.set(selectedDate.get(Calendar.YEAR),
				selectedDate.get(Calendar.MONTH), 1);
		start.add(Calendar.MONTH, -1);

		Calendar startR = (Calendar) start.clone();

		// Two months forward from the previous month is the month after the selected one; clamping
		// to its last day, adding one day and subtracting 1 ms gives the last instant of that
		// month without having to know its length.
		start.add(Calendar.MONTH, 2);
		start.set(Calendar.DAY_OF_MONTH, start.getActualMaximum(Calendar.DAY_OF_MONTH));
		start.add(Calendar.DAY_OF_MONTH, 1);
		start.add(Calendar.MILLISECOND, -1);

		Calendar endR = (Calendar) start.clone();
		presenter.loadWeekInfo(startR, endR, new EventDataCallback(this));
	}

	/**
	 * The dialog and its click handlers are built once on first use and then reused; only the
	 * unread marker is refreshed on every show.
	 */
	void showMenu() {
		if (menuDialog == null) {
			menuDialog = new Dialog(getActivity(), R.style.post_corner_popmenu);
			menuDialog.setContentView(R.layout.dialog_day_week_view_mode);
			WindowManager.LayoutParams p = menuDialog.getWindow()
					.getAttributes();
			p.gravity = Gravity.TOP | Gravity.LEFT;
			p.width = dpToPx(138);
			// WindowManager margins are fractions of the container, so 18 dp is divided by the
			// screen width and 50 dp by the fragment view's height. This needs getView() to be
			// non-null and already measured.
			p.horizontalMargin = (18 * Resources.getSystem().getDisplayMetrics().density)
					/ Resources.getSystem().getDisplayMetrics().widthPixels;
			p.verticalMargin = (50 * Resources.getSystem().getDisplayMetrics().density)
					/ getView().getHeight();
			menuDialog.setCancelable(true);
			menuDialog.setCanceledOnTouchOutside(true);
			menuDialog.findViewById(R.id.calendar_month).setOnClickListener(
					new ModeSwitchClickListener(this));
			menuDialog.findViewById(R.id.watch_month).setOnClickListener(
					new DismissClickListener(this));
			menuDialog.findViewById(R.id.calendar_manage)
					.setOnClickListener(new CalendarSetupClickListener(this));
			menuDialog.findViewById(R.id.add_calendar).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					Intent intent = new Intent(context, CalendarSetup.class);
					intent.putExtra("mode", 2);
					startActivity(intent);
					menuDialog.dismiss();
				}
			});
			menuDialog.findViewById(R.id.scan).setOnClickListener(
					new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							AppLauncher.startQrScan(getActivity());
							menuDialog.dismiss();
						}
					});
		}
		// The marker follows hasUnread, which showHint and hideHint keep up to date.
		menuDialog.findViewById(2131232358).setVisibility(
				hasUnread ? View.VISIBLE : View.INVISIBLE);
		menuDialog.show();
	}

	/**
	 * A logged-in user goes straight to the message list; otherwise the login prompt is opened
	 * with request code 3, and onActivityResult opens the list once login succeeds.
	 */
	void openMessages() {
		if (AccountHelper.isLoginEnabled(context)) {
			Intent intent = new Intent();
			intent.setClass(context, MessageListActivity.class);
			startActivity(intent);
		} else {
			Intent intent = new Intent();
			intent.putExtra("hint", "查看消息需要先登录哦");
			intent.setClass(context, LoginPromoteActivity.class);
			startActivityForResult(intent, 3);
		}
	}

	/**
	 * Returns a new Calendar at 00:00:00.000 of the current day in the default time zone; each
	 * call gives a separate instance that callers may change.
	 */
	public static Calendar startOfToday() {
		Calendar cal = Calendar.getInstance();
		cal.set(Calendar.HOUR_OF_DAY, 0);
		cal.set(Calendar.MINUTE, 0);
		cal.set(Calendar.SECOND, 0);
		cal.set(Calendar.MILLISECOND, 0);
		return cal;
	}

	public void hideHint() {
		hintView.setVisibility(View.GONE);
		hasUnread = false;
	}

	public void refreshCalendars() {
		loadEvents();
	}

	public void onTimeChanged() {
		weekView.setDate(selectedDate);
		headerView.onCalendarChanged(selectedDate);
		refreshAdViews();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 3) {
			if (resultCode == Activity.RESULT_OK) {
				Intent intent = new Intent(context, MessageListActivity.class);
				startActivity(intent);
			}
		} else if (requestCode == 123) {
			if (resultCode == Activity.RESULT_OK && data != null) {
				long time = data.getLongExtra("RESULT_DATA_STARTTIME", 0);
				if (time != 0) {
					Calendar calendar = Calendar.getInstance();
					calendar.setTimeInMillis(time);
					selectedDate = (Calendar) calendar.clone();
					weekView.setDate(selectedDate);
					headerView.onCalendarChanged(selectedDate);

					titleText.setText(monthFormat.format(selectedDate.getTime()));
					refreshAdViews();
				}
			}
		}
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The helpers are made here, before onCreateView, because onCreateView ends by calling
		// loadEvents, which needs presenter.
		context = getActivity();
		presenter = new CalendarMonthDataLoader(context);
		messageManager = new MessageBoxSync(context);
		calendarManager = new CalendarScheduleStore(context);
	}

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View layout = inflater.inflate(R.layout.fragment_week_view, container, false);
		panel = layout.findViewById(R.id.filter_panel);
		hintView = layout.findViewById(R.id.m2);

		layout.findViewById(R.id.view_go_today).setOnClickListener(
				new BackToTodayClickListener(this));
		layout.findViewById(2131232757).setOnClickListener(
				new SearchClickListener(this));

		titleText = (TextView) layout.findViewById(R.id.view_weekdate_text);
		titleText.setOnClickListener(new DatePickerClickListener(this));

		themeIcon = (ImageView) layout.findViewById(R.id.theme_icon);
		themeIcon.setOnClickListener(new TodayButtonClickListener(this));
		weekIcon = getResources().getDrawable(R.drawable.view_week);
		threeDayIcon = getResources().getDrawable(R.drawable.view_three_days);
		oneDayIcon = getResources().getDrawable(R.drawable.view_day);

		ViewGroup decorView = (ViewGroup) getActivity().getWindow().getDecorView().getRootView();
		// Full-screen overlay that is added to the window's decor view while the mode options are
		// showing, so touches outside them can close the options.
		final View buttonContainer = new View(context);
		buttonContainer.setBackgroundColor(getResources().getColor(R.color.common_bg_overlay));

		modeToggle = (ImageView) layout.findViewById(R.id.view_mode);
		if (numDays == 1) {
			modeToggle.setImageDrawable(oneDayIcon);
		} else if (numDays == 3) {
			modeToggle.setImageDrawable(threeDayIcon);
		} else if (numDays == 7) {
			modeToggle.setImageDrawable(weekIcon);
		}
		// modeGroup is assigned further down, but this lambda reads it only when tapped, so it is
		// already set by then.
		modeToggle.setOnClickListener(v -> {
			disableTemporarily(modeToggle, CLICK_PROTECTION_INTERVAL);
			// panel.getHeight() is the Y that the else branch animates to, so this branch slides
			// the options back by their own height and removes the overlay.
			if (modeGroup.getY() == panel.getHeight()) {
				animateY(0, panel.getHeight(),
						panel.getHeight() - modeGroup.getHeight());
				decorView.removeView(buttonContainer);
			} else {
				// The listener is removed while the current mode is pre-checked, so presetting the
				// radio does not fire PopupCheckedChangeListener as if the user had chosen it.
				modeGroup.setOnCheckedChangeListener(null);
				if (numDays == 1) {
					((RadioButton) modeGroup.findViewById(R.id.view_mode_day))
							.setChecked(true);
				} else if (numDays == 3) {
					((RadioButton) modeGroup
							.findViewById(R.id.view_mode_ndays))
							.setChecked(true);
				} else if (numDays == 7) {
					((RadioButton) modeGroup.findViewById(R.id.view_mode_week))
							.setChecked(true);
				}
				modeGroup
						.setOnCheckedChangeListener(new PopupCheckedChangeListener(
								this, decorView, buttonContainer));
				animateY(0, panel.getHeight() - modeGroup.getHeight(),
						panel.getHeight());
				decorView.addView(buttonContainer,
						new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
								ViewGroup.LayoutParams.MATCH_PARENT));
				buttonContainer.setOnTouchListener(new OutsideTouchDismissListener(this, decorView, buttonContainer));
			}
		});
		modeGroup = (RadioGroup) layout.findViewById(R.id.view_mode_options);
		PrintHelper.setChildrenEnabled(modeGroup, false);

		View buttonAdd = layout.findViewById(R.id.view_add);
		// View.setOutlineProvider exists only from API 21, so older devices get the button without
		// a custom outline.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			buttonAdd.setOutlineProvider(new AddButtonOutlineProvider(this));
		}
		buttonAdd.setOnClickListener(
				new AddEventClickListener(this));

		headerView = (WeekHeaderView) layout.findViewById(R.id.weekheader);
		headerView.setNumColumns(numDays);
		headerView.setStartDate(startOfToday(), startOfToday());
		headerView.setOnScrollChangeListener(new HeaderPageListener(this));
		headerView.setOnEventClickListener(new HeaderItemClickListener(this));

		weekView = (WeekView) layout.findViewById(R.id.week_view);
		weekView.setOnEventClickListener(new EventClickListener(this));
		weekView.setMonthChangeListener(new MonthEventsLoader(this));
		weekView.setScrollListener(new DateRangeListener(this));
		weekView.setOnScrollChangeListener(new HeaderScrollListener(this));
		// Both views are given the same column count and date, so the header columns stay lined up
		// with the grid.
		weekView.setNumberOfVisibleDays(numDays);
		weekView.setDate(selectedDate);
		headerView.onCalendarChanged(selectedDate);
		loadEvents();
		return layout;
	}

	public Calendar getSelectedDate() {
		return selectedDate;
	}

	public long getSelectedTimeMillis() {
		return selectedDate.getTimeInMillis();
	}


	public void onTimeTick() {
		weekView.invalidate();
	}

	/**
	 * On today's date, an ad provider from the MainTab host fills the icon with a pressed and an
	 * unpressed bitmap; without a provider the placeholder is hidden. On any other date the
	 * placeholder stays visible. The host activity must be a MainTab or the cast fails.
	 */
	public void refreshAdViews() {
		MainTab activity = (MainTab) getActivity();
		BackTodayAd mainTab = null;
		if (activity != null) {
			mainTab = activity.getAdProvider();
		}
		if (DateUtils.isToday(selectedDate)) {
			if (mainTab != null) {
				StateListDrawable drawable = new StateListDrawable();
				BitmapDrawable nD = new BitmapDrawable(getResources(), mainTab.getPictureBitmap());
				BitmapDrawable pD = new BitmapDrawable(getResources(), mainTab.getClickBitmap());
				drawable.addState(new int[]{android.R.attr.state_pressed}, pD);
				// The negated attribute matches the not-pressed state, so each bitmap covers one
				// state.
				drawable.addState(new int[]{-android.R.attr.state_pressed}, nD);
				themeIcon.setImageDrawable(drawable);
				themeIcon.setVisibility(View.VISIBLE);
			} else {
				themeIcon.setImageResource(R.drawable.not_any);
				themeIcon.setVisibility(View.INVISIBLE);
			}
		} else {
			themeIcon.setImageResource(R.drawable.not_any);
			themeIcon.setVisibility(View.VISIBLE);
		}
	}

	public void refreshSchedules() {
		loadEvents();
	}

	public void refreshBirthdays() {
		loadEvents();
	}

	/**
	 * Any positive count shows the dot, and zero hides it and clears hasUnread, which changes what
	 * the next showMenu displays.
	 */
	public void refreshMessages() {
		int count = new MessageBoxSync(context).getMyMessageCount();
		if (count > 0) {
			showHint(MessageBoxSync.formatCount(count));
		} else {
			hideHint();
		}
	}

	public void refreshNotes() {
		loadEvents();
	}

	/**
	 * For example, 138 dp on a screen with density 2.0 gives 276 px; the cast truncates any
	 * fraction. Needs the fragment to be attached so getContext() is non-null.
	 */
	private int dpToPx(int dp) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
				dp, getContext().getResources().getDisplayMetrics());
	}

	public void showHint(String text) {
		hintView.setVisibility(View.VISIBLE);
		hasUnread = true;
	}

	/**
	 * Before the fragment is added this only stores the count, and onCreateView applies it. Once
	 * added it resizes both views, moves them back to selectedDate and swaps the icon; values
	 * other than 1, 3 and 7 keep the old icon.
	 */
	public void setDayCount(int numDays) {
		this.numDays = numDays;
		scrollX = 0;
		scrollY = 0;
		if (isAdded()) {
			headerView.setNumColumns(numDays);
			weekView.setNumberOfVisibleDays(numDays);
			weekView.setDate(selectedDate);
			headerView.onCalendarChanged(selectedDate);
			if (numDays == 1) {
				modeToggle.setImageDrawable(oneDayIcon);
			} else if (numDays == 3) {
				modeToggle.setImageDrawable(threeDayIcon);
			} else if (numDays == 7) {
				modeToggle.setImageDrawable(weekIcon);
			}
		}
	}

	/**
	 * Stores the given instance itself, so later changes the caller makes to that Calendar also
	 * change the selected date.
	 */
	public void showDate(Calendar calendar) {
		selectedDate = calendar;
		if (isAdded()) {
			weekView.setDate(selectedDate);
			headerView.onCalendarChanged(selectedDate);
		}
	}

	/**
	 * The re-enable is posted to the view's own queue, so it runs on the UI thread after ms
	 * milliseconds.
	 */
	private void disableTemporarily(View view, long ms) {
		if (view != null) {
			view.setEnabled(false);
			view.postDelayed(() -> view.setEnabled(true), ms);
		}
	}

	public void setListener(WeekViewPositionListener listener) {
		this.listener = listener;
	}

	/**
	 * Animates the RadioGroup's Y property linearly over 130 ms from start to end; checkedId and
	 * both positions go to ViewModeAnimatorListener.
	 */
	public void animateY(int checkedId, float start, float end) {
		ObjectAnimator animator = ObjectAnimator.ofFloat(modeGroup, "Y", start, end);
		animator.setInterpolator(new LinearInterpolator());
		animator.setDuration(130);
		animator.addListener(new ViewModeAnimatorListener(this, start, end, checkedId));
		animator.start();
	}

	/**
	 * Callback interface that a host registers through setListener.
	 */
	public interface WeekViewPositionListener {
		void showPersonalTab(Calendar calendar);

		void showMonthTab(Calendar calendar);

		void onDayCountChanged(int days);

		void showScheduleTab(Calendar calendar);
	}
}
