/*
 * Shows a month-by-month list of schedules from the calendars whose ids arrive in the "cids"
 * intent extra, as a flat list of day headers each followed by that day's schedule rows. onCreate
 * builds the views and then starts a ScheduleLoadTask, which posts the ids and a date range, turns
 * the reply into DayGroup objects and merges them into the shared dayGroups list that
 * ScheduleAdapter flattens on demand. Swiping at the top or bottom loads one more month before or
 * after the loaded span, tracked in previousMonth and nextMonth, while update broadcasts clear the
 * list and reload the current month. The volatile loading flag is set in onPreExecute and cleared
 * in onPostExecute once results are merged, and goToDate waits on it so a month load does not
 * start while another is running. A title button to jump back to today appears when today is among
 * the loaded days but the first visible row is another day.
 */
package com.sollerix.coco.groupcalendar;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.funambol.util.r;
import com.umeng.analytics.MobclickAgent;
import com.sollerix.android.calendar365.calendar.Calendar365;
import com.sollerix.android.calendar365.calendar.CalendarDao;
import com.sollerix.android.calendar365.calendar.Schedule;
import com.sollerix.coco.BaseActivity;
import com.sollerix.coco.R;
import com.sollerix.coco.SearchJoinGroupSchedule;
import com.sollerix.coco.schedule.model.ScheduleRecord;
import com.sollerix.coco.groupcalendar.comparator.GroupDayComparator;
import com.sollerix.coco.groupcalendar.entities.GroupScheduleData;
import com.sollerix.coco.entities.LunarDate;
import com.sollerix.coco.manager.DateUtil;
import com.sollerix.coco.InfoList.InfoListBuilder;
import com.sollerix.coco.model.ScheduleListEntry;
import com.sollerix.coco.model.ScheduleListItem;
import com.sollerix.coco.mvp.schedule.groupschedulepreview.GroupSchedulePreviewActivity;
import com.sollerix.coco.nd.DateUtils;
import com.sollerix.coco.utils.ContextAsyncTask;
import com.sollerix.coco.utils.NetUtils;
import com.sollerix.coco.utils.http.NameValuePair;
import com.sollerix.coco.view.ClockDrawable;
import com.sollerix.coco.view.swipe2refresh.SwipeRefreshLayout;
import com.sollerix.coco.view.swipe2refresh.SwipeRefreshLayoutDirection;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class GroupAllScheduleList extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    private SwipeRefreshLayout refresher;
    private ListView listView;
    private ScheduleAdapter adapter;
    private RelativeLayout titleLayout;
    private Button titleTextButton, leftButton, rightButton;
    /**
     * Screen density, set in initData and read by getDayView to turn the header's dp sizes into
     * pixels.
     */
    private float density;
    RelativeLayout noScheduleLayout;
    /**
     * previousMonth starts one day before now and nextMonth at now; a top swipe moves
     * previousMonth back a month to its first day and loads that month, and a bottom swipe moves
     * nextMonth forward the same way, so together they bound the months added by swiping.
     */
    private Calendar today, previousMonth, nextMonth;
    /**
     * Volatile because goToDate's background thread polls it while the UI thread sets and clears
     * it around each load.
     */
    private volatile boolean loading = false;
    /**
     * Shared by the load task, which appends and sorts it, and by ScheduleAdapter, which derives
     * every row position from it, so it must only be changed on the UI thread followed by
     * notifyDataSetChanged.
     */
    private List<DayGroup> dayGroups = new ArrayList<DayGroup>();
    private Calendar365 calendar365;
    private CalendarDao calendarDao;
    /**
     * Sent unchanged as the cids post parameter; onCreate overwrites it with the intent extra,
     * which is null when the extra is absent.
     */
    String cids="";
    private ScheduleUpdateReceiver receiver = new ScheduleUpdateReceiver();
    /**
     * Set by the first swipe; afterwards onPostExecute no longer scrolls to today's row, so newly
     * appended months do not move the user's position.
     */
    boolean refreshed = false;
    /**
     * Created on the UI thread during activity construction, so messages from goToDate's polling
     * thread are handled on the UI thread, where adapter changes and AsyncTask starts are allowed.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 100:
                    Calendar time = Calendar.getInstance();
                    time.setTimeInMillis(msg.getData().getLong("time"));
                    // Message 100 carries the target instant in milliseconds; a fresh Calendar is
                    // rebuilt from it in the default time zone.
                    loadSchedules(false, time);
                    break;
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.group_all_schedule_list);
        Intent intent = getIntent();
        if(intent!=null){
            // Read before initData because the first load posts cids.
            cids = intent.getStringExtra("cids");
        }
        // initViews must run first: initData calls notifyDataSetChanged on the adapter that
        // initViews creates.
        initViews();
        initData();
        registerUpdateReceiver();
    }

    @Override
    protected void onDestroy() {
        // The receiver is registered in onCreate, so it is unregistered here before the activity
        // goes away.
        if(receiver!=null)
            unregisterReceiver(receiver);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        // INVISIBLE rather than GONE, so the title area keeps its space in the layout on every
        // resume.
        titleLayout.setVisibility(View.INVISIBLE);
        super.onResume();
    }

    private void initViews() {
        titleLayout = (RelativeLayout) findViewById(R.id.schedule_title);
        titleTextButton = (Button) findViewById(R.id.title_text_button);
        titleTextButton.setText("共享日程");
        titleTextButton.setTextColor(Color.parseColor("#ffffff"));
        titleTextButton.setTextSize(17);
        leftButton = (Button) findViewById(R.id.title_left_button);
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        rightButton = (Button) findViewById(R.id.title_right_button);
        rightButton.setText(R.string.back_to_today);
        rightButton.setTextColor(Color.parseColor("#ffffff"));
        rightButton.setBackgroundDrawable(null);
        // Stays hidden until updateTodayButton decides, after a load or a finished scroll, whether
        // today is loaded and off screen.
        rightButton.setVisibility(View.GONE);
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(GroupAllScheduleList.this, "5'9_GroupAllScheduleList", "回今天");
                // If today's header is already in the list, scroll to it; otherwise reload today's
                // month through goToDate, which waits out any running load.
                int todayPos = adapter.findTodayPosition(today);
                if (todayPos >= 0) {
                    listView.setSelectionFromTop(todayPos, 0);
                    rightButton.setVisibility(View.INVISIBLE);
                } else {
                    goToDate(today);
                }
            }
        });

        findViewById(R.id.search_join_group_schedule_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(GroupAllScheduleList.this, "610_GroupAllScheduleList", "已关注日历的日程搜索");
                Intent intent = new Intent(GroupAllScheduleList.this, SearchJoinGroupSchedule.class);
                // The search screen receives tag 1 through this extra.
                intent.putExtra("search_group_schedule_tag", 1);
                startActivity(intent);
            }
        });



        refresher = (SwipeRefreshLayout) findViewById(R.id.refresher);
        // BOTH lets a pull from the top and a pull from the bottom each reach onRefresh, with the
        // direction telling which month to add.
        refresher.setDirection(SwipeRefreshLayoutDirection.BOTH);
        refresher.setOnRefreshListener(this);
        listView = (ListView) findViewById(R.id.list);
        listView.setOnItemClickListener(itemClickListener);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // 0 is the idle scroll state, so the today button is re-evaluated only after
                // scrolling stops, not on every scroll frame.
                if (scrollState == 0)
                    updateTodayButton();
            }

            @SuppressLint("SimpleDateFormat")
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
            }
        });
        adapter = new ScheduleAdapter(this);
        listView.setAdapter(adapter);

        noScheduleLayout = (RelativeLayout) this.findViewById(R.id.no_schedule);
        noScheduleLayout.setVisibility(View.GONE);

    }

    @Override
    public void onRefresh(final SwipeRefreshLayoutDirection direction) {
        // Waits 2000 ms before computing the range and starting the load; the spinner is switched
        // on inside the delayed block.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        refresher.setRefreshing(true);
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                        // Marks that the user has swiped, which stops onPostExecute from jumping
                        // back to today.
                        refreshed = true;
                        String from = "";
                        Calendar to = null;
                        if (direction == SwipeRefreshLayoutDirection.TOP) {
                            MobclickAgent.onEvent(GroupAllScheduleList.this, "621_GroupAllScheduleList", "下拉刷新");
                            // Example: if previousMonth is on the 15th of a month, it becomes the
                            // 1st of the previous month; from is that day and to is then moved to
                            // the 1st of the month after, so one whole month is requested.
                            previousMonth.add(Calendar.MONTH, -1);
                            previousMonth.set(Calendar.DATE, 1);
                            from = sdf.format(previousMonth.getTime());
                            to = (Calendar) previousMonth.clone();
                        } else {
                            MobclickAgent.onEvent(GroupAllScheduleList.this, "621_GroupAllScheduleList", "上拉加载");
                            nextMonth.add(Calendar.MONTH, 1);
                            nextMonth.set(Calendar.DATE, 1);
                            from = sdf.format(nextMonth.getTime());
                            to = (Calendar) nextMonth.clone();
                        }
                        // to began as a copy of the month's first day, so this makes it the first
                        // day of the following month, the range's upper date.
                        to.add(Calendar.MONTH, 1);
                        to.set(Calendar.DATE, 1);
                        String endDate = sdf.format(to.getTime());
                        // Unlike loadSchedules, nothing is cleared here, so the new month's days
                        // are appended to dayGroups and re-sorted in onPostExecute.
                        new ScheduleLoadTask(GroupAllScheduleList.this, false).execute(new String[]{cids, from, endDate});
                    }
                });
            }
        }, 2000);
    }

    private void updateTodayButton() {
        // Posted rather than run directly, so it runs after the current UI message, once the list
        // has handled the latest data or scroll.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                boolean hit = false;
                // If no loaded day is today, the button is hidden entirely, since there is no row
                // in the list to scroll back to.
                if(dayGroups!=null&&dayGroups.size()>0){
                    for (int i = 0; i < dayGroups.size(); i++) {
                        if (DateUtils.isSameDay(dayGroups.get(i).date, today)) {
                            hit = true;
                            break;
                        }
                    }
                }
                if (!hit) {
                    rightButton.setVisibility(View.GONE);
                    return;
                }

                // The first visible row decides the button: a header compares its own date, a
                // schedule row compares the day of its start time.
                int cFirstVisibleItem = listView.getFirstVisiblePosition();
                if (cFirstVisibleItem < 0) {
                    cFirstVisibleItem = 0;
                }
                Object item = null;
                if (cFirstVisibleItem >= 0 && cFirstVisibleItem < adapter.getCount())
                    item = adapter.getItem(cFirstVisibleItem);
                if (item != null) {
                    if (item instanceof DayGroup) {
                        if (DateUtils.isSameDay(((DayGroup) item).date, today)) {
                            rightButton.setVisibility(View.INVISIBLE);
                        } else {
                            rightButton.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // Any row that is not a DayGroup is a ScheduleListItem, because
                        // DayGroup.schedules holds only items built by buildSchedules.
                        ScheduleListItem scheduleItem = (ScheduleListItem) item;
                        Calendar date = Calendar.getInstance();
                        date.setTimeInMillis(scheduleItem.getStartTime());
                        if (DateUtils.isSameDay(date, today)) {
                            rightButton.setVisibility(View.INVISIBLE);
                        } else {
                            rightButton.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        });
    }

    private void initData() {
        density = getResources().getDisplayMetrics().density;
        // today is fixed at this moment; it is reset only when initData runs again after an update
        // broadcast.
        today = Calendar.getInstance();
        previousMonth = Calendar.getInstance();
        // previousMonth starts one day back, so a later top swipe steps back from that day rather
        // than from today.
        previousMonth.add(Calendar.DATE, -1);
        nextMonth = Calendar.getInstance();
        calendarDao = new CalendarDao(this);
        calendar365 = calendarDao.getCalendar();

        // Clearing before the load means an update broadcast shows an empty list until the new
        // data arrives.
        dayGroups.clear();
        adapter.notifyDataSetChanged();
        // While a load is running this reload is skipped, and the running load's results fill the
        // cleared list.
        if (!loading)
            loadSchedules(true, today);
    }

    public void goToDate(final Calendar calendar) {
        // With no load running, the month is loaded at once; otherwise a background thread waits
        // and hands the date to the UI handler.
        if (!loading) {
            loadSchedules(false, calendar);
        } else {
            // wait for the running load to finish, then load the month on the UI thread
            new Thread() {
                @Override
                public void run() {
                    // Polls the volatile flag every 200 ms until onPostExecute clears it.
                    while (loading) {
                        try {
                            sleep(200);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                    // Only the date's milliseconds are sent; handleMessage rebuilds the Calendar
                    // and calls loadSchedules on the UI thread.
                    Message msg = new Message();
                    Bundle bundle = new Bundle();
                    bundle.putLong("time", calendar.getTimeInMillis());
                    msg.setData(bundle);
                    msg.what = 100;
                    handler.sendMessage(msg);
                }

            }.start();
        }
    }

    private void loadSchedules(Boolean withLoadingDialog, Calendar calendar) {
        // Example: for a date on the 20th of a month, startDate is the 1st of that month and
        // endDate the 1st of the next, both as yyyy-MM-dd.
        Calendar monthStart = (Calendar) calendar.clone();
        monthStart.set(Calendar.DATE, 1);
        Calendar nextMonthStart = (Calendar) calendar.clone();
        nextMonthStart.add(Calendar.MONTH, 1);
        nextMonthStart.set(Calendar.DATE, 1);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String startDate = sdf.format(monthStart.getTime());
        String endDate = sdf.format(nextMonthStart.getTime());
        // Replaces the whole list with one month, unlike a swipe, which appends to it.
        dayGroups.clear();
        adapter.notifyDataSetChanged();
        new ScheduleLoadTask(this, withLoadingDialog).execute(new String[]{cids, startDate, endDate});
    }

    AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            MobclickAgent.onEvent(GroupAllScheduleList.this, "5'9_GroupAllScheduleList", "打开日程");
            // Header rows return a DayGroup and are ignored; only schedule rows open a preview.
            Object item = adapter.getItem(position);
            if (item != null)
                if (item instanceof ScheduleListItem) {
                    openSchedule(((ScheduleListItem) item));
                }
        }
    };
    /**
     * Written by doInBackground on the background thread; it holds the last parsed reply or null.
     */
    private GroupScheduleData response;
    private void openSchedule(ScheduleListItem item) {
        // Items whose local id is -1 open nothing; others pass their id and uuid to the preview
        // screen.
        if (item.getLocalId() != -1) {
            Intent intent = new Intent(this, GroupSchedulePreviewActivity.class);
            intent.putExtra("id", item.getId());
            intent.putExtra("uuid", item.getUuid());
            startActivity(intent);
        }
    }

    public void registerUpdateReceiver(){
        IntentFilter intentFilter = new IntentFilter();
        // Both actions are handled the same way by ScheduleUpdateReceiver: initData clears the
        // list and reloads today's month.
        intentFilter.addAction("coco.action.schedule.update");
        intentFilter.addAction("com.coco.action.group.schedule.update");
        registerReceiver(receiver, intentFilter);
    }

    class ScheduleUpdateReceiver extends BroadcastReceiver{

        @Override
        public void onReceive(Context context, Intent intent) {
            if(intent.getAction().equals("coco.action.schedule.update")){
                initData();
            }else if(intent.getAction().equals("com.coco.action.group.schedule.update")){
                initData();
            }
        }
    }

    /**
     * Expects three string params in order: calendar ids, start date and end date, each as
     * yyyy-MM-dd.
     */
    class ScheduleLoadTask extends ContextAsyncTask<String, Void, List<DayGroup>> {
        RelativeLayout loadingLayout;
        ImageView loadingIcon;

        public ScheduleLoadTask(Context activity, boolean withLoadingDialog) {
            super(activity);
            // The task's own dialog is off; the layout's spinning loading overlay is used instead,
            // shown only for the first load.
            setShowDialog(false);
            loadingLayout = (RelativeLayout)findViewById(R.id.loading_layout);
            loadingIcon = (ImageView)findViewById(R.id.loading_icon);
            if(withLoadingDialog){
                loadingLayout.setVisibility(View.VISIBLE);
                Animation rotateAnimation = AnimationUtils.loadAnimation(activity, R.anim.weather_rotate_anim);
                loadingIcon.startAnimation(rotateAnimation);
            }else{
                loadingLayout.setVisibility(View.GONE);
                if(loadingIcon.getAnimation()!=null)
                    loadingIcon.setAnimation(null);
            }
        }

        @Override
        protected void onPostExecute(List<DayGroup> l) {
            super.onPostExecute(l);
            // The swipe spinner and overlay are stopped before the null check, so they end even
            // when no list comes back.
            refresher.setRefreshing(false);
            loadingLayout.setVisibility(View.GONE);
            if(loadingIcon.getAnimation()!=null)
                loadingIcon.setAnimation(null);
            if (l == null) return;
            if (dayGroups == null) {
                dayGroups = new ArrayList<DayGroup>();
            }
            // Appending then sorting with GroupDayComparator puts a month loaded by a top swipe
            // before the days already shown.
            dayGroups.addAll(l);
            adapter.sortDayGroups(dayGroups);
            adapter.notifyDataSetChanged();
            // Cleared only after the merge, so goToDate's waiting thread cannot start the next
            // load on a half-updated list.
            loading = false;
            updateTodayButton();
            // Only loads not triggered by a swipe scroll today's header to the top.
            if (!refreshed) {
                int todayPos = adapter.findTodayPosition(today);
                if (todayPos >= 0) {
                    listView.setSelectionFromTop(todayPos, 0);
                    rightButton.setVisibility(View.INVISIBLE);
                }
            }
            // The empty view is decided from the whole merged list, not just this load's results.
            if(dayGroups==null||dayGroups.size()==0)
                noScheduleLayout.setVisibility(View.VISIBLE);
            else
                noScheduleLayout.setVisibility(View.GONE);
        }

        /**
         * Posts cids, fromDate and toDate and builds one DayGroup per returned day. Days with no
         * schedules are never added, so every header has at least one schedule row. A null or
         * empty reply leaves the response field null.
         */
        @Override
        protected List<DayGroup> doInBackground(String... params) {
            List<DayGroup> results = new ArrayList<DayGroup>();
            String calIds = params[0];
            String startDate = params[1];
            String endDate = params[2];
            List<NameValuePair> postParams = new ArrayList<NameValuePair>();
            postParams.add(new NameValuePair("cids", calIds));
            postParams.add(new NameValuePair("fromDate", startDate));
            postParams.add(new NameValuePair("toDate", endDate));

            // Blocking network call, which is why it runs in doInBackground rather than on the UI
            // thread.
            String result = NetUtils.request(GroupAllScheduleList.this, "http://api.example/schedule/listSimpleSchedules.do", postParams);
            response = null;
            if(result!=null&&!result.equals("")){
                response = GroupScheduleData.parse(GroupAllScheduleList.this, result, false);
            }
            if(response!=null&&response.getDays()!=null&&response.getDays().size()>0){
                for(int i=0;i<response.getDays().size();i++){
                    // Each server day becomes one DayGroup whose date is the reply's date in the
                    // default time zone.
                    GroupScheduleData.DayGroup groupScheduleDay = (GroupScheduleData.DayGroup) response.getDays().get(i);
                    DayGroup dayGroup = new DayGroup();
                    Calendar dayCal = Calendar.getInstance();
                    dayCal.setTime(groupScheduleDay.getDate());
                    dayGroup.date = dayCal;
                    List<Schedule> scheduleList = new ArrayList<Schedule>();
                    if(groupScheduleDay!=null&&groupScheduleDay.getItems()!=null&&groupScheduleDay.getItems().size()>0){
                        for(int j=0;j<groupScheduleDay.getItems().size();j++){
                            ScheduleRecord scheduleWrapper = (ScheduleRecord) groupScheduleDay.getItems().get(j);
                            scheduleList.add(scheduleWrapper.schedule);
                        }
                        if(scheduleList!=null&&scheduleList.size()>0){
                            // all-day schedules go last, the rest by start time
                            Collections.sort(scheduleList, new Comparator<Schedule>() {
                                @Override
                                public int compare(Schedule schedule1, Schedule schedule2) {
                                    int result = 0;
                                    // Example: an all-day entry against a timed one returns 1, so
                                    // the all-day one sorts later; two all-day entries return 0
                                    // and, as Collections.sort is stable, keep their reply order.
                                    if(!schedule1.isAllDayEvent()||!schedule2.isAllDayEvent()){
                                        if(schedule1.isAllDayEvent())result = 1;
                                        else if(schedule2.isAllDayEvent())result = -1;
                                        else if (schedule1.getStartTime().getTime() > schedule2.getStartTime().getTime())
                                            result = 1;
                                        else if (schedule1.getStartTime().getTime() < schedule2.getStartTime().getTime())
                                            result = -1;
                                    }
                                    return result;
                                }
                            });
                        }
                        // dayCal is passed as the calendar argument, so all-day icons show this
                        // day's day of month.
                        dayGroup.schedules = buildSchedules(GroupAllScheduleList.this, scheduleList, dayCal);
                        results.add(dayGroup);
                    }
                }
            }
            return results;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Runs on the UI thread before doInBackground, so loading is already true when the
            // next goToDate or initData checks it.
            loading = true;
        }
    }


    /**
     * Maps each Schedule to a ScheduleListItem in the same order; the calendar argument is only
     * read to pick the all-day icon.
     */
    public static ArrayList<ScheduleListEntry> buildSchedules(Context context, List<Schedule> schedules, Calendar today) {
        ArrayList<ScheduleListEntry> entries = new ArrayList<ScheduleListEntry>();
        for (int i = 0; i < schedules.size(); i++) {
            Schedule schedule = schedules.get(i);
            ScheduleListItem item = new ScheduleListItem();
            item.setType(0);
            String summary = schedule.getTitle();
            // A null title becomes an empty string, so the row text is never null.
            if (summary == null) summary = "";
            item.setTitle(summary);
            item.setCalendarId(schedule.getCalendarId());
            item.setStartTime(schedule.getStartTime().getTime());
            // Requires getExtend() to be non-null for every schedule; its calendar name becomes
            // the row's source name.
            item.setSourceName(schedule.getExtend().getsCalName());
            item.setLocalId(schedule.getId());
            item.setAllDay(schedule.isAllDayEvent());
            // A sync state of "n" marks the item offline.
            item.setOffline("n".equals(schedule.getSyncState()));
            // End time is optional; without it the item's end time is left unset.
            if (schedule.getEnd() != null) {
                item.setEndTime(schedule.getEnd().getTime());
            }
            if (schedule.isAllDayEvent()) {
                // dayIconIds is indexed by day of month, 1 to 31, so the array needs at least 32
                // entries.
                item.setIconResId(InfoListBuilder.dayIconIds[today.get(Calendar.DATE)]);
            } else if (item.isConflicting()) {
                item.setIconResId(R.drawable.info_list_icon_schedule_conflict);
            } else {
                item.setIconResId(R.drawable.info_list_icon_schedule);
            }
            item.setDescription(schedule.getDescription());
            item.setServerId(schedule.getId());
            entries.add(item);
        }
        return entries;
    }



    /**
     * One day header plus the rows shown under it; date is the day the header displays.
     */
    public static class DayGroup {
        public Calendar date;
        public ArrayList<ScheduleListEntry> schedules = new ArrayList<ScheduleListEntry>();
    }

    /**
     * Presents dayGroups as a flat list with no index of its own, so every lookup walks the groups
     * from the start.
     */
    private class ScheduleAdapter extends BaseAdapter {
        /**
         * Header date pattern of month and day, followed in getDayView by the lunar text and
         * weekday.
         */
        SimpleDateFormat dateFormat = new SimpleDateFormat("MM月dd日");
        private LayoutInflater inflater;

        public ScheduleAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        // position of the current day's header, compared against the current time
        public int findTodayPosition(Calendar today) {
            // Linear scan over header rows only; each getItemViewType and getItem call itself
            // walks dayGroups from the start.
            boolean found = false;
            int index = 0;
            int cnt = getCount();
            today = Calendar.getInstance();
            for (index = 0; index < cnt; index++) {
                if (getItemViewType(index) != 0) continue;
                DayGroup dayGroup = (DayGroup) getItem(index);
                if (DateUtils.isSameDay(today, dayGroup.date)) {
                    found = true;
                    break;
                }

            }
            return found ? index : -1;
        }

        @Override
        public int getCount() {
            // One row per header plus one per schedule; example: days with 3 and 1 schedules give
            // 2 + 4 = 6 rows.
            int count = dayGroups.size();
            for (DayGroup group : dayGroups) {
                count += group.schedules.size();
            }
            return count;
        }

        // flat list: each day header is followed by its schedules
        @Override
        public Object getItem(int position) {
            // Example with group sizes 3 and 1: position 0 is header 0, 1 to 3 are its schedules,
            // 4 becomes 4 − 1 − 3 = 0 and returns header 1, 5 is its schedule, and 6 falls off the
            // end and returns null.
            int groupBase = position;
            for (int i = 0; i < dayGroups.size(); i++) {
                DayGroup dayGroup = dayGroups.get(i);
                if (groupBase == 0) {
                    groupIndex = i;
                    itemIndex = 0;
                    return dayGroup;
                }
                if (groupBase - 1 < dayGroup.schedules.size()) {
                    groupIndex = i;
                    itemIndex = groupBase - 1;
                    return dayGroup.schedules.get(groupBase - 1);
                } else {
                    groupBase = groupBase - 1 - dayGroup.schedules.size();
                }
            }
            return null;
        }

        /**
         * Sorts the given list in place and returns that same list.
         */
        public List<DayGroup> sortDayGroups(List<DayGroup> dayGroups){
            Collections.sort(dayGroups, new GroupDayComparator());
            return dayGroups;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getItemViewType(int position) {
            Object item = getItem(position);
            // Type 0 is a header and type 1 a schedule row; any non-DayGroup, including null past
            // the end, counts as 1.
            return item instanceof DayGroup ? 0 : 1;
        }

        @Override
        public int getViewTypeCount() {
            // Two types let ListView recycle header views and schedule views separately, which the
            // casts in getDayView and getScheduleView rely on.
            return 2;
        }

        int groupIndex;
        int itemIndex;

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            int type = getItemViewType(position);
            switch (type) {
                case 0:
                    convertView = getDayView(convertView, position);
                    break;
                case 1:
                    convertView = getScheduleView(position, convertView);
                    break;
            }
            return convertView;
        }

        private View getDayView(View convertView, int position) {
            TextView textView = null;
            // Header views are built in code: a TextView 30.22 dp high with 13.4 dp left padding,
            // scaled by density.
            if (convertView == null) {
                textView = new TextView(GroupAllScheduleList.this);
                textView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
                        (int) (30.22f * density)));
                textView.setGravity(Gravity.CENTER_VERTICAL);
                textView.setPadding((int) (13.4f * density), 0, 0, 0);
                textView.setTextSize(13.4f);
                textView.setTextColor(0xff888e92);
                textView.setBackgroundColor(0xffecedef);
                convertView = textView;
            } else {
                textView = (TextView) convertView;
            }
            DayGroup group = (DayGroup) getItem(position);
            // Despite its name, this Calendar holds the header's date, used for the lunar text and
            // weekday name.
            Calendar today = Calendar.getInstance();
            today.setTime(group.date.getTime());
            String lunarTxt = new LunarDate(today).getLunarText();
            String week = DateUtil.getWeekDayName(today.get(Calendar.DAY_OF_WEEK));
            textView.setText(dateFormat.format(group.date.getTime()) + "  (" + lunarTxt + " " + week + ")");
            return convertView;
        }

        class BaseViewHolder {
            TextView summary, title;
            View dashLine;
            ImageView icon;
        }

        class ScheduleViewHolder extends BaseViewHolder {
            TextView desc, end;
        }

        private View getScheduleView(int position, View convertView) {
            ScheduleViewHolder holder = null;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.group_list_item_schedule_layout, null);
                holder = new ScheduleViewHolder();
                holder.summary = (TextView) convertView.findViewById(R.id.summary);
                holder.title = (TextView) convertView.findViewById(R.id.title);
                holder.desc = (TextView) convertView.findViewById(R.id.desc);
                holder.end = (TextView) convertView.findViewById(R.id.end);
                holder.dashLine = convertView.findViewById(R.id.dash_line);
                holder.icon = (ImageView) convertView.findViewById(R.id.icon);
                convertView.setTag(holder);
            } else {
                holder = (ScheduleViewHolder) convertView.getTag();
            }
            // The dash line is hidden on the first schedule under a header and shown between later
            // schedules of the same day.
            if (position > 0 && getItemViewType(position - 1) == 0) {
                holder.dashLine.setVisibility(View.INVISIBLE);
            } else {
                holder.dashLine.setVisibility(View.VISIBLE);
            }
            ScheduleListItem item = (ScheduleListItem) getItem(position);
            // The default schedule icon is swapped for a ClockDrawable drawn for the start time,
            // with a radius of half the icon height; other icon ids are shown as plain resources.
            if (item != null && item.getIconResId() == R.drawable.info_list_icon_schedule) {
                holder.icon.setImageDrawable(new ClockDrawable(GroupAllScheduleList.this, new Date(item.getStartTime()), getResources().getColor(R.color.info_list_item_summary_normal), getResources().getDimension(R.dimen.info_list_item_schedule_icon_height) / 2));
            } else {
                holder.icon.setImageResource(item.getIconResId());
            }
            holder.title.setText(item.getTitleText());
            holder.summary.setText(item.getSummaryText());
            holder.end.setText(item.getEndText());
            // desc is always set, to an empty builder when the branch below does not run, so text
            // from a recycled row never lingers.
            SpannableStringBuilder builder = new SpannableStringBuilder();

            if (!r.a(item.getSourceName())) {
                builder.append("  ");
                Drawable dr = getResources().getDrawable(R.drawable.schedule_from_group);
                dr.setBounds(0, 0, dr.getIntrinsicWidth(), dr.getIntrinsicHeight());
                // The image span covers only the first of the two leading spaces; the second space
                // separates the group icon from the source name.
                builder.setSpan(new ImageSpan(dr, ImageSpan.ALIGN_BOTTOM), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                builder.append(item.getSourceName());
            }
            holder.desc.setText(builder);
            return convertView;
        }
    }
}
