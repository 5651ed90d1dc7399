package com.sollerix.coco.mvp.calendarviews.weekview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.OverScroller;

import androidx.core.view.ViewCompat;

import com.sollerix.coco.nd.DateUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The time grid of the week, three-day and two-day views: an hour column on the left and one
 * column per visible day, each schedule drawn as a block from its start to its end time. The grid
 * scrolls sideways day by day (snapping to whole days) and up and down through the 24 hours;
 * events come month by month from the source given to setMonthChangeListener.
 */
public class WeekView extends View {

    enum Direction {
        NONE, LEFT, RIGHT, VERTICAL
    }

    public interface EventClickCallback {
        void onEventClick(WeekEvent event, RectF eventRect);
    }

    public interface EventLongPressCallback {
        void onEventLongPress(WeekEvent event, RectF eventRect);
    }

    public interface TimeClickCallback {
        void onTimeClick(Calendar time);
    }

    public interface TimeLongPressCallback {
        void onTimeLongPress(Calendar time);
    }

    public interface DateRangeChangeListener {
        void onDateRangeChanged(Calendar startDate, Calendar endDate);
    }

    public interface HeaderScrollCallback {
        void onScrolled(int scrollOffset, int headerOffset);
    }

    /**
     * Where an event was drawn in the last pass, for hit tests of taps and long presses.
     */
    static class EventPosition {
        WeekEvent event;
        RectF bounds;

        EventPosition(WeekEvent event, RectF bounds) {
            this.event = event;
            this.bounds = bounds;
        }
    }

    Direction lastDirection = Direction.NONE;
    Direction scrollDirection = Direction.NONE;
    /**
     * x: 0 shows today in the first column, a negative value moves later days in; y: 0 shows
     * midnight at the top, down to -(24 * hourHeight + headerHeight - height).
     */
    PointF scrollOffset = new PointF(0f, 0f);
    boolean scaling;
    OverScroller scroller;
    int hourHeight;
    int scaledHourHeight = -1;
    int headerHeight = 0;
    int touchSlop;
    float scaleFactor = 1f;
    boolean snapEnabled = true;
    boolean flingEnabled = true;
    List<EventPosition> eventPositions = new ArrayList<>();
    EventClickCallback clickListener;
    EventLongPressCallback longPressListener;
    TimeClickCallback calendarClickListener;
    TimeLongPressCallback calendarLongPressListener;
    float timeColumnWidth;

    private int numberOfVisibleDays = 7;
    private WeekDataSource dataSource;
    private DateRangeChangeListener scrollListener;
    private HeaderScrollCallback scrollChangeListener;
    private HourLabelProvider hourLabelProvider = new HourLabelFormatter(this);
    private final Map<Integer, List<WeekEvent>> monthEvents = new HashMap<>();
    private Calendar pendingDate;
    private Calendar firstVisibleDay;
    private final int minHourHeight;
    private final int maxHourHeight;

    private final GestureDetector gestureDetector;
    private final ScaleGestureDetector scaleDetector;
    private final Paint timeTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();
    private final Paint todayPaint = new Paint();
    private final Paint nowLinePaint = new Paint();
    private final Paint eventPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint eventTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public WeekView(Context context) {
        this(context, null);
    }

    public WeekView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WeekView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        hourHeight = (int) (50 * density);
        minHourHeight = (int) (30 * density);
        maxHourHeight = (int) (150 * density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        scroller = new OverScroller(context);
        gestureDetector = new GestureDetector(context, new WeekViewGestureListener(this));
        scaleDetector = new ScaleGestureDetector(context, new WeekViewScaleListener(this));

        timeTextPaint.setColor(Color.parseColor("#888E92"));
        timeTextPaint.setTextSize(11 * density);
        timeTextPaint.setTextAlign(Paint.Align.RIGHT);
        timeColumnWidth = timeTextPaint.measureText("00") + 16 * density;
        linePaint.setColor(Color.parseColor("#E5E5E5"));
        linePaint.setStrokeWidth(1);
        todayPaint.setColor(Color.parseColor("#0F35ADEC"));
        nowLinePaint.setColor(Color.parseColor("#FF7F2A"));
        nowLinePaint.setStrokeWidth(2 * density);
        eventTextPaint.setColor(Color.WHITE);
        eventTextPaint.setTextSize(11 * density);
    }

    public void setOnEventClickListener(EventClickCallback listener) {
        this.clickListener = listener;
    }

    public void setMonthChangeListener(EventSourceHolder.MonthEventsSource source) {
        this.dataSource = new EventSourceHolder(source);
        monthEvents.clear();
        invalidate();
    }

    public void setScrollListener(DateRangeChangeListener listener) {
        this.scrollListener = listener;
    }

    public void setOnScrollChangeListener(HeaderScrollCallback listener) {
        this.scrollChangeListener = listener;
    }

    /**
     * Keeps the first visible day when the column count changes (7 week, 3 and 2 days).
     */
    public void setNumberOfVisibleDays(int days) {
        Calendar first = firstVisibleDay != null ? (Calendar) firstVisibleDay.clone() : null;
        this.numberOfVisibleDays = days;
        if (first != null) {
            goToDate(first);
        }
        invalidate();
    }

    public void setDate(Calendar date) {
        goToDate(date);
    }

    /**
     * Scrolls sideways so that the day of date is the first column; before the first layout the
     * date waits for onSizeChanged.
     */
    public void goToDate(Calendar date) {
        scroller.forceFinished(true);
        scrollDirection = lastDirection = Direction.NONE;
        if (getWidth() == 0) {
            pendingDate = (Calendar) date.clone();
            return;
        }
        pendingDate = null;
        scrollOffset.x = -DateUtils.getDaysBetween(Calendar.getInstance(), date) * getDayWidth();
        invalidate();
    }

    /**
     * The month caches are dropped, so the events are read again from the source.
     */
    public void notifyDatasetChanged() {
        monthEvents.clear();
        invalidate();
    }

    public void scrollToOffset(int offset) {
        scroller.forceFinished(true);
        scrollOffset.x = offset;
        invalidate();
    }

    void cancelScroll() {
        scroller.forceFinished(true);
        scrollDirection = lastDirection = Direction.NONE;
    }

    /**
     * The day and the whole hour under a point of the grid, or null over the hour column.
     */
    Calendar getCalendarAt(float x, float y) {
        if (x <= timeColumnWidth) {
            return null;
        }
        int day = (int) Math.floor((x - timeColumnWidth - scrollOffset.x) / getDayWidth());
        int hour = (int) ((y - headerHeight - scrollOffset.y) / hourHeight);
        if (hour < 0 || hour > 23) {
            return null;
        }
        Calendar calendar = startOfDay(Calendar.getInstance());
        calendar.add(Calendar.DATE, day);
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        return calendar;
    }

    private float getDayWidth() {
        return (getWidth() - timeColumnWidth) / numberOfVisibleDays;
    }

    private static Calendar startOfDay(Calendar calendar) {
        Calendar day = (Calendar) calendar.clone();
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        return day;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (pendingDate != null) {
            goToDate(pendingDate);
        }
    }

    /**
     * The timed events of one day, from the month cache (split where they cross midnight).
     */
    private List<WeekEvent> eventsOfDay(Calendar day) {
        List<WeekEvent> result = new ArrayList<>();
        if (dataSource == null) {
            return result;
        }
        int monthIndex = day.get(Calendar.YEAR) * 12 + day.get(Calendar.MONTH);
        List<WeekEvent> month = monthEvents.get(monthIndex);
        if (month == null) {
            month = new ArrayList<>();
            List<? extends WeekEvent> loaded = dataSource.getEventsOfDay(monthIndex);
            if (loaded != null) {
                for (WeekEvent event : loaded) {
                    if (!event.isAllDayEvent()) {
                        month.addAll(event.splitByDay());
                    }
                }
            }
            Collections.sort(month, new EventStartComparator(this));
            monthEvents.put(monthIndex, month);
        }
        for (WeekEvent event : month) {
            if (DateUtils.isSameDay(event.getStartTime(), day)) {
                result.add(event);
            }
        }
        return result;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (scaledHourHeight > 0) {
            hourHeight = Math.max(minHourHeight, Math.min(maxHourHeight, scaledHourHeight));
            scaledHourHeight = -1;
        }
        float minY = -(hourHeight * 24 + headerHeight - getHeight());
        if (scrollOffset.y < minY) {
            scrollOffset.y = minY;
        }
        if (scrollOffset.y > 0) {
            scrollOffset.y = 0;
        }
        float dayWidth = getDayWidth();
        float top = headerHeight + scrollOffset.y;

        // hour lines and labels
        for (int hour = 0; hour < 24; hour++) {
            float y = top + hour * hourHeight;
            if (y > -hourHeight && y < getHeight()) {
                canvas.drawLine(timeColumnWidth, y, getWidth(), y, linePaint);
                if (hour > 0) {
                    canvas.drawText(hourLabelProvider.format(hour), timeColumnWidth - 8 * getResources().getDisplayMetrics().density,
                            y + timeTextPaint.getTextSize() / 3, timeTextPaint);
                }
            }
        }

        int leftDay = (int) Math.floor(-scrollOffset.x / dayWidth);
        Calendar today = startOfDay(Calendar.getInstance());
        Calendar first = (Calendar) today.clone();
        first.add(Calendar.DATE, leftDay);
        Calendar oldFirst = firstVisibleDay;
        firstVisibleDay = (Calendar) first.clone();
        if (scrollListener != null && (oldFirst == null || !DateUtils.isSameDay(oldFirst, firstVisibleDay))) {
            Calendar last = (Calendar) firstVisibleDay.clone();
            last.add(Calendar.DATE, numberOfVisibleDays - 1);
            scrollListener.onDateRangeChanged(firstVisibleDay, last);
        }

        eventPositions.clear();
        canvas.save();
        canvas.clipRect(timeColumnWidth, headerHeight, getWidth(), getHeight());
        for (int i = leftDay; i <= leftDay + numberOfVisibleDays; i++) {
            float left = timeColumnWidth + scrollOffset.x + i * dayWidth;
            Calendar day = (Calendar) today.clone();
            day.add(Calendar.DATE, i);
            if (i == 0) {
                canvas.drawRect(left, top, left + dayWidth, top + 24 * hourHeight, todayPaint);
            }
            canvas.drawLine(left, headerHeight, left, getHeight(), linePaint);
            drawEvents(canvas, eventsOfDay(day), left, dayWidth, top);
            if (i == 0) {
                Calendar now = Calendar.getInstance();
                float nowY = top + (now.get(Calendar.HOUR_OF_DAY) + now.get(Calendar.MINUTE) / 60f) * hourHeight;
                canvas.drawLine(left, nowY, left + dayWidth, nowY, nowLinePaint);
            }
        }
        canvas.restore();

        if (scrollChangeListener != null) {
            scrollChangeListener.onScrolled((int) scrollOffset.x, headerHeight);
        }
    }

    /**
     * Overlapping events share the day's width in columns: each event takes the first column whose
     * last event has ended.
     */
    private void drawEvents(Canvas canvas, List<WeekEvent> events, float left, float dayWidth, float top) {
        List<List<WeekEvent>> groups = new ArrayList<>();
        List<WeekEvent> group = new ArrayList<>();
        long groupEnd = 0;
        for (WeekEvent event : events) {
            if (!group.isEmpty() && event.getStartTime().getTimeInMillis() >= groupEnd) {
                groups.add(group);
                group = new ArrayList<>();
            }
            group.add(event);
            groupEnd = Math.max(groupEnd, event.getEndTime().getTimeInMillis());
        }
        if (!group.isEmpty()) {
            groups.add(group);
        }
        float density = getResources().getDisplayMetrics().density;
        for (List<WeekEvent> overlapping : groups) {
            List<Long> columnEnds = new ArrayList<>();
            List<Integer> columnOf = new ArrayList<>();
            for (WeekEvent event : overlapping) {
                int column = -1;
                for (int c = 0; c < columnEnds.size(); c++) {
                    if (columnEnds.get(c) <= event.getStartTime().getTimeInMillis()) {
                        column = c;
                        break;
                    }
                }
                if (column == -1) {
                    column = columnEnds.size();
                    columnEnds.add(0L);
                }
                columnEnds.set(column, event.getEndTime().getTimeInMillis());
                columnOf.add(column);
            }
            float columnWidth = dayWidth / columnEnds.size();
            for (int k = 0; k < overlapping.size(); k++) {
                WeekEvent event = overlapping.get(k);
                Calendar start = event.getStartTime();
                Calendar end = event.getEndTime();
                float startHours = start.get(Calendar.HOUR_OF_DAY) + start.get(Calendar.MINUTE) / 60f;
                float endHours = DateUtils.isSameDay(start, end)
                        ? end.get(Calendar.HOUR_OF_DAY) + end.get(Calendar.MINUTE) / 60f : 24f;
                // Very short events keep a height of a quarter hour, so they stay tappable.
                endHours = Math.max(endHours, startHours + 0.25f);
                RectF rect = new RectF(left + columnOf.get(k) * columnWidth + density,
                        top + startHours * hourHeight + density,
                        left + (columnOf.get(k) + 1) * columnWidth - density,
                        top + endHours * hourHeight - density);
                eventPaint.setColor(event.isCompleted() ? Color.parseColor("#B2888E92") : Color.parseColor("#35ADEC"));
                canvas.drawRoundRect(rect, 2 * density, 2 * density, eventPaint);
                String title = event.getSubject();
                if (title != null) {
                    float textY = rect.top + eventTextPaint.getTextSize() + 2 * density;
                    if (textY < rect.bottom) {
                        int count = eventTextPaint.breakText(title, true, rect.width() - 4 * density, null);
                        canvas.drawText(title, 0, count, rect.left + 2 * density, textY, eventTextPaint);
                    }
                }
                eventPositions.add(new EventPosition(event, rect));
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        boolean handled = gestureDetector.onTouchEvent(event);
        if (event.getAction() == MotionEvent.ACTION_UP && !scaling) {
            // A drag without a fling ends on the nearest whole day.
            if (scrollDirection == Direction.NONE && (lastDirection == Direction.LEFT || lastDirection == Direction.RIGHT)) {
                snapToDay();
            }
            lastDirection = Direction.NONE;
        }
        return handled;
    }

    private void snapToDay() {
        if (!snapEnabled) {
            return;
        }
        float dayWidth = getDayWidth();
        int target = (int) (Math.round(scrollOffset.x / dayWidth) * dayWidth);
        scroller.forceFinished(true);
        scroller.startScroll((int) scrollOffset.x, (int) scrollOffset.y, target - (int) scrollOffset.x, 0, 250);
        ViewCompat.postInvalidateOnAnimation(this);
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        if (scroller.computeScrollOffset()) {
            scrollOffset.x = scroller.getCurrX();
            scrollOffset.y = scroller.getCurrY();
            ViewCompat.postInvalidateOnAnimation(this);
        } else if (scrollDirection != Direction.NONE) {
            // A finished fling: sideways flings still end on a whole day.
            boolean horizontal = scrollDirection == Direction.LEFT || scrollDirection == Direction.RIGHT;
            scrollDirection = Direction.NONE;
            if (horizontal) {
                snapToDay();
            }
        }
    }
}
