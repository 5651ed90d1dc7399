/*
 * Declares everything the presenter asks the calendar fragment to do: show or refresh month, week
 * and card data, and select a date in either pane. It also covers updating the title and week
 * label, adding or removing the layout listener, and opening other screens. The presenter never
 * starts activities itself; each navigation method receives an Intent the presenter built and
 * leaves launching to the implementation. BaseView is typed with PersonalCalendarView, the
 * presenter interface, which the presenter passes in through setPresenter.
 */
package com.sollerix.coco.mvp.personal.personalcalendar;

import android.content.Intent;
import android.graphics.Bitmap;

import app.ads.DateTipAd;
import app.ads.FlashAd;

import com.sollerix.coco.base.BaseView;

import java.lang.ref.SoftReference;
import java.util.Calendar;

public interface PersonalCalendarFragmentView extends BaseView<PersonalCalendarView> {

    void hideMessageHint();

    void refreshBirthdayCards();

    void showCountdownList();

    void showStartView();

    void refreshPendingCards();

    void hideWeekLabel();

    void removeLayoutListener();

    void clearState();

    void setFirstDayOfWeek(int firstDayOfWeek);

    void measureInfoList(int width, int height);

    void openUrl(Intent intent);

    void showEventForDay(DateTipAd weeklyEvent, Calendar calendar);

    void showFlashAd(FlashAd flashAd);

    void showMonthData(CalendarDataHolder dataHolder);

    void setDateTitle(String title, boolean isToday);

    void showBitmap(SoftReference<Bitmap> bitmap);

    void showWeekTab(Calendar dateSelectedCalendar);

    /**
     * The presenter passes its fromDatePicker flag or false as animated. actionCallback may be
     * null; only the first of the two select calls in a date move gets TodayCallback or
     * ReloadCallback.
     */
    void selectWeekDate(Calendar selectedCalendar, boolean animated, PersonalCalendarFragmentView.ActionCallback actionCallback);

    void showWeekData(CalendarDataHolder dataHolder);

    void showThreeDaysTab(Calendar calendar);

    void selectMonthDate(Calendar selectedCalendar, boolean animated, PersonalCalendarFragmentView.ActionCallback actionCallback);

    void updateInfoHeight(int height);

    void openBrowser(Intent intent);

    void showTwoDaysTab(Calendar calendar);

    void showFirstDay(int firstDayOfWeek);

    void showMessageBox(Intent intent);

    void showMessageHint(String text);

    void showDatePicker(Calendar selectedCalendar);

    void showWeekLabel(String weekLabel);

    void showMonthTab(Calendar selectedCalendar);

    void showLoginPage(Intent intent);

    void showDateDetail(Calendar selectedCalendar);

    void showScheduleTab(Intent intent);

    void showDateList(Calendar model);

    void showEditor(Intent intent);

    void showCalendarMenu();

    void showSearchPage(Intent intent);

    void refreshDayAndHotSpotCards();

    void showPersonal();

    void addLayoutListener();

    void hideLoader();

    void showShare();

    void refreshWeek();

    void refreshPunchTaskCards();

    void refreshScheduleCards();

    void showWeekAnimation();

    void showMonthAnimation();

    void refreshMonth();

    void refreshTodoCards();

    void refreshAllCards();

    void reloadCurrentIfAtTop();

    void invalidateCurrent();

    void invalidatePage();

    void requestListLayout();

    void scrollToNowInList();


    /**
     * A single no-argument hook handed over with selectWeekDate and selectMonthDate.
     */
    interface ActionCallback {
        void callback();
    }
}
