/*
 * Drives the personal calendar screen: it holds one mutable selected date, turns view events into
 * date moves and data loads, and tells the fragment view what to show. Each load builds a
 * DateRange around a date, -30 for the month pane and -7 for the week pane, using the cached first
 * day of the week. That range goes to the DataLoader with a MonthDataCallback or a
 * WeekDataCallback. Date moves compare the old and new date, so a pane reloads only when the move
 * leaves its month or week. The cached date-tip ad decides between an event card and the plain
 * date detail.
 */
package com.sollerix.coco.mvp.personal.personalcalendar;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;

import app.ads.BackTodayAd;
import app.ads.DateTipAd;
import app.ads.FlashAd;
import app.ads.CachedAdManager;

import com.funambol.util.r;
import com.sollerix.android.calendar365.calendar.CalendarScheduleStore;
import com.sollerix.android.calendar365.messagebox.MessageBoxSync;
import com.sollerix.coco.entities.AccountHelper;
import com.sollerix.coco.preferences.VipPrefs;
import com.sollerix.coco.stat.EventLogger;
import com.sollerix.coco.nd.DateUtils;
import com.sollerix.coco.utils.ImageLoader;

import java.lang.ref.SoftReference;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class PersonalCalendarPresenter implements PersonalCalendarView {
    private Context context;
    PersonalCalendarFragmentView view;
    private DataLoader dataLoader;
    /**
     * The latest date-tip ad, fetched again in start, refresh and onAdUpdate type 2; refreshEvent
     * and openEventDetail both treat null as no event.
     */
    private DateTipAd currentEvent;
    /**
     * Package-visible and changed in place by moveToDate, moveToDateAndLoad and setCalendarMillis;
     * this same instance is passed to the view's methods.
     */
    Calendar selectedCalendar;
    private SimpleDateFormat dateFormat;
    /**
     * 0 means not read yet; a loaded value is Calendar.MONDAY or Calendar.SUNDAY, neither of them
     * 0, so a filled cache is never mistaken for an empty one.
     */
    private int firstDayCache;
    /**
     * The last argument given to updateWeekLabel, so true means the week label is hidden;
     * onFirstDayChanged replays it.
     */
    private boolean expanded = false;
    private CalendarScheduleStore calendarUtil;
    private VipPrefs settings;
    private int containerHeight;
    int containerWidth;

    /**
     * Clones the given calendar, so later changes by the caller do not move the selection; null
     * falls back to now. setPresenter runs before dataLoader and settings are assigned, so a view
     * calling back into a loading method from inside setPresenter would hit a null loader.
     */
    public PersonalCalendarPresenter(Context context, PersonalCalendarFragmentView view,Calendar calendar) {
        this.context = context;
        this.view = view;
        // Title text for setDateTitle: a four-digit year, a dot and a two-digit month.
        this.dateFormat = new SimpleDateFormat("yyyy.MM");
        selectedCalendar = Calendar.getInstance();
        if(calendar!=null)
            this.selectedCalendar = (Calendar) calendar.clone();
        calendarUtil = new CalendarScheduleStore(context);
        view.setPresenter(this);
        dataLoader = new CalendarDataLoader(context);
        settings = new VipPrefs(context);
    }

    // 2 表示周一为一周的第一天，1 表示周日
    final int getFirstDayOfWeek() {
        if (this.firstDayCache != 0) {
            return this.firstDayCache;
        } else {
            SharedPreferences prefs = this.context.getSharedPreferences("first_day", Context.MODE_PRIVATE);
            int firstDay;
            // A missing or 0 first_day value means Monday; any other stored value means Sunday.
            if (prefs.getInt("first_day", 0) == 0) {
                firstDay = Calendar.MONDAY;
            } else {
                firstDay = Calendar.SUNDAY;
            }

            this.firstDayCache = firstDay;
            return this.firstDayCache;
        }
    }

    /**
     * With the timezone setting on, the date detail is shown every time. Otherwise the event card
     * needs a non-null event whose content r.a returns false for, and that is either all-time or
     * has a show window strictly around the selected instant. A window ending exactly at that
     * instant fails after() and falls back to the detail.
     */
    private void refreshEvent() {
        if (this.settings.isTimezone())
            this.view.showDateDetail(this.selectedCalendar);
        else if (this.currentEvent != null && !r.a(this.currentEvent.getContent()) && (this.currentEvent.isAllTime() || this.currentEvent.getShowStart().before(this.selectedCalendar.getTime()) && this.currentEvent.getShowEnd().after(this.selectedCalendar.getTime())))
            this.view.showEventForDay(this.currentEvent, this.selectedCalendar);
        else this.view.showDateDetail(this.selectedCalendar);
    }

    /**
     * Posts ReloadCurrentRunnable to run 500 ms later. new Handler() binds to the calling thread's
     * Looper, so this must be called on a thread that has one, such as the main thread.
     */
    final void delayedRefresh() {
        new Handler().postDelayed(new ReloadCurrentRunnable(this), 500L);
    }

    /**
     * Whatever CachedAdManager returns goes to the view without a null check.
     */
    final void loadFlashAd() {
        FlashAd flashAd = CachedAdManager.getFlashAd(this.context);
        this.view.showFlashAd(flashAd);
    }

    private void resetFirstDayCache() {
        this.firstDayCache = 0;
    }

    /**
     * Reads the unread count on the calling thread; zero or a negative count hides the hint, and a
     * positive count is shown as formatted by MessageBoxSync.formatCount.
     */
    private void showMessageHint() {
        int unread = new MessageBoxSync(this.context).getMyMessageCount();
        if (unread > 0) {
            String msg = MessageBoxSync.formatCount(unread);
            view.showMessageHint(msg);
        } else {
            view.hideMessageHint();
        }
    }

    @Override
    public void refreshCalendars() {
        // Every refresh loader builds the same pair of ranges, -30 for the month and -7 for the
        // week, and differs only in the last argument, which is passed straight to DateRange. 2047
        // is used for the full reloads.
        DateRange monthRange = new DateRange(this.selectedCalendar, -30, this.getFirstDayOfWeek(), 1791);
        DateRange weekRange = new DateRange(this.selectedCalendar, -7, this.getFirstDayOfWeek(), 1791);
        // Every refresh method passes false for both flags. start, onFirstDayChanged and the date
        // moves pass start as true, and only start passes isAppOpen as true.
        this.loadRange(monthRange, false, false);
        this.loadRangeOnly(weekRange);
        // Cards are asked to refresh as soon as both load calls return, not from the load
        // callbacks.
        this.view.refreshAllCards();
    }

    @Override
    public void refreshSchedules() {
        DateRange monthRange = new DateRange(this.selectedCalendar, -30, this.getFirstDayOfWeek(), 16);
        DateRange weekRange = new DateRange(this.selectedCalendar, -7, this.getFirstDayOfWeek(), 16);
        this.loadRange(monthRange, false, false);
        this.loadRangeOnly(weekRange);
        this.view.refreshScheduleCards();
    }

    @Override
    public void refreshHolidays() {
        DateRange monthRange = new DateRange(this.selectedCalendar, -30, this.getFirstDayOfWeek(), 256);
        DateRange weekRange = new DateRange(this.selectedCalendar, -7, this.getFirstDayOfWeek(), 256);
        this.loadRange(monthRange, false, false);
        this.loadRangeOnly(weekRange);
        this.view.refreshDayAndHotSpotCards();
    }

    /**
     * Does nothing without a current event. A link takes priority over the click picture. openWith
     * 2 sends an ACTION_VIEW Intent for the browser; any other value passes the link as the url
     * extra. With no link, the cached click picture is shown only when a bitmap came back.
     */
    @Override
    public void openEventDetail() {
        if (this.currentEvent != null) {
            if (!r.a(this.currentEvent.getLinkUrl())) {
                if (this.currentEvent.getOpenWith() == 2) {
                    Uri uri = Uri.parse(this.currentEvent.getLinkUrl());
                    Intent intent = new Intent("android.intent.action.VIEW", uri);
                    view.openBrowser(intent);
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("url", this.currentEvent.getLinkUrl());
                    view.openUrl(intent);
                }
            } else if (!r.a(this.currentEvent.getClickPicture())) {
                SoftReference utils = new SoftReference(ImageLoader.loadCachedBitmap(context, this.currentEvent.getClickPicture()));
                if (utils.get() != null) {
                    view.showBitmap(utils);
                }
            }
        }
    }

    @Override
    public void refreshPending() {
        DateRange monthRange = new DateRange(this.selectedCalendar, -30, this.getFirstDayOfWeek(), 128);
        DateRange weekRange = new DateRange(this.selectedCalendar, -7, this.getFirstDayOfWeek(), 128);
        this.loadRange(monthRange, false, false);
        this.loadRangeOnly(weekRange);
        this.view.refreshPendingCards();
    }

    @Override
    public void openSearch() {
        Intent intent = new Intent();
        view.showSearchPage(intent);
    }

    @Override
    public void refreshFestivals() {
        DateRange monthRange = new DateRange(this.selectedCalendar, -30, this.getFirstDayOfWeek(), 64);
        DateRange weekRange = new DateRange(this.selectedCalendar, -7, this.getFirstDayOfWeek(), 64);
        this.loadRange(monthRange, false, false);
        this.loadRangeOnly(weekRange);
        // Festival reloads end by refreshing the punch-task cards, as openTaskList and onLogout
        // do.
        this.view.refreshPunchTaskCards();
    }

    @Override
    public void openWeekView() {
        view.showWeekTab(selectedCalendar);
    }

    @Override
    public void openMonthView() {
        view.showMonthTab(selectedCalendar);
    }

    /**
     * Fetches the ad again before refreshEvent, so the card reflects the newest ad. It then
     * updates the title, reloads the flash ad and schedules ReloadCurrentRunnable after 500 ms. No
     * range is loaded here.
     */
    @Override
    public void refresh() {
        this.currentEvent = CachedAdManager.getDateTipAd(this.context);
        this.refreshEvent();
        view.setDateTitle(dateFormat.format(selectedCalendar.getTime()),
                DateUtils.isToday(selectedCalendar));
        loadFlashAd();
        delayedRefresh();
    }

    @Override
    public void refreshFlags() {
        // Reloads both panes with no card refresh afterwards.
        DateRange monthRange = new DateRange(this.selectedCalendar, -30, this.getFirstDayOfWeek(), 2047);
        DateRange weekRange = new DateRange(this.selectedCalendar, -7, this.getFirstDayOfWeek(), 2047);
        this.loadRange(monthRange, false, false);
        this.loadRangeOnly(weekRange);
    }

    @Override
    public void openCountdownList() {
        view.showCountdownList();
    }

    @Override
    public void checkMessageBox() {
        showMessageHint();
    }

    @Override
    public void refreshPunchTasks() {
        view.refreshPunchTaskCards();
    }

    @Override
    public void showThreeDaysTab() {
        view.showThreeDaysTab(selectedCalendar);
    }

    @Override
    public void onLogout() {
        DateRange monthRange = new DateRange(this.selectedCalendar, -30, this.getFirstDayOfWeek(), 9);
        DateRange weekRange = new DateRange(this.selectedCalendar, -7, this.getFirstDayOfWeek(), 9);
        this.loadRange(monthRange, false, false);
        this.loadRangeOnly(weekRange);
        view.refreshPunchTaskCards();
    }

    @Override
    public void openCalendarMenu() {
        view.showCalendarMenu();
    }

    @Override
    public void openEditor() {
        Intent intent = new Intent();
        // Prefills the editor with the primary calendar id under calendar and the selected
        // instant, time of day included, under starttime.
        intent.putExtra("calendar", calendarUtil.getPrimaryCalendarId());
        intent.putExtra("starttime", selectedCalendar.getTimeInMillis());
        view.showEditor(intent);
    }

    /**
     * 0 stands for no selection. The constructor always creates selectedCalendar, so this branch
     * is reached only if the package-visible field is set to null elsewhere.
     */
    @Override
    public long getTimeMillis() {
        if (this.selectedCalendar != null) {
            return this.selectedCalendar.getTimeInMillis();
        }
        return 0L;
    }

    @Override
    public void refreshNotes() {
        DateRange monthRange = new DateRange(this.selectedCalendar, -30, this.getFirstDayOfWeek(), 2);
        DateRange weekRange = new DateRange(this.selectedCalendar, -7, this.getFirstDayOfWeek(), 2);
        this.loadRange(monthRange, false, false);
        this.loadRangeOnly(weekRange);
        this.view.refreshTodoCards();
    }

    @Override
    public void refreshBirthdays() {
        DateRange monthRange = new DateRange(this.selectedCalendar, -30, this.getFirstDayOfWeek(), 516);
        DateRange weekRange = new DateRange(this.selectedCalendar, -7, this.getFirstDayOfWeek(), 516);
        this.loadRange(monthRange, false, false);
        this.loadRangeOnly(weekRange);
        view.refreshBirthdayCards();
    }

    /**
     * The ad is read before refreshEvent, and the initial month load is the only one that passes
     * isAppOpen as true. When the selected date is not today, moveToDate runs with smooth and
     * animated both true to bring both panes to it. That call already hides the week label;
     * updateWeekLabel(true) below does the same for the today case.
     */
    @Override
    public void start() {
        this.currentEvent = CachedAdManager.getDateTipAd(this.context);
        this.view.addLayoutListener();
        this.view.setFirstDayOfWeek(this.getFirstDayOfWeek());
        showMessageHint();
        this.view.setDateTitle(this.dateFormat.format(this.selectedCalendar.getTime()), DateUtils.isToday(this.selectedCalendar));
        this.refreshEvent();
        DateRange monthRange = new DateRange(this.selectedCalendar, -30, this.getFirstDayOfWeek(), 2047);
        DateRange weekRange = new DateRange(this.selectedCalendar, -7, this.getFirstDayOfWeek(), 2047);
        this.loadRange(monthRange, true, true);
        this.loadRangeOnly(weekRange);
        if (!DateUtils.isSameDay(Calendar.getInstance(), this.selectedCalendar)) {
            this.moveToDate(this.selectedCalendar.getTimeInMillis(), true, true, false);
        }

        this.view.showStartView();
        this.updateWeekLabel(true);
    }

    /**
     * The cache must be cleared first, or every later getFirstDayOfWeek call would keep returning
     * the old day. The week label is rebuilt with the stored expanded state, so its week number
     * follows the new week start.
     */
    @Override
    public void onFirstDayChanged() {
        this.resetFirstDayCache();
        this.view.setFirstDayOfWeek(this.getFirstDayOfWeek());
        this.view.showFirstDay(this.getFirstDayOfWeek());
        DateRange monthRange = new DateRange(this.selectedCalendar, -30, this.getFirstDayOfWeek(), 2047);
        DateRange weekRange = new DateRange(this.selectedCalendar, -7, this.getFirstDayOfWeek(), 2047);
        this.loadRange(monthRange, true, false);
        this.loadRangeOnly(weekRange);
        this.updateWeekLabel(this.expanded);
    }

    /**
     * Recomputes what depends on the current time, the title's today flag and the event window
     * check, and asks the view to redraw both panes; nothing is loaded.
     */
    @Override
    public void onTimeChanged() {
        this.view.setDateTitle(this.dateFormat.format(this.selectedCalendar.getTime()), DateUtils.isToday(this.selectedCalendar));
        this.refreshEvent();
        this.view.refreshMonth();
        this.view.refreshWeek();
    }

    @Override
    public void openCalendarPersonal() {
        view.showPersonal();
    }

    @Override
    public void openCalendarShare() {
        this.view.showShare();
    }

    public Calendar getCalendar(){
        return selectedCalendar;
    }


    @Override
    public void showScheduleTab() {
        Intent intent = new Intent();
        view.showScheduleTab(intent);
    }

    /**
     * Always takes the month-pane path of moveToDateAndLoad: selectMonthDate, and a month reload
     * when the month changes.
     */
    @Override
    public void scrollToDate(Calendar calendar, boolean animated) {
        moveToDateAndLoad(calendar.getTimeInMillis(), false);
    }

    @Override
    public void openDatePicker() {
        view.showDatePicker(selectedCalendar);
    }

    /**
     * When login is not enabled, the login page opens instead, with a hint extra asking the user
     * to log in before viewing messages.
     */
    @Override
    public void showMessageBox() {
        if (AccountHelper.isLoginEnabled(context)) {
            Intent intent = new Intent();
            view.showMessageBox(intent);
        } else {
            Intent intent = new Intent();
            intent.putExtra("hint", "查看消息需要先登录哦");
            view.showLoginPage(intent);
        }
    }

    @Override
    public void showTwoDaysTab() {
        view.showTwoDaysTab(selectedCalendar);
    }

    /**
     * fromDatePicker is true, so the leading select call runs with its animated flag set; no pane
     * animation is requested.
     */
    @Override
    public void selectDate(Calendar calendar, boolean smooth) {
        moveToDate(calendar.getTimeInMillis(), smooth, false, true);
    }

    @Override
    public void openTaskList() {
        DateRange monthRange = new DateRange(this.selectedCalendar, -30, this.getFirstDayOfWeek(), 32);
        DateRange weekRange = new DateRange(this.selectedCalendar, -7, this.getFirstDayOfWeek(), 32);
        this.loadRange(monthRange, false, false);
        this.loadRangeOnly(weekRange);
        this.view.refreshPunchTaskCards();
    }
    /**
     * If the selection is already today and a back-to-today ad is given, the ad's link opens
     * instead of a move. openWith 2 goes to the browser; otherwise the url goes out with
     * extra_is_show_ad true. An empty link does nothing. With no ad, or on any other day, the
     * selection jumps to now with fromDatePicker true.
     */
    @Override
    public void showAdOrSelectToday(boolean smooth, BackTodayAd callBack) {
        if (callBack != null && DateUtils.isToday(selectedCalendar)) {
            if (!TextUtils.isEmpty(callBack.getLinkUrl())) {
                if (callBack.getOpenWith() == 2) {
                    Uri uri = Uri.parse(callBack.getLinkUrl());
                    Intent intent = new Intent("android.intent.action.VIEW", uri);
                    view.openBrowser(intent);
                } else {
                    Intent intent = new Intent();

                    intent.putExtra("url", callBack.getLinkUrl());
                    intent.putExtra("extra_is_show_ad", true);
                    view.openUrl(intent);
                }
            }
        } else {
            moveToDate(System.currentTimeMillis(), smooth, false, true);

        }
    }

    /**
     * Always takes the week-pane path of moveToDateAndLoad, which also reloads the flash ad when
     * the month changes.
     */
    @Override
    public void setDateAndLoad(Calendar calendar, boolean animated) {
        moveToDateAndLoad(calendar.getTimeInMillis(), true);
    }

    /**
     * Loads around the provider's own date, not selectedCalendar, and routes the result through
     * MonthDataFilter together with the provider; the selection and title stay as they are.
     */
    @Override
    public void loadMonthData(CalendarProvider callback) {
        DateRange dateRange = new DateRange(callback.getCalendar(), -30,
                getFirstDayOfWeek(),
                2047
        );
        dataLoader.load(dateRange, new MonthDataFilter(this, callback));
    }

    /**
     * The old date is cloned before the in-place change because both comparisons need it. With
     * animated true, only the week pane is reselected, and it reloads on a week change; with
     * false, only the month pane, reloaded on a month change. Example: moving within the same week
     * with animated true selects the week date but starts no load.
     */
    private void moveToDateAndLoad(long timeInMillis, boolean animated) {
        Calendar oldCalendar = (Calendar) selectedCalendar.clone();
        selectedCalendar.setTimeInMillis(timeInMillis);

        DateRange monthRange = new DateRange(selectedCalendar, -30,
                getFirstDayOfWeek(),
                2047
        );
        DateRange weekRange = new DateRange(selectedCalendar, -7,
                getFirstDayOfWeek(),
                2047
        );

        if (animated) {
            if (!DateUtils.isSameMonth(oldCalendar, selectedCalendar)) {
                loadFlashAd();
            }

            view.selectWeekDate(selectedCalendar, false, null);

            if ((!DateUtils.isSameWeek(oldCalendar, selectedCalendar, getFirstDayOfWeek()))) {
                loadRangeOnly(weekRange);
            }
        } else {
            view.selectMonthDate(selectedCalendar, false, null);
            if (!DateUtils.isSameMonth(oldCalendar, selectedCalendar)) {
                loadRange(monthRange, true, false);
            }
        }

        // Both paths then update the title, event card, date list and week label. updateWeekLabel
        // receives animated, so the week-pane path hides the label and the month-pane path shows
        // it.
        view.setDateTitle(dateFormat.format(selectedCalendar.getTime()),
                DateUtils.isToday(selectedCalendar));

        refreshEvent();
        view.showDateList(selectedCalendar);
        updateWeekLabel(animated);
    }

    @Override
    public void onAdUpdate(int adType) {
        // Ad types come from MainTab through the fragment; 5 and 6 share a reload that passes 1024.
        if (2 == adType) {
            this.currentEvent = CachedAdManager.getDateTipAd(this.context);
            this.refreshEvent();
        }

        if (7 == adType) {
            this.view.setDateTitle(this.dateFormat.format(this.selectedCalendar.getTime()), DateUtils.isToday(this.selectedCalendar));
        }

        if (1 == adType) {
            this.loadFlashAd();
            this.delayedRefresh();
        }

        // Types 5 and 6 reload both panes without refreshing any cards. Each check is a separate
        // if, but an int matches at most one of them, and any other type is ignored.
        if (5 == adType
                || 6 == adType) {
            DateRange monthRange = new DateRange(this.selectedCalendar, -30, this.getFirstDayOfWeek(), 1024);
            DateRange weekRange = new DateRange(this.selectedCalendar, -7, this.getFirstDayOfWeek(), 1024);
            this.loadRange(monthRange, false, false);
            this.loadRangeOnly(weekRange);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        // containerHeight holds the container height recorded by the last onLayoutChanged.
        if (h != containerHeight) {
            // A height that differs from the recorded one asks the view to add its layout listener
            // again; an equal height changes nothing.
            view.addLayoutListener();
        }
    }

    @Override
    public void onLayoutChanged(int headerHeight, int containerHeight, int containerWidth) {

        // Both sizes are stored even when the check below fails, so onSizeChanged always compares
        // against the newest container height.
        this.containerHeight = containerHeight;
        this.containerWidth = containerWidth;
        // Work is only scheduled once both the header and the container have a height.
        if (headerHeight != 0 && this.containerHeight != 0) {
            this.view.removeLayoutListener();
            // Worked example: a container 1000 high under a header 200 high posts 800.
            int listHeight = containerHeight - headerHeight;
            // RefreshRunnable gets the list height and runs as a later message on the calling
            // thread's Looper, not inline.
            new Handler().post(new RefreshRunnable(this, listHeight));
        }

    }

    /**
     * The boolean is a hidden flag: true hides the label, and false computes the week-of-year text
     * for selectedCalendar. Either way it is stored in expanded.
     */
    private void updateWeekLabel(boolean calendar) {
        expanded = calendar;
        if (!calendar) {
            Calendar nowCalendar = Calendar.getInstance();
            // With minimalDaysInFirstWeek set to 1 and the configured first day, week 1 is the
            // week that holds January 1, so late-December days can report week 1.
            nowCalendar.setMinimalDaysInFirstWeek(1);
            if (getFirstDayOfWeek() == Calendar.MONDAY) {
                nowCalendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
                nowCalendar.setFirstDayOfWeek(Calendar.MONDAY);
            } else {
                nowCalendar.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
                nowCalendar.setFirstDayOfWeek(Calendar.SUNDAY);
            }
            nowCalendar.setTimeInMillis(selectedCalendar.getTimeInMillis());
            Calendar calendar2 = Calendar.getInstance();
            calendar2.clear();
            calendar2.set(Calendar.YEAR, nowCalendar.get(Calendar.YEAR));
            // Rolling back from January 1 wraps within the same year to its last day. DATE is then
            // 31 in the Gregorian calendar, so num is 24.
            calendar2.roll(Calendar.DAY_OF_YEAR, -1);
            int num = calendar2.get(Calendar.DATE) - 7;
            int weekCount = nowCalendar.get(Calendar.WEEK_OF_YEAR);
            String weekLabel;
            // 十二月里被算作次年第1周时，改为本年倒数一周的下一周
            if (selectedCalendar.get(Calendar.MONTH) + 1 == 12) {
                // Example: a December day that reports week 1 is relabelled from the 24th; if the
                // 24th falls in week 51, the label shows week 52.
                if (weekCount == 1) {
                    nowCalendar.set(Calendar.DATE, num);
                    weekLabel = "(本年第" + (nowCalendar.get(Calendar.WEEK_OF_YEAR) + 1) + "周)";
                } else {
                    weekLabel = "(本年第" + weekCount + "周)";
                }
            } else {
                weekLabel = "(本年第" + weekCount + "周)";
            }
            view.showWeekLabel(weekLabel);
        } else {
            view.hideWeekLabel();
        }
    }

    /**
     * Week counterpart of loadMonthData: -7 around the provider's date, with the result routed
     * through DayDataFilter.
     */
    @Override
    public void loadWeekData(CalendarProvider callback) {
        DateRange dateRange
                = new DateRange(callback.getCalendar(), -7,
                getFirstDayOfWeek(),
                2047
        );
        dataLoader.load(dateRange, new DayDataFilter(this, callback));
    }

    /**
     * On RESULT_OK the login page is shown with an empty Intent. The returned data is not read,
     * and other result codes do nothing.
     */
    @Override
    public void onLoginResult(int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            Intent intent = new Intent();
            view.showLoginPage(intent);
        }
    }

    /**
     * Needs RESULT_OK, a non-null Intent and a nonzero RESULT_DATA_STARTTIME. 0 serves both as the
     * default and as the skip value, so an event at the epoch itself is never jumped to. The move
     * runs animated, with fromDatePicker false.
     */
    @Override
    public void onEditorResult(int resultCode, Intent data, boolean smooth) {
        if (resultCode == Activity.RESULT_OK && data != null) {
            long timeInMillis = data.getLongExtra("RESULT_DATA_STARTTIME", 0l);
            if (timeInMillis != 0) {
                moveToDate(timeInMillis, smooth, true, false);
            }
        }
    }

    /**
     * A request for the selected day returns early, so it starts no move, logging or reload, even
     * if the time of day differs.
     */
    @Override
    public void selectDateMillis(long timeInMillis, boolean smooth) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeInMillis);
        if (!DateUtils.isSameDay(selectedCalendar, calendar)) {
            moveToDate(timeInMillis, smooth, true, false);
        }
    }

    /**
     * Changes the selection without updating the title, event, label or panes and without loading,
     * so the caller has to bring the view in line.
     */
    @Override
    public void setCalendarMillis(long millis) {
      this.selectedCalendar.setTimeInMillis(millis);
    }

    /**
     * Negates its argument: expanded true shows the week label and false hides it, and the
     * expanded field ends up holding the opposite of the argument.
     */
    @Override
    public void setExpanded(boolean expanded) {
        updateWeekLabel(!expanded);
    }

    /**
     * smooth picks which pane leads. With true, the month pane is reselected first with
     * TodayCallback; with false, the week pane first with ReloadCallback. The leading call
     * receives fromDatePicker as its animated flag, the other pane is reselected without
     * animation, and animated adds the leading pane's animation. Each pane reloads only when the
     * move leaves its month or week. Example: moving from the 30th to the 2nd of the next month
     * within one week reloads the month range but not the week range.
     */
    private void moveToDate(final long timeInMillis, boolean smooth, boolean animated, final boolean fromDatePicker) {
        Calendar oldCalendar = (Calendar) selectedCalendar.clone();
        selectedCalendar.setTimeInMillis(timeInMillis);

        DateRange monthRange = new DateRange(selectedCalendar, -30,
                getFirstDayOfWeek(),
                2047
        );
        DateRange weekRange = new DateRange(selectedCalendar, -7,
                getFirstDayOfWeek(),
                2047
        );
        view.setDateTitle(dateFormat.format(selectedCalendar.getTime()),
                DateUtils.isToday(selectedCalendar));

        refreshEvent();
        updateWeekLabel(smooth);

        if (smooth) {
            EventLogger.logEvent(context, 20021, "");
            view.selectMonthDate(selectedCalendar, fromDatePicker, new TodayCallback(this));
            if (!DateUtils.isSameMonth(oldCalendar, selectedCalendar)) {
                loadRange(monthRange, true, false);
            }
            if (animated) {view.showMonthAnimation();
            }
            view.selectWeekDate(selectedCalendar,false,null);

            if ((!DateUtils.isSameWeek(oldCalendar, selectedCalendar, getFirstDayOfWeek()))) {
                loadRangeOnly(weekRange);
            }
        } else {
            EventLogger.logEvent(context, 20021, "");
            view.selectWeekDate(selectedCalendar, fromDatePicker, new ReloadCallback(this));
            if ((!DateUtils.isSameWeek(oldCalendar, selectedCalendar, getFirstDayOfWeek()))) {
                loadRangeOnly(weekRange);
            }
            if (animated) {view.showWeekAnimation();
            }
            view.selectMonthDate(selectedCalendar, false, null);
            if (!DateUtils.isSameMonth(oldCalendar, selectedCalendar)) {
                loadRange(monthRange, true, false);
            }
        }

    }

    /**
     * Results go to MonthDataCallback, which carries start and isAppOpen; week results go to
     * WeekDataCallback.
     */
    private void loadRange(DateRange dateRange, boolean start, boolean
            isAppOpen) {

        dataLoader.load(dateRange, new MonthDataCallback(this, start, isAppOpen));
    }

    private void loadRangeOnly(DateRange dateRange) {
        dataLoader.load(dateRange, new WeekDataCallback(this));
    }

}
