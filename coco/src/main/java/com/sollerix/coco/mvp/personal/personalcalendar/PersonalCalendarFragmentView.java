package com.sollerix.coco.mvp.personal.personalcalendar;

import android.content.Intent;
import android.graphics.Bitmap;

import app.ads.DateTipAd;
import app.ads.FlashAd;

import com.sollerix.coco.base.BaseView;

import java.lang.ref.SoftReference;
import java.util.Calendar;

/**
 * Operations the presenter calls on the calendar fragment. Calendars passed in are the presenter's
 * live selectedCalendar, so views should not mutate them.
 */
public interface PersonalCalendarFragmentView extends BaseView<PersonalCalendarView> {

    void showEmpty();

    void showSettings();

    void showCountdownList();

    void showStartView();

    void showScheduleList();

    void hideWeekLabel();

    void showLoadingState();

    void clearState();

    void setFirstDayOfWeek(int firstDayOfWeek);

    void updateScroll(int offset,int firstVisiblePosition);

    void openUrl(Intent intent);

    void showEventForDay(DateTipAd weeklyEvent, Calendar calendar);

    void showWeather(FlashAd widgetWeatherFromDB);

    void showCalendarData(CalendarDataHolder dataHolder);

    void setDateTitle(String title, boolean isToday);

    void showBitmap(SoftReference<Bitmap> bitmap);

    void showSelectedDay(Calendar dateSelectedCalendar);

    /**
     * The callback may be null, and the presenter passes null when no follow-up is needed.
     */
    void showDay(Calendar selectedCalendar, boolean animated, PersonalCalendarFragmentView.ActionCallback actionCallback);

    void updateCalendarData(CalendarDataHolder dataHolder);

    void showDateTasks(Calendar calendar);

    void showDayAnimated(Calendar selectedCalendar, boolean animated, PersonalCalendarFragmentView.ActionCallback actionCallback);

    void setViewMode(int model);

    void openBrowser(Intent intent);

    void showCalendarPicker(Calendar calendar);

    void showFirstDay(int firstDayOfWeek);

    void showMessageBox(Intent intent);

    void showDateTitle(String text);

    void showDatePicker(Calendar selectedCalendar);

    void showWeekLabel(String weekLabel);

    void showWeekPicker(Calendar selectedCalendar);

    void showLoginPage(Intent intent);

    void showDateDetail(Calendar selectedCalendar);

    void showShareIntent(Intent intent);

    void showDateList(Calendar model);

    void showCalendarCreate(Intent intent);

    void showCalendarSettings();

    void showSearchPage(Intent intent);

    void showTodoList();

    void showPersonal();

    void prepare();

    void hideLoader();

    void showShare();

    void refreshWeek();

    void refreshList();

    void showEventList();

    void showWeekAnimation();

    void showMonthAnimation();

    void showWeekContent();

    void showCountdown();

    void showCalendarView();

    void reloadCurrentIfAtTop();

    void invalidateCurrent();

    void invalidatePage();

    void requestListLayout();

    void scrollToNowInList();


    /**
     * Invoked by the view after an animation or day display finishes.
     */
    interface ActionCallback {
        void callback();
    }
}
