/*
 * Month-calendar container that flips between two MonthView pages held in an AnimatedViewSwitcher.
 * showNextDate and showPreviousDate load a date into the hidden page, then swap it in, either
 * sliding for half a second or at once. Most getters and setters delegate to the visible page,
 * while the settings for week start, date listener and personal mark go to both pages so a swap
 * keeps them consistent. setParent must be called before touches arrive, because intercept
 * handling calls the parent GroupView.
 */
package com.sollerix.coco.groupcalendar;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.sollerix.android.calendar365.R;
import com.sollerix.coco.nd.AnimatedViewSwitcher;
import com.sollerix.coco.nd.WeekView;
import com.sollerix.coco.utils.ScreenUtils;

import java.util.Calendar;

public class GroupCalendarSwitchView extends RelativeLayout {
  private long calendarId;
  /**
   * Week-start value handed to each page; initialize sets it to 2 before the pages are built.
   */
  private int firstDayType;
  /**
   * Page height from ScreenUtils. It is also the switcher's fixed height and the starting
   * maxHeight.
   */
  private int baseHeight;
  private int touchSlop;
  private int maxHeight;
  private AnimatedViewSwitcher switcher;
  /**
   * Slides the incoming page from one full width to the right into place, with Y fixed. All four
   * animations are shared and reused on every swap.
   */
  TranslateAnimation inFromRight = new TranslateAnimation(
          TranslateAnimation.RELATIVE_TO_SELF, 1.0f,
          TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
          TranslateAnimation.ABSOLUTE, 0.0f,
          TranslateAnimation.ABSOLUTE, 0.0f);

  TranslateAnimation outToLeft = new TranslateAnimation(
          TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
          TranslateAnimation.RELATIVE_TO_SELF, -1.0f,
          TranslateAnimation.ABSOLUTE, 0.0f,
          TranslateAnimation.ABSOLUTE, 0.0f);

  TranslateAnimation inFromLeft = new TranslateAnimation(
          TranslateAnimation.RELATIVE_TO_SELF, -1.0f,
          TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
          TranslateAnimation.ABSOLUTE, 0.0f,
          TranslateAnimation.ABSOLUTE, 0.0f);

  TranslateAnimation outToRight = new TranslateAnimation(
          TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
          TranslateAnimation.RELATIVE_TO_SELF, 1.0f,
          TranslateAnimation.ABSOLUTE, 0.0f,
          TranslateAnimation.ABSOLUTE, 0.0f);

  private GroupView parent;
  private boolean personalDataMark;

  public GroupCalendarSwitchView(Context context) {
    super(context);
    initialize(context);
  }

  private void initSwitcher(Context context) {
    switcher = new AnimatedViewSwitcher(context);
    // Only two pages are added here, and each switch refills the hidden page rather than creating
    // a new one.
    switcher.addPage(createCalendarView());
    switcher.addPage(createCalendarView());

    LayoutParams layout = new LayoutParams(LayoutParams.MATCH_PARENT, baseHeight);
    switcher.setBackgroundColor(Color.TRANSPARENT);
    addView(switcher, layout);
  }

  @SuppressLint("NewApi")
  private void initialize(Context context) {
    setId(R.id.weekview);
    firstDayType = 2;
    baseHeight = ScreenUtils.getMonthViewHeight(context);
    maxHeight = baseHeight;

    ViewConfiguration configuration = ViewConfiguration.get(context);
    touchSlop = configuration.getScaledTouchSlop();

    // Runs last because createCalendarView reads firstDayType and baseHeight, which are set above.
    initSwitcher(context);
  }

  public void invalidateCurrentView() {
    getCurrentView().invalidate();
  }

  public long getCalendarID() {
    return calendarId;
  }

  public MonthView getCurrentView() {
    return (MonthView) switcher.getCurrentView();
  }

  public int getFirstDayType() {
    return firstDayType;
  }

  public int getLineHeight() {
    return ((MonthView) switcher.getCurrentView()).getLineHeight();
  }

  public int getMaxHeight() {
    return maxHeight;
  }

  /**
   * The minimum height equals one row's height, which is the view collapsed to a single week line.
   */
  public int getMinHeight() {
    return ((MonthView) switcher.getCurrentView()).getLineHeight();
  }

  public MonthView getNextView() {
    return (MonthView) switcher.getNextView();
  }

  public Calendar getSelectedDate() {
    return ((MonthView) switcher.getCurrentView()).getSelected();
  }

  public int getWeekThresHold() {
    MonthView monthView = (MonthView) switcher.getCurrentView();
    return monthView.getCurrentLine() * monthView.getLineHeight() + (monthView.getCurrentLine() + 1) * monthView.getMarginTop();
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent event) {
    // On each new gesture the parent is told not to intercept, so this view's children get the
    // whole gesture; returning false never claims it here. enableTouchIntercept reverses this.
    if (event.getAction() == MotionEvent.ACTION_DOWN) {
      parent.requestDisallowInterceptTouchEvent(true);
    }
    return false;
  }

  public void setCalendarID(long calendarID) {
    calendarId = calendarID;
  }

  public void setFirstDayType(int type) {
    firstDayType = type;
    ((MonthView) switcher.getCurrentView()).setFirstDayType(type);
    ((MonthView) switcher.getNextView()).setFirstDayType(type);
  }

  public void setOnDateChangedListener(WeekView.OnDateChangeListener listener) {
    ((MonthView) switcher.getCurrentView()).setOnDateChangedListener(listener);
    ((MonthView) switcher.getNextView()).setOnDateChangedListener(listener);
  }

  public void setParent(GroupView parentView) {
    parent = parentView;
  }

  public void setPersonalDataMark(boolean mark) {
    personalDataMark = mark;
    // Both pages get the mark, so the hidden page already shows it when swapped in.
    getCurrentView().setPersonalDataMark(mark);
    getNextView().setPersonalDataMark(mark);
  }

  public void setSelectedDate(Calendar date) {
    ((MonthView) switcher.getCurrentView()).setSelected(date);
  }

  public View createCalendarView() {
    MonthView calendarView = new MonthView(getContext(), switcher);
    calendarView.setParent(this);
    // Each page starts at the current time with the stored week start and height, so those fields
    // must already be set.
    calendarView.setup(Calendar.getInstance(), firstDayType, baseHeight);
    calendarView.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    return calendarView;
  }

  public void showNextDate(Calendar date, boolean needAnimation) {
    // The date is loaded into the hidden page before the swap, so that page is ready when it
    // slides in.
    getNextView().setCurrentDate(getContext(), date, date);
    if (needAnimation) {
      inFromRight.setDuration(500);
      outToLeft.setDuration(500);
      switcher.setInAnimation(inFromRight);
      switcher.setOutAnimation(outToLeft);
      switcher.showNext();
    } else {
      switcher.showNextInstant();
    }
  }

  public void showPreviousDate(Calendar date, boolean needAnimation) {
    getNextView().setCurrentDate(getContext(), date, date);
    if (needAnimation) {
      inFromLeft.setDuration(500);
      outToRight.setDuration(500);
      switcher.setInAnimation(inFromLeft);
      switcher.setOutAnimation(outToRight);
      // showNext serves both directions, because with two pages the next page is also the previous
      // one; only the animations set the direction.
      switcher.showNext();
    } else {
      switcher.showNextInstant();
    }
  }

  public void enableTouchIntercept() {
    // Gives interception back to the parent, reversing the request made on ACTION_DOWN.
    parent.requestDisallowInterceptTouchEvent(false);
  }
}
