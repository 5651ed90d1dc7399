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
    void scrollToWeek(int target);

    void startSearch(Intent intent);

    void refreshAll();

    void setCurrentCalendar(Calendar target);

    void showMonth(Calendar target);

    void setWeekCount(int weekCount);

    void startService(Intent intent);

    void showDatePicker(Calendar referenceCalendar);

    void setLoading(boolean loading);

    void showToast(String content);

    void startNewNote(Intent intent);

    void startEditor(Intent intent);

    void showError(String error);

    void showTitle(String text);

    void startShare(Intent intent);

    void startList(Intent intent);

    void startSync(Intent intent);

    void startDetail(Intent intent);

    void startSettings(Intent intent);

    void hideMenu();

    void updateWeekInfo(int index, HashMap<String, List<WeekEventItem>> contentInfoMap);

    void updateWeekView(int index, HashMap<String, List<InfoItem>> infoListMap);

    void startActivityForIntent(Intent intent);

    void showInfoDialog(int padding, InfoItem info);

    void showDayInfo(Calendar day);

    void showDateBubble(int dragY, Calendar day);

    void setToday(Calendar day);

    void showNoteAt(ScheduleInfoItem info, long time);

    void showNote(ScheduleInfoItem info);
}
