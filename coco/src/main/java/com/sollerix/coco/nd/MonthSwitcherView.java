/*
 * Builds a month calendar: an inflated header with year, day label, month number and week-day
 * names, and below it a two-page AnimatedViewSwitcher of MonthView pages. showNext and
 * showPrevious refresh the header, load the new date into the hidden page and slide it in, so the
 * two pages take turns being visible. Sizes come from ScreenUtils, and the first day of the week
 * comes from shared preferences and is kept in step between the header and both pages. The static
 * fragment must be assigned before any touch reaches this view.
 */
package com.sollerix.coco.nd;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.sollerix.coco.R;
import com.sollerix.coco.fragment.CalendarFragment;
import com.sollerix.coco.utils.ScreenUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * 月视图
 */
public class MonthSwitcherView extends RelativeLayout implements
        ViewSwitcher.ViewFactory {

    TextView yearText;
    TextView dateText;
    TextView monthText;
    /**
     * Touch positions recorded by onInterceptTouchEvent: the down values at ACTION_DOWN, the last
     * values at each move.
     */
    private float downX;
    private float downY;
    private float lastY;
    private float lastX;
    private int touchSlop;
    private ImageView upButton;
    /**
     * Either Calendar.MONDAY or Calendar.SUNDAY when read from preferences; setFirstDayType stores
     * whatever value it is given.
     */
    private int firstDayType;

    private ImageView addSchButton;
    ImageView todayButton;
    /**
     * Static, so one fragment is shared by every instance; onInterceptTouchEvent reads
     * fragment.contentView on each down event.
     */
    public static CalendarFragment fragment;
    public ListView listView;
    private int headerHeight;
    private int rowHeight;
    private int maxHeight;
    MonthView.DateChangedListener dateListener = null;

    /**
     * Field initializers run before the constructor body, so this listener already exists when
     * init calls makeView.
     */
    MonthView.DateChangedListener defaultDateListener = new DefaultDateListener(this);
    private RelativeLayout pickView;

    private RelativeLayout headerLayout;
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
    private AnimatedViewSwitcher viewSwitcher;

    public MonthSwitcherView(Context context) {
        super(context);
        this.init(context);
    }

    public MonthSwitcherView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.init(context);
    }

    @SuppressLint("NewApi")
    private void init(Context context) {
        firstDayType = this.readFirstDayType(context);
        rowHeight = ScreenUtils.getMonthHeight(context);
        headerHeight = ScreenUtils.getHeaderHeight(context);
        // Height with one full page of rows showing, e.g. rowHeight 600 plus headerHeight 150
        // gives 750.
        maxHeight = rowHeight + headerHeight;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        initHeader(context);
        setupSwitcher(context);
    }
    private void setupSwitcher(Context context) {
        this.addSwitcher(context);
    }
    private void addSwitcher(Context context) {
        viewSwitcher = new AnimatedViewSwitcher(context);
        // makeView passes viewSwitcher to each MonthView, so the switcher has to exist, as it does
        // from the line above, before the pages are made.
        viewSwitcher.addPage(makeView());
        viewSwitcher.addPage(makeView());
        // The two pages are alternated by showNext(); getNextView is the page that will be filled
        // before it slides in.
        viewSwitcher.getCurrentView().requestFocus();
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                rowHeight);
        // 100 is the id given to the header in initHeader, so the pages sit directly below it.
        params.addRule(RelativeLayout.BELOW, 100);
        viewSwitcher.setBackgroundColor(0);
        this.addView(viewSwitcher, params);
    }
    public void setOnDateChanged(MonthView.DateChangedListener listener){
        this.dateListener = listener;
    }
    public MonthSwitcherView(Context context, AttributeSet attrs){
        super(context, attrs);
        this.init(context);

    }
    private void initHeader(Context context){
        LayoutInflater inflater =  LayoutInflater.from(context);
        // Inflated without a parent, so the root's layout attributes are dropped; the layout
        // params are set explicitly below.
        headerLayout = (RelativeLayout)inflater.inflate(R.layout.view_date, null);
        headerLayout.setId(100);
        this.buildWeekHeader(firstDayType);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, headerHeight);
        headerLayout.setLayoutParams(params);
        this.addView(headerLayout);

        pickView = (RelativeLayout) headerLayout.findViewById(R.id.dateview_CenterPanel);
        yearText = (TextView) headerLayout.findViewById(R.id.dateview_year);
        dateText = (TextView) headerLayout.findViewById(R.id.dateview_date);
        monthText = (TextView) headerLayout.findViewById(R.id.dateview_month);

        Calendar today = Calendar.getInstance();
        yearText.setText("" + today.get(Calendar.YEAR));
        String d = DateUtils.getRelativeDayLabel(this.getContext(),today);
        dateText.setText(d);
        // Calendar.MONTH counts from 0, so March (2) is shown as 3.
        monthText.setText("" + (1 + today.get(Calendar.MONTH)));
        upButton = (ImageView) headerLayout.findViewById(R.id.btn_up);
        addSchButton = (ImageView) headerLayout.findViewById(R.id.add_schedule);
        todayButton = (ImageView) headerLayout.findViewById(R.id.today);
        addSchButton.setTag("month");
        // Hidden at start because the header shows today; updateHeader shows it for any other
        // date.
        todayButton.setVisibility(View.INVISIBLE);
    }
    public int getMaxHeight() {
        return maxHeight;
    }
    public MonthView getCurrentView(){
        return (MonthView)viewSwitcher.getCurrentView();
    }
    public  MonthView getNextView(){
        return (MonthView)viewSwitcher.getNextView();
    }
    /**
     * Collapsed height: the header plus one line of the current page.
     */
    public int getMinHeight(){
        MonthView v = (MonthView)viewSwitcher.getCurrentView();
        int hh =  headerHeight;
        int h = v.getLineHeight();
        return h + hh;
    }
    public int getOffset()
    {
        MonthView v = (MonthView)viewSwitcher.getCurrentView();

        int offset = (2 * v.getMarginTop()) / 3;
        int i = v.getCurrentLine();

        offset += (getLineHeight() + v.getMarginTop()) * i;
        return offset;
    }
    public int getLineHeight(){
        MonthView v = (MonthView)viewSwitcher.getCurrentView();
        return v.getLineHeight();
    }


    public Calendar getSelectedDate(){
        return ((MonthView)viewSwitcher.getCurrentView()).getSelected();
    }
    /**
     * The stored value is a flag, not a Calendar constant: 0 or a missing key gives MONDAY, any
     * other number gives SUNDAY.
     */
    private int readFirstDayType(Context context){
        SharedPreferences sp = context.getSharedPreferences("first_day", Context.MODE_PRIVATE);
        int result = sp.getInt("first_day", 0);
        if(result == 0){
            result = Calendar.MONDAY;
        }else{
            result = Calendar.SUNDAY;
        }
        return result;
    }

    /**
     * Both pages are updated so the hidden page already matches when it slides in; the choice is
     * not written back to preferences.
     */
    public void setFirstDayType(int type){
        this.firstDayType = type;
        this.buildWeekHeader(type);
        ((MonthView)viewSwitcher.getCurrentView())
                .setFirstDayType(type);
        ((MonthView)viewSwitcher.getNextView())
                .setFirstDayType(type);
    }

    public int getFirstDayType(){
        return this.firstDayType;
    }

    /**
     * The today button is visible only when cal falls on a day other than today.
     */
    public void updateHeader(Calendar cal){
        yearText.setText("" + cal.get(Calendar.YEAR));
        dateText.setText(DateUtils.getRelativeDayLabel(getContext(), cal));
        monthText.setText("" + (1 + cal.get(Calendar.MONTH)));
        if (this.isToday(cal)) {
            todayButton.setVisibility(View.INVISIBLE);
        } else {
            todayButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only the visible page gets the selection; the hidden page keeps its own.
     */
    public void setSelectedDate(Calendar cal){
        this.updateHeader(cal);
        ((MonthView)viewSwitcher.getCurrentView()).setSelected(cal);
    }

    /**
     * Compares year, month and day-of-month with a fresh Calendar in the default time zone, so the
     * time of day is ignored.
     */
    private boolean isToday(Calendar day) {
        Calendar today = Calendar.getInstance();
        return day.get(Calendar.YEAR) == today.get(Calendar.YEAR)
                && day.get(Calendar.MONTH) == today.get(Calendar.MONTH)
                && day.get(Calendar.DATE) == today.get(Calendar.DATE);
    }


    public void setOnUpClick(OnClickListener listener) {
        upButton.setOnClickListener(listener);
    }

    public void setOnAddSch(OnClickListener listener) {
        addSchButton.setOnClickListener(listener);
    }
    public void setOnToday(OnClickListener listener) {
        todayButton.setOnClickListener(listener);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // getAction keeps pointer-index bits, so secondary-pointer downs and ups fall through to
        // default.
        int action = event.getAction();
        float x = event.getX();
        float y = event.getY();
        switch(action){
            case MotionEvent.ACTION_DOWN:
                lastX=x;
                downX=x;
                lastY=y;
                downY=y;
                // Stops the fragment's content view and its ancestors from intercepting this
                // gesture; the framework clears that request when a gesture ends, so it is made
                // again on each down.
                fragment.contentView.requestDisallowInterceptTouchEvent(true); // 请求父视图不要拦截触摸事件
                break;
            case MotionEvent.ACTION_MOVE:
                lastX=x;
                lastY=y;
                break;
            default:
                break;
        }

        // Always false: this view only watches the stream, and its children still receive every
        // event.
        return false;
    }
    public void setOnPick(OnClickListener listener) {
        pickView.setOnClickListener(listener);
    }

    @Override
    public View makeView() {
        MonthView monthView = new MonthView(getContext(), viewSwitcher);
        monthView.init(Calendar.getInstance(),
                firstDayType,
                rowHeight);
        monthView.setOnDateChangedListener(defaultDateListener);
        monthView.setId(1);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        monthView.setLayoutParams(params);
        return monthView;
    }
    /**
     * RELATIVE_TO_SELF 1 is the view's full width, so each animation moves a page exactly one
     * width sideways with no vertical motion; the same instances are reused on every switch.
     */
    TranslateAnimation slideInFromRight = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, +1f, TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.ABSOLUTE, 0, TranslateAnimation.ABSOLUTE, 0);
    TranslateAnimation slideOutToLeft = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF, -1f, TranslateAnimation.ABSOLUTE, 0, TranslateAnimation.ABSOLUTE, 0);
    TranslateAnimation slideInFromLeft = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, -1f, TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.ABSOLUTE, 0, TranslateAnimation.ABSOLUTE, 0);
    TranslateAnimation slideOutToRight = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF, +1f, TranslateAnimation.ABSOLUTE, 0, TranslateAnimation.ABSOLUTE, 0);
    public void showNext(Calendar newDate){
        this.updateHeader(newDate);
        // The hidden page gets the new date before the switch so it is already drawn when it
        // slides in from the right.
        this.getNextView().setDate(newDate);
        slideInFromRight.setDuration(500);
        slideOutToLeft.setDuration(500);
        viewSwitcher.setInAnimation(slideInFromRight);
        viewSwitcher.setOutAnimation(slideOutToLeft);
        viewSwitcher.showNext();
    }
    public  void showPrevious(Calendar newDate){
        this.updateHeader(newDate);
        this.getNextView().setDate(newDate);
        slideInFromLeft.setDuration(500);
        slideOutToRight.setDuration(500);
        viewSwitcher.setInAnimation(slideInFromLeft);
        viewSwitcher.setOutAnimation(slideOutToRight);
        // With two pages showNext simply alternates them, so going back uses it too; only the
        // reversed animations make the move look backwards.
        viewSwitcher.showNext();
    }
    /**
     * Clears and rebuilds the seven day names in half-transparent white; equal weights give each
     * name an equal share of the row.
     */
    private void buildWeekHeader(int firstDayType){
        LinearLayout weekHeader = (LinearLayout) headerLayout.findViewById(R.id.week_header);
        weekHeader.removeAllViews();
        String[] nameArray;
        // Only Calendar.MONDAY gives a Monday-first row ending in Sunday; every other value puts
        // Sunday first, matching readFirstDayType's two results.
        if(firstDayType == Calendar.MONDAY){
            nameArray = new String[]{ "一", "二","三","四","五","六","日" };
        }else{
            nameArray = new String[]{ "日", "一","二","三","四","五","六" };
        }
        for(int i = 0; i < 7; i++){
            TextView dayText = new TextView(getContext());
            dayText.setIncludeFontPadding(false);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            params.weight = 0.1f;
            dayText.setText(nameArray[i]);
            dayText.setTextColor(Color.argb(128, 255, 255, 255));
            dayText.setLayoutParams(params);
            dayText.setGravity(Gravity.CENTER);
            weekHeader.addView(dayText);
        }
    }
    /**
     * The current page redraws for the selected date, the hidden page for its own selection.
     */
    public void refreshViews(){
        ((MonthView)viewSwitcher.getCurrentView()).updateMonth(getSelectedDate());
        ((MonthView)viewSwitcher.getNextView()).updateMonth(((MonthView)viewSwitcher.getNextView()).getSelected());
    }

}
