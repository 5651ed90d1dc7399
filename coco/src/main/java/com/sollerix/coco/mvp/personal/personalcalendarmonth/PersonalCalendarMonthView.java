/*
 * What the presenter calls to change the month screen: titles, hints, toasts, tab switches, date
 * display and the per-row data maps. The start, open and Intent-taking show methods receive an
 * Intent the presenter has already built.
 */
package com.sollerix.coco.mvp.personal.personalcalendarmonth;

import android.content.Intent;

import com.sollerix.coco.InfoList.InfoItem;
import com.sollerix.coco.InfoList.ScheduleInfoItem;
import com.sollerix.coco.base.BaseView;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

/**
 * Bound to PersonalCalendarMonthPresenter through BaseView. updateWeekInfo and updateWeekView
 * push loaded maps for the row at index; the start* methods each take the Intent to launch.
 */
public interface PersonalCalendarMonthView extends BaseView<PersonalCalendarMonthPresenter> {
    void setFirstDayOfWeek(int firstDayOfWeek);

    void startSearch(Intent intent);

    void hideMessageHint();

    void showPersonalTab(Calendar target);

    void showDatePicker(Calendar target);

    void refreshMonthPage(int monthPosition);

    void startCommemorationEditor(Intent intent);

    void showWeekTab(Calendar referenceCalendar);

    void updateAddButton(boolean notToday);

    void showToast(String content);

    void showScheduleTab(Intent intent);

    void openBrowser(Intent intent);

    void showMessageHint(String text);

    void showTitle(String text);

    void startBirthdayEditor(Intent intent);

    void startMessageList(Intent intent);

    void startEditor(Intent intent);

    void startLoginPrompt(Intent intent);

    void startTodoPreview(Intent intent);

    void showMenu();

    /**
     * Same map type that MonthDataLoader's callbacks deliver and MonthView.setContentInfoMap
     * accepts.
     */
    void updateWeekInfo(int index, HashMap<String, List<WeekEventItem>> contentInfoMap);

    /**
     * Same map type that MonthInfoCallback delivers and MonthView.setInfoMap accepts.
     */
    void updateWeekView(int index, HashMap<String, List<InfoItem>> infoListMap);

    void openUrl(Intent intent);

    void showInfoDialog(int padding, InfoItem info);

    void showTwoDaysTab(Calendar day);

    void showDate(int monthPosition, Calendar day);

    void showThreeDaysTab(Calendar day);

    void openSchedule(ScheduleInfoItem info, long time);

    void openInCalendarApp(ScheduleInfoItem info);
}
