/*
 * Shows one public calendar's events in an expandable list, under a background image, a title, a
 * subscribe toggle and a slide show header. onCreate finds the views first, then readIntent reads
 * the calendar id, title and background from the intent, checks whether the calendar is already
 * stored locally, and starts the cache, first-page and subscription tasks. Later pages move two
 * cursors: refresh loads forward from selectedDate and appends, and loadMore loads the day at
 * previousDate and prepends. The loading, noEvents and loadFailed flags decide whether a new load
 * may start and what the footer shows. Touches in the band above the list header are sent to the
 * slide show.
 */
package com.sollerix.coco.publiccalendar;

import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PointF;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;
import com.sollerix.android.calendar365.calendar.ScheduleDao;
import com.sollerix.coco.BaseActivity;
import com.sollerix.coco.R;
import com.sollerix.coco.stat.EventLogger;
import com.sollerix.coco.tasks.SubscribeTask;
import com.sollerix.coco.publiccalendar.db.EventDao;
import com.sollerix.coco.publiccalendar.tasks.LoadEventDetailTask;
import com.sollerix.coco.publiccalendar.tasks.LoadEventsTask;
import com.sollerix.coco.publiccalendar.tasks.LoadSubscribeTask;
import com.sollerix.coco.publiccalendar.tasks.SaveLocalCountTask;
import com.sollerix.coco.publiccalendar.actions.EventActions;
import com.sollerix.coco.publiccalendar.entities.CalendarListItem;
import com.sollerix.coco.publiccalendar.entities.DayEvents;
import com.sollerix.coco.publiccalendar.entities.EventItem;
import com.sollerix.coco.utils.NetworkUtils;
import com.sollerix.coco.view.MyExpandableListView;
import com.sollerix.coco.view.SlideShowView;

import java.io.File;
import java.util.Calendar;

public class PublicActivity extends BaseActivity {

    /**
     * Vertical drag distance of the last finished gesture: reset to 0 on ACTION_DOWN and set to
     * up.y minus down.y on ACTION_UP in dispatchTouchEvent.
     */
    int touchOffsetY;
    /**
     * Display density read in readIntent; dispatchTouchEvent uses it to scale the 70 dp upper edge
     * of the slide show band.
     */
    private float density;

    String backgroundUrl;
    String title;
    boolean subscribed;
    long localCount;

    /**
     * Count last written to the "more" header; showLoading(false) redraws the header from this
     * value.
     */
    private int eventCount;

    /**
     * Long.MIN_VALUE means the intent had no "id" extra; readIntent then finishes early and
     * onDestroy skips unregistering the receiver.
     */
    long eventId;

    /**
     * True when the last forward load returned zero days; refresh will not run again until
     * loadFailed is set.
     */
    private boolean noEvents;
    /**
     * True when the last forward load returned null; refresh may always retry in this state.
     */
    boolean loadFailed;
    boolean loading;

    /**
     * Forward cursor: the date each forward load starts from, moved to the end date of every
     * result in updateEventData.
     */
    private Calendar selectedDate;
    /**
     * Backward cursor: starts one day before selectedDate and is moved to the day before the start
     * date of each earlier block in mergeEventData.
     */
    private Calendar previousDate;

    /**
     * Accumulated days shown by the adapter; stays null until the first result arrives.
     */
    DayEvents eventData;

    ImageView backgroundImage;
    private Button titleButton;

    SlideShowView slideShow;
    MyExpandableListView eventList;
    EventAdapter adapter;

    private View headerView;
    private View footerView;
    private LinearLayout moreLayout;
    ImageView topButton;

    /**
     * Url passed to the most recent startShare call.
     */
    String lastUrl;

    private Button subscribeButton;

    ImageLoader imageLoader;
    DisplayImageOptions displayOptions;

    /**
     * Registered at the end of readIntent and unregistered in onDestroy only when eventId is
     * valid.
     */
    private UpdateReceiver updateReceiver = new UpdateReceiver(this);

    EventDao dbHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_public);
        initBackground();
        initButtons();
        initSlideShow();
        initEventList();
        initTopButtons();
        readIntent();

        EventLogger.logEvent(this, 20001,
                String.valueOf(eventId));
    }

    private void initBackground() {
        backgroundImage = (ImageView) findViewById(R.id.background);
    }

    private void initSlideShow() {
        slideShow = (SlideShowView) findViewById(R.id.event_slide_show);
        slideShow.setVisibility(View.INVISIBLE);
        slideShow.setOnSlideShowViewListener(new SlideShowListener(this));
    }

    void openImage(String url) {
        if (url == null || url.equals(""))
            return;
        File file = imageLoader.getDiskCache().get(url);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setDataAndType(Uri.fromFile(file), "image/*");
        startActivity(intent);
    }

    /**
     * Starts the detail task only when the network is up, giving its callback the same uid;
     * offline it only shows a short toast.
     */
    void loadEventDetail(long eventUid) {
        if (NetworkUtils.isNetworkAvailable(this)) {
            LoadEventDetailTask task = new LoadEventDetailTask(this,
                    new ShareEventCallback(this, eventUid));
            task.execute(eventUid);
        } else {
            Toast.makeText(this, R.string.toast_offline, Toast.LENGTH_SHORT)
                    .show();
        }
    }

    final void startShare(long eventUid, long id, String url) {
        // The url is kept in lastUrl before sharing, and the share also carries the calendar title
        // and background url.
        lastUrl = url;
        EventActions.share(this, url, eventUid, title, backgroundUrl);
    }

    void openUrl(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        startActivity(intent);
    }

    /**
     * moreLayout's tag records the header state: 0 means no more events, 1 means a count is shown,
     * and 2 means loading (set in showLoading). For example, cnt 5 formats the count text with 5,
     * clears the bordered background and sets tag 1. The progress bar is hidden on both paths.
     */
    void updateEventCount(int cnt) {
        ProgressBar progressBar = (ProgressBar) moreLayout
                .findViewById(R.id.more_event_progress);
        progressBar.setVisibility(View.GONE);

        if (cnt == 0) {
            moreLayout.setTag(0);
            TextView moreEvents = (TextView) moreLayout
                    .findViewById(R.id.more_events);
            moreEvents.setText(R.string.public_no_more_event);
            moreEvents.setBackgroundResource(R.drawable.background_small_rect_transparent_white_border);
        } else {
            moreLayout.setTag(1);
            TextView moreEvents = (TextView) moreLayout
                    .findViewById(R.id.more_events);
            moreEvents.setText(String.format(getString(R.string.public_more_events), cnt));
            moreEvents.setBackgroundResource(0);
        }

        eventCount = cnt;
    }

    void showLoading(boolean showAnim) {
        // With the animation the header shows the loading text and spinner under tag 2; without it
        // the header is rebuilt from eventCount.
        if (showAnim) {
            moreLayout.setTag(2);
            TextView moreEvents = (TextView) moreLayout
                    .findViewById(R.id.more_events);
            moreEvents.setText(R.string.loading);
            ProgressBar progressBar = (ProgressBar) moreLayout
                    .findViewById(R.id.more_event_progress);
            progressBar.setVisibility(View.VISIBLE);
        } else {
            updateEventCount(eventCount);
        }
    }

    private void initEventList() {
        // headerView is added before setAdapter, because older ListView versions reject header
        // views added after an adapter. The footer is not attached here; loadEvents attaches it
        // for each forward load.
        eventList = (MyExpandableListView) findViewById(R.id.event_list);
        LayoutInflater inflater = LayoutInflater.from(this);
        View topSpaceView = inflater.inflate(R.layout.layout_public_top_spacer, eventList, false);
        eventList.setHeaderView(topSpaceView);
        eventList.setOnChildClickListener(childClickListener);
        eventList.setOnGroupClickListener(groupClickListener);
        eventList.setOnScrollListener(scrollListener);
        adapter = new EventAdapter(this, this);
        headerView = inflater.inflate(R.layout.layout_public_slide_show, null);
        footerView = inflater.inflate(
                R.layout.layout_event_list_footer, null);
        eventList.addHeaderView(headerView);
        eventList.setAdapter(adapter);
        expandAllGroups();

        footerView.setOnClickListener(new FooterClickListener(this));
        moreLayout = (LinearLayout) headerView
                .findViewById(R.id.more_events_background);
        moreLayout.setOnClickListener(new LoadMoreHeaderClickListener(this));
    }

    public void refresh() {
        // Runs after a failed load, or when the last load had events and no load is running. For
        // example, noEvents true with loadFailed false does nothing. Otherwise it appends from
        // selectedDate without hiding the list.
        if (loadFailed || (!noEvents && !loading)) {
            loadEvents(eventId, false, selectedDate, false);
        }
    }

    public void loadMore() {
        // Nothing happens before the first data arrives or once eventData reports it is finished
        // at previousDate; a running load also blocks a second one.
        if (eventData == null || eventData.isFinished(previousDate.getTime())) {
            return;
        }

        if (!loading) {
            loadEventsForDay(eventId, previousDate);
        }
    }

    private void initButtons() {
        titleButton = (Button) findViewById(R.id.button_title);
        titleButton.setTextColor(Color.parseColor("#414242"));

        Button btnBack = (Button) findViewById(R.id.button_back);
        btnBack.setBackgroundResource(R.drawable.button_public_back);
        btnBack.setOnClickListener(new TopBarBackListener(this));

        subscribeButton = (Button) findViewById(R.id.button_right);
    }

    final void resetToToday() {
        // Truncates the current time to midnight and resets both cursors from it, then reloads
        // with autoScroll true, which replaces eventData rather than appending to it.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        selectedDate.setTime(calendar.getTime());
        previousDate = (Calendar) selectedDate.clone();
        previousDate.add(Calendar.DAY_OF_MONTH, -1);
        loadEvents(eventId, true, selectedDate, true);
    }

    final void updateSubscribeButton() {
        // One button serves both actions: its text, colour and click listener are swapped together
        // according to subscribed.
        if (subscribed) {
            subscribeButton.setText(R.string.public_subscribed);
            subscribeButton.setTextColor(Color.parseColor("#414242"));
            subscribeButton.setOnClickListener(unsubscribeListener);
        } else {
            subscribeButton.setText(R.string.public_subscribe);
            subscribeButton.setTextColor(Color.parseColor("#f66824"));
            subscribeButton.setOnClickListener(subscribeListener);
        }
    }

    final void subscribe() {
        // The analytics event is logged even when the toast is shown offline.
        if (NetworkUtils.isNetworkAvailable(this)) {
            SubscribeTask task = new SubscribeTask(this, "subscribe",
                    new SubscribeCallback(this));
            task.execute();
        } else {
            Toast.makeText(this, R.string.toast_offline, Toast.LENGTH_LONG)
                    .show();
        }
        MobclickAgent.onEvent(this, "5'9_PublicActivity", "关注");
    }

    View.OnClickListener unsubscribeListener = new UnsubscribeClickListener(this);

    View.OnClickListener subscribeListener = new SubscribeClickListener(this);

    public void initTopButtons() {
        // The top button starts invisible, and the menu button opens settings through its own
        // listener.
        topButton = (ImageView) findViewById(R.id.top_button);
        topButton.setOnClickListener(new ToTopClickListener(this));
        topButton.setVisibility(View.INVISIBLE);

        ImageView mainMenuButton = (ImageView) findViewById(R.id.public_main_menu_button);
        mainMenuButton.setOnClickListener(new SettingsClickListener(this));
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    AbsListView.OnScrollListener scrollListener = new ScrollListener(this);

    View.OnClickListener headerClickListener = new HeaderClickListener(this);

    ExpandableListView.OnChildClickListener childClickListener
            = new ChildClickListener(this);

    ExpandableListView.OnGroupClickListener groupClickListener
            = new GroupClickListener(this);

    private void readIntent() {
        // A missing id ends here with finish() and return, so no loads start and the receiver is
        // never registered; onDestroy checks the same sentinel. subscribed is only set to true
        // here, when ScheduleDao already holds the id. RGB_565 uses 2 bytes per pixel against 4
        // for ARGB_8888. Offline, only a toast is shown, but the receiver is still registered.
        // Unlike resetToToday, selectedDate keeps the current time of day rather than midnight.
        density = getResources().getDisplayMetrics().density;

        Intent intent = getIntent();
        eventId = intent.getLongExtra("id", Long.MIN_VALUE);
        title = intent.getStringExtra("title");
        backgroundUrl = intent.getStringExtra("bg");

        if (eventId == Long.MIN_VALUE) {
            finish();
            return;
        }

        ScheduleDao scheduleDao = new ScheduleDao(this);
        if (scheduleDao.getSchedule(eventId) != null) {
            subscribed = true;
        }

        titleButton.setText(title);
        updateSubscribeButton();
        updateEventCount(0);

        imageLoader = ImageLoader.getInstance();
        displayOptions = new DisplayImageOptions.Builder()
                .resetViewBeforeLoading(false)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
        if (backgroundUrl != null && !backgroundUrl.equals("")) {
            imageLoader.displayImage(backgroundUrl, backgroundImage, displayOptions);
        }
        dbHelper = new EventDao(this);
        localCount = dbHelper.getLocalCount(eventId);

        selectedDate = Calendar.getInstance();
        previousDate = (Calendar) selectedDate.clone();
        previousDate.add(Calendar.DAY_OF_MONTH, -1);

        if (NetworkUtils.isNetworkAvailable(this)) {
            saveLocalCount(eventId);
            loadEvents(eventId, true, selectedDate, true);
            checkSubscribe(eventId);
        } else {
            Toast.makeText(this, R.string.toast_offline, Toast.LENGTH_SHORT)
                    .show();
        }

        registerUpdateReceiver();
    }

    @Override
    protected void onDestroy() {
        // the receiver is only registered when a valid id was passed in
        if (eventId != Long.MIN_VALUE) {
            unregisterUpdateReceiver();
        }
        super.onDestroy();
    }

    /**
     * A block finished at its own start date gets the current time as its start. The block then
     * becomes eventData or is prepended to it. Groups are re-expanded because newly added groups
     * start collapsed. Finally the backward cursor moves to the day before the block's start date,
     * so the next loadMore asks for that day.
     */
    void mergeEventData(DayEvents prevData) {
        if (prevData.isFinished(prevData.getStartDate())) {
            prevData.setStartDate(Calendar.getInstance().getTime());
        }
        if (eventData == null) {
            eventData = prevData;
        } else {
            eventData.prepend(prevData);
        }
        adapter.notifyDataSetChanged();
        expandAllGroups();

        previousDate.setTime(prevData.getStartDate());
        previousDate.add(Calendar.DAY_OF_MONTH, -1);
    }

    /**
     * autoScroll, or the absence of data, replaces eventData; otherwise the new days are appended.
     * In both cases the forward cursor moves to the new block's end date.
     */
    void updateEventData(DayEvents newData, boolean autoScroll) {
        if (autoScroll || eventData == null) {
            eventData = newData;
        } else {
            eventData.append(newData);
        }
        adapter.notifyDataSetChanged();
        expandAllGroups();

        selectedDate.setTime(newData.getEndDate());
    }

    /**
     * Each group and child view is built without a recycled view and measured with a zero spec,
     * which equals MeasureSpec.UNSPECIFIED, so it gets its natural height. The footer is counted
     * only while it shows the no-events or failure text.
     */
    private int measureContentHeight() {
        int height = 0;
        for (int groupPosition = 0; groupPosition < adapter.getGroupCount(); groupPosition++) {
            View groupView = adapter.getGroupView(groupPosition, true, null, eventList);
            groupView.measure(0, 0);
            height += groupView.getMeasuredHeight();

            for (int childPosition = 0; childPosition < adapter.getChildrenCount(groupPosition); childPosition++) {
                View childView = adapter.getChildView(groupPosition, childPosition, false, null, eventList);
                childView.measure(0, 0);
                height += childView.getMeasuredHeight();
            }
        }

        if(noEvents || loadFailed) {
            footerView.measure(0, 0);
            height += footerView.getMeasuredHeight();
        }

        return height;
    }

    /**
     * Returns moreLayout's top margin plus its measured height, which is where its bottom edge
     * lies inside its RelativeLayout parent.
     */
    final int getHeaderOffset() {
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams)
                moreLayout.getLayoutParams();
        moreLayout.measure(0, 0);
        return lp.topMargin + moreLayout.getMeasuredHeight();
    }

    /**
     * The margin is capped at 211 dp; otherwise it is set so that a short list sits just under the
     * header. With density 2 the cap is 422 px. In a 1600 px window, content of 1300 px meets 1300
     * >= 1178, so the margin is 422. Content of 500 px gives 1600 - 500 - 149 = 951. The local
     * density read here hides the field of the same name.
     */
    public void adjustHeaderPosition() {
        float density = getResources().getDisplayMetrics().density;
        int contentHeight = measureContentHeight();
        int windowHeight = getWindow().findViewById(Window.ID_ANDROID_CONTENT).getHeight();
        int maxTopMargin = 29 + 144 + 38;
        int topMargin;
        if (contentHeight >= windowHeight - (int) (density * maxTopMargin)) {
            topMargin = (int) (density * maxTopMargin);
        } else {
            topMargin = windowHeight - contentHeight - (int) (density * 74.7);
        }

        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams)
                moreLayout.getLayoutParams();
        lp.topMargin = topMargin;
        moreLayout.setLayoutParams(lp);
        moreLayout.requestLayout();
    }

    /**
     * The progress bar is always hidden. An empty result keeps the footer with the no-events text,
     * a non-empty result removes the footer, and null shows the failure hint.
     */
    void updateFooter(DayEvents newData) {
        TextView footerText = (TextView) footerView.findViewById(R.id.more_events);
        ProgressBar footerProgress = (ProgressBar) footerView.findViewById(R.id.more_event_progress);
        footerProgress.setVisibility(View.GONE);
        if (newData != null) {
            if (newData.getDays().size() == 0) {
                noEvents = true;
                footerText.setText(R.string.no_events);
            } else {
                noEvents = false;
                eventList.removeFooterView(footerView);
            }
            loadFailed = false;
        } else {
            noEvents = false;
            loadFailed = true;
            footerText.setText(R.string.load_failed_hint);
        }
    }

    private void expandAllGroups() {
        // Called after every data change so that all groups, including new ones, stay expanded.
        int groupCount = adapter.getGroupCount();
        for (int i = 0; i < groupCount; ++i) {
            eventList.expandGroup(i);
        }
    }

    /**
     * Removing the footer before adding it keeps exactly one copy attached. With autoScroll the
     * list stays hidden until the result arrives. The disk flag goes only to the callback.
     */
    private void loadEvents(long id, boolean autoScroll, Calendar date, boolean disk) {
        if (NetworkUtils.isNetworkAvailable(this)) {
            loading = true;
            eventList.removeFooterView(footerView);
            eventList.addFooterView(footerView);

            if (autoScroll) {
                eventList.setVisibility(View.INVISIBLE);
            } else {
                eventList.setVisibility(View.VISIBLE);
            }
            LoadEventsTask task = new LoadEventsTask(this, autoScroll,
                    new ScheduleLoadCallback(this, disk));
            task.execute(true, id, date.getTimeInMillis(), false);
        } else {
            Toast.makeText(this, R.string.toast_offline, Toast.LENGTH_SHORT)
                    .show();
        }
    }

    /**
     * Used for backward loads: progress shows in the "more" header instead of the footer, and the
     * first task argument is false, unlike loadEvents.
     */
    private void loadEventsForDay(long id, Calendar date) {
        if (NetworkUtils.isNetworkAvailable(this)) {
            loading = true;
            showLoading(true);
            LoadEventsTask task = new LoadEventsTask(this, false,
                    new NoSyncLoadCallback(this));
            task.execute(false, id, date.getTimeInMillis(), false);
        } else {
            Toast.makeText(this, R.string.toast_offline, Toast.LENGTH_SHORT)
                    .show();
        }
    }

    private void checkSubscribe(long id) {
        LoadSubscribeTask task = new LoadSubscribeTask(this, new PublicInfoCallback(this));
        task.execute(id);
    }

    /**
     * The local count is read from the database again here rather than taken from the localCount
     * field.
     */
    private void saveLocalCount(long id) {
        CalendarListItem item = new CalendarListItem();
        item.id = id;
        item.localCount = dbHelper.getLocalCount(id);

        SaveLocalCountTask task = new SaveLocalCountTask(this, new CacheSaveCallback(this, id));
        task.execute(item);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 0) {
            updateEventCount(0);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void registerUpdateReceiver() {
        // One receiver handles schedule updates, subscribe and unsubscribe broadcasts, and the
        // go-to-today action.
        IntentFilter filter = new IntentFilter();
        filter.addAction("coco.action.schedule.update");
        filter.addAction("coco.action.subscribe.calendar");
        filter.addAction("coco.action.unsubscribe.calendar");
        filter.addAction("coco.action.group.go.today");
        registerReceiver(updateReceiver, filter);
    }

    public void unregisterUpdateReceiver() {
        unregisterReceiver(updateReceiver);
    }

    /**
     * Null or empty uids are ignored, and null events are skipped. The uuid match ignores case.
     * break leaves only the inner loop, so a matching event in a later group is updated as well.
     */
    void setSubscribeState(String uid, boolean subscribed) {
        if (uid == null || uid.equals(""))
            return;
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            for (int j = 0; j < adapter.getChildrenCount(i); j++) {
                EventItem evt = adapter.getEvent(i, j);
                if (evt == null)
                    continue;
                if (uid.equalsIgnoreCase(evt.schedule.getUuid())) {
                    evt.subscribed = subscribed;
                    adapter.notifyDataSetChanged();
                    break;
                }
            }
        }
    }

    /**
     * Position of the last ACTION_DOWN, used to work out touchOffsetY on ACTION_UP.
     */
    private PointF touchDownPoint = new PointF();

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean res = true;
        switch (ev.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                touchOffsetY = 0;
                touchDownPoint.set(ev.getX(), ev.getY());
                break;
            case MotionEvent.ACTION_UP:
                touchOffsetY = (int) (ev.getY() - touchDownPoint.y);
                break;
        }

        float y = ev.getY();
        int[] h = new int[2];
        moreLayout.getLocationOnScreen(h);
        // touches above the list header go to the slide show
        if (y > 70.0f * density && y < h[1]) {
            slideShow.dispatchTouchEvent(ev);
        } else {
            res = super.dispatchTouchEvent(ev);
        }
        return res;
    }

}
