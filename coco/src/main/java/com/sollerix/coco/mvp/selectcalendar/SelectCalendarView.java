/*
 * Operations the presenter uses to drive the select-calendar screen; intents given to the goTo
 * methods carry only extras.
 */
package com.sollerix.coco.mvp.selectcalendar;

import android.content.Intent;

import java.util.List;

interface SelectCalendarView {

    void showCalendars(List<SelectCalendarItem> calendars);

    void showEmptyView(boolean empty);

    void showToast(String message);

    void showLoading(boolean loading);

    void finishWithResult(Intent data);

    void goToCreateCalendar(Intent extras);

    void goToLogin(Intent extras);
}
