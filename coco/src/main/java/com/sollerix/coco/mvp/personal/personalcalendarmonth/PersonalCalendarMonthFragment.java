/*
 * Hosts the month calendar's ViewPager and slide-up tab bar and implements
 * PersonalCalendarMonthView, so MonthCalendarPresenter decides what to show and this class draws
 * it and starts screens. The presenter's constructor must run before onCreateView, because it
 * supplies firstDayOfWeek and the presenter reference that the layout and listeners use.
 * onActivityCreated then calls presenter.start. Host-facing methods such as refreshSchedules,
 * jumpToTime and setInitialTime forward straight to the presenter, and tab switches leave through
 * PersonalCalendarMonthDateListener. The editor and login screens are started for a result with
 * codes 123 and 3, which onActivityResult routes back to the presenter.
 */
package com.sollerix.coco.mvp.personal.personalcalendarmonth;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.ads.AdItem;
import app.ads.BackTodayAd;

import com.sollerix.android.calendar365.messagebox.messagelist.MessageListActivity;
import com.sollerix.birthday.activity.EditBirthdayActivity;
import com.sollerix.coco.AllEdit;
import com.sollerix.coco.InfoList.InfoItem;
import com.sollerix.coco.InfoList.ScheduleInfoItem;
import com.sollerix.coco.MainTab;
import com.sollerix.coco.R;
import com.sollerix.coco.SearchScheduleNoteListActivity;
import com.sollerix.coco.mvp.commemoration.commemorationedit.CommemorationEditActivity;
import com.sollerix.coco.schedule.HuodongWebView;
import com.sollerix.coco.schedule.ScheduleOpener;
import com.sollerix.coco.schedule.SchedulePreviewDialog;
import com.sollerix.coco.schedule.TodoPreviewActivity;
import com.sollerix.coco.utils.AppLauncher;
import com.sollerix.coco.utils.PrintHelper;
import com.sollerix.coco.utils.ScreenUtils;
import com.sollerix.coco.view.LoginPromoteActivity;
import com.sollerix.coco.view.dialog.picker.DatePicker;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

public class PersonalCalendarMonthFragment extends Fragment implements PersonalCalendarMonthView {
    private ViewPager monthPager;
    private MonthPagerAdapter pagerAdapter;
    private PersonalCalendarMonthDateListener selectionListener;
    private ImageView addButton;
    private TextView titleView;
    private View hintView;
    PersonalCalendarMonthPresenter presenter;
    /**
     * Mirrors hintView's visibility so the menu dialog's dot can follow it whenever the menu is
     * shown.
     */
    private boolean hintVisible = false;
    float density;
    View contentView;
    Context context;
    /**
     * Calendar.MONDAY (2) or Calendar.SUNDAY (1), received from the presenter before onCreateView
     * reads it.
     */
    private int firstDayOfWeek;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        presenter.start();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // These request codes match startLoginPrompt (3) and startEditor (123).
        switch (requestCode) {
            case 3:
                presenter.onLoginResult(resultCode, data);
                break;
            case 123:
                presenter.onEditorResult(resultCode, data);
        }
    }

    /**
     * These screen values are filled once in onCreate from the host activity.
     */
    int screenWidth;
    int screenHeight;
    int headerOffset;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // context is the attached host activity and is used for screen metrics, intents and
        // dialogs.
        context = getActivity();
        screenWidth = ScreenUtils.getScreenWidth(context);
        density = ScreenUtils.getDensity(context);
        screenHeight = ScreenUtils.getScreenHeight(context);
        headerOffset = ScreenUtils.getStatusBarHeight(context);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View fragmentView = inflater.inflate(R.layout.month_pager_layout, null);
        // firstDayOfWeek is set through setFirstDayOfWeek. 2 selects the large bottom shadow.
        if (firstDayOfWeek == 2) {
            fragmentView.findViewById(R.id.bottom_shadow_large).setVisibility(View.VISIBLE);
        } else {
            fragmentView.findViewById(R.id.bottom_shadow_small).setVisibility(View.VISIBLE);
        }
        contentView = fragmentView.findViewById(R.id.content_view);
        hintView = fragmentView.findViewById(R.id.message_hint);
        fragmentView.findViewById(R.id.month_prev).setOnClickListener(new MonthPrevClickListener(this));
        fragmentView.findViewById(R.id.month_next).setOnClickListener(new MonthNextClickListener(this));
        titleView = fragmentView.findViewById(R.id.month_today);
        titleView.setOnClickListener(new MonthTodayClickListener(this));
        addButton = fragmentView.findViewById(R.id.btn_total_hj_add);
        addButton.setOnClickListener(new MonthTabClickListener(this));
        // The mask view is created once. It is added to the window's decor root on one branch of
        // the toggle and removed on the other. OutsideTouchListener and PopupCheckListener receive
        // the same root and mask instances.
        ViewGroup rootView = (ViewGroup) getActivity().getWindow().getDecorView().getRootView();
        View maskView = new View(context);
        maskView.setBackgroundColor(getResources().getColor(R.color.CardTransparent));
        expandButton = fragmentView.findViewById(R.id.collapse_toggle);
        expandButton.setOnClickListener(view -> {
            // Disabling the button for 500 ms keeps a second tap from starting another 130 ms
            // slide while the first is still running.
            disableTemporarily(expandButton, 500);
            // tabGroup is read only when the listener runs, so the assignment below has happened
            // before any tap. For example, with content 1000 px high and a bar 120 px high, a bar
            // at Y 1000 slides to 880, and a bar anywhere else slides from 880 to 1000 and the
            // mask is laid over the window.
            if (tabGroup.getY() == contentView.getHeight()) {
                animateMenu(0, contentView.getHeight(), contentView.getHeight() - tabGroup.getHeight());
                rootView.removeView(maskView);
            } else {
                // Checking the month tab before the slide fires PopupCheckListener when this
                // changes the checked button.
                RadioButton monthTabButton = tabGroup.findViewById(R.id.month_calendar_tab);
                monthTabButton.setChecked(true);
                animateMenu(0, contentView.getHeight() - tabGroup.getHeight(), contentView.getHeight());
                rootView.addView(maskView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                maskView.setOnTouchListener(new OutsideTouchListener(this, rootView, maskView));
            }
        });
        tabGroup = fragmentView.findViewById(R.id.month_pager_calendar_tabs);
        PrintHelper.setChildrenEnabled(tabGroup, false);
        tabGroup.setOnCheckedChangeListener(new PopupCheckListener(this, rootView, maskView));
        View controlPanel = fragmentView.findViewById(R.id.control_panel);
        // setOutlineProvider exists only from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= 21) {
            controlPanel.setOutlineProvider(new OnOutlineProvider(this));
        }
        controlPanel.setOnClickListener(new FragmentClickListener(this));
        monthPager = fragmentView.findViewById(R.id.month_pager);
        // The adapter is built with firstDayOfWeek, which is why setFirstDayOfWeek must run before
        // this.
        pagerAdapter = new MonthPagerAdapter(context, firstDayOfWeek);
        pagerAdapter.setOnMonthClickListener(new MonthSelectListener(this));
        pagerAdapter.setOnMonthListClickListener(new MonthListListener(this));
        pagerAdapter.setOnMonthShownListener(new MonthShownListener(this));
        monthPager.setAdapter(pagerAdapter);
        monthPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // previousView is the page the pager last settled on, and currentView is the one most
            // recently selected. They differ only between a selection and the scroll settling.
            MonthView previousView;
            MonthView currentView;

            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            public void onPageSelected(int position) {
                // Each selected page reports its own month and selected day to the presenter,
                // which redraws the title and add button without moving the pager.
                MonthView tempView = pagerAdapter.getMonthView(position, false);
                presenter.setDateRange(tempView.getMonthCalendar(), tempView.getSelectedCalendar());
                currentView = tempView;
                // The first selection seeds previousView, so nothing is reset then.
                if (previousView == null) {
                    previousView = tempView;
                }

            }

            public void onPageScrollStateChanged(int state) {
                // State 0 is ViewPager.SCROLL_STATE_IDLE. Once a swipe settles on a different
                // page, the page left behind has its expansion reset.
                if (state == 0 && previousView != currentView) {
                    previousView.resetExpansion();
                    previousView = currentView;
                }

            }
        });

        return fragmentView;
    }

    public long getSelectedTime() {
        return presenter.getSelectedTime();
    }

    public void onTimeChanged() {
        presenter.onTimeChanged();
    }

    public void refreshSchedules() {
        presenter.refreshSchedules();
    }

    public void refreshBirthdays() {
        presenter.refreshBirthdays();
    }

    /**
     * Redraws the three pages around the shown month through reloadData, without loading new data.
     */
    public void refreshAdViews() {
        presenter.reloadData();
    }

    public void refreshMessages() {
        presenter.refreshMessages();
    }

    public void refreshHolidays() {
        presenter.refreshHolidays();
    }

    public void refreshNotes() {
        presenter.refreshNotes();
    }

    public void refreshCalendars() {
        presenter.refreshCalendars();
    }

    RadioGroup tabGroup;

    /**
     * Converts dp to pixels with the fragment's display metrics. For example, 138 dp at density 3
     * gives 414 px. getContext must be non-null, so this works only while the fragment is
     * attached.
     */
    private int dpToPx(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float) dp, this.getContext().getResources().getDisplayMetrics());
    }

    Dialog menuDialog;

    @Override
    public void showMenu() {
        // The dialog is built once and reused. Later calls only update the dot and show it.
        if (menuDialog == null) {
            menuDialog = new Dialog(getActivity(), R.style.anim_menu_dialog);
            menuDialog.setContentView(R.layout.dialog_contacts_birthday_menu);
            WindowManager.LayoutParams layoutParams = menuDialog.getWindow().getAttributes();
            layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
            layoutParams.width = dpToPx(138);
            // Window margins are fractions. Horizontally this is 18 dp over the screen width, for
            // example 54 px / 1080 px = 0.05. The vertical margin divides 50 dp by this fragment's
            // root view height, so getView must already exist.
            layoutParams.horizontalMargin = (Resources.getSystem().getDisplayMetrics().density * 18f / Resources.getSystem().getDisplayMetrics().widthPixels);
            layoutParams.verticalMargin = (Resources.getSystem().getDisplayMetrics().density * 50f / getView().getHeight());
            menuDialog.setCancelable(true);
            menuDialog.setCanceledOnTouchOutside(true);
            menuDialog.findViewById(R.id.tab_month_calendar_setting_dismiss).setOnClickListener(new MonthDismissClickListener(this));
            menuDialog.findViewById(R.id.tab_month_calendar_setting_sign).setOnClickListener(new MonthShareClickListener(this));
            menuDialog.findViewById(R.id.tab_month_calendar_setup_a).setOnClickListener(new MonthSetupModeOneClickListener(this));
            menuDialog.findViewById(R.id.tab_month_calendar_setup_b).setOnClickListener(new MonthSetupModeTwoClickListener(this));
            // The QR entry dismisses the menu itself after starting the scan.
            menuDialog.findViewById(R.id.tab_month_calendar_qr_scan).setOnClickListener(view -> {
                AppLauncher.startQrScan(getActivity());
                menuDialog.dismiss();
            });
        }

        // The dot mirrors the message hint state set by showMessageHint and hideMessageHint.
        int visible = hintVisible ? View.VISIBLE : View.INVISIBLE;
        menuDialog.findViewById(R.id.tab_calendar_recommendation_dot).setVisibility(visible);
        menuDialog.show();
    }

    ImageView expandButton;

    @Override
    public void refreshMonthPage(int monthPosition) {
        // Passing false only looks up a page the adapter has already built. A null page means
        // there is nothing to redraw.
        MonthView monthView = this.pagerAdapter.getMonthView(monthPosition, false);
        if (monthView != null) {
            monthView.refreshWeeks();
        }

    }

    @Override
    public void showTitle(String text) {
        this.titleView.setText(text);
    }

    @Override
    public void showMessageHint(String text) {
        hintView.setVisibility(View.VISIBLE);
        hintVisible = true;
    }

    @Override
    public void startSearch(Intent intent) {
        intent.setClass(this.context, SearchScheduleNoteListActivity.class);
        this.startActivity(intent);
    }

    @Override
    public void startLoginPrompt(Intent i) {
        i.setClass(context, LoginPromoteActivity.class);
        // Started from the fragment rather than the context, so the result comes back to this
        // fragment's onActivityResult as request 3.
        this.startActivityForResult(i, 3);
    }

    @Override
    public void startTodoPreview(Intent intent) {
        intent.setClass(this.context, TodoPreviewActivity.class);
        // Started through the context without asking for a result, so nothing returns to the
        // presenter.
        this.context.startActivity(intent);
    }

    @Override
    public void showScheduleTab(Intent i) {
        // Tab switches are dropped when the host has not set a listener.
        if (selectionListener != null) {
            selectionListener.showScheduleTab();
        }

    }

    @Override
    public void setPresenter(PersonalCalendarMonthPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void startEditor(Intent i) {
        i.setClass(this.context, AllEdit.class);
        // Request code 123 routes the editor's result to presenter.onEditorResult.
        this.startActivityForResult(i, 123);
    }

    @Override
    public void setFirstDayOfWeek(int firstDayOfWeek) {
        this.firstDayOfWeek = firstDayOfWeek;
    }

    @Override
    public void startMessageList(Intent i) {
        i.setClass(this.context, MessageListActivity.class);
        this.startActivity(i);
    }

    @Override
    public void hideMessageHint() {
        hintView.setVisibility(View.GONE);
        hintVisible = false;
    }

    private void disableTemporarily(View view, long delay) {
        // The view is enabled again through its message queue after delay ms. A null view is
        // ignored.
        if (view != null) {
            view.setEnabled(false);
            view.postDelayed(() -> view.setEnabled(true), delay);
        }
    }

    @Override
    public void openBrowser(Intent intent) {
        this.startActivity(intent);
    }

    @Override
    public void showThreeDaysTab(Calendar calendar) {
        if (this.selectionListener != null) {
            this.selectionListener.showThreeDaysTab(calendar);
        }

    }

    @Override
    public void showWeekTab(Calendar calendar) {
        if (this.selectionListener != null) {
            this.selectionListener.showWeekTab(calendar);
        }

    }

    @Override
    public void showPersonalTab(Calendar calendar) {
        if (this.selectionListener != null) {
            this.selectionListener.showPersonalTab(calendar);
        }

    }

    @Override
    public void updateWeekView(int monthPosition, HashMap<String, List<InfoItem>> infoMap) {
        // A page the adapter hasn't built yet does not receive the map.
        MonthView monthView = this.pagerAdapter.getMonthView(monthPosition, false);
        if (monthView != null) {
            monthView.setInfoMap(infoMap);
        }

    }

    @Override
    public void showTwoDaysTab(Calendar calendar) {
        if (this.selectionListener != null) {
            this.selectionListener.showTwoDaysTab(calendar);
        }

    }

    @Override
    public void startCommemorationEditor(Intent intent) {
        intent.setClass(this.context, CommemorationEditActivity.class);
        this.context.startActivity(intent);
    }

    @Override
    public void startBirthdayEditor(Intent intent) {
        intent.setClass(this.context, EditBirthdayActivity.class);
        this.context.startActivity(intent);
    }

    public void jumpToTime(long currentMillis) {
        presenter.jumpToTime(currentMillis);
    }

    @Override
    public void showDatePicker(Calendar calendar) {
        // Calendar.MONTH is zero-based and is passed to DatePicker as it is.
        DatePicker picker = new DatePicker(this.context, true, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        picker.setOnConfirmListener(new DatePickedListener(this));
        picker.show();
    }

    @Override
    public void showDate(int monthPosition, Calendar date) {
        // true creates the page if needed, so the selection is applied before the pager animates
        // to it.
        this.pagerAdapter.getMonthView(monthPosition, true).selectDate(date);
        this.monthPager.setCurrentItem(monthPosition, true);
    }

    @Override
    public void openUrl(Intent i) {
        i.setClass(this.context, HuodongWebView.class);
        this.startActivity(i);
    }

    @Override
    public void updateAddButton(boolean notToday) {
        // The cast assumes the host is a MainTab. A detached fragment has no activity and so gets
        // no provider.
        MainTab activity = (MainTab) getActivity();
        BackTodayAd provider = null;
        if (activity != null) {
            provider = activity.getAdProvider();
        }

        // For today (notToday false) the button shows the provider's images if a provider exists
        // and is hidden otherwise. Any other day shows the plain add image.
        if (!notToday) {
            if (provider != null) {
                StateListDrawable drawable = new StateListDrawable();

                BitmapDrawable normal = new BitmapDrawable(getResources(), provider.getPictureBitmap());
                BitmapDrawable pressed = new BitmapDrawable(getResources(), provider.getClickBitmap());

                // StateListDrawable uses the first matching state set, so the pressed entry comes
                // before the not-pressed one. A negative attribute matches when that state is
                // absent.
                drawable.addState(new int[]{android.R.attr.state_pressed}, pressed);
                drawable.addState(new int[]{-android.R.attr.state_pressed}, normal);
                addButton.setImageDrawable(drawable);
                addButton.setVisibility(View.VISIBLE);
            } else {
                addButton.setImageResource(R.drawable.holiday_add_btn_normal);
                addButton.setVisibility(View.INVISIBLE);
            }
        } else {
            addButton.setImageResource(R.drawable.holiday_add_btn_normal);
            addButton.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void updateWeekInfo(int monthPosition, HashMap<String, List<WeekEventItem>> contentMap) {
        MonthView monthView = this.pagerAdapter.getMonthView(monthPosition, false);
        if (monthView != null) {
            monthView.setContentInfoMap(contentMap);
        }

    }

    @Override
    public void openSchedule(ScheduleInfoItem schedule, long cachedId) {
        ScheduleOpener.openSchedule(this.context, schedule.getId(), schedule.getRemark(), schedule.getStartTime(), schedule.getEndTime(), cachedId);
    }

    @Override
    public void openInCalendarApp(ScheduleInfoItem schedule) {
        ScheduleOpener.openInCalendarApp(this.context, schedule.getSchedule());
    }

    @Override
    public void showInfoDialog(int fixedIndex, InfoItem item) {
        (new SchedulePreviewDialog(this.getContext())).showInfoPopup(fixedIndex, item);
    }

    @Override
    public void showToast(String message) {
        Toast.makeText(this.context, message, Toast.LENGTH_LONG).show();
    }

    /**
     * "Y" makes ObjectAnimator call tabGroup.setY. The 130 ms linear slide hands its bounds and
     * animationIndex to TabGroupAnimationEndListener.
     */
    public void animateMenu(int animationIndex, float start, float end) {
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(tabGroup, "Y", new float[]{start, end});
        objectAnimator.setInterpolator(new LinearInterpolator());
        objectAnimator.setDuration(130L);
        objectAnimator.addListener(new TabGroupAnimationEndListener(this, start, end, animationIndex));
        objectAnimator.start();
    }

    /**
     * The presenter only stores this time without drawing, so the call can come before the layout
     * exists.
     */
    public void setInitialTime(long millis) {
        presenter.setInitialTime(millis);
    }

    public void setSelectionListener(PersonalCalendarMonthDateListener listener) {
        selectionListener = listener;
    }

    /**
     * The host implements this to switch to other calendar tabs. Every method except
     * showScheduleTab receives the presenter's selected date.
     */
    public interface PersonalCalendarMonthDateListener {
        void showScheduleTab();

        void showThreeDaysTab(Calendar calendar);

        void showTwoDaysTab(Calendar calendar);

        void showWeekTab(Calendar calendar);

        void showPersonalTab(Calendar calendar);
    }
}
