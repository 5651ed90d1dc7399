/*
 * Draws a Monday-first month grid for one selected date and turns taps and D-pad keys into a
 * selected day. setCalendar and setSelected run the same pipeline: computeGrid fills cellTexts
 * with each day number plus a one-letter day type and finds the month's first, last and today
 * cells. layoutGrid then sizes the cells, and relayout derives header, text and icon positions
 * from them. Drawing reads only these arrays, so cellTexts must exist before positions are
 * measured. Preferences under slq_preference feed loadSettings, which rebuilds the static
 * periodInfo shared by every MonthView, and taps on days of the shown month reach
 * OnDateClickListener.
 */
package com.sollerix.calslq.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import java.util.Calendar;

import app.cycle.CycleCalculator;
import app.settings.IconSettings;
import com.sollerix.calslq.R;

/**
 * To display the MonthView
 */
@SuppressLint({"DrawAllocation", "SimpleDateFormat"})
public class MonthView
        extends RelativeLayout
{
    // Rebuilt on each loadSettings call and shared by all instances; computeGrid asks it for each
    // day's type letter.
    public static CycleCalculator periodInfo;
    // Copy of the selected date taken in computeGrid; its year, month and day seed the per-day
    // lookups.
    private static Calendar monthCalendar;
    private static String dayLabel;
    private static String deleteSetting;
    private static int currentYear;
    private static int currentMonth;
    private static int currentDay;
    // These two lengths keep their last loaded values across calls and instances, because
    // loadSettings only reassigns them when isDelete is not "1". The static block below gives 28
    // and 5 as starting values.
    private static int menstrualCycle;
    private static int periodLength;
    private static SharedPreferences prefs;

    public class GestureListener extends GestureDetector.SimpleOnGestureListener {

        /**
         * Taps outside the grid bounds select nothing; returning true in every case marks the tap
         * as handled.
         */
        public boolean onSingleTapUp(MotionEvent event) {

            int x = (int) event.getX();
            int y = (int) event.getY();

            if (bounds == null) {
                return true;
            }
            if (bounds.contains(x, y)) {
                selectDateAt(x, y);
            }
            return true;
        }
    }

    static {
        monthCalendar = Calendar.getInstance();
        menstrualCycle = 28;
        periodLength = 5;
    }

    // setCalendar runs before the view has a width, so this first layout uses width 0, and
    // onSizeChanged lays the grid out again once the real size is known. The FrameLayout child
    // fills the view and is drawn over the grid in dispatchDraw.
    public MonthView(Context context, Calendar date) {

        super(context);
        selectedRect = new Rect();
        // Each line segment takes four floats, so 32 holds eight segments: up to seven horizontal
        // lines for six week rows, and the six inner verticals.
        horizontalLines = new float[32];
        verticalLines = new float[32];
        labels = null;
        bounds = new Rect();
        this.context = context;
        density = context.getResources().getDisplayMetrics().density;
        setCalendar(date);
        setFocusable(true);
        setFocusableInTouchMode(true);
        gestureDetector = new GestureDetector(context, new GestureListener());
        FrameLayout fLayout = new FrameLayout(context);
        fLayout.setLayoutParams(new RelativeLayout.LayoutParams(-1, -1));
        addView(fLayout);
    }

    /**
     * Lays out the cell sizes and grid lines for the given bounds
     */
    private void layoutGrid(int left, int top, int right, int bottom) {
        bounds = new Rect(left, top, right, bottom);
        int height = bottom - top;
        float width = right - left;

        // Example: width 1080 and density 3 give columns of about 154.3 px and a 54 px header.
        // With the fixed height of 840 px and five week rows, rowHeight is (839 - 54) / 5 = 157.
        columnWidth = width * 1.0F / (float) columnCount;
        headerHeight = width / 20;
        cellWidth = width * 1.0F / (float) columnCount;
        rowHeight = ((height - 1) - headerHeight) * 1.0F / (float) weekRows;
        // The keyboard selection rectangle depends on the new sizes, so it is recomputed here.
        computeCellRect(selectedColumn, selectedRow, selectedRect);
        horizontalLines[0] = 0.0F;
        horizontalLines[1] = 0.0F;
        horizontalLines[2] = width;
        horizontalLines[3] = 0.0F;
        // One pass fills both arrays. Inner vertical lines for columns 1 to 6 start below the
        // header, and a horizontal line runs along the top of each week row plus the bottom edge,
        // for i up to weekRows.
        for (int i = 0; i <= columnCount; i++) {
            if (i != 0 && i != columnCount) {
                verticalLines[i * 4] = cellWidth * i;
                verticalLines[i * 4 + 1] = headerHeight;
                verticalLines[i * 4 + 2] = cellWidth * i;
                verticalLines[i * 4 + 3] = height;
            }
            if (i <= weekRows) {
                horizontalLines[i * 4] = 0.0F;
                horizontalLines[i * 4 + 1] = (rowHeight * (float) i + headerHeight);
                horizontalLines[i * 4 + 2] = width;
                horizontalLines[i * 4 + 3] = (rowHeight * (float) i + headerHeight);
            }
        }

        // Header, text and icon positions all derive from the cell sizes, so they are rebuilt
        // after them.
        relayout();
    }

    private void layoutWeekdays() {

        // One x, y pair for each of the seven weekday labels.
        weekdayPositions = new float[14];

        Paint paint = new Paint();
        setPaint(paint);
        paint.setTextSize(12F * density);
        for (int i = 0; i < 7; i++) {

            // Centres each label in its column, with its baseline at three quarters of the header
            // height. The 12 dp size must match drawHeader's paint for the centring to hold.
            weekdayPositions[i * 2] = (i * columnWidth + columnWidth / 2.0F) - measureText(paint, weekdayNames[i]) / 2.0F;
            weekdayPositions[i * 2 + 1] = headerHeight * 3.0F / 4.0F;
        }

    }

    private void initWeekdayNames() {
        // The labels run Monday to Sunday, matching the Monday-first columns built by computeGrid.
        weekdayNames = (new String[]{

                "周一", "周二", "周三", "周四", "周五", "周六", "周日"
        });
    }

    private void refreshCalendar() {
        // loadResources rebuilds the grid through computeGrid, which may point selectedIndex at
        // today. The assignment after the positions replaces that with the selected date's cell.
        loadResources(context);
        // Must follow computeGrid, because it measures the freshly built cellTexts.
        computeTextPositions();
        // The cell of the selected day, counted from the month's first cell.
        selectedIndex = (monthStartIndex + selectedDate.get(Calendar.DAY_OF_MONTH)) - 1;
    }

    protected void drawGridLines(Canvas canvas) {
        Paint paint = new Paint();
        paint.setColor(Color.parseColor("#fcc3cd"));
        canvas.drawLines(horizontalLines, paint);
        canvas.drawLines(verticalLines, paint);
    }

    // The order sets the layering: cell backgrounds and day numbers first, grid lines over them,
    // then icons on top.
    protected void drawContent(Canvas canvas) {
        drawHeader(canvas);
        drawDays(canvas);
        drawGridLines(canvas);
        drawIcons(canvas);
    }

    // Kept between draws, so an icon setting that matches no branch in drawIcons leaves the bitmap
    // decoded earlier in place.
    private Bitmap sBitmap;
    private Bitmap dBitmap;
    private Bitmap pBitmap;
    private Bitmap yBitmap;

    // Reads IconSettings and decodes the four bitmaps on every draw, so a changed icon choice
    // appears on the next invalidate.
    protected void drawIcons(Canvas canvas) {
        int width;
        int height;
        Paint paint = new Paint();
        IconSettings iconSettings = new IconSettings(context);
        if (iconSettings.getSafeIcon() == 1) {
            sBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.icon_safe_select);
        } else if (iconSettings.getSafeIcon() == 2) {
            sBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.icon_safe_select_1);
        } else if (iconSettings.getSafeIcon() == 3) {
            sBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.icon_safe_no_select);
        }

        if (iconSettings.getDangerIcon() == 1) {
            dBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.icon_realmc_d_select);
        } else if (iconSettings.getDangerIcon() == 2) {
            dBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.icon_realmc_d_select_1);
        } else if (iconSettings.getDangerIcon() == 3) {
            dBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.icon_realmc_d_select_2);
        } else if (iconSettings.getDangerIcon() == 4) {
            dBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.icon_realmc_d_select_3);
        } else if (iconSettings.getDangerIcon() == 5) {
            dBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.icon_realmc_d_no_select);
        }

        if (iconSettings.getOvulateIcon() == 1) {
            pBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.icon_ovulate_select);
        } else if (iconSettings.getOvulateIcon() == 2) {
            pBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.icon_ovulate_select_1);
        } else if (iconSettings.getOvulateIcon() == 3) {
            pBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.icon_ovulate_no_select);
        }

        if (iconSettings.getRealMcIcon() == 1) {
            yBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.icon_realmc_green_select);
        } else if (iconSettings.getRealMcIcon() == 2) {
            yBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.icon_realmc_green_select_1);
        } else if (iconSettings.getRealMcIcon() == 3) {
            yBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.icon_realmc_green_no_select);
        }

        // All four icons are placed using the safe icon's size.
        height = sBitmap.getHeight();
        width = sBitmap.getWidth();
        for (int i = 0; i < cellCount; i++) {
            if (cellTexts[i].length() > 0) {
                // The icon sits near the cell's bottom-right. x is the cell left (already 3 dp
                // left of the grid line) plus cellWidth, minus twice the icon width, plus 8 dp. y
                // puts the icon's bottom on the row's bottom.
                float x = (float) cellBounds[i * 4] + cellWidth - 2 * width + 8 * density;
                float y = (float) cellBounds[i * 4 + 1] + rowHeight - height;
                // The last character is the day type from computeGrid. N and any other letter draw
                // no icon, and empty cells outside the month are skipped above.
                String str = cellTexts[i].substring(cellTexts[i].length() - 1, cellTexts[i].length());
                if (str.equals("Y")) {
                    canvas.drawBitmap(yBitmap, x, y, paint);
                } else if (str.equals("D")) {
                    canvas.drawBitmap(dBitmap, x, y, paint);
                } else if (str.equals("S")) {
                    canvas.drawBitmap(sBitmap, x, y, paint);
                } else if (str.equals("P")) {
                    canvas.drawBitmap(pBitmap, x, y, paint);
                }
            }
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        canvas.drawARGB(0, 0, 0, 0);
        canvas.save();
        // Grid content is drawn relative to bounds. Restoring before super.dispatchDraw leaves
        // child views untranslated and drawn over the grid.
        canvas.translate(bounds.left, bounds.top);
        drawContent(canvas);
        canvas.restore();
        super.dispatchDraw(canvas);
    }

    // Draws a 2 px line along the header top, a divider at each column's right edge, and the
    // weekday names at the positions from layoutWeekdays.
    protected void drawHeader(Canvas canvas) {
        Rect rect = new Rect(0, 0, bounds.width(), (int) headerHeight);
        Paint paint = new Paint();
        paint.setColor(Color.parseColor("#fcc3cd"));
        float strokeWidth = paint.getStrokeWidth();
        paint.setStrokeWidth(2f);
        canvas.drawLine(rect.left, rect.top, rect.right, rect.top, paint);
        paint.setStrokeWidth(strokeWidth);
        Paint p = new Paint();
        setPaint(p);
        p.setTextSize(12F * density);

        for (int i = 0; i < 7; i++) {
            rect.set((int) (i * columnWidth), 0, (int) ((i + 1) * columnWidth), (int) headerHeight);
            canvas.drawLine(rect.right, rect.top, rect.right, rect.bottom, paint);
            canvas.drawText(weekdayNames[i], weekdayPositions[i * 2], weekdayPositions[i * 2 + 1], p);
        }
    }

    public Calendar getClickTime() {
        return clickTime;
    }

    public int getLineNum() {
        return weekRows;
    }

    public OnDateClickListener getOnDateClick() {
        return dateClickListener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The D-pad moves from the cell of the selected day.
        selectedColumn = selectedIndex % columnCount;
        selectedRow = selectedIndex / columnCount;
        // Key codes 19 to 22 are Android's D-pad up, down, left and right. moveSelection clamps
        // the target to the grid, and any other key goes to the superclass.
        switch (keyCode) {
            case 19:
                moveSelection(selectedColumn, selectedRow - 1);
                break;
            case 20:
                moveSelection(selectedColumn, selectedRow + 1);
                break;
            case 21:
                moveSelection(selectedColumn - 1, selectedRow);
                break;
            case 22:
                moveSelection(selectedColumn + 1, selectedRow);
                break;
            default:
                return super.onKeyDown(keyCode, event);
        }
        return true;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // The grid height is fixed at 280 dp whatever height the view receives; only the new width
        // is used.
        layoutGrid(0, 0, w, (int) (10F * 28F * density));
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true claims the whole touch stream, which the detector needs in order to
        // recognise a single tap.
        gestureDetector.onTouchEvent(event);
        return true;
    }

    // Works on clones, so later changes to the caller's Calendar do not move the view. cellTexts
    // has room for the six-week maximum of 42 cells.
    public void setCalendar(Calendar date) {
        selectedDate = (Calendar) date.clone();
        clickTime = (Calendar) date.clone();
        cellTexts = new String[42];
        weekdayNames = new String[7];
        refreshCalendar();
        getHeight();
        // Uses the current width, which is 0 before the first layout; onSizeChanged repeats the
        // layout with the real width.
        layoutGrid(0, 0, getWidth(), (int) (10F * 28F * density));
    }

    public void setOnDateClick(OnDateClickListener listener) {
        dateClickListener = listener;
    }

    protected void setPaint(Paint paint) {
        paint.setColor(Color.parseColor("#ee7389"));
        paint.setTextSize(18F * density);
        paint.setAntiAlias(true);
    }

    // Like setCalendar, but for a view that already has its size. Calling onSizeChanged with the
    // current size reruns layoutGrid, so positions match the new cellTexts.
    public void setSelected(Calendar calendar) {
        clickTime = (Calendar) calendar.clone();
        selectedDate = (Calendar) calendar.clone();
        refreshCalendar();
        onSizeChanged(getWidth(), getHeight(), getWidth(), getHeight());
        invalidate();
    }

    private void loadResources(Context context) {
        initWeekdayNames();
        computeGrid();
    }

    /**
     * Recomputes the month grid and redraws the view
     */
    public void reload() {
        // Rebuilds cellTexts and the indices from the current preferences without a relayout, so
        // text and icon positions from the last layout are reused.
        computeGrid();
        invalidate();
    }

    protected void computeGrid() {
        monthCalendar = (Calendar) selectedDate.clone();
        Calendar cellDate = (Calendar) selectedDate.clone();
        // Moving to day 1 gives the weekday on which the month starts.
        cellDate.set(Calendar.DAY_OF_MONTH, 1);
        int check = cellDate.get(Calendar.DAY_OF_WEEK);
        // Turning SUNDAY (1) into 8 puts Sunday last, so weeks run from Monday.
        if (check == Calendar.SUNDAY) {
            check = 8;
        }
        // check now counts the leading cells taken from the previous month, from 0 for a Monday
        // start up to 6 for a Sunday start.
        check -= 2;
        // Rows are the ceiling of (days + leading cells) / 7, giving 4 to 6. Example: a 31-day
        // month starting on Wednesday has check 2, so (31 + 2 + 6) / 7 = 5 rows and 35 cells.
        weekRows = (selectedDate.getActualMaximum(Calendar.DAY_OF_MONTH) + check + 6) / 7;
        columnCount = 7;
        cellCount = weekRows * columnCount;
        // cellDate now holds the date shown in cell 0, which lies in the previous month when check
        // is positive.
        cellDate.add(Calendar.DAY_OF_MONTH, check * -1);
        // inMonth marks whether cell i lies inside the shown month; it is true at once only when
        // the month starts on a Monday.
        boolean inMonth = check > 0;
        if (inMonth)
            inMonth = false;
        else {
            monthStartIndex = 0;
            inMonth = true;
        }
        // dateOfMonth counts along the cells while cellDate keeps its day. When the count passes
        // the month's length, cellDate steps to the first day of the next month.
        int dateOfMonth = cellDate.get(Calendar.DAY_OF_MONTH);
        int actualMaximum = cellDate.getActualMaximum(Calendar.DAY_OF_MONTH);
        int dateOfWeek = cellDate.get(Calendar.DAY_OF_WEEK);
        monthEndIndex = cellCount;
        // 100 lies beyond any cell index and means today is not in the shown month.
        todayIndex = 100;
        for (int i = 0; i < cellCount; i++) {

            if (inMonth && dateOfMonth == Calendar.getInstance().get(Calendar.DAY_OF_MONTH)
                    && selectedDate.get(Calendar.MONTH) == Calendar.getInstance().get(Calendar.MONTH)
                    && selectedDate.get(Calendar.YEAR) == Calendar.getInstance().get(Calendar.YEAR))
                todayIndex = i;

            dateOfMonth++;
            dateOfWeek++;
            // Crossing from the previous month into the shown one sets monthStartIndex to the next
            // cell. Crossing out of the shown month records the current cell, its last day, as
            // monthEndIndex. Example: with check 2 the first crossing happens at i = 1, so
            // monthStartIndex is 2.
            if (dateOfMonth > actualMaximum) {
                cellDate.add(Calendar.MONTH, 1);
                cellDate.set(Calendar.DAY_OF_MONTH, 1);
                if (cellDate.get(Calendar.MONTH) == selectedDate.get(Calendar.MONTH)) {
                    monthStartIndex = i + 1;
                    inMonth = true;
                } else {
                    monthEndIndex = i;
                    inMonth = false;
                }
                actualMaximum = cellDate.getActualMaximum(Calendar.DAY_OF_MONTH);
                dateOfMonth = 1;
            }
            if (dateOfWeek > 7)
                dateOfWeek = 1;
        }

        // When the shown month contains today, today becomes the selection and clickTime takes the
        // current time.
        if (todayIndex != 100) {
            selectedIndex = todayIndex;
            clickTime = Calendar.getInstance();
        }
        // periodInfo must be rebuilt before the day-type lookups below.
        loadSettings(context);
        Calendar day = Calendar.getInstance();
        day.clear();
        day.set(monthCalendar.get(Calendar.YEAR), monthCalendar.get(Calendar.MONTH),
                monthCalendar.get(Calendar.DAY_OF_MONTH));
        int dayOfMonth = 1;
        int days = monthCalendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        for (int i = 0; i < check; i++)
            cellTexts[i] = "";

        for (int i = check; i < days + check; i++) {
            day.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            // When isDelete is missing or equals "1", every day gets type N and periodInfo is not
            // consulted.
            String prefString = context.getSharedPreferences("slq_preference",
                    Context.MODE_PRIVATE).getString("isDelete", "1");
            String s = "N";
            if (prefString == null || prefString.equals("1")) {
                s = "N";
            } else {
                s = periodInfo.getDayType(day);
            }
            // Each in-month cell holds the day number followed by one letter, for example "12N".
            // drawDays strips the letter, and drawIcons reads it.
            cellTexts[i] = dayOfMonth + s;
            dayOfMonth++;

        }

        for (int i = days + check; i < cellCount; i++)
            cellTexts[i] = "";
    }

    private void relayout() {
        layoutWeekdays();
        computeTextPositions();
        computeCellBounds();
    }

    // Pixel rectangle of a cell given its column and row, offset below the header; it holds the
    // keyboard selection.
    private void computeCellRect(int column, int row, Rect rect) {
        rect.set((int) (cellWidth * (float) column), (int) ((float) row * rowHeight + headerHeight),
                (int) ((float) column * cellWidth + cellWidth), (int) ((float) row * rowHeight + rowHeight + headerHeight));
    }

    /**
     * Returns the rectangle of the cell at the given index
     */
    protected Rect getCellRect(int i) {
        // Gives the same rectangle as computeCellRect, but from a flat index: i % columnCount is
        // the column and i / columnCount the row. For example, index 11 is column 4, row 1.
        float left = cellWidth * (float) (i % columnCount);
        float top = rowHeight * (float) (i / columnCount);
        float right = cellWidth * (float) ((i % columnCount) + 1);
        float bottom = rowHeight * (float) ((i / columnCount) + 1);
        return new Rect((int) left, (int) (top + headerHeight), (int) right, (int) (bottom + headerHeight));
    }

    private void moveSelection(int column, int row) {

        // Repaints the old selection area before the selection moves.
        invalidate(selectedRect);
        // Clamped to the columns and week rows of the grid.
        selectedColumn = Math.min(Math.max(column, 0), columnCount - 1);
        selectedRow = Math.min(Math.max(row, 0), weekRows - 1);
        computeCellRect(selectedColumn, selectedRow, selectedRect);
        // Example: row 1, column 4 gives index 11; with monthStartIndex 2 the date is day 1 plus
        // 9, the 10th. Cells before the month start give dates in the previous month.
        selectedIndex = selectedRow * columnCount + selectedColumn;
        Calendar date = (Calendar) selectedDate.clone();
        date.set(Calendar.DAY_OF_MONTH, 1);
        date.add(Calendar.DAY_OF_MONTH, selectedIndex - monthStartIndex);
        clickTime = date;
        invalidate();
    }

    protected void drawDays(Canvas canvas) {
        Paint paint = new Paint();
        setPaint(paint);
        // flag is true from monthStartIndex through monthEndIndex inclusive, so only days of the
        // shown month get a background or a number.
        boolean flag = false;
        for (int i = 0; i < cellCount; i++) {
            if (i == monthStartIndex) {
                flag = true;
            } else if (i == monthEndIndex + 1) {
                flag = false;
            }
            // Today and the selected day share the same fill colour.
            if (flag && i == todayIndex) {
                Paint p = new Paint();
                p.setColor(Color.parseColor("#fbd9dd"));
                canvas.drawRect(getCellRect(i), p);
            }
            if (i == selectedIndex && flag) {
                Paint p1 = new Paint();
                p1.setColor(Color.parseColor("#fbd9dd"));
                canvas.drawRect(getCellRect(i), p1);
            }
            if (flag && cellTexts[i].length() > 0) {
                // Drops the trailing type letter, leaving the day number.
                dayLabel = cellTexts[i].substring(0, cellTexts[i].length() - 1);
                canvas.drawText("" + dayLabel, cellTextPositions[i * 2], cellTextPositions[i * 2 + 1], paint);
            }
        }

    }

    private void computeCellBounds() {
        // Four ints per cell for all 42 possible cells. Lefts and rights are shifted 3 dp left,
        // and drawIcons anchors its icons from these values.
        cellBounds = new int[168];
        for (int i = 0; i < cellCount; i++) {
            cellBounds[i * 4] =
                    (int) ((cellWidth * (float) (i % 7) - 3F * density));
            cellBounds[i * 4 + 1] = (int) (rowHeight * (float) (i / 7) + headerHeight);
            cellBounds[i * 4 + 2] = (int) (cellWidth * (float) ((i % 7) + 1) - 3F * density);
            cellBounds[i * 4 + 3] = (int) (rowHeight * (float) ((i / 7) + 1) + headerHeight);
        }

    }

    protected void computeTextPositions() {
        // Two floats per cell for all 42 possible cells.
        cellTextPositions = new float[84];
        Paint paint = new Paint();
        setPaint(paint);
        for (int i = 0; i < cellCount; i++) {
            float x =
                    (cellWidth * (float) (i % 7) + cellWidth / 2.0F) - measureText(paint, cellTexts[i]) + 28F * density;
            float y =
                    rowHeight * (float) (i / 7) + headerHeight + paint.getTextSize() + 3F * density;
            cellTextPositions[i * 2] = x;
            cellTextPositions[i * 2 + 1] = y;
        }

    }

    protected void selectDateAt(float x, float y) {
        // Taps on the header row select nothing.
        if (y - (float) bounds.top < headerHeight)
            return;
        selectedIndex = indexAt(x, y);
        Calendar date = (Calendar) selectedDate.clone();
        date.set(Calendar.DAY_OF_MONTH, 1);
        date.add(Calendar.DAY_OF_MONTH, selectedIndex - monthStartIndex);
        // A date whose year falls outside 1901 to 2049 returns here, before the listener call and
        // the clickTime update.
        if (date.get(Calendar.YEAR) < 1901 || date.get(Calendar.YEAR) > 2049) {
            return;
        }

        // Only days of the shown month reach the listener; taps on cells of neighbouring months
        // still update clickTime.
        if (date.get(Calendar.MONTH) == selectedDate.get(Calendar.MONTH) && dateClickListener != null) {
            dateClickListener.onDateClick(date);
        }

        clickTime = (Calendar) date.clone();
        invalidate();
    }

    protected float measureText(Paint paint, String s) {
        // Sums the per-character widths from getTextWidths; an empty string gives 0.
        float width[] = new float[s.length()];
        paint.getTextWidths(s, width);
        float f = 0.0F;
        int length              = width.length;
        for (int i = 0; i < length; i++) {
            f += width[i];
        }

        return f;
    }

    protected int indexAt(float x, float y) {
        if (y - (float) bounds.top < headerHeight)
            return -1;
        // Row and column come from the offsets past the header and past the grid's left edge.
        // Example: with a 54 px header and 157 px rows, y = 400 gives row (400 - 54) / 157 = 2.
        int row = (int) (((y - (float) bounds.top) - headerHeight) / rowHeight);
        int column = (int) ((x - (float) bounds.left) / cellWidth);
        return row * 7 + column;
    }


    public void loadSettings(Context context) {
        // Today's date is the cycle start unless stored settings replace it.
        Calendar calendar = Calendar.getInstance();

        currentYear = calendar.get(Calendar.YEAR);
        currentMonth = calendar.get(Calendar.MONTH);
        currentDay = calendar.get(Calendar.DAY_OF_MONTH);

        prefs = context.getSharedPreferences("slq_preference",
                0);
        deleteSetting = prefs.getString("isDelete", "1");
        if (deleteSetting != null && !deleteSetting.equals("1")) {
            // Values are stored as strings, and a non-numeric one makes parseInt or parseLong
            // throw NumberFormatException.
            menstrualCycle = Integer.parseInt(prefs.getString("yueJingZhouQi", "28"));
            periodLength = Integer.parseInt(prefs.getString("xingJingZhouqi", "5"));
            // The last period start is stored as epoch milliseconds; when it is absent, the
            // current time is used.
            calendar.setTimeInMillis(Long.parseLong(prefs.getString("shangCiYueJingRiQi",
                    calendar.getTimeInMillis() + "")));

            currentYear = calendar.get(Calendar.YEAR);
            currentMonth = calendar.get(Calendar.MONTH);
            currentDay = calendar.get(Calendar.DAY_OF_MONTH);
        }

        // The month passed here is Calendar's 0-based month value.
        periodInfo = new CycleCalculator(currentYear, currentMonth, currentDay, menstrualCycle, periodLength);


    }

    float[] weekdayPositions; // array for position of weekdays headers
    protected GestureDetector gestureDetector;
    Calendar clickTime; // click date
    float columnWidth; // width of a weekday header column
    Context context;
    float headerHeight; // header height
    float density;
    protected float[] horizontalLines; // array for lines dividing weeks
    private OnDateClickListener dateClickListener;
    Rect bounds; // drawing area of the grid
    float cellWidth; // width of a cell
    float rowHeight; // default height of each week
    protected float[] verticalLines;  // array for lines dividing days
    private final Rect selectedRect;  // rectangle of the keyboard-selected cell
    int[] cellBounds;  // bounds of cells
    // Cell index of the selected day, used for its highlight and as the starting point for D-pad
    // moves.
    int selectedIndex;
    int monthStartIndex; // cell index of the month's first day
    int monthEndIndex; // cell index where the month ends
    // Cell of today's date, or 100 when today is outside the shown month.
    int todayIndex;
    Calendar selectedDate; // currently selected date
    private int selectedColumn;
    private int selectedRow;
    int cellCount;  // number of cells
    int columnCount; // number of columns
    float cellTextPositions[];
    // Day number plus type letter for in-month cells, and empty strings elsewhere.
    String cellTexts[];  // text of dates
    int weekRows; // number of weeks
    String labels[];
    String weekdayNames[]; // week day names

    // Called from selectDateAt only for tapped days of the shown month.
    public interface OnDateClickListener {

        void onDateClick(Calendar calendar);
    }
}
