/*
 * Presenter contract for the month page, called from the fragment's listeners. MonthSelectListener
 * calls selectDate, DatePickedListener calls jumpToDate and FragmentClickListener calls
 * openEditor. MonthListListener calls onInfoClick and showInfoPopup, and
 * TabGroupAnimationEndListener calls the tab and day-view methods.
 */
package com.sollerix.coco.mvp.personal.personalcalendarmonth;

import android.content.Intent;

import app.ads.AdItem;

import app.ads.BackTodayAd;

import com.sollerix.coco.InfoList.InfoItem;
import com.sollerix.coco.d.BasePresenter;

import java.util.Calendar;

/**
 * Operations the month page offers, from navigation and editors to dialogs and reloads. jumpToTime
 * and setInitialTime take times in milliseconds; getSelectedTime returns the selected day as a long.
 */
interface PersonalCalendarMonthPresenter extends BasePresenter {
    void loadMonthInfo(Calendar monthCalendar);

    void selectDate(Calendar day);

    void openDatePicker();

    void setDateRange(Calendar from, Calendar end);

    void openSearch();

    void openDayView();

    void showScheduleTab();

    void showTwoDaysTab();

    void refreshNotes();

    void showThreeDaysTab();

    void showAdOrSelectToday(AdItem ad);

    void onLoginResult(int resultCode, Intent data);

    void refreshHolidays();

    void jumpToTime(long millis);

    void setInitialTime(long millis);

    void onEditorResult(int resultCode, Intent data);

    void showWeekTab();

    long getSelectedTime();

    void openEditor();

    void onInfoClick(InfoItem item);

    /**
     * offset is MonthListListener's y: the row's window y less the header offset, centered for a
     * box 71.1 × density tall and clamped near the screen bottom.
     */
    void showInfoPopup(int offset, InfoItem item);

    void onTimeChanged();

    void reloadData();

    /**
     * Receives the DatePicker's selected Calendar exactly as getSelectedDate returned it.
     */
    void jumpToDate(Calendar day);

    void showMenu();

    void refreshCalendars();

    void refreshSchedules();

    void refreshBirthdays();

    void refreshMessages();

    void openMessageBox();

    void moveToNextMonth();

    void moveToPreviousMonth();

    void moveToToday();

    void onAddButtonClick(BackTodayAd callback);
}
