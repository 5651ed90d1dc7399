/*
 * Shows one calendar as a month view. The calendar id comes from the intent and is looked up in
 * the database, and the ids -1, -2 and -3 each pick a specialised view subclass. When calendar -3
 * is absent from the database, CalendarFetchTask is started with FetchCallback; buildMonthView is
 * package-visible and rebuilds the whole view whenever it is called. Listeners are created once
 * per activity and attached to each new view. A broadcast receiver stays registered from onCreate
 * to onDestroy.
 */
package com.sollerix.coco;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.sollerix.android.calendar365.calendar.Calendar365;
import com.sollerix.android.calendar365.calendar.CalendarDbHelper;
import com.sollerix.coco.entities.CalendarDetail;
import com.sollerix.coco.tasks.CalendarFetchTask;
import com.sollerix.coco.utils.CalendarSubscriptions;
import com.sollerix.coco.view.month.BackClickListener;
import com.sollerix.coco.view.month.BackgroundClickListener;
import com.sollerix.coco.view.month.BirthdayMonthView;
import com.sollerix.coco.view.month.CalendarSetup;
import com.sollerix.coco.view.month.DateClickListener;
import com.sollerix.coco.view.month.DateLongPressListener;
import com.sollerix.coco.view.month.LunarMonthView;
import com.sollerix.coco.view.month.MonthView;
import com.sollerix.coco.view.month.TitleClickListener;
import com.sollerix.coco.view.month.WeekListener;
import com.sollerix.coco.view.month.WeekMonthView;
import com.sollerix.coco.view.month.YearMonthClickListener;

import java.util.Calendar;

public class MonthActivity extends BaseActivity {
	MonthView calendarView;
	Calendar365 calendar;
	long calendarId;
	private CalendarDetail calendarEntity;
	private CalendarReceiver calendarReceiver = new CalendarReceiver(this);
	boolean statPending = true;
	/**
	 * Doubles as the subscribe-button listener; the same instance is reused on every rebuild.
	 */
	CalendarSetup dateHighlightListener = new DateHighlightSetup(this);

	YearMonthClickListener yearMonthClickListener = new YearMonthClickHandler(
			this);

	CalendarSetup footerClickListener = new FooterClickHandler(this);

	DateClickListener dateClickListener = new PreviewDateClickListener(this);

	DateLongPressListener dateLongPressListener = new DateLongPressHandler(
			this);

	WeekListener weekListener = new WeekClickHandler(this);

	BackClickListener backClickListener = new BackClickHandler(this);

	TitleClickListener titleClickListener = new TitleClickHandler(this);

	BackgroundClickListener backgroundClickListener = new BackgroundClickHandler(
			this);

	protected void onCreate(Bundle savedInstance) {
		super.onCreate(savedInstance);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.a7f030080);

		IntentFilter filter = new IntentFilter();
		filter.addAction("coco.action.MOVE_TITLE");
		filter.addAction("coco.action.schedule.update");
		filter.addAction("coco.action.birthday.update");
		filter.addAction("coco.action.WEATHER_UPDATE");
		filter.addAction("coco.action.firstday.change");
		filter.addAction("coco.action.calendar.update");
		registerReceiver(this.calendarReceiver, filter);
		// initCalendar must run first because buildMonthView reads the calendar it loads; with no
		// calendar, no view is built.
		initCalendar();
		buildMonthView();
	}

	public void onWindowFocusChanged(boolean hasFocus) {
		if ((hasFocus) && (this.statPending)) {
			this.statPending = false;
			MobclickAgent.onEvent(this, "funnel_OpenCalendarView");
			// Public calendars log one display event and all others log the group event.
			if (this.calendar != null) {
				if (this.calendar.isPublic())
					MobclickAgent.onEvent(this, "publicCalendarDisplay");
				else {
					MobclickAgent.onEvent(this, "groupCalendarDisplay");
				}
			}
		}
		super.onWindowFocusChanged(hasFocus);
	}

	public void onResume() {
		super.onResume();
		if (this.calendarView != null) {
			// The title offset is reset and the subscribe state re-read on each resume, so changes
			// made in other screens show up.
			this.calendarView.setTitleOffset(0);
			if (CalendarSubscriptions.hasCachedSubscription(this, this.calendarId)) {
				this.calendarView.setSubscribeButton("Â",  dateHighlightListener);
				this.calendarView.setSubscribed(isSubscribed(this.calendarId));
			}

		}
		// Only the birthday view reloads its data on resume.
		if ((this.calendarView instanceof BirthdayMonthView))
			((BirthdayMonthView)this.calendarView).reload();
	}

	protected void onDestroy() {
		if (this.calendarReceiver != null)
			unregisterReceiver(this.calendarReceiver);
		super.onDestroy();
	}

	private void initCalendar() {
		setResult(RESULT_CANCELED);

		// Long.MIN_VALUE marks a missing id extra. In that case the toast and finish follow, and
		// buildMonthView then does nothing because calendar stays null.
		this.calendarId = getIntent().getLongExtra("id", Long.MIN_VALUE);
		if (this.calendarId != Long.MIN_VALUE) {
			CalendarDbHelper helper = new CalendarDbHelper(this);
			this.calendar = helper.getCalendar(this.calendarId);
			// Only the birthday id -3 is fetched when missing; any other unknown id leaves
			// calendar null and shows no view.
			if ((this.calendar == null) && (this.calendarId == -3L)) {
				CalendarFetchTask fetchTask = new CalendarFetchTask(this,
						new FetchCallback(this));

				fetchTask.execute(new String[] { "-3",
						getResources().getString(R.string.a7f0801a8), getString(R.string.a7f0801a7) });
			}
		} else {
			Toast.makeText(this, R.string.a7f08024c, Toast.LENGTH_SHORT).show();
			finish();
		}
	}

	final void buildMonthView() {
		if (this.calendar != null) {
			this.calendarEntity = new CalendarDetail(this.calendar.getConfig());
			// The id picks the view: -2 builds WeekMonthView, -1 LunarMonthView, -3
			// BirthdayMonthView, and any other id a plain MonthView.
			if (this.calendarId == -2L)
				this.calendarView = new WeekMonthView(this,
						Calendar.getInstance(), this.calendarEntity,
						-2L);
			else if (this.calendarId == -1L)
				this.calendarView = new LunarMonthView(this,
						Calendar.getInstance(), this.calendarEntity,
						-1L);
			else if (this.calendarId == -3L)
				this.calendarView = new BirthdayMonthView(this,
						Calendar.getInstance(), this.calendarEntity,
						-3L);
			else {
				this.calendarView = new MonthView(this, Calendar.getInstance(),
						this.calendarEntity, this.calendarId);
			}

			this.calendarView.setSetup(null);
			this.calendarView.setHeader(this.calendar.getTitle(),
					this.calendar.getDescription());

			if (CalendarSubscriptions.hasCachedSubscription(this, this.calendarId)) {
				this.calendarView.setSubscribeButton("Â", dateHighlightListener);
				this.calendarView.setSubscribed(isSubscribed(this.calendarId));
			}
			// Only calendars whose type is above TYPE_PUBLIC get a settings button, and calendar
			// -3 gets a different label from the rest.
			if (this.calendar.getType() > Calendar365.TYPE_PUBLIC) {
				if (this.calendar.getId() == -3L)
					this.calendarView.setSettingsButton("#", footerClickListener);
				else {
					this.calendarView.setSettingsButton("§", footerClickListener);
				}
			}

			this.calendarView.setOnDateClickListener(dateClickListener);

			this.calendarView
					.setOnDateLongPressListener(dateLongPressListener);

			this.calendarView
					.setOnYearAndMonthClickListener(yearMonthClickListener);

			this.calendarView.setOnBackClickListener(backClickListener);

			this.calendarView.setOnTitleClickListener(titleClickListener);

			this.calendarView
					.setOnBackgroundClickListener(backgroundClickListener);

			// The view is initialised before today is selected and events are loaded.
			this.calendarView.initView();
			this.calendarView.setSelected(Calendar.getInstance());
			loadCalendarEvents(this.calendarEntity);
			RelativeLayout container = (RelativeLayout) findViewById(R.id.a7f06029d);
			container.setOnTouchListener(new TouchHandler(this));
			// Old views are removed first, so a rebuild replaces the previous month view instead
			// of stacking a second one.
			container.removeAllViews();
			container.addView(this.calendarView, new RelativeLayout.LayoutParams(-1,
					-1));
		}
	}

	private boolean isSubscribed(long id) {
		return CalendarSubscriptions.isSubscribed(this, id);
	}

	private void loadCalendarEvents(CalendarDetail calendarEntity) {
		// The loaded and loading checks stop a second CalendarImageLoader from starting for the same
		// detail.
		if ((!calendarEntity.isLoaded()) && (!calendarEntity.isLoading()))
			new CalendarImageLoader(this, this.calendarView)
					.execute(new CalendarDetail[] { calendarEntity });
	}

	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		switch (requestCode) {
		// For request 2, result -1 re-shows the month at the view's last click time. Result 5
		// rebuilds the view and broadcasts a theme change.
		case 2:
			if (resultCode == -1)
				this.calendarView.setCalendar(this.calendarView.getClickTime());
			  if (resultCode == 5)
			  {
				  buildMonthView();
				  sendBroadcast(new Intent("coco.action.theme.changed"));
			  }
			break;
		default:
			break;
		}
		super.onActivityResult(requestCode, resultCode, intent);
	}
}
