/*
 * Draws one seven-day row of a month calendar and turns taps into a day. setDates stores the
 * displayed month, the row's first day and the selected day, then loadWeekData fills four
 * seven-slot arrays with each column's day number, festival or lunar label, work/rest status and
 * out-of-month flag, so setDates must run before the first draw or tap. Each onDraw recomputes
 * sizes and paints every cell in turn: fills, border, day number, status mark, label, then event
 * boxes from contentInfoMap until the cell height runs out, a "+N" count and an optional icon.
 * handleClick maps a tap's x to a column and reports that day.
 */
package com.sollerix.coco.mvp.personal.personalcalendarmonth;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Build;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.sollerix.coco.R;
import com.sollerix.coco.entities.CalendarEventProvider;
import com.sollerix.coco.entities.LunarDate;
import com.sollerix.coco.preferences.LifeInfoPreferences;
import com.sollerix.coco.manager.HolidayManager;
import com.sollerix.coco.mvp.calendarviews.weekview.ColoredWeekEvent;
import com.sollerix.coco.nd.DateUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WeekView extends View {
    /**
     * First day of the row; column i shows this date plus i days, both when drawing and when
     * resolving a tap.
     */
    private Calendar startDate;
    /**
     * Displayed month: columns in another month are flagged out-of-month, and birthday icons only
     * appear when this is the current month.
     */
    private Calendar referenceDate;
    /**
     * Compared with each column's date through DateUtils.isSameDay to choose the selected fill.
     */
    private Calendar selectedCalendar;
    private Typeface typeface;

    /**
     * Per-column caches indexed 0 to 6, matching startDate plus that many days; loadWeekData
     * rewrites all four together and drawWeek only reads them.
     */
    private DayNumber dayNumbers[] = new DayNumber[7];
    private DayLabel lunarLabels[] = new DayLabel[7];
    /**
     * Boxed status from HolidayManager.getHolidayStatus, unboxed while drawing: 1 draws the rest
     * mark, 2 the work mark, any other value nothing.
     */
    private Integer restStatuses[] = new Integer[7];
    private boolean outOfRangeFlags[] = new boolean[7];
    /**
     * Column width is the view width over seven, e.g. 700 px gives 100 px; updateSize sets both at
     * the start of each onDraw, and handleClick reuses the width from the last draw.
     */
    private float cellWidth;
    private float viewHeight;
    private Paint cellPaint;
    private Paint dayNumberPaint;
    private Paint labelPaint;
    private Paint lunarPaint;
    private Paint moreTextPaint;
    private Paint eventPaint;
    /**
     * Spacing in pixels, set once by initDimensions as dp values times the display density.
     */
    private float topPadding;
    private float dayNumberPadding;
    private float lunarTopGap;
    private float lunarTextPadding;
    private float labelPadding;
    private float moreTextPadding;
    private float eventGap;
    private float eventHeight;
    private float eventLeftPadding;
    private float eventRightPadding;
    private float eventTextPadding;
    private int defaultBackgroundColor;
    private int borderColor;
    private int outOfMonthBackgroundColor;
    private int selectedBackgroundColor;
    private int todayCircleColor;
    private int normalTextColor;
    private int outOfMonthTextColor;
    private int selectedTextColor;
    private int workLabelColor;
    private int restLabelColor;
    private int lunarNormalColor;
    private int outOfMonthLunarColor;
    private int lunarHolidayColor;
    private int defaultEventColor;
    private int privateEventColor;
    private int workEventColor;
    private int otherEventColor;
    private int highlightEventColor;
    private int eventTextColor;
    /**
     * Events per day keyed by dateFormat text; a null map, a missing key or an empty list leaves
     * the cell without events.
     */
    private HashMap<String, List<WeekEventItem>> contentInfoMap;
    private CalendarEventProvider lunarDataHelper;
    private HolidayManager eventManager;
    /**
     * Default-locale yyyy.MM.dd formatter; the caller must build contentInfoMap keys with the same
     * pattern, or lookups return null.
     */
    private SimpleDateFormat dateFormat;
    private GestureDetector gestureDetector;
    private OnWeekClickListener onWeekClickListener;

    /**
     * Field initializers run after the View constructor and before the constructor body, so
     * initDimensions and initPaints can already scale by this density.
     */
    private DisplayMetrics displayMetrics = getResources().getDisplayMetrics();

    /**
     * Receives the tapped column's day as a fresh clone of startDate, so the listener may keep or
     * change it.
     */
    public interface OnWeekClickListener {
        void onWeekClick(Calendar calendar);
    }

    /**
     * Reads colours and builds the six paints with text sizes in dp scaled by density;
     * dayNumberPaint takes the typeface, so the constructor must create that first.
     */
    private void initPaints() {
        defaultBackgroundColor = getResources().getColor(R.color.background_calendar);
        borderColor = getResources().getColor(R.color.calendar_border_color);
        outOfMonthBackgroundColor = getResources().getColor(R.color.month_grey);
        selectedBackgroundColor = getResources().getColor(R.color.calendar_today_circle_color);

        cellPaint = new Paint();
        cellPaint.setStrokeWidth(1f);
        cellPaint.setColor(outOfMonthBackgroundColor);

        float dayNumberTextSize = 12 * displayMetrics.density;
        todayCircleColor = getResources().getColor(R.color.orange);
        normalTextColor = getResources().getColor(R.color.calendar_text_dark_color);
        outOfMonthTextColor = getResources().getColor(R.color.color_tip);
        selectedTextColor = getResources().getColor(R.color.background_calendar);

        dayNumberPaint = new Paint();
        dayNumberPaint.setAntiAlias(true);
        dayNumberPaint.setTextSize(dayNumberTextSize);
        dayNumberPaint.setTypeface(typeface);
        dayNumberPaint.setFakeBoldText(true);
        dayNumberPaint.setColor(normalTextColor);
        // Left alignment makes the drawText x the number's left edge, which the today circle and
        // icon centering build on with measureText.
        dayNumberPaint.setTextAlign(Paint.Align.LEFT);

        float labelTextSize = 12 * displayMetrics.density;
        workLabelColor = getResources().getColor(R.color.calendar_workday_text_color);
        restLabelColor = getResources().getColor(R.color.orange);

        labelPaint = new Paint();
        labelPaint.setAntiAlias(true);
        labelPaint.setTextSize(labelTextSize);
        labelPaint.setColor(restLabelColor);
        // Right alignment lets the status mark end labelPadding short of the cell's right edge.
        labelPaint.setTextAlign(Paint.Align.RIGHT);

        float lunarTextSize = 9 * displayMetrics.density;
        lunarNormalColor = getResources().getColor(R.color.calendar_lunar_text_color);
        outOfMonthLunarColor = getResources().getColor(R.color.color_tip);
        lunarHolidayColor = getResources().getColor(R.color.orange);

        lunarPaint = new Paint();
        lunarPaint.setAntiAlias(true);
        lunarPaint.setTextSize(lunarTextSize);
        lunarPaint.setColor(lunarNormalColor);
        lunarPaint.setTextAlign(Paint.Align.LEFT);

        float moreTextSize = 10 * displayMetrics.density;
        int moreTextColor = getResources().getColor(R.color.calendar_workday_text_color);

        moreTextPaint = new Paint();
        moreTextPaint.setAntiAlias(true);
        moreTextPaint.setTextSize(moreTextSize);
        moreTextPaint.setColor(moreTextColor);
        // Right-aligned as well, so the "+N" count ends moreTextPadding from the cell's right
        // edge.
        moreTextPaint.setTextAlign(Paint.Align.RIGHT);

        float eventTextSize = 11.5f * displayMetrics.density;
        defaultEventColor = getResources().getColor(R.color.calendar_workday_text_color);
        privateEventColor = getResources().getColor(R.color.presence_busy);
        workEventColor = getResources().getColor(R.color.orange);
        otherEventColor = getResources().getColor(R.color.orange);
        highlightEventColor = getResources().getColor(R.color.green_grey_more_light);
        eventTextColor = getResources().getColor(R.color.background_calendar);

        eventPaint = new Paint();
        eventPaint.setAntiAlias(true);
        eventPaint.setTextSize(eventTextSize);
        eventPaint.setColor(eventTextColor);
        // Shared by event boxes and titles: drawWeek switches it to the box colour, draws the box,
        // then back to eventTextColor for the title.
        eventPaint.setTextAlign(Paint.Align.LEFT);
    }

    private void initGestureDetector() {
        gestureDetector = new GestureDetector(getContext(), new WeekTapListener(this));
    }

    /**
     * Example: at density 2, eventHeight is 32 px, eventGap 4 px, lunarTopGap 6 px and topPadding
     * 10 px.
     */
    private void initDimensions() {
        topPadding = 5 * displayMetrics.density;
        dayNumberPadding = 6 * displayMetrics.density;
        labelPadding = 5 * displayMetrics.density;
        moreTextPadding = 4 * displayMetrics.density;
        lunarTopGap = 3 * displayMetrics.density;
        lunarTextPadding = 5 * displayMetrics.density;
        eventLeftPadding = 1 * displayMetrics.density;
        eventRightPadding = 1 * displayMetrics.density;
        eventGap = 2 * displayMetrics.density;
        eventTextPadding = 2 * displayMetrics.density;
        eventHeight = 16 * displayMetrics.density;
    }

    /**
     * Rechecked on every draw, so a new layout size is picked up without a separate callback.
     */
    private void updateSize() {
        cellWidth = getWidth() * 1.0f / 7;
        viewHeight = getHeight();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        updateSize();
        drawWeek(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // All touches go to the gesture detector; clicks reach handleClick through
        // WeekTapListener.
        return gestureDetector.onTouchEvent(event);
    }

    /**
     * Only stores the map reference; nothing is redrawn here, so new events appear at the next
     * onDraw.
     */
    public void setContentInfoMap(HashMap<String, List<WeekEventItem>> contentInfoMap) {
        this.contentInfoMap = contentInfoMap;
    }

    public void setOnWeekClickListener(OnWeekClickListener onWeekClickListener) {
        this.onWeekClickListener = onWeekClickListener;
    }

    /**
     * Leaves the cached arrays alone, since the selection is only read while drawing.
     */
    public void setSelectedCalendar(Calendar selectedCalendar) {
        this.selectedCalendar = selectedCalendar;
    }

    public WeekView(Context context) {
        this(context, null);
    }

    public WeekView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Stores the three dates by reference and rebuilds the per-column caches at once; startDate
     * and referenceDate must be non-null for that.
     */
    public void setDates(Calendar monthCalendar, Calendar startDate, Calendar selectedCalendar) {
        this.referenceDate = monthCalendar;
        this.startDate = startDate;
        this.selectedCalendar = selectedCalendar;
        loadWeekData();
    }

    /**
     * The typeface must exist before initPaints uses it, and the date format fixes the event-map
     * key pattern.
     */
    public WeekView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        typeface = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Light.ttf");
        lunarDataHelper = new CalendarEventProvider(getContext());
        eventManager = HolidayManager.getInstance();
        dateFormat = new SimpleDateFormat("yyyy.MM.dd");
        initDimensions();
        initPaints();
        initGestureDetector();
    }

    /**
     * Works on a clone so startDate keeps pointing at the row's first day while the loop walks
     * seven consecutive days.
     */
    public void loadWeekData() {
        Calendar calendar = (Calendar) startDate.clone();
        for (int i = 0; i < 7; i++) {
            dayNumbers[i] = createDayNumber(calendar);
            lunarLabels[i] = createLunarLabel(calendar);
            restStatuses[i] = eventManager.getHolidayStatus(calendar);
            // A row starting in the previous month flags those leading days here.
            outOfRangeFlags[i] = !DateUtils.isSameMonth(calendar, referenceDate);
            calendar.add(Calendar.DATE, 1);
        }
    }

    /**
     * Paints the seven cells left to right in one pass, stepping a clone of startDate one day per
     * column; within a cell later steps draw over earlier ones.
     */
    private void drawWeek(Canvas canvas) {
        // 第一排的初始时间
        Calendar calendar = (Calendar) startDate.clone();
        // Taken once per draw so every column compares against the same moment.
        Calendar now = Calendar.getInstance();

        // Display preferences are read on each draw, so toggling them shows at the next redraw.
        LifeInfoPreferences preferences = new LifeInfoPreferences(getContext());
        boolean birthdayShown = preferences.isShown("birthday");
        boolean commemorationShown = preferences.isShown("commemoration");
        
        for (int i = 0; i < 7; i++) {
            float x = i * cellWidth;
            boolean isOutOfRange = outOfRangeFlags[i];
            boolean isSelected = DateUtils.isSameDay(selectedCalendar, calendar);
            boolean isToday = DateUtils.isSameDay(now, calendar);
            // dday is the day difference between now and this column as DateUtils.getDaysBetween
            // returns it; both icon flags need it non-negative.
            int dday = DateUtils.getDaysBetween(now, calendar);
            boolean isBirthday = birthdayShown && DateUtils.isSameMonth(referenceDate, now) && (dday >= 0);
            // Commemoration icons are limited to a dday of 0 through 364.
            boolean isCommemoration = commemorationShown && (dday >= 0) && (dday < 365);
            
            // The selected fill wins over the out-of-month fill; other cells stay unfilled over
            // the view background.
            if (isSelected) {
                // Fill the selected or out-of-month background.
                cellPaint.setColor(selectedBackgroundColor);
                cellPaint.setStyle(Paint.Style.FILL);
                canvas.drawRect(x, 0, x + cellWidth, viewHeight, cellPaint);
            } else if (isOutOfRange) {
                cellPaint.setColor(outOfMonthBackgroundColor);
                cellPaint.setStyle(Paint.Style.FILL);
                canvas.drawRect(x, 0, x + cellWidth, viewHeight, cellPaint);
            }
            
            // Always draw border.
            cellPaint.setColor(borderColor);
            // Stroke style with the 1 px width from initPaints outlines the cell on top of any
            // fill.
            cellPaint.setStyle(Paint.Style.STROKE);
            canvas.drawRect(x, 0, x + cellWidth, viewHeight, cellPaint);

            // draw dayNumber
            // 阳历数字
            DayNumber dayNumber = dayNumbers[i];
            Paint.FontMetrics fm = dayNumberPaint.getFontMetrics();
            // ascent is negative, so subtracting it puts the baseline one text height below
            // topPadding: with topPadding 10 and ascent -22 the baseline is at y 32.
            float top = topPadding + -fm.ascent;
            float dateWidth = dayNumberPaint.measureText(dayNumber.getText());
            Rect rect = new Rect();
            // The glyph bounds height sizes both the today circle and the icon square.
            dayNumberPaint.getTextBounds(dayNumber.getText(), 0, dayNumber.getText().length(), rect);
            // Out-of-month colour takes priority, so a today outside the displayed month gets no
            // circle.
            if (isOutOfRange) {
                dayNumberPaint.setColor(outOfMonthTextColor);
            } else if (isToday) {
                dayNumberPaint.setColor(todayCircleColor);
                // Centre is the text's horizontal middle and half the glyph height above the
                // baseline; radius is 0.85 times the glyph height, so a 20 px tall number gets 17
                // px.
                canvas.drawCircle(x + dayNumberPadding + dateWidth * 1.0f / 2, top - rect.height() * 1.0f / 2, rect.height() * 1.7f / 2, dayNumberPaint);
                // Switches the number to selectedTextColor so it stands out on the circle.
                dayNumberPaint.setColor(selectedTextColor);
            } else {
                dayNumberPaint.setColor(normalTextColor);
            }
            canvas.drawText(dayNumber.getText(), x + dayNumberPadding, top, dayNumberPaint);
            
            // 班休
            Integer status = restStatuses[i];
            // Both marks share the day number's baseline at the cell's right edge.
            if (status == 2) {
                labelPaint.setColor(workLabelColor);
                canvas.drawText("班", x + cellWidth - labelPadding, top, labelPaint);
            } else if (status == 1) {
                labelPaint.setColor(restLabelColor);
                canvas.drawText("休", x + cellWidth - labelPadding, top, labelPaint);
            }
            
            // draw lunarLabel
            // 节气
            DayLabel label = lunarLabels[i];
            fm = lunarPaint.getFontMetrics();
            // Label baseline sits lunarTopGap plus the label font's ascent below the day number
            // baseline.
            float lunarTop = top + lunarTopGap + -fm.ascent;
            // Out-of-month colour first, then the holiday colour for labels createLunarLabel
            // flagged.
            if (isOutOfRange) {
                lunarPaint.setColor(outOfMonthLunarColor);
            } else if (label.isHoliday()) {
                lunarPaint.setColor(lunarHolidayColor);
            } else {
                lunarPaint.setColor(lunarNormalColor);
            }
            canvas.drawText(label.getText(), x + lunarTextPadding, lunarTop, lunarPaint);
            
            // draw events;
            List<WeekEventItem> itemList = null;
            // Without a map, every cell is drawn without events.
            if (contentInfoMap != null) {
                itemList = contentInfoMap.get(dateFormat.format(calendar.getTime()));
            }
            if (itemList == null || itemList.size() == 0) {
                // The date must still advance before continue, or every later column would look up
                // the wrong day.
                calendar.add(Calendar.DATE, 1);
                continue;
            }
            
            // eventTop is the bottom edge of the current box: at density 2 with lunarTop 60, the
            // first box spans y 70 to 102 (60 + 6 + 4 + 32).
            float eventTop = lunarTop + lunarTopGap + eventGap + eventHeight;
            fm = eventPaint.getFontMetrics();
            // The baseline sits the font's bottom extent plus 2 px above the box bottom, keeping
            // descenders inside the box.
            float eventbaseLine = eventTop - (fm.bottom + 2); 

            // Counts drawn boxes only; items skipped once the cell is full make up the "+N" total.
            int count = 0;
            Bitmap iconBitmap = null;
            for (WeekEventItem item : itemList) {
                int type = item.getType();

                // Keeps only the first icon found: a birthday cell takes it from a type 3 or 1
                // item, a commemoration cell from type 4, with the alternate bitmap on today's
                // cell.
                if (iconBitmap == null && isBirthday && (type == 3 || type == 1)) {
                    if(isToday){
                        iconBitmap = item.getAltIcon();
                    } else{
                        iconBitmap = item.getIcon();
                    }
                } else if (iconBitmap == null && isCommemoration && type == 4) {
                    if(isToday){
                        iconBitmap = item.getAltIcon();
                    } else {
                        iconBitmap = item.getIcon();
                    }
                }
                
                // Once a box would end below the cell nothing more is drawn; the loop keeps
                // scanning only while an icon is wanted and not yet found.
                if (eventTop > viewHeight) {
                    if (!(isBirthday || isCommemoration) || (iconBitmap != null)) {
                        break;
                    }
                    continue;
                }
                
                float left = x + eventLeftPadding;
                float right = x + cellWidth - eventRightPadding;

                // Highlight overrides type; type 1 uses a ColoredWeekEvent's own colour when it
                // has one, and types 2 to 4 use fixed colours.
                if (item.isHighlighted()) {
                    eventPaint.setColor(highlightEventColor);
                } else if (item.getType() == 1) {
                    if (item instanceof ColoredWeekEvent) {
                        Integer bgColor = ((ColoredWeekEvent) item).getColor();
                        if (bgColor != null) {
                            eventPaint.setColor(bgColor.intValue());
                        } else {
                            eventPaint.setColor(defaultEventColor);
                        }
                    } else {
                        eventPaint.setColor(defaultEventColor);
                    }
                } else if (item.getType() == 2) {
                    eventPaint.setColor(privateEventColor);
                } else if (item.getType() == 3) {
                    eventPaint.setColor(workEventColor);
                } else if (item.getType() == 4) {
                    eventPaint.setColor(otherEventColor);
                }

                // The float drawRoundRect overload exists from API 21; older devices get square
                // corners. The 7 px corner radius is not scaled by density.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    canvas.drawRoundRect(left, eventTop - eventHeight, right, eventTop, 7, 7, eventPaint);
                } else {
                    canvas.drawRect(left, eventTop - eventHeight, right, eventTop, eventPaint);
                }
                // Counts the leading characters that fit between both text paddings; the title is
                // cut there with no ellipsis.
                int ecount = eventPaint.breakText(item.getTitle(), true, right - left - eventTextPadding * 2, null);
                String eventTitle = item.getTitle().substring(0, ecount);
                // Resets the shared paint from the box colour to the text colour before the title
                // is drawn.
                eventPaint.setColor(eventTextColor); 
                canvas.drawText(eventTitle, left + eventTextPadding, eventbaseLine, eventPaint);
                
                // Next box is one eventGap plus eventHeight lower, e.g. bottom 102 becomes 138 at
                // density 2.
                eventTop = eventTop + eventGap + eventHeight;
                eventbaseLine = eventTop - (fm.bottom + 2); 
                count++;
            }

            // Items not drawn, including those scanned only while looking for an icon.
            int rest = itemList.size() - count;

            // The count is drawn right-aligned on the label baseline.
            if (rest > 0) {
                canvas.drawText("+" + rest, x + cellWidth - moreTextPadding, lunarTop, moreTextPaint);
            }

            // The icon reuses the today circle's geometry and covers the day number.
            if (iconBitmap != null) {
                float baseX = x + dayNumberPadding + dateWidth * 1.0f / 2;
                float baseY = top - rect.height() * 1.0f / 2;
                float baseRadius = rect.height() * 1.7f / 2;

                RectF iconRect = new RectF(
                        baseX - baseRadius, baseY - baseRadius,
                        baseX + baseRadius, baseY + baseRadius
                );

                // Today redraws the orange circle over the number; other days cover it with a
                // square in the selected or out-of-month colour, else defaultBackgroundColor.
                if (isToday) {
                    dayNumberPaint.setColor(todayCircleColor);
                    canvas.drawCircle(baseX, baseY, baseRadius, dayNumberPaint);
                } else {
                    if (isSelected) {
                        cellPaint.setColor(selectedBackgroundColor);
                    } else if (isOutOfRange) {
                        cellPaint.setColor(outOfMonthBackgroundColor);
                    } else {
                        cellPaint.setColor(defaultBackgroundColor);
                    }
                    cellPaint.setStyle(Paint.Style.FILL);
                    canvas.drawRect(iconRect, cellPaint);
                }

                // Shrinks the square by 3 px per side so the bitmap sits inside the circle or
                // square.
                iconRect.inset(3, 3);
                canvas.drawBitmap(iconBitmap, null, iconRect, dayNumberPaint);
            }

            // Advances to the next column's date.
            calendar.add(Calendar.DATE, 1);
        }
    }

    /**
     * Plain day-of-month digits without padding, e.g. "5", not "05".
     */
    private DayNumber createDayNumber(Calendar calendar) {
        String text = String.valueOf(calendar.get(Calendar.DATE));
        return new DayNumber(text);
    }

    /**
     * Picks one label per day in priority order: lunar festival, solar festival, solar term,
     * getSpecialDays, getMonthSpecialDays, then the lunar month or day name; each of these except
     * the plain lunar day name sets the holiday flag.
     */
    private DayLabel createLunarLabel(Calendar calendar) {
        int day = calendar.get(Calendar.DATE);
        LunarDate lunarDate = new LunarDate(calendar);
        String lunarLabel;
        boolean isHoliday = false;

        lunarLabel = eventManager.getLunarFestivalDay(lunarDate);
        // A length over one counts as a festival name; getLunarFestivalDay must return non-null
        // since length is called on it.
        if (lunarLabel.length() > 1) {
            // On January 1 the solar festival replaces the lunar one, and the day stays marked
            // holiday whatever that call returns.
            if (calendar.get(Calendar.MONTH) + 1 == 1 && day == 1) {
                lunarLabel = eventManager.getSolarFestival(calendar);
            }
            isHoliday = true;
        } else {
            lunarLabel = eventManager.getSolarFestival(calendar);
            if (lunarLabel.length() > 1) {
                isHoliday = true;
            } else {
                lunarLabel = null;
            }
        }
        if (lunarLabel == null) {
            // Two solar term indexes per month: for MONTH 2 they are 4 and 5, giving that month's
            // two term days.
            int firstTermDay = lunarDataHelper.getSolarTermDay(calendar.get(Calendar.YEAR), (calendar.get(Calendar.MONTH) + 1) * 2 - 2);
            int secondTermDay = lunarDataHelper.getSolarTermDay(calendar.get(Calendar.YEAR), (calendar.get(Calendar.MONTH) + 1) * 2 - 1);
            Map<Integer, String> festivalMap = lunarDataHelper.getSpecialDays(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1);
            Map<Integer, String> solarMap = lunarDataHelper.getMonthSpecialDays(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1);
            
            // A term day whose name is one character or shorter falls through to the lunar day
            // name, skipping both special-day maps.
            if (day == firstTermDay || day == secondTermDay) {
                String jieqi = lunarDataHelper.getSolarTermName(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, day);
                if (jieqi.length() > 1) {
                    lunarLabel = jieqi;
                    isHoliday = true;
                }
            } else if (festivalMap.containsKey(day)) {
                lunarLabel = festivalMap.get(day);
                isHoliday = true;
            } else if (solarMap.containsKey(day)) {
                lunarLabel = solarMap.get(day);
                isHoliday = true;
            }
        }
        
        // Fallback: the first lunar day shows the month name, prefixed for a leap month, and gets
        // the holiday colour; other days show the day name.
        if (lunarLabel == null) {
            int lunarDay = lunarDate.getDay();
            if (lunarDay == 1) {
                lunarLabel = lunarDate.isLeapMonth() ? "闰" + lunarDate.toString() : lunarDate.toString();
                isHoliday = true;
            } else {
                lunarLabel = LunarDate.getDayName(lunarDay);
            }
        }
        return new DayLabel(lunarLabel, isHoliday);
    }

    /**
     * One column's day-of-month text, built by loadWeekData.
     */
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
     * One column's label and whether it is drawn in the holiday colour.
     */
    private class DayLabel {

        private String text;
        private boolean holiday;

        public DayLabel(String text, boolean holiday) {
            this.text = text;
            this.holiday = holiday;
        }

        public String getText() {
            return text;
        }

        public boolean isHoliday() {
            return holiday;
        }
    }

    /**
     * Called from the tap listener with view coordinates; integer division of x by cellWidth picks
     * the column.
     */
    final void handleClick(float x, float y) {
        // Taps below the view's height are ignored.
        if (y > getHeight()) {
            return;
        }
        if (onWeekClickListener != null) {
            // With cellWidth 100, x 250 gives 2.5, truncated to column 2, so the listener gets
            // startDate plus two days.
            float ratioX = x / cellWidth;
            Calendar calendar = (Calendar) startDate.clone();
            calendar.add(Calendar.DATE, (int) ratioX);
            onWeekClickListener.onWeekClick(calendar);
        }
    }
}
