/*
 * Shows one month as a column of five or six WeekView rows, plus a panel (headerPanel) that opens
 * between rows and holds a RecyclerView day list or an empty view. A tap on a day reaches
 * WeekSelectListener. It expands the tapped row by sliding that row and the rows above it up and
 * the rows below it down, or collapses it, or swaps the day list, and then reports to
 * OnMonthSelectListener. expandedIndex, expandOffset and expandRemainder record the current
 * expansion, so collapseWeek and resetExpansion undo exactly the same shifts. Row data arrives
 * through setContentInfoMap, day lists through setInfoMap, and list clicks leave through
 * OnMonthListClickListener.
 */
package com.sollerix.coco.mvp.personal.personalcalendarmonth;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.content.Context;
import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sollerix.coco.InfoList.InfoItem;
import com.sollerix.coco.R;
import com.sollerix.coco.nd.DateUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

public class MonthView extends RelativeLayout {
    /**
     * Backs the day list; its clicks go through AdapterClickListener to monthListClickListener.
     */
    private MonthPageDateListAdapter adapter;
    /**
     * 负责日期选择
     */
    private WeekSelectListener weekSelectListener = new WeekSelectListener();

    private Context context;
    private Calendar monthCalendar;

    private RelativeLayout headerPanel;
    private RecyclerView recyclerView;
    private View emptyView;

    private List<WeekView> weekViews = new ArrayList<WeekView>();
    /**
     * Index in weekViews of the open row, or -1 when none is open; expandWeek sets it, and
     * collapseWeek and resetExpansion put it back to -1.
     */
    private int expandedIndex = -1;
    /**
     * Latest expand or collapse animation; while it is non-null, onWeekClick ignores taps.
     */
    AnimatorSet animatorSet;
    private TimeInterpolator interpolator = new LinearInterpolator();


    /**
     * Cached in onMeasure for expandWeek; before the first measure, both are 0.
     */
    private float measuredHeight;
    private float headerMeasuredHeight;
    /**
     * Downward shift given to the rows below the open row; expandRemainder is the upward shift of
     * the open row and the rows above it.
     */
    private float expandOffset;
    private float expandRemainder;
    /**
     * 本月开始绘制的第一天
     */
    private Calendar gridStart;
    /**
     * 本月结束绘制的最后一天
     */
    private Calendar gridEnd;
    /**
     * A day's row is found as the number of days since gridStart divided by 7.
     */
    private Calendar selectedCalendar;

    /**
     * Formats a day into the key used to look it up in infoListMap.
     */
    private SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy.MM.dd");
    private SimpleDateFormat monthFormat = new SimpleDateFormat("yyyy.MM");

    private OnMonthSelectListener monthClickListener;
    private OnMonthListClickListener monthListClickListener;

    /**
     * Day lists keyed by dayFormat strings; null until setInfoMap is called.
     */
    private HashMap<String, List<InfoItem>> infoListMap;
    /**
     * 各周显示的内容数据
     */
    private HashMap<String, List<WeekEventItem>> contentInfoMap;

    public MonthView(Context context, Calendar referenceCalendar, int firstDayOfWeek) {
        super(context);

        this.context = context;
        this.monthCalendar = referenceCalendar;
        // Grid bounds come from DateUtils for the given firstDayOfWeek; their span decides whether
        // a sixth row is kept.
        gridStart = DateUtils.getWeekStart(referenceCalendar, firstDayOfWeek);
        gridEnd = DateUtils.getWeekEnd(referenceCalendar, firstDayOfWeek);
        // Outside the current month, the reference day itself is preselected, as the same object
        // as monthCalendar rather than a copy; in the current month, the selection is now.
        if (!DateUtils.isInCurrentMonth(referenceCalendar)) {
            selectedCalendar = referenceCalendar;
        } else {
            selectedCalendar = Calendar.getInstance();
        }

        adapter = new MonthPageDateListAdapter(this.context);
        adapter.setListener(new AdapterClickListener());
        // The view does no drawing of its own; its children are still drawn through dispatchDraw.
        this.setWillNotDraw(true);


        View view = inflateView();
        addView(view);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        int[] location = new int[2];
        this.getLocationInWindow(location);
        // While the view sits a full width or more to either side of the window's left edge, its
        // children are skipped and a redraw is retried every 130 ms; e.g. with width 1080, x 1080
        // skips and x 540 draws.
        if (Math.abs(location[0]) >= this.getMeasuredWidth()) {
            this.postInvalidateDelayed(130);
        } else {
            super.dispatchDraw(canvas);
        }
    }

    public Calendar getMonthCalendar() {
        return monthCalendar;
    }

    public Calendar getSelectedCalendar() {
        return selectedCalendar;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        measuredHeight = getMeasuredHeight();
        headerMeasuredHeight = headerPanel.getMeasuredHeight();
    }

    public void setOnMonthClickListener(OnMonthSelectListener listener) {
        monthClickListener = listener;
    }

    public void setOnMonthListClickListener(OnMonthListClickListener listener) {
        monthListClickListener = listener;
    }

    private View inflateView() {
        View view = LayoutInflater.from(context).inflate(R.layout.calendar_month_view, null);

        WeekView week1 = (WeekView) view.findViewById(R.id.month_week_1);
        week1.setOnWeekClickListener(weekSelectListener);
        // Each row gets its own clone, so adding days never moves gridStart; row n starts 7 × n
        // days after it, and rows 0 to 4 are always added.
        Calendar day1 = (Calendar) gridStart.clone();
        week1.setDates(monthCalendar, day1, selectedCalendar);
        weekViews.add(week1);

        WeekView week2 = (WeekView) view.findViewById(R.id.month_week_2);
        week2.setOnWeekClickListener(weekSelectListener);
        Calendar day2 = (Calendar) gridStart.clone();
        day2.add(Calendar.DATE, 7);
        week2.setDates(monthCalendar, day2, selectedCalendar);
        weekViews.add(week2);

        WeekView week3 = (WeekView) view.findViewById(R.id.month_week_3);
        week3.setOnWeekClickListener(weekSelectListener);
        Calendar day3 = (Calendar) gridStart.clone();
        day3.add(Calendar.DATE, 14);
        week3.setDates(monthCalendar, day3, selectedCalendar);
        weekViews.add(week3);

        WeekView week4 = (WeekView) view.findViewById(R.id.month_week_4);
        week4.setOnWeekClickListener(weekSelectListener);
        Calendar day4 = (Calendar) gridStart.clone();
        day4.add(Calendar.DATE, 21);
        week4.setDates(monthCalendar, day4, selectedCalendar);
        weekViews.add(week4);

        WeekView week5 = (WeekView) view.findViewById(R.id.month_week_5);
        week5.setOnWeekClickListener(weekSelectListener);
        Calendar day5 = (Calendar) gridStart.clone();
        day5.add(Calendar.DATE, 28);
        week5.setDates(monthCalendar, day5, selectedCalendar);
        weekViews.add(week5);

        WeekView week6 = (WeekView) view.findViewById(R.id.month_week_6);
        // A span under 35 days fits five rows, so the sixth is removed from the layout and kept
        // out of weekViews; e.g. a span of 34 gives 5 rows and 41 gives 6.
        if (DateUtils.getDaysBetween(gridStart, gridEnd) < 35) {
            LinearLayout monthGrid = (LinearLayout) view.findViewById(R.id.month_grid);
            monthGrid.removeView(week6);
        } else {
            week6.setOnWeekClickListener(weekSelectListener);
            Calendar day6 = (Calendar) gridStart.clone();
            day6.add(Calendar.DATE, 35);
            week6.setDates(monthCalendar, day6, selectedCalendar);
            weekViews.add(week6);
        }

        headerPanel = (RelativeLayout) view.findViewById(R.id.header_panel);
        emptyView = view.findViewById(R.id.empty_text);
        recyclerView = (RecyclerView) view.findViewById(R.id.list_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);

        return view;
    }

    public void refreshWeeks() {
        for (WeekView weekview : weekViews) {
            weekview.loadWeekData();
            weekview.invalidate();
        }
    }

    /**
     * 设置每日的列表数据
     */
    public void setInfoMap(HashMap<String, List<InfoItem>> infoMap) {
        // The list is rebuilt now only while a row is open; otherwise expandWeek builds it on the
        // next open.
        this.infoListMap = infoMap;
        if (expandedIndex != -1) {
            updateDayList(selectedCalendar);
        }
    }

    public void selectDate(Calendar day) {
        // An unchanged day only reassigns selectedCalendar. Otherwise, any open row snaps shut
        // without animation, and both the old and the new row get the new day and redraw.
        if (!DateUtils.isSameDay(selectedCalendar, day)) {
            this.resetExpansion();
            // Row index is days since gridStart divided by 7, e.g. 16 days gives row 2. The old
            // row is found before selectedCalendar is replaced, and a day past the last row makes
            // weekViews.get throw.
            int week = DateUtils.getDaysBetween(gridStart, selectedCalendar) / 7;
            weekViews.get(week).setSelectedCalendar(day);
            weekViews.get(week).invalidate();

            int newWeek = DateUtils.getDaysBetween(gridStart, day) / 7;
            weekViews.get(newWeek).setSelectedCalendar(day);
            weekViews.get(newWeek).invalidate();
        }
        selectedCalendar = day;
    }

    final void expandWeek(int index, Calendar day) {
        WeekView weekView = weekViews.get(index);
        // Space left under the row after reserving one more row height; remainder is how much of
        // the header does not fit there and must be made room for by pushing the upper rows up.
        float invisibleHeight = measuredHeight - (weekView.getY() + weekView.getHeight() + weekView.getHeight());
        float remainder = headerMeasuredHeight - invisibleHeight;
        float prevTransY;
        float nextTransY;

        // Example with view height 600, row y 200, row height 50 and header 120: invisible space
        // is 300 and remainder is -180, so nothing moves up and the rows below move down 120. With
        // a header of 400, the upper rows move up 100 and the lower ones down 300.
        if (remainder < 0) {
            prevTransY = invisibleHeight + remainder;
            remainder = 0;
            nextTransY = prevTransY;
        } else {
            nextTransY = invisibleHeight;
        }
        // A row near the bottom leaves negative space, so the shortfall comes off the upward shift
        // and nothing moves down; e.g. invisible -20 with header 120 gives remainder 140, which
        // becomes 120, and a downward shift of 0.
        if (nextTransY < 0) {
            remainder += nextTransY;
            nextTransY = 0;
        }

        // Places the panel's top at the open row's bottom edge after that row has moved up by
        // remainder.
        headerPanel.setY(weekView.getY() + weekView.getHeight() - remainder);

        updateDayList(day);

        animatorSet = new AnimatorSet();
        ArrayList<Animator> animators = new ArrayList<>();
        for (int i = 0; i < weekViews.size(); i++) {
            WeekView weekView2 = weekViews.get(i);
            if (i < index + 1) { //添加向上动画
                animators.add(createTranslateAnimator(weekView2, weekView2.getY(), weekView2.getY() - remainder));
            } else {
                animators.add(createTranslateAnimator(weekView2, weekView2.getY(), weekView2.getY() + nextTransY));
            }
        }
        animatorSet.playTogether(animators);
        animatorSet.addListener(new ExpandEndListener(this));

        // The start is posted 50 ms later, but the shifts are stored at once, so a collapse
        // reverses these exact values.
        postDelayed(new ViewAnimatorStarter(this), 50);

        expandedIndex = index;
        expandOffset = nextTransY;
        expandRemainder = remainder;
    }

    public void setContentInfoMap(HashMap<String, List<WeekEventItem>> contentInfoMap) {
        for (WeekView weekView : weekViews) { //更新到每周
            weekView.setContentInfoMap(contentInfoMap);
            weekView.invalidate();
        }

        this.contentInfoMap = contentInfoMap;
    }

    public void collapse() {
        collapseWeek(-1, null);
    }

    /**
     * Reverses the stored shifts, so the loop must read expandedIndex, expandRemainder and
     * expandOffset before they are cleared below. index and day go to AnimationEndListener;
     * collapse passes -1 and null.
     */
    private void collapseWeek(int index, Calendar day) {
        animatorSet = new AnimatorSet();
        ArrayList<Animator> animators = new ArrayList<>();
        for (int i = 0; i < weekViews.size(); i++) {
            WeekView weekView = weekViews.get(i);
            if (i < expandedIndex + 1) {
                animators.add(createTranslateAnimator(weekView, weekView.getY(), weekView.getY() + expandRemainder));
            } else {
                animators.add(createTranslateAnimator(weekView, weekView.getY(), weekView.getY() - expandOffset));
            }
        }

        animatorSet.playTogether(animators);
        animatorSet.addListener(new AnimationEndListener(this, index, day));

        postDelayed(new AnimatorStartTask(this), 50);

        expandedIndex = -1;
        expandOffset = 0;
        expandRemainder = 0;
    }

    /**
     * Same reversal as collapseWeek, but applied at once with setY; does nothing when no row is
     * open.
     */
    public void resetExpansion() {
        if (expandedIndex != -1) {
            WeekView weekView;
            for (int i = 0; i < weekViews.size(); i++) {
                weekView = weekViews.get(i);
                if (i < expandedIndex + 1) {
                    weekView.setY(weekView.getY() + expandRemainder);
                } else {
                    weekView.setY(weekView.getY() - expandOffset);
                }
            }
            expandedIndex = -1;
            expandOffset = 0;
            expandRemainder = 0;
        }
    }

    /**
     * Does nothing before setInfoMap. A missing or empty day shows the empty view and clears the
     * adapter's previous items.
     */
    private void updateDayList(Calendar day) {
        if (infoListMap == null) return;

        List<InfoItem> itemList = infoListMap.get(dayFormat.format(day.getTime()));
        if (itemList == null || itemList.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
            adapter.setItems(new ArrayList<InfoItem>());
            adapter.notifyDataSetChanged();
            return;
        }

        emptyView.setVisibility(View.GONE);

        // Starts the new day's list at its top instead of at the previous day's scroll position.
        recyclerView.scrollToPosition(0);

        adapter.setItems(itemList);
        adapter.notifyDataSetChanged();
    }

    /**
     * Animates the view's Y property linearly over 130 ms; expand and collapse play one such
     * animator per row together.
     */
    public ObjectAnimator createTranslateAnimator(View target, float from, float to) {
        ObjectAnimator translateAnimator = ObjectAnimator.ofFloat(target, "Y", new float[]{from, to});
        translateAnimator.setInterpolator(interpolator);
        translateAnimator.setDuration(130);
        return translateAnimator;
    }

    /**
     * 负责日期选择
     */
    public class WeekSelectListener implements WeekView.OnWeekClickListener {
        public WeekSelectListener() {
        }

        @Override
        public void onWeekClick(Calendar newSelected) {
            // Taps are dropped while an animation set exists.
            if (animatorSet != null) return;

            //更新本周颜色
            int monthIndex = DateUtils.getDaysBetween(gridStart, selectedCalendar) / 7;
            weekViews.get(monthIndex).setSelectedCalendar(newSelected);
            weekViews.get(monthIndex).invalidate();

            //更新目标周颜色
            int newMonthIndex = DateUtils.getDaysBetween(gridStart, newSelected) / 7;
            weekViews.get(newMonthIndex).setSelectedCalendar(newSelected);
            weekViews.get(newMonthIndex).invalidate();
            // A tap in the open row closes it on the same day or swaps the list on another day. A
            // tap in another row while one is open collapses it and hands the new index and day to
            // the end listener. With nothing open, the tapped row expands.
            if (expandedIndex == newMonthIndex) {
                if (DateUtils.isSameDay(selectedCalendar, newSelected)) {
                    collapse();
                } else {
                    updateDayList(newSelected);
                }
            } else if (expandedIndex != -1) {
                collapseWeek(newMonthIndex, newSelected);
            } else {
                expandWeek(newMonthIndex, newSelected);
            }

            // Assigned after the branches because the same-day check above compares against the
            // previous selection.
            selectedCalendar = newSelected;
            if (monthClickListener != null) {
                monthClickListener.onMonthSelected(MonthView.this);
            }
        }
    }

    /**
     * 负责列表操作
     */
    public class AdapterClickListener implements MonthPageDateListAdapter.ItemClickListener {

        @Override
        public void onItemClick(InfoItem item) {
            if (monthListClickListener != null) {
                monthListClickListener.onMonthItemClick(item);
            }
        }

        @Override
        public boolean onItemLongClick(View anchorView, InfoItem item) {
            // long click
            if (monthListClickListener != null) {
                return monthListClickListener.onMonthItemLongClick(anchorView, item);
            } else {
                // Without a listener, the long press is not consumed.
                return false;
            }
        }
    }


    public interface OnMonthSelectListener {
        void onMonthSelected(MonthView monthView);
    }

    public interface OnMonthShownListener {
        void onMonthShown(MonthView monthView);

    }

    public interface OnMonthListClickListener {
        void onMonthItemClick(InfoItem item);

        boolean onMonthItemLongClick(View anchorView, InfoItem item);
    }
}
