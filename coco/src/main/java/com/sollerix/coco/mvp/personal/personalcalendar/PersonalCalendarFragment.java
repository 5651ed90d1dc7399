/*
 * Builds the personal calendar screen and is the view side of its presenter. A month calendar
 * inside a scroll container and a week swipe view share one content frame, and their events go to
 * small listener classes that hold a back-reference to this fragment. Through
 * PersonalCalendarFragmentView the presenter pushes data, titles, ad content and card refreshes
 * into the widgets. onCreate caches context and density, onCreateView builds the views, and
 * onActivityCreated starts the presenter, so setPresenter must run before then. Navigation starts
 * activities whose results go back to the presenter, or goes through the host's
 * PersonalCalendarDateListener.
 */
package com.sollerix.coco.mvp.personal.personalcalendar;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.ads.DateTipAd;
import app.ads.FlashAd;
import app.ads.BackTodayAd;

import com.sollerix.coco.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;
import com.sollerix.android.calendar365.messagebox.messagelist.MessageListActivity;
import com.sollerix.coco.AllEdit;
import com.sollerix.coco.CalendarSetup;
import com.sollerix.coco.InfoList.InfoItem;
import com.sollerix.coco.InfoList.InfoListItemAdapter;
import com.sollerix.coco.InfoList.ScheduleInfoItem;
import com.sollerix.coco.MainTab;
import com.sollerix.coco.SearchScheduleNoteListActivity;
import com.sollerix.coco.manager.DateUtil;
import com.sollerix.coco.manager.SplashAdManager;
import com.sollerix.coco.nd.CalendarScrollView;
import com.sollerix.coco.nd.CalendarViewSwitcher;
import com.sollerix.coco.nd.DateUtils;
import com.sollerix.coco.nd.MainFrame;
import com.sollerix.coco.nd.PersonalListView;
import com.sollerix.coco.nd.SwipeView;
import com.sollerix.coco.schedule.HuodongWebView;
import com.sollerix.coco.schedule.ScheduleGuide;
import com.sollerix.coco.utils.AppLauncher;
import com.sollerix.coco.utils.LogUtils;
import com.sollerix.coco.utils.PrintHelper;
import com.sollerix.coco.utils.ScreenUtils;
import com.sollerix.coco.view.LoginPromoteActivity;
import com.sollerix.coco.view.dialog.picker.DatePicker;

import java.lang.ref.SoftReference;
import java.util.Calendar;

public class PersonalCalendarFragment extends Fragment implements PersonalCalendarFragmentView {
    /**
     * Month calendar, looked up inside infoListView rather than in the inflated layout; it
     * receives month flags and flash-ad extras.
     */
    CalendarViewSwitcher calendarView;
    /**
     * Scroll container holding the month calendar and the info card list. Its isAtTop state is
     * passed to the presenter by onActivityResult and jumpToTime.
     */
    CalendarScrollView infoListView;
    /**
     * Week swipe view. It starts invisible and is added to the frame after infoListView, so it
     * draws on top of it.
     */
    SwipeView scheduleView;
    Context context;
    TextView tipView;
    TextView titleView;
    /**
     * The "today" button image. It starts INVISIBLE, and updateBackground alone decides its
     * picture and visibility afterwards.
     */
    private ImageView backgroundImage;
    /**
     * Bottom label that is styled either as a plain date chip by showDateDetail or as an ad line
     * by showEventForDay.
     */
    private TextView adTitleView;
    private ImageView adCloseImage;
    MainFrame mContainer;
    private View tipLayout;
    private ImageView adImage;
    /**
     * Typed as the interface, but refreshToday casts it to PersonalCalendarPresenter, so the
     * object set here must be that class.
     */
    PersonalCalendarView presenter;
    private LinearLayout weekRow;
    private View addButton;
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    private boolean tipShown = false;
    /**
     * Built on the first showCalendarMenu call and reused afterwards, so the listeners set at
     * build time stay attached.
     */
    Dialog menuDialog;
    /**
     * Display density from onCreate, used as the dp-to-px factor in showDateDetail and
     * showEventForDay.
     */
    private float density;
    int headerTopMargin;
    /**
     * Tab strip that slides between a hidden and a shown Y position. Its resting Y when open
     * equals anchorView's height.
     */
    RadioGroup tabGroup;
    ImageView menuButton;
    View anchorView;
    /**
     * Set by the host through setDateListener and may stay null; every tab-forwarding method
     * checks it first.
     */
    private PersonalCalendarDateListener callbackListener;

    /**
     * Implemented by the host to switch to another calendar view. Every method except
     * showScheduleTab receives the date to open at.
     */
    public interface PersonalCalendarDateListener {
        void showScheduleTab();
        void showThreeDaysTab(Calendar calendar);
        void showTwoDaysTab(Calendar calendar);
        void showWeekTab(Calendar calendar);
        void showMonthTab(Calendar calendar);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity is cached as context here, so context is null before onCreate and views
        // that use it must be built afterwards.
        context = getActivity();
        LogUtils.log("The start time is 2: "+context);
        density = getResources().getDisplayMetrics().density;
        // One listener instance is kept so that `addLayoutListener` and `removeLayoutListener` add
        // and remove the same object. A fresh instance passed to remove would leave the registered
        // one in place.
        layoutListener = new LayoutListener(this);
        LogUtils.log("The start time is fragment 1: "+(System.currentTimeMillis()-MainTab.appStartTime));
    }



    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LogUtils.log("The start time is fragment 20: "+(System.currentTimeMillis()-MainTab.appStartTime));
        // Inflated without a parent, and the root must be a MainFrame because of this cast. Its
        // sizeListener is set next so that size changes reach SizeChangeListener.
        mContainer = (MainFrame) inflater.inflate(2131427704, null);
        mContainer.sizeListener = new SizeChangeListener(this);
        LogUtils.log("The start time is fragment 21: "+(System.currentTimeMillis()-MainTab.appStartTime));

        View refreshButton = mContainer.findViewById(R.id.reload_myschedule_listpage_btn);
        refreshButton.setOnClickListener(new ReloadClickListener(this));

        tipLayout = mContainer.findViewById(R.id.top_homelist_layout);
        View resumeButton = mContainer.findViewById(R.id.to_search_text);
        resumeButton.setOnClickListener(new ResetClickListener(this));
        tipView = (TextView)mContainer.findViewById(R.id.notconnected_text);
        titleView = (TextView)mContainer.findViewById(R.id.tv_top_date);
        titleView.setOnClickListener(new TitleDateClickListener(this));
        backgroundImage = (ImageView) mContainer.findViewById(R.id.today);
        backgroundImage.setVisibility(View.INVISIBLE);
        backgroundImage.setOnClickListener(new TodayClickListener(this));
        weekRow = (LinearLayout) mContainer.findViewById(R.id.titleBar);
        LogUtils.log("The start time is fragment 22: "+(System.currentTimeMillis()-MainTab.appStartTime));
        FrameLayout contentLayout = (FrameLayout)mContainer.findViewById(R.id.listContent);
        infoListView = new CalendarScrollView(context);
        // The scroll range is read once, right after the container is built, and handed to
        // CalendarScrollListener with the shared layoutParams.
        int buttonWidth = infoListView.getScrollRange();
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        anchorView = mContainer.findViewById(R.id.llAllEdit);
        ViewTreeObserver observer = anchorView.getViewTreeObserver();
        // This header listener is separate from layoutListener and is not removed by
        // removeLayoutListener.
        observer.addOnGlobalLayoutListener(new HeaderLayoutListener(this));
        ViewGroup rootView = (ViewGroup) getActivity().getWindow().getDecorView().getRootView();
        // Full-screen overlay added to the window's root while the tab strip is open; touches on
        // it go to TouchOutsideListener.
        final View clickOverlay = new View(context);
        clickOverlay.setBackgroundColor(getResources().getColor(2131034178));

        menuButton = (ImageView) mContainer.findViewById(R.id.tab_btn_1);
        // The 500 ms click lock is longer than the 130 ms slide, so a second tap cannot start a
        // new slide before the current one ends. tabGroup is assigned further down, but the lambda
        // reads the field only at click time.
        menuButton.setOnClickListener(view -> {
            disableClickTemporarily(menuButton, 500);
            // Exactly at anchor height means open, so the strip slides up by its own height. Any
            // other Y counts as closed. Example: anchor 120 px and strip 90 px give a closed Y of
            // 30 and an open Y of 120.
            if (tabGroup.getY() == anchorView.getHeight()) {
                animateTabGroup(0, anchorView.getHeight(), anchorView.getHeight() - tabGroup.getHeight());
                rootView.removeView(clickOverlay);
            } else {
                RadioButton defaultButton = tabGroup.findViewById(R.id.tab_monthview);
                defaultButton.setChecked(true);
                animateTabGroup(0, anchorView.getHeight() - tabGroup.getHeight(), anchorView.getHeight());
                // The overlay is removed before it is added, because addView throws if the view
                // already has a parent.
                rootView.removeView(clickOverlay);
                rootView.addView(clickOverlay, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                clickOverlay.setOnTouchListener(new TouchOutsideListener(this, rootView, clickOverlay));
            }
        });
        // All tab buttons start disabled. The checked-change listener gets the same root and
        // overlay that the menu button uses.
        tabGroup = (RadioGroup) mContainer.findViewById(R.id.tabs);
        PrintHelper.setChildrenEnabled(tabGroup, false);
        tabGroup.setOnCheckedChangeListener(new RadioCheckedListener(this, rootView, clickOverlay));
        infoListView.setOnScrollChangedListener(new CalendarScrollListener(this, buttonWidth, layoutParams));
        LogUtils.log("The start time is fragment 23: "+(System.currentTimeMillis()-MainTab.appStartTime));
        // setParent links the month calendar back to the scroll container it was found in.
        calendarView = (CalendarViewSwitcher) infoListView.findViewById(R.id.calendar_month_view);
        calendarView.setParent(infoListView);
        calendarView.setOnDateChangedListener(new DateSelectListener(this));
        calendarView.setOnSwitchChangedListener(new CalendarViewReadyCallback(this));
        addButton = infoListView.findViewById(R.id.add);
        addButton.setOnClickListener(new AddScheduleClickListener(this));
        contentLayout.addView(infoListView);
        // The week view gets the full screen height rather than MATCH_PARENT, and a white
        // background so that the month view under it is hidden when it is shown.
        scheduleView = new SwipeView(context);
        scheduleView.setBackgroundColor(0xffffffff);
        scheduleView.setVisibility(View.INVISIBLE);
        scheduleView.setOnDropdownListener(new ScrollToTopListener(this));
        scheduleView.setOnDateChangedListener(new WeekDateSelectListener(this));
        scheduleView.setOnSwitchChangedListener(new WeekViewReadyCallback(this));
        contentLayout.addView(scheduleView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.getScreenHeight(context)));
        LogUtils.log("The start time is fragment 24: "+(System.currentTimeMillis()-MainTab.appStartTime));
        SplashAdManager adManager = new SplashAdManager(context);
        // With no cached splash ad the add-button guide is shown right away; otherwise it waits
        // for onSplashAdFinished.
        boolean showGuide = !adManager.isCacheReady();
        if (showGuide) {
            ScheduleGuide.showGuide(getActivity(), addButton, getActivity(), "add_schedule_button");
        }

        adTitleView = (TextView) mContainer.findViewById(R.id.bottom_replace_text);
        adCloseImage = (ImageView) mContainer.findViewById(R.id.advert_bottom_left);
        adImage = (ImageView) mContainer.findViewById(R.id.advert_bottom_middle);
        LogUtils.log("The start time is fragment 2: "+(System.currentTimeMillis()-MainTab.appStartTime));
        return mContainer;
    }

    /**
     * Returns null until `infoListView` exists. The callers that refresh cards skip the refresh in
     * that case.
     */
    private PersonalListView getInfoList() {
        return infoListView != null ? infoListView.getCurrentInfoList() : null;
    }

    @Override
    public void addLayoutListener() {
        // Adds the same instance that removeLayoutListener removes, so calls to the two should be
        // paired.
        anchorView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The shared-schedule count is taken after presenter.start(). An item of type 0 is cast to
        // ScheduleInfoItem; for example, items typed [0 shared, 0 unshared, 3] give a count of 1,
        // which is sent as an analytics event.
        presenter.start();
        InfoListItemAdapter adapter = (InfoListItemAdapter) getInfoList().getAdapter();
        int itemCount = adapter.getItemCount();
        int sharedCount = 0;
        for (int i = 0; i < itemCount; i++) {
            InfoItem item = adapter.getItem(i);
            if (item.getType() == 0 && ((ScheduleInfoItem) item).isShared()) sharedCount++;
        }
        MobclickAgent.onEvent(context, "660_MyListFragment", "进入应用时显示的倒计时日程数：" + sharedCount);
        LogUtils.log("The start time is fragment 3: "+(System.currentTimeMillis()-MainTab.appStartTime));
    }

    @Override
    public void setPresenter(PersonalCalendarView presenter) {
        this.presenter = presenter;
    }

    private void disableClickTemporarily(final View view, long delay) {
        // A null view is ignored. Re-enabling is posted on the view itself, so it runs on the UI
        // thread after delay ms.
        if (view != null) {
            view.setEnabled(false);
            view.postDelayed(() -> view.setEnabled(true), delay);
        }
    }

    private int dpToPx(int dp) {
        // Uses the current context's metrics, so 138 dp at density 3.0 gives 414 px.
        DisplayMetrics metrics = getContext().getResources().getDisplayMetrics();
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics);
    }

    @Override
    public void openBrowser(Intent intent) {
        startActivity(intent);
    }

    @Override
    public void reloadCurrentIfAtTop() {
        // Skips the reload while the list is scrolled away from the top; ReloadCurrentRunnable
        // calls this through the presenter.
        if (infoListView.isAtTop()) {
            calendarView.reloadCurrent();
        }
    }

    @Override
    public void refreshMonth() {
        calendarView.refreshCurrent();
    }

    @Override
    public void invalidateCurrent() {
        calendarView.invalidateCurrent();
    }

    @Override
    public void refreshWeek() {
        scheduleView.refreshCurrentPage();
    }

    @Override
    public void invalidatePage() {
        scheduleView.invalidatePage();
    }

    @Override
    public void showDateList(Calendar calendar) {
        infoListView.setTime(calendar);
    }

    @Override
    public void showMonthTab(Calendar calendar) {
        if (callbackListener != null) {
            callbackListener.showMonthTab(calendar);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void removeLayoutListener() {
        ViewTreeObserver observer = anchorView.getViewTreeObserver();
        observer.removeOnGlobalLayoutListener(layoutListener);
    }

    public void refreshAdViews() {
        presenter.refresh();
    }

    /**
     * The add-button guide that onCreateView holds back while a splash ad is ready is shown once
     * the ad has finished.
     */
    public void onSplashAdFinished() {
        ScheduleGuide.showGuide(getActivity(), addButton, getActivity(), "add_schedule_button");
    }

    public void refreshCalendars() {
        presenter.refreshCalendars();
    }

    public void refreshFestivals() {
        presenter.refreshFestivals();
    }

    public void refreshHolidays() {
        presenter.refreshHolidays();
    }

    @Override
    public void showEditor(Intent intent) {
        intent.setClass(context, AllEdit.class);
        startActivityForResult(intent, 123);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 3 comes from `showLoginPage` and 123 from `showEditor`. The codes here
        // must match those calls.
        if (requestCode == 3) {
            presenter.onLoginResult(resultCode, data);
        } else if (requestCode == 123) {
            presenter.onEditorResult(resultCode, data, infoListView.isAtTop());
        }
    }

    @Override
    public void setFirstDayOfWeek(int firstDayType) {
        // The row is cleared first, so repeated calls replace the labels instead of appending
        // seven more.
        weekRow.removeAllViews();
        String[] dayLabels;
        // Type 2 gives Monday-first labels and any other value gives Sunday-first. The seven equal
        // weights split the row width evenly.
        if (firstDayType == 2) {
            dayLabels = new String[]{"一", "二", "三", "四", "五", "六", "日"};
        } else {
            dayLabels = new String[]{"日", "一", "二", "三", "四", "五", "六"};
        }
        for (int i = 0; i < 7; i++) {
            TextView dayTextView = new TextView(context);
            dayTextView.setIncludeFontPadding(false);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.weight = 0.1f;
            dayTextView.setTextSize(11.7f);
            dayTextView.setText(dayLabels[i]);
            dayTextView.setLayoutParams(layoutParams);
            dayTextView.setGravity(Gravity.CENTER);
            // Weekend colouring is chosen by label text, Saturday and Sunday, so it is correct in
            // either order.
            boolean isWeekend = "六".equals(dayLabels[i]) || "日".equals(dayLabels[i]);
            if (isWeekend) {
                dayTextView.setTextColor(getResources().getColor(2131034236));
            } else {
                dayTextView.setTextColor(getResources().getColor(2131034351));
            }
            weekRow.addView(dayTextView);
        }
    }

    @Override
    public void refreshScheduleCards() {
        // Across these card methods the flags 1, 2, 4, 8, 32, 64 and 128 are single powers of two.
        // 48 is 16 + 32, where 32 is also what refreshHotSpots passes, and Integer.MAX_VALUE has
        // all 31 low bits set.
        PersonalListView list = getInfoList();
        if (list != null) list.refreshItems(1);
    }

    @Override
    public void refreshTodoCards() {
        PersonalListView list = getInfoList();
        if (list != null) list.refreshItems(2);
    }

    @Override
    public void refreshPunchTaskCards() {
        PersonalListView list = getInfoList();
        if (list != null) list.refreshItems(64);
    }

    @Override
    public void refreshDayAndHotSpotCards() {
        PersonalListView list = getInfoList();
        if (list != null) list.refreshItems(48);
    }

    @Override
    public void refreshAllCards() {
        PersonalListView list = getInfoList();
        if (list != null) list.refreshItems(Integer.MAX_VALUE);
    }

    @Override
    public void showWeekAnimation() {
        // `showWeekAnimation`, `showMonthAnimation` and `showStartView` all pass the same value, 8.
        PersonalListView list = getInfoList();
        if (list != null) list.refreshItems(8);
    }

    @Override
    public void showMonthAnimation() {
        PersonalListView list = getInfoList();
        if (list != null) list.refreshItems(8);
    }

    @Override
    public void showStartView() {
        PersonalListView list = getInfoList();
        if (list != null) list.refreshItems(8);
    }

    @Override
    public void refreshPendingCards() {
        PersonalListView list = getInfoList();
        if (list != null) list.refreshItems(128);
    }

    @Override
    public void refreshBirthdayCards() {
        PersonalListView list = getInfoList();
        if (list != null) list.refreshItems(4);
    }

    @Override
    public void showMessageHint(String text) {
        // Only `tipShown` is kept from this call. It controls the dot shown in `showCalendarMenu`.
        tipLayout.setVisibility(View.VISIBLE);
        tipShown = true;
    }

    @Override
    public void hideWeekLabel() {
        tipView.setVisibility(View.GONE);
    }

    @Override
    public void showWeekLabel(String text) {
        tipView.setVisibility(View.VISIBLE);
        tipView.setText(text);
    }

    @Override
    public void hideMessageHint() {
        tipLayout.setVisibility(View.GONE);
        tipShown = false;
    }

    /**
     * Switches the bottom label back to a plain date chip, undoing the ad styling set by
     * `showEventForDay`. Example: density 2.0 gives a chip of 220 × 37 px.
     */
    @Override
    public void showDateDetail(Calendar calendar) {
        ViewGroup.LayoutParams params = adTitleView.getLayoutParams();
        params.height = (int) (18.5 * density);
        params.width = (int) (110 * density);
        adTitleView.setLayoutParams(params);
        adTitleView.setPadding(0, 0, 0, 0);
        adTitleView.setBackgroundResource(2131165537);
        adTitleView.setTextColor(Color.WHITE);
        PersonalListView currentList = infoListView.getCurrentInfoList();
        // The 4 dp top padding and `setExtraPadding(false)` pair with the 11 dp padding and
        // `setExtraPadding(true)` in `showEventForDay`.
        currentList.setPadding(0, (int) (4.0f * density), 0, 0);
        adImage.setVisibility(View.GONE);
        adCloseImage.setVisibility(View.GONE);
        adTitleView.setOnClickListener(null);
        // On today the chip is made INVISIBLE, which keeps its space; other days show the relative
        // day label followed by the weekday name.
        if (!DateUtils.isSameDay(Calendar.getInstance(), calendar)) {
            adTitleView.setText(DateUtils.getRelativeDayLabel(context, calendar) + " " + DateUtil.getWeekName(calendar.get(Calendar.DAY_OF_WEEK)));
            adTitleView.setVisibility(View.VISIBLE);
        } else {
            adTitleView.setVisibility(View.INVISIBLE);
        }
        infoListView.setExtraPadding(false);
    }

    public void refreshToday() {
        // Reads the presenter's calendar through the cast noted on the presenter field, then lets
        // updateBackground pick the today-button state.
        boolean isToday = DateUtils.isToday(((PersonalCalendarPresenter) presenter).getCalendar());
        updateBackground(isToday);
    }

    @Override
    public void showFlashAd(FlashAd ad) {
        calendarView.setAdExtras(ad);
    }

    @Override
    public void showMonthData(CalendarDataHolder holder) {
        // Month data goes to the month calendar and week data to the week view; MonthDataCallback
        // and WeekDataCallback call these only for the selected period.
        calendarView.setFlagsExtras(holder);
    }

    @Override
    public void showWeekData(CalendarDataHolder holder) {
        scheduleView.setFlagsExtras(holder);
    }

    @Override
    public void scrollToNowInList() {
        PersonalListView list = getInfoList();
        if (list != null) list.scrollToNow();
    }

    @Override
    public void updateInfoHeight(int height) {
        // Example: height 2000, screen height 1920 and getWASHeight 40 give an info height of 40.
        int offset = ScreenUtils.getScreenHeight(context);
        infoListView.setInfoHeight(height - offset - infoListView.getWASHeight());
    }

    @Override
    public void showFirstDay(int firstDayType) {
        calendarView.setFirstDayType(firstDayType);
        scheduleView.setFirstDayType(firstDayType);
    }

    public void setInitialTime(long millis) {
        presenter.setCalendarMillis(millis);
    }

    public boolean handleTouch(MotionEvent event) {
        return calendarView.handleTouch(event);
    }

    @Override
    public void openUrl(Intent intent) {
        intent.setClass(context, HuodongWebView.class);
        startActivity(intent);
    }

    @Override
    public void showCalendarMenu() {
        // Everything inside this block runs once, because the dialog is kept in menuDialog.
        if (menuDialog == null) {
            menuDialog = new Dialog(getActivity(), 2131624334);
            menuDialog.setContentView(2131427742);
            Window dialogWindow = menuDialog.getWindow();
            WindowManager.LayoutParams params = dialogWindow.getAttributes();
            // 51 equals Gravity.TOP | Gravity.LEFT (48 | 3), which anchors the dialog to the
            // top-left corner.
            params.gravity = 51;
            params.width = dpToPx(138);
            // Window margins are fractions of the container, so dp values are converted to px and
            // divided. Example: 18 dp at density 2.0 on a 1080 px wide screen gives 36/1080, about
            // 0.033. The vertical margin uses the fragment view's height, so getView() must
            // already exist.
            params.horizontalMargin = (18.0f * Resources.getSystem().getDisplayMetrics().density) / Resources.getSystem().getDisplayMetrics().widthPixels;
            params.verticalMargin = (50.0f * Resources.getSystem().getDisplayMetrics().density) / getView().getHeight();
            menuDialog.setCancelable(true);
            menuDialog.setCanceledOnTouchOutside(true);
            menuDialog.findViewById(R.id.calendar_menu_today_schedule)
                    .setOnClickListener(new DismissPickerClickListener(this));
            menuDialog.findViewById(R.id.calendar_menu_calendar)
                    .setOnClickListener(new PrintMonthClickListener(this));
            menuDialog.findViewById(R.id.calendar_menu_setting)
                    .setOnClickListener(new OpenSetupListener(this));
            menuDialog.findViewById(R.id.calendar_menu_add)
                    .setOnClickListener(view -> {
                        Intent setupIntent = new Intent(context, CalendarSetup.class);
                        setupIntent.putExtra("mode", 2);
                        startActivity(setupIntent);
                        menuDialog.dismiss();
                    });
            menuDialog.findViewById(R.id.calendar_menu_scan)
                    .setOnClickListener(view -> {
                        AppLauncher.startQrScan(getActivity());
                        menuDialog.dismiss();
                    });
        }
        // Runs on every show, so the dot follows tipShown even though the dialog is reused.
        menuDialog.findViewById(R.id.calendar_menu_dot)
                .setVisibility(tipShown ? View.VISIBLE : View.INVISIBLE);
        menuDialog.show();
    }

    @Override
    public void showSearchPage(Intent intent) {
        intent.setClass(context, SearchScheduleNoteListActivity.class);
        startActivity(intent);
    }

    @Override
    public void showMessageBox(Intent intent) {
        intent.setClass(context, MessageListActivity.class);
        startActivity(intent);
    }

    @Override
    public void showLoginPage(Intent intent) {
        intent.setClass(context, LoginPromoteActivity.class);
        startActivityForResult(intent, 3);
    }

    @Override
    public void selectWeekDate(Calendar calendar, boolean animated, ActionCallback callback) {
        // The caller's callback, for example TodayCallback, is wrapped with this fragment and runs
        // once the switch is done.
        scheduleView.selectDate(calendar, animated, new SwitchCallbackForwarder(this, callback));
    }

    @Override
    public void selectMonthDate(Calendar calendar, boolean animated, ActionCallback callback) {
        calendarView.setDate(calendar, animated, new SwitchCallbackForwarder(this, callback));
    }

    @Override
    public void showEventForDay(DateTipAd ad, Calendar calendar) {
        // One listener serves the image, the close image and the title, so every ad element opens
        // the same action.
        BottomAdClickListener adListener = new BottomAdClickListener(this);
        // When r.a returns false for the today picture and the date is today, only the picture is
        // shown. Otherwise a text line with the ad icon is shown.
        if (!com.funambol.util.r.a(ad.getTodayPicture()) && DateUtils.isSameDay(calendar, Calendar.getInstance())) {
            adImage.setVisibility(View.VISIBLE);
            adCloseImage.setVisibility(View.GONE);
            adTitleView.setVisibility(View.GONE);
            ImageLoader.getInstance().displayImage(ad.getTodayPicture(), adImage);
            adImage.setOnClickListener(adListener);
        } else {
            ViewGroup.LayoutParams params = adTitleView.getLayoutParams();
            params.height = (int) getResources().getDimension(2131099747);
            // -2 is WRAP_CONTENT, so the label grows to fit its text, and the 12 dp right padding
            // leaves room at its end.
            params.width = -2;
            adImage.setVisibility(View.GONE);
            adCloseImage.setVisibility(View.VISIBLE);
            adTitleView.setVisibility(View.VISIBLE);
            adTitleView.setLayoutParams(params);
            adTitleView.setPadding(0, 0, (int) (density * 12.0f), 0);
            adTitleView.setBackgroundResource(2131165539);
            adTitleView.setTextColor(-12170417);
            ImageLoader.getInstance().displayImage(ad.getPicture(), adCloseImage);
            adCloseImage.setOnClickListener(adListener);
            adTitleView.setOnClickListener(adListener);
            // Days other than today get a reminder built from the relative day label and weekday
            // name; today shows the ad's own content.
            if (!DateUtils.isSameDay(Calendar.getInstance(), calendar)) {
                adTitleView.setText("提醒您 " + DateUtils.getRelativeDayLabel(context, calendar) + "是" + DateUtil.getWeekName(calendar.get(Calendar.DAY_OF_WEEK)));
            } else {
                adTitleView.setText(ad.getContent());
            }
        }
        infoListView.setExtraPadding(true);
        PersonalListView currentList = infoListView.getCurrentInfoList();
        currentList.setPadding(0, (int) (density * 11.0f), 0, 0);
        // A bottom-ad page view is logged on every call, including repeats for the same ad.
        MobclickAgent.onEvent(getActivity(), "640_ad_MyListFragment_bottom_PV");
    }

    @Override
    public void showDatePicker(Calendar calendar) {
        // Calendar.MONTH is passed unchanged and is zero-based, so January is 0.
        DatePicker picker = new DatePicker(context, true, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        picker.setOnConfirmListener(new DatePickedListener(this));
        picker.show();
    }

    @Override
    public void measureInfoList(int width, int height) {
        // EXACTLY specs force the list to the given size whatever its layout params say.
        infoListView.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
    }

    @Override
    public void setDateTitle(String title, boolean isToday) {
        // The today button is updated before the title text; updateBackground does nothing while
        // the presenter is still unset.
        updateBackground(isToday);
        titleView.setText(title);
    }

    @Override
    public void showThreeDaysTab(Calendar calendar) {
        if (callbackListener != null) {
            callbackListener.showThreeDaysTab(calendar);
        }
    }

    @Override
    public void showTwoDaysTab(Calendar calendar) {
        if (callbackListener != null) {
            callbackListener.showTwoDaysTab(calendar);
        }
    }

    @Override
    public void showWeekTab(Calendar calendar) {
        if (callbackListener != null) {
            callbackListener.showWeekTab(calendar);
        }
    }

    @Override
    public void showScheduleTab(Intent intent) {
        if (callbackListener != null) {
            callbackListener.showScheduleTab();
        }
    }

    @Override
    public void showBitmap(SoftReference<Bitmap> bitmapRef) {
        // The bitmap is read from the soft reference once, so a reference cleared earlier leaves
        // the image empty. The cancel listener receives the same reference.
        Dialog dialog = new Dialog(getActivity());
        dialog.setOnCancelListener(new BitmapRecycleCancelListener(this, bitmapRef));
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        ImageView imageView = new ImageView(getActivity().getApplicationContext());
        imageView.setImageBitmap(bitmapRef.get());
        dialog.setContentView(imageView);
        Window window = dialog.getWindow();
        // No dim and a transparent window background leave only the image visible over the screen.
        window.getAttributes().dimAmount = 0.0f;
        window.setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
    }

    private void updateBackground(boolean isToday) {
        if (presenter == null) {
            return;
        }
        BackTodayAd adCallback = null;
        // The host activity is cast to MainTab, and a null activity, for example when the fragment
        // is detached, leaves adCallback null.
        MainTab mainTab = (MainTab) getActivity();
        if (mainTab != null) {
            adCallback = mainTab.getAdProvider();
        }
        // Three cases. Today with an ad provider shows the provider's bitmaps as a pressed and
        // unpressed state list. Today without one hides the default image. Any other day shows the
        // default image.
        if (isToday) {
            if (adCallback != null) {
                StateListDrawable drawable = new StateListDrawable();
                BitmapDrawable normal = new BitmapDrawable(getResources(), adCallback.getPictureBitmap());
                BitmapDrawable pressed = new BitmapDrawable(getResources(), adCallback.getClickBitmap());
                // The pressed state is added first because a StateListDrawable uses the first
                // state set that matches.
                drawable.addState(new int[]{android.R.attr.state_pressed}, pressed);
                drawable.addState(new int[]{-android.R.attr.state_pressed}, normal);
                backgroundImage.setImageDrawable(drawable);
                backgroundImage.setVisibility(View.VISIBLE);
            } else {
                backgroundImage.setImageResource(2131166457);
                backgroundImage.setVisibility(View.INVISIBLE);
            }
        } else {
            backgroundImage.setImageResource(2131166457);
            backgroundImage.setVisibility(View.VISIBLE);
        }
    }

    public void animateTabGroup(int delay, float startY, float endY) {
        // The property name "Y" makes the animator call setY. delay goes only to
        // AnimationEndListener, not to the animator's start delay.
        ObjectAnimator animator = ObjectAnimator.ofFloat(tabGroup, "Y", startY, endY);
        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration(130);
        animator.addListener(new AnimationEndListener(this, startY, endY, delay));
        animator.start();
    }

    @Override
    public void requestListLayout() {
        infoListView.requestLayout();
    }

    public long getSelectedTime() {
        return presenter.getTimeMillis();
    }

    public void onLogout() {
        presenter.onLogout();
    }

    public void refreshSchedules() {
        presenter.refreshSchedules();
    }

    public void refreshPending() {
        presenter.refreshPending();
    }

    public void refreshPunchTasks() {
        presenter.refreshPunchTasks();
    }

    public void refreshBirthdays() {
        presenter.refreshBirthdays();
    }

    public void onLogin() {
        // onLogin and refreshCornerAd both end in presenter.refreshFlags.
        presenter.refreshFlags();
    }

    public void refreshNotes() {
        presenter.refreshNotes();
    }

    public void openCalendarMenu() {
        presenter.openCalendarMenu();
    }

    public void openGroupPage() {
        presenter.openCalendarShare();
    }

    public void toggleWeekView() {
        // Forwards to openMonthView despite this method's name.
        presenter.openMonthView();
    }

    public void refreshCornerAd() {
        presenter.refreshFlags();
    }

    public void openSearchSchedule() {
        presenter.openSearch();
    }

    public void showAddSchedule() {
        ScheduleGuide.showGuide(getActivity(), addButton, getActivity(), "add_schedule_button");
    }

    public void onTimeChanged() {
        presenter.onTimeChanged();
    }

    public void onFirstDayChanged() {
        presenter.onFirstDayChanged();
    }

    public void jumpToTime(long millis) {
        // The list's at-top state goes with the time so that the presenter can decide whether the
        // month page reloads.
        presenter.selectDateMillis(millis, infoListView.isAtTop());
    }

    public void onAdUpdate(int adType) {
        presenter.onAdUpdate(adType);
    }

    public void setDateListener(PersonalCalendarDateListener listener) {
        callbackListener = listener;
    }

    public void refreshMessages() {
        presenter.checkMessageBox();
    }

    // Weather, traffic and location all show in the day summary card (list flag 8).
    public void refreshTools() {
        PersonalListView list = getInfoList();
        if (list != null) list.refreshItems(8);
    }

    public void refreshTraffic() {
        PersonalListView list = getInfoList();
        if (list != null) list.refreshItems(8);
    }

    public void refreshHotSpots() {
        PersonalListView list = getInfoList();
        // Hot spots use flag 32 alone, which is part of the 48 used by refreshDayAndHotSpotCards.
        if (list != null) list.refreshItems(32);
    }

    // No counterpart in this fragment: clearState and hideLoader have no caller; the presenter's
    // openCountdownList, openCalendarPersonal and openCalendarShare, which call the others, are not reached.
    @Override
    public void clearState() {
    }

    @Override
    public void hideLoader() {
    }

    @Override
    public void showCountdownList() {
    }

    @Override
    public void showPersonal() {
    }

    @Override
    public void showShare() {
    }
}
