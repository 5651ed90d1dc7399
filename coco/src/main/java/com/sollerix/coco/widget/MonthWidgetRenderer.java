/*
 * Draws a month calendar grid into a transparent ARGB bitmap for a home-screen widget: a row of
 * weekday names, then one cell per grid day with its day number, a secondary lunar, festival or
 * label line, a circle behind today, event dots and work/rest labels. renderMonth stores its
 * inputs in static fields and then runs fixed stages that pass data to each other only through
 * those fields. prepareDays fills per-cell texts and colours and the index range of the month's
 * days, layoutCells turns them into pixel positions, the week-header steps place the names, and
 * the draw steps paint. The stages must run in that order, since each reads what the earlier ones
 * wrote.
 */
package com.sollerix.coco.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import com.sollerix.coco.entities.CalendarEventProvider;
import com.sollerix.coco.entities.LunarDate;
import com.sollerix.coco.manager.HolidayManager;

import java.util.Calendar;
import java.util.Map;

public class MonthWidgetRenderer {
    /**
     * Size variant set by the caller; only value 3 is checked, and it shrinks the today circle
     * from 14 dp to 12 dp.
     */
    private static int sizeMode = 3;
    static int width;
    static int height;
    static float density;
    private static float topMargin;

    private static float cellWidth;
    private static float rowHeight;
    private static float columnWidth;
    private static float headerHeight;
    private static float dayNumberTextSize;
    private static float lunarTextSize;
    /**
     * Grid index of day 1 of the displayed month; 0 when the grid starts on day 1, otherwise set
     * during prepareDays' walk to the cell after the last leading previous-month day.
     */
    private static int firstDayIndex;
    /**
     * Grid index of the month's last day; starts as cellCount and is lowered when prepareDays' day
     * counter leaves the displayed month.
     */
    private static int lastDayIndex;
    /**
     * Cell holding today, or 100, which no index of a 42-cell grid reaches.
     */
    private static int todayIndex;
    private static int cellCount;
    private static int rowCount;
    private static int columnCount;
    /**
     * Whether the cell being walked belongs to the displayed month; prepareDays and drawDays each
     * reset it and toggle it as they step through cells.
     */
    private static boolean drawDayFlag;
    /**
     * Per-cell arrays are sized for 6 rows of 7 cells; only the first cellCount entries are
     * filled.
     */
    private static String[] dayNumberTexts;
    private static String[] lunarTexts;
    private static int[] dayNumberColors;
    private static int[] lunarTextColors;
    /**
     * Position arrays hold an x,y pair per cell at [position*2] and [position*2+1].
     */
    private static float[] dayNumberPositions;
    private static float[] lunarPositions;
    private static float[] markerPositions;
    private static float[] circlePositions;
    private static float[] shiftLabelPositions;
    private static String[] weekNames;
    private static float[] weekNamePositions;

    private static int[] weekHeaderRects;

    /**
     * One holiday status per grid cell: 1 draws a rest label, 2 a work label, any other value
     * nothing.
     */
    private static int[] shiftTags;
    /**
     * Theme selector; value 2 switches to grey text and orange accents, every other value uses
     * white.
     */
    private static int themeStyle;

    public static Bitmap renderMonth(int widgetW, int widgetH, Context context,
                              int theme, int sizeModeValue) {
        // Always renders the current month; this one instance goes to every stage so they all
        // agree on year and month.
        Calendar displayMonth = Calendar.getInstance();
        density = context.getResources().getDisplayMetrics().density;
        themeStyle = theme;
        sizeMode = sizeModeValue;
        height = widgetH;
        width = widgetW;

        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas;
        Paint bgPaint = new Paint();
        bgPaint.setAntiAlias(true);
        bgPaint.setStyle(Paint.Style.FILL);
        // Alpha 0 makes the fill invisible, so the bitmap starts fully transparent.
        bgPaint.setAlpha(0);
        canvas = new Canvas(bitmap);
        canvas.drawRect(0, 0, width, height, bgPaint);

        // Must run first: layoutCells measures the texts prepareDays writes and needs its rowCount
        // and columnCount.
        prepareDays(context, displayMonth);
        layoutCells();
        loadWeekNames(context);
        // Needs columnWidth, headerHeight and topMargin from layoutCells and the names from
        // loadWeekNames.
        layoutWeekHeaders();
        drawWeekNames(canvas);
        drawDays(context, displayMonth, canvas);
        // Reads firstDayIndex and lastDayIndex, so it must follow prepareDays.
        loadShiftTags(displayMonth);
        drawShiftLabels(context, canvas);

        return bitmap;
    }

    private static void layoutWeekHeaders() {
        weekNamePositions = new float[7 * 2];
        weekHeaderRects = new int[7 * 4];

        // Font is three quarters of the header height; at density 2 the header is 30 px, giving 22
        // px.
        int fontSize = (int) (headerHeight * 3 / 4);
        Paint textPaint = new Paint();
        textPaint.setTextSize(fontSize);
        textPaint.setAntiAlias(true);
        textPaint.setFilterBitmap(true);

        for (int col = 0; col < 7; col++) {
            // Compute header rect [left, top, right, bottom].
            weekHeaderRects[col * 4] = (int) (columnWidth * col);
            weekHeaderRects[col * 4 + 1] = (int) (topMargin + 5 * density);
            weekHeaderRects[col * 4 + 2] = (int) (columnWidth * col + columnWidth);
            weekHeaderRects[col * 4 + 3] = (int) (topMargin + headerHeight);

            // Compute day-of-week text drawing position (centered).
            weekNamePositions[col * 2] = columnWidth * col + columnWidth / 2
                    - measureText(textPaint, weekNames[col]) / 2;
            // Baseline sits half-way between header height and font size, raised by a tenth of the
            // header: with a 30 px header and 22 px font it is 26 - 3 = 23 px below topMargin.
            weekNamePositions[col * 2 + 1] = topMargin
                    + (headerHeight + fontSize) / 2
                    - (headerHeight) / 10;
        }
    }

    private static void loadWeekNames(Context context) {
        weekNames = new String[7];
        SharedPreferences dayPrefs = context.getSharedPreferences("first_day", Context.MODE_PRIVATE);
        // Same preference prepareDays reads; both must agree or the names would not line up with
        // the day columns.
        int firstDayType = dayPrefs.getInt("first_day", 0);

        for (int col = 0; col < 7; col++) {
            if (firstDayType == 0) {
                // For type 0 the index runs 2,3,4,5,6,7,1 across the columns, the same rotation
                // prepareDays applies to Calendar.DAY_OF_WEEK; other types run 1 to 7. Every 周 is
                // stripped from the returned name.
                weekNames[col] = com.sollerix.coco.manager.DateUtil.getWeekName((col + 1) % 7 + 1).replaceAll("周","");
            } else {
                weekNames[col] = com.sollerix.coco.manager.DateUtil.getWeekName(col + 1).replaceAll("周","");
            }
        }
    }

    private static void drawWeekNames(Canvas leftCanvas) {
        // Uses the same size as layoutWeekHeaders, so names are drawn at the size they were
        // centred for.
        int fontSize = (int) (headerHeight * 3 / 4);
        Paint textPaint = new Paint();
        textPaint.setTextSize(fontSize);
        textPaint.setAntiAlias(true);
        // Theme 2 draws grey names; all other themes white.
        if (themeStyle == 2) {
            textPaint.setColor(Color.parseColor("#b4b4b4"));
        } else {
            textPaint.setColor(Color.parseColor("#ffffff"));
        }

        for (int col = 0; col < 7; col++) {
            String name = weekNames[col];
            leftCanvas.drawText(name,
                    weekNamePositions[col * 2],
                    weekNamePositions[col * 2 + 1],
                    textPaint);
        }
    }

    /**
     * Walks the cells in grid order, drawing only those from firstDayIndex through lastDayIndex
     * and returning after lastDayIndex, so leading and trailing cells stay blank. Each drawn cell
     * gets its secondary line and day number at the positions from layoutCells, a filled circle
     * when it is today, and a small dot when the primary calendar marks that day.
     */
    @SuppressLint("WorldWriteableFiles")
    private static void drawDays(Context context, Calendar displayMonth, Canvas leftCanvas) {
        // Secondary (lunar/festival) text paint.
        Paint solarPaint = new Paint();
        solarPaint.setTextSize(lunarTextSize);
        solarPaint.setAntiAlias(true);
        solarPaint.setColor(Color.parseColor("#ffffff"));
        // Day number paint.
        Paint lunarPaint = new Paint();
        lunarPaint.setTextSize(dayNumberTextSize);
        lunarPaint.setAntiAlias(true);
        lunarPaint.setColor(Color.parseColor("#ffffff"));
        // Event marker paint.
        Paint markerPaint = new Paint();
        markerPaint.setTextSize(lunarTextSize);
        markerPaint.setAntiAlias(true);
        markerPaint.setColor(Color.parseColor("#ffffff"));

        // Load event day marks for the primary calendar.
        com.sollerix.android.calendar365.calendar.CalendarData primaryCalendar =
                new com.sollerix.android.calendar365.calendar.CalendarScheduleStore(
                        context).getPrimaryCalendar();
        // Stays null when there is no primary calendar, and then no event dots are drawn.
        boolean[] scheduleDays = null;
        if(primaryCalendar != null)
            scheduleDays = new DayMarkLoader(context).getMarkedDays(displayMonth, context,
                primaryCalendar.getCalendarId());

        // With leading previous-month cells the flag starts off and is switched on at position
        // firstDayIndex - 1 below.
        if (firstDayIndex > 0) {
            drawDayFlag = false;
        } else {
            drawDayFlag = true;
        }

        for (int position = 0; position < cellCount; position++) {

            if (drawDayFlag) {
                // Draw today's circle background.
                if (position == todayIndex) {
                    Paint transparentCirclePaint = new Paint();
                    transparentCirclePaint.setAntiAlias(true);
                    if (themeStyle == 2) {
                        transparentCirclePaint.setColor(Color.parseColor("#e7800a"));
                    } else {
                        transparentCirclePaint.setColor(Color.parseColor("#4Dffffff"));
                    }
                    // Radius in dp, 14 normally and 12 in size mode 3; at density 2 that is 28 or
                    // 24 px.
                    float dpSize = 14;
                    if(sizeMode == 3) {
                        dpSize = 12;
                    }
                    float circleRadius = dpSize * density;
                    leftCanvas.drawCircle(
                            circlePositions[position * 2],
                            circlePositions[position * 2 + 1],
                            circleRadius, transparentCirclePaint);
                    // Today's dot lies on the filled circle, so it is white; in theme 2 the
                    // following cells set it back to orange.
                    markerPaint.setColor(Color.parseColor("#ffffff"));
                } else if(themeStyle == 2) {
                    markerPaint.setColor(Color.parseColor("#e7800a"));
                }

                // Draw secondary text and day number.
                solarPaint.setColor(dayNumberColors[position]);
                lunarPaint.setColor(lunarTextColors[position]);
                leftCanvas.drawText(lunarTexts[position],
                        lunarPositions[position * 2],
                        lunarPositions[position * 2 + 1],
                        solarPaint);
                leftCanvas.drawText(dayNumberTexts[position],
                        dayNumberPositions[position * 2],
                        dayNumberPositions[position * 2 + 1],
                        lunarPaint);

                // Draw event mark.
                int displayDay = position - firstDayIndex + 1;
                if (displayDay >= 0 && displayDay < 42) {
                    if (scheduleDays != null) {
                        if (scheduleDays[displayDay]) {
                            leftCanvas.drawCircle(
                                    markerPositions[position * 2],
                                    markerPositions[position * 2 + 1],
                                    1.5f * density,
                                    markerPaint);
                        }
                    }
                }
            }
            // Turning the flag on at the last leading cell makes firstDayIndex the first cell
            // drawn; after lastDayIndex is drawn the method returns.
            if (position == firstDayIndex - 1) {
                drawDayFlag = true;
            } else if (position == lastDayIndex) {
                return;
            }
        }
    }

    /**
     * Draws an 8 dp label up and to the left of each tagged cell's number: tag 2 in blue, tag 1 in
     * orange. Cells outside the month keep the 0 loadShiftTags leaves them and get nothing.
     */
    private static void drawShiftLabels(Context context, Canvas leftCanvas) {
        Paint textPaint = new Paint();
        textPaint.setTextSize(8 * density);
        textPaint.setAntiAlias(true);

        for (int position = 0; position < cellCount; position++) {
            if (shiftTags[position] == 2) {
                textPaint.setColor(Color.parseColor("#3aaeec"));
                leftCanvas.drawText("班",
                        shiftLabelPositions[position * 2],
                        shiftLabelPositions[position * 2 + 1],
                        textPaint);
            } else if (shiftTags[position] == 1) {
                textPaint.setColor(Color.parseColor("#e7800a"));
                leftCanvas.drawText("休",
                        shiftLabelPositions[position * 2],
                        shiftLabelPositions[position * 2 + 1],
                        textPaint);
            }

        }
    }

    /**
     * Fills per-cell texts and colours for a grid that starts in the first column on or before day
     * 1 and ends with the row holding the month's last day. It walks a cursor one day per cell,
     * advancing solar day, weekday and lunar day as parallel counters and rebuilding the lunar
     * date only at lunar month ends. It also sets firstDayIndex, lastDayIndex, todayIndex,
     * rowCount and cellCount.
     */
    private static void prepareDays(Context context, Calendar displayMonth) {
        dayNumberTexts = new String[6 * 7];
        lunarTexts = new String[6 * 7];
        dayNumberColors = new int[6 * 7];
        lunarTextColors = new int[6 * 7];

        // Column index of the first day, 0-based.
        int firstDayOfMonth;
        // Move cursor to the first day of the month.
        Calendar cursor = (Calendar) displayMonth.clone();
        cursor.set(Calendar.DAY_OF_MONTH, 1);

        // Calendar.DAY_OF_WEEK of day 1, where 1 is Sunday and 7 Saturday.
        int month = cursor.get(Calendar.DAY_OF_WEEK);
        SharedPreferences dayPrefs = context.getSharedPreferences("first_day", Context.MODE_PRIVATE);
        int firstDayType = dayPrefs.getInt("first_day", 0);
        // Type 0 puts Monday in column 0: Sunday is remapped to 8, so Monday gives 0 and Sunday 6.
        // Other types put Sunday in column 0, giving DAY_OF_WEEK - 1.
        if (firstDayType == 0) {
            if (month == 1) {
                month = 8;
            }
            firstDayOfMonth = month - 1 - 1;
        } else {
            firstDayOfMonth = month + 1 - 1 - 1;
        }
        // Rows to hold the offset plus all days, rounded up: starting at column 5 with 31 days
        // gives (5 + 31 + 6) / 7 = 6 rows; starting at column 0 with 28 days gives 4.
        rowCount = (firstDayOfMonth + displayMonth
                .getActualMaximum(Calendar.DAY_OF_MONTH) + 6) / 7;
        columnCount = 7;
        cellCount = rowCount * columnCount;

        // Shift cursor to the first day of the rendered grid.
        cursor.add(Calendar.DAY_OF_MONTH, firstDayOfMonth * -1);
        // With leading cells the flag stays off and firstDayIndex is set later, when the walk
        // reaches day 1.
        if (firstDayOfMonth > 0) {
            drawDayFlag = false;
        } else {
            firstDayIndex = 0;
            drawDayFlag = true;
        }

        // Day of month being filled in.
        int dayOfMonth = cursor.get(Calendar.DAY_OF_MONTH);
        // Length of the cursor's month, which is the previous month when the grid starts before
        // day 1; the walk uses it to detect the rollover.
        int maxDayOfMonth = cursor.getActualMaximum(Calendar.DAY_OF_MONTH);
        int dayOfWeek = cursor.get(Calendar.DAY_OF_WEEK);
        // Lunar counters start at the grid's first cell and then advance once per cell;
        // lunarMonthLength tells when to rebuild them.
        LunarDate lunarDate = new LunarDate(cursor);
        int lunarDay = lunarDate.getDay();
        int lunarMonth = lunarDate.getMonth();
        int lunarMonthLength;
        if (lunarDate.isLeap()) {
            lunarMonthLength = LunarDate.getLeapMonthDays(lunarDate.getYear());
        } else {
            lunarMonthLength = LunarDate.getMonthDays(lunarDate.getYear(), lunarDate.getMonth() + 1);
        }

        CalendarEventProvider eventProvider = new CalendarEventProvider(context);
        // Two day numbers from getLunarDayOffset, fetched with indices month*2 and month*2 + 1 for
        // the 0-based month (4 and 5 for March); cells whose day equals either take their text
        // from getDayLabel.
        int[] scheduleMarkNums = {
                eventProvider.getLunarDayOffset(displayMonth.get(Calendar.YEAR),
                        (displayMonth.get(Calendar.MONTH) + 1) * 2 - 2),
                eventProvider.getLunarDayOffset(displayMonth.get(Calendar.YEAR),
                        (displayMonth.get(Calendar.MONTH) + 1) * 2 - 1)};

        // Two day-to-text maps for the displayed month, checked in this order after the marked
        // days.
        Map<Integer, String> mapShow = eventProvider.getSpecialDays(displayMonth
                .get(Calendar.YEAR), displayMonth.get(Calendar.MONTH) + 1);
        Map<Integer, String> hwrcMap = eventProvider.getMonthSpecialDays(displayMonth
                .get(Calendar.YEAR), displayMonth.get(Calendar.MONTH) + 1);

        // Kept if the walk never leaves the displayed month inside the grid; the rollover branch
        // lowers it.
        lastDayIndex = cellCount;
        // Sentinel outside every cell index, so no circle is drawn unless today is found.
        todayIndex = 100;
        for (int position = 0; position < cellCount; position++) {
            dayNumberTexts[position] = "" + dayOfMonth;
            lunarTexts[position] = "";
            Calendar dayCalendar = Calendar.getInstance();
            dayCalendar.set(Calendar.YEAR, cursor.get(Calendar.YEAR));
            dayCalendar.set(Calendar.MONTH, cursor.get(Calendar.MONTH));
            dayCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            if (drawDayFlag) {
                // Highlight today's date number color.
                if (dayOfMonth == Calendar.getInstance().get(Calendar.DAY_OF_MONTH) &&
                        displayMonth.get(Calendar.MONTH) == Calendar.getInstance().get(Calendar.MONTH)
                        && displayMonth.get(Calendar.YEAR) == Calendar.getInstance().get(Calendar.YEAR)) {
                    todayIndex = position;
                    lunarTextColors[position] = Color.parseColor("#ffffff");
                    dayNumberColors[position] = Color.parseColor("#ffffff");
                } else {
                    if(themeStyle == 2) {
                        lunarTextColors[position] = Color.parseColor("#4a4f53");
                        dayNumberColors[position] =Color.parseColor("#b4b4b4");
                    } else {
                        lunarTextColors[position] = Color.parseColor("#ffffff");
                        dayNumberColors[position] = Color.parseColor("#ffffff");
                    }
                }

                // Default secondary text: the lunar month name on its first day, else the lunar day.
                String defaultLunar;
                // On lunar day 1 the cursor is moved to this cell's date to build the lunar month
                // name, prefixed for a leap month.
                if (lunarDay == 1) {
                    cursor.set(cursor.DAY_OF_MONTH, dayOfMonth);
                    LunarDate cursorLunar = new LunarDate(cursor);
                    if (cursorLunar.isLeap()) {
                        defaultLunar = "闰" + cursorLunar.toString();
                    } else {
                        defaultLunar = cursorLunar.toString();
                    }
                } else {
                    defaultLunar = com.sollerix.coco.entities.LunarDate.getDayName(lunarDay);
                }

                // Marked days and per-day titles replace the lunar text.
                if (dayOfMonth == scheduleMarkNums[0] || dayOfMonth == scheduleMarkNums[1]) {
                    String title = eventProvider.getDayLabel(cursor.get(Calendar.YEAR), cursor.get(Calendar.MONTH) + 1, dayOfMonth);
                    if (title.length() > 1) {
                        defaultLunar = title;
                    }
                } else if (mapShow.containsKey(dayOfMonth)) {
                    defaultLunar = mapShow.get(dayOfMonth);
                } else if (hwrcMap.containsKey(dayOfMonth)) {
                    defaultLunar = hwrcMap.get(dayOfMonth);
                }
                // A lunar or solar festival name takes precedence over the text chosen above.
                HolidayManager holidayManager = HolidayManager.getInstance();
                String holiday = holidayManager.getLunarFestivalByDate(lunarMonth, lunarDay, lunarMonthLength);
                // A result of one character or less means no lunar festival, so try the solar festival.
                if (holiday.length() > 1) {
                    // January 1st uses the solar festival.
                    if (cursor.get(Calendar.MONTH) + 1 == 1 && dayOfMonth == 1){
                        holiday = holidayManager.getSolarFestivalByDate(cursor.get(Calendar.MONTH), dayOfMonth, dayOfWeek);
                    }
                } else {
                    holiday = holidayManager.getSolarFestivalByDate(cursor.get(Calendar.MONTH), dayOfMonth, dayOfWeek);
                    if (holiday.length() > 1) {
                    } else {
                        holiday = defaultLunar;
                    }
                }
                lunarTexts[position] = holiday;
            } else {
                dayNumberColors[position] = 0; // Transparent — invisible.
            }
            // The three counters advance together; the checks below wrap or rebuild each one.
            lunarDay++;
            dayOfMonth++;
            dayOfWeek++;
            // Crossing a month end: entering the displayed month means the next cell is day 1, so
            // firstDayIndex becomes position + 1; leaving it means this cell held the last day, so
            // lastDayIndex becomes position and later cells are blanked.
            if (dayOfMonth > maxDayOfMonth) {
                cursor.add(Calendar.MONTH, 1);
                cursor.set(Calendar.DAY_OF_MONTH, 1);
                if (cursor.get(Calendar.MONTH) == displayMonth.get(Calendar.MONTH)) {
                    firstDayIndex = position + 1;
                    drawDayFlag = true;
                } else {
                    lastDayIndex = position;
                    drawDayFlag = false;
                }
                maxDayOfMonth = cursor.getActualMaximum(Calendar.DAY_OF_MONTH);
                dayOfMonth = 1;
            }
            // Past the lunar month end the lunar date is rebuilt from the next cell's solar date,
            // and its length is taken from the leap or regular table as that date requires.
            if (lunarDay > lunarMonthLength) {
                cursor.set(cursor.DAY_OF_MONTH, dayOfMonth);
                LunarDate cursorLunar = new LunarDate(cursor);
                lunarDay = cursorLunar.getDay();
                lunarMonth = cursorLunar.getMonth();
                if (cursorLunar.isLeap()) {
                    lunarMonthLength = LunarDate.getLeapMonthDays(cursorLunar.getYear());
                } else {
                    lunarMonthLength = LunarDate.getMonthDays(cursorLunar.getYear(), cursorLunar.getMonth() + 1);
                }
            }
            // Wraps from 8 back to 1 so the value stays in DAY_OF_WEEK numbering for the solar
            // festival lookup.
            if (dayOfWeek > 7) {
                 dayOfWeek = 1;
            }
        }
    }

    /**
     * Derives grid sizes and per-cell drawing positions from width, height, rowCount and
     * prepareDays' texts. Example: a 700 x 630 px widget at density 2 with 6 rows gives 100 px
     * cells, a 30 px header, 100 px rows, a 33.3 px number font and a 16.7 px secondary font.
     */
    private static void layoutCells() {
        // 84 floats hold an x,y pair for each of up to 42 cells.
        dayNumberPositions = new float[3 * 4 * 7];
        lunarPositions = new float[3 * 4 * 7];
        markerPositions = new float[3 * 4 * 7];
        circlePositions = new float[3 * 4 * 7];
        shiftLabelPositions = new float[3 * 4 * 7];

        float dayY;
        float dayX;
        float greyTextX;
        float greyTextY;
        topMargin = 0;

        // Divide horizontally into equal segments — one per day column.
        columnWidth = width * 1.0f / columnCount;
        // Header height based on screen density.
        headerHeight = 15 * density;
        cellWidth = width * 1.0f / columnCount;
        // Only the remaining height is divided into rows equally.
        rowHeight = (height - headerHeight - topMargin) * 1.0f / rowCount;
        dayNumberTextSize = cellWidth / 3f;
        lunarTextSize = dayNumberTextSize / 2;
        Paint textPaint = new Paint();
        textPaint.setTextSize(dayNumberTextSize);
        textPaint.setAntiAlias(true);
        textPaint.setFilterBitmap(true);
        Paint greyTextPaint = new Paint();
        greyTextPaint.setTextSize(lunarTextSize);
        greyTextPaint.setAntiAlias(true);
        greyTextPaint.setFilterBitmap(true);
        for (int position = 0; position < cellCount; position++) {
            // Compute the day number text drawing position (centered).
            dayX = cellWidth * (position % 7) + (cellWidth - measureText(textPaint, dayNumberTexts[position])) / 2;
            // Number baseline is centred in its row, lowered by a tenth of the row and raised by
            // 10 dp; in the example, row 0 gives 30 + 66.7 + 10 - 20 = 86.7 px.
            dayY = (int)(headerHeight + topMargin)
                    + (position / 7) * rowHeight
                    + (dayNumberTextSize + rowHeight) / 2
                    + (rowHeight) / 10;
            dayY = dayY - 10 * density;
            // Today circle centre: the cell centre, raised by 1 dp; in the example, row 0 column 0
            // gives (50, 78).
            circlePositions[position * 2] = cellWidth * (position % 7) + cellWidth / 2;
            circlePositions[position * 2 + 1] = (int)(headerHeight + topMargin)
                    + (position / 7) * rowHeight + rowHeight/2 - 1 * density;
            dayNumberPositions[position * 2] = dayX;
            dayNumberPositions[position * 2 + 1] = dayY;

            // Work/rest label sits 10 dp left of and 4 dp above the number's start and baseline.
            shiftLabelPositions[position * 2] = dayX - 10 * density;
            shiftLabelPositions[position * 2 + 1] = dayY - 4 * density;

            // Compute the lunar text drawing position (centered).
            Rect rect = new Rect();
            // The number's glyph height places the secondary line half that height plus 3 dp below
            // the number's baseline.
            textPaint.getTextBounds(dayNumberTexts[position], 0,
                    dayNumberTexts[position].length(), rect);
            greyTextX = cellWidth * (position % 7) + (cellWidth - measureText(greyTextPaint,
                    lunarTexts[position])) / 2;
            greyTextY = dayY + rect.height() / 2 + 3 * density;
            lunarPositions[position * 2] = greyTextX;
            lunarPositions[position * 2 + 1] = greyTextY;

            // Compute event mark position (below the lunar text).
            markerPositions[position * 2] = cellWidth * (position % 7) + cellWidth / 2;
            markerPositions[position * 2 + 1] = greyTextY + 4 * density;
        }
    }

    /**
     * Sums the per-character widths from getTextWidths; an empty string yields 0.
     */
    private static float measureText(Paint textPaint, String text) {
        float allW = 0;
        float[] widths = new float[text.length()];
        textPaint.getTextWidths(text, widths);
        for (int i = 0; i < widths.length; i++) {
            allW += widths[i];
        }
        return allW;
    }

    /**
     * Asks HolidayManager for a status for each day of the month, moving the cursor on from day 1
     * as the position runs from firstDayIndex to lastDayIndex, so each tag lands in its day's
     * cell. The array has 52 slots, and untouched entries stay 0.
     */
    private static void loadShiftTags(Calendar displayMonth) {
        shiftTags = new int[6 * 7 + 10];
        HolidayManager holidayManager = HolidayManager.getInstance();

        Calendar cursor = (Calendar) displayMonth.clone();
        cursor.set(Calendar.DAY_OF_MONTH, 1);

        for (int position = firstDayIndex; position <= lastDayIndex; position++) {
            shiftTags[position] = holidayManager.getHolidayStatus(cursor);
            cursor.add(Calendar.DAY_OF_MONTH, 1);
        }
    }
}
