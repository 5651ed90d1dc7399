/*
 * Shows a scrollable list grouped by day that merges schedules, to-do banner cards, birthday cards
 * and memorial cards, filtered by a category picked from a drawer or a drop-down radio panel.
 * initCalendars resets the loaded window to the 90 days starting today and runs a
 * ScheduleLoadTask. The task queries the calendar stores and card builders, merges everything per
 * day through filterItemsByCategory, and on completion copies the non-empty days into dayItems,
 * the list the RecyclerView adapter reads. The date fields, page counters and cached lists record
 * what has been loaded so far, so a later rebuild can cover the same span. The loading flag keeps
 * loads from overlapping, and the go-to-today button also serves as an ad slot, marked by its tag.
 */
package com.sollerix.coco.fragment;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.AdItem;
import app.ads.BackTodayAd;
import app.calendar.sync.CalendarStore;
import app.calendar.system.provider.local.query.ScheduleSearcher;

import com.funambol.util.r;
import com.umeng.analytics.MobclickAgent;
import com.sollerix.android.calendar365.calendar.CalendarScheduleStore;
import com.sollerix.android.calendar365.calendar.Schedule;
import com.sollerix.android.calendar365.calendar.ScheduleUtils;
import com.sollerix.android.calendar365.messagebox.MessageBoxSync;
import com.sollerix.android.calendar365.messagebox.messagelist.MessageListActivity;
import com.sollerix.coco.AllEdit;
import com.sollerix.coco.CalendarSetup;
import com.sollerix.coco.InfoList.BannerInfoItem;
import com.sollerix.coco.InfoList.InfoItem;
import com.sollerix.coco.InfoList.InfoListBuilder;
import com.sollerix.coco.InfoList.ScheduleInfoItem;
import com.sollerix.coco.InfoList.TimedInfoItem;
import com.sollerix.coco.MainTab;
import com.sollerix.coco.R;
import com.sollerix.coco.SearchScheduleNoteListActivity;
import com.sollerix.coco.account.AccountManager;
import com.sollerix.coco.nd.DateUtils;
import com.sollerix.coco.entities.AccountHelper;
import com.sollerix.coco.entities.CalendarItem;
import com.sollerix.coco.groupcalendar.sync.GroupCalendarSyncer;
import com.sollerix.coco.manager.CategoryManager;
import com.sollerix.coco.mvp.group.data.GroupDataResponse;
import com.sollerix.coco.preferences.CalendarCategoryPrefs;
import com.sollerix.coco.schedule.Category;
import com.sollerix.coco.schedule.HuodongWebView;
import com.sollerix.coco.schedule.ScheduleListAdapter;
import com.sollerix.coco.schedule.ScheduleOpener;
import com.sollerix.coco.utils.AppLauncher;
import com.sollerix.coco.utils.GsonHolder;
import com.sollerix.coco.utils.PrintHelper;
import com.sollerix.coco.utils.ProgressDialogTask;
import com.sollerix.coco.view.LoginPromoteActivity;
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

public class ScheduleListFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * The hosting activity, captured in onCreate; used as the context for intents, MessageBoxSync
     * and the overlay view.
     */
    private Context activityContext;
    RelativeLayout loadingLayout;
    ImageView loadingIcon;
    View emptyView;
    TextView emptyText;
    RadioGroup categoryGroup;
    SwipeRefreshLayout swipeRefreshLayout;
    RecyclerView recyclerView;
    /**
     * Built over dayItems, so ScheduleLoadTask changes what it shows by editing that list and then
     * calling notifyDataSetChanged.
     */
    ScheduleListAdapter scheduleAdapter;
    LinearLayoutManager layoutManager;
    private TextView titleView;
    private View titleBar;
    private ImageView todayButton;
    /**
     * Both managers are created again on every initCalendars call, before any load starts.
     */
    private CalendarScheduleStore calendarManager;
    private GroupCalendarSyncer groupCalendarManager;
    private Dialog moreDialog;
    /**
     * The primary calendar id, which querySchedules adds to every schedule query.
     */
    private long defaultCalendarId;
    private ImageView drawerIcon;
    private VerticalDrawerView drawerView;
    /**
     * The "全部" entry built in loadCategories is always first; CategoryAdapter reads this list by
     * position.
     */
    private ArrayList<Category> categories;
    /**
     * Compared by reference in CategoryAdapter.getView to mark the selected row, so it must be one
     * of the objects held in categories.
     */
    Category currentCategory;
    private CategoryAdapter categoryAdapter;
    ScheduleListPositionListener categorySelectListener;
    private View hintView;
    private ImageView categoryButton;
    /**
     * Set to now in initCalendars; updateTodayButton looks up its row to decide what the button
     * shows.
     */
    private Calendar todayCalendar;
    /**
     * Outer edge of the loaded window: starts at today and moves 90 days earlier on each upward
     * load.
     */
    private Calendar startDate;
    /**
     * Other outer edge: starts 90 days after today and moves 90 days later on each downward load.
     */
    private Calendar endDate;
    /**
     * Copy of today taken in initCalendars; handleTodayClick scrolls to its row.
     */
    private Calendar currentDate;
    /**
     * Set true in ScheduleLoadTask.showDialog and false in dismissDialog; initCalendars and
     * refreshUI read it to avoid starting a second normal load.
     */
    private boolean loading = false;
    /**
     * Backing list of the adapter; after each load it holds only the days that have at least one
     * item.
     */
    List<CalendarItem> dayItems = new ArrayList<>();
    /**
     * Caches filled by every load; filterItemsByCategory reads them in full when only the category
     * changes.
     */
    List<Schedule> schedules = new ArrayList<>();
    List<CalendarItem> eventItems = new ArrayList<>();
    ArrayList<CalendarItem> countdownItems = new ArrayList<>();
    List<CalendarItem> anniversaryItems = new ArrayList<>();

    // 用于追踪已加载的日期范围
    Calendar forwardDate = Calendar.getInstance();
    /**
     * Earliest loaded day; non-lazy card builds and refreshCachedLists start here.
     */
    Calendar backwardDate = Calendar.getInstance();
    /**
     * Last loaded day, used as the end bound when refreshCachedLists queries schedules again.
     */
    Calendar rangeEnd = Calendar.getInstance();

    /**
     * Each lazy card build adds one page; a non-lazy rebuild walks 90 days per page. For example,
     * after the first load and one downward load eventPages is 2, so a rebuild covers 180 days
     * from backwardDate.
     */
    int eventPages = 0;
    int countdownPages = 0;
    int anniversaryPages = 0;

    // 滚动管理
    boolean scrollToDate = false;
    /**
     * Filled by captureVisibleDate with the time of the top row, then used to restore the position
     * after a reload.
     */
    Calendar scrollTarget = Calendar.getInstance();

    // 消息刷新
    Handler updateHandler = new ScheduleRefreshHandler(this);

    // 未读消息提示是否显示
    private boolean hintVisible = false;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == 3 && resultCode == Activity.RESULT_OK) {
            Intent openMsgList = new Intent();
            openMsgList.setClass(activityContext, MessageListActivity.class);
            startActivity(openMsgList);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityContext = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.schedulelist_fragmentlayout, null);

        loadingLayout = (RelativeLayout)view.findViewById(R.id.loading_layout);
        loadingIcon = (ImageView)view.findViewById(R.id.loading_icon);
        emptyView = view.findViewById(R.id.empty_view);
        titleBar = view.findViewById(R.id.top_bar);
        hintView = view.findViewById(R.id.hint_bar);
        //弹出窗口
        View plusImage = view.findViewById(R.id.right_func);
        plusImage.setOnClickListener(v -> showMoreMenu());
        //搜索
        View search = view.findViewById(R.id.search_button);
        search.setOnClickListener(v -> openSearch());
        //回今天的按钮
        todayButton = (ImageView) view.findViewById(R.id.goToTodayBtn);
        todayButton.setOnClickListener(v -> handleTodayClick());
        //获取root布局，下拉的时候添加透明背景
        ViewGroup rootView = (ViewGroup) getActivity().getWindow().getDecorView().getRootView();
        // One overlay instance is shared by the open and close paths, so removing it always
        // removes the same view that was added.
        View darkenBackgroundView = new View(activityContext);
        darkenBackgroundView.setBackgroundColor(getResources().getColor(R.color.color_51000000));
        //下拉过滤器
        categoryButton = (ImageView) view.findViewById(R.id.selectbtn);
        categoryButton.setOnClickListener(v -> {
            // Disabling the button for 500 ms blocks double taps while the 130 ms panel animation
            // is still running.
            disableViewTemporarily(categoryButton, 500);
            //面板已展开时，收起下拉过滤面板
            if(categoryGroup.getY() == titleBar.getHeight()){
                animateCategoryGroup(0, titleBar.getHeight(), titleBar.getHeight() - categoryGroup.getHeight());
                // 移除背景遮罩
                rootView.removeView(darkenBackgroundView);
            }else{
                //把内部的第一个单选框设置为选中状态
                ((RadioButton)categoryGroup.findViewById(R.id.select_wholeschedule)).setChecked(true);
                //点击下拉过滤图标时，展开下拉过滤面板
                animateCategoryGroup(0, titleBar.getHeight() - categoryGroup.getHeight(), titleBar.getHeight());
                // 添加全屏背景遮罩，用于点击空白时候回收面板
                rootView.addView(darkenBackgroundView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                // 为darkenBackgroundView添加触摸事件监听器，在点击空白区域时强制收起下拉
                darkenBackgroundView.setOnTouchListener((v1, event) -> {
                    Rect categoryRect = new Rect();
                    categoryGroup.getGlobalVisibleRect(categoryRect);

                    Rect btnRect = new Rect();
                    categoryButton.getGlobalVisibleRect(btnRect);

                    //如果不是点击下拉面板的区域内，回收面板
                    if (!categoryRect.contains((int) event.getX(), (int) event.getY())  &&
                            !btnRect.contains((int) event.getX(), (int) event.getY())) {
                        animateCategoryGroup(0, titleBar.getHeight(), titleBar.getHeight() - categoryGroup.getHeight());
                        // 移除背景遮罩
                        rootView.removeView(darkenBackgroundView);
                    }
                    // Returning false leaves the touch unconsumed.
                    return false;
                });
            }
        });

        //下拉日程过滤器
        categoryGroup = (RadioGroup) view.findViewById(R.id.radiogroup_include);
        PrintHelper.setChildrenEnabled(categoryGroup, false);
        // Any change of the checked option closes the panel, passes the checked id to the
        // animation listener and removes the overlay.
        categoryGroup.setOnCheckedChangeListener((group, checkedId) -> {
            animateCategoryGroup(checkedId, titleBar.getHeight(), titleBar.getHeight() - categoryGroup.getHeight());
            rootView.removeView(darkenBackgroundView);
        });
        // Must run before initTitleBar, which reads currentCategory's title.
        loadCategories(getActivity());
        initTitleBar(view);
        initDrawer(view);
        initListView(view);
        initCalendars();
        return view;
    }

    /**
     * Birthday, note, calendar and schedule updates all go through reloadSchedules, which queries
     * again and keeps the scroll position.
     */
    public void refreshBirthdays() {
        System.out.println("getSchedules updateBirthday");
        reloadSchedules();
    }

    public void refreshNotes() {
        System.out.println("getSchedules updateNote");
        reloadSchedules();
    }

    public void refreshCalendars() {
        System.out.println("getSchedules updateCalendar");
        reloadSchedules();
    }

    /**
     * Login and logout do a full reset instead: the window goes back to today and the initial load
     * runs if no load is in progress.
     */
    public void onLogin() {
        initCalendars();
    }

    public void onLogout() {
        initCalendars();
    }

    public void refreshSchedules() {
        System.out.println("getSchedules updateSchedule");
        reloadSchedules();
    }

    //根据是否有新的信息更新hintbar
    public void refreshMessages() {
        MessageBoxSync messageBoxSync = new MessageBoxSync(activityContext);
        if (messageBoxSync.getMyMessageCount() > 0) {
            showHintBar();
        } else {
            hideHintBar();
        }
    }

    public void showHintBar() {
        hintView.setVisibility(View.VISIBLE);
        hintVisible = true;
    }

    public void hideHintBar() {
        hintView.setVisibility(View.GONE);
        hintVisible = false;
    }

    /**
     * Ignores a null view; the re-enable is posted to the view's own queue, so it runs on the UI
     * thread after delayMillis.
     */
    private void disableViewTemporarily(View view, long delayMillis) {
        if (view != null) {
            view.setEnabled(false);
            view.postDelayed(() -> view.setEnabled(true), delayMillis);
        }
    }

    public void setOnCategorySelectListener(ScheduleListPositionListener listener){
        categorySelectListener = listener;
    }

    /**
     * Implemented by the host; the listener is stored through setOnCategorySelectListener.
     */
    public interface ScheduleListPositionListener {
        void onCategorySelected(int index);
    }

    /**
     * Animates the panel's Y property in a straight line over 130 ms; ScheduleTabAnimatorListener
     * is given the start, end and category id.
     */
    public void animateCategoryGroup(int categoryId, float start, float end){
        final ObjectAnimator animator = ObjectAnimator.ofFloat(categoryGroup, "Y", new float[]{start, end});
        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration(130);
        animator.addListener(new ScheduleTabAnimatorListener(this, start, end, categoryId));
        animator.start();
    }

    /**
     * isRefresh is passed on as refreshUI's scrollDown, which ScheduleLoadTask finally reads as
     * reloadCache.
     */
    public void setCurrentCategory(Category category, boolean isRefresh) {
        currentCategory = category;
        refreshUI(isRefresh);
    }

    /**
     * Rebuilds all four caches over the whole loaded span. The schedule query covers backwardDate
     * to rangeEnd, and the non-lazy card builders walk 90 days per page from backwardDate without
     * changing the page counters.
     */
    public void refreshCachedLists() {
        schedules.clear();
        schedules.addAll(querySchedules(backwardDate, rangeEnd));
        eventItems.clear();
        eventItems.addAll(buildEventItems(true, false));
        countdownItems.clear();
        countdownItems.addAll(buildCountdownItems(true, false));
        anniversaryItems.clear();
        anniversaryItems.addAll(buildAnniversaryItems(true, false));
    }

    /**
     * Initial load: loadSchedulesForRange(null) sets the window fields and its schedules replace
     * the cache, while the three card caches are cleared and refilled with one lazy page, their
     * page counters restarting from zero.
     */
    private List<CalendarItem> buildDayItems() {
        List<Schedule> schedules = loadSchedulesForRange(null);
        this.schedules.clear();
        this.schedules.addAll(schedules);
        eventPages = 0;
        countdownPages = 0;
        anniversaryPages = 0;
        this.eventItems.clear();
        this.eventItems.addAll(buildEventItems(true, true));
        List<CalendarItem> countdowns = buildCountdownItems(true, true);
        countdownItems.clear();
        countdownItems.addAll(countdowns);
        this.anniversaryItems.clear();
        this.anniversaryItems.addAll(buildAnniversaryItems(true, true));
        // Filters the full caches, not just the new slice, since this load covers the whole
        // window.
        return filterItemsByCategory(currentCategory, this.schedules,this.eventItems,this.countdownItems, anniversaryItems);
    }

    /**
     * 点击“回今天”之后的处理
     */
    private void handleTodayClick() {
        // 获取广告提供者
        MainTab activity = (MainTab) getActivity();
        AdItem provider = activity != null ? activity.getAdProvider() : null;

        // 检查广告是否存在且按钮是否配置为广告
        if (provider != null && todayButton.getTag() != null) {
            String linkUrl = provider.getLinkUrl();
            // An empty link does nothing except the analytics calls below.
            if(!TextUtils.isEmpty(linkUrl)){
                // openWith 2 opens the link in the system browser; any other value uses
                // HuodongWebView with the url and ad flag extras.
                if (provider.getOpenWith() == 2) {
                    // 1、使用系统浏览器打开URL
                    Uri webpage = Uri.parse(linkUrl);
                    startActivity(new Intent(Intent.ACTION_VIEW, webpage));
                } else {
                    // 2、使用内置浏览器打开URL
                    Intent adWeb = new Intent();
                    adWeb.putExtra("url", linkUrl);
                    adWeb.putExtra("extra_is_show_ad", true);
                    adWeb.setClass(activityContext, HuodongWebView.class);
                    startActivity(adWeb);
                }
            }
        } else {
            // 回到今天
            int todayPos = scheduleAdapter.findPositionForDate(currentDate);
            layoutManager.scrollToPositionWithOffset(todayPos, 0);
            recyclerView.postDelayed(this::updateTodayButton, 100);
        }
        // 记录行为到友盟
        MobclickAgent.onEvent(getActivity(), "600_ScheduleList", "回今天");
        MobclickAgent.onEvent(getActivity(), "623_ScheduleList", "回今天");
    }

    private void initCalendars() {
        // 初始化日期范围
        todayCalendar = Calendar.getInstance();
        startDate = (Calendar) todayCalendar.clone();
        endDate = (Calendar) todayCalendar.clone();
        endDate.add(Calendar.DAY_OF_MONTH, 90);
        currentDate = (Calendar) todayCalendar.clone();

        // 初始化 backwardDate
        backwardDate = (Calendar) startDate.clone();

        // 初始化管理器
        calendarManager = new CalendarScheduleStore(getActivity());
        groupCalendarManager = new GroupCalendarSyncer(getActivity());
        defaultCalendarId = calendarManager.getPrimaryCalendarId();

        // 未在加载时才加载数据
        if (!loading) {
            // showProgress true makes doInBackground take the buildDayItems path and shows the
            // spinning loading icon.
            ScheduleLoadTask loadTask = new ScheduleLoadTask(getActivity(), true);
            loadTask.execute(false);
        }
    }

    /**
     * The dialog and its listeners are built once and reused; only the unread marker is refreshed
     * on each show.
     */
    private void showMoreMenu() {

        if(moreDialog == null){
            moreDialog = new Dialog(getActivity(), R.style.desktop_dialog);
            moreDialog.setContentView(R.layout.functionlist);

            // 获取弹窗的布局参数
            WindowManager.LayoutParams params = moreDialog.getWindow().getAttributes();

            // 设置弹窗位置和宽度
            params.gravity = Gravity.TOP | Gravity.LEFT;
            // 138 dp; at density 3 that is 414 px.
            params.width = dpToPx(138);
            // Window margins are fractions, not pixels: 18 dp over screen width. At density 3 on a
            // 1080 px wide screen that is 54 / 1080 = 0.05.
            params.horizontalMargin = (18 * Resources.getSystem().getDisplayMetrics().density) / (float) Resources.getSystem().getDisplayMetrics().widthPixels;
            // 50 dp divided by this fragment's view height; at density 3 with a 1920 px view, 150
            // / 1920 ≈ 0.078.
            params.verticalMargin = (50 * Resources.getSystem().getDisplayMetrics().density) / (float) getView().getHeight();
            moreDialog.setCancelable(true);
            moreDialog.setCanceledOnTouchOutside(true);

            //消息按钮
            View msgText = moreDialog.findViewById(R.id.message_button);
            msgText.setOnClickListener(v -> {
                openMessageList();
                moreDialog.dismiss();
            });
            //打印按钮
            View printText = moreDialog.findViewById(R.id.print_button);
            printText.setOnClickListener(v -> {
                moreDialog.dismiss();
                Intent print = new Intent();
                // Print uses the date of the first visible row, or now if there is none.
                print.putExtra("date", getSelectedTime());
                PrintHelper.startPrintIfAllowed(activityContext, print);
            });
            //设置按钮
            View settingText = moreDialog.findViewById(R.id.setting_button);
            settingText.setOnClickListener(v -> {
                Intent setting = new Intent(activityContext, CalendarSetup.class);
                setting.putExtra("mode",1);
                startActivity(setting);
                moreDialog.dismiss();
            });
            //管理按钮
            View manageText = moreDialog.findViewById(R.id.manage_button);
            manageText.setOnClickListener(v -> {
                Intent manage = new Intent(activityContext, CalendarSetup.class);
                manage.putExtra("mode",2);
                startActivity(manage);
                moreDialog.dismiss();
            });
            //扫描二维码按钮
            View qrScan = moreDialog.findViewById(R.id.scan_qrcode);
            qrScan.setOnClickListener(v -> {
                AppLauncher.startQrScan(getActivity());
                moreDialog.dismiss();
            });
        }

        View unreadText = moreDialog.findViewById(R.id.unreadtext);
        // INVISIBLE keeps the marker's space in the layout, so the menu text does not shift.
        unreadText.setVisibility(hintVisible?View.VISIBLE:View.INVISIBLE);

        //显示弹窗
        moreDialog.show();
    }

    //打开消息页
    private void openMessageList() {
        // Without login, the login prompt is started with request code 3, and onActivityResult
        // continues to the message list on RESULT_OK.
        if (AccountHelper.isLoginEnabled(activityContext)) {
            Intent it = new Intent();
            it.setClass(activityContext, MessageListActivity.class);
            startActivity(it);
        } else {
            Intent msgintent = new Intent();
            msgintent.putExtra("hint","查看消息需要先登录哦");
            msgintent.setClass(activityContext, LoginPromoteActivity.class);
            startActivityForResult(msgintent,3);
        }
    }

    //打开搜索页
    private void openSearch() {
        Intent it = new Intent();
        it.setClass(activityContext, SearchScheduleNoteListActivity.class);
        startActivity(it);
    }

    private void initListView(View view) {

        emptyText = (TextView) view.findViewById(R.id.empty_text);

        // Setup SwipeRefreshLayout
        swipeRefreshLayout = view.findViewById(R.id.refreshLayout);

        // BOTH enables pull from the top and from the bottom; onRefresh receives which edge was
        // pulled.
        swipeRefreshLayout.setDirection(SwipeRefreshLayoutDirection.BOTH);
        swipeRefreshLayout.setOnRefreshListener(this);

        scheduleAdapter = new ScheduleListAdapter(getActivity(), dayItems);
        recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(scheduleAdapter);
        // 滚动停止时更新“回今天”按钮
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    updateTodayButton();
                }
            }
        });

        scheduleAdapter.setItemListener(new ScheduleItemClickListener(this));
        // Taken back from the RecyclerView so scroll helpers and position lookups use the same
        // manager instance.
        layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
    }

    @Override
    public void onRefresh(SwipeRefreshLayoutDirection direction) {
        new com.sollerix.coco.fragment.ScheduleLoadTask(this, getActivity(), direction).setShowDialog(false).execute();
    }

    /**
     * Offset 0 puts the adapter's row for that date at the top of the list.
     */
    final void scrollToDate(Calendar targetDate) {
        int position = scheduleAdapter.findPositionForDate(targetDate);
        layoutManager.scrollToPositionWithOffset(position, 0);
    }

    private int dpToPx(int dp) {
        // Converts with the device density, e.g. 138 dp at density 3 gives 414 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getContext().getResources().getDisplayMetrics());
    }

    private String formatDate(Calendar date) {
        // Calendar.MONTH starts at 0, hence the +1; only used in the debug print.
        return date.get(Calendar.YEAR) + "年" + (date.get(Calendar.MONTH) + 1) + "月" + date.get(Calendar.DAY_OF_MONTH) + "日";
    }

    private void initTitleBar(View view) {
        View createScheduleView = view.findViewById(R.id.right_button);
        // The add button opens AllEdit in schedule mode and logs an analytics event.
        createScheduleView.setOnClickListener(v -> {
            MobclickAgent.onEvent(getActivity(), "660_ScheduleNoteListActivity", "添加日程");
            Intent intent = new Intent(getActivity(), AllEdit.class);
            intent.putExtra("type", "schedule");
            startActivity(intent);
        });

        titleView = (TextView) view.findViewById(R.id.title_t);
        drawerIcon = (ImageView) view.findViewById(R.id.calicon);
        // Reads currentCategory, so loadCategories must already have run.
        titleView.setText(currentCategory.getTitle());
        View titleLayout = view.findViewById(R.id.title_l);
        // Tapping the title area toggles the category drawer.
        titleLayout.setOnClickListener(v -> {
            if (drawerView.isOpen()) {
                drawerView.close();
            } else {
                drawerView.open();
            }
        });
    }

    public void initDrawer(View view) {
        drawerView = (VerticalDrawerView) view.findViewById(R.id.vertical);
        // Swaps the title icon so it shows whether the drawer is open.
        drawerView.setOnDrawerChangedListener(open -> {
            if (open) {
                drawerIcon.setBackgroundResource(R.drawable.calicon_close);
            } else {
                drawerIcon.setBackgroundResource(R.drawable.calicon);
            }
        });

        categoryAdapter = new CategoryAdapter();
        ListView listView = (ListView) drawerView.findViewById(R.id.list);
        listView.setAdapter(categoryAdapter);
    }

    /**
     * Incremental load: moves the window by 90 days in one direction, appends the new slice to
     * every cache, and returns only the new slice filtered by the current category.
     */
    List<CalendarItem> loadScheduleItems(Boolean scrollDown) {
        List<Schedule> newSchedules = loadSchedulesForRange(scrollDown);
        schedules.addAll(newSchedules);

        List<CalendarItem> newEvents = buildEventItems(scrollDown, true);
        eventItems.addAll(newEvents);

        List<CalendarItem> newReminders = buildCountdownItems(scrollDown, true);
        countdownItems.addAll(newReminders);

        List<CalendarItem> newAnniversaries = buildAnniversaryItems(scrollDown, true);
        anniversaryItems.addAll(newAnniversaries);

        return filterItemsByCategory(currentCategory, newSchedules, newEvents, newReminders, newAnniversaries);
    }

    /**
     * A normal load starts only when none is running; otherwise UiUpdateThread is started with the
     * same argument.
     */
    public void refreshUI(boolean scrollDown) {
        System.out.println("getSchedules updateUI " + loading + " " + scrollDown);
        if (!loading) {
            loadSchedules(scrollDown);
        } else {
            UiUpdateThread uiUpdateThread = new UiUpdateThread(this, scrollDown);
            uiUpdateThread.start();
        }
    }

    final void loadSchedules(boolean scrollDown) {
        // scrollDown is passed on to the task, which reads it as reloadCache: true only filters
        // the caches again, false queries everything again first.
        emptyView.setVisibility(View.GONE);

        ScheduleLoadTask loadTask = new ScheduleLoadTask(getActivity(), false);
        loadTask.execute(scrollDown);
    }

    /**
     * null loads the initial window and sets all three tracking dates; true extends downward;
     * false extends upward. Example: with endDate at day 90, true queries days 91 to 180, moves
     * endDate to day 180 and sets forwardDate to day 91.
     */
    private List<Schedule> loadSchedulesForRange(Boolean isDown) {
        Calendar begin, end;
        if (isDown == null) {
            begin = (Calendar) startDate.clone();
            end = (Calendar) endDate.clone();
            backwardDate = (Calendar) startDate.clone();
            rangeEnd = (Calendar) endDate.clone();
            forwardDate = (Calendar) begin.clone();
        } else if (isDown) {
            forwardDate = (Calendar) endDate.clone();
            forwardDate.add(Calendar.DAY_OF_MONTH, 1);
            begin = (Calendar) endDate.clone();
            begin.add(Calendar.DAY_OF_MONTH, 1);
            endDate.add(Calendar.DAY_OF_MONTH, 90);
            end = (Calendar) endDate.clone();
            rangeEnd = (Calendar) end.clone();
        } else {
            // Upward case: ends the day before the old startDate, moves startDate 90 days earlier
            // and sets backwardDate to it; forwardDate is set to end, since the card builders walk
            // backward from there.
            end = (Calendar) startDate.clone();
            end.add(Calendar.DAY_OF_MONTH, -1);
            startDate.add(Calendar.DAY_OF_MONTH, -90);
            begin = (Calendar) startDate.clone();
            forwardDate = (Calendar) end.clone();
            backwardDate = (Calendar) startDate.clone();
        }

        return querySchedules(begin, end);
    }

    private List<Schedule> querySchedules(Calendar begin, Calendar end) {
        // Query ids are the Google calendar ids, the subscribed shared ids parsed as longs and the
        // primary id; system-calendar schedules are added afterwards.
        List<Long> calendarIds = new ArrayList<>();
        List<Long> googleCalendarIds = calendarManager.getGoogleCalendarIds();
        calendarIds.addAll(googleCalendarIds);
        List<String> sharedIdList = groupCalendarManager.getSubscribedCalendarIds();

        for (String sharedId : sharedIdList) {
            // Long.parseLong throws NumberFormatException if a shared id is not numeric.
            calendarIds.add(Long.parseLong(sharedId));
        }
        calendarIds.add(defaultCalendarId);

        List<Schedule> schedules = calendarManager.getSchedulesInRangeForCalendars(calendarIds, begin.getTime(), end.getTime());
        schedules.addAll(querySystemSchedules(begin.getTime(), end.getTime()));
        // 处理多日事件和格式化
        for (Schedule schedule : schedules) {
            Date startTime = schedule.getoStartTime();
            // Duration is in seconds, hence * 1000. Only occurrences that cross midnight are
            // changed, and only copies that do not start on the original start day.
            Date endTime = new Date(startTime.getTime() + schedule.getDuration() * 1000L);
            if (schedule.getDuration() != 0 && !DateUtils.isSameDayOfDates(startTime, endTime)) {
                if (!DateUtils.isSameDayOfDates(startTime, schedule.getStartTime())) {
                    // A copy on the event's last day starts at that day's midnight; a copy on a
                    // middle day becomes all-day. E.g. a start at 22:00 with 36 h duration ends at
                    // 10:00 two days later: the next day's copy is all-day, the last day's copy
                    // starts at 00:00.
                    if (DateUtils.isSameDayOfDates(endTime, schedule.getStartTime())) {
                        Calendar cal = Calendar.getInstance();
                        cal.setTime(schedule.getStartTime());
                        cal.set(Calendar.HOUR_OF_DAY, 0);
                        cal.set(Calendar.MINUTE, 0);
                        cal.set(Calendar.SECOND, 0);
                        cal.set(Calendar.MILLISECOND, 0);
                        schedule.setStartTime(cal.getTime());
                    } else {
                        schedule.setAllDayEvent(true);
                    }
                }
            }
            // fromType 2 is what filterItemsByCategory matches for the "Google日历" category.
            if (googleCalendarIds.contains(schedule.getCalendarId())) {
                schedule.setFromType(2);
            }
        }

        // Sorts by start time, earliest first; Collections.sort is stable, so equal start times
        // keep their query order.
        Collections.sort(schedules, (s1, s2) -> {
            if (s1.getStartTime().getTime() > s2.getStartTime().getTime()) {
                return 1;
            } else if (s1.getStartTime().getTime() < s2.getStartTime().getTime()) {
                return -1;
            }
            return 0;
        });
        schedules = ScheduleUtils.excludeSharedCopies(getActivity(), schedules);

        // Debug output of the queried range next to the current window edges.
        System.out.println("getSchedules " + formatDate(begin) + " " + formatDate(end) + " " + formatDate(startDate) + " " + formatDate(endDate));

        return schedules;
    }

    /**
     * Lazy builds walk 90 days from forwardDate and add a page; non-lazy builds walk 90 days per
     * page from backwardDate. The direction comes from scrollDown, and days without to-do cards
     * are dropped. With zero pages a non-lazy build returns an empty list.
     */
    private List<CalendarItem> buildEventItems(boolean scrollDown, boolean isLazyLoad) {
        List<CalendarItem> eventItems = new ArrayList<>();
        int i = 0;
        int days = 90;
        Calendar from;

        if (isLazyLoad) {
            eventPages++;
            from = (Calendar) forwardDate.clone();
        } else {
            i = 0;
            days = 90 * eventPages;
            from = (Calendar) backwardDate.clone();
        }

        while (i < days) {
            CalendarItem item = new CalendarItem();
            // Each item gets its own Calendar so that stepping from afterwards does not change
            // stored days.
            item.calendar = Calendar.getInstance();
            item.calendar.setTimeInMillis(from.getTimeInMillis());
            item.items = InfoListBuilder.getTodoCards(getActivity(), item.calendar);
            if (item.items.size() > 0) {
                eventItems.add(item);
            }
            i++;
            if (scrollDown) {
                from.add(Calendar.DATE, 1);
            } else {
                from.add(Calendar.DATE, -1);
            }
        }
        return eventItems;
    }

    /**
     * Combines grouped schedules with the to-do, birthday and memorial day lists, keeping what the
     * category allows, and returns one list sorted by date.
     */
    private List<CalendarItem> filterItemsByCategory(Category category, List<Schedule> schedules, List<CalendarItem> eventItems,
                                                     List<CalendarItem> countdownItems, List<CalendarItem> memorialItems) {
        // 第一步：筛选 schedules 并构建 scheduleItems
        List<Schedule> tempSchedules = new ArrayList<>();
        // "全部" keeps all schedules; "Google日历" and "系统日历" match on fromType; other titles compare
        // the schedule's category string.
        if (category.getTitle().equals("全部")) {
            tempSchedules.addAll(schedules);
        } else {
            int n = schedules.size();
            for (int i = 0; i < n; i++) {
                Schedule schedule = schedules.get(i);
                if (category.getTitle().equals(("Google日历")) && schedule.getFromType() == 2) {
                    // Google日历分类
                    tempSchedules.add(schedule);
                } else if (category.getTitle().equals(("系统日历")) && schedule.getFromType() == 1) {
                    // 系统日历分类
                    tempSchedules.add(schedule);
                } else {
                    // 其他分类
                    String scheduleCategory = schedule.getCategory();
                    // Under "未分类" a schedule is kept when r.a returns true for its category; other
                    // titles need r.a to return false and an exact title match.
                    if (category.getTitle().equals("未分类") && r.a(scheduleCategory)) {
                        tempSchedules.add(schedule);
                    } else if (!r.a(scheduleCategory) && scheduleCategory.equals(category.getTitle())) {
                        tempSchedules.add(schedule);
                    }
                }
            }
        }
        // 按日期构建日程条目
        List<CalendarItem> scheduleItems = com.sollerix.coco.schedule.ScheduleUtils.buildDayGroups(getActivity(), tempSchedules);
        // 使用 ArrayList 复制 scheduleItems 以便修改
        List<CalendarItem> basicItems = new ArrayList<>(scheduleItems);

        boolean isAllCategory = category.getTitle().equals("全部");

        // 分类属性是否为 0
        boolean isPurCategory = category.getAttribute() == 0;

        // 一般条目（待办事项）
        boolean isAllPrivate = isPurCategory && category.getTitle().equals("全部私有日程");
        // Works on copy() of each day. Non-banner cards are removed; banners are kept for "全部",
        // kept under "未分类" only without a headline, and otherwise kept only when the headline
        // equals the title. Null entries are left in place.
        for (int i = 0; i < eventItems.size(); i++) {
            CalendarItem calendarItem = eventItems.get(i).copy();
            Iterator<InfoItem> iterator = calendarItem.items.iterator();
            while (iterator.hasNext()) {
                InfoItem item = iterator.next();
                if (item != null) {
                    if (item instanceof BannerInfoItem) {
                        BannerInfoItem bannerInfoItem = (BannerInfoItem) item;
                        if (category.getTitle().equals("未分类") &&
                                bannerInfoItem.getHeadline() != null) {
                            iterator.remove();
                        } else if (!isAllCategory && !category.getTitle().equals(bannerInfoItem.getHeadline())) {
                            iterator.remove();
                        }
                    } else {
                        iterator.remove();
                    }
                }
            }
            // 合并到基础列表
            boolean exists = false;
            for (CalendarItem basicItem : basicItems) {
                if (DateUtils.isSameDay(calendarItem.calendar, basicItem.calendar)) {
                    basicItem.items.addAll(calendarItem.items);
                    exists = true;
                    break;
                }
            }
            if (!exists) {
                basicItems.add(calendarItem.copy());
            }
        }

        // 生日条目
        boolean isBirthday = isPurCategory && category.getTitle().equals("生日");
        // Birthday days are merged only for "全部", a pure "全部私有日程" or a pure "生日".
        if (isAllCategory || isAllPrivate || isBirthday) {
            for (int i = 0; i < countdownItems.size(); i++) {
                CalendarItem otherItem = countdownItems.get(i);
                // 合并到基础列表
                boolean exists = false;
                for (CalendarItem basicItem : basicItems) {
                    if (DateUtils.isSameDay(otherItem.calendar, basicItem.calendar)) {
                        basicItem.items.addAll(otherItem.items);
                        exists = true;
                        break;
                    }
                }
                if (!exists) {
                    basicItems.add(otherItem.copy());
                }
            }
        }

        // 纪念日条目
        boolean isMemorial = isPurCategory && category.getTitle().equals("纪念日");
        // Memorial days follow the same rule with "纪念日" in place of "生日".
        if (isAllCategory || isAllPrivate || isMemorial) {
            for (int i = 0; i < memorialItems.size(); i++) {
                CalendarItem otherItem = memorialItems.get(i);
                // 合并到基础列表
                boolean exists = false;
                for (CalendarItem basicItem : basicItems) {
                    if (DateUtils.isSameDay(otherItem.calendar, basicItem.calendar)) {
                        basicItem.items.addAll(otherItem.items);
                        exists = true;
                        break;
                    }
                }
                if (!exists) {
                    basicItems.add(otherItem.copy());
                }
            }
        }

        // Orders days by time, earliest first; null entries compare as equal.
        Collections.sort(basicItems, (o1, o2) -> {
            if (o1 != null && o2 != null && o1.calendar.getTimeInMillis() > o2.calendar.getTimeInMillis()) {
                return 1;
            } else if (o1 != null && o2 != null && o1.calendar.getTimeInMillis() < o2.calendar.getTimeInMillis()) {
                return -1;
            }
            return 0;
        });

        return basicItems;
    }

    /**
     * Same paging and direction rules as buildEventItems, but with memorial cards and the
     * anniversaryPages counter.
     */
    private List<CalendarItem> buildAnniversaryItems(boolean scrollDown, boolean isLazyLoad) {
        List<CalendarItem> anniversaryItems = new ArrayList<>();
        Calendar current = Calendar.getInstance();
        int i = 0;
        int days = 90;
        Calendar from;

        if (isLazyLoad) {
            anniversaryPages++;
            from = (Calendar) forwardDate.clone();
        } else {
            i = 0;
            days = 90 * anniversaryPages;
            from = (Calendar) backwardDate.clone();
        }

        while (i < days) {
            CalendarItem item = new CalendarItem();
            item.calendar = Calendar.getInstance();
            item.calendar.setTimeInMillis(from.getTimeInMillis());
            item.items = InfoListBuilder.getMemorialCards(getActivity(), item.calendar);
            if (item.items.size() > 0) {
                anniversaryItems.add(item);
            }
            i++;
            if (scrollDown) {
                from.add(Calendar.DATE, 1);
            } else {
                from.add(Calendar.DATE, -1);
            }
        }
        return anniversaryItems;
    }

    /**
     * Same paging and direction rules again, filling the countdown cache with birthday cards and
     * counting countdownPages.
     */
    private List<CalendarItem> buildCountdownItems(boolean scrollDown, boolean isLazyLoad) {
        List<CalendarItem> countdownItems = new ArrayList<>();
        int i = 0;
        int days = 90;
        Calendar from;

        if (isLazyLoad) {
            countdownPages++;
            from = (Calendar) forwardDate.clone();
        } else {
            i = 0;
            days = 90 * countdownPages;
            from = (Calendar) backwardDate.clone();
        }

        while (i < days) {
            CalendarItem item = new CalendarItem();
            item.calendar = Calendar.getInstance();
            item.calendar.setTimeInMillis(from.getTimeInMillis());
            item.items = InfoListBuilder.getBirthdayCards(getActivity(), item.calendar);
            if (item.items.size() > 0) {
                countdownItems.add(item);
            }
            i++;
            if (scrollDown) {
                from.add(Calendar.DATE, 1);
            } else {
                from.add(Calendar.DATE, -1);
            }
        }
        return countdownItems;
    }

    /**
     * Returns an empty list when display is disabled or no displayed ids are stored.
     */
    public ArrayList<Schedule> querySystemSchedules(Date begin, Date end) {
        ArrayList<Schedule> schedules = new ArrayList<Schedule>();
        ScheduleSearcher ss = new ScheduleSearcher(getActivity());
        CalendarStore cs = new CalendarStore(getActivity());
        if (cs.isDisplayEnabled()) {

            Long[] calendarIds = cs.getDisplayedIds();
            if (calendarIds != null)
            {
                ArrayList<Schedule> systemSchedules = ss.getSchedulesInRange(begin, end,
                        calendarIds);
                schedules.addAll(systemSchedules);
            }
        }
        return schedules;
    }

    /**
     * Order of the list: "全部" first (also made current), then "未分类", the stored or loaded
     * categories, "系统日历" if display is on, "Google日历" if the account shows it, and "纪念日" last.
     */
    private void loadCategories(Context context) {

        CalendarCategoryPrefs categoryPreference = new CalendarCategoryPrefs(context);
        CategoryManager categoryManager = new CategoryManager();
        this.categories = new ArrayList<>();
        Category wholeSchedule = new Category();
        wholeSchedule.setAttribute(Integer.MAX_VALUE);
        wholeSchedule.setTitle("全部");
        categories.add(wholeSchedule);
        currentCategory = wholeSchedule;
        List<Category> cloneCategories = new ArrayList<>();
        Category uncategory = new Category();
        uncategory.setTitle("未分类");
        cloneCategories.add(uncategory);

        CalendarStore cs = new CalendarStore(getActivity());
        boolean isDisplayEnbled = cs.isDisplayEnabled();

        String json = categoryPreference.getList();
        if(r.a(json)){
            // When r.a(json) returns true the list comes from CategoryManager's callback, so only
            // "全部" may exist at first; the adapter is notified if it has been created.
            categoryManager.loadCategories(getActivity(),false,false, list -> {
                if (list != null) {
                    cloneCategories.addAll(list);
                }
                if(isDisplayEnbled){
                    Category systemCalendarCategory = new Category();
                    systemCalendarCategory.setTitle("系统日历");
                    cloneCategories.add(systemCalendarCategory);
                }

                boolean isShowGoogleCalendar = new AccountManager(context).getAccount().isGoogleCalendarShown();
                if(isShowGoogleCalendar) {
                    Category googleCalendarCategory = new Category();
                    googleCalendarCategory.setTitle("Google日历");
                    cloneCategories.add(googleCalendarCategory);
                }

                Category anniversaryCategory = new Category();
                anniversaryCategory.setTitle("纪念日");
                cloneCategories.add(anniversaryCategory);
                categories.addAll(cloneCategories);
                if(categoryAdapter != null){
                    categoryAdapter.notifyDataSetChanged();
                }
            });
        }else {
            // Otherwise the stored JSON is parsed as a GroupDataResponse whose data is cast to a
            // list of categories.
            Type type = new ScheduleCategoryTypeToken(this).getType();
            GroupDataResponse response = GsonHolder.getInstance().fromJson(json, type);
            List<Category> list = (List<Category>) response.getData();
            if (list != null) {
                cloneCategories.addAll(list);
            }
            if(isDisplayEnbled){
                Category systemCalendarCategory = new Category();
                systemCalendarCategory.setTitle("系统日历");
                cloneCategories.add(systemCalendarCategory);
            }

            boolean isShowGoogleCalendar = new AccountManager(context).getAccount().isGoogleCalendarShown();
            if(isShowGoogleCalendar) {
                Category googleCalendarCategory = new Category();
                googleCalendarCategory.setTitle("Google日历");
                cloneCategories.add(googleCalendarCategory);
            }

            Category anniversaryCategory = new Category();
            anniversaryCategory.setTitle("纪念日");
            cloneCategories.add(anniversaryCategory);
            categories.addAll(cloneCategories);
        }

    }

    void openSchedule(ScheduleInfoItem item) {
        // Items with calendar id -1 are ignored; items with an attached Schedule open in the
        // calendar app, others open by id, remark, end time and event id.
        if (item.getStartTime() == -1) {
            return;
        }

        if (item.getSchedule() != null) {
            ScheduleOpener.openInCalendarApp(getActivity(), item.getSchedule());
        } else {
            ScheduleOpener.openSchedule(getActivity() ,item.getStartTime(), item.getRemark(), 0L,
                    item.getEndTime(), item.getEventId());
        }
    }

    //获取当前列表第一个可见条目的时间
    public long getSelectedTime() {
        // Falls back to the current time when there is no valid first row or the row type is not
        // handled; a ScheduleInfoItem's event id is read as epoch millis.
        int position = layoutManager.findFirstVisibleItemPosition();
        Calendar calendar = Calendar.getInstance();
        if (position >= 0 && scheduleAdapter != null && scheduleAdapter.getItemCount() > position) {
            Object tag = scheduleAdapter.getItem(position);
            if (tag != null) {
                if (tag instanceof ScheduleInfoItem) {
                    calendar.setTimeInMillis(((ScheduleInfoItem) tag).getEventId());
                } else if (tag instanceof TimedInfoItem) {
                    TimedInfoItem timedInfoItem = (TimedInfoItem) tag;
                    calendar.setTimeInMillis(timedInfoItem.getTimestamp());
                } else if(tag instanceof CalendarItem){
                    CalendarItem calendarItem = (CalendarItem) tag;
                    calendar.setTimeInMillis(calendarItem.calendar.getTimeInMillis());
                }
            }
        }
        return  calendar.getTimeInMillis();
    }

    // 在数据更新前记录当前列表顶部第一条数据的时间戳
    public void captureVisibleDate() {
        // Posted to the RecyclerView, so it runs after reloadSchedules has returned. A null row
        // cancels the scroll restore; a CalendarItem row uses the time of its day.
        recyclerView.post(() -> {
            int pos = layoutManager.findFirstVisibleItemPosition();
            if (pos >= 0 && scheduleAdapter != null && scheduleAdapter.getItemCount() > pos) {
                Object tag = scheduleAdapter.getItem(pos);
                if (tag == null) {
                    scrollToDate = false;
                    return;
                }
                if (tag instanceof ScheduleInfoItem) {
                    ScheduleInfoItem schItem = (ScheduleInfoItem) tag;
                    //eventid 作为时间戳使用
                    long timeStamp = schItem.getEventId();
                    scrollTarget.setTimeInMillis(timeStamp);
                } else if (tag instanceof TimedInfoItem) {
                    TimedInfoItem timedInfoItem = (TimedInfoItem) tag;
                    scrollTarget.setTimeInMillis(timedInfoItem.getTimestamp());
                } else if (tag instanceof CalendarItem) {
                    scrollTarget.setTimeInMillis(((CalendarItem) tag).calendar.getTimeInMillis());
                }
            }

        });
    }

    // 提供完整刷新日程列表的方法
    public void reloadSchedules() {
        // The flag is set before the load so dismissDialog restores the captured row; false as
        // scrollDown makes the task query all caches again.
        scrollToDate = true;
        captureVisibleDate();
        refreshUI(false);
    }

    public void refreshAdViews() {
        updateTodayButton();
    }

    public void updateTodayButton() {
        // 首先获取提供者
        MainTab activity = (MainTab) getActivity();
        BackTodayAd adProvider = activity != null ? activity.getAdProvider() : null;

        // Shows the go-to-today icon when a fully visible first row exists and is not today's row,
        // e.g. first row 5 with today at 0. Otherwise, when today's row is on top or no row is
        // fully visible, it shows the ad or hides the button.
        int firstVisible = layoutManager.findFirstCompletelyVisibleItemPosition();
        int todayPos = scheduleAdapter.findPositionForDate(todayCalendar);

        if (firstVisible >= 0 && firstVisible != todayPos) {
            todayButton.setImageResource(R.drawable.icon_gototoday);
            todayButton.setVisibility(View.VISIBLE);
            // 为tag为null表示是原来的回今天
            todayButton.setTag(null);
        } else {
            // 有广告时显示广告图片
            if (adProvider != null) {
                StateListDrawable backgroundSelector = new StateListDrawable();
                BitmapDrawable normalDrawable = new BitmapDrawable(getResources(), adProvider.getPictureBitmap());
                BitmapDrawable pressedDrawable = new BitmapDrawable(getResources(), adProvider.getClickBitmap());
                // Pressed state uses the click bitmap and the normal state uses the picture
                // bitmap.
                backgroundSelector.addState(new int[]{android.R.attr.state_pressed}, pressedDrawable);
                backgroundSelector.addState(new int[]{-android.R.attr.state_pressed}, normalDrawable);
                todayButton.setImageDrawable(backgroundSelector);
                todayButton.setVisibility(View.VISIBLE);
                //为tag不为null表示是广告
                todayButton.setTag(true);
            } else {
                todayButton.setImageResource(R.drawable.icon_gototoday);
                // 为tag为null表示是原来的回今天
                todayButton.setTag(null);
                todayButton.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * showProgress picks the full initial build; otherwise the boolean argument decides whether
     * caches are queried again before filtering. The constructor runs on the caller's thread and
     * starts the spinner there.
     */
    class ScheduleLoadTask extends ProgressDialogTask<Object, Void, List<CalendarItem>> {

        boolean showProgress;
        boolean reloadCache = false;

        public ScheduleLoadTask(Context context, boolean showProgress) {
            super(context);
            setShowDialog(false);
            this.showProgress = showProgress;
            if (showProgress) {
                loadingLayout.setVisibility(View.VISIBLE);
                //启动动画
                Animation rotateAnimation = AnimationUtils.loadAnimation(context, R.anim.anim_rotate_progress);
                loadingIcon.startAnimation(rotateAnimation);
            }
        }

        @Override
        protected void showDialog() {
            super.showDialog();
            // loading is raised here and lowered at the end of dismissDialog.
            loading = true;
        }

        @Override
        protected void dismissDialog(List<CalendarItem> result) {
            super.dismissDialog(result);
            if (showProgress) {
                loadingLayout.setVisibility(View.GONE);
                //取消动画
                if (loadingIcon.getAnimation() != null) {
                    loadingIcon.setAnimation(null);
                }
            }
            // Replaces the adapter's contents in place and skips empty days, including those
            // emptied by category filtering.
            dayItems.clear();
            if (result != null) {
                for (CalendarItem item : result) {
                    if (!item.items.isEmpty()) {
                        dayItems.add(item);
                    }
                }
            }
            scheduleAdapter.notifyDataSetChanged();
            // Cleared before the scroll restore and empty-state handling.
            loading = false;
            if (scrollToDate) {
                scrollToDate(scrollTarget);
            }
            scrollToDate = false;
            // The empty message depends on whether the "全部" category is selected.
            if (scheduleAdapter.getItemCount() == 0) {
                emptyView.setVisibility(View.VISIBLE);
                MobclickAgent.onEvent(getActivity(), "600_ScheduleList", "无日程");
                if (currentCategory.getTitle().equals("全部")) {
                    emptyText.setText("暂无日程\n快创建日程，养成良好记录习惯\n让时间听你的话~");
                } else {
                    emptyText.setText("近期无此类别的日程");
                }
            } else {
                emptyView.setVisibility(View.GONE);
            }

            updateTodayButton();
        }

        @Override
        protected List<CalendarItem> doInBackground(Object... boolParameter) {
            // The first argument is read as reloadCache; true skips refreshCachedLists and only
            // filters the existing caches again.
            reloadCache = (Boolean) boolParameter[0];
            List<CalendarItem> list;
            if (showProgress) {
                list = buildDayItems(); // 异步获取数据
            } else {
                if (!reloadCache) {
                    refreshCachedLists(); // 刷新当前缓存的列表
                }
                list = filterItemsByCategory(currentCategory, schedules, eventItems, countdownItems, anniversaryItems);
            }
            return list;
        }
    }

    /**
     * Drawer list of categories: the selected row shows the icon and blue text, and a tap makes
     * that row's category current.
     */
    private final class CategoryAdapter extends BaseAdapter {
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
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.item_drawer_list, null);
                holder = new ViewHolder();
                holder.rowLayout = (RelativeLayout) convertView.findViewById(R.id.row_l);
                holder.titleView = (TextView) convertView.findViewById(R.id.title);
                holder.iconView = (ImageView) convertView.findViewById(R.id.icon);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.titleView.setText(categories.get(position).getTitle());

            if(categories.get(position) == currentCategory) {
                holder.iconView.setVisibility(View.VISIBLE);
                holder.titleView.setTextColor(Color.parseColor("#35adec"));
            } else {
                holder.iconView.setVisibility(View.GONE);
                holder.titleView.setTextColor(Color.parseColor("#000000"));
            }

            holder.rowLayout.setOnClickListener(v -> {
                currentCategory = categories.get(position);
                // Passes true, so the new category is applied to the cached lists without querying
                // them again.
                setCurrentCategory(currentCategory, true);
                titleView.setText(currentCategory.getTitle());
                categoryAdapter.notifyDataSetChanged();
                if (drawerView.isOpen()) {
                    drawerView.close();
                }
            });

            return convertView;
        }

        /**
         * Holds the row's views, kept in the tag of a reused convertView so they are not looked up
         * again.
         */
        private final class ViewHolder {
            RelativeLayout rowLayout;
            TextView titleView;
            ImageView iconView;
        }
    }
}
