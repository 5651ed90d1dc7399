/*
 * Draws one week as a row of seven day cells, each showing the solar date, a lunar or festival
 * label, a ring for today, a highlight for the selected day, a schedule dot and a holiday status
 * mark. Touches go through a GestureDetector: a down arms swipe detection, and the first scroll
 * picks the horizontal or the vertical axis. A horizontal drag sets up the switcher's sibling
 * WeekView on the week before or after and draws it next to this one, shifted by viewStartX; a
 * release or fling then animates the "viewStartX" property. setWeek must run before any drawing or
 * touch handling, because updateWeek fills weekStart and all the per-day text and position arrays.
 * Schedule flags and holiday statuses are loaded by AsyncTasks that redraw the view when they
 * finish.
 */
package com.sollerix.coco.groupcalendar;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.AsyncTask;
import android.os.Handler;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

import com.umeng.analytics.MobclickAgent;
import com.sollerix.android.calendar365.calendar.CalendarMarkers;
import com.sollerix.coco.R;
import com.sollerix.coco.b.AnimationHelper;
import com.sollerix.coco.entities.CalendarEventProvider;
import com.sollerix.coco.entities.LunarDate;
import com.sollerix.coco.groupcalendar.loader.GroupScheduleFlags;
import com.sollerix.coco.manager.HolidayManager;
import com.sollerix.coco.nd.AnimatedViewSwitcher;
import com.sollerix.coco.nd.DateUtils;
import com.sollerix.coco.utils.AnimationDurations;
import com.sollerix.coco.utils.LogUtils;
import com.sollerix.coco.utils.ScreenUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Map;

public class WeekView extends View {
    protected Context context;
    /**
     * The larger axis must scroll further than this many pixels before a horizontal swipe starts;
     * at 0, any movement that is more horizontal than vertical starts one.
     */
    private static int minSwipeDistance = 0;
    /**
     * Static, so every instance shares it; onSizeChanged sets it to a seventh of the width. On
     * release, a drag longer than this finishes the week change, and a shorter one snaps back.
     */
    private static int cellWidth = 32;
    /**
     * swipeMode holds one of these values; the two SCROLL_ values are tested with bit masks.
     */
    private static final int SWIPE_DISABLED = 0;
    private static final int SWIPE_ACTIVE = 1;
    private static final int SCROLL_VERTICAL = 32;
    private static final int SCROLL_HORIZONTAL = 64;
    Calendar selectedDate;
    private int height;
    private int width;
    private final GestureDetector gestureDetector;
    private final SwipeInterpolator swipeInterpolator;
    final AnimatedViewSwitcher viewSwitcher;
    /**
     * Horizontal drag offset in pixels; onDraw shifts the content by its negative, so a positive
     * value moves the week left and shows the next week on the right.
     */
    int viewStartX;
    private int viewStartY;
    private int startViewY;
    int swipeMode = SWIPE_DISABLED;
    private boolean dragging = false;
    private float scrollX;
    private float scrollY;
    private int maxViewStartY;
    /**
     * Sign of the last horizontal offset (+1 or -1), or SWIPE_DISABLED (0) until the first
     * non-zero offset of a drag.
     */
    private int swipeDirection;
    private Calendar weekStart;
    private boolean touchDown = false;
    protected boolean idle = true;
    /**
     * Pixels still to travel in the current swipe animation, read by SwipeInterpolator.
     */
    private float animationDistance = 0;
    /**
     * Column 0..6 of selectedDate within the shown week; init sets it to -1 so the first selection
     * always animates.
     */
    private int selectedIndex;
    /**
     * Taken from the screen width, not from the measured size, so the cell layout assumes the view
     * spans the full screen.
     */
    private int viewWidth;

    private Paint whitePaint;
    private Paint dotPaint;
    private Paint ringPaint;
    private Paint selectedPaint;
    private Paint dateTextPaint;
    private Paint lunarTextPaint;
    private int dateColor;
    private int lunarColor;
    private String[] dateTexts;
    private String[] lunarTexts;

    /**
     * Per-column text baselines and dot and mark anchors, all computed in updateWeek.
     */
    private float[] dateX;
    private float[] dateY;
    private float[] lunarX;
    private float[] lunarY;
    private float[] dotX;
    private float[] dotY;
    private float[] restX;
    private float[] restY;

    private float density;
    private int rowHeight;
    float cellSize;
    private int firstDayType;
    /**
     * Per-column schedule flags from WeekFlagTask; null until loaded, and drawDays draws no dots
     * while it is null.
     */
    private Boolean[] dayFlags;
    private long calendarId;
    private boolean personalDataMark;
    private Handler handler;
    /**
     * Holiday status per column from HolidayManager; drawDays reads indexes 0..6 and draws a mark
     * for values 1 and 2.
     */
    int[] specialDays;

    public interface OnDateChangeListener {
        void onDateChanged(Calendar day, boolean before);
    }

    /**
     * Quintic ease-out, f(t) = (t-1)^5 + 1; for t = 0.5 it gives 1 - 0.03125 = 0.96875. On each
     * frame it checks whether less than one pixel remains: with animationDistance 400 and t = 0.9,
     * (1 - f) * 400 = 0.004, so onSwipeSettled is called.
     */
    private class SwipeInterpolator implements Interpolator {
        public SwipeInterpolator() {
        }

        public float getInterpolation(float t) {
            t -= 1.0f;
            float power = t * t * t * t * t + 1.0f;
            if ((1 - power) * animationDistance < 1) {
                onSwipeSettled();
            }
            return power;
        }
    }

    private void onSwipeSettled() {

    }

    /**
     * Passes each gesture to the view's handlers and always returns true so the detector keeps
     * reporting the gesture; taps are dropped while tapDisabled is set.
     */
    class WeekGestureListener extends GestureDetector.SimpleOnGestureListener {
        public boolean onSingleTapUp(MotionEvent e) {
            if (!tapDisabled) {
                onDayTap(e);
            }
            return true;
        }

        public boolean onDown(MotionEvent e) {
            onDownEvent(e);
            return true;
        }

        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                               float velocityY) {
            onFlingEvent(e1, e2, velocityX, velocityY);
            return true;
        }

        public boolean onScroll(MotionEvent e1, MotionEvent e2,
                                float distanceX, float distanceY) {
            onScrollEvent(e1, e2, distanceX, distanceY);
            return true;
        }
    }

    /**
     * Arms swipe detection for a new gesture and clears the offset; clearing scrolling lets
     * ACTION_UP run its release logic unless a fling sets it again.
     */
    private void onDownEvent(MotionEvent e) {
        swipeMode = SWIPE_ACTIVE;
        viewStartX = 0;
        scrolling = false;
        invalidate();
    }

    /**
     * Compares the calendar date of weekStart + index with the current date; the time of day is
     * ignored.
     */
    private boolean isToday(int index) {
        Calendar cal = Calendar.getInstance();
        Calendar tdy = (Calendar) weekStart.clone();
        tdy.add(Calendar.DATE, index);
        return cal.get(Calendar.YEAR) == tdy.get(Calendar.YEAR)
                && cal.get(Calendar.MONTH) == tdy.get(Calendar.MONTH)
                && cal.get(Calendar.DAY_OF_MONTH) == tdy
                .get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Moves one day in the direction of distanceX's sign and asks DateUtils.isOutOfRange; a true
     * result makes onScrollEvent refuse the horizontal swipe. The caller only reaches this when
     * |dx| > |dy| >= 0, so distanceX is never zero here.
     */
    private boolean canSwitchWeek(int distanceX) {
        Calendar targetDate = (Calendar) weekStart.clone();
        targetDate.add(Calendar.DATE, distanceX / Math.abs(distanceX));
        return DateUtils.isOutOfRange(distanceX, targetDate);
    }

    /**
     * Points the switcher's next view at the adjacent week, which is the week before for a
     * positive distanceX and the week after otherwise. It clones both Calendars so the two views
     * never share one, and it shifts selectedDate by the same week so the selection stays in the
     * same weekday column.
     */
    private boolean slideToWeek(int distanceX) {
        WeekView targetView = (WeekView) viewSwitcher.getNextView();
        targetView.weekStart = (Calendar) weekStart.clone();
        targetView.selectedDate = (Calendar) selectedDate.clone();
        boolean forward = true;
        if (distanceX > 0) {
            forward = false;
            targetView.weekStart.add(Calendar.WEEK_OF_YEAR, -1);
            targetView.selectedDate.add(Calendar.WEEK_OF_YEAR, -1);
        } else {
            targetView.weekStart.add(Calendar.WEEK_OF_YEAR, 1);
            targetView.selectedDate.add(Calendar.WEEK_OF_YEAR, 1);
        }
        updateNextView(targetView);
        return forward;
    }

    private void updateNextView(WeekView targetView) {
        targetView.updateWeek();
    }

    /**
     * Adds up scroll distances since the last touch down, when touchDown asks for a reset. In
     * SWIPE_ACTIVE mode the axis is chosen once: for example dx = 12 and dy = 5 give a horizontal
     * swipe with viewStartX = 12, and slideToWeek(-12) loads the next week. A drag that later
     * crosses back past its start changes the sign, and the next view is loaded again for the
     * other direction.
     */
    private void onScrollEvent(MotionEvent e1, MotionEvent e2, float distanceX,
                               float distanceY) {
        onSwipeSettled();
        if (touchDown) {
            scrollX = 0;
            scrollY = 0;
            touchDown = false;
        }

        scrollX += distanceX;
        scrollY += distanceY;
        int dx = (int) scrollX;
        int dy = (int) scrollY;

        if (swipeMode == SWIPE_ACTIVE) {
            int absDx = Math.abs(dx);
            int absDy = Math.abs(dy);
            // Records the vertical offset at the point the axis is chosen.
            startViewY = viewStartY;
            swipeDirection = SWIPE_DISABLED;
            if (absDx > absDy) {
                if ((absDx > minSwipeDistance) && !canSwitchWeek(dx)) {
                    swipeMode = SCROLL_HORIZONTAL;
                    viewStartX = dx;
                    slideToWeek(-viewStartX);
                }
            } else {
                swipeMode = SCROLL_VERTICAL;
            }
        } else if ((swipeMode & SCROLL_HORIZONTAL) != 0) {
            viewStartX = dx;
            if (dx != 0) {
                // Sign of the current offset.
                int cd = dx > 0 ? 1 * 1 : -1 * 1;
                if (swipeDirection == SWIPE_DISABLED) {
                    swipeDirection = cd;
                } else if (cd != swipeDirection) {
                    slideToWeek(-viewStartX);
                    swipeDirection = cd;
                }
            }
            dragging = true;
            invalidate();
        }
    }

    /**
     * animationDistance is the distance still to cover, and endDX takes the sign of startDX so the
     * animation keeps going the way the finger moved. For width 1080: startDX 300 animates 300 to
     * 1080 over 780 pixels, and startDX -300 animates to -1080. The duration comes from that
     * distance and the velocity, and swipeAnimating makes onTouchEvent ignore touches until the
     * animation's listener handles the end.
     */
    private View animateSwipe(boolean rtl, float startDX, float endDX,
                              float velocity) {
        MobclickAgent.onEvent(getContext(), "swipToChangeWeek");
        swipeAnimating = true;
        animationDistance = endDX - Math.abs(startDX);
        if (startDX < 0) {
            endDX *= -1;
        }
        ObjectAnimator anim = ObjectAnimator.ofFloat(this, "viewStartX",
                new float[]{startDX, endDX});
        anim.setDuration(AnimationDurations.calculateDuration(animationDistance,
                Math.abs(endDX), velocity));
        anim.setInterpolator(swipeInterpolator);
        anim.addListener(new ViewSwitchAnimatorListener(this));
        anim.start();
        return null;
    }

    /**
     * Setting scrolling makes the following ACTION_UP return early, so a fling and a release never
     * both start a swipe animation.
     */
    private void onFlingEvent(MotionEvent e1, MotionEvent e2, float velocityX,
                              float velocityY) {
        onSwipeSettled();
        scrolling = true;

        if ((swipeMode & SCROLL_HORIZONTAL) != 0) {
            int distanceX = (int) e2.getX() - (int) e1.getX();
            boolean backward = distanceX < 0;
            // A fling back toward this week (against the drag) springs back, as a short drag does.
            if (viewStartX > 0 == velocityX > 0) {
                invalidate();
                viewStartX = 0;
            } else {
                // Uses the fling's horizontal velocity, so a fast fling finishes the swipe even
                // when the drag was shorter than a cell.
                animateSwipe(backward, viewStartX, width, velocityX);
            }
        } else if ((swipeMode & SCROLL_VERTICAL) != 0) {
            // A vertical fling drops the gesture and puts the week back in place.
            swipeMode = SWIPE_DISABLED;
            viewStartX = 0;
        }
    }

    public void resetState() {
        this.idle = true;
        dragging = false;

    }

    public void setPersonalDataMark(boolean personalDataMark) {
        this.personalDataMark = personalDataMark;
    }

    private boolean scrolling;
    /**
     * drawDays draws the selection oval from this rectangle; it starts empty.
     */
    RectF selectedRect = new RectF();
    private RectF restRect = new RectF();

    public void setSelected(Calendar date) {
        updateSelection(date);
        invalidate();
    }

    public Calendar getSelectedDate() {
        return selectedDate;
    }

    /**
     * The column is the day-of-year difference from weekStart. A week that crosses a year is fixed
     * by adding the length of weekStart's year: weekStart Dec 29 (day 363 of 365) and date Jan 2
     * (day 2) give 2 - 363 + 365 = 4. The selection only animates when the column changes.
     */
    private void updateSelection(Calendar date) {
        selectedDate = (Calendar) date.clone();
        int previous = selectedIndex;
        selectedIndex = date.get(Calendar.DAY_OF_YEAR)
                - weekStart.get(Calendar.DAY_OF_YEAR);
        if (selectedIndex < 0) {
            selectedIndex += weekStart.getActualMaximum(Calendar.DAY_OF_YEAR);
        }
        if (previous != selectedIndex) {
            animateSelection(previous, selectedIndex);
        }
    }

    /**
     * Animates the left edge from the old column's cell to the new column's cell over 200 ms,
     * passing a copy of the starting rectangle to the update listener. A start of -1 begins one
     * column to the left of the first cell.
     */
    private void animateSelection(int start, int end) {
        RectF startRect = getDayRect(start);
        RectF endRect = getDayRect(end);
        RectF initialRect = new RectF(startRect);
        ValueAnimator selectionAnimator = ObjectAnimator.ofFloat(new float[]{
                startRect.left, endRect.left});
        selectionAnimator.addUpdateListener(new RectAnimationUpdateListener(
                this, initialRect));
        selectionAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        selectionAnimator.setDuration(200);
        selectionAnimator.start();
    }

    /**
     * Returns a cellSize square centred in the given column and half a row down; with viewWidth
     * 1050, column 2 is centred at x = 2.5 * 150 = 375.
     */
    private RectF getDayRect(int cellCount) {
        RectF rect = new RectF();
        float left = (cellCount + 0.5f) * (viewWidth / 7f);
        float top = 0.5f * rowHeight;
        rect.left = left - cellSize / 2;
        rect.top = top - cellSize / 2;
        rect.right = rect.left + cellSize;
        rect.bottom = rect.top + cellSize;
        return rect;
    }

    /**
     * Told of tap selections, with before always false from onDayTap.
     */
    OnDateChangeListener dateChangeListener = null;

    /**
     * Formats weekStart into the key WeekFlagTask uses to notice that the view has moved to
     * another week.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    public void setOnDateChange(OnDateChangeListener l) {
        dateChangeListener = l;
    }

    /**
     * The oval is drawn this many pixels larger than selectedRect on every side.
     */
    float highlightPadding = 0;

    /**
     * Finds the tapped column by walking right cell edges: with a cell of 150 px, x = 320 fails
     * the 150 and 300 edges and matches 450, giving column 2. selectedDate is moved by the column
     * difference, which keeps its time fields; it is built from weekStart when null. Taps during a
     * drag are ignored.
     */
    private void onDayTap(MotionEvent e) {
        if (dragging)
            return;

        MobclickAgent.onEvent(getContext(), "tapWeekViewDayCell", "week");
        float x = e.getX();
        float cellLen = viewWidth * 1f / 7f;
        int s = selectedIndex;
        float endLeft = cellLen;
        int index = 0;
        while (index < 7) {
            if (x < endLeft) {
                if (index != s) {
                    if (selectedDate == null) {
                        selectedDate = (Calendar) weekStart.clone();
                        selectedDate.add(Calendar.DATE, index);
                    } else {
                        selectedDate.add(Calendar.DATE, index - s);
                    }
                    selectedIndex = index;
                    animateSelection(s, selectedIndex);
                    if (dateChangeListener != null) {
                        dateChangeListener.onDateChanged(selectedDate, false);
                    }
                }
                break;// 判断完毕
            }
            index++;
            endLeft += cellLen;
        }
    }

    /**
     * density must be set before init, which uses it for the ring stroke width. rowHeight comes
     * from baseDayNumber. Turning off long press means a held finger still ends as a tap or a
     * scroll.
     */
    public WeekView(Context context, AnimatedViewSwitcher viewSwitcher,
                    int baseDayNumber) {
        super(context);

        density = context.getResources().getDisplayMetrics().density;
        cellSize = context.getResources().getDimensionPixelOffset(
                R.dimen.week_today_cell_width);
        rowHeight = baseDayNumber;
        this.context = context;
        this.viewSwitcher = viewSwitcher;
        gestureDetector = new GestureDetector(context, new WeekGestureListener());
        gestureDetector.setIsLongpressEnabled(false);
        swipeInterpolator = new SwipeInterpolator();
        init(context);
    }

    /**
     * Fills specialDays synchronously from weekStart onward, one day per slot, so the marks are
     * ready for the invalidate at the end of updateWeek.
     */
    private void getSpecialDays() {
        specialDays = new int[52];
        HolidayManager mgr = HolidayManager.getInstance();
        Calendar cc = (Calendar) weekStart.clone();
        for (int i = 0; i <= 7; i++) {
            specialDays[i] = mgr.getHolidayStatus(cc);
            cc.add(Calendar.DAY_OF_MONTH, 1);
        }
    }

    /**
     * Works out seven holiday statuses off the UI thread; onPostExecute only asks for a redraw.
     */
    class SpecialDaysTask extends AsyncTask<Integer, String, int[]> {
        private HolidayManager mgr;

        public SpecialDaysTask() {
            mgr = HolidayManager.getInstance();
        }

        @Override
        protected void onPostExecute(int[] result) {
            super.onPostExecute(result);
            invalidate();
        }

        @Override
        protected int[] doInBackground(Integer... params) {
            int[] theSpecialDays = new int[7];
            Calendar cc = (Calendar) weekStart.clone();
            for (int i = 0; i < 7; i++) {
                theSpecialDays[i] = mgr.getHolidayStatus(cc);
                cc.add(Calendar.DAY_OF_MONTH, 1);
            }
            return theSpecialDays;
        }
    }

    /**
     * Tests the half-open range from midnight of weekStart up to, but not including, midnight
     * seven days later.
     */
    public boolean isInCurrentWeek(Calendar cal) {
        Calendar firstDay = (Calendar) weekStart.clone();
        firstDay.set(Calendar.HOUR_OF_DAY, 0);
        firstDay.set(Calendar.MINUTE, 0);
        firstDay.set(Calendar.SECOND, 0);
        firstDay.set(Calendar.MILLISECOND, 0);

        Calendar lastDay = (Calendar) firstDay.clone();
        lastDay.add(Calendar.DAY_OF_MONTH, 7);
        return cal.getTimeInMillis() >= firstDay.getTimeInMillis()
                && cal.getTimeInMillis() < lastDay.getTimeInMillis();
    }

    /**
     * Clones the arguments, so the add calls made later inside this view never change the caller's
     * Calendars.
     */
    public void setWeek(Calendar start, Calendar selected) {
        weekStart = (Calendar) start.clone();
        selectedDate = (Calendar) selected.clone();
        updateWeek();
    }

    /**
     * Builds the labels and the layout for the week. Each text is centred in its cell with
     * (cellLen - textWidth) / 2 + cellLeft. The date baseline centres the glyphs on half the row
     * height (ascent is negative, so subtracting (descent + ascent) / 2 moves it down) and then
     * raises it by a sixth of the row. The lunar label sits 10 dp lower, the dot 6 dp below that,
     * and the holiday mark 7 dp in from the cell's left edge.
     */
    private void updateWeek() {
        Calendar currentDate = (Calendar) weekStart.clone();
        for (int i = 0; i < 7; i++) {
            dateTexts[i] = currentDate.get(Calendar.DATE) + "";
            currentDate.add(Calendar.DAY_OF_MONTH, 1);
        }
        loadLunarTexts();

        float cellLen = (viewWidth * 1.0f / 7);
        float cellLeft = 0;
        for (int i = 0; i < 7; i++) {
            dateX[i] = (cellLen - dateTextPaint.measureText(dateTexts[i])) / 2
                    + cellLeft;
            dateY[i] = 0.5f * rowHeight
                    - (dateTextPaint.descent() + dateTextPaint.ascent()) * 0.5f
                    - (rowHeight / 6f);
            lunarX[i] = (cellLen - lunarTextPaint.measureText(lunarTexts[i])) / 2
                    + cellLeft;
            lunarY[i] = dateY[i] + 10 * density;
            dotX[i] = cellLen / 2 + cellLeft;
            dotY[i] = lunarY[i] + 6 * density;
            restX[i] = cellLeft + 7 * density;
            restY[i] = 0 * density;

            cellLeft += cellLen;
        }
        dayFlags = null;// 清空日期数据标记
        updateSelection(selectedDate);// 更新选中日期
        // dayFlags was cleared first, so dots from the previous week never show while these tasks
        // run.
        new WeekFlagTask().execute();
        new SpecialDaysTask().execute();
        getSpecialDays();
        invalidate();
    }

    /**
     * Walks the seven days while stepping the solar day, lunar day and weekday together, and
     * builds a LunarDate again only when a solar or lunar month ends. Each label starts as the
     * lunar day name, or the lunar month name on a lunar first day. It is then replaced by the
     * provider's day label, month special day or special day, and finally by a lunar festival or,
     * failing that, a solar festival. A string of one character or less counts as no entry.
     */
    private void loadLunarTexts() {
        lunarTexts = new String[7];
        HolidayManager mgr = HolidayManager.getInstance();

        Calendar currentDate = (Calendar) weekStart.clone();
        int solarDay = currentDate.get(Calendar.DAY_OF_MONTH);
        int maxSolarDay = currentDate.getActualMaximum(Calendar.DAY_OF_MONTH);
        int weekday = currentDate.get(Calendar.DAY_OF_WEEK);
        CalendarEventProvider provider = new CalendarEventProvider(getContext());

        LunarDate lunarDate = new LunarDate(currentDate);
        int lunarDay = lunarDate.getDay();
        int lunarMonth = lunarDate.getMonth();
        int lunarMonthDays;
        if (lunarDate.isLeap()) {
            lunarMonthDays = LunarDate.leapMonthDays(lunarDate.getYear());
        } else {
            lunarMonthDays = LunarDate.monthDays(lunarDate.getYear(),
                    lunarDate.getMonth() + 1);
        }

        for (int i = 0; i < 7; ++i) {
            String text = "";
            lunarTexts[i] = text;
            if (lunarDay == 1) {
                // currentDate stays on weekStart's date except at month rollovers, so its day must
                // be set to solarDay before it is converted.
                currentDate.set(Calendar.DATE, solarDay);
                LunarDate ld = new LunarDate(currentDate);
                text = ld.isLeap() ? "闰" + ld.toString() : ld.toString();
            } else {
                text = LunarDate.dayName(lunarDay);
            }

            int[] lunarDayOffset = new int[2];
            // Asks for two offsets per solar month; for March (MONTH 2) the indexes are 4 and 5. A
            // day label replaces the text only when solarDay matches one of them.
            lunarDayOffset[0] = provider.getLunarDayOffset(
                    currentDate.get(Calendar.YEAR),
                    (currentDate.get(Calendar.MONTH) + 1) * 2 - 2);
            lunarDayOffset[1] = provider.getLunarDayOffset(
                    currentDate.get(Calendar.YEAR),
                    (currentDate.get(Calendar.MONTH) + 1) * 2 - 1);
            Map<Integer, String> monthSpecialDays = provider
                    .getMonthSpecialDays(currentDate.get(Calendar.YEAR),
                            currentDate.get(Calendar.MONTH) + 1);
            Map<Integer, String> specialDays = provider.getSpecialDays(
                    currentDate.get(Calendar.YEAR),
                    currentDate.get(Calendar.MONTH) + 1);

            if (solarDay == lunarDayOffset[0] || solarDay == lunarDayOffset[1]) {
                String label = provider.getDayLabel(
                        currentDate.get(Calendar.YEAR),
                        currentDate.get(Calendar.MONTH) + 1, solarDay);
                if (label.length() > 1) {
                    text = label;
                }
            } else if (monthSpecialDays.containsKey(solarDay)) {
                text = monthSpecialDays.get(solarDay);
            } else if (specialDays.containsKey(solarDay)) {
                text = specialDays.get(solarDay);
            }
            String festivalName = mgr.getLunarFestivalByDate(lunarMonth,
                    lunarDay, lunarMonthDays);
            if (festivalName.length() > 1) {
                // On the first day of January, a matching lunar festival gives way to the solar
                // festival lookup.
                if (currentDate.get(Calendar.MONTH) + 1 == 1 && solarDay == 1) {
                    festivalName = mgr.getSolarFestivalByDate(
                            currentDate.get(Calendar.MONTH), solarDay, weekday);
                }
                text = festivalName;
            } else {
                festivalName = mgr.getSolarFestivalByDate(
                        currentDate.get(Calendar.MONTH), solarDay, weekday);
                if (festivalName.length() > 1) {
                    text = festivalName;
                }
            }
            lunarTexts[i] = text;

            lunarDay++;
            solarDay++;
            weekday++;
            // At the end of a solar month, for example after Jan 31, currentDate moves to the 1st
            // of the next month. This keeps the YEAR and MONTH that the provider calls read
            // correct.
            if (solarDay > maxSolarDay) {
                currentDate.add(Calendar.MONTH, 1);
                currentDate.set(Calendar.DATE, 1);
                maxSolarDay = currentDate.getActualMaximum(Calendar.DAY_OF_MONTH);
                solarDay = 1;
            }
            // When the lunar month runs out, the lunar day, the month and the month length are
            // read again from the current solar date.
            if (lunarDay > lunarMonthDays) {
                currentDate.set(Calendar.DATE, solarDay);
                LunarDate ld = new LunarDate(currentDate);

                lunarDay = ld.getDay();
                lunarMonth = ld.getMonth();
                if (ld.isLeap()) {
                    lunarMonthDays = LunarDate.leapMonthDays(ld.getYear());
                } else {
                    lunarMonthDays = LunarDate
                            .monthDays(ld.getYear(), ld.getMonth() + 1);
                }
            }
            // Wraps weekday to keep it in Calendar's DAY_OF_WEEK range of 1..7.
            if (weekday > 7) {
                weekday = 1;
            }
        }
    }

    /**
     * width sets the end point of swipe animations and the offset at which the adjacent week is
     * drawn.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        this.width = w;
        this.height = h;
        cellWidth = w / 7;
    }

    @Override
    protected void onAttachedToWindow() {
        // getHandler only returns a handler while the view is attached, so it is cached here once.
        if (handler == null) {
            handler = getHandler();
        }
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        resetState();
        super.onDetachedFromWindow();
    }

    /**
     * Draws this week shifted by -viewStartX. During a horizontal swipe it also draws the
     * switcher's next view one width to the right (or to the left for a negative offset). That
     * view's swipeMode is forced to 0 first so it does not draw a neighbour of its own, and its
     * onDraw is called directly, which is why the lint warning is suppressed.
     */
    @SuppressLint("WrongCall")
    @Override
    protected void onDraw(Canvas canvas) {
        canvas.save();
        canvas.translate(-viewStartX, 0);

        canvas.save();
        drawDays(canvas);
        canvas.restore();

        if ((swipeMode & SCROLL_HORIZONTAL) != 0) {
            canvas.translate((viewStartX > 0) ? width : -width, -0);
            WeekView weekView = (WeekView) viewSwitcher.getNextView();
            weekView.swipeMode = 0;
            weekView.onDraw(canvas);
            canvas.translate(-((viewStartX > 0) ? width : -width), 0);
        } else {
            canvas.translate(viewStartX, -0);
        }

        canvas.restore();
    }

    boolean swipeAnimating = false;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        final int action = event.getAction();
        // While a swipe animation runs, every touch is rejected, so a new gesture cannot start in
        // the middle of it.
        if (swipeAnimating) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN
                || event.getActionMasked() == MotionEvent.ACTION_UP
                || event.getActionMasked() == MotionEvent.ACTION_POINTER_UP) {
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
        }
        // The switch uses getAction(), which keeps the pointer-index bits, so pointer actions with
        // an index fall through to the default branch and go only to the detector.
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                touchDown = true;
                gestureDetector.onTouchEvent(event);
                return true;
            case MotionEvent.ACTION_MOVE:
                gestureDetector.onTouchEvent(event);
                return true;
            case MotionEvent.ACTION_UP:
                touchDown = false;
                gestureDetector.onTouchEvent(event);
                // A fling already started (or cancelled) the animation in onFlingEvent.
                if (scrolling) {
                    return true;
                }
                if (dragging) {
                    dragging = false;
                    invalidate();
                }
                if ((swipeMode & SCROLL_HORIZONTAL) != 0) {
                    // With width 1080 and cellWidth 154, a 200 px drag finishes the week change
                    // with zero velocity, and a 100 px drag snaps back to offset 0.
                    if (Math.abs(viewStartX) > cellWidth) {
                        boolean rtl = viewStartX > 0;
                        animateSwipe(rtl, viewStartX, width, 0);
                    } else {
                        invalidate();
                        viewStartX = 0;
                    }
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                gestureDetector.onTouchEvent((event));
                dragging = false;
                return true;
            default:
                if (gestureDetector.onTouchEvent(event)) {
                    return true;
                }
        }
        return super.onTouchEvent(event);
    }

    public void setFirstDayType(int firstDayType) {
        this.firstDayType = firstDayType;
    }

    public void setCalendarID(long calendarId) {
        this.calendarId = calendarId;
    }

    private String formatWeekKey(Calendar cal) {
        synchronized (dateFormat) {
            return dateFormat.format(cal.getTime());
        }
    }

    /**
     * weekKey is captured on the UI thread when the task is created. Comparing it with weekStart
     * in the background lets the task skip a week the view has already left. It returns true only
     * when flags were stored, and only then does onPostExecute redraw.
     */
    class WeekFlagTask extends AsyncTask<Void, Void, Boolean> {
        String weekKey;

        public WeekFlagTask() {
            weekKey = formatWeekKey(weekStart);
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            // Calendars without a positive id get no flags, so no dots are drawn.
            if (calendarId <= 0)
                return false;
            long t = System.currentTimeMillis();
            Calendar mDate = (Calendar) weekStart.clone();
            Calendar eDate = (Calendar) mDate.clone();
            eDate.add(Calendar.DAY_OF_MONTH, 6);
            String checkKey = formatWeekKey(mDate);
            if (weekKey.equals(checkKey)) {
                Boolean[] flags;
                if (personalDataMark) {
                    // In personal mode the returned array is indexed by day of month, and each of
                    // the seven days picks its own slot. Otherwise the group flags cover weekStart
                    // through six days later.
                    boolean[] daysFlag = CalendarMarkers
                            .getScheduledDaysForUser(context, mDate,
                                    firstDayType, -7);
                    flags = new Boolean[daysFlag.length];
                    for (int i = 0; i < 7; i++) {
                        flags[i] = daysFlag[mDate.get(Calendar.DAY_OF_MONTH)];
                        mDate.add(Calendar.DAY_OF_MONTH, 1);
                    }
                } else {
                    flags = GroupScheduleFlags.getInstance().getFlags(
                            calendarId, mDate, eDate, getContext());
                }
                LogUtils.logTagged("WEEK_FLAG", "flag cost : " + (System.currentTimeMillis() - t) / 1000);
                if (weekKey.equals(formatWeekKey(weekStart))) {
                    dayFlags = flags;
                    return true;
                } else {
                    Log.d("schedule_flag", "week mistach " + weekKey + dateFormat);
                }
            }
            return false;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(Boolean result) {
            if (result) {
                invalidate();
            }
            super.onPostExecute(result);
        }
    }

    /**
     * Starts a new flag load for the current weekStart; the dots reappear once it stores its
     * result.
     */
    public void loadWeekFlags() {
        new WeekFlagTask().execute();
    }

    public void redraw() {
        invalidate();
    }

    /**
     * When true, single taps never change the selection.
     */
    public boolean tapDisabled = false;

    /**
     * Sets up the paints from colour and dimension resources and allocates the seven-slot layout
     * arrays; lunarTexts is allocated separately by loadLunarTexts.
     */
    private void init(Context context) {

        setFocusable(true);
        setFocusableInTouchMode(true);
        setClickable(true);

        // 数据
        selectedIndex = -1;

        // 视图
        selectedPaint = new Paint();
        selectedPaint.setColor(0xFFF9912F);
        selectedPaint.setStyle(Style.FILL);
        selectedPaint.setAntiAlias(true);
        // 日期
        dateTextPaint = new Paint();
        dateColor = getResources().getColor(R.color.calendar_text_normal_color);
        dateTextPaint.setColor(dateColor);
        dateTextPaint.setTextSize(getResources().getDimensionPixelSize(R.dimen.week_date_text_size));
        dateTextPaint.setAntiAlias(true);
        // 环
        ringPaint = new Paint();
        ringPaint.setStrokeWidth(density * 0.5f);
        ringPaint.setColor(0xFFF9912F);
        ringPaint.setAntiAlias(true);
        ringPaint.setStyle(Style.STROKE);
        // 点
        dotPaint = new Paint();
        dotPaint.setColor(Color.parseColor("#f9912f"));
        dotPaint.setAntiAlias(true);
        dotPaint.setStyle(Style.FILL);

        whitePaint = new Paint();
        whitePaint.setColor(0xFFFFFFFF);
        whitePaint.setAntiAlias(true);
        whitePaint.setStyle(Style.FILL);
        // 节日
        lunarTextPaint = new Paint();
        lunarColor = getResources().getColor(R.color.calendar_color_hintText);
        lunarTextPaint.setColor(lunarColor);
        lunarTextPaint.setTextSize(getResources().getDimensionPixelSize(R.dimen.week_number_text_size));
        lunarTextPaint.setAntiAlias(true);
        viewWidth = ScreenUtils.getScreenWidth(context);
        dateX = new float[7];
        dateY = new float[7];
        lunarX = new float[7];
        lunarY = new float[7];
        dotX = new float[7];
        dotY = new float[7];
        restX = new float[7];
        restY = new float[7];
        dateTexts = new String[7];
    }

    Path path = new Path();

    /**
     * Caps the vertical offset at maxViewStartY and redraws.
     */
    public void setViewStartY(int scroll) {
        viewStartY = scroll > maxViewStartY ? maxViewStartY : scroll;
        invalidate();
    }

    /**
     * ObjectAnimator finds this setter by the property name "viewStartX", so renaming it would
     * stop the swipe animation. Each frame truncates the value to whole pixels and redraws.
     */
    public void setViewStartX(float scroll) {
        viewStartX = (int) scroll;

        invalidate();
    }

    /**
     * The selection oval is painted first so the cell text lands on top of it. The today ring is
     * skipped on the selected cell, and the selected cell's date, label and dot switch to white.
     * Each holiday mark is drawn twice, first as a white stroke and then filled in colour, which
     * gives the glyph an outline.
     */
    private void drawDays(Canvas canvas) {

        if (selectedRect != null) {
            RectF hRect = new RectF();
            hRect.top = selectedRect.top - highlightPadding;
            hRect.left = selectedRect.left - highlightPadding;
            hRect.right = selectedRect.right + highlightPadding;
            hRect.bottom = selectedRect.bottom + highlightPadding;
            canvas.drawOval(hRect, selectedPaint);
        }
        for (int i = 0; i < 7; i++) {
            if (isToday(i) && selectedIndex != i) {
                float left = (i + 0.5f) * (viewWidth / 7f);
                float top = 0.5f * rowHeight;
                restRect.left = left - cellSize / 2;
                restRect.top = top - cellSize / 2;
                restRect.right = restRect.left + cellSize;
                restRect.bottom = restRect.top + cellSize;
                canvas.drawArc(restRect, 0, 360, true, ringPaint);
            }
            if (selectedIndex == i) {
                dateTextPaint.setColor(Color.WHITE);
                lunarTextPaint.setColor(Color.WHITE);
            } else {
                dateTextPaint.setColor(dateColor);
                lunarTextPaint.setColor(lunarColor);
            }
            canvas.drawText(dateTexts[i], dateX[i], dateY[i], dateTextPaint);
            canvas.drawText(lunarTexts[i], lunarX[i], lunarY[i], lunarTextPaint);
            if (dayFlags != null && dayFlags[i]) {
                if (selectedIndex == i) {
                    dotPaint.setColor(Color.WHITE);
                } else {
                    dotPaint.setColor(Color.parseColor("#f9912f"));
                }
                canvas.drawCircle(dotX[i], dotY[i], 2.2f * density, dotPaint);
            }
            if (specialDays != null) {
                // Status 1 draws "休" filled with the same accent colour as the selection.
                if (specialDays[i] == 1) {
                    Paint strokePaint = new Paint();
                    strokePaint.setAntiAlias(true);// 抗锯齿
                    strokePaint.setTextSize((float) (9.78 * density));
                    strokePaint.setFakeBoldText(true);
                    strokePaint.setColor(Color.WHITE);
                    strokePaint.setStrokeWidth(1 * density);
                    strokePaint.setStyle(Style.STROKE);
                    canvas.drawText("休", restX[i], restY[i] + 10 * density,
                            strokePaint);

                    strokePaint.setColor(0xFFF9912F);
                    strokePaint.setStrokeWidth(0 * density);
                    strokePaint.setStyle(Style.FILL);
                    canvas.drawText("休", restX[i], restY[i] + 10 * density,
                            strokePaint);
                }
                // Status 2 draws "班" filled in blue.
                if (specialDays[i] == 2) {
                    Paint strokePaint = new Paint();
                    strokePaint.setAntiAlias(true);// 抗锯齿
                    strokePaint.setTextSize((float) (9.78 * density));
                    strokePaint.setFakeBoldText(true);
                    strokePaint.setColor(Color.WHITE);
                    strokePaint.setStrokeWidth(1 * density);
                    strokePaint.setStyle(Style.STROKE);
                    canvas.drawText("班", restX[i], restY[i] + 10 * density,
                            strokePaint);

                    strokePaint.setColor(0xFF2BABEE);
                    strokePaint.setStrokeWidth(0 * density);
                    strokePaint.setStyle(Style.FILL);
                    canvas.drawText("班", restX[i], restY[i] + 10 * density,
                            strokePaint);
                }
            }
        }
    }

    /**
     * Wraps this view in a ProgressUpdateListener and passes it to AnimationHelper.playPulse.
     */
    public void showSettings() {
        ProgressUpdateListener showCalendarSettings = new ProgressUpdateListener(this);
        AnimationHelper.playPulse(getContext(), showCalendarSettings);
    }

}
