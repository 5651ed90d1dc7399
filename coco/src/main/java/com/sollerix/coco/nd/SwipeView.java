/*
 * Holds two WeekView pages in an AnimatedViewSwitcher and moves between weeks by swapping them:
 * one page is on screen while the other is reset to a target date and slid in. The setters pass
 * each listener, the extras and the first-day setting to both pages, so whichever page is current
 * behaves the same. Touch events go to a fling detector before normal dispatch, but only after
 * setOnDropdownListener has created it.
 */
package com.sollerix.coco.nd;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.core.view.GestureDetectorCompat;

import com.sollerix.coco.mvp.personal.personalcalendar.CalendarDataHolder;
import com.sollerix.coco.utils.AnimationDurations;

import java.util.Calendar;

public class SwipeView extends AnimatedViewSwitcher {

  private final Calendar calendar = Calendar.getInstance();
  /**
   * Holds Calendar.MONDAY or Calendar.SUNDAY from readFirstDayType until setFirstDayType replaces
   * it; selectDate passes it to DateUtils.isSameWeek to decide whether two dates share a week.
   */
  private int firstDayType;
  private GestureDetectorCompat gestureDetector;

  float minSwipeDistance;
  float minFlingVelocity;

  public SwipeView(Context context) {
    super(context);
    firstDayType = readFirstDayType(context);
    setupViews();
  }

  /**
   * Every cast to WeekView in this class relies on both pages being the WeekView instances built
   * by createPage.
   */
  private void setupViews() {
    addPage(createPage());
    addPage(createPage());
    getCurrentView().requestFocus();
  }

  private View createPage() {
    WeekView weekView = new WeekView(getContext(), this);
    weekView.setBackgroundColor(0xFFFFFFFF);
    weekView.setup(calendar, firstDayType);
    return weekView;
  }

  public void invalidatePage() {
    getCurrentView().invalidate();
  }

  //刷新日历
  public void refreshCurrentPage() {
    ((WeekView) getCurrentView()).loadEvents();
  }


  @Override
  public boolean dispatchTouchEvent(MotionEvent event) {
    // The detector stays null until setOnDropdownListener runs, so flings are ignored before then;
    // its return value is discarded, so the event reaches super either way.
    if (gestureDetector != null) {
      gestureDetector.onTouchEvent(event);
    }
    return super.dispatchTouchEvent(event);
  }

  public void setFirstDayType(int firstDayType) {
    this.firstDayType = firstDayType;
    ((WeekView) getCurrentView()).setFirstDayType(firstDayType);
    ((WeekView) getNextView()).setFirstDayType(firstDayType);
  }

  public void setFlagsExtras(CalendarDataHolder flagsExtras) {
    ((WeekView) getCurrentView()).setExtras(flagsExtras);
    ((WeekView) getNextView()).setExtras(flagsExtras);
  }

  public void setOnDateChangedListener(WeekView.OnDateChangeListener onDateChangedListener) {
    ((WeekView) getCurrentView()).setOnDateChange(onDateChangedListener);
    ((WeekView) getNextView()).setOnDateChange(onDateChangedListener);
  }

  public void setOnDropdownListener(final ScrollToTopCallback onDropdownListener) {
    ViewConfiguration configuration = ViewConfiguration.get(getContext());
    float density = getContext().getResources().getDisplayMetrics().density;
    // The framework value is already scaled to pixels.
    minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
    // The swipe threshold is 50 density-independent pixels converted to pixels, e.g. 100 px at
    // density 2.0; both thresholds are set before the detector is built with FlingGestureListener,
    // which receives this view.
    minSwipeDistance = density * 50;
    gestureDetector = new GestureDetectorCompat(getContext(), new FlingGestureListener(this, onDropdownListener));
  }

  public void setOnSwitchChangedListener(WeekView.OnSwitchChangedListener onSwitchChangeListener) {
    ((WeekView) getCurrentView()).setOnSwitchChangedListener(onSwitchChangeListener);
    ((WeekView) getNextView()).setOnSwitchChangedListener(onSwitchChangeListener);
  }

  public void selectDate(Calendar date, boolean animate, SwitchCallback callback) {

    WeekView currentView = (WeekView) getCurrentView();
    Calendar currentViewDate = currentView.getSelected();

    // Three cases: a date in the same week only moves the selection; a different week without
    // animation rebuilds the current page in place; otherwise the hidden next page is reset to the
    // date and slid in, from the right when the date is later and from the left when it is
    // earlier. The callback runs at once in the first two cases and is handed to
    // showNextWithCallback in the third.
    if (DateUtils.isSameWeek(date, currentViewDate, firstDayType)) {
      currentView.setSelected(date);
      if (callback != null) {
        callback.callback();
      }
    } else if (!animate) {
      currentView.resetToDate(date);
      if (callback != null) {
        callback.callback();
      }
    } else {
      WeekView nextView = (WeekView) getNextView();
      nextView.resetToDate(date);

      if (date.after(currentViewDate)) {
        setInAnimation(AnimationDurations.slideInFromRight);
        setOutAnimation(AnimationDurations.slideOutToLeft);
      } else {
        setInAnimation(AnimationDurations.slideInFromLeft);
        setOutAnimation(AnimationDurations.slideOutToRight);
      }
      showNextWithCallback(callback);
    }
  }

  public interface ScrollToTopCallback {
    void onDropdown();
  }

  private int readFirstDayType(Context context) {
    SharedPreferences settings = context.getSharedPreferences("first_day", Context.MODE_PRIVATE);
    // A stored 0, or no stored value, gives Monday; any other stored number gives Sunday.
    int firstday = settings.getInt("first_day", 0);// 设置一个默认值
    if (firstday == 0)
      return Calendar.MONDAY;
    else
      return Calendar.SUNDAY;
  }
}
