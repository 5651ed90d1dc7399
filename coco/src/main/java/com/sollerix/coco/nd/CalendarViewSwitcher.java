/*
 * Two-page switcher of MonthView pages that serves as the calendar inside CalendarScrollView.
 * setDate either updates the visible month in place or, when animating, loads the target month
 * into the hidden page and slides it in from the side that matches the direction. Some setters
 * reach only the current page and others reach both pages, so the hidden page stays in step for
 * the next switch.
 */
package com.sollerix.coco.nd;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import app.ads.FlashAd;

import com.sollerix.coco.R;
import com.sollerix.coco.mvp.personal.personalcalendar.CalendarDataHolder;
import com.sollerix.coco.utils.AnimationDurations;
import com.sollerix.coco.utils.ScreenUtils;

import java.util.Calendar;

public class CalendarViewSwitcher extends AnimatedViewSwitcher {
    /**
     * Captured once at construction and passed to every page that is created.
     */
    private Calendar today = Calendar.getInstance();
    private int firstDayType;
    private int rowHeight;
    private CalendarScrollView parentScroll;

    public CalendarViewSwitcher(Context context) {
        super(context);
        firstDayType = loadFirstDayType(context);
        rowHeight = ScreenUtils.getContentHeight(context);
        initChildViews();
    }

    private void initChildViews() {
        setId(R.id.calendar_month_view);
        addPage(createMonthView());
        addPage(createMonthView());
        // After the two addPage calls the current page is index 1 and it takes focus.
        getCurrentView().requestFocus();
    }

    private View createMonthView() {
        MonthView view = new MonthView(getContext(), this);
        view.setParent(this);
        view.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT));
        view.setBackgroundColor(Color.WHITE);
        view.init(today, firstDayType, rowHeight);
        return view;
    }

    /**
     * A date in the month already shown only moves the selection, and the callback runs at once. A
     * different month with animate set fills the hidden page and runs the callback when the in
     * animation ends. Without animation the current page is reloaded and the callback runs at
     * once.
     */
    public void setDate(Calendar calendar, boolean animate, SwitchCallback callback) {
        MonthView currentView = (MonthView) getCurrentView();
        Calendar selectedDate = currentView.getSelected();
        if (DateUtils.isSameMonth(calendar, selectedDate)) {
            currentView.setSelected(calendar);
            if (callback != null) {
                callback.callback();
            }
        } else if (animate) {
            MonthView nextView = (MonthView) getNextView();
            nextView.setDate(calendar);
            // after compares full instants. A later date slides in from the right and pushes the
            // current page out to the left; an earlier date goes the opposite way.
            if (calendar.after(selectedDate)) {
                setInAnimation(AnimationDurations.slideInFromRight);
                setOutAnimation(AnimationDurations.slideOutToLeft);
            } else {
                setInAnimation(AnimationDurations.slideInFromLeft);
                setOutAnimation(AnimationDurations.slideOutToRight);
            }
            showNextWithCallback(callback);
        } else {
            currentView.setDate(calendar);
            if (callback != null) {
                callback.callback();
            }
        }
    }

    public void invalidateCurrent() {
        getCurrentView().invalidate();
    }

    public void reloadCurrent() {
        ((MonthView) getCurrentView()).showFloatAd();
    }

    public void refreshCurrent() {
        ((MonthView) getCurrentView()).loadData();
    }

    public void releaseParentTouch() {
        parentScroll.requestDisallowInterceptTouchEvent(false);
    }

    /**
     * CalendarScrollView compares its scroll offset with this value to choose week mode. With
     * marginTop 10, height 600, lineHeight 80 and currentLine 2: 10 - (100 - 80) + 2 * 90 = 170.
     */
    public int getWeekThresHold() {
        MonthView view = (MonthView) getCurrentView();
        return view.getMarginTop()
                - (view.getHeight() / 6 - view.getLineHeight())
                + view.getCurrentLine()
                * (view.getLineHeight() + view.getMarginTop());
    }

    /**
     * On each ACTION_DOWN the parent is asked not to intercept, which means setParent must have
     * been called before touches arrive. Returning false leaves the events to the pages.
     */
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            parentScroll.requestDisallowInterceptTouchEvent(true);
        }
        return false;
    }

    /**
     * Only the visible page receives the ad data.
     */
    public void setAdExtras(FlashAd extras) {
        ((MonthView) getCurrentView()).setData(null, extras);
    }

    /**
     * Both pages are updated so the hidden page uses the same first day once it is shown.
     */
    public void setFirstDayType(int type) {
        firstDayType = type;
        ((MonthView) getCurrentView()).setFirstDayType(type);
        ((MonthView) getNextView()).setFirstDayType(type);
    }

    public void setFlagsExtras(CalendarDataHolder holder) {
        ((MonthView) getCurrentView()).setData(holder, null);
    }

    public void setOnDateChangedListener(MonthView.DateChangedListener listener) {
        ((MonthView) getCurrentView()).setOnDateChangedListener(listener);
        ((MonthView) getNextView()).setOnDateChangedListener(listener);
    }

    public void setOnSwitchChangedListener(MonthView.SwitchListener listener) {
        ((MonthView) getCurrentView()).setOnSwitchChangedListener(listener);
        ((MonthView) getNextView()).setOnSwitchChangedListener(listener);
    }

    public void setParent(CalendarScrollView parent) {
        parentScroll = parent;
    }

    public boolean handleTouch(MotionEvent event) {
        return ((MonthView) getCurrentView()).handleAdTouch(event);
    }

    /**
     * A stored 0, which is also the default when the key is absent, maps to 2. Any other stored
     * value maps to 1.
     */
    private int loadFirstDayType(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("first_day", Context.MODE_PRIVATE);
        int val = prefs.getInt("first_day", 0);
        return val == 0 ? 2 : 1;
    }
}
