/*
 * Draws a horizontally scrolling strip of day columns. Each column has a header with the weekday,
 * the day number, a work or rest mark, a festival or lunar label and an optional icon, above a
 * vertically scrollable stack of event bars for that day. onDraw sizes the columns from the view
 * width, then drawDays finds the first visible day by counting from the current date and the
 * scrollOffset, and paints columnCount + 1 columns. Touches pass through a GestureDetector and an
 * OverScroller; computeScroll copies scroller positions into scrollOffset, and snapToColumn
 * settles the strip on a column boundary. handleClick maps taps back to a day and row using
 * headerBottom and startOffsetPixel from the last draw, so it relies on a prior onDraw.
 */
package com.sollerix.coco.mvp.calendarviews.weekview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Build;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.OverScroller;

import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;

import com.sollerix.coco.entities.CalendarEventProvider;
import com.sollerix.coco.entities.LunarDate;
import com.sollerix.coco.preferences.LifeInfoPreferences;
import com.sollerix.coco.manager.HolidayManager;
import com.sollerix.coco.mvp.personal.personalcalendarmonth.WeekEventItem;
import com.sollerix.coco.nd.DateUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WeekHeaderView extends View {

    private EventClickListener eventClickListener;
    private ScrollListener scrollChangeListener;

    private int columnCount = 3;
    /**
     * Padded with an empty entry at index 0 so Calendar.DAY_OF_WEEK values 1 (Sunday) to 7
     * (Saturday) index it directly.
     */
    private String[] weekdayNames = new String[]{"", "日", "一", "二", "三", "四", "五", "六"};

    /**
     * Scroll offsets in pixels: x shifts the day columns, and y shifts the event stacks, which
     * drawDays keeps between a negative limit and 0.
     */
    PointF scrollOffset = new PointF(0, 0);

    enum Direction {
        NONE, LEFT, RIGHT, VERTICAL
    }

    Direction lastDirection;
    /**
     * Both start as NONE; snapToColumn rounds to the nearest column while scrollDirection is set,
     * and otherwise lets lastDirection choose floor or ceil.
     */
    Direction scrollDirection = lastDirection = Direction.NONE;

    float scaleFactor = 1.0f;
    boolean flingEnabled = true;
    boolean snapEnabled = true;
    /**
     * Milliseconds for a snap across one full column width; shorter snaps scale it down in
     * proportion.
     */
    private int snapDuration = 250;

    /**
     * Drives both flings and snap animations; computeScroll copies its position into scrollOffset.
     */
    OverScroller scroller;
    private GestureDetector gestureDetector;
    private float columnWidth;
    private float viewHeight;
    private float topMargin;
    private Paint weekdayPaint;
    private Paint dayNumberPaint;
    private Paint markerPaint;
    private float verticalGap;
    private float leftMargin;
    private float dateLeftMargin;
    private float eventInset;
    private float headerPadding;
    private float markerMargin;
    private float rightTextMargin;
    private float columnGap;
    private float columnRightGap;
    private Typeface boldTypeface;
    private Paint lunarPaint;
    private Paint auxPaint;
    private float eventGap;
    private float eventHeight;
    private Paint eventPaint;
    private Paint gridPaint;
    private int weekdayColor;
    private int weekendColor;
    private int todayTextColor;
    private int todayCircleColor;
    private int dateTextColor;
    private int shiftColor;
    private int restColor;
    private int lunarColor;
    private int holidayColor;
    private int eventTextColor;
    private int cellColor;
    private int dimmedEventColor;
    private int defaultEventColor;
    private int secondaryEventColor;
    private int eventColorType3;
    private int eventColorType4;
    private Context context;
    private DisplayMetrics displayMetrics;
    private CalendarEventProvider eventProvider;
    private HolidayManager holidayManager;
    /**
     * Formats a day as yyyy.MM.dd; contentInfoMap keys must use the same pattern for drawDays and
     * handleClick to find them.
     */
    private SimpleDateFormat dateFormat;

    public void onCalendarChanged(Calendar calendar) {
    }

    public interface EventClickListener {
        public void onEventClick(WeekEventItem event);
    }

    public interface ScrollListener {
        public void onScrolled(int x, int y);
    }

    public WeekHeaderView(Context context) {
        this(context, null);
    }

    public WeekHeaderView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * displayMetrics is read before initSizes and initPaints, which both scale by its density, and
     * the typeface is loaded before initPaints gives it to dayNumberPaint.
     */
    public WeekHeaderView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.context = context;
        displayMetrics = getResources().getDisplayMetrics();
        boldTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Light.ttf");
        eventProvider = new CalendarEventProvider(getContext());
        holidayManager = HolidayManager.getInstance();
        dateFormat = new SimpleDateFormat("yyyy.MM.dd");

        scroller = new OverScroller(this.context);
        // These thresholds are scaled for this screen; minFlingVelocity is the cut-off
        // isVelocityLow uses to end a fling early.
        minFlingVelocity = ViewConfiguration.get(context).getScaledMinimumFlingVelocity();
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

        initSizes();
        initPaints();
        initGestureDetector();
    }

    /**
     * Stores the map without invalidating, so new events appear only on the next draw.
     */
    public void setContentInfoMap(HashMap<String, List<WeekEventItem>> contentInfoMap) {
        this.contentInfoMap = contentInfoMap;
    }

    /**
     * postInvalidate lets this be called off the UI thread; columnWidth is recomputed from the new
     * count on the next onDraw.
     */
    public void setNumColumns(int columnCount) {
        this.columnCount = columnCount;
        postInvalidate();
    }

    public void setOnEventClickListener(EventClickListener eventClickListener) {
        this.eventClickListener = eventClickListener;
    }

    public void setOnScrollChangeListener(ScrollListener scrollChangeListener) {
        this.scrollChangeListener = scrollChangeListener;
    }

    /**
     * Text sizes are given in dp and multiplied by density, so 11 becomes 22 px at density 2; the
     * colours set here are changed again per item while drawing.
     */
    private void initPaints() {
        defaultEventColor = getResources().getColor(2131034183);

        gridPaint = new Paint();
        gridLineColor = getResources().getColor(2131034196);
        // A 1 px outline is drawn around every column.
        gridPaint.setStrokeWidth(1);

        float smallTextSize = 11 * displayMetrics.density;
        weekdayColor = getResources().getColor(2131034181);
        weekendColor = getResources().getColor(2131034204);
        weekdayPaint = new Paint();
        weekdayPaint.setAntiAlias(true);
        weekdayPaint.setTextSize(smallTextSize);
        weekdayPaint.setColor(weekdayColor);
        weekdayPaint.setTextAlign(Paint.Align.LEFT);

        smallTextSize = 11 * displayMetrics.density;
        todayTextColor = getResources().getColor(2131034208);
        dateTextColor = getResources().getColor(2131034181);
        todayCircleColor = getResources().getColor(2131034204);
        dayNumberPaint = new Paint();
        dayNumberPaint.setAntiAlias(true);
        dayNumberPaint.setTextSize(smallTextSize);
        dayNumberPaint.setTypeface(boldTypeface);
        dayNumberPaint.setFakeBoldText(true);
        dayNumberPaint.setColor(dateTextColor);
        dayNumberPaint.setTextAlign(Paint.Align.LEFT);

        smallTextSize = 11 * displayMetrics.density;
        shiftColor = getResources().getColor(2131034183);
        restColor = getResources().getColor(2131034204);
        markerPaint = new Paint();
        markerPaint.setAntiAlias(true);
        markerPaint.setTextSize(smallTextSize);
        markerPaint.setColor(restColor);
        // Right-aligned, so markers anchor to the column's right edge minus markerMargin.
        markerPaint.setTextAlign(Paint.Align.RIGHT);

        smallTextSize = 8 * displayMetrics.density;
        lunarColor = getResources().getColor(2131034191);
        holidayColor = getResources().getColor(2131034204);
        lunarPaint = new Paint();
        lunarPaint.setAntiAlias(true);
        lunarPaint.setTextSize(smallTextSize);
        lunarPaint.setColor(lunarColor);
        lunarPaint.setTextAlign(Paint.Align.RIGHT);

        smallTextSize = 10 * displayMetrics.density;
        int auxTextColor = getResources().getColor(2131034183);
        auxPaint = new Paint();
        auxPaint.setAntiAlias(true);
        auxPaint.setTextSize(smallTextSize);
        auxPaint.setColor(auxTextColor);
        auxPaint.setTextAlign(Paint.Align.RIGHT);

        cellColor = getResources().getColor(2131034208);
        smallTextSize = 11.5f * displayMetrics.density;
        secondaryEventColor = getResources().getColor(2131034210);
        eventColorType3 = getResources().getColor(2131034204);
        eventColorType4 = getResources().getColor(2131034204);
        dimmedEventColor = getResources().getColor(2131034193);
        eventTextColor = getResources().getColor(2131034208);
        eventPaint = new Paint();
        eventPaint.setAntiAlias(true);
        eventPaint.setTextSize(smallTextSize);
        eventPaint.setColor(eventTextColor);
        eventPaint.setTextAlign(Paint.Align.LEFT);
    }

    /**
     * Weekend means Calendar.SUNDAY (1) or Calendar.SATURDAY (7); the flag makes drawDays paint
     * the label in weekendColor.
     */
    private WeekdayLabel getWeekdayLabel(Calendar date) {

        int dayOfWeek = date.get(Calendar.DAY_OF_WEEK);
        String text = weekdayNames[dayOfWeek];
        boolean isWeekendDay = dayOfWeek == 7 || dayOfWeek == 1;
        return new WeekdayLabel(text, isWeekendDay);
    }

    /**
     * All spacing is in dp times density; eventGap plus eventHeight (18 dp) is the row pitch that
     * both event drawing and handleClick step by.
     */
    private void initSizes() {
        float density = displayMetrics.density;
        topMargin = 5 * density;

        verticalGap = 5 * density;
        leftMargin = 3 * density;
        dateLeftMargin = 3 * density;
        columnGap = 1 * density;
        headerPadding = 5 * density;

        markerMargin = 3 * density;
        rightTextMargin = 3 * density;
        columnRightGap = 1 * density;
        eventGap = 2 * density;
        eventInset = 2 * density;
        eventHeight = 16 * density;
    }

    /**
     * Runs at the start of each onDraw, so size changes are picked up. columnCount must be
     * positive for a finite width; for example, 1080 px over 3 columns gives 360 px.
     */
    private void updateSize() {
        columnWidth = 1.f * getWidth() / columnCount;
        viewHeight = getHeight();
    }

    private DayNumber getDayNumber(Calendar date) {
        String text = String.valueOf(date.get(Calendar.DATE));
        return new DayNumber(text);
    }

    /**
     * Picks one label per day in priority order: lunar festival, solar festival, solar term, the
     * provider's two special-day maps, then lunarDate.toString() on lunar day 1 or the lunar day
     * name otherwise. Every choice except the plain lunar day name is flagged as highlighted.
     */
    private DayLabel getDayLabel(Calendar date) {
        int day = date.get(Calendar.DATE);
        LunarDate lunarDate = new LunarDate(date);

        boolean isHoliday = false;
        String text = holidayManager.getLunarFestivalDay(lunarDate);
        // A festival string of at most one character counts as none, here and in the checks below.
        if (text.length() > 1) {
            // On solar 1 January the solar festival text replaces the lunar one, and the day stays
            // highlighted.
            if (date.get(Calendar.MONTH) + 1 == 1 && day == 1)
                text = holidayManager.getSolarFestival(date);
            isHoliday = true;
        } else {
            text = holidayManager.getSolarFestival(date);
            if (text.length() > 1) {
                isHoliday = true;
            } else {
                // null marks that no festival was found, which lets the later tiers run.
                text = null;
                isHoliday = false;
            }
        }
        if(text == null){
            int[] firstDayOfFourTypeMonth = new int[2];
            // Each month has two solar-term indices, 2m−2 and 2m−1 for 1-based month m; for March
            // (m = 3) these are 4 and 5.
            firstDayOfFourTypeMonth[0] = eventProvider.getSolarTermDay(date.get(Calendar.YEAR), 2 * (date.get(Calendar.MONTH)+1) - 2);
            firstDayOfFourTypeMonth[1] = eventProvider.getSolarTermDay(date.get(Calendar.YEAR), 2 * (date.get(Calendar.MONTH)+1) - 1);
            Map<Integer, String> dateHolidays = eventProvider.getSpecialDays(date.get(Calendar.YEAR), date.get(Calendar.MONTH)+1);
            Map<Integer, String> dateSolarHolidays = eventProvider.getMonthSpecialDays(date.get(Calendar.YEAR), date.get(Calendar.MONTH)+1);
            // On a solar-term day whose name is too short, the special-day maps are skipped and
            // the lunar fallback below applies.
            if(day==firstDayOfFourTypeMonth[0]||day==firstDayOfFourTypeMonth[1]){
                String holidayName = eventProvider.getSolarTermName(date.get(Calendar.YEAR), date.get(Calendar.MONTH)+1, day);
                if( holidayName.length() >1){
                    text = holidayName;
                    isHoliday = true;
                }
            } else if(dateHolidays.containsKey(day)){
                text = dateHolidays.get(day);
                isHoliday = true;
            } else if(dateSolarHolidays.containsKey(day)){
                text = dateSolarHolidays.get(day);
                isHoliday = true;
            }
        }

        if (text == null) {
            int holidayId = lunarDate.getDay();
            // On lunar day 1, the text comes from lunarDate.toString(), prefixed with 闰 in a leap
            // month.
            if (holidayId == 1) {
                text = lunarDate.toString();
                if (lunarDate.isLeapMonth())
                    text = "闰" + text;
                isHoliday = true;
            } else {
                text = LunarDate.getDayName(holidayId);
            }
        }

        return new DayLabel(text, isHoliday);
    }

    private void initGestureDetector() {
        gestureDetector = new GestureDetector(getContext(), new HeaderGestureListener(this));
    }

    private Calendar startDate;

    /**
     * Only the second argument is kept; drawDays and handleClick count days from the current date
     * plus the scroll offset.
     */
    public void setStartDate(Calendar startFirstDayOfWeek, Calendar startDate){
        this.startDate = startDate;
    }

    private HashMap<String, List<WeekEventItem>> contentInfoMap;

    /**
     * Each of the columnCount + 1 columns is painted in three layers: event bars first, then the
     * header background and text over them, then the column outline. The extra column fills the
     * right edge when the first one is partly scrolled off.
     */
    private void drawDays(Canvas canvas) {

        LifeInfoPreferences birthdayPreferences = new LifeInfoPreferences(getContext());
        // Preferences are re-read on every draw, so a change takes effect at the next invalidate.
        boolean birthdayVisible = birthdayPreferences.isShown("birthday");
        boolean anniversaryVisible = birthdayPreferences.isShown("commemoration");

        Calendar date = (Calendar) startDate.clone();
        Calendar today = Calendar.getInstance();

        // The first column shows the day -ceil(x / w) from today, and startOffsetPixel, its left
        // edge, always lies in (-w, 0]. For example, w = 100 and x = -250 give index 2 and a left
        // edge of -50.
        int startFromDayIndex = (int) -Math.ceil(scrollOffset.x / columnWidth);
        startOffsetPixel = scrollOffset.x + columnWidth * startFromDayIndex;
        date.add(Calendar.DATE, startFromDayIndex);
        Log.i("---0---", "startFromPixel : " + startOffsetPixel);

        Calendar dateCursor = Calendar.getInstance();
        // dateCursor advances one day per column and is the date the header, events and markers
        // read.
        dateCursor.add(Calendar.DATE, startFromDayIndex);

        for (int i = 0; i < columnCount+1; i++) {
            float x = startOffsetPixel + columnWidth * i;

            boolean isToday = DateUtils.isSameDay(today, dateCursor);
            int daysFromToday = DateUtils.getDaysBetween(today, dateCursor);
            boolean isBirthday = birthdayVisible && daysFromToday >= 0;
            boolean isAnniversary = anniversaryVisible && daysFromToday >= 0 && daysFromToday < 365;

            Paint.FontMetrics weekdayPaintFontMetrics = weekdayPaint.getFontMetrics();
            // Each baseline sits one ascent below the top of its line; ascent is negative, hence
            // the negation.
            float weekdayLabelY = topMargin + (-weekdayPaintFontMetrics.ascent);
            Paint.FontMetrics dayNumberPaintFontMetrics = dayNumberPaint.getFontMetrics();
            float dayNumberY = weekdayLabelY + verticalGap + (-dayNumberPaintFontMetrics.ascent);

            // This value is the same for every column; it is kept in a field so handleClick can
            // tell header taps from event taps.
            headerBottom = dayNumberY + headerPadding;

            // Days absent from the map, or any day when no map is set, draw only the header.
            List<WeekEventItem> dayEvents = (contentInfoMap!=null) ? contentInfoMap.get(dateFormat.format(dateCursor.getTime())) : null;
            Bitmap imageToDraw = null;

            // The vertical clamp runs only for columns with events and uses contentHeight from
            // earlier columns and frames. With 150 px below the header and contentHeight 220, y is
            // held between -70 and 0; it is forced to 0 when everything fits.
            if (dayEvents != null && dayEvents.size() > 0) {
                // 将内容限制在最大内容范围内
                if(viewHeight - headerBottom >= contentHeight) scrollOffset.y = 0;
                else if(scrollOffset.y < 0 && scrollOffset.y < -(contentHeight - (viewHeight - headerBottom))) {
                    scrollOffset.y = -(contentHeight - (viewHeight - headerBottom));
                }
                else if(scrollOffset.y>0){
                    scrollOffset.y = 0;
                }

                // eventFromTop is the bottom edge of the current bar; the first bar spans from
                // headerBottom + eventGap + y down to it.
                float eventFromTop = headerBottom + eventGap + eventHeight + scrollOffset.y;
                Paint.FontMetrics eventPaintFontMetrics = eventPaint.getFontMetrics();
                // The baseline is placed so the font's bottom sits 2 px above the bar's bottom
                // edge.
                float eventY = eventFromTop - (eventPaintFontMetrics.bottom + 2);
                for (WeekEventItem event : dayEvents) {


                    // Type-1 items that are not all-day are skipped; handleClick applies the same
                    // filter so its row indices match what is drawn. The cast requires type-1
                    // items to be ColoredWeekEvent.
                    if(event.getType() != 1 || ((ColoredWeekEvent)event).isAllDay()){

                    int eventType = event.getType();
                    // Only the first qualifying icon is kept: types 1 and 3 when birthdays are
                    // shown, and type 4 when anniversaries are shown and the day count is below
                    // 365. Both need a non-negative count from today.
                    if (imageToDraw == null) {
                        if(isBirthday && (eventType==3||eventType==1)){
                            imageToDraw = event.getIcon();
                        }else if(isAnniversary && eventType==4){
                            imageToDraw = event.getIcon();
                        }
                    }

                    float startX = x + columnGap;
                    float endX = x + columnWidth - columnRightGap;

                    // Highlighted items use the dimmed colour whatever their type; unlisted types
                    // keep eventTextColor, which the paint holds after each title and from
                    // initPaints.
                    if(event.isHighlighted()){
                        eventPaint.setColor(dimmedEventColor);
                    } else {
                        if(event.getType() == 1){
                            if (event instanceof ColoredWeekEvent) {
                                Integer colorId = ((ColoredWeekEvent) event).getColor();
                                if (colorId != null) {
                                    eventPaint.setColor(colorId);
                                } else {
                                    eventPaint.setColor(defaultEventColor);
                                }
                            } else {
                                eventPaint.setColor(defaultEventColor);
                            }
                        } else if(event.getType() == 2){
                            eventPaint.setColor(secondaryEventColor);
                        }else if(event.getType() == 3){
                            eventPaint.setColor(eventColorType3);
                        }else if(event.getType() == 4){
                            eventPaint.setColor(eventColorType4);
                        }
                    }
                    // Older devices get square corners; the 7 px corner radius is not scaled by
                    // density.
                    if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP){//5.0以上才有
                        canvas.drawRoundRect(startX, eventFromTop - eventHeight, endX, eventFromTop, 7, 7, eventPaint);
                    }else {
                        canvas.drawRect(startX, eventFromTop - eventHeight, endX, eventFromTop, eventPaint);
                    }

                    // breakText counts how many leading characters fit between the two insets, and
                    // the title is cut there without an ellipsis.
                    int count = eventPaint.breakText(event.getTitle(), true, endX - startX - eventInset * 2, null);
                    String eventTitle = event.getTitle().substring(0, count);
                    // The paint switches to the text colour after the bar is filled; the next bar
                    // sets its own colour again.
                    eventPaint.setColor(eventTextColor);
                    canvas.drawText(eventTitle, startX + eventInset, eventY, eventPaint);

                    // Steps one row pitch down for the next bar.
                    eventFromTop += eventGap + eventHeight;
                    eventY = eventFromTop - (eventPaintFontMetrics.bottom + 2);
                    }
                }
                // After the loop, eventFromTop is one pitch past the last bar, so removing that
                // pitch, headerBottom and y gives the unscrolled stack height; three bars at
                // density 1 give 54 px. contentHeight only grows until scrollToOffset resets it.
                if (contentHeight < eventFromTop - (eventGap + eventHeight) - headerBottom - scrollOffset.y)
                    contentHeight = eventFromTop - (eventGap + eventHeight) - headerBottom - scrollOffset.y;
            }

            //画日期头部背景
            gridPaint.setColor(cellColor);
            gridPaint.setStyle(Paint.Style.FILL);
            // Filled after the events, so bars scrolled upward are hidden behind the header.
            canvas.drawRect(x, 0, x + columnWidth, headerBottom, gridPaint);

            WeekdayLabel weekdayLabel = getWeekdayLabel(dateCursor);
            // The width and bounds of the weekday text are used later to place the icon square
            // over it.
            float weekdayLabelTextWidth = dayNumberPaint.measureText(weekdayLabel.getText());
            Rect weekdayLabelRect = new Rect();
            weekdayPaint.getTextBounds(weekdayLabel.getText(), 0, weekdayLabel.getText().length(), weekdayLabelRect);
            if (weekdayLabel.isHighlighted()) {
                weekdayPaint.setColor(weekendColor);
            } else {
                weekdayPaint.setColor(weekdayColor);
            }
            canvas.drawText(weekdayLabel.getText(), x + leftMargin, weekdayLabelY, weekdayPaint);

            //日期数字
            DayNumber dayNumber = getDayNumber(dateCursor);
            float dayNumberTextWidth = dayNumberPaint.measureText(dayNumber.getText());
            Rect dayNumberRect = new Rect();
            dayNumberPaint.getTextBounds(dayNumber.getText(), 0, dayNumber.getText().length(), dayNumberRect);
            if (isToday) {
                dayNumberPaint.setColor(todayCircleColor);
                // The circle is centred on the number horizontally and half the glyph height above
                // the baseline, with a radius of 0.85 times that height; the paint then switches
                // back to the text colour for the number.
                canvas.drawCircle(x + dateLeftMargin + dayNumberTextWidth/2, dayNumberY-dayNumberRect.height()*1f/2, dayNumberRect.height()*1.7f/2, dayNumberPaint);
                dayNumberPaint.setColor(todayTextColor);
            } else {
                dayNumberPaint.setColor(dateTextColor);
            }

            canvas.drawText(dayNumber.getText(),
                    x + dateLeftMargin, dayNumberY, dayNumberPaint);

            // Status 2 draws 班 in shiftColor and status 1 draws 休 in restColor, at the right edge
            // on the weekday line; other values draw nothing.
            Integer shiftState = holidayManager.getHolidayStatus(dateCursor);
            if (shiftState == 2) {
                markerPaint.setColor(shiftColor);
                canvas.drawText("班", x + columnWidth - markerMargin, weekdayLabelY, markerPaint);
            } else if (shiftState == 1) {
                markerPaint.setColor(restColor);
                canvas.drawText("休", x + columnWidth - markerMargin, weekdayLabelY, markerPaint);
            }

            DayLabel dayLabel = getDayLabel(dateCursor);
            if (dayLabel.isHighlighted()) {
                lunarPaint.setColor(holidayColor);
            } else {
                lunarPaint.setColor(lunarColor);
            }
            // Right-aligned at the column edge, on the day-number baseline.
            canvas.drawText(dayLabel.getText(), x + columnWidth - rightTextMargin, dayNumberY, lunarPaint);

            //画生日/纪念日图标及其背景
            if (imageToDraw != null) {
                // The square is centred on the weekday text, 1.7 times its larger bound per side,
                // and filled with cellColor to hide the text. The whole bitmap is then scaled into
                // it after a 3 px inset per side.
                float cellCenterX = x + leftMargin + 1.f * weekdayLabelTextWidth / 2;
                float cellCenterY = weekdayLabelY - 1.f * Math.max(weekdayLabelRect.width(), weekdayLabelRect.height()) / 2;
                float cellLength = 1.7f*Math.max(weekdayLabelRect.width(), weekdayLabelRect.height());
                RectF imageRect = new RectF(cellCenterX - cellLength/2, cellCenterY - cellLength/2, cellCenterX + cellLength/2, cellCenterY + cellLength/2);
                gridPaint.setColor(cellColor);
                gridPaint.setStyle(Paint.Style.FILL);
                canvas.drawRect(imageRect, gridPaint);

                imageRect.inset(3, 3);

                canvas.drawBitmap(imageToDraw, null, imageRect, weekdayPaint);
            }

            gridPaint.setColor(gridLineColor);
            gridPaint.setStyle(Paint.Style.STROKE);
            // The outline spans the full view height, so it separates the event columns as well as
            // the headers.
            canvas.drawRect(x, 0, x + columnWidth, viewHeight, gridPaint);

            // Advancing after drawing keeps column i on day startFromDayIndex + i.
            dateCursor.add(Calendar.DATE, 1);
        }
    }
    private float headerBottom;
    /**
     * Left edge of the first drawn column at the last draw; handleClick uses it to map a tap's x
     * back to a column.
     */
    private float startOffsetPixel;
    /**
     * Tallest event stack measured so far, in unscrolled pixels; it bounds how far y may scroll.
     */
    float contentHeight;

    private int minFlingVelocity;
    int touchSlop;

    /**
     * Called each animation frame. A stopped scroller with a direction still set, or a running one
     * slowed to the minimum fling speed, triggers a snap; otherwise the scroller position becomes
     * scrollOffset and another frame is requested. snapToColumn clears scrollDirection, so its own
     * animation then runs through the last branch.
     */
    @Override
    public void computeScroll() {
        super.computeScroll();

        if(scroller.isFinished()){
            if(scrollDirection != Direction.NONE){
                snapToColumn();
            }
        } else {
        if(scrollDirection != Direction.NONE && isVelocityLow()){
            snapToColumn();
        }
        else {
            if (scroller.computeScrollOffset()) {
                scrollOffset.y = scroller.getCurrY();
                scrollOffset.x = scroller.getCurrX();
                ViewCompat.postInvalidateOnAnimation(this);
            }
        }
        }
    }

    /**
     * Rounds x / w to the nearest column while scrollDirection is set, and otherwise floors for
     * LEFT or ceils for RIGHT. With w = 100 and x = -130, nearest gives column -1 and a 30 px move
     * over 75 ms, while LEFT gives -2 and a -70 px move over 175 ms. A zero offset starts no
     * animation; both directions are cleared either way.
     */
    final void snapToColumn(){
        double delta = scrollOffset.x / columnWidth;
        double columnNumber;
        if (scrollDirection != Direction.NONE) {
            columnNumber = Math.round(delta);
        } else {
            switch (lastDirection) {
                case LEFT:
                    columnNumber = Math.floor(delta);
                    break;
                case RIGHT:
                    columnNumber = Math.ceil(delta);
                    break;
                default:
                    columnNumber = Math.round(delta);
            }
        }

        int offset = (int) (scrollOffset.x - (columnNumber * columnWidth));

        if(offset != 0){
            // Stops any running fling so the snap starts from the current position.
            scroller.forceFinished(true);
            scroller.startScroll((int)scrollOffset.x, (int)scrollOffset.y, -offset, 0, (int)(Math.abs(offset)/columnWidth*snapDuration));
            ViewCompat.postInvalidateOnAnimation(this);
        }

        scrollDirection = lastDirection = Direction.NONE;
    }

    /**
     * updateSize must run before drawDays, which divides by columnWidth; the listener then gets
     * the offsets, truncated to int, on every frame.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        updateSize();

        drawDays(canvas);

        // Only used to notify observers about scroll changes
        if (scrollChangeListener != null) {
            scrollChangeListener.onScrolled((int) scrollOffset.x,
                    (int) scrollOffset.y);
        }

    }

    private int gridLineColor;

    /**
     * The detector runs first so its callbacks can update the directions. A release with no active
     * scroll but a horizontal lastDirection snaps toward that side, and lastDirection is then
     * cleared.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        boolean defaultScrollOffset;

        defaultScrollOffset = gestureDetector.onTouchEvent(event);

        if(event.getAction() == MotionEvent.ACTION_UP
                && scrollDirection == Direction.NONE){
            if (lastDirection == Direction.RIGHT || lastDirection == Direction.LEFT) {
                snapToColumn();
            }
            lastDirection = Direction.NONE;
        }

        return defaultScrollOffset;
    }

    /**
     * Stops a running fling or snap where it is, as a new touch begins.
     */
    void cancelScroll() {
        scroller.forceFinished(true);
        // Clearing both directions keeps computeScroll from snapping the stopped strip.
        scrollDirection = lastDirection = Direction.NONE;
    }

    /**
     * Maps a tap to a day and an event row using state from the last draw. Nothing happens below
     * the view, with no listener, on the header, or on a day without events. With w = 100,
     * startOffsetPixel = -50 and first-column index 2, a tap at x = 120 lands in column 1, three
     * days from today.
     */
    void handleClick(float x, float y) {
        if (y > viewHeight)
            return;

        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, (int)-Math.ceil(scrollOffset.x/columnWidth));
        day.add(Calendar.DATE, (int)((x - startOffsetPixel)/columnWidth));
        if (eventClickListener == null || y < headerBottom)
            return;

        List<WeekEventItem> events = null;
        if(contentInfoMap != null) events = contentInfoMap.get(dateFormat.format(day.getTime()));
        if (events == null)
            return;

        List<WeekEventItem> newList = new ArrayList<>();
        for(WeekEventItem event : events){
            if(event.getType() != 1 || ((ColoredWeekEvent)event).isAllDay()){
                newList.add(event);
            }
        }

        // Rows start at headerBottom, shifted by y, and are one pitch apart; at density 1 (18 px
        // pitch), a tap 40 px below the header with y = 0 picks index 2.
        int index = (int)((y - headerBottom - scrollOffset.y) / (eventGap + eventHeight));

        // Taps below the last bar are ignored.
        if (newList.size() <= index)
            return;

        eventClickListener.onEventClick(newList.get(index));
    }

    /**
     * True once the scroller has slowed to the system's minimum fling speed.
     */
    private boolean isVelocityLow(){
        return scroller.getCurrVelocity() <= minFlingVelocity;
    }

    /**
     * Jumps without animation; y and contentHeight are reset so the next draw re-measures the
     * event stacks of the newly visible days.
     */
    public void scrollToOffset(int offset){
        scrollOffset.x = offset;
        scrollOffset.y = 0;
        contentHeight = 0;
        ViewCompat.postInvalidateOnAnimation(this);
    }

    /**
     * Holds the weekday text and whether it is a weekend day.
     */
    private class WeekdayLabel {
        private String text;
        private boolean highlighted;

        public WeekdayLabel(String text, boolean highlighted) {
            this.text = text;
            this.highlighted = highlighted;
        }

        public String getText() {
            return text;
        }

        public boolean isHighlighted() {
            return highlighted;
        }
    }

    private class DayNumber {
        private String text;

        public DayNumber(String text) {
            this.text = text;
        }

        public String getText() {
            return text;
        }
    }

    /**
     * Holds the festival, solar-term or lunar text and whether it is drawn in holidayColor.
     */
    private class DayLabel {
        private String text;
        private boolean highlighted;

        public DayLabel(String text, boolean highlighted) {
            this.text = text;
            this.highlighted = highlighted;
        }

        public String getText() {
            return text;
        }

        public boolean isHighlighted() {
            return highlighted;
        }
    }
}
