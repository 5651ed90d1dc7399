/*
 * Builds a day view from a 1-pixel divider, a date header, a GroupCalendarListView, a footer that
 * can load more, and an empty-state panel with a loading spinner, all created by initViews from
 * the constructor. setTime fixes the shown day in currentDate. updateEmptyState and
 * updateLoadingState act only when the Calendar they receive falls on that day, so results for any
 * other day are ignored. While the parent GroupView is at its top and the list holds items, touch
 * events go wholesale to the list; otherwise onInterceptTouchEvent and onTouchEvent track
 * scrolling and the horizontal offset fed in through setViewStartX. setParent must be called
 * before the first touch, because dispatchTouchEvent reads parent.
 */
package com.sollerix.coco.groupcalendar;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sollerix.coco.R;
import com.sollerix.coco.manager.DateUtil;
import com.sollerix.coco.nd.DateUtils;
import com.sollerix.coco.utils.ScreenUtils;
import com.sollerix.coco.view.swipe2refresh.LoadingDrawable;

import java.util.Calendar;

public class GroupInfoContainer extends RelativeLayout {

	private boolean personalDataMark;
	/**
	 * Horizontal offset in pixels, set by setViewStartX. When flag 64 is set it is compared with
	 * switchThreshold on release, and a snap back resets it to 0.
	 */
	private int scrollOffset;
	/**
	 * Subtracted, together with the panel's 400px height, when setEmptyPanelMargin positions the
	 * empty panel.
	 */
	private int bottomOffset;
	private ImageView emptyIcon;
	private LoadingDrawable loadingDrawable;
	private ImageView loadingIcon;
	/**
	 * The day this container shows; updateEmptyState and updateLoadingState compare incoming times
	 * against it.
	 */
	Calendar currentDate;
	CalendarSource calendarSource;
	private TextView dateText;
	private TextView emptyText;
	private LinearLayout emptyContainer;
	private RelativeLayout dateHeader;
	// Whether the list view is scrolling
	private boolean scrolling = false;
	// Whether touch handling is locked
	private boolean locked = false;
	// State flags; 0x20 and 0x40 select how moves and releases are handled
	private int stateFlags = 0;
	// Minimum horizontal offset that counts as a view switch
	private int switchThreshold = 32;
	/**
	 * Set by setParent; dispatchTouchEvent calls parent.isAtTop() on every event, so it must be
	 * set first.
	 */
	GroupView parent;
	GroupCalendarListView weekView;
	GroupListFooter scheduleList;
	private RelativeLayout emptyPanel;
	boolean accessType;
	private Context context;
	/**
	 * Attached to the whole empty panel only while updateEmptyState shows the retry state.
	 */
	OnClickListener retryListener = new ResetToTodayListener(this);

	public GroupInfoContainer(Context context) {
		super(context);
		this.context = context;
		setBackgroundResource(R.color.white);
		initViews(context);
	}

	/**
	 * While the parent is at its top and the list has items, every event goes to weekView and true
	 * is returned. This container's own intercept and touch handling, and its other children,
	 * never see these events.
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// Hand the touch over to the list while the parent lets it take all events
		if (this.parent.isAtTop() && this.weekView.getList().size() != 0) {
			if (this.weekView != null)
				this.weekView.dispatchTouchEvent(event);
			return true;
		}
		else
			return super.dispatchTouchEvent(event);
	}

	public GroupCalendarListView getChild() {
		return weekView;
	}

	/**
	 * Returns true to take the gesture from the children. UP and CANCEL are passed to onTouchEvent
	 * to end any tracked move but are never intercepted. Moves are left to the children when flag
	 * 32 is set; otherwise they are intercepted only while scrolling is true.
	 */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		int action = event.getAction();
		if ((action == MotionEvent.ACTION_CANCEL)
				|| (action == MotionEvent.ACTION_UP)) {
			onTouchEvent(event);
			return false;
		} else if (action != MotionEvent.ACTION_DOWN) {
			if ((this.stateFlags & 32) != 0)
				return false;
			if (!scrolling)
				onTouchEvent(event);
			return scrolling;
		} else {
			// On DOWN the parent is told not to intercept the rest of this gesture; when locked,
			// the whole gesture is then taken so the children get none of it.
			parent.requestDisallowInterceptTouchEvent(true);
			if (locked)
				return true;
			onTouchEvent(event);
			return scrolling;
		}
	}

	/**
	 * DOWN and MOVE return true so the rest of the gesture keeps arriving here; nothing is handled
	 * while locked.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (locked) {
			// We're locked. Do nothing.
			return false;
		}
		switch (event.getAction()) {
		case (MotionEvent.ACTION_DOWN):
		{
			// Do nothing.
			return true;
		}

		case (MotionEvent.ACTION_MOVE):
		{
			return true;
		}

		case (MotionEvent.ACTION_UP):
			scrolling = false;
			// With flag 64 set, the offset decides the outcome: scrollOffset -40 against a
			// threshold of 32 gives 40 > 32, a switch; -20 gives a snap back, with the offset
			// reset to 0.
			if ((this.stateFlags & 64) != 0) {
				if (Math.abs(scrollOffset) > switchThreshold) {
					Log.d("InfoContainerV2", "- horizontal scroll: switch views");
					return true;
				} else {
					Log.d("InfoContainerV2", "- horizontal scroll: snap back");
					// Not effective. Move back.
					invalidate();
					// Be sure to reset scroll offset.
					scrollOffset = 0;
				}
			}
			return true;
		}
		// Any other action, ACTION_CANCEL included, is logged and left to RelativeLayout's default
		// handling.
		Log.e("InfoContainerV2", "Not MotionEvent " + event.toString());
		return super.onTouchEvent(event);
	}

	public void setAccessType(boolean accessType) {
		this.accessType = accessType;
	}

	public void setCalendar(CalendarSource calendarSource) {
		this.calendarSource = calendarSource;
	}

	/**
	 * Passes the same parent to the list and the footer, so all three share it.
	 */
	public void setParent(GroupView parent) {
		this.parent = parent;
		weekView.setParent(parent);
		scheduleList.setParent(parent);
	}

	public void setPersonalDataMark(boolean b) {
		personalDataMark = b;
		weekView.setPersonalDataMark(b);
	}

	/**
	 * Stores a copy of the given time and passes it to the list.
	 *
	 * @param time
	 */
	public void setTime(Calendar time) {
		// The clone keeps later changes to the caller's Calendar from moving the shown day; the
		// list receives the original object.
		currentDate = (Calendar) time.clone();
		weekView.setTime(time);
	}

	/**
	 * Method to notify the view that it's position has changed.
	 */
	public void setViewStartX(float startX) {
		// The float is truncated, so 32.9 becomes 32, which is not past the threshold of 32 on
		// release.
		this.scrollOffset = (int) startX;
		invalidate();
	}

	/**
	 * Order matters: the divider gets id date_divider before the list's BELOW rule refers to it,
	 * and the list gets calendar_list before the footer's BELOW rule does. currentDate is also set
	 * before the final updateEmptyState call compares against it.
	 */
	public void initViews(Context context) {
		FrameLayout frameLayout = new FrameLayout(context);
		frameLayout.setId(R.id.date_divider);
		frameLayout.setBackgroundColor(Color.parseColor("#93A1AAAF"));
		LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT,
				1);
		// 10 dp converted to pixels with truncation, e.g. 10 × density 2.75 = 27.5, giving 27.
		layoutParams.topMargin = ((int) (10 * getResources()
				.getDisplayMetrics().density));
		addView(frameLayout, layoutParams);

		// init date header ---
		LayoutParams dateHeaderParams = new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		dateHeaderParams.topMargin = ((int) (2 * getResources()
				.getDisplayMetrics().density));
		dateHeader = (RelativeLayout) LayoutInflater.from(context).inflate(
				R.layout.calendar_list_view_header, null);
		dateText = (TextView) dateHeader.findViewById(R.id.day_text);
		this.addView(dateHeader, dateHeaderParams);
		this.currentDate = Calendar.getInstance();

		// init weekview child view ---
		weekView = new GroupCalendarListView(context, Calendar.getInstance(),
				this);
		weekView.setFocusable(false);
		weekView.setFocusableInTouchMode(false);
		weekView.setTime(Calendar.getInstance());
		weekView.setId(R.id.calendar_list);
		LayoutParams weekViewParams = new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		weekViewParams.addRule(RelativeLayout.BELOW, R.id.date_divider);
		this.addView(weekView, weekViewParams);

		scheduleList = new GroupListFooter(context);
		scheduleList.setFocusable(false);
		scheduleList.setFocusableInTouchMode(false);
		scheduleList.setParent(this);
		// Touches on the footer, and likewise on the empty panel, go through a
		// TouchInterceptListener bound to this container.
		scheduleList.setOnTouchListener(new TouchInterceptListener(this));
		// The footer is a fixed 200px high, sits under the list and is pinned to the bottom.
		LayoutParams listParams = new LayoutParams(
				LayoutParams.MATCH_PARENT, 200);
		listParams.addRule(RelativeLayout.BELOW, R.id.calendar_list);
		listParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		this.addView(scheduleList,listParams );

		emptyPanel = (RelativeLayout) LayoutInflater.from(context).inflate(
				R.layout.schedule_list_empty_panel, null);
		emptyPanel.setFocusable(false);
		emptyPanel.setFocusableInTouchMode(false);
		emptyPanel.setOnTouchListener(new TouchInterceptListener(this));
		emptyContainer = (LinearLayout) emptyPanel
				.findViewById(R.id.empty_view_container);
		emptyText = (TextView) emptyPanel.findViewById(R.id.empty_text);
		emptyText.setTextColor(getResources().getColor(R.color.grey_80));
		emptyIcon = (ImageView) emptyPanel.findViewById(R.id.empty_icon);
		emptyIcon.setImageResource(R.drawable.image_day_tofu);
		loadingIcon = (ImageView) emptyPanel.findViewById(R.id.loading_icon);
		loadingDrawable = new LoadingDrawable(getContext(), emptyPanel);
		loadingDrawable.setBackgroundColor(-328966);
		loadingDrawable.updateSizes(0);
		loadingDrawable
				.setColorSchemeColors(new int[] { Color.parseColor("#dedede") });
		loadingDrawable.setAlpha(255);
		loadingIcon.setImageDrawable(loadingDrawable);
		loadingIcon.setVisibility(View.INVISIBLE);

		// The panel is 400 × ScreenUtils.getScale(context) pixels wide (truncated) and a fixed 400
		// pixels high, centred horizontally. It has no vertical rule, so it sits at the top unless
		// setEmptyPanelMargin or setEmptyPanelTranslation move it.
		LayoutParams params = new LayoutParams((int) (ScreenUtils
				.getScale(context) * 400), 400);
		params.addRule(CENTER_HORIZONTAL);
		addView(emptyPanel, params);
		// Hides the empty panel and turns off load-more at start; the day check passes because
		// currentDate is compared with itself.
		updateEmptyState(false, currentDate, false, false);
	}

	/**
	 * @param kbHeight height of keyboard
	 */
	public void setEmptyPanelMargin(int kbHeight) {
		LayoutParams params = (LayoutParams)emptyPanel.getLayoutParams();
		// Integer maths: kbHeight 1000 and bottomOffset 0 give (1000 - 0 - 400) / 2 = 300. A
		// kbHeight below 400 + bottomOffset gives a negative margin that pulls the panel upward.
		params.topMargin = ((kbHeight - bottomOffset - 400) / 2);
		emptyPanel.setLayoutParams(params);
	}

	public void setEmptyPanelTranslation(int kbHeight) {
		// Integer division happens before the float conversion, so 701 moves the panel 350 pixels
		// down.
		emptyPanel.setTranslationY(kbHeight / 2);
	}

	/**
	 * Update the list view empty state UI.
	 *
	 * @param showEmptyPanel 如果有数据 传入false 没有数据传入true
	 * @param currentTime current view time
	 * @param needRetry 没有数据的时候 是否需要显示点击重新加载 界面
	 * @param hasMoreData One of the sources has more data so vertical scroll should still continue.
	 */
	public void updateEmptyState(
			boolean showEmptyPanel, Calendar currentTime,
			boolean needRetry, boolean hasMoreData) {
		// Results for a day other than currentDate are dropped here, before any view changes.
		boolean year = DateUtils
				.isSameDay(currentTime, currentDate);
		if (!year) {
			return;
		}
		if (showEmptyPanel) {
			if (needRetry) {
				// In the retry state the whole panel takes the tap through retryListener, while
				// the text itself has no listener.
				emptyPanel.setOnClickListener(retryListener);
				emptyIcon.setImageResource(R.drawable.ic_schedule_list_empty_retry);
				emptyText.setText("点击重新加载");
				emptyText.setOnClickListener(null);
			} else {
				emptyIcon.setImageResource(R.drawable.image_day_tofu);
				emptyPanel.setOnClickListener(null);
				emptyText.setText("今日无日程");
				emptyText.setOnClickListener(null);
			}
			// Visibility is set on the container and on its direct parent in the inflated layout,
			// so both appear or vanish together.
			emptyContainer.setVisibility(View.VISIBLE);
			((ViewGroup)emptyContainer.getParent()).setVisibility(View.VISIBLE);
		} else {
			emptyContainer.setVisibility(View.GONE);
			((ViewGroup)emptyContainer.getParent()).setVisibility(View.GONE);
		}

		// Load-more follows hasMoreData whether or not the empty panel shows.
		if (hasMoreData) {
			scheduleList.enableLoadMore();
		} else {
			scheduleList.disableLoadMore();
		}
	}

	/**
	 * 显示的时候启动加载动画 隐藏的时候停止
	 * @param visible
	 * @param currentTime
	 */
	public void updateLoadingState(boolean visible, Calendar currentTime) {
		boolean year = DateUtils
				.isSameDay(currentTime, currentDate);
		if (!year) {
			return;
		}
		if (visible) {
			// Already visible means already started, so repeated calls do not restart the spinner;
			// isRunning guards start as well.
			if (loadingIcon.getVisibility() != View.VISIBLE) {
				loadingIcon.setVisibility(View.VISIBLE);
				if (!loadingDrawable.isRunning())
					loadingDrawable.start();
			}
		} else {
			// Hiding stops the drawable first, even if it was not running.
			loadingDrawable.stop();
			loadingIcon.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * The header is hidden, but keeps its space, when the given day is today. It shows the date
	 * relative day and weekday for any other day.
	 */
	public void updateDateHeader(Calendar currentDate) {
		// Compares the given day with today, not with the currentDate field that this parameter
		// shadows.
		boolean year = DateUtils
				.isSameDay(Calendar.getInstance(), currentDate);
		if (!year) {
			dateText.setText(
					DateUtils.getRelativeDayLabel(
							context,
							currentDate)
							+ " " 
							+ DateUtil.getWeekDayName(currentDate
									.get(Calendar.DAY_OF_WEEK)));
			dateHeader.setVisibility(View.VISIBLE);
			dateText.setVisibility(View.VISIBLE);
		} else {
			dateHeader.setVisibility(View.INVISIBLE);
			dateText.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * Callback with a single onClick method; setCalendar stores the implementation.
	 */
	public static interface CalendarSource {
		void onClick();
	}
}
