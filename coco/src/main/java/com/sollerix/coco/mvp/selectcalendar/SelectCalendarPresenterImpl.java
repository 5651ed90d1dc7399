/*
 * Holds the calendar list and the current selection for the select-calendar screen and pushes both
 * to the view. Row 0 is the device's primary calendar, built in start(). The rows after it come
 * from the cached JSON in GroupPrefs and then from SubscribedCalendarsTask, which replaces them
 * with the server list. Each change to the list or selection goes through refreshList, which
 * recomputes every row's checked flag from selectedCalendarId and redraws. Selecting a row,
 * creating a calendar or going back each end with the selected id and name handed to the view.
 */
package com.sollerix.coco.mvp.selectcalendar;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.sollerix.android.calendar365.calendar.CalendarData;
import com.sollerix.android.calendar365.calendar.CalendarScheduleStore;
import com.sollerix.coco.account.Account;
import com.sollerix.coco.mvp.group.data.GroupDataResponse;
import com.sollerix.coco.preferences.GroupPrefs;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SelectCalendarPresenterImpl implements SelectCalendarPresenter {

    SelectCalendarView view;
    Context context;
    Gson gson;
    private CalendarScheduleStore calendarDao;
    GroupPrefs preferences;
    /**
     * Package-visible because SubscribedCalendarsTask replaces everything after row 0 directly;
     * the view's adapter is given this same list object.
     */
    List<SelectCalendarItem> calendarItems = new ArrayList<>();

    /**
     * 0 until restoreSelection runs; -1 from a missing extra matches no row, so nothing is
     * checked.
     */
    private long selectedCalendarId;
    private String selectedCalendarName;

    public SelectCalendarPresenterImpl(Context context, SelectCalendarView view) {
        this.context = context;
        this.view = view;
        this.calendarDao = new CalendarScheduleStore(context);
        this.preferences = new GroupPrefs(context);
        this.gson = new Gson();
    }

    @Override
    public void onCreateCalendarClick() {
        Intent extras = new Intent();
        extras.putExtra("show_guide_dialog", false);
        view.goToCreateCalendar(extras);
    }

    @Override
    public void onLoginHintClick() {
        Intent extras = new Intent();
        extras.putExtra("hint", "查看共享日历需要先登录哦");
        view.goToLogin(extras);
    }

    @Override
    public void start() {
        // The primary calendar is added first whether or not a user is signed in, so row 0 exists
        // after start.
        long primaryCalendarId = calendarDao.getPrimaryCalendarId();
        CalendarData calendar = calendarDao.getCalendar(primaryCalendarId);
        SelectCalendarItem item = new SelectCalendarItem();
        item.setCalendarID(primaryCalendarId);
        item.setAccessType(3);
        item.setTitle(calendar.getTitle());
        item.setLogo(calendar.getLogo());
        calendarItems.add(item);
        refreshList();

        // Signed-out users see the loading view until the after-login broadcast reaches
        // onLoginSuccess, which hides it; signed-in users get the cached list first and then a
        // network refresh.
        if (!Account.hasUserId(context)) {
            view.showLoading(true);
        } else {
            loadLocalCalendars();
            loadSubscribedCalendars();
        }
    }

    final void refreshList() {
        for (SelectCalendarItem item : calendarItems) {
            // Recomputed for every row on each refresh, so only rows whose id equals
            // selectedCalendarId are checked; two rows sharing that id would both be checked.
            item.setChecked(item.getCalendarID() == selectedCalendarId);
        }
        // A single row means only the primary calendar is present, which counts as the empty
        // state; for example, signed out gives size 1 and the empty view appears.
        if (calendarItems.size() == 1) {
            view.showEmptyView(true);
        } else {
            view.showEmptyView(false);
        }
        view.showCalendars(calendarItems);
    }

    @Override
    public void selectItem(int position) {
        SelectCalendarItem item = calendarItems.get(position);
        // The id is stored and the list refreshed before finishing, so the check mark moves to the
        // tapped row; position is the holder's layout position.
        selectedCalendarId = item.getCalendarID();
        refreshList();
        Intent extras = new Intent();
        extras.putExtra("extra_selected_calendar_id", selectedCalendarId);
        selectedCalendarName = item.getTitle();
        extras.putExtra("extra_selected_calendar_name", selectedCalendarName);
        view.finishWithResult(extras);
    }

    @Override
    public void onLoginSuccess(Intent intent) {
        view.showLoading(false);
        // Login resets the selection to the primary calendar and rewrites row 0 in place with its
        // current id, title and logo.
        selectedCalendarId = calendarDao.getPrimaryCalendarId();
        CalendarData calendar = calendarDao.getCalendar(selectedCalendarId);
        selectedCalendarName = calendar.getTitle();
        SelectCalendarItem item = calendarItems.get(0);
        item.setCalendarID(selectedCalendarId);
        item.setTitle(selectedCalendarName);
        item.setLogo(calendar.getLogo());
        refreshList();

        // Only the server list is fetched here; the cached list is not read after login.
        loadSubscribedCalendars();
    }

    @Override
    public void restoreSelection(Intent intent) {
        // A missing id becomes -1, which matches no row; a missing name stays null and
        // onBackPressed returns it as null.
        selectedCalendarId = intent.getLongExtra("extra_selected_calendar_id", -1L);
        selectedCalendarName = intent.getStringExtra("extra_selected_calendar_name");
    }

    private void loadLocalCalendars() {
        String calendarList = preferences.getList();
        // Nothing is added when the cache is empty or fails to parse; a parse error is printed and
        // leaves response null.
        if (!TextUtils.isEmpty(calendarList)) {
            GroupDataResponse<List<SelectCalendarItem>> response = null;
            try {
                Type type = new LocalCalendarsTypeToken(this).getType();
                response = gson.fromJson(calendarList, type);
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            if (null != response && null != response.getData()) {
                List<SelectCalendarItem> responseItems = response.getData();
                Iterator<SelectCalendarItem> iterator = responseItems.iterator();
                while (iterator.hasNext()) {
                    SelectCalendarItem item = iterator.next();
                    // Rows whose access type is neither 2 nor 3 are removed in place before
                    // appending; for example, types [1, 2, 3] keep [2, 3].
                    if (item.getAccessType() != 2 && item.getAccessType() != 3) {
                        iterator.remove();
                    }
                }
                // Appended after the primary row, so the cached calendars fill positions 1 onward
                // until the subscribed list replaces them.
                calendarItems.addAll(responseItems);
                refreshList();
            }
        }
    }

    private void loadSubscribedCalendars() {
        // No progress dialog is shown; the task's result either replaces the rows after row 0 or
        // shows a server error toast.
        new SubscribedCalendarsTask(this, context).setShowDialog(false).execute(new String[0]);
    }

    @Override
    public void onCalendarCreated(Intent data) {
        view.showLoading(false);
        // Reads the extras returned by the creation screen: calendarId (-1 if absent), logoUrl and
        // name.
        selectedCalendarId = data.getLongExtra("calendarId", -1L);
        SelectCalendarItem item = new SelectCalendarItem();
        item.setCalendarID(selectedCalendarId);
        item.setLogo(data.getStringExtra("logoUrl"));
        selectedCalendarName = data.getStringExtra("name");
        item.setTitle(selectedCalendarName);

        // Inserted at position 1, right after the primary calendar, and checked because its id is
        // now the selection; this needs row 0, which start() adds.
        calendarItems.add(1, item);
        refreshList();
        view.showToast("已为您勾选新创建的共享日历");

        // The server list then replaces every row after row 0, including this one, and the check
        // stays on the same id if the server returns it.
        loadSubscribedCalendars();
    }

    @Override
    public void onBackPressed() {
        // Going back still returns a result carrying the current selection unchanged, or -1 and
        // null if nothing was ever chosen.
        Intent extras = new Intent();
        extras.putExtra("extra_selected_calendar_id", selectedCalendarId);
        extras.putExtra("extra_selected_calendar_name", selectedCalendarName);
        view.finishWithResult(extras);
    }
}
