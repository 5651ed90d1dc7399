/*
 * Presenter contract for the personal calendar screen, implemented by PersonalCalendarPresenter.
 * View events, activity results, ad updates and refresh requests reach the presenter through it.
 * Data for dates other than the selected one is requested through CalendarProvider.
 */
package com.sollerix.coco.mvp.personal.personalcalendar;

import android.content.Intent;

import app.ads.BackTodayAd;

import com.sollerix.coco.d.BasePresenter;

import java.util.Calendar;

interface PersonalCalendarView extends BasePresenter {

    void refreshCalendars();

    void refreshSchedules();

    void refreshHolidays();

    void openEventDetail();

    void refreshPending();

    void openSearch();

    void refreshFestivals();

    void openWeekView();

    void openMonthView();

    void refresh();

    void onLayoutChanged(int headerHeight, int containerHeight, int containerWidth);

    void onSizeChanged(int w, int h, int oldw, int oldh);

    void onLoginResult(int resultCode, Intent data);

    void onEditorResult(int resultCode, Intent data, boolean smooth);

    void setCalendarMillis(long millis);

    void selectDateMillis(long timeInMillis, boolean smooth);

    void loadWeekData(PersonalCalendarView.CalendarProvider calendarProvider);

    void selectDate(Calendar originalCalendar, boolean smooth);

    /**
     * The presenter negates this value, so true shows the week-of-year label and false hides it.
     */
    void setExpanded(boolean expanded);

    void showAdOrSelectToday(boolean smooth, BackTodayAd callBack);

    void refreshFlags();

    void showScheduleTab();

    void loadMonthData(PersonalCalendarView.CalendarProvider calendarProvider);

    void setDateAndLoad(Calendar oldCalendar, boolean forward);

    void openTaskList();

    void onAdUpdate(int adType);

    void scrollToDate(Calendar date, boolean scrollTo);

    void openCountdownList();

    void openDatePicker();

    void showMessageBox();

    void showTwoDaysTab();

    void checkMessageBox();

    void refreshPunchTasks();

    void showThreeDaysTab();

    void onLogout();

    void openCalendarMenu();

    void openEditor();

    long getTimeMillis();

    void refreshNotes();

    void refreshBirthdays();

    void onFirstDayChanged();

    void onTimeChanged();

    void openCalendarPersonal();

    void openCalendarShare();



    /**
     * Lets a caller load data around its own date. The presenter reads getCalendar once to build
     * the range, then passes the provider on with the filter that receives the load.
     */
    interface CalendarProvider {
        Calendar getCalendar();

        void onDataReady(CalendarDataHolder holder);
    }
}
