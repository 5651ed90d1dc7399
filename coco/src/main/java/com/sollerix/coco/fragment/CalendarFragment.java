package com.sollerix.coco.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;

import com.sollerix.coco.AllEdit;
import com.sollerix.coco.R;
import com.sollerix.coco.nd.DateUtils;
import com.sollerix.coco.nd.MonthSwitcherView;

import java.util.Calendar;

/**
 * The calendar view of the older main screen (NewMain's calendarFragment): a title bar whose left
 * button NewMain wires to the side menu and which shows the account logo, and below it the month
 * view (nd.MonthSwitcherView) in a scrolling content view. The month's up button folds it to its first
 * week row and back; NewMain stores the folded state as "month" in "last_state" when it pauses,
 * and it is read back here. While touchLocked is set, the lists in it (view.MyListView) take no
 * touch.
 */
public class CalendarFragment extends FrameLayout {

	public ViewGroup contentView;
	public boolean touchLocked = false;

	final Activity activity;
	final MonthSwitcherView monthView;
	private final ImageView logoView;
	private boolean monthMode;

	public CalendarFragment(Activity activity) {
		super(activity);
		this.activity = activity;
		LayoutInflater.from(activity).inflate(R.layout.calendar_fragment, this);
		logoView = (ImageView) findViewById(R.id.titlebar_logo);
		contentView = (ScrollView) findViewById(R.id.calendar_content);
		// The month view reads this fragment on its first touch, so it is set before the view is
		// built.
		MonthSwitcherView.fragment = this;
		monthView = new MonthSwitcherView(activity);
		contentView.addView(monthView, new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
		monthView.setOnUpClick(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				monthMode = !monthMode;
				applyMode();
			}
		});
		monthView.setOnToday(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				goToToday();
			}
		});
		monthView.setOnAddSch(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				addSchedule();
			}
		});
		monthMode = activity.getSharedPreferences("last_state", Context.MODE_PRIVATE).getBoolean("month", true);
		applyMode();
	}

	// Folded, the month keeps its header and one row of days.
	private void applyMode() {
		ViewGroup.LayoutParams params = monthView.getLayoutParams();
		params.height = monthMode ? ViewGroup.LayoutParams.WRAP_CONTENT : monthView.getMinHeight();
		monthView.setLayoutParams(params);
	}

	public void setAccountLogo(Bitmap logo) {
		logoView.setImageBitmap(logo);
	}

	/** A folded month is unfolded first; only then does back go on to the activity. */
	public boolean handleBackPressed() {
		if (!monthMode) {
			monthMode = true;
			applyMode();
			return true;
		}
		return false;
	}

	/** Reads the month's days again, after schedules, calendars or the date changed. */
	public void refresh() {
		monthView.refreshViews();
	}

	public void refreshBackground() {
		refresh();
		invalidate();
	}

	/** Requests 10 and 11 are the schedule editors started from here; a saved one redraws the month. */
	public void handleActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == Activity.RESULT_OK) {
			refresh();
		}
	}

	public boolean isMenuHidden() {
		return getVisibility() != View.VISIBLE;
	}

	/** Today's month slides in from the side it lies on; within the shown month only the selection moves. */
	public void goToToday() {
		Calendar today = Calendar.getInstance();
		Calendar selected = monthView.getSelectedDate();
		if (DateUtils.isSameMonth(selected, today)) {
			monthView.setSelectedDate(today);
		} else if (selected.before(today)) {
			monthView.showNext(today);
		} else {
			monthView.showPrevious(today);
		}
	}

	/** Opens the editor for a new schedule on the selected day. */
	public void addSchedule() {
		Intent intent = new Intent(activity, AllEdit.class);
		intent.putExtra("starttime", monthView.getSelectedDate().getTimeInMillis());
		activity.startActivityForResult(intent, 10);
	}

	public boolean isMonthView() {
		return monthMode;
	}
}
