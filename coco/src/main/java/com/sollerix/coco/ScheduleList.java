/*
 * Shows a day-by-day list of schedules merged with note, birthday and memorial cards, loaded in
 * 90-day blocks outward from today and filtered by a category chosen in a side drawer. onCreate
 * builds the category list, views, drawer and RecyclerView, then initData starts the first
 * LoadScheduleTask, which fills the cached lists schedules, memos, birthdays and anniversaries and
 * passes them through filterByCategory into dayItems, the list the adapter displays. The cursors,
 * pastRangeStart, rangeEnd and the three block counters record how far the cache reaches, so
 * reloadCurrentRange can rebuild exactly that span. Change broadcasts, category selection and
 * swipe refreshes all end in a reload followed by re-filtering.
 */
package com.sollerix.coco;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.funambol.util.r;
import com.umeng.analytics.MobclickAgent;
import com.sollerix.android.calendar365.calendar.CalendarScheduleStore;
import com.sollerix.android.calendar365.calendar.Schedule;
import com.sollerix.android.calendar365.calendar.ScheduleUtils;
import com.sollerix.coco.InfoList.BannerInfoItem;
import com.sollerix.coco.InfoList.InfoItem;
import com.sollerix.coco.InfoList.InfoListBuilder;
import com.sollerix.coco.InfoList.ScheduleInfoItem;
import com.sollerix.coco.account.AccountManager;
import com.sollerix.coco.nd.DateUtils;
import com.sollerix.coco.entities.CalendarItem;
import com.sollerix.coco.groupcalendar.sync.GroupCalendarSyncer;
import com.sollerix.coco.manager.CategoryManager;
import com.sollerix.coco.mvp.group.data.GroupDataResponse;
import com.sollerix.coco.preferences.CalendarCategoryPrefs;
import com.sollerix.coco.schedule.Category;
import com.sollerix.coco.schedule.ScheduleListAdapter;
import com.sollerix.coco.schedule.ScheduleOpener;
import com.sollerix.coco.utils.GsonHolder;
import com.sollerix.coco.utils.ProgressDialogTask;
import com.sollerix.coco.view.VerticalDrawerView;
import com.sollerix.coco.view.swipe2refresh.SwipeRefreshLayout;
import com.sollerix.coco.view.swipe2refresh.SwipeRefreshLayoutDirection;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import app.calendar.sync.CalendarStore;
import app.calendar.system.provider.local.query.ScheduleSearcher;

/**
 * Implements OnRefreshListener so that pulls at either end of the list reach onRefresh with the
 * matching direction.
 */
public class ScheduleList extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    LinearLayoutManager layoutManager;
    TextView titleView;
    ImageView titleArrow;
    VerticalDrawerView drawerView;
    CategoryAdapter categoryAdapter;
    private RecyclerView recyclerView;
    TextView emptyView;
    private TextView backToTodayView;
    SwipeRefreshLayout swipeRefresh;
    ScheduleListAdapter adapter;
    private boolean isLoading = false;
    List<CalendarItem> dayItems = new ArrayList<>();
    List<Schedule> schedules = new ArrayList<>();
    List<CalendarItem> memos = new ArrayList<>();
    ArrayList<CalendarItem> birthdays = new ArrayList<>();
    List<CalendarItem> anniversaries = new ArrayList<>();
    private CalendarScheduleStore calendarDataManager;
    private GroupCalendarSyncer groupCalendarManager;
    /**
     * Both cursors start at today in initData; futureCursor is the first day not yet loaded going
     * forward, pastCursor the earliest day already loaded going backward, and loadSchedules moves
     * each by 90 days per block.
     */
    private Calendar pastCursor;
    private Calendar futureCursor;
    /**
     * Fixed at the start of the day initData ran; updateBackButton compares the first visible row
     * against this day.
     */
    private Calendar todayCursor;
    /**
     * Starts equal to today in initData; backToToday scrolls to it.
     */
    private Calendar selectedDay;

    Category currentCategory;
    ArrayList<Category> categories;
    /**
     * Always added to the calendar ids that querySchedules asks for.
     */
    private long defaultCalendarId;
    ScheduleChangeReceiver scheduleReceiver = new ScheduleChangeReceiver();
    // rangeStart 为本次按天加载的起点，pastRangeStart / rangeEnd 为已加载范围的首尾
    Calendar rangeStart = Calendar.getInstance();
    /**
     * Starts at today and follows pastCursor on each backward block; both reloadCurrentRange and
     * the card loaders in rebuild mode start from it.
     */
    Calendar pastRangeStart = Calendar.getInstance();
    /**
     * Last day of the most recent forward block, so querySchedules(pastRangeStart, rangeEnd)
     * covers everything loaded so far.
     */
    Calendar rangeEnd = Calendar.getInstance();
    // 各类卡片已加载的 90 天区段数
    int memoBlocks = 0;
    /**
     * Each loader bumps only its own counter in append mode, so a rebuild walks counter times 90
     * days; after one forward and one backward block that is 180 days, today-90 through today+89.
     */
    int anniversaryBlocks = 0;
    int birthdayBlocks = 0;
    /**
     * Set by ScheduleChangeReceiver and cleared at the end of every onPostExecute, so only the
     * load that follows a broadcast scrolls to scrollTarget.
     */
    boolean needsScrollToToday = false;
    /**
     * The date onPostExecute scrolls to when needsScrollToToday is set; it starts at the
     * activity's creation time.
     */
    Calendar scrollTarget = Calendar.getInstance();
    Handler handler = new ScheduleSwitchHandler(this);
    /**
     * Set when a schedule is opened in the calendar app; onResume then broadcasts a schedule
     * update so the list reloads on return.
     */
    private boolean pendingUpdate = false;

/* ================ View 初始化 ================ */

    /**
     * 初始化所有 View：绑定点击事件、设置标题等。
     */
    private void initViews() {
        backToTodayView = findViewById(R.id.todayBtn);
        backToTodayView.setOnClickListener(new ScheduleListClickListener(this));
        ImageView searchView = findViewById(R.id.searchNoteBtn);
        searchView.setOnClickListener(new SearchNoteClickListener(this));
        View addBtn = findViewById(R.id.schedule_add_btn);
        addBtn.setOnClickListener(new ScheduleListAddClickListener(this));
        Button finishBtn = findViewById(R.id.btnFinish);
        finishBtn.setOnClickListener(new ScheduleListFinishListener(this));

        titleView = findViewById(R.id.navi_title_text);
        titleArrow = findViewById(R.id.navi_title_arrow);
        // currentCategory must already exist here, which is why onCreate runs loadCategories
        // first; at this point it is 全部.
        titleView.setText(currentCategory.getTitle());

        RelativeLayout titleClick = findViewById(R.id.navi_title);
        titleClick.setOnClickListener(new ScheduleListToggleListener(this));
    }

/* ================ 数据初始化 ================ */

    /**
     * 初始化数据：注册广播、获取日历当前日期、启动异步加载。
     */
    private void initData() {
        // One receiver handles all three actions; onResume also sends the schedule action, which
        // reaches this same receiver.
        IntentFilter scheduleChangeFilter = new IntentFilter();
        scheduleChangeFilter.addAction("coco.action.schedule.update");
        scheduleChangeFilter.addAction("coco.action.birthday.update");
        scheduleChangeFilter.addAction("coco.action.note.update");
        registerReceiver(scheduleReceiver, scheduleChangeFilter);

        // Every cursor is cloned from one instant so all start on the same day; sharing one
        // Calendar object would let one cursor's add move the others.
        todayCursor = Calendar.getInstance();
        todayCursor.set(Calendar.HOUR_OF_DAY, 0);
        todayCursor.set(Calendar.MINUTE, 0);
        todayCursor.set(Calendar.SECOND, 0);
        todayCursor.set(Calendar.MILLISECOND, 0);
        pastCursor = (Calendar) todayCursor.clone();
        futureCursor = (Calendar) todayCursor.clone();
        selectedDay = (Calendar) todayCursor.clone();
        pastRangeStart = (Calendar) todayCursor.clone();
        calendarDataManager = new CalendarScheduleStore(this);
        groupCalendarManager = new GroupCalendarSyncer(this);
        defaultCalendarId = calendarDataManager.getPrimaryCalendarId();
        // On a fresh activity isLoading is false; this task has showProgress true, so its
        // doInBackground loads the first forward block through reloadDays.
        if (!isLoading) {
            new LoadScheduleTask(this, true).execute(false);
        }
    }

    // ==================== RecyclerView 设置 ====================

    private void initRecyclerView() {
        emptyView = findViewById(R.id.emptyView);
        swipeRefresh = findViewById(R.id.item_swipe_layout);
        // BOTH lets a pull at the top or at the bottom fire onRefresh, each with its own direction
        // value.
        swipeRefresh.setDirection(SwipeRefreshLayoutDirection.BOTH);
        swipeRefresh.setOnRefreshListener(this);
        // The adapter keeps this very dayItems list; LoadScheduleTask clears and refills it, so
        // reassigning the field would detach it from what is shown.
        adapter = new ScheduleListAdapter(this, dayItems);
        recyclerView = findViewById(R.id.scheduleList);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Re-evaluates the back button only once scrolling stops, not on every scroll
                // step.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    updateBackButton();
                }
            }
        });
        adapter.setItemListener(new ScheduleItemClickListener(this));
        // Read back after setLayoutManager so that the field is the instance actually in use.
        layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
    }

/* ================ 数据加载逻辑 ================ */

    private List<Schedule> loadSchedules(boolean forward) {
        Calendar rangeStartCal = Calendar.getInstance();
        Calendar rangeEndCal = Calendar.getInstance();
        // Forward: with futureCursor at today the block is today through today+89, futureCursor
        // ends at today+90, and rangeStart and rangeEnd are the block's first and last days.
        if (forward) {
            rangeStart = (Calendar) futureCursor.clone();
            rangeStartCal = (Calendar) futureCursor.clone();
            futureCursor.add(Calendar.DAY_OF_MONTH, 90);
            rangeEndCal = (Calendar) futureCursor.clone();
            rangeEndCal.add(Calendar.MILLISECOND, -1);
            rangeEnd = (Calendar) rangeEndCal.clone();
        } else {
            // Backward: with pastCursor at today the block is today-90 through today-1; rangeStart
            // is its latest day, today-1, because the card loaders walk backward from rangeStart.
            rangeEndCal = (Calendar) pastCursor.clone();
            rangeEndCal.add(Calendar.MILLISECOND, -1);
            rangeStart = (Calendar) rangeEndCal.clone();
            pastCursor.add(Calendar.DAY_OF_MONTH, -90);
            rangeStartCal = (Calendar) pastCursor.clone();
            // 记录已加载范围的最早日期
            pastRangeStart = (Calendar) pastCursor.clone();
        }
        return querySchedules(rangeStartCal, rangeEndCal);
    }

    /**
     * Appends one new 90-day block in the given direction to every cached list and returns only
     * that block, filtered by the current category.
     */
    final List<CalendarItem> loadDays(boolean forward) {
        List<Schedule> newSchedules = loadSchedules(forward);
        schedules.addAll(newSchedules);
        List<CalendarItem> memo = loadMemos(forward, true);
        memos.addAll(memo);
        List<CalendarItem> newBirthdays = loadBirthdays(forward, true);
        birthdays.addAll(newBirthdays);
        List<CalendarItem> newAnniversaries = loadAnniversaries(forward, true);
        anniversaries.addAll(newAnniversaries);
        return filterByCategory(currentCategory, newSchedules, memo, newBirthdays, newAnniversaries);
    }

    /**
     * Unlike loadDays, schedules is replaced by the new block while cards are still appended, and
     * the filter runs over all cached lists; LoadScheduleTask uses it for the first load, when
     * every list is still empty.
     */
    private List<CalendarItem> reloadDays(boolean forward) {
        List<Schedule> newSchedules = loadSchedules(forward);
        schedules.clear();
        schedules.addAll(newSchedules);
        List<CalendarItem> memo = loadMemos(forward, true);
        memos.addAll(memo);
        List<CalendarItem> newBirthdays = loadBirthdays(forward, true);
        birthdays.addAll(newBirthdays);
        List<CalendarItem> newAnniversaries = loadAnniversaries(forward, true);
        anniversaries.addAll(newAnniversaries);
        return filterByCategory(currentCategory, schedules, memos, birthdays, anniversaries);
    }

    final void loadAsync(boolean forward) {
        // Hides the empty-state view during loading; the boolean reaches the task as its
        // forceSelect argument, not as a direction.
        findViewById(R.id.no_schedule).setVisibility(View.GONE);
        new LoadScheduleTask(this, false).execute(forward);
    }

    /**
     * 返回今天按钮点击回调。
     */
    public void backToToday() {
        // When the adapter has no row for selectedDay, neither the scroll nor the button change
        // happens, but both analytics events are still sent.
        int pos = adapter.findPositionForDate(selectedDay);
        if (pos >= 0) {
            layoutManager.scrollToPositionWithOffset(pos, 0);
            backToTodayView.setVisibility(View.GONE);
        }
        MobclickAgent.onEvent(this, "600_ScheduleList", "回今天");
        MobclickAgent.onEvent(this, "623_ScheduleList", "回今天");
    }

    public void scrollAfterUpdate() {
        // Posting defers the runnable to the view's message queue instead of running it now.
        recyclerView.post(new ScheduleListScrollRunnable(this));
    }

    // ==================== Drawer（类别筛选） ====================

    public void initDrawer() {
        drawerView = findViewById(R.id.vertical);
        drawerView.setOnDrawerChangedListener(new ScheduleListDrawerListener(this));
        categoryAdapter = new CategoryAdapter();
        ListView categoryList = drawerView.findViewById(R.id.rightDrawer);
        categoryList.setAdapter(categoryAdapter);
    }

    public void updateBackButton() {
        // Any mismatch, including today having no row in the list, shows the back-to-today button;
        // it is hidden only when today's row is the first fully visible row.
        int firstVisiblePos = layoutManager.findFirstCompletelyVisibleItemPosition();
        int todayPos = adapter.findPositionForDate(todayCursor);
        if (firstVisiblePos != todayPos) {
            backToTodayView.setVisibility(View.VISIBLE);
        } else {
            backToTodayView.setVisibility(View.GONE);
        }
    }

    public void reloadCurrentRange() {
        // Rebuilds every cache over the whole loaded span rather than one block: schedules from
        // pastRangeStart to rangeEnd, and each card type by walking its block count times 90 days
        // forward from pastRangeStart.
        schedules.clear();
        schedules.addAll(querySchedules(pastRangeStart, rangeEnd));
        memos.clear();
        memos.addAll(loadMemos(true, false));
        birthdays.clear();
        birthdays.addAll(loadBirthdays(true, false));
        anniversaries.clear();
        anniversaries.addAll(loadAnniversaries(true, false));
    }

    public void refreshData(boolean forward) {
        // While a load is running, the work goes to ScheduleListReloadThread instead of a second
        // LoadScheduleTask.
        if (!isLoading) {
            loadAsync(forward);
        } else {
            new ScheduleListReloadThread(this, forward).start();
        }
    }

    // ================ 生命周期 ================

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come first: every init step and the LoadScheduleTask constructor look up views.
        setContentView(2131427800);
        // Order matters: categories before initViews, which shows the current title, and drawer
        // and RecyclerView before initData, whose task needs the adapter and progress views.
        loadCategories(this);
        initViews();
        initDrawer();
        initRecyclerView();
        initData();
    }

    @Override
    protected void onDestroy() {
        // Pairs with registerReceiver in initData.
        unregisterReceiver(scheduleReceiver);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (pendingUpdate) {
            // Cleared before broadcasting so one return from the calendar app sends one update.
            pendingUpdate = false;
            sendBroadcast(new Intent("coco.action.schedule.update"));
        }
    }

    // ==================== 查询 ====================

    private List<CalendarItem> loadAnniversaries(boolean forward, boolean append) {
        ArrayList<CalendarItem> out = new ArrayList<CalendarItem>();
        Calendar c = Calendar.getInstance();
        Calendar start;
        // Append mode walks one 90-day block from rangeStart and bumps anniversaryBlocks; rebuild
        // mode walks anniversaryBlocks times 90 days from pastRangeStart.
        int days = 90;
        if (append) {
            anniversaryBlocks++;
            start = (Calendar) rangeStart.clone();
        } else {
            days = anniversaryBlocks * 90;
            start = (Calendar) pastRangeStart.clone();
        }
        for (int i = 0; i < days; i++) {
            CalendarItem item = new CalendarItem();
            // A fresh Calendar per day, because the item keeps it while start keeps moving.
            item.calendar = Calendar.getInstance();
            item.calendar.setTimeInMillis(start.getTimeInMillis());
            item.items = InfoListBuilder.getMemorialCards(this, item.calendar);
            // Only days with at least one card become items, so the result skips empty days.
            if (item.items.size() > 0) {
                out.add(item);
            }
            // The walk direction must match how rangeStart was set: forward blocks start at their
            // first day, backward blocks at their last.
            if (forward) {
                start.add(Calendar.DATE, 1);
            } else {
                start.add(Calendar.DATE, -1);
            }
        }
        return out;
    }

    private List<CalendarItem> loadMemos(boolean forward, boolean append) {
        ArrayList<CalendarItem> out = new ArrayList<CalendarItem>();
        Calendar c = Calendar.getInstance();
        Calendar start;
        // Same block rules as loadAnniversaries, counted in memoBlocks and filled with note cards.
        int days = 90;
        if (append) {
            memoBlocks++;
            start = (Calendar) rangeStart.clone();
        } else {
            days = memoBlocks * 90;
            start = (Calendar) pastRangeStart.clone();
        }
        for (int i = 0; i < days; i++) {
            CalendarItem item = new CalendarItem();
            item.calendar = Calendar.getInstance();
            item.calendar.setTimeInMillis(start.getTimeInMillis());
            item.items = InfoListBuilder.getTodoCards(this, item.calendar);
            if (item.items.size() > 0) {
                out.add(item);
            }
            if (forward) {
                start.add(Calendar.DATE, 1);
            } else {
                start.add(Calendar.DATE, -1);
            }
        }
        return out;
    }

    private List<CalendarItem> loadBirthdays(boolean forward, boolean append) {
        ArrayList<CalendarItem> out = new ArrayList<CalendarItem>();
        Calendar c = Calendar.getInstance();
        Calendar start;
        // Same block rules as loadAnniversaries, counted in birthdayBlocks and filled with
        // birthday cards.
        int days = 90;
        if (append) {
            birthdayBlocks++;
            start = (Calendar) rangeStart.clone();
        } else {
            days = birthdayBlocks * 90;
            start = (Calendar) pastRangeStart.clone();
        }
        for (int i = 0; i < days; i++) {
            CalendarItem item = new CalendarItem();
            item.calendar = Calendar.getInstance();
            item.calendar.setTimeInMillis(start.getTimeInMillis());
            item.items = InfoListBuilder.getBirthdayCards(this, item.calendar);
            if (item.items.size() > 0) {
                out.add(item);
            }
            if (forward) {
                start.add(Calendar.DATE, 1);
            } else {
                start.add(Calendar.DATE, -1);
            }
        }
        return out;
    }

    /**
     * 查询 Google 日历、群组日历、默认日历及系统日历在指定时间范围内的日程，
     * 调整跨天日程后排序返回。
     */
    private List<Schedule> querySchedules(Calendar start, Calendar end) {
        List<Schedule> schedules = new ArrayList<>();
        List<Long> calendarIds = new ArrayList<>();
        List<Long> googleCalendarIds = calendarDataManager.getGoogleCalendarIds();
        calendarIds.addAll(googleCalendarIds);

        // Subscribed group calendar ids arrive as strings; Long.parseLong throws
        // NumberFormatException on any id that is not a decimal number, which ends the whole
        // query.
        for (String idStr : groupCalendarManager.getSubscribedCalendarIds()) {
            calendarIds.add(Long.parseLong(idStr));
        }
        calendarIds.add(defaultCalendarId);

        // The result replaces the empty list, and system calendar events are appended to it, so
        // both sources share one list.
        schedules = calendarDataManager.getSchedulesInRangeForCalendars(
                calendarIds, start.getTime(), end.getTime());

        schedules.addAll(queryLocalSchedules(start.getTime(), end.getTime()));

        for (Schedule s : schedules) {
            Date startTime = s.getoStartTime();
            // endTime is the original start, getoStartTime, plus the duration in seconds; 22:00
            // plus 14400 s gives 02:00 the next day.
            Date endTime = new Date(startTime.getTime() + s.getDuration() * 1000L);
            // Zero-length events are never adjusted.
            if (s.getDuration() != 0) {
                // Adjusts only events that cross midnight and whose occurrence start,
                // getStartTime, falls on a different day than the original start, that is, a later
                // day of a multi-day event.
                if (!DateUtils.isSameDayOfDates(startTime, endTime)
                        && !DateUtils.isSameDayOfDates(startTime, s.getStartTime())) {
                    // On the last day the start moves to that day's midnight, so 22:00 Mon to
                    // 02:00 Tue shown on Tue starts at Tue 00:00; on a middle day of a longer
                    // event it becomes all-day instead.
                    if (DateUtils.isSameDayOfDates(endTime, s.getStartTime())) {
                        Calendar tempC = Calendar.getInstance();
                        tempC.setTime(s.getStartTime());
                        tempC.set(Calendar.HOUR_OF_DAY, 0);
                        tempC.set(Calendar.MINUTE, 0);
                        tempC.set(Calendar.SECOND, 0);
                        tempC.set(Calendar.MILLISECOND, 0);
                        s.setStartTime(tempC.getTime());
                    } else {
                        s.setAllDayEvent(true);
                    }
                }
            }
            // fromType 2 is what filterByCategory matches for the Google日历 category.
            if (googleCalendarIds.contains(s.getCalendarId())) {
                s.setFromType(2);
            }
        }

        // Sorting by start time happens before excludeSharedCopies, which receives the ordered
        // list.
        Collections.sort(schedules, new ScheduleStartTimeComparator(this));
        schedules = ScheduleUtils.excludeSharedCopies(this, schedules);
        return schedules;
    }

    /**
     * 按类别筛选日程，合并备忘、生日、纪念日后按日期排序返回。
     */
    private List<CalendarItem> filterByCategory(
            Category cat,
            List<Schedule> s,
            List<CalendarItem> memo,
            List<CalendarItem> b,
            List<CalendarItem> a
    ) {
        List<Schedule> filtered = new ArrayList<Schedule>();
        // 全部 keeps every schedule; other titles first match Google or system events by fromType,
        // then fall back to the schedule's category string.
        if (cat.getTitle().equals("全部")) {
            filtered.addAll(s);
        } else {
            int len = s.size();
            for (int i = 0; i < len; i++) {
                Schedule info = s.get(i);
                if (cat.getTitle().equals("Google日历") && info.getFromType() == 2) {
                    filtered.add(info);
                } else if (cat.getTitle().equals("系统日历") && info.getFromType() == 1) {
                    filtered.add(info);
                } else {
                    String category = info.getCategory();
                    // 未分类 takes schedules whose category r.a accepts; otherwise the category must
                    // equal the title exactly.
                    if (cat.getTitle().equals("未分类") && r.a(category)) {
                        filtered.add(info);
                    } else if (!r.a(category) && category.equals(cat.getTitle())) {
                        filtered.add(info);
                    }
                }
            }
        }
        // newDayItems is a new list, so appending days leaves the grouped list untouched, but the
        // day items are shared and their items lists receive cards.
        List<CalendarItem> dayItems = com.sollerix.coco.schedule.ScheduleUtils.buildDayGroups(this, filtered);
        ArrayList<CalendarItem> newDayItems = new ArrayList<CalendarItem>(dayItems);
        int attr = cat.getAttribute();
        boolean appendAllMemos = cat.getTitle().equals("全部");
        // 全部 carries attribute Integer.MAX_VALUE, so this is false for it; it is true only for a
        // category titled 全部私有日程 with attribute 0.
        boolean appendOnlyPrivateSchedules = attr == 0 && cat.getTitle().equals("全部私有日程");
        for (int i = 0; i < memo.size(); i++) {
            CalendarItem item = memo.get(i).copy();
            // Cards are removed from a copy of each memo day's card list, so the cached memos
            // entries keep all their cards.
            Iterator<InfoItem> j = item.items.iterator();
            while (j.hasNext()) {
                // The cast expects every note card to be a BannerInfoItem; any other card type
                // throws ClassCastException.
                BannerInfoItem memoItem = (BannerInfoItem) j.next();
                if (cat.getTitle().equals("未分类")) {
                    if (memoItem.getNote() != null) {
                        j.remove();
                    }
                    continue;
                }
                // Outside 全部, a note card stays only when its note equals the category title.
                if (!appendAllMemos && !cat.getTitle().equals(memoItem.getNote())) {
                    j.remove();
                }
            }
            boolean has = false;
            // Linear search for a row on the same day; the cards merge into it, otherwise the memo
            // day becomes its own row.
            Iterator<CalendarItem> iterator = newDayItems.iterator();
            while (iterator.hasNext()) {
                CalendarItem inner = iterator.next();
                if (DateUtils.isSameDay(item.calendar, inner.calendar)) {
                    inner.items.addAll(item.items);
                    has = true;
                    break;
                }
            }
            if (!has) {
                newDayItems.add(item);
            }
        }

        boolean appendAllBirthdays = appendAllMemos;
        boolean appendBirthdayOnly = attr == 0 && cat.getTitle().equals("生日");
        // Birthdays are added for 全部, or for 全部私有日程 or 生日 with attribute 0; every other category
        // shows none.
        if (appendAllBirthdays || appendOnlyPrivateSchedules || appendBirthdayOnly) {
            for (int i = 0; i < b.size(); i++) {
                // A copy, so memorial cards merged into a birthday-only day stay out of the cache.
                CalendarItem item = b.get(i).copy();
                boolean has = false;
                Iterator<CalendarItem> inner = newDayItems.iterator();
                while (inner.hasNext()) {
                    CalendarItem time = inner.next();
                    if (DateUtils.isSameDay(item.calendar, time.calendar)) {
                        time.items.addAll(item.items);
                        has = true;
                        break;
                    }
                }
                if (!has) {
                    newDayItems.add(item);
                }
            }
        }
        boolean appendAllAnniversaries = appendAllMemos;
        boolean appendAnniversaryOnly = attr == 0 && cat.getTitle().equals("纪念日");
        // Memorial cards follow the birthday rule, with 纪念日 in place of 生日.
        if (appendAllAnniversaries || appendOnlyPrivateSchedules || appendAnniversaryOnly) {
            for (int i = 0; i < a.size(); i++) {
                CalendarItem item = a.get(i);
                boolean has = false;
                Iterator<CalendarItem> iterator = newDayItems.iterator();
                while (iterator.hasNext()) {
                    CalendarItem inner = iterator.next();
                    if (DateUtils.isSameDay(item.calendar, inner.calendar)) {
                        inner.items.addAll(item.items);
                        has = true;
                        break;
                    }
                }
                if (!has) {
                    newDayItems.add(item);
                }
            }
        }
        // Needed because card days without a schedule were appended after all grouped schedule
        // days.
        Collections.sort(newDayItems, new ScheduleEntryTimeComparator(this));
        return newDayItems;
    }

    public ArrayList<Schedule> queryLocalSchedules(Date rangeStart, Date rangeEnd) {
        // Returns an empty list when the system calendar is disabled or reports no calendar ids.
        ArrayList<Schedule> localSchedules = new ArrayList<Schedule>();
        ScheduleSearcher alarmListManager = new ScheduleSearcher(this);
        CalendarStore calendarListManager = new CalendarStore(this);
        if (calendarListManager.isDisplayEnabled()) {
            Long[] alarmIds = calendarListManager.getDisplayedIds();
            if (alarmIds != null) {
                localSchedules.addAll(alarmListManager.getSchedulesInRange(rangeStart, rangeEnd, alarmIds));
            }
        }
        return localSchedules;
    }

    void openScheduleDetail(ScheduleInfoItem info) {
        // An event id of -1 opens nothing.
        if (info.getEventId() == -1L) return;

        // Items carrying a Schedule open in the calendar app and set pendingUpdate so onResume
        // reloads; others open by id, passing remark, 0L, end time and start time in that order.
        if (info.getSchedule() != null) {
            ScheduleOpener.openInCalendarApp(this, info.getSchedule());
            pendingUpdate = true;
        } else {
            ScheduleOpener.openSchedule(this, info.getEventId(),
                    info.getRemark(), 0L, info.getEndTime(), info.getStartTime());
        }
    }

/* ================ 日期操作 ================ */

    void scrollToDate(Calendar target) {
        int pos = adapter.findPositionForDate(target);
        // An offset of 0 aligns the row's top with the list's top edge.
        layoutManager.scrollToPositionWithOffset(pos, 0);
    }

    private void loadCategories(Context c) {
        CalendarCategoryPrefs categoryPrefs = new CalendarCategoryPrefs(c);
        // 缓存的类别列表为空时异步加载，否则解析缓存构建菜单
        CategoryManager categoryManager = new CategoryManager();
        // 全部 always comes first and starts selected; its Integer.MAX_VALUE attribute keeps it out
        // of the attribute-0 cases in filterByCategory.
        categories = new ArrayList<Category>();
        Category categoryAll = new Category();
        categoryAll.setAttribute(java.lang.Integer.MAX_VALUE);
        categoryAll.setTitle("全部");
        categories.add(categoryAll);
        currentCategory = categoryAll;
        ArrayList<Category> cs = new ArrayList<Category>();
        // 未分类 is always the first entry after 全部.
        Category categoryEmpty = new Category();
        categoryEmpty.setTitle("未分类");
        cs.add(categoryEmpty);

        CalendarStore calendarListManager = new CalendarStore(this);
        boolean hasAndroidCalendar = calendarListManager.isDisplayEnabled();
        String categoryJsonStr = categoryPrefs.getList();
        // Here cs and the system-calendar flag go to the callback, and categories holds only 全部
        // when this method returns.
        if (r.a(categoryJsonStr)) {
            categoryManager.loadCategories(this, false, false,
                    new CategoryLoadCallbackImpl(this, cs, hasAndroidCalendar, c));
        } else {
            // The type token carries the generic type GroupDataResponse<List<Category>>, which
            // Gson needs to build Category objects instead of maps.
            Type type = new CategoryListTypeToken(this).getType();
            GroupDataResponse<List<Category>> data = GsonHolder
                    .getInstance()
                    .fromJson(categoryJsonStr, type);
            List<Category> categoryList = data.getData();
            // A response without data still yields the fixed entries.
            if (categoryList != null) {
                cs.addAll(categoryList);
            }

            if (hasAndroidCalendar) {
                Category categorySystem = new Category();
                categorySystem.setTitle("系统日历");
                cs.add(categorySystem);
            }

            AccountManager accountManager = new AccountManager(c);
            if (accountManager.getAccount().isHasGoogle()) {
                Category categoryGoogle = new Category();
                categoryGoogle.setTitle("Google日历");
                cs.add(categoryGoogle);
            }

            Category categoryAnniversary = new Category();
            categoryAnniversary.setTitle("纪念日");
            cs.add(categoryAnniversary);

            // Final order: 全部, 未分类, cached categories, 系统日历 if enabled, Google日历 if sync is on,
            // then 纪念日.
            categories.addAll(cs);
        }
    }

    // ==================== 下拉加载 ====================

    @Override
    public void onRefresh(SwipeRefreshLayoutDirection direction) {
        // Each pull runs a ScheduleListLoadTask without a progress dialog, told which end was
        // pulled.
        new ScheduleListLoadTask(this, this, direction).setShowDialog(false).execute();
    }

    /** Selects the category of the given title, as chosen in the host screen's drawer; an unknown title is ignored. */
    public void setCategory(String title, boolean forceSelect) {
        for (Category c : categories) {
            if (c.getTitle() != null && c.getTitle().equals(title)) {
                selectCategory(c, forceSelect);
                return;
            }
        }
    }

    public void selectCategory(Category c, boolean forceSelect) {
        // When no load is running, forceSelect passes through refreshData and loadAsync into the
        // task; when true the task skips reloadCurrentRange and only refilters the cached lists
        // for the new category.
        this.currentCategory = c;
        refreshData(forceSelect);
    }

    // ==================== 类别 Adapter ====================

    final class CategoryAdapter extends BaseAdapter {
        final ScheduleList scheduleList = ScheduleList.this;

        private CategoryAdapter() {
        }

        @Override
        public int getCount() {
            return categories.size();
        }

        @Override
        public Object getItem(int position) {
            return categories.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final CategoryViewHolder holder;
            // A row is inflated and its holder built only when no view is offered for reuse;
            // recycled rows get their holder from the tag.
            if (convertView == null) {
                convertView = LayoutInflater.from(ScheduleList.this).inflate(2131427804, null);
                holder = new CategoryViewHolder();
                holder.rowLayout = convertView.findViewById(R.id.categoryRowLayout);
                holder.titleView = convertView.findViewById(R.id.titleView);
                holder.iconView = convertView.findViewById(R.id.icon);
                convertView.setTag(holder);
            } else {
                holder = (CategoryViewHolder) convertView.getTag();
            }
            holder.titleView.setText(categories.get(position).getTitle());
            // Compared by identity, so only the exact object held in currentCategory is
            // highlighted.
            if (categories.get(position) == currentCategory) {
                holder.iconView.setVisibility(View.VISIBLE);
                holder.titleView.setTextColor(Color.parseColor("#35adec"));
            } else {
                holder.iconView.setVisibility(View.GONE);
                holder.titleView.setTextColor(Color.parseColor("#000000"));
            }
            // A fresh listener on every bind so a recycled row reports its current position.
            holder.rowLayout.setOnClickListener(new ScheduleCategoryClickListener(this, position));
            return convertView;
        }

        private final class CategoryViewHolder {
            TextView titleView;
            ImageView iconView;
            RelativeLayout rowLayout;
        }
    }

    // ==================== 广播接收 ====================

    class ScheduleChangeReceiver extends BroadcastReceiver {
        /**
         * All three actions take one path: flag a scroll, post the scroll runnable, then rebuild
         * the whole loaded range and refilter.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            needsScrollToToday = true;
            scrollAfterUpdate();
            refreshData(false);
        }
    }

    // ==================== 加载任务 ====================

    class LoadScheduleTask extends ProgressDialogTask<Object, Void, List<CalendarItem>> {
        /**
         * True only for the task from initData, which shows the rotating progress view and loads
         * the first block.
         */
        boolean showProgress = true;
        RelativeLayout progressLayout;
        ImageView progressIcon;
        /**
         * Filled from the first execute argument in doInBackground.
         */
        boolean forceSelect = false;

        public LoadScheduleTask(Context c, boolean showProgress) {
            super(c);
            this.setShowDialog(false);
            this.showProgress = showProgress;
            if (showProgress) {
                // Uses the activity's findViewById, so the task must be built after
                // setContentView.
                progressLayout = findViewById(R.id.progress_layout);
                progressIcon = findViewById(R.id.progress_icon);
                progressLayout.setVisibility(View.VISIBLE);
                Animation rotate = AnimationUtils.loadAnimation(c, R.anim.a7f010042);
                progressIcon.startAnimation(rotate);
            }
        }

        @Override
        protected void dismissDialog(List<CalendarItem> result) {
            super.dismissDialog(result);
            if (showProgress) {
                progressLayout.setVisibility(View.GONE);
                // Stops the rotation started in the constructor.
                if (progressIcon.getAnimation() != null) {
                    progressIcon.setAnimation(null);
                }
            }
            // Replaces the contents of the list the adapter holds, not the list itself.
            dayItems.clear();
            dayItems.addAll(result);
            adapter.notifyDataSetChanged();
            // isLoading drops only after the adapter has new rows, so refreshData starts a new
            // task only once this one has delivered.
            isLoading = false;
            // The scroll follows notifyDataSetChanged so positions refer to the new rows.
            if (needsScrollToToday) {
                scrollToDate(scrollTarget);
            }
            needsScrollToToday = false;
            if (adapter.getItemCount() == 0) {
                findViewById(R.id.no_schedule).setVisibility(View.VISIBLE);
                MobclickAgent.onEvent(ScheduleList.this, "600_ScheduleList", "无日程");
                // The empty-state text depends on whether 全部 is selected.
                if (currentCategory.getTitle().equals("全部")) {
                    emptyView.setText("暂无日程\n快创建日程，养成良好记录习惯\n让时间听你的话~");
                } else {
                    emptyView.setText("近期无此类别的日程");
                }
            } else {
                findViewById(R.id.no_schedule).setVisibility(View.GONE);
            }
            updateBackButton();
        }

        @Override
        protected List<CalendarItem> doInBackground(Object... params) {
            // The single argument is a Boolean; casting to boolean unboxes it, so executing with
            // null or no argument throws.
            forceSelect = (boolean) params[0];
            List<CalendarItem> r = new ArrayList<CalendarItem>();
            // Initial load fetches the first forward block; later loads rebuild the loaded range
            // unless forceSelect is set, then refilter.
            if (showProgress) {
                r = reloadDays(true);
            } else {
                if (!forceSelect) {
                    reloadCurrentRange();
                }
                r = filterByCategory(currentCategory, schedules, memos, birthdays, anniversaries);
            }
            return r;
        }

        @Override
        protected void showDialog() {
            super.showDialog();
            // isLoading is set true only here and false only in onPostExecute.
            isLoading = true;
        }
    }
}
