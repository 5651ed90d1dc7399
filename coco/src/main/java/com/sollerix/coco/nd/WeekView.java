/*
 * Draws one week as a row of seven day cells and lets the user tap a day or drag sideways to reach
 * the neighbouring week. setup creates the paints and arrays. resetToDate then runs initLayout,
 * which aligns weekStart to firstDayType, computes lunar and festival labels and text positions,
 * and selects the date. Per-day decorations (event counts, birthday and commemoration flags,
 * rest/work marks, marker bitmaps) arrive later through setExtras and are cleared on every
 * relayout. Touches pass through a GestureDetector into a small scroll state machine. A horizontal
 * drag fills the switcher's other WeekView with the adjacent week, onDraw paints both side by
 * side, and an ObjectAnimator on viewStartX finishes the slide.
 */
package com.sollerix.coco.nd;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Interpolator;

import com.umeng.analytics.MobclickAgent;
import com.sollerix.coco.R;
import com.sollerix.coco.entities.CalendarEventProvider;
import com.sollerix.coco.entities.LunarDate;
import com.sollerix.coco.b.AnimationHelper;
import com.sollerix.coco.manager.HolidayManager;
import com.sollerix.coco.mvp.personal.personalcalendar.CalendarDataHolder;
import com.sollerix.coco.mvp.personal.personalcalendar.CalendarMonthData;
import com.sollerix.coco.preferences.LifeInfoPreferences;
import com.sollerix.coco.stat.EventLogger;
import com.sollerix.coco.utils.AnimationDurations;
import com.sollerix.coco.utils.ScreenUtils;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Map;
import java.util.TreeMap;

/**
 * Each page of the AnimatedViewSwitcher is one instance; during a swipe a page writes the other
 * page's weekStart and selectedDate and zeroes its scrollState.
 */
@SuppressLint("ViewConstructor")
public class WeekView extends View {
    private static int swipeThreshold; // dip before we start motion
    /**
     * Static, so every WeekView shares it; onSizeChanged overwrites it with a seventh of the view
     * width, and onTouchEvent uses it as the drag distance needed to commit a swipe.
     */
    private static int cellWidth = 32;

    private Paint textPaint; // text paint for calendar
    private Paint subTextPaint; // text paint for the lunar calendar
    private Paint bitmapPaint;
    private Paint overlayPaint;
    private Paint strokePaint;
    private Paint dotPaint;
    private int viewHeight;
    private int viewWidth;

    // 对应图标画笔
    private Paint highlightPaint;

    /**
     * Fixed at construction from the screen width minus both paddings; getColumnRect uses it,
     * while other layout code recomputes the same formula from gridWidth.
     */
    private float columnWidth;

    // Computed layout positions for the text
    private float[] dayTextX;
    private float[] dayTextY;
    private float[] subTextX;
    private float[] subTextY;

    // Computed layout positions for the dots and symbols under the text.
    private float[] dotCenterX;
    private float[] dotCenterY;
    private float[] restMarkX; // holiday and work
    private float[] restMarkY;
    private float[] eventX; // event flag
    private float[] eventY;
    private float[] iconX;
    private float[] iconY;
    private float density;
    /**
     * Compared with Calendar.DAY_OF_WEEK, so it holds one of the Calendar weekday constants
     * (SUNDAY is 1 through SATURDAY is 7).
     */
    private int firstDayType;

    private RectF selectedRect = new RectF();
    private RectF todayRect = new RectF();

    /**
     * First day of the displayed week, aligned by initLayout so its weekday equals firstDayType;
     * column indices 0..6 count days from here.
     */
    private Calendar weekStart;

    /**
     * Package-visible and handed out by getSelected and to the date listener without copying, so
     * holders see the in-place changes that selectDayAt makes.
     */
    Calendar selectedDate;

    private String[] dayNumbers;
    private String[] lunarTexts; // calendar text
    private String[] festivalNames; // event text
    // 备注替代节日
    private String[] anniversaryTitles;

    /**
     * These four int arrays, festivalNames and anniversaryTitles are indexed by day of month (1..31),
     * not by column, so each needs at least 32 entries; null means no data of that kind.
     */
    private int[] noteCounts;
    private int[] scheduleCounts;
    private int[] birthdayCounts;
    private int[] anniversaryCounts;
    private int[] holidayStatuses;
    /**
     * drawDays looks entries up by column plus one; setExtras replaces each map wholesale and
     * initLayout empties both.
     */
    private Map<Integer, CalendarMonthData.DayInfo> promoOverlays = new TreeMap<>();
    private Map<Integer, CalendarMonthData.DayInfo> dayMarkers = new TreeMap<>();

    /**
     * Per column: specialFlags selects the darker lunar-text colour; termFlags marks a festival
     * label, which anniversaryTitles may not replace.
     */
    boolean[] specialFlags;
    boolean[] termFlags;

    /**
     * -1 means no column is selected; otherwise 0..6, kept in step with selectedDate by selectDate
     * and selectDayAt.
     */
    private int selectedIndex = -1; // currently selected by tapping on a column

    // Interaction
    private final GestureDetector gestureDetector;

    // View dimensions
    private int gridWidth; // width of grid

    private int gridHeight; // height of grid

    /**
     * Horizontal padding in raw pixels, applied through setPadding and added to every column's
     * left edge.
     */
    private int padding = 8;
    /**
     * Pixels by which the selected-day circle and the selected marker bitmap grow on each side; 0
     * draws them at the plain circle size.
     */
    float markerInset = 0;


    // Track gesture state within interval
    private boolean scrolling; // True if we are scrolling

    private boolean flung; // True if we're done scrolling and in a fake fling

    /**
     * Holds bit flags from the SCROLL_STATE constants, with 0 meaning idle; beginDrag sets DAY and
     * onScrollMove promotes it to SWIPE or MONTH.
     */
    int scrollState = 0; // SCROLL_STATE_DAY, SCROLL_STATE_MONTH or SCROLL_STATE_SWIPE

    /**
     * When true, single taps are consumed without changing the selection; drags still work.
     */
    public boolean tapBlocked = false;

    /**
     * Sign (+1 or -1) of viewOffsetX last seen during a swipe, 0 before the first move; a change
     * of sign rebuilds the neighbouring page.
     */
    private int scrollDirection; // sign of dragging

    /**
     * Set on ACTION_DOWN so that the first onScrollMove of a gesture zeroes the accumulated scroll
     * distances.
     */
    private boolean touchDown = false;

    private HolidayManager calendarManager;

    /**
     * Rebuilds another page's layout; switchWeek calls it on the switcher's next view, not on this
     * one.
     */
    private void refreshPage(WeekView view) {
        view.initLayout();
    }

    /**
     * Moves a copy of weekStart one day in the direction of offsetX and returns
     * DateUtils.isOutOfRange for it; onScrollMove starts a swipe only when this is false. Only the
     * sign of offsetX matters, so it must be non-zero: -250 steps back one day, 40 steps forward
     * one.
     */
    private boolean canSwipeTo(int offsetX) {
        Calendar target = (Calendar) weekStart.clone();
        target.add(Calendar.DATE, offsetX / Math.abs(offsetX));
        return DateUtils.isOutOfRange(offsetX, target);
    }

    /***
     * 返回当前选中日期
     * @return
     */
    public Calendar getSelected() {
        // Returns the live field, so changing the returned Calendar changes this view's selection.
        return selectedDate;
    }

    /**
     * Horizontal drag offset in pixels; positive values shift this week left and reveal the next
     * week on the right, negative ones reveal the previous week on the left.
     */
    int viewOffsetX;
    private int viewOffsetY;

    protected Context context;

    /**
     * Scroll distances summed since the gesture's first move, in GestureDetector's sign
     * convention, where a finger moving left gives positive x.
     */
    private float scrollX;
    private float scrollY;
    private int maxOffsetY;
    private int savedOffsetY;

    final AnimatedViewSwitcher switcher;
    private Handler handler;

    /**
     * gridWidth and gridHeight come from screen metrics rather than the measured size, so all
     * layout math assumes the view spans the screen width. cornerRadii already exists here because
     * field initializers run before the constructor body. Long press is disabled, so a finger held
     * still never becomes a long-press event.
     */
    public WeekView(Context context, AnimatedViewSwitcher switcher) {
        super(context);
        density = context.getResources().getDisplayMetrics().density;
        gridWidth = ScreenUtils.getScreenWidth(context);
        gridHeight = ScreenUtils.getCellHeight(getContext());
        columnWidth = (gridWidth - padding * 2) * 1.0f / 7;
        cornerRadius = density * 2;
        Arrays.fill(cornerRadii, cornerRadius);
        this.setPadding(padding, 0, padding, 0);
        this.context = context;
        this.switcher = switcher;
        gestureDetector = new GestureDetector(context, new GestureListener());
        gestureDetector.setIsLongpressEnabled(false);
        interpolator = new SwipeInterpolator();
        calendarManager = HolidayManager.getInstance();
    }

    /***
     * 锁定触摸事件
     */
    boolean animating = false;

    @Override
    protected void onAttachedToWindow() {
        // The handler is fetched on the first attach only and kept across later detaches.
        if (handler == null) {
            handler = getHandler();
        }
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Clears scrolling so that a page reattached later does not behave as if a drag were still
        // running.
        settle();
        super.onDetachedFromWindow();
    }

    @Override
    @SuppressLint("WrongCall")
    protected void onDraw(Canvas canvas) {
        // Moves this page left by viewOffsetX; the inner save/restore keeps the vertical translate
        // done inside drawDays from affecting the neighbour drawing.
        canvas.save();
        canvas.translate(-viewOffsetX, 0);
        canvas.save();
        drawDays(canvas);
        canvas.restore();

        // During a swipe the switcher's other page is drawn one view width to the right (offset >
        // 0) or left (offset < 0), so both slide together; with width 1080 and offset 300 this
        // week starts at x -300 and the next at 780.
        if ((scrollState & SCROLL_STATE_SWIPE) != 0) {
            /// Peek to other screen
            final float x = viewOffsetX > 0 ? viewWidth : -viewWidth;
            canvas.translate(x, 0);
            final WeekView ws = (WeekView) switcher.getNextView();
            // Zeroing the neighbour's scrollState stops its onDraw from drawing a further
            // neighbour, which would call back into this page.
            ws.scrollState = 0; // inhibit motion hints
            ws.onDraw(canvas);
            canvas.translate(-x, 0);
        } else {
            canvas.translate(viewOffsetX, 0);
        }
        canvas.restore();
    }

    @Override
    protected void onSizeChanged(int w, int h, int ow, int oh) {
        viewWidth = w;
        viewHeight = h;
        // Each cell is a seventh of the laid-out width; w 1080 gives 154, which is also the drag
        // needed to commit a swipe.
        cellWidth = w / 7;
    }

    /***
     * 触摸事件
     * @param ev
     * @return
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // The switch below uses the unmasked action, so only events without pointer-index bits
        // match its cases; the others fall through to the detector after the switch.
        final int action = ev.getAction();

        // While a swipe animation runs every event is refused, including ACTION_DOWN, so no new
        // gesture can start mid-animation.
        if (animating)
            return false;

        if (ev.getActionMasked() != ACTION_DOWN && ev.getActionMasked() != ACTION_UP
                && ev.getActionMasked() != MotionEvent.ACTION_POINTER_UP) {
            ev.getActionMasked();
        }

        switch (action) {
            case ACTION_DOWN:
                touchDown = true;
                gestureDetector.onTouchEvent(ev);
                return true;
            case ACTION_MOVE:
                gestureDetector.onTouchEvent(ev);
                return true;
            case ACTION_CANCEL:
                gestureDetector.onTouchEvent(ev);
                scrolling = false;
                scrollState = 0;
                viewOffsetX = 0;
                invalidate();
                return true;
            case ACTION_UP:
                touchDown = false;
                gestureDetector.onTouchEvent(ev);
                // A fling has already started the swipe animation, or sprung back, in endDrag, so
                // the release must not start a second one.
                if (flung)
                    return true;
                if (scrolling) {
                    scrolling = false;
                    invalidate();
                }

                // A release without a fling commits only past one cell width: with cellWidth 154,
                // an offset of -200 animates to the previous week and -100 snaps back. invalidate
                // only schedules a redraw, so resetting viewOffsetX right after it still draws the
                // page at rest.
                if ((scrollState & SCROLL_STATE_SWIPE) != 0) {
                    if (Math.abs(viewOffsetX) > cellWidth) {
                        animateSwipe(viewOffsetX > 0, viewOffsetX, viewWidth, 0.f);
                    } else {
                        invalidate();
                        viewOffsetX = 0;
                    }
                }
                return true;
        }
        // Only actions that no case above handled reach this point.
        if (gestureDetector.onTouchEvent(ev)) {
            return true;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * Each array or map replaces the current one only when the holder supplies it; a null keeps
     * the previous value. No redraw is requested here.
     */
    public void setExtras(CalendarDataHolder data) {
        final int[] noteCounts = data.getNoteCounts();
        final int[] scheduleCounts = data.getScheduleCounts();
        final int[] birthdayCounts = data.getBirthdayCounts();
        final int[] anniversaryCounts = data.getAnniversaryCounts();
        final String[] dayLabels = data.getDayLabels();
        final int[] holidayStatuses = data.getHolidayStatuses();
        final TreeMap<Integer, CalendarMonthData.DayInfo> promoOverlays = data.getPromoOverlays();
        final String[] anniversaryTitles = data.getAnniversaryTitles();
        final TreeMap<Integer, CalendarMonthData.DayInfo> iconOverlays = data.getIconOverlays();
        if (noteCounts != null) {
            this.noteCounts = noteCounts;
        }
        if (scheduleCounts != null) {
            this.scheduleCounts = scheduleCounts;
        }
        if (birthdayCounts != null) {
            this.birthdayCounts = birthdayCounts;
        }
        if (anniversaryCounts != null) {
            this.anniversaryCounts = anniversaryCounts;
        }
        if (dayLabels != null) {
            festivalNames = dayLabels;
        }
        if (holidayStatuses != null) {
            this.holidayStatuses = holidayStatuses;
        }
        if (promoOverlays != null) {
            this.promoOverlays = promoOverlays;
        }
        if (anniversaryTitles != null) {
            this.anniversaryTitles = anniversaryTitles;
        }
        if (iconOverlays != null) {
            dayMarkers = iconOverlays;
        }
    }


    /**
     * Realigns weekStart and recomputes all labels at once, so the paints and arrays from
     * initPaints must already exist, which means setup has run.
     */
    public void setFirstDayType(int type) {
        firstDayType = type;
        initLayout();
    }

    OnDateChangeListener dateListener = null;


    public void setOnDateChange(OnDateChangeListener changeListener) {
        dateListener = changeListener;
    }

    private OnSwitchChangedListener switchListener;


    public void setOnSwitchChangedListener(OnSwitchChangedListener switchChangedListener) {
        switchListener = switchChangedListener;
    }

    /***
     * 滑动后设置日期
     * @param date
     */
    public void setSelected(Calendar date) {
        selectDate(date);
        invalidate();
    }

    /**
     * animateSwipe's ObjectAnimator drives the "viewStartX" property through this setter by name,
     * so renaming it stops the swipe animation; the float is truncated to whole pixels.
     */
    public void setViewStartX(float x) {
        viewOffsetX = (int) x;
        invalidate();
    }

    /**
     * Values above maxOffsetY are cut down to it; lower values pass unchanged.
     */
    public void setViewStartY(int y) {
        final int max = maxOffsetY;
        viewOffsetY = y > max ? max : y;
        invalidate();
    }

    /***
     * 切换视图
     * @param change
     * @return
     */
    private boolean switchWeek(int change) {
        // Fills the switcher's other page with the week before this one (change > 0) or the week
        // after (change ≤ 0). It selects that week's first day, or the current moment if today
        // falls inside it. The result is false for the previous week and true otherwise.
        // switchListener must be set, since it is notified unconditionally.
        final WeekView view = (WeekView) switcher.getNextView();
        view.weekStart = (Calendar) weekStart.clone();
        view.selectedDate = (Calendar) selectedDate.clone();
        boolean result = true;
        if (change > 0) {
            result = false;
            view.weekStart.add(Calendar.WEEK_OF_YEAR, -1);
        } else {
            view.weekStart.add(Calendar.WEEK_OF_YEAR, 1);
        }

        // Replaces the clone made above; that clone only served as a starting value.
        view.selectedDate = (Calendar) view.weekStart.clone();

        // Checked against the shifted weekStart, which is already aligned because this page's
        // weekStart is.
        if (view.isInCurrentWeek(Calendar.getInstance())) {
            view.selectedDate = Calendar.getInstance();
        }
        refreshPage(view);
        switchListener.onSwitchChanged(view);
        return result;
    }

    /***
     * 计算每周内显示的文字
     */
    private void computeDayTexts() {
        // Walks solar day, lunar day and weekday counters forward together, so a new LunarDate is
        // needed only at month boundaries. Later rules override earlier ones: the plain lunar day
        // name, then the lunar month name on lunar day 1, then solar-month labels, then a lunar
        // festival, or a solar festival when there is none.
        lunarTexts = new String[7];
        specialFlags = new boolean[7];
        termFlags = new boolean[7];

        // 为查询节日做准备
        final Calendar first = (Calendar) weekStart.clone();
        // currentWeek starts at weekStart's Calendar weekday (1..7) and wraps back to 1 after 7.
        int currentDay = first.get(Calendar.DAY_OF_MONTH);
        int lastDayOfMonth = first.getActualMaximum(Calendar.DAY_OF_MONTH);
        int currentWeek = first.get(Calendar.DAY_OF_WEEK);
        final CalendarEventProvider calendarEvent = new CalendarEventProvider(getContext());
        LunarDate date = new LunarDate(first);

        // 为节日做准备
        int currentDayLunar = date.getDay();
        int currentMonthLunar = date.getMonth();
        // 获取本月的天数
        int lastDayOfMonthLunar;
        // A leap lunar month has its own length, so its day count comes from getLeapMonthDays
        // instead of getMonthDays.
        if (!date.isLeap()) {
            lastDayOfMonthLunar = LunarDate.getMonthDays(date.getYear(), date.getMonth() + 1);
        } else {
            lastDayOfMonthLunar = LunarDate.getLeapMonthDays(date.getYear());
        }

        for (int i = 0; i < 7; i++) {
            lunarTexts[i] = "";
            String lunarText;
            // 农历查询
            if (currentDayLunar == 1) {
                // On lunar day 1 the label becomes the month name, prefixed with 闰 for a leap
                // month; `first` is first moved to the current solar day so that the LunarDate
                // describes that day.
                first.set(Calendar.DAY_OF_MONTH, currentDay);
                LunarDate lunarDate = new LunarDate(first);
                if (lunarDate.isLeap())
                    lunarText = "闰" + lunarDate.toString();
                else {
                    lunarText = lunarDate.toString();
                }
                specialFlags[i] = true;
            } else {
                lunarText = LunarDate.getDayName(currentDayLunar);
            }

            // Two day numbers per solar month are looked up at indices month*2-2 and month*2-1, so
            // March queries 4 and 5; a label from getDayLabel wins only when it is longer than one
            // character.
            int[] possibleLunarDays = {calendarEvent.getLunarDayOffset(first.get(Calendar.YEAR), (first.get(Calendar.MONTH) + 1) * 2 - 2),
                    calendarEvent.getLunarDayOffset(first.get(Calendar.YEAR), (first.get(Calendar.MONTH) + 1) * 2 - 1)};
            Map<Integer, String> monthDesc = calendarEvent.getMonthSpecialDays(first.get(Calendar.YEAR), first.get(Calendar.MONTH) + 1);
            Map<Integer, String> specialDesc = calendarEvent.getSpecialDays(first.get(Calendar.YEAR), first.get(Calendar.MONTH) + 1);
            if (currentDay == possibleLunarDays[0] || currentDay == possibleLunarDays[1]) {
                String dayC = calendarEvent.getDayLabel(first.get(Calendar.YEAR), first.get(Calendar.MONTH) + 1, currentDay);
                if (dayC.length() > 1) {
                    specialFlags[i] = true;
                    lunarText = dayC;
                }
            } else if (monthDesc.containsKey(currentDay)) {
                specialFlags[i] = true;
                lunarText = monthDesc.get(currentDay);
            } else if (specialDesc.containsKey(currentDay)) {
                specialFlags[i] = true;
                lunarText = specialDesc.get(currentDay);
            }

            // 获取节日信息
            String lunarFestival = calendarManager.getLunarFestivalByDate(currentMonthLunar, currentDayLunar, lastDayOfMonthLunar);
            // A lunar festival overrides every earlier label and also sets termFlags, except on 1
            // January, where the solar festival is shown instead. getSolarFestivalByDate receives
            // the 0-based Calendar month, unlike the +1 month passed to the provider calls.
            if (lunarFestival.length() > 1) {
                specialFlags[i] = true;
                termFlags[i] = true;
                if (first.get(Calendar.MONTH) + 1 == 1 && currentDay == 1) {
                    lunarText = calendarManager.getSolarFestivalByDate(first.get(Calendar.MONTH), currentDay, currentWeek);
                } else {
                    lunarText = lunarFestival;
                }
            } else {
                final String gt = calendarManager.getSolarFestivalByDate(first.get(Calendar.MONTH), currentDay, currentWeek);
                if (gt.length() > 1) {
                    specialFlags[i] = true;
                    termFlags[i] = true;
                    lunarText = gt;
                }
            }


            lunarTexts[i] = lunarText;
            // Advance all three counters to the next day.
            currentDayLunar++;
            currentDay++;
            currentWeek++;
            // Solar month rollover: with weekStart on 29 January, days 29, 30 and 31 are labelled;
            // currentDay then reaches 32, `first` moves to 1 February and counting restarts at 1.
            if (currentDay > lastDayOfMonth) {
                first.add(Calendar.MONTH, 1);
                first.set(Calendar.DATE, 1);
                lastDayOfMonth = first.getActualMaximum(Calendar.DAY_OF_MONTH);
                currentDay = 1;
            }
            // Lunar rollover recomputes the lunar date from the new solar day rather than assuming
            // day 1, and reloads the month length.
            if (currentDayLunar > lastDayOfMonthLunar) {
                first.set(Calendar.DAY_OF_MONTH, currentDay);
                date = new LunarDate(first);
                currentDayLunar = date.getDay();
                currentMonthLunar = date.getMonth();

                if (!date.isLeap()) {
                    lastDayOfMonthLunar = LunarDate.getMonthDays(date.getYear(), date.getMonth() + 1);
                } else {
                    lastDayOfMonthLunar = LunarDate.getLeapMonthDays(date.getYear());
                }
            }
            if (currentWeek > 7) {
                currentWeek = 1;
            }
        }
    }

    /***
     * 初始化周日历
     * Computes layout positions of the text.
     */
    private void initLayout() {
        // Aligns weekStart, fills dayNumbers, sets the text sizes, calls computeDayTexts and
        // derives every drawing position per column. It then drops all setExtras data and
        // reapplies the selection. Requires selectedDate and the arrays from initPaints.
        weekStart = (Calendar) selectedDate.clone();

        // Back up appropriate number of days
        while (weekStart.get(Calendar.DAY_OF_WEEK) != firstDayType) {
            // Steps back one day at a time until the weekday equals firstDayType; a Wednesday with
            // firstDayType MONDAY moves back two days.
            weekStart.add(Calendar.DAY_OF_YEAR, -1);
        }

        {
            Calendar day = (Calendar) weekStart.clone();
            float x = padding;

            for (int i = 0; i < 7; i++) {
                // After this loop `day` is seven days after weekStart, and that is the date passed
                // to getWeekCount.
                dayNumbers[i] = "" + day.get(Calendar.DATE);
                day.add(Calendar.DAY_OF_MONTH, 1);
            }

            // 判断周数
            final int weekCount = DateUtils.getWeekCount(day, weekStart.get(Calendar.DAY_OF_WEEK));

            // 显示6周时，调整字体大小
            if (weekCount == 6) {
                // Six-week months use the base sizes; any other count gets day numbers 1 dp larger
                // and lunar text 0.8 dp larger.
                textPaint.setTextSize(getResources().getDimensionPixelSize(R.dimen.textNumberSize) * density);
                subTextPaint.setTextSize(getResources().getDimensionPixelSize(R.dimen.subTextSize) * density);
            } else {
                textPaint.setTextSize(getResources().getDimensionPixelSize(R.dimen.textNumberSize) * density + 1 * density);
                subTextPaint.setTextSize(getResources().getDimensionPixelSize(R.dimen.subTextSize) * density + 0.8f * density);
            }
            // Compute positions and dimensions
            computeDayTexts();
            // lunarTexts must be filled by computeDayTexts before the lunar label widths are
            // measured below.
            float width = gridWidth;
            // With gridWidth 1080 and padding 8 this gives (1080 - 16) / 7 = 152 px per column; x
            // starts at padding and advances by colw.
            final float colw = (width - padding * 2) * 1.0f / 7;
            for (int i = 0; i < 7; i++) {
                // Text positions
                dayTextX[i] = (colw - textPaint.measureText(dayNumbers[i])) / 2 + x;
                // The number is centred in its column: a 40 px wide label in column 0 starts at 8
                // + (152 - 40) / 2 = 64. For the baseline, half of gridHeight minus (descent +
                // ascent) places the text's vertical centre mid-cell, since ascent is negative; it
                // is then raised by a sixth of the cell height.
                dayTextY[i] = 0.5f * ((gridHeight) - (textPaint.descent() + textPaint.ascent()))
                        - gridHeight / 6.0f;
                subTextX[i] = (colw - subTextPaint.measureText(lunarTexts[i])) / 2 + x;
                // The lunar line sits 12 dp below the number baseline, and the event dots sit 7 dp
                // below that.
                subTextY[i] = dayTextY[i] + 12 * density;

                // 事件图标
                final float y = subTextY[i];
                dotCenterX[i] = x + colw / 2;
                dotCenterY[i] = y + 7 * density;

                // Rest/work marks, event bitmaps and icons sit at fixed offsets from the column's
                // left edge or from the top, independent of the text baseline; iconX is offset
                // from the column centre by a fortieth of the width.
                restMarkX[i] = x + 6 * density;
                restMarkY[i] = 8 * density;
                eventX[i] = x - 1 * density;
                eventY[i] = -1 * density;

                iconX[i] = dotCenterX[i] - width / 40;
                iconY[i] = 5 * density;

                x += colw;
            }
        }
        // These decorations belong to the previous week and are dropped; they appear again only
        // when setExtras supplies data for the new week. The selectDate call below recomputes
        // selectedIndex against the new weekStart.
        noteCounts = null;
        scheduleCounts = null;
        birthdayCounts = null;
        anniversaryCounts = null;
        festivalNames = null;
        holidayStatuses = null;
        anniversaryTitles = null;
        promoOverlays.clear();
        dayMarkers.clear();
        // 重绘
        selectDate(selectedDate);
        invalidate();
    }

    /**
     * Compares the year, month and day of column i with the current clock, ignoring the time of
     * day.
     */
    private boolean isToday(int i) {
        final Calendar today = Calendar.getInstance();
        Calendar weekcalendar = (Calendar) weekStart.clone();
        weekcalendar.add(Calendar.DAY_OF_MONTH, i);
        if (today.get(Calendar.YEAR) == weekcalendar.get(Calendar.YEAR)
                && today.get(Calendar.MONTH) == weekcalendar.get(Calendar.MONTH)
                && today.get(Calendar.DAY_OF_MONTH) == weekcalendar.get(Calendar.DAY_OF_MONTH)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Starts the marker pulse by passing a WeekViewLoadCallback bound to this view to
     * AnimationHelper.playPulse.
     */
    public void loadEvents() {
        AnimationHelper.playPulse(getContext(), new WeekViewLoadCallback(this));
    }

    /***
     * Initializes the paint objects to display the text, images, etc.
     *
     * @param context The context
     */
    private void initPaints(Context context) {
        // The paints
        setFocusable(true);
        // initPaints creates all paints and allocates the seven-entry position and label arrays;
        // it must run before initLayout, which writes into them.
        setFocusableInTouchMode(true);
        setClickable(true);
        selectedIndex = -1;
        //cell selected color
        overlayPaint = new Paint();
        // drawDays sets overlayPaint's colour and style for the selected day before drawing with
        // it, so this initial colour is never drawn.
        overlayPaint.setColor(Color.argb(102, 255, 255, 255));
        overlayPaint.setAntiAlias(true);
        textPaint = new Paint();
        textPaint.setColor(getResources().getColor(R.color.cell_font_color));
        textPaint.setTextSize(getResources().getDimensionPixelSize(R.dimen.textNumberSize) * density);
        textPaint.setAntiAlias(true);
        strokePaint = new Paint();
        strokePaint.setStrokeWidth(1 * density);
        strokePaint.setColor(0xFFF9912F);
        strokePaint.setAntiAlias(true);
        strokePaint.setStyle(Paint.Style.STROKE);
        //标记圆点
        dotPaint = new Paint();
        dotPaint.setColor(Color.parseColor("#7fffffff"));
        dotPaint.setAntiAlias(true);
        dotPaint.setStyle(Paint.Style.FILL);

        //对应图标画笔
        highlightPaint = new Paint();
        highlightPaint.setColor(Color.parseColor("#7fffffff"));
        highlightPaint.setAntiAlias(true);
        highlightPaint.setStyle(Paint.Style.FILL);

        subTextPaint = new Paint();
        subTextPaint.setColor(getResources().getColor(R.color.cell_cal_font_color));
        subTextPaint.setTextSize(getResources().getDimensionPixelSize(R.dimen.subTextSize) * density);
        subTextPaint.setAntiAlias(true);
        bitmapPaint = new Paint();
        bitmapPaint.setAntiAlias(true);
        bitmapPaint.setFilterBitmap(true);
        // Reserve space for objects and initialize,
        // Specific positions are computed in initLayout().
        dayTextX = new float[7];
        dayTextY = new float[7];
        subTextX = new float[7];
        subTextY = new float[7];
        dotCenterX = new float[7];
        dotCenterY = new float[7];
        restMarkX = new float[7];
        restMarkY = new float[7];
        eventX = new float[7];
        eventY = new float[7];
        dayNumbers = new String[7];
        iconX = new float[7];
        iconY = new float[7];
    }

    /**
     * Maps the tap x to one of seven bands of width gridWidth/7 starting at x 0; a tap at or
     * beyond gridWidth selects nothing. When the band differs from selectedIndex, selectedDate is
     * moved in place by the difference, so moving from column 2 to column 5 adds three days. The
     * listener is then told with fromTapCurrentDay false. Tapping the selected column changes
     * nothing.
     */
    private void selectDayAt(MotionEvent ev) {
        // When gestures are done, we are done scrolling
        if (scrolling)
            return;
        // Recorded for every tap that is not part of a scroll, even when the selection stays the
        // same.
        MobclickAgent.onEvent(getContext(), "tapWeekViewDayCell", "week");
        final float xPosition = ev.getX();
        final float colw = gridWidth * 1.0f / 7;
        final int oldIndex = selectedIndex;
        float columnRight = colw;
        // Find the column under the tap
        for (int nextSelected = 0; nextSelected < 7; nextSelected++, columnRight += colw) {
            if (xPosition < columnRight) {
                if (nextSelected != oldIndex) {
                    if (selectedDate == null) {
                        selectedDate = (Calendar) weekStart.clone();
                        selectedDate.add(Calendar.DATE, nextSelected);
                    } else {
                        selectedDate.add(Calendar.DATE, nextSelected - selectedIndex);
                    }
                    selectedIndex = nextSelected;
                    onSelectionChanged(oldIndex, selectedIndex);

                    /// Compute the area for the circle
                    final float height = gridHeight;
                    // drawDays recomputes selectedRect for the selected column on every frame, so
                    // this rectangle only lasts until the next draw.
                    final float radius = 0.5f * Math.min(colw, height) - 5;

                    /// The circle's square
                    selectedRect.left = selectedIndex * colw + colw / 2 - radius;
                    selectedRect.top = height / 2 - radius;
                    selectedRect.right = selectedRect.left + 2 * radius;
                    selectedRect.bottom = selectedRect.top + 2 * radius;
                    if (promoOverlays.containsKey(nextSelected + 1)) {
                        EventLogger.logEvent(getContext(), 22011, promoOverlays.get(nextSelected + 1).getText());
                    }

                    if (dateListener != null) {
                        dateListener.onDateChanged(selectedDate, false);
                    }
                    invalidate();
                }
                break;
            }
        }
    }

    /***
     * 重置选中日期
     * @param target
     */
    private void selectDate(Calendar target) {
        // The column index is the day-of-year difference from weekStart, corrected when the week
        // crosses New Year: weekStart 29 December (day 363 of 365) and target 2 January (day 2)
        // give 2 - 363 + 365 = 4.
        selectedDate = (Calendar) target.clone();
        final int lastIndex = selectedIndex;
        selectedIndex = target.get(Calendar.DAY_OF_YEAR) - weekStart.get(Calendar.DAY_OF_YEAR);
        if (selectedIndex < 0)
            selectedIndex += weekStart.getActualMaximum(Calendar.DAY_OF_YEAR);
        if (lastIndex != selectedIndex)
            onSelectionChanged(lastIndex, selectedIndex);
    }

    private void onSelectionChanged(int oldIndex, int newIndex) {
    }

    /**
     * Distances are summed from the start of the gesture. In DAY state the dominant axis decides:
     * horizontal beyond swipeThreshold, and not blocked by canSwipeTo, enters SWIPE and prepares
     * the neighbour; vertical enters MONTH, after which further moves are ignored. In SWIPE the
     * offset follows the finger, and crossing back past zero rebuilds the neighbour for the other
     * side: sx +30 prepares the next week, then sx -5 switches it to the previous week.
     */
    private void onScrollMove(MotionEvent e1, MotionEvent e2, float dx, float dy) {
        onSettled();

        // Coming out of a fling?
        if (touchDown) {
            scrollX = 0;
            scrollY = 0;
            touchDown = false;
        }
        scrollX += dx;
        scrollY += dy;
        final int sx = (int) scrollX;
        final int sy = (int) scrollY;

        final int state = scrollState;
        if (state == SCROLL_STATE_DAY) {
            /// Detect a dominant scroll axis
            final int ax = Math.abs(sx);
            final int ay = Math.abs(sy);
            savedOffsetY = viewOffsetY;
            scrollDirection = 0;
            // Scroll horizontally?
            if (ax > ay) {
                if (ax > swipeThreshold && !canSwipeTo(sx)) {
                    scrollState = SCROLL_STATE_SWIPE;
                    viewOffsetX = sx;
                    // Negated because a positive offset (finger moving left) must load the
                    // following week, and switchWeek does that for non-positive changes.
                    switchWeek(-viewOffsetX);
                }
            }
            // Scroll vertically?
            else {
                scrollState = SCROLL_STATE_MONTH;
            }
        } else if ((state & SCROLL_STATE_SWIPE) != 0) {
            viewOffsetX = sx;

            if (viewOffsetX != 0) {
                final int direction = (viewOffsetX > 0) ? (1) : (-1);

                if (scrollDirection == 0) {
                    scrollDirection = direction;
                } else if (direction != scrollDirection) {
                    switchWeek(-viewOffsetX);
                    scrollDirection = direction;
                }
            }
            scrolling = true;
            invalidate();
        }
    }

    /**
     * Distinct bits let the SWIPE and MONTH states be tested with a mask; SCROLL_STATE_DAY is
     * tested by equality.
     */
    private static final int SCROLL_STATE_DAY = 0x01;
    private static final int SCROLL_STATE_MONTH = 0x20;
    private static final int SCROLL_STATE_SWIPE = 0x40;

    /**
     * anniversaryCounts is indexed by day of month; a null array means no day has one.
     */
    private boolean hasCommemoration(int date) {
        return anniversaryCounts != null && anniversaryCounts[date] > 0;
    }

    /**
     * Slides from the current offset to a full view width with the offset's sign, so the
     * neighbouring page ends exactly where this one was. An offset of -300 on a 1080 width
     * animates to -1080 with 780 px remaining; that distance also feeds the duration and the
     * interpolator's settle check.
     */
    private View animateSwipe(boolean after, float offset, float width, float velocity) {
        MobclickAgent.onEvent(getContext(), "swipToChangeWeek");
        //锁定动画中的触摸事件
        animating = true;
        animationDistance = width - Math.abs(offset);
        final float finalOffsetX = (offset < 0) ? (-width) : (width);

        final ObjectAnimator animator = ObjectAnimator.ofFloat(this,
                "viewStartX", offset, finalOffsetX);
        animator.setDuration(AnimationDurations.calculateDuration(animationDistance,
                Math.abs(finalOffsetX), velocity));
        animator.setInterpolator(interpolator);
        animator.addListener(new SwipeAnimatorListener(this));
        animator.start();
        return null;
    }

    /**
     * All eight corner radii are filled with 2 dp in the constructor.
     */
    private float[] cornerRadii = new float[8];
    private float cornerRadius;
    private RectF tmpRect = new RectF();

    /**
     * Column rectangle in view coordinates for the index modulo 7, spanning the full grid height
     * and using the columnWidth fixed at construction.
     */
    private RectF getColumnRect(int date) {
        final float col = date % 7;
        final float width = columnWidth;
        final float height = gridHeight;
        final float left = padding + col * width;
        final float right = left + width;
        return new RectF(left, 0, right, height);
    }

    private RectF eventRect = new RectF();
    private RectF iconRect = new RectF();

    /**
     * Copies the date, so later changes to the caller's Calendar do not move the selection.
     */
    public void resetToDate(Calendar date) {
        selectedDate = (Calendar) date.clone();
        initLayout();
    }

    /**
     * Every new touch resets to DAY state with no offset and clears flung, so an earlier fling
     * cannot suppress the next ACTION_UP.
     */
    private void beginDrag(MotionEvent ev) {
        scrollState = SCROLL_STATE_DAY;
        viewOffsetX = 0;
        flung = false;
        invalidate();
    }

    /**
     * A fling in SWIPE state commits the swipe, however short the drag, and passes vx as the
     * velocity, unless it goes back against the drag, which springs back; in MONTH state it only
     * returns to idle. flung is set in both cases, so ACTION_UP skips its own handling.
     */
    private void endDrag(MotionEvent e1, MotionEvent e2, float vx, float vy) {
        onSettled();

        flung = true;
        final int sx = (int) e2.getX() - (int) e1.getX();
        if ((scrollState & SCROLL_STATE_SWIPE) != 0) {
            // A fling back toward this week (against the drag) springs back, as a short drag does.
            if (viewOffsetX > 0 == vx > 0) {
                invalidate();
                viewOffsetX = 0;
            } else {
                animateSwipe(sx < 0, viewOffsetX, viewWidth, vx);
            }
        } else if ((scrollState & SCROLL_STATE_MONTH) != 0) {
            scrollState = 0;
            viewOffsetX = 0;
        }
    }

    /**
     * Pixels still to travel when a swipe animation starts; SwipeInterpolator reads it.
     */
    private float animationDistance = 0.f;

    private class SwipeInterpolator implements Interpolator {
        public SwipeInterpolator() {
        }

        /**
         * Quintic ease-out, (t-1)^5 + 1: at t 0.5 it returns 0.96875, so most of the motion
         * happens early. onSettled is called once the remaining fraction times animationDistance
         * drops below one pixel; with 780 px to go that needs 1 - f < 1/780.
         */
        @Override
        public float getInterpolation(float t) {
            t -= 1.0f;
            t = t * t * t * t * t + 1;
            if ((1 - t) * animationDistance < 1) { // less than one pixel?
                onSettled();
            }
            return t;
        }
    }

    private final SwipeInterpolator interpolator;


    /**
     * birthdayCounts is indexed by day of month; a null array means no day has one.
     */
    private boolean hasBirthday(int date) {
        return birthdayCounts != null && birthdayCounts[date] > 0;
    }

    /**
     * Routes detector callbacks to the drag state machine: down starts a drag, scroll moves it,
     * fling ends it, and a single tap selects a day unless tapBlocked is set.
     */
    class GestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDown(MotionEvent ev) {
            beginDrag(ev);
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float vx, float vy) {
            endDrag(e1, e2, vx, vy);
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
            onScrollMove(e1, e2, dx, dy);
            return true;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent ev) {
            if (!tapBlocked)
                selectDayAt(ev);
            return true;
        }
    }

    // Gesture detection
    private static final int ACTION_DOWN = MotionEvent.ACTION_DOWN & 255;

    /**
     * Each value is masked to the low byte, the part of an action code that names the action
     * without a pointer index; these basic actions already fit in it, so the values equal the
     * MotionEvent constants.
     */
    private static final int ACTION_MOVE = MotionEvent.ACTION_MOVE & 255;

    private static final int ACTION_UP = MotionEvent.ACTION_UP & 255;

    private static final int ACTION_CANCEL = MotionEvent.ACTION_CANCEL & 255;

    public interface OnDateChangeListener {
        /**
         * selectDayAt passes fromTapCurrentDay as false.
         */
        void onDateChanged(Calendar date, boolean fromTapCurrentDay);
    }

    public interface OnSwitchChangedListener {
        void onSwitchChanged(WeekView next);
    }

    /**
     * Sums the four per-day counters for a day of month, with a missing array counting as zero;
     * drawDays turns the total into one dot or a bar.
     */
    private int getEventCount(int date) {
        int count = 0;
        if (noteCounts != null) {
            count += noteCounts[date];
        }
        if (scheduleCounts != null) {
            count += scheduleCounts[date];
        }
        if (birthdayCounts != null) {
            count += birthdayCounts[date];
        }
        if (anniversaryCounts != null) {
            count += anniversaryCounts[date];
        }
        return count;
    }

    private void onSettled() {
    }

    /**
     * Marks the page settled and ends any scroll in progress.
     */
    public void settle() {
        settled = true;
        scrolling = false;
    }

    protected boolean settled = true;

    /***
     * Initializes view parameters
     */
    public void setup(Calendar date, int firstDayType) {
        // View properties
        this.firstDayType = firstDayType;
        // setup is the entry point and must run before drawing or any other setter, because it
        // creates the paints and arrays and then lays out the week around the given date.
        initPaints(getContext());
        resetToDate(date);
    }

    /**
     * Returns the square around column i's circle: the radius is half the shorter of column width
     * and cell height, minus 1 dp, and the square grows by f on each side. Column 152, height 160
     * and density 3 give radius 73, a 146 px square before growth.
     */
    private RectF getMarkerRect(int i, float f) {
        RectF rectf = new RectF();
        float col = (gridWidth - padding * 2) * 1.0f / 7;
        float height = gridHeight;
        final float radius = 0.5f * Math.min(col, height) - density;


        rectf.left = i * col + col / 2 - radius + padding - f;
        rectf.top = height / 2 - radius - f;
        rectf.right = rectf.left + 2 * radius + f * 2;
        rectf.bottom = rectf.top + 2 * radius + f * 2;
        return rectf;
    }

    /**
     * Draws the seven columns in order, advancing weekDay alongside the column index.
     */
    private void drawDays(Canvas canvas) {
        // The preference toggles are read on every draw and decide whether birthday and
        // commemoration icons may appear.
        final LifeInfoPreferences liP = new LifeInfoPreferences(getContext());
        boolean birthdayOpen = liP.isShown("birthday");
        boolean commemorationOpen = liP.isShown("commemoration");
        // Shifts the row vertically by a sixth of the month height minus the cell height.
        canvas.translate(0, ScreenUtils.getMonthHeight(getContext()) / 6 - gridHeight);

        final Calendar today = Calendar.getInstance();

        final Calendar weekDay = (Calendar) weekStart.clone();
        for (int i = 0; i < 7; i++) {
            if (i != 0) {
                weekDay.add(Calendar.DATE, 1);
            }
            boolean markerhasBg = false;
            RectF rectP1 = null;
            Bitmap bitmapBg = null;
            // Uses the second marker bitmap for the selected day, the third for today and the
            // first for other days. Index 2 markers are banners painted last over the lunar line:
            // 43.34 dp wide, from 9.17 dp above its baseline to 2.5 dp below. Other markers fill
            // the circle square, and `continue` skips everything else for that day, including the
            // number.
            CalendarMonthData.DayInfo markerInfo = dayMarkers.get(i + 1);
            if (markerInfo != null) {
                if (selectedIndex == i) {
                    bitmapBg = markerInfo.getBitmapSecond();
                    if (bitmapBg != null) {
                        if (markerInfo.getIndex() == 2) {
                            RectF rowRect = getColumnRect(i);
                            float leftMark = (float) (rowRect.left + (rowRect.right - rowRect.left - 43.34 * density) / 2);
                            rectP1 = new RectF(leftMark, (float) (subTextY[i] + (-9.17 * density)), (float) (leftMark + (43.34 * density)), (float) (subTextY[i] + (2.5 * density)));
                            markerhasBg = true;
                        } else {
                            Rect rectBgP2 = new Rect(0, 0, bitmapBg.getWidth(), bitmapBg.getHeight());
                            canvas.drawBitmap(bitmapBg, rectBgP2, getMarkerRect(i, markerInset), bitmapPaint);
                            continue;
                        }
                    }
                } else if (!isToday(i)) {
                    bitmapBg = markerInfo.getBitmap();
                    if (bitmapBg != null) {
                        if (markerInfo.getIndex() == 2) {
                            RectF rowRect = getColumnRect(i);
                            float leftMark = (float) (rowRect.left + (rowRect.right - rowRect.left - 43.34 * density) / 2);
                            rectP1 = new RectF(leftMark, (float) (subTextY[i] + (-9.17 * density)), (float) (leftMark + (43.34 * density)), (float) (subTextY[i] + (2.5 * density)));
                            markerhasBg = true;
                        } else {
                            Rect rect = new Rect(0, 0, bitmapBg.getWidth(), bitmapBg.getHeight());
                            canvas.drawBitmap(bitmapBg, rect, getMarkerRect(i, 0), bitmapPaint);
                            continue;
                        }
                    }
                } else {
                    bitmapBg = markerInfo.getBitmapThird();
                    if (bitmapBg != null) {
                        if (markerInfo.getIndex() == 2) {
                            RectF rowRect = getColumnRect(i);
                            float leftMark = (float) (rowRect.left + (rowRect.right - rowRect.left - 43.34 * density) / 2);
                            rectP1 = new RectF(leftMark, (float) (subTextY[i] + (-9.17 * density)), (float) (leftMark + (43.34 * density)), (float) (subTextY[i] + (2.5 * density)));
                            markerhasBg = true;
                        } else {
                            Rect rect = new Rect(0, 0, bitmapBg.getWidth(), bitmapBg.getHeight());
                            canvas.drawBitmap(bitmapBg, rect, getMarkerRect(i, 0), bitmapPaint);
                            continue;
                        }
                    }
                }
            }
            // All seven days share these paints, so the colours are reset for each day before the
            // selected and today branches change them.
            textPaint.setColor(getResources().getColor(R.color.cell_font_color));
            if (specialFlags[i]) {
                subTextPaint.setColor(Color.parseColor("#464b4f"));
            } else {
                subTextPaint.setColor(getResources().getColor(R.color.cell_cal_font_color));
            }
            dotPaint.setColor(Color.parseColor("#f9912f"));
            // The selected circle is stroked and then filled in one colour; its number, lunar text
            // and dots switch to white.
            if (selectedIndex == i) {
                /// Compute the circle's square
                final float colw = (gridWidth - padding * 2) * 1.0f / 7;
                /// Compute the area for the circle

                final float height = gridHeight;
                final float radius = 0.5f * Math.min(colw, height) - density;

                selectedRect.left = i * colw + colw / 2 - radius + padding - markerInset;
                selectedRect.top = height / 2 - radius - markerInset;
                selectedRect.right = selectedRect.left + 2 * radius + markerInset * 2;
                selectedRect.bottom = selectedRect.top + 2 * radius + markerInset * 2;
                overlayPaint.setColor(0xFFF9912F);
                overlayPaint.setStyle(Paint.Style.STROKE);
                overlayPaint.setStrokeWidth(density * 1);
                canvas.drawOval(selectedRect, overlayPaint);
                overlayPaint.setStyle(Paint.Style.FILL);
                canvas.drawOval(selectedRect, overlayPaint);
                textPaint.setColor(0xffffffff);
                subTextPaint.setColor(0xffffffff);
                dotPaint.setColor(0xffffffff);
            } else if (isToday(i)) {
                /// Draw circle for today
                /// Compute the circle's square
                final float colw = (gridWidth - padding * 2) * 1.0f / 7;
                /// Compute the area for the circle
                final float height = gridHeight;
                final float radius = 0.5f * Math.min(colw, height) - density;
                todayRect.left = i * colw + colw / 2 - radius + padding;
                todayRect.top = height / 2 - radius;
                todayRect.right = todayRect.left + 2 * radius;
                todayRect.bottom = todayRect.top + 2 * radius;
                // Today, when not selected, gets only an outline circle drawn with strokePaint.
                canvas.drawArc(todayRect, 0, 360, true, strokePaint);
            }

            Bitmap b = null;
            // A promo bitmap in the column's top-left corner takes priority over the rest/work
            // mark, which would occupy the same area.
            if (promoOverlays.containsKey(i + 1)) {
                b = promoOverlays.get(i + 1).getBitmap();
            }
            if (b != null) {
                final float radius = gridWidth / 20.0f;
                final float cx = eventX[i];
                final float cy = eventY[i];
                eventRect.set(cx, cy, cx + radius, cy + radius);
                canvas.drawBitmap(b, null, eventRect, null);
            } else {
                // Value 1 draws the rest mark and 2 the work mark; each character is painted
                // twice, first as a 2 dp white stroke to form an outline, then filled on top.
                if (holidayStatuses != null) {
                    if (holidayStatuses[i] == 1) {
                        Paint p = new Paint();
                        p.setFakeBoldText(true);
                        p.setTextSize((float) (10.67 * density));
                        p.setColor(0xffffffff);
                        p.setStrokeWidth(2 * density);
                        p.setStyle(Paint.Style.STROKE);
                        canvas.drawText("休", restMarkX[i], restMarkY[i], p);
                        p.setColor(0xFFF9912F);
                        p.setStrokeWidth(0 * density);
                        p.setStyle(Paint.Style.FILL);
                        canvas.drawText("休", restMarkX[i], restMarkY[i], p);
                    }
                    if (holidayStatuses[i] == 2) {
                        Paint p = new Paint();
                        p.setFakeBoldText(true);
                        p.setTextSize((float) (10.67 * density));
                        p.setColor(0xffffffff);
                        p.setStrokeWidth(2 * density);
                        p.setStyle(Paint.Style.STROKE);
                        canvas.drawText("班", restMarkX[i], restMarkY[i], p);
                        p.setColor(0xFF2BABEE);
                        p.setStrokeWidth(0 * density);
                        p.setStyle(Paint.Style.FILL);
                        canvas.drawText("班", restMarkX[i], restMarkY[i], p);
                    }
                }

            }

            int dayOfMonth = weekDay.get(Calendar.DAY_OF_MONTH);
            // r is the distance from today to this day as DateUtils computes it; the icon and
            // commemoration branches below require it to be non-negative.
            final int r = DateUtils.getDaysBetween(today, weekDay);

            // A birthday or commemoration icon replaces the day number. Flags are looked up by day
            // of month, and a birthday also needs the day to be in the current month according to
            // DateUtils. The icon resource is decoded on every draw.
            if (birthdayOpen && DateUtils.isInCurrentMonth(weekDay) && r >= 0 && hasBirthday(dayOfMonth)) {
                final float radius = gridWidth / 20.0f;
                final float cx = iconX[i];
                final float cy = iconY[i];
                Bitmap ic;
                if (selectedIndex == i) {
                    subTextPaint.setColor(0xffffffff);
                    ic = BitmapFactory.decodeResource(getResources(), R.drawable.ic_action_birthday_sel);
                } else {
                    subTextPaint.setColor(Color.parseColor("#f8913e"));
                    ic = BitmapFactory.decodeResource(getResources(), R.drawable.ic_action_birthday);
                }
                iconRect.set(cx, cy, cx + radius, cy + radius);
                canvas.drawBitmap(ic, null, iconRect, null);
            } else if (commemorationOpen && r >= 0 && r <= 365 && hasCommemoration(dayOfMonth)) {
                final float radius = gridWidth / 20.0f;
                final float cx = iconX[i];
                final float cy = iconY[i];
                Bitmap ic;
                if (selectedIndex == i) {
                    subTextPaint.setColor(0xffffffff);
                    ic = BitmapFactory.decodeResource(getResources(), R.drawable.ic_cell_memorial_day_active);
                } else {
                    subTextPaint.setColor(Color.parseColor("#f8913e"));
                    ic = BitmapFactory.decodeResource(getResources(), R.drawable.ic_cell_memorial_day);
                }
                iconRect.set(cx, cy, cx + radius, cy + radius);
                canvas.drawBitmap(ic, null, iconRect, null);
            } else {
                canvas.drawText(dayNumbers[i], dayTextX[i], dayTextY[i], textPaint);
            }

            // 绘制圆点
            int date = Integer.parseInt(dayNumbers[i]);
            // The day number is parsed back from its label and used as the day-of-month index into
            // the data arrays.
            int count = getEventCount(date);
            float offset = 2f * density;
            float dotRadius = 2.2f * density;
            // Two or more events draw a capsule whose end circles spread 2 dp further apart per
            // event, up to 7. Count 3 at density 3 gives 6*3 - 6 = 12 px between the circle
            // centres, joined by a rectangle of the dot's height.
            if (count == 1) {
                canvas.drawCircle(dotCenterX[i], dotCenterY[i], dotRadius, dotPaint);
            } else if (count > 1) {
                float left;
                if (count >= 7) {
                    left = offset * 7;
                } else {
                    left = offset * (count % 7);
                }

                left -= offset;
                canvas.drawCircle(dotCenterX[i] - left / 2, dotCenterY[i], dotRadius, dotPaint);
                canvas.drawCircle(dotCenterX[i] + left / 2, dotCenterY[i], dotRadius, dotPaint);
                canvas.drawRect(dotCenterX[i] - left / 2, dotCenterY[i] - dotRadius, dotCenterX[i] + left / 2, dotCenterY[i] + dotRadius, dotPaint);
            }
            // The lunar line shows, in priority order: a banner marker, the day's festival name on
            // an anniversary day, the anniversary title unless the day carries a festival, and
            // otherwise the lunar label.
            if (markerhasBg) {
                Rect rectBgP2 = new Rect(0, 0, bitmapBg.getWidth(), bitmapBg.getHeight());
                canvas.drawBitmap(bitmapBg, rectBgP2, rectP1, bitmapPaint);
            } else if (r >= 0 && r <= 365 && hasCommemoration(dayOfMonth)) {
                if (selectedIndex == i) {
                    subTextPaint.setColor(0xffffffff);
                } else {
                    subTextPaint.setColor(Color.parseColor("#f8913e"));
                }
                final float startX;
                // Centres the new text on the lunar label's centre: subTextX plus half the lunar
                // width gives that centre, and half the new width is subtracted from it.
                startX = subTextX[i] + subTextPaint.measureText(lunarTexts[i]) / 2
                        - subTextPaint.measureText(festivalNames[date]) / 2;
                canvas.drawText(festivalNames[date],
                        startX,
                        subTextY[i], subTextPaint);

            } else {
                // termFlags keeps a festival label visible even when an anniversary title exists
                // for that day.
                if (termFlags[i] || anniversaryTitles == null || anniversaryTitles[date] == null) {
                    canvas.drawText(lunarTexts[i],
                            subTextX[i],
                            subTextY[i], subTextPaint);
                } else {
                    if (selectedIndex == i) {
                        subTextPaint.setColor(0xffffffff);
                    } else {
                        subTextPaint.setColor(Color.parseColor("#464b4f"));
                    }
                    final float startX = subTextX[i] + subTextPaint.measureText(lunarTexts[i]) / 2
                            - subTextPaint.measureText(anniversaryTitles[date]) / 2;
                    canvas.drawText(anniversaryTitles[date],
                            startX,
                            subTextY[i], subTextPaint);
                }
            }
        }
    }

    /**
     * 判断日期是否处于当前周内
     *
     * @param calendar
     * @return
     */
    public boolean isInCurrentWeek(Calendar calendar) {
        // Uses a half-open range from midnight of weekStart to midnight seven days later, so any
        // time on the seventh day counts but midnight of the eighth does not.
        Calendar start = (Calendar) weekStart.clone();
        start.set(Calendar.HOUR_OF_DAY, 0);
        start.set(Calendar.MINUTE, 0);
        start.set(Calendar.SECOND, 0);
        start.set(Calendar.MILLISECOND, 0);
        Calendar end = (Calendar) start.clone();
        end.add(Calendar.DATE, 7);
        return calendar.getTimeInMillis() >= start.getTimeInMillis()
                && calendar.getTimeInMillis() < end.getTimeInMillis();
    }
}
