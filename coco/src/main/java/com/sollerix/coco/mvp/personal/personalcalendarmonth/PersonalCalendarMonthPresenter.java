package com.sollerix.coco.mvp.personal.personalcalendarmonth;

import android.content.Intent;

import app.ads.AdItem;

import app.ads.BackTodayAd;

import com.sollerix.coco.InfoList.InfoItem;
import com.sollerix.coco.d.BasePresenter;

import java.util.Calendar;

/**
 * Operations the month page offers, from navigation and editors to dialogs and reloads. deleteById
 * and openScheduleById take item ids; getSelectedTime returns the selected day as a long.
 */
interface PersonalCalendarMonthPresenter extends BasePresenter {
    void onMonthTitleClick(Calendar monthCalendar);

    void selectDate(Calendar day);

    void showAddMenu();

    void setDateRange(Calendar from, Calendar end);

    void refreshView();

    void openDayView();

    void openWeekView();

    void openNewSchedule();

    void openNewNote();

    void openSearch();

    void showDialog(AdItem fragment);

    void handleActivityResult(int requestCode, Intent data);

    void showDatePicker();

    void deleteById(long id);

    void openScheduleById(long id);

    void onDialogResult(int requestCode, Intent data);

    void toggleMenu();

    long getSelectedTime();

    void onTodayClicked();

    void onInfoClick(InfoItem item);

    void showInfoPopup(int offset, InfoItem item);

    void openListView();

    void reloadData();

    void jumpToDate(Calendar day);

    void updateTheme();

    void finishPage();

    void enableEditMode();

    void hideFloatingButton();

    void scrollToToday();

    void showEmptyHint();

    void moveToNextMonth();

    void moveToPreviousMonth();

    void moveToToday();

    void setTabCallback(BackTodayAd callback);
}
