/*
 * Shows one calendar's schedules as a scrolling list of day headers with schedule rows under each.
 * The calendar is either the device's primary calendar (personal mode, when the intent's id equals
 * that calendar's id) or a shared group calendar. In group mode onCreateView first runs
 * TimeFragmentListener to fetch the group's details, and only an "ok" answer leads to reloadDays;
 * personal mode calls reloadDays at once. reloadDays starts CalendarEventLoadTask, which reads
 * schedules from CalendarScheduleStore (personal) or an HTTP endpoint (group), turns them into
 * DayGroup lists, adds them to dayGroups and calls applyFilter, which fills shownDays and the
 * TimeAdapter. The loading, fetchNext, previousDate and nextDate fields are shared by the task,
 * the refresh callbacks and the helper listener classes, and broadcasts registered in onCreate
 * trigger reloads.
 */
package com.sollerix.coco.groupcalendar;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.sollerix.coco.R;
import com.umeng.analytics.MobclickAgent;
import com.sollerix.android.calendar365.calendar.CalendarScheduleStore;
import com.sollerix.android.calendar365.calendar.Schedule;
import com.sollerix.coco.InfoList.ScheduleInfoItem;
import com.sollerix.coco.schedule.model.ScheduleRecord;
import com.sollerix.coco.nd.DateUtils;
import com.sollerix.coco.entities.CalendarItem;
import com.sollerix.coco.entities.GroupCalendar;
import com.sollerix.coco.groupcalendar.loader.EventTimeComparator;
import com.sollerix.coco.groupcalendar.entities.GroupScheduleData;
import com.sollerix.coco.manager.DateUtil;
import com.sollerix.coco.mvp.schedule.groupschedulepreview.GroupSchedulePreviewActivity;
import com.sollerix.coco.preferences.TimezonePrefs;
import com.sollerix.coco.schedule.GroupScheduleActivity;
import com.sollerix.coco.schedule.ScheduleOpener;
import com.sollerix.coco.schedule.ScheduleUtils;
import com.sollerix.coco.utils.BitmapUtils;
import com.sollerix.coco.utils.NetUtils;
import com.sollerix.coco.utils.NetworkHelper;
import com.sollerix.coco.utils.ProgressDialogTask;
import com.sollerix.coco.view.ClockDrawable;
import com.sollerix.coco.view.CustomDialog;
import com.sollerix.coco.view.VerticalDrawerView;
import com.sollerix.coco.view.swipe2refresh.SwipeRefreshLayout;
import com.sollerix.coco.view.swipe2refresh.SwipeRefreshLayoutDirection;

import java.lang.ref.SoftReference;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GroupCalendarTimeFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
    ListView listView;
    TimeAdapter adapter;
    Context context;
    TextView todayButton;
    /**
     * Text of the selected filter option; applyFilter matches it against the four literal names,
     * so it must hold one of the strings added to filterNames.
     */
    String currentFilter;
    VerticalDrawerView drawerView;
    SwipeRefreshLayout swipeRefresh;
    boolean isFromCreate;
    long groupId;
    private View rootView;
    /**
     * True when the group id from the intent equals the primary local calendar id; it picks local
     * storage over the network for loading, opening and filtering.
     */
    private boolean personal;
    /**
     * Id of the device's primary calendar, read once in onCreate; queryRange and the joined and
     * not-joined filters look schedules up in this calendar only.
     */
    private long localCalendarId;
    private CalendarScheduleStore calendarDao;
    /**
     * Set when the last schedule load returned null and cleared after a successful one;
     * updateEmptyState reads it together with infoFailed.
     */
    boolean loadFailed;
    RelativeLayout emptyLayout;
    private ImageView emptyIcon;
    private TextView emptyText;
    /**
     * Set when the group details request fails or does not answer "ok"; stays false in personal
     * mode because no details request is made there.
     */
    boolean infoFailed;
    boolean loading = false;
    /**
     * Every day loaded by the last finished load, unfiltered and sorted by the adapter's
     * comparator; the filters build their lists from it.
     */
    private List<GroupCalendarTimeFragment.DayGroup> dayGroups = new ArrayList<>();
    /**
     * Paging direction read by CalendarEventLoadTask: true loads from the date forward, false
     * loads the period before it.
     */
    boolean fetchNext = true;
    /**
     * Filter option names in the fixed order all, created, joined, not joined; onCreate removes
     * one entry per mode, so the drawer shows three options.
     */
    final List<String> filterNames = new ArrayList<>();
    /**
     * Days currently handed to the adapter; with the "all" filter this is the same list object as
     * dayGroups, otherwise a filtered copy.
     */
    List<GroupCalendarTimeFragment.DayGroup> shownDays;
    Calendar today;
    /**
     * Earlier paging bound: yesterday after reloadDays, then the day before a personal backward
     * range, or the server's "previous" value in group mode.
     */
    Calendar previousDate;
    /**
     * Later paging bound: now after reloadDays, then the day after a personal forward range, or
     * the server's "next" value in group mode.
     */
    Calendar nextDate;
    /**
     * Screen density, set in reloadDays; renderHeader multiplies it by dp sizes, so headers render
     * with zero height and padding if drawn before it is set.
     */
    private float density;
    Handler handler;
    /**
     * Last parsed group response; replaced on every group-mode load and not used in personal mode.
     */
    private GroupScheduleData pageData;
    /**
     * Group details; null until TimeFragmentListener succeeds in group mode, built locally with
     * count 3 in personal mode. Its count drives the add button and admin checks.
     */
    GroupCalendar groupInfo;
    private View detailButton;
    private ScheduleUpdateReceiver receiver;
    AdapterView.OnItemClickListener itemClickListener;

    /**
     * Builds the list of filter names before onCreate trims it, and creates the handler and the
     * row click listener that initViews later attaches to the list.
     */
    public GroupCalendarTimeFragment() {
        this.shownDays = new ArrayList<>();
        this.handler = new TimeUpdateHandler(this);
        this.filterNames.add("全部日程");
        this.filterNames.add("我创建的日程");
        this.filterNames.add("我参与的日程");
        this.filterNames.add("未参与的日程");
        this.itemClickListener = new ScheduleItemClickListener(this);
    }

    /**
     * Shown when a non-manager presses add; the positive button leads to the manager request and
     * the negative one to TimeFragmentIgnoreClickListener.
     */
    private void showAdminHint() {
        CustomDialog.Builder builder = new CustomDialog.Builder(this.context);
        builder.setTitle("消息提醒");
        builder.setMessage("申请成为管理员后，就可以创建日程啦！");
        builder.setPositiveButton("申请管理员", new ApplyManagerClickListener(this));
        builder.setNegativeButton("忽略", new TimeFragmentIgnoreClickListener(this));
        builder.create().show();
    }

    /**
     * Runs the manager request task with a "please wait" message; it needs context, so it may only
     * be called after onCreate.
     */
    final void requestAdmin() {
        new TimeFragmentApplyManagerTask(this, this.context).setMessage(R.string.please_wait).execute(new Void[0]);
    }

    // Shows only the loaded days and schedules that match the selected filter option
    final void applyFilter() {
        // Options are compared by their exact text, so a name that matches none of the four cases
        // gives index -1 and leaves the list as it was.
        String filter = this.currentFilter;
        int filterIndex;
        switch (filter) {
            case "未参与的日程":
                filterIndex = 3;
                break;
            case "我创建的日程":
                filterIndex = 1;
                break;
            case "我参与的日程":
                filterIndex = 2;
                break;
            case "全部日程":
                filterIndex = 0;
                break;
            default:
                filterIndex = -1;
                break;
        }

        // Each filtered case builds new DayGroups that share the day's Calendar but hold only
        // matching items; days left with no items are dropped, so the empty layout shows only when
        // no day has a match.
        switch (filterIndex) {
            case 0:
                this.adapter.setData(this.dayGroups);
                this.adapter.notifyDataSetChanged();
                this.shownDays = this.dayGroups;
                if (this.shownDays.size() > 0) {
                    this.emptyLayout.setVisibility(View.GONE);
                } else {
                    this.emptyLayout.setVisibility(View.VISIBLE);
                }
                break;
            case 1:
                // "Created by me": a local schedule found by the item's remark uuid whose scid is
                // 0. Items with no local schedule are left out.
                List<GroupCalendarTimeFragment.DayGroup> createdDays = new ArrayList<>();
                Iterator<GroupCalendarTimeFragment.DayGroup> createdIterator = this.dayGroups.iterator();

                while (createdIterator.hasNext()) {
                    GroupCalendarTimeFragment.DayGroup day = createdIterator.next();
                    GroupCalendarTimeFragment.DayGroup group = new GroupCalendarTimeFragment.DayGroup();
                    group.calendar = day.calendar;
                    Iterator itemIterator = day.items.iterator();

                    while (itemIterator.hasNext()) {
                        ScheduleInfoItem item = (ScheduleInfoItem) itemIterator.next();
                        Schedule schedule = calendarDao.getScheduleByUuid(item.getRemark());
                        if (schedule != null && schedule.getScid() == 0L) {
                            group.items.add(item);
                        }
                    }

                    if (group.items.size() > 0) {
                        createdDays.add(group);
                    }
                }

                this.adapter.setData(createdDays);
                this.adapter.notifyDataSetChanged();
                this.shownDays = createdDays;
                if (this.shownDays.size() > 0) {
                    this.emptyLayout.setVisibility(View.GONE);
                } else {
                    this.emptyLayout.setVisibility(View.VISIBLE);
                }
                break;
            case 2:
                List<GroupCalendarTimeFragment.DayGroup> joinedDays = new ArrayList<>();
                Iterator<GroupCalendarTimeFragment.DayGroup> joinedIterator = this.dayGroups.iterator();

                while (joinedIterator.hasNext()) {
                    GroupCalendarTimeFragment.DayGroup day = joinedIterator.next();
                    GroupCalendarTimeFragment.DayGroup group = new GroupCalendarTimeFragment.DayGroup();
                    group.calendar = day.calendar;
                    Iterator itemIterator = day.items.iterator();

                    while (itemIterator.hasNext()) {
                        ScheduleInfoItem item = (ScheduleInfoItem) itemIterator.next();
                        Schedule schedule;
                        // In personal mode "joined" means a local schedule with a non-zero scid,
                        // the reverse of the created test; in group mode it means a copy of the
                        // item exists in the primary local calendar.
                        if (this.personal) {
                            schedule = this.calendarDao.getScheduleByUuid(item.getRemark());
                            if (schedule != null && schedule.getScid() != 0L) {
                                group.items.add(item);
                            }
                        } else {
                            schedule = this.calendarDao.getScheduleBySuuid(this.localCalendarId, item.getRemark());
                            if (schedule != null) {
                                group.items.add(item);
                            }
                        }
                    }

                    if (group.items.size() > 0) {
                        joinedDays.add(group);
                    }
                }

                this.adapter.setData(joinedDays);
                this.adapter.notifyDataSetChanged();
                this.shownDays = joinedDays;
                if (this.shownDays.size() > 0) {
                    this.emptyLayout.setVisibility(View.GONE);
                } else {
                    this.emptyLayout.setVisibility(View.VISIBLE);
                }
                break;
            case 3:
                List<GroupCalendarTimeFragment.DayGroup> notJoinedDays = new ArrayList<>();
                Iterator<GroupCalendarTimeFragment.DayGroup> notJoinedIterator = this.dayGroups.iterator();

                while (notJoinedIterator.hasNext()) {
                    GroupCalendarTimeFragment.DayGroup day = notJoinedIterator.next();
                    GroupCalendarTimeFragment.DayGroup group = new GroupCalendarTimeFragment.DayGroup();
                    group.calendar = day.calendar;
                    Iterator itemIterator = day.items.iterator();

                    while (itemIterator.hasNext()) {
                        ScheduleInfoItem item = (ScheduleInfoItem) itemIterator.next();
                        // "Not joined" is the group-mode opposite of the joined test: no schedule
                        // with this suuid in the primary local calendar. Personal mode never
                        // reaches it because onCreate removes this option.
                        Schedule schedule = this.calendarDao.getScheduleBySuuid(this.localCalendarId, item.getRemark());
                        if (schedule == null) {
                            group.items.add(item);
                        }
                    }

                    if (group.items.size() > 0) {
                        notJoinedDays.add(group);
                    }
                }

                this.adapter.setData(notJoinedDays);
                this.adapter.notifyDataSetChanged();
                this.shownDays = notJoinedDays;
                if (this.shownDays.size() > 0) {
                    this.emptyLayout.setVisibility(View.GONE);
                } else {
                    this.emptyLayout.setVisibility(View.VISIBLE);
                }
                break;
            default:
        }

        // Runs on every call, including an unknown filter, so the today button state is refreshed
        // after the list changes.
        this.postUpdate();
    }

    /**
     * Resets the paging bounds to around today and empties dayGroups, then loads forward from
     * today. Example: on any day, previousDate becomes the day before and nextDate the current
     * moment.
     */
    final void reloadDays() {
        this.density = this.getResources().getDisplayMetrics().density;
        this.today = Calendar.getInstance();
        this.previousDate = Calendar.getInstance();
        this.previousDate.add(Calendar.DATE, -1);
        this.nextDate = Calendar.getInstance();
        List<GroupCalendarTimeFragment.DayGroup> groups = this.dayGroups;
        if (groups != null) {
            groups.clear();
        }

        // A load already in progress is left to finish; the cleared list is refilled only when
        // that task returns.
        if (!this.loading) {
            this.loadSchedules(true, this.today);
        }

    }

    /**
     * Must run after onCreate, because it reads context and filterNames and it builds the filter
     * drawer from the already trimmed names. Swipe refresh starts disabled and is enabled only
     * once details or the personal calendar are ready.
     */
    private void initViews() {
        RelativeLayout layout = (RelativeLayout) this.findView(this.rootView, R.id.emptyLayout);
        this.emptyLayout = layout;
        layout.setVisibility(View.GONE);
        this.emptyIcon = (ImageView) this.findView(this.rootView, 2131232393);
        this.emptyText = (TextView) this.findView(this.rootView, 2131232395);
        View backButton = this.findView(this.rootView, R.id.back);
        backButton.setOnClickListener(new BackClickListener(this));
        TextView todayButton = (TextView) this.findView(this.rootView, 2131230997);
        this.todayButton = todayButton;
        todayButton.setVisibility(View.GONE);
        this.todayButton.setOnClickListener(new TodayClickListener(this));
        TextView filterTitle = (TextView) this.findView(this.rootView, 2131233111);
        filterTitle.setOnClickListener(new ToggleViewClickListener(this));
        this.drawerView = (VerticalDrawerView) this.findView(this.rootView, 2131231298);
        // A fully transparent colour, so opening the drawer does not darken the list behind it.
        this.drawerView.setOpenBackColor(Color.parseColor("#00000000"));
        this.drawerView.setOnDrawerChangedListener(new DrawerArrowListener(this, filterTitle));
        GroupCalendarLatestFragment.FilterAdapter filterAdapter = new GroupCalendarLatestFragment.FilterAdapter(this.getContext());
        // The first name is "all" in both modes, because onCreate removes only indexes 3 or 1.
        this.currentFilter = this.filterNames.get(0);
        filterAdapter.setSelectedOption(this.currentFilter);
        filterAdapter.setFilterOptions(this.filterNames);
        ListView filterList = (ListView) this.drawerView.findViewById(2131232162);
        filterList.setAdapter(filterAdapter);
        filterList.setOnItemClickListener(new FilterOptionClickListener(this, filterTitle, filterAdapter));
        this.detailButton = this.findView(this.rootView, 2131231442);
        this.detailButton.setOnClickListener(new GroupCalendarTimeFragment.GroupDetailClickListener());
        this.findView(this.rootView, 2131231429).setOnClickListener(new GroupCalendarTimeFragment.AddScheduleClickListener());
        this.swipeRefresh = (SwipeRefreshLayout) this.findView(this.rootView, 2131232549);
        // The layout is set to refresh from both the top and the bottom; onRefresh receives the
        // direction and passes it on.
        this.swipeRefresh.setDirection(SwipeRefreshLayoutDirection.BOTH);
        this.swipeRefresh.setEnabled(false);
        this.swipeRefresh.setOnRefreshListener(this);
        this.listView = (ListView) this.findView(this.rootView, 2131232160);
        this.listView.setOnItemClickListener(this.itemClickListener);
        this.listView.setOnScrollListener(new TimeListScrollListener(this));
        this.adapter = new GroupCalendarTimeFragment.TimeAdapter(this.context);
        this.listView.setAdapter(this.adapter);
    }

    /**
     * Without a failure only the icon and text are reset and the visibility set by applyFilter is
     * kept; after a failure the empty layout is shown and its icon becomes a reload button.
     */
    private void updateEmptyState() {
        if (!this.infoFailed && !this.loadFailed) {
            this.emptyIcon.setImageResource(2131165660);
            this.emptyText.setText("暂无日程");
        } else {
            this.emptyLayout.setVisibility(View.VISIBLE);
            this.emptyIcon.setImageResource(2131165695);
            this.emptyText.setText("点击重新加载");
            this.emptyIcon.setOnClickListener(new TimeReloadClickListener(this));
        }
    }

    /**
     * A Handler created on the calling thread, so this must be called on a thread with a Looper;
     * the runnable runs after the current message, once the list has been laid out.
     */
    final void postUpdate() {
        (new Handler()).post(new TodayButtonRunnable(this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 comes from the group detail screen and -1 is the platform's RESULT_OK;
        // the hosting activity then finishes with an OK result. Results for the editor's request
        // code 3 are ignored here.
        if (requestCode == 1 && resultCode == -1) {
            Intent result = new Intent();
            this.getActivity().setResult(-1, result);
            this.getActivity().finish();
        }

    }

    /**
     * Reads the primary local calendar between start and end. Durations are in seconds, so a
     * duration of 5400 puts the end 90 minutes after getoStartTime(); a zero duration skips the
     * adjustment. The list is sorted with ScheduleStartComparator and modified in place.
     */
    private List<Schedule> queryRange(Calendar start, Calendar end) {
        List<Long> calendarIds = new ArrayList<>();
        calendarIds.add(this.localCalendarId);
        List schedules = this.calendarDao.getSchedulesInRangeForCalendars(calendarIds, start.getTime(), end.getTime());
        Iterator iterator = schedules.iterator();

        while (iterator.hasNext()) {
            Schedule schedule = (Schedule) iterator.next();
            Date startDate = schedule.getoStartTime();
            // The computed end is compared by calendar day to decide whether the schedule crosses
            // midnight.
            Date endDate = new Date(startDate.getTime() + schedule.getDuration() * 1000L);
            // A schedule spanning several days starts at midnight on the day it ends, otherwise it is shown as all-day
            if (schedule.getDuration() != 0 && !DateUtils.isSameDayOfDates(startDate, endDate)) {
                if (DateUtils.isSameDayOfDates(endDate, schedule.getStartTime())) {
                    Calendar midnight = Calendar.getInstance();
                    midnight.setTime(schedule.getStartTime());
                    midnight.set(Calendar.HOUR_OF_DAY, 0);
                    midnight.set(Calendar.MINUTE, 0);
                    midnight.set(Calendar.SECOND, 0);
                    midnight.set(Calendar.MILLISECOND, 0);
                    schedule.setStartTime(midnight.getTime());
                    continue;
                }

                schedule.setAllDayEvent(true);
            }
        }

        // The sort runs after the start times are changed, so schedules moved to midnight sort by
        // their new start.
        Collections.sort(schedules, new ScheduleStartComparator(this));
        return schedules;
    }

    /**
     * Reads the group id and flags from the hosting activity's intent and decides the mode before
     * any views exist, so initViews and registerReceiver see the right mode.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.context = this.getContext();
        this.calendarDao = new CalendarScheduleStore(this.context);
        this.localCalendarId = this.calendarDao.getPrimaryCalendarId();
        Intent intent = this.getActivity().getIntent();
        this.isFromCreate = intent.getBooleanExtra("isFromCreate", false);
        // Long.MIN_VALUE is the value used when the intent has no id; it then differs from any
        // real calendar id and the fragment takes the group path.
        this.groupId = intent.getLongExtra("id", -9223372036854775808L);
        this.personal = this.groupId == this.localCalendarId;
        // Personal mode drops "not joined" (index 3) and group mode drops "created by me" (index
        // 1), leaving three options in each mode.
        if (this.personal) {
            this.filterNames.remove(3);
        } else {
            this.filterNames.remove(1);
        }

        this.registerReceiver();
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated without a parent, so its root layout parameters are not taken
        // from the container.
        this.rootView = inflater.inflate(2131427502, null);
        this.initViews();
        // Personal mode needs no network details: a local GroupCalendar with count 3 counts as an
        // admin for the add button, and loading starts at once.
        if (this.personal) {
            this.groupInfo = new GroupCalendar();
            this.groupInfo.setCount(3);
            this.groupInfo.setTitleText("个人日历");
            View titleView = this.findView(this.rootView, R.id.btn_agenda_select);
            ((TextView) titleView).setText(this.groupInfo.getTitle());
            this.reloadDays();
            this.swipeRefresh.setEnabled(true);
        } else {
            (new GroupCalendarTimeFragment.TimeFragmentListener()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
        }

        return this.rootView;
    }

    /**
     * The receiver is registered in onCreate on the same context, so it is unregistered here
     * before the fragment goes away.
     */
    @Override
    public void onDestroy() {
        if (this.receiver != null) {
            this.context.unregisterReceiver(this.receiver);
        }

        super.onDestroy();
    }

    /**
     * Personal mode listens only for local schedule changes; group mode listens for detail, group
     * schedule and calendar changes, which ScheduleUpdateReceiver maps to a details refetch or a
     * reload.
     */
    public void registerReceiver() {
        IntentFilter filter = new IntentFilter();
        if (this.personal) {
            filter.addAction("coco.action.schedule.update");
        } else {
            filter.addAction("com.coco.action.group.detail.update");
            filter.addAction("com.coco.action.group.schedule.update");
            filter.addAction("coco.action.calendar.update");
        }

        this.receiver = new GroupCalendarTimeFragment.ScheduleUpdateReceiver();
        this.context.registerReceiver(this.receiver, filter);
    }

    /**
     * Loads the list from the given date without the progress bar; while another load runs the
     * date goes to TimeSyncThread instead of starting a second task.
     */
    public void loadDate(Calendar calendar) {
        if (!this.loading) {
            this.loadSchedules(false, calendar);
        } else {
            (new TimeSyncThread(this, calendar)).start();
        }

    }

    /**
     * Items with id -1 are not opened. Personal items open through ScheduleOpener with their id,
     * uuid, times and event id; group items open in the preview screen.
     */
    final void openItem(ScheduleInfoItem item) {
        if (item.getId() != -1L) {
            if (this.personal) {
                ScheduleOpener.openSchedule(this.context, item.getId(), item.getRemark(), item.getStartTime(), item.getEndTime(), item.getEventId());
            } else {
                Intent intent = new Intent(this.context, GroupSchedulePreviewActivity.class);
                // The preview receives the item's start time under the "id" key and its remark
                // under "uuid".
                intent.putExtra("id", item.getStartTime());
                intent.putExtra("uuid", item.getRemark());
                this.startActivity(intent);
            }
        }

    }

    /**
     * The refresh work in PullRefreshRunnable starts two seconds after the gesture and gets the
     * pull direction.
     */
    @Override
    public void onRefresh(SwipeRefreshLayoutDirection direction) {
        (new Handler()).postDelayed(new PullRefreshRunnable(this, direction), 2000L);
    }

    /**
     * Starts CalendarEventLoadTask with the group id and the date as yyyy-MM-dd text; the task
     * reads fetchNext, previousDate and nextDate, so reloadDays must have set those bounds first.
     */
    void loadSchedules(Boolean showProgress, Calendar calendar) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        String fromDate = format.format(calendar.getTime());
        if (this.dayGroups == null) {
            this.dayGroups = new ArrayList<>();
        }

        // Clearing here means each finished load replaces the list rather than extending it. When
        // the filter is "all", shownDays is this same list object, so it is emptied too until the
        // task returns. The fresh list runs from the date onward, whichever way the last pull
        // paged.
        this.dayGroups.clear();
        this.fetchNext = true;
        (new GroupCalendarTimeFragment.CalendarEventLoadTask(this.context, showProgress)).execute(new String[]{String.valueOf(this.groupId), fromDate});
    }

    /**
     * Returns null instead of throwing when the root view is not yet inflated.
     */
    private <T extends View> T findView(View parent, int id) {
        return parent == null ? null : parent.findViewById(id);
    }

    /**
     * Opens the group detail screen with request code 1; an OK result there finishes this screen
     * through onActivityResult.
     */
    private class GroupDetailClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            Intent intent = new Intent(GroupCalendarTimeFragment.this.context, GroupDetailActivity.class);
            intent.putExtra("id", GroupCalendarTimeFragment.this.groupId);
            intent.putExtra("personal", GroupCalendarTimeFragment.this.personal);
            if (GroupCalendarTimeFragment.this.groupInfo != null) {
                // The "picUrl" extra carries groupInfo's title text and is left out before the
                // details have loaded.
                intent.putExtra("picUrl", GroupCalendarTimeFragment.this.groupInfo.getTitleText());
            }

            GroupCalendarTimeFragment.this.startActivityForResult(intent, 1);
        }
    }

    /**
     * Handles the add button. Group mode needs a network connection; nothing happens while
     * groupInfo is null; counts 2 and 3 may add schedules and any other count gets the manager
     * hint.
     */
    class AddScheduleClickListener implements View.OnClickListener {
        final GroupCalendarTimeFragment fragment = GroupCalendarTimeFragment.this;
        private AddScheduleClickListener() {
        }

        @Override
        public void onClick(View view) {
            if (!GroupCalendarTimeFragment.this.personal && !NetworkHelper.isNetworkAvailable(GroupCalendarTimeFragment.this.context)) {
                Toast.makeText(GroupCalendarTimeFragment.this.context, 2131559149, Toast.LENGTH_SHORT).show();
            } else {
                if (GroupCalendarTimeFragment.this.groupInfo != null) {
                    // Personal mode always passes this check because onCreateView sets its count
                    // to 3.
                    if (GroupCalendarTimeFragment.this.groupInfo.getCount() == 2 || GroupCalendarTimeFragment.this.groupInfo.getCount() == 3) {
                        MobclickAgent.onEvent(GroupCalendarTimeFragment.this.context, "623_GroupCalendarViewActivity", "管理员、群主-click");
                        TimezonePrefs prefs = new TimezonePrefs(GroupCalendarTimeFragment.this.context);
                        // When isNotRemind() returns true, the time zone dialog is shown first and
                        // its buttons open the editor.
                        if (prefs.isNotRemind()) {
                            CustomDialog.Builder builder = new CustomDialog.Builder(GroupCalendarTimeFragment.this.context);
                            builder.setCancelable(true);
                            builder.setMessage("发现您所在时区位置有变更， 特别提醒365日历中的记录为您当前所在地时间。");
                            builder.setPositiveButton("不再提醒 ", new StopRemindListener(this, prefs));
                            builder.setNegativeButton("继续提醒", new ContinueRemindListener(this));
                            builder.create().show();
                            return;
                        }

                        MobclickAgent.onEvent(GroupCalendarTimeFragment.this.context, "600_GroupCalendarViewActivity_JOIN_Q_G", "添加日程");
                        openEditor();
                    } else {
                        MobclickAgent.onEvent(GroupCalendarTimeFragment.this.context, "623_GroupCalendarViewActivity", "非管理员、群主-click");
                        GroupCalendarTimeFragment.this.showAdminHint();
                        return;
                    }
                }

            }
        }

        /** Opens the new schedule's editor; the add button and both buttons of the timezone dialog call it. */
        void openEditor() {
            Intent intent = new Intent(GroupCalendarTimeFragment.this.context, GroupScheduleActivity.class);
            intent.putExtra("calendar", GroupCalendarTimeFragment.this.groupId);
            intent.putExtra("calendarName", GroupCalendarTimeFragment.this.groupInfo.getTitle());
            intent.putExtra("starttime", System.currentTimeMillis());
            // Request code 3 is not handled in onActivityResult, so returning from the editor does
            // not reload here; reloads come through the broadcasts.
            GroupCalendarTimeFragment.this.startActivityForResult(intent, 3);
        }
    }

    /**
     * Loads one page of days on a background thread and merges it into dayGroups on completion. It
     * reports failure by returning null, and it drives the loading flag and the swipe indicator.
     */
    class CalendarEventLoadTask extends ProgressDialogTask<String, Void, List<GroupCalendarTimeFragment.DayGroup>> {
        ProgressBar progressBar;

        public CalendarEventLoadTask(Context context, boolean showProgress) {
            super(context);
            // The inherited progress dialog is turned off; only the inline progress bar is shown,
            // and only when showProgress is true.
            this.setShowDialog(false);
            this.progressBar = (ProgressBar) GroupCalendarTimeFragment.this.findView(GroupCalendarTimeFragment.this.rootView, R.id.progress_bar);
            if (this.progressBar != null) {
                if (showProgress) {
                    this.progressBar.setVisibility(View.VISIBLE);
                } else {
                    this.progressBar.setVisibility(View.GONE);
                }
            }

        }

        /**
         * Runs after the background work and clears the refresh spinner on success and failure
         * alike. On success the page is added to dayGroups, sorted and filtered again; on failure
         * loadFailed is set and the list is left as it was.
         */
        @Override
        protected void dismissDialog(List<GroupCalendarTimeFragment.DayGroup> result) {
            super.dismissDialog(result);
            this.progressBar.setVisibility(View.GONE);
            GroupCalendarTimeFragment.this.swipeRefresh.setRefreshing(false);
            GroupCalendarTimeFragment.DayGroup anchorDay;
            if (result != null) {
                if (GroupCalendarTimeFragment.this.dayGroups == null) {
                    GroupCalendarTimeFragment.this.dayGroups = new ArrayList<>();
                }

                GroupCalendarTimeFragment.this.dayGroups.addAll(result);
                // Sorting happens before applyFilter, so filtered copies keep the same day order
                // as dayGroups.
                GroupCalendarTimeFragment.this.adapter.sortGroups(GroupCalendarTimeFragment.this.dayGroups);
                GroupCalendarTimeFragment.this.applyFilter();
                GroupCalendarTimeFragment.this.loading = false;
                // After loading earlier days, keep the list near the day that was shown before
                if (result != null && result.size() > 2 && !GroupCalendarTimeFragment.this.fetchNext) {
                    // The second-to-last day of the new page is the anchor. Example: with five
                    // returned days the list scrolls so the day at index 3 is at the top.
                    anchorDay = result.get(result.size() - 2);
                    if (anchorDay != null) {
                        int position = GroupCalendarTimeFragment.this.adapter.indexOfDate(anchorDay.calendar);
                        GroupCalendarTimeFragment.this.listView.setSelectionFromTop(position, 0);
                    }
                }

                // Posted again after the scroll position changes, so the today button reflects the
                // final position.
                GroupCalendarTimeFragment.this.postUpdate();
                GroupCalendarTimeFragment.this.loadFailed = false;
            } else {
                GroupCalendarTimeFragment.this.loading = false;
                GroupCalendarTimeFragment.this.loadFailed = true;
            }

            GroupCalendarTimeFragment.this.updateEmptyState();
        }

        /**
         * Personal mode queries local storage over a 180-day window and groups it with
         * ScheduleUtils.buildDayGroups. Group mode fetches one page from the server and turns each
         * non-empty day into a DayGroup. The result is empty when no days match and null when the
         * date cannot be parsed or the server response is missing.
         */
        @Override
        protected List<GroupCalendarTimeFragment.DayGroup> doInBackground(String... params) {
            List<GroupCalendarTimeFragment.DayGroup> result = new ArrayList<>();
            String calendarId = params[0];
            String fromDate = params[1];
            String url;
            SimpleDateFormat format;
            Date date;
            Iterator iterator;
            if (GroupCalendarTimeFragment.this.personal) {
                format = new SimpleDateFormat("yyyy-MM-dd");

                try {
                    date = format.parse(fromDate);
                } catch (ParseException e) {
                    e.printStackTrace();
                    // A fromDate that does not parse fails the whole load; returning null makes
                    // dismissDialog set loadFailed.
                    return null;
                }

                List schedules;
                if (GroupCalendarTimeFragment.this.fetchNext) {
                    Calendar start = Calendar.getInstance();
                    start.setTime(date);
                    Calendar end = (Calendar) start.clone();
                    // Forward window: from day D it covers D to D+180, and nextDate becomes D+181
                    // so the next forward page starts after it.
                    end.add(Calendar.DAY_OF_YEAR, 180);
                    schedules = GroupCalendarTimeFragment.this.queryRange(start, end);
                    end.add(Calendar.DAY_OF_YEAR, 1);
                    GroupCalendarTimeFragment.this.nextDate.setTime(end.getTime());
                } else {
                    Calendar end = Calendar.getInstance();
                    end.setTime(date);
                    Calendar start = (Calendar) end.clone();
                    start.add(Calendar.DAY_OF_YEAR, -180);
                    schedules = GroupCalendarTimeFragment.this.queryRange(start, end);
                    // Backward window: up to day D it covers D-180 to D, and previousDate becomes
                    // D-181.
                    start.add(Calendar.DAY_OF_YEAR, -1);
                    GroupCalendarTimeFragment.this.previousDate.setTime(start.getTime());
                }

                // The grouped CalendarItems are copied into DayGroups that share their calendar
                // and item list, so the adapter gets the fragment's own type.
                iterator = ScheduleUtils.buildDayGroups(GroupCalendarTimeFragment.this.context, schedules).iterator();

                while (iterator.hasNext()) {
                    CalendarItem source = (CalendarItem) iterator.next();
                    GroupCalendarTimeFragment.DayGroup group = new GroupCalendarTimeFragment.DayGroup();
                    group.calendar = source.calendar;
                    group.items = source.items;
                    result.add(group);
                }

                return result;
            } else {
                // fetchNext picks between the forward and the backward server endpoint; both take
                // the calendar id and the start date.
                if (GroupCalendarTimeFragment.this.fetchNext) {
                    url = "https://calendar.example/schedule/listGroupCalendarNextPhrase.do?calendarId=" + calendarId + "&fromDate=" + fromDate;
                } else {
                    url = "https://calendar.example/schedule/listGroupCalendarExpirePhrase.do?calendarId=" + calendarId + "&fromDate=" + fromDate;
                }

                String response = NetUtils.httpGet(GroupCalendarTimeFragment.this.context, url);
                // A null or empty response fails the whole load, while malformed JSON only skips
                // the paging bounds and is then passed to GroupScheduleData.parse.
                if (response != null && !response.equals("")) {
                    try {
                        format = new SimpleDateFormat("yyyy-MM-dd");
                        JSONObject json = new JSONObject(response);
                        // Only one bound is updated per response: when "previous" is present,
                        // "next" is ignored.
                        if (json.has("previous")) {
                            date = format.parse(json.getString("previous"));
                            GroupCalendarTimeFragment.this.previousDate.setTime(date);
                        } else if (json.has("next")) {
                            date = format.parse(json.getString("next"));
                            GroupCalendarTimeFragment.this.nextDate.setTime(date);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    GroupCalendarTimeFragment.this.pageData = GroupScheduleData.parse(GroupCalendarTimeFragment.this.context, response, false);
                    if (GroupCalendarTimeFragment.this.pageData != null && GroupCalendarTimeFragment.this.pageData.getDays() != null && GroupCalendarTimeFragment.this.pageData.getDays().size() > 0) {
                        for (int dayIndex = 0; dayIndex < GroupCalendarTimeFragment.this.pageData.getDays().size(); ++dayIndex) {
                            GroupScheduleData.DayGroup day = (GroupScheduleData.DayGroup) GroupCalendarTimeFragment.this.pageData.getDays().get(dayIndex);
                            GroupCalendarTimeFragment.DayGroup group = new GroupCalendarTimeFragment.DayGroup();
                            Calendar dayCalendar = Calendar.getInstance();
                            dayCalendar.setTime(day.getDate());
                            group.calendar = dayCalendar;
                            ArrayList schedules = new ArrayList();
                            // Days without items are skipped, so empty days never appear as
                            // headers.
                            if (day != null && day.getItems() != null && day.getItems().size() > 0) {
                                for (int itemIndex = 0; itemIndex < day.getItems().size(); ++itemIndex) {
                                    schedules.add(((ScheduleRecord) day.getItems().get(itemIndex)).schedule);
                                }

                                // Each day's schedules are sorted before being turned into info
                                // rows for that day's calendar.
                                Collections.sort(schedules, new ScheduleTimeComparator(this));
                                group.items = ScheduleUtils.toInfoList(GroupCalendarTimeFragment.this.context, schedules, dayCalendar);
                                result.add(group);
                            }
                        }
                    }

                    return result;
                } else {
                    return null;
                }
            }
        }

        @Override
        protected void showDialog() {
            super.showDialog();
            // The loading flag becomes true only here and returns to false in dismissDialog.
            // While it is set, reloadDays skips the load and loadDate hands the date to
            // TimeSyncThread.
            GroupCalendarTimeFragment.this.loading = true;
        }
    }

    /**
     * Fetches the group's details; an "ok" answer fills groupInfo, updates the title, tips and add
     * button, and then starts the schedule load. Any other answer, an exception or the branch
     * where r.a(response) is true sets infoFailed instead.
     */
    class TimeFragmentListener extends AsyncTask<String, String, String> {
        final GroupCalendarTimeFragment fragment = GroupCalendarTimeFragment.this;
        private ProgressDialog progressDialog;

        TimeFragmentListener() {
        }

        @Override
        protected String doInBackground(String... params) {
            // The calendar id comes from the fragment arguments, while onCreate reads the group id
            // from the activity intent.
            String url = "https://calendar.example/coco/groupCalendarInfo.do?cid=" + GroupCalendarTimeFragment.this.getArguments().getLong("id");
            return NetUtils.httpGet(GroupCalendarTimeFragment.this.context, url);
        }

        @Override
        protected void onProgressUpdate(String... values) {
            super.onProgressUpdate(values);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog is created once per task object and cannot be cancelled, so the user
            // waits for the answer.
            if (this.progressDialog == null) {
                this.progressDialog = new ProgressDialog(GroupCalendarTimeFragment.this.context);
                this.progressDialog.setCancelable(false);
                this.progressDialog.setCanceledOnTouchOutside(false);
            }

            this.progressDialog.setMessage(GroupCalendarTimeFragment.this.getString(R.string.loading));
            this.progressDialog.show();
        }

        @Override
        protected void onPostExecute(String response) {
            super.onPostExecute(response);
            // The dialog is dismissed only while the fragment is still added and the dialog is
            // showing.
            if (GroupCalendarTimeFragment.this.isAdded() && this.progressDialog != null && this.progressDialog.isShowing()) {
                this.progressDialog.dismiss();
            }

            if (com.funambol.util.r.a(response)) {
                GroupCalendarTimeFragment.this.infoFailed = true;
                GroupCalendarTimeFragment.this.updateEmptyState();
            } else {
                try {
                    JSONObject json = new JSONObject(response);
                    // Only "ok" reaches the early return; every other state, including "error",
                    // falls through to infoFailed being set.
                    if (json.getString("state").equals("ok")) {
                        GroupCalendarTimeFragment.this.groupInfo = new GroupCalendar();
                        String value;
                        if (json.has("title")) {
                            value = json.getString("title");
                            GroupCalendarTimeFragment.this.groupInfo.setTitleText(value);
                        }

                        if (json.has("desc")) {
                            value = json.getString("desc");
                            GroupCalendarTimeFragment.this.groupInfo.setSubtitle(value);
                        }

                        if (json.has("background")) {
                            value = json.getString("background");
                            // The "background" field is stored through setTitle, and getTitle is
                            // what the title bar and the editor's calendar name later show.
                            GroupCalendarTimeFragment.this.groupInfo.setTitle(value);
                        }

                        if (json.has("access_type")) {
                            int accessType = json.getInt("access_type");
                            // access_type becomes the count that the add button reads: 2 or 3 may
                            // add, -1 hides the add button.
                            GroupCalendarTimeFragment.this.groupInfo.setCount(accessType);
                        }

                        if (json.has("enroll")) {
                            value = json.getString("enroll");
                            GroupCalendarTimeFragment.this.groupInfo.setLocation(value);
                        }

                        if (json.has("isJoined")) {
                            boolean joined = json.getBoolean("isJoined");
                            GroupCalendarTimeFragment.this.groupInfo.setEnabled(joined);
                        }

                        if (json.has("color")) {
                            value = json.getString("color");
                            GroupCalendarTimeFragment.this.groupInfo.setIconName(value);
                        }

                        String title = GroupCalendarTimeFragment.this.groupInfo.getTitle();
                        if (!com.funambol.util.r.a(title)) {
                            // Titles longer than seven characters are cut. Example: a
                            // ten-character title shows its first seven characters followed by
                            // "...".
                            if (title.length() > 7) {
                                TextView titleView = (TextView) GroupCalendarTimeFragment.this.findView(GroupCalendarTimeFragment.this.rootView, R.id.btn_agenda_select);
                                StringBuilder builder = new StringBuilder();
                                String shortTitle = title.substring(0, 7);
                                builder.append(shortTitle).append("...");
                                titleView.setText(builder.toString());
                            } else {
                                TextView titleView = (TextView) GroupCalendarTimeFragment.this.findView(GroupCalendarTimeFragment.this.rootView, R.id.btn_agenda_select);
                                titleView.setText(title);
                            }
                        }

                        // Tips are shown only when the count is not 365 and the fragment is
                        // resumed, so they are not attached while the screen is hidden.
                        if (GroupCalendarTimeFragment.this.groupInfo.getCount() != 365 && GroupCalendarTimeFragment.this.isResumed()) {
                            GroupDetailTips.show(GroupCalendarTimeFragment.this.context, GroupCalendarTimeFragment.this.detailButton, GroupCalendarTimeFragment.this.getActivity(), GroupCalendarTimeFragment.this.groupInfo);
                        }

                        if (GroupCalendarTimeFragment.this.groupInfo.getCount() == -1) {
                            View addButton = GroupCalendarTimeFragment.this.findView(GroupCalendarTimeFragment.this.rootView, R.id.add);
                            addButton.setVisibility(View.GONE);
                        } else {
                            View addButton = GroupCalendarTimeFragment.this.findView(GroupCalendarTimeFragment.this.rootView, R.id.add);
                            addButton.setVisibility(View.VISIBLE);
                        }

                        // The schedule load and swipe refresh start only after the details
                        // succeed, so group lists never load without groupInfo.
                        GroupCalendarTimeFragment.this.reloadDays();
                        GroupCalendarTimeFragment.this.swipeRefresh.setEnabled(true);
                        GroupCalendarTimeFragment.this.infoFailed = false;
                        GroupCalendarTimeFragment.this.updateEmptyState();
                        return;
                    }

                    // A deleted calendar gets a dialog whose exit button and key handling go to
                    // their own listeners.
                    if (json.getString("state").equals("error")) {
                        CustomDialog.Builder builder = new CustomDialog.Builder(GroupCalendarTimeFragment.this.context);
                        builder.setTitle("提示");
                        builder.setMessage("此共享日历已被删除");
                        builder.setPositiveButton("退出", new TimeFragmentClickListener(this));
                        builder.setOnKeyListener(new TimeFragmentKeyListener(this));
                        builder.create().show();
                    }
                } catch (Exception e) {
                    Log.e("tag", "基本信息解析错误");
                    e.printStackTrace();
                }

                GroupCalendarTimeFragment.this.infoFailed = true;
                GroupCalendarTimeFragment.this.updateEmptyState();
            }

        }
    }

    // A day header in the list together with the schedules of that day
    class DayGroup extends CalendarItem {
        DayGroup() {
        }
    }

    /**
     * Matches each action against the exact strings registered in registerReceiver: detail and
     * calendar updates refetch the group details, and schedule updates reload the days.
     */
    class ScheduleUpdateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.coco.action.group.detail.update")) {
                (new GroupCalendarTimeFragment.TimeFragmentListener()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
            } else if (intent.getAction().equals("com.coco.action.group.schedule.update")) {
                GroupCalendarTimeFragment.this.reloadDays();
            } else if ("coco.action.calendar.update".equals(intent.getAction())) {
                (new GroupCalendarTimeFragment.TimeFragmentListener()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
            } else if ("coco.action.schedule.update".equals(intent.getAction())) {
                GroupCalendarTimeFragment.this.reloadDays();
            }

        }
    }

    // Lists each day as a header row followed by one row per schedule
    class TimeAdapter extends BaseAdapter {
        /**
         * Header dates use a month-day pattern followed by the relative day label and the week
         * day.
         */
        SimpleDateFormat dateFormat = new SimpleDateFormat("MM月dd日");
        private List<GroupCalendarTimeFragment.DayGroup> groups = new ArrayList<>();
        private final LayoutInflater inflater;
        /**
         * Group and child indexes of the last row getItem resolved; getItem overwrites them on
         * every call.
         */
        int lastGroup;
        int lastChild;

        public TimeAdapter(Context context) {
            this.inflater = LayoutInflater.from(context);
        }

        /**
         * Keeps the caller's list without copying, so later changes to that list show in the
         * adapter after notifyDataSetChanged.
         */
        public void setData(List<GroupCalendarTimeFragment.DayGroup> groups) {
            this.groups = groups;
        }

        /**
         * Sorts the given list in place with EventTimeComparator and returns the same list.
         */
        public List<GroupCalendarTimeFragment.DayGroup> sortGroups(List<GroupCalendarTimeFragment.DayGroup> dayGroups) {
            Collections.sort(dayGroups, new EventTimeComparator());
            return dayGroups;
        }

        @Override
        public int getCount() {
            int count = this.groups.size();

            GroupCalendarTimeFragment.DayGroup group;
            // Each day takes one header row plus one row per item. Example: days with 3 and 1
            // items give 2 + 3 + 1 = 6 rows.
            for (Iterator<GroupCalendarTimeFragment.DayGroup> iterator = this.groups.iterator(); iterator.hasNext(); count += group.items.size()) {
                group = iterator.next();
            }

            return count;
        }

        /**
         * Maps a flat position to a header or an item by walking the days. Example: with days of 3
         * and 1 items, position 0 is the first header, 1–3 its items, 4 the second header and 5
         * its item; positions past the end return null.
         */
        @Override
        public Object getItem(int position) {
            for (int groupIndex = 0; groupIndex < this.groups.size(); ++groupIndex) {
                GroupCalendarTimeFragment.DayGroup group = this.groups.get(groupIndex);
                if (position == 0) {
                    this.lastGroup = groupIndex;
                    this.lastChild = 0;
                    return group;
                }

                // Skips the header row before testing whether the position falls within this day's
                // items.
                --position;
                if (position < group.items.size()) {
                    this.lastGroup = groupIndex;
                    this.lastChild = position;
                    return group.items.get(position);
                }

                position -= group.items.size();
            }

            return null;
        }

        /**
         * Flat position of the header row of the given day, or -1 when no shown day is that day.
         */
        public int getPositionOfDate(Calendar date) {
            int position = 0;
            for (GroupCalendarTimeFragment.DayGroup group : this.groups) {
                if (DateUtils.isSameDay(group.calendar, date)) {
                    return position;
                }
                // Each day takes one header row plus its items, the same layout getCount and
                // getItem use.
                position += 1 + group.items.size();
            }
            return -1;
        }

        @Override
        public long getItemId(int position) {
            return (long) position;
        }

        /**
         * Headers are type 0 and everything else, including a null past the end, is type 1;
         * getView and renderItem rely on this split.
         */
        @Override
        public int getItemViewType(int position) {
            return this.getItem(position) instanceof GroupCalendarTimeFragment.DayGroup ? 0 : 1;
        }

        @Override
        public int getViewTypeCount() {
            return 2;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            switch (this.getItemViewType(position)) {
                case 0:
                    convertView = this.renderHeader(convertView, position);
                    break;
                case 1:
                    convertView = this.renderItem(position, convertView);
                    break;
                default:
            }
            return convertView;
        }

        /**
         * Scans the flat positions and calls getItem for each, stopping at the first header whose
         * day matches; returns -1 when no header matches. dismissDialog passes this position to
         * setSelectionFromTop.
         */
        public int indexOfDate(Calendar calendar) {
            int count = this.getCount();
            boolean found = false;
            int position = 0;

            for (Calendar.getInstance(); position < count; ++position) {
                if (this.getItemViewType(position) == 0) {
                    GroupCalendarTimeFragment.DayGroup group = (GroupCalendarTimeFragment.DayGroup) this.getItem(position);
                    if (DateUtils.isSameDay(calendar, group.calendar)) {
                        found = true;
                        break;
                    }
                }
            }

            int index;
            if (!found) {
                index = -1;
            } else {
                index = position;
            }

            return index;
        }

        /**
         * Header rows are plain TextViews built in code and sized by density, so a recycled view
         * is always a header because the list keeps separate pools per view type.
         */
        private View renderHeader(View convertView, int position) {
            View view = convertView;
            TextView headerView;
            if (convertView == null) {
                headerView = new TextView(GroupCalendarTimeFragment.this.context);
                // 23dp high with 13.4dp of left padding, converted to pixels by the density set in
                // reloadDays.
                AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, (int) (GroupCalendarTimeFragment.this.density * 23.0F));
                headerView.setLayoutParams(params);
                headerView.setGravity(Gravity.CENTER_VERTICAL);
                headerView.setPadding((int) (GroupCalendarTimeFragment.this.density * 13.4F), 0, 0, 0);
                headerView.setTextSize(13.4F);
                headerView.setTextColor(Color.parseColor("#FF364054"));
                headerView.setBackgroundColor(Color.parseColor("#93A1AAAF"));
                view = headerView;
            } else {
                headerView = (TextView) convertView;
            }

            GroupCalendarTimeFragment.DayGroup group = (GroupCalendarTimeFragment.DayGroup) this.getItem(position);
            Calendar dayCalendar = Calendar.getInstance();
            dayCalendar.setTime(group.calendar.getTime());
            String dayLabel = DateUtils.getRelativeDayLabel(GroupCalendarTimeFragment.this.context, dayCalendar);
            String weekName = DateUtil.getWeekName(dayCalendar.get(Calendar.DAY_OF_WEEK));
            String dateText = this.dateFormat.format(group.calendar.getTime());
            StringBuilder builder = new StringBuilder();
            // Example of the text: the month-day date, two spaces, then the relative label and
            // week name inside parentheses.
            String text = builder.append(dateText).append("  (").append(dayLabel).append(" ").append(weekName).append(")").toString();
            headerView.setText(text);
            return view;
        }

        /**
         * Inflates or reuses an item row through its ItemHolder, hides the dashed line for the
         * first item under a header, and picks the icon from the item's count.
         */
        private View renderItem(int position, View convertView) {
            View view = convertView;
            ItemHolder holder;
            if (convertView == null) {
                view = this.inflater.inflate(2131427530, null);
                holder = new ItemHolder();
                holder.subtitleView = (TextView) view.findViewById(2131232897);
                holder.titleView = (TextView) view.findViewById(R.id.title);
                holder.endText = (TextView) view.findViewById(R.id.end);
                holder.dashLine = view.findViewById(R.id.dash_line);
                holder.iconView = (ImageView) view.findViewById(R.id.icon);
                view.setTag(holder);
            } else {
                holder = (ItemHolder) view.getTag();
            }

            // The first schedule under a day header has no dashed line above it
            if (position > 0 && this.getItemViewType(position - 1) == 0) {
                holder.dashLine.setVisibility(View.INVISIBLE);
            } else {
                holder.dashLine.setVisibility(View.VISIBLE);
            }

            ScheduleInfoItem item = (ScheduleInfoItem) this.getItem(position);
            // When getCount() equals either of the two listed constants, a ClockDrawable is drawn
            // from the time held in the event id. Any other count is used as a drawable resource
            // id, decoded and recoloured.
            if (item.getCount() == 2131165725) {
                ClockDrawable clock = new ClockDrawable(GroupCalendarTimeFragment.this.context, new Date(item.getEventId()), Color.parseColor("#FF364054"), GroupCalendarTimeFragment.this.context.getResources().getDimension(2131099767) / 2.0F);
                holder.iconView.setImageDrawable(clock);
            } else if (item.getCount() == 2131165726) {
                ClockDrawable clock = new ClockDrawable(GroupCalendarTimeFragment.this.context, new Date(item.getEventId()), Color.parseColor("#FF364054"), GroupCalendarTimeFragment.this.context.getResources().getDimension(2131099767) / 2.0F);
                holder.iconView.setImageDrawable(clock);
            } else {
                // The decoded bitmap is wrapped in a SoftReference and read back at once, then
                // passed to BitmapUtils.recolorBitmap with the header text colour.
                SoftReference reference = new SoftReference<>(BitmapFactory.decodeResource(GroupCalendarTimeFragment.this.context.getResources(), item.getCount()));
                Bitmap icon = (Bitmap) reference.get();
                Bitmap tinted = BitmapUtils.recolorBitmap(icon, Color.parseColor("#364054"));
                holder.iconView.setImageBitmap(tinted);
            }

            holder.titleView.setText(item.getTitle());
            holder.subtitleView.setText(item.getSubtitle());
            holder.endText.setText(item.getSummary());
            return view;
        }

        /**
         * Adds the end text view to the shared holder fields; renderItem stores it as the row
         * view's tag.
         */
        class ItemHolder extends GroupCalendarTimeFragment.TimeAdapter.BaseHolder {
            TextView endText;

            ItemHolder() {
                super();
            }
        }

        /**
         * Views common to item rows, looked up once per inflated row so recycled rows skip
         * findViewById.
         */
        class BaseHolder {
            TextView subtitleView;
            TextView titleView;
            ImageView iconView;
            View dashLine;

            BaseHolder() {
            }
        }
    }
}
