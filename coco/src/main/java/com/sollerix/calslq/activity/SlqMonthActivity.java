/*
 * Shows a three-page month calendar whose middle page is the month of currentDate. The header
 * shows the selected date, and a line describes today's cycle state. The views array holds the
 * previous, current and next month. After each swipe, the child views shift one slot, the far slot
 * gets a newly built month, and the pager jumps back to the middle without animation. loadSettings
 * rebuilds the static periodCalculator from the slq_preference values on every header update. A
 * receiver for the slq change broadcast marks the broadcast start date on all three pages.
 */
package com.sollerix.calslq.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.cycle.CycleCalculator;
import com.sollerix.coco.BaseActivity;
import com.sollerix.coco.R;
import com.sollerix.coco.nd.DateUtils;
import com.sollerix.coco.utils.BitmapUtils;
import com.sollerix.coco.view.PromoteDialogs;

import java.lang.ref.SoftReference;
import java.util.Calendar;

public class SlqMonthActivity extends BaseActivity {
    /**
     * Registered in onCreate and unregistered in onDestroy for the slq change action.
     */
    DateChangeReceiver dateChangeReceiver;
    private MonthView monthView;
    TextView dateText;
    TextView weekText;
    ImageView todayMarker;
    Calendar today;
    /**
     * Months added to currentDate in onCreate; starts at 0.
     */
    int monthOffset;
    /**
     * Copy of the isDelete preference, set by loadSettings; updateDate treats null or "1" as unset
     * and shows a fixed prompt instead of today's description.
     */
    private static String settingFlag;
    /**
     * Static and replaced on every loadSettings call, so readers see the values last loaded by
     * whichever context called it.
     */
    public static CycleCalculator periodCalculator;
    /**
     * Month shown on the middle page; each swipe moves it one month, and the adapter builds the
     * side pages relative to it.
     */
    Calendar currentDate;
    private ViewPager viewPager;
    PagerAdapter pagerAdapter;
    int pendingOffset = 0;
    MonthView.OnDateClickListener dateClickListener = new MonthDateClickListener(this);
    /**
     * Slot 0 is the previous month, slot 1 the currentDate month and slot 2 the next month; each
     * slot is a RelativeLayout whose first child is the MonthView.
     */
    private ViewGroup[] views = new ViewGroup[3];

    public SlqMonthActivity() {
        monthOffset = 0;
        today = Calendar.getInstance();
        dateChangeReceiver = new DateChangeReceiver();
    }

    private void initButtons() {
        ((Button) findViewById(R.id.leftButton)).setOnClickListener(new FinishClickListener(this));

        // The search image is tinted white before it becomes the button background.
        Button searchBtn = (Button) findViewById(R.id.rightButton);
        SoftReference<Bitmap> searchImg = new SoftReference(BitmapFactory.decodeResource(getResources(), R.drawable.slq_btn_search));
        searchBtn.setBackgroundDrawable(new BitmapDrawable(BitmapUtils.recolorBitmap(((Bitmap) searchImg.get()), Color.parseColor("#ffffff"))));
        searchBtn.setOnClickListener(new SearchButtonClickListener(this));

        ((Button) findViewById(2131233020)).setText(getString(R.string.shengliqi));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: initViews finds viewPager and the header views and calls updateDate, all
        // before initPager puts the adapter on that pager.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.slq_month);

        currentDate = Calendar.getInstance();
        currentDate.add(Calendar.MONTH, monthOffset);

        initViews();
        initButtons();

        initPager();

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.coco.action.slq.change");
        // Registered after the pager exists, because the receiver casts pagerAdapter and calls
        // setDate on it.
        registerReceiver(dateChangeReceiver, intentFilter);
    }

    private void initPager() {
        // The adapter builds its pages relative to currentDate, which is reset here to now.
        // Starting at item 1 without animation shows the current month with one page on each side.
        currentDate = Calendar.getInstance();
        pagerAdapter = new SimplePagerAdapter();
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(1, false);
    }


    private void initViews() {
        dateText = (TextView) findViewById(R.id.centerTitleText1);
        weekText = (TextView) findViewById(R.id.centerTitleText2);
        todayMarker = (ImageView) findViewById(R.id.leftTitleButton2);
        SoftReference<Bitmap> todayMarkerImg = new SoftReference(BitmapFactory.decodeResource(getResources(), R.drawable.maincal_btn_back));
        this.todayMarker.setImageBitmap(BitmapUtils.recolorBitmap((Bitmap) todayMarkerImg.get(), Color.parseColor("#ee7389")));
        todayMarker.setOnClickListener(new TodayClickListener(this));
        updateDate(currentDate);

        monthView = new MonthView(this, Calendar.getInstance());
        monthView.setSelected(currentDate);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            // pagerAdapter is checked because scroll callbacks can arrive before initPager sets
            // it.
            @Override
            public void onPageScrollStateChanged(int state) {
                if (pagerAdapter == null) return;
                // After a swipe, shift the month views so the middle page is current again
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    // With currentDate in month m, a swipe to slot 0 sets it to m-1, moves the
                    // view for m to slot 2 and the view for m-1 to slot 1, and builds m-2 in slot
                    // 0. Moving 1 to 2 first keeps slot 1's view from being cleared before it is
                    // copied out.
                    if (viewPager.getCurrentItem() == 0) {
                        currentDate.add(Calendar.MONTH, -1);
                        ((SimplePagerAdapter) pagerAdapter).moveViews(1, 2);
                        ((SimplePagerAdapter) pagerAdapter).moveViews(0, 1);
                        ((SimplePagerAdapter) pagerAdapter).addMonthView(0);
                    } else if (viewPager.getCurrentItem() == 2) {
                        currentDate.add(Calendar.MONTH, 1);
                        ((SimplePagerAdapter) pagerAdapter).moveViews(1, 0);
                        ((SimplePagerAdapter) pagerAdapter).moveViews(2, 1);
                        ((SimplePagerAdapter) pagerAdapter).addMonthView(2);
                    }
                    // Returning to item 1 without animation keeps one month available to swipe to
                    // in either direction.
                    viewPager.setCurrentItem(1, false);
                    updateDate(currentDate);
                }
            }
        });
    }

    class SimplePagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return 3;
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Calendar month = (Calendar) currentDate.clone();
            month.add(Calendar.MONTH, position-1);

            final MonthView item = new MonthView(SlqMonthActivity.this, month);
            item.setOnDateClick(dateClickListener);
            views[position] = new RelativeLayout(SlqMonthActivity.this);
            views[position].addView(item, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            container.addView(views[position], ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            return views[position];
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
        /**
         * Builds a MonthView for currentDate plus index-1 months in slot index. It has to run
         * after currentDate has moved and after moveViews has emptied the slot, or the slot would
         * hold two month views.
         */
        public void addMonthView(int index) {
            Calendar month = (Calendar) currentDate.clone();
            month.add(Calendar.MONTH, index - 1);

            final MonthView item = new MonthView(SlqMonthActivity.this, month);
            item.setOnDateClick(dateClickListener);
            item.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            views[index].addView(item, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        /**
         * Clears slot to, then moves the children of slot from across in order, leaving from
         * empty; a null from slot only clears to.
         */
        public void moveViews(int from, int to) {
            views[to].removeAllViews();
            while (views[from] != null && views[from].getChildCount() > 0) {
                View item = views[from].getChildAt(0);
                if (item != null) {
                    views[from].removeViewAt(0);
                    views[to].addView(item);
                }
            }
        }

        /**
         * Selects calendar's date on the middle page and the same day one month earlier and later
         * on the side pages. The passed calendar object is modified by this call.
         */
        public void setDate(Calendar calendar) {
            currentDate = (Calendar) calendar.clone();
            updateDate(currentDate);

            MonthView view = (MonthView) views[1].getChildAt(0);
            if (view != null) view.setSelected(calendar);

            // Calendar.add clamps the day of month. 31 March gives 28 February in a non-leap year,
            // so the next month is computed again from the original date.
            calendar.add(Calendar.MONTH, -1);
            view = (MonthView) views[0].getChildAt(0);
            if (view != null) view.setSelected(calendar);

            // Resetting from currentDate undoes the month step back, whose day clamping would
            // otherwise carry into the next-month date.
            calendar.setTimeInMillis(currentDate.getTimeInMillis());
            calendar.add(Calendar.MONTH, 1);
            view = (MonthView) views[2].getChildAt(0);
            if (view != null) view.setSelected(calendar);
        }
    }

    @Override
    protected void onDestroy() {
        if(dateChangeReceiver != null) unregisterReceiver(dateChangeReceiver);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        if(monthView!=null){
            monthView.reload();
        }
    }

    /**
     * Fills the header from cal: month plus one, day, weekday and a relative-day label. The marker
     * is hidden when cal is today, and the settings are reloaded for the description, which always
     * describes the real today, whatever cal is.
     */
    private void updateDate(Calendar cal) {
        dateText.setText(cal.get(Calendar.MONTH) + 1 + "月" + cal.get(Calendar.DAY_OF_MONTH) + "日");
        // Indexed by Calendar.DAY_OF_WEEK, which runs from 1 for Sunday to 7 for Saturday, so slot
        // 0 stays empty.
        String[] weekDays = new String[]{"", "天", "一", "二", "三", "四", "五", "六"};
        String relativeDay = DateUtils.getRelativeDayLabel(this, cal);
        weekText.setText(String.format("星期%s\n%s", weekDays[cal.get(Calendar.DAY_OF_WEEK)], relativeDay));
        if (cal.get(Calendar.DAY_OF_MONTH) == Calendar.getInstance().get(Calendar.DAY_OF_MONTH)
                && cal.get(Calendar.MONTH) == Calendar.getInstance().get(Calendar.MONTH)
                && cal.get(Calendar.YEAR) == Calendar.getInstance().get(Calendar.YEAR)) {
            todayMarker.setVisibility(View.GONE);
        } else {
            todayMarker.setVisibility(View.VISIBLE);
        }

        // Reloaded on every header update, so settings saved elsewhere show up here.
        SlqMonthActivity.loadSettings(this);
        String dateDes = periodCalculator.getDayDescription(Calendar.getInstance());
        RelativeLayout todayLay = (RelativeLayout) findViewById(R.id.todayDesLay);
        TextView todayTv = (TextView) findViewById(R.id.todayDesText);
        String isSettingString = settingFlag;
        if (isSettingString == null || isSettingString.equals("1")) {
            todayTv.setText("点击设置生理期");
        } else {
            todayTv.setText("今天 · " + dateDes);
        }
        todayLay.setOnClickListener(new SearchMenuClickListener(this));
    }

    /**
     * Builds periodCalculator from the year, month and day of the last period start plus the cycle
     * and period lengths. When isDelete is "1" or missing, it uses 28, 5 and today's date.
     * Otherwise it parses the stored strings, and each one falls back to the same default if its
     * key is absent.
     */
    public static void loadSettings(Context context) {
        Calendar today = Calendar.getInstance();
        int currentYear = today.get(Calendar.YEAR);
        int currentMonth = today.get(Calendar.MONTH);
        int currentDay = today.get(Calendar.DAY_OF_MONTH);
        SharedPreferences sPrefs = context.getSharedPreferences("slq_preference", Context.MODE_PRIVATE);
        settingFlag = sPrefs.getString("isDelete", "1");
        int cycleDays = 28;
        int pjxjts = 5;
        if (settingFlag != null) {
            if (!settingFlag.equals("1")) {
                cycleDays = Integer.parseInt(sPrefs.getString("yueJingZhouQi", "28"));
                pjxjts = Integer.parseInt(sPrefs.getString("xingJingZhouqi", "5"));
                // The start date is stored as a string of epoch milliseconds; a missing key falls
                // back to now.
                today.setTimeInMillis(Long.parseLong(sPrefs.getString("shangCiYueJingRiQi", today.getTimeInMillis() + "")));
                currentYear = today.get(Calendar.YEAR);
                currentMonth = today.get(Calendar.MONTH);
                currentDay = today.get(Calendar.DAY_OF_MONTH);
            } else {
                currentYear = today.get(Calendar.YEAR);
                currentMonth = today.get(Calendar.MONTH);
                currentDay = today.get(Calendar.DAY_OF_MONTH);
            }
        }
        periodCalculator = new CycleCalculator(currentYear, currentMonth, currentDay, cycleDays, pjxjts);
    }

    /**
     * On the slq change broadcast, marks startTime on the pager, or now if the extra is absent,
     * then calls PromoteDialogs.showLoginPromote with the "slq" tag.
     */
    class DateChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.coco.action.slq.change")){
                long startTime = intent.getLongExtra("startTime", System.currentTimeMillis());
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(startTime);
                ((SimplePagerAdapter)pagerAdapter).setDate(calendar);
                PromoteDialogs.showLoginPromote(SlqMonthActivity.this, "slq", SlqMonthActivity.this);
            }
        }
    }
}
