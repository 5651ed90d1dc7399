/*
 * Draws a month calendar into a GoWidgetView. Each day cell shows its solar date and a lunar day
 * name, solar term or festival, painted into bitmaps that ImageViews display, and shortcut areas
 * start app activities. updateView reads the theme choice from two text files on external storage
 * and the first-day-of-week preference, resets the shown month to today plus monthOffset, starts
 * the background schedule load, binds and styles the views, then calls refreshAll. refreshAll
 * builds the cell texts and colors, computes text positions and paints the week bar and month
 * grid, each step reading arrays the step before it filled. Theme modes 0 and 1 use bundled
 * resources; any other mode looks up named resources in the package held in PACKAGE_NAME and falls
 * back to bundled ones when a lookup yields 0 or null.
 */
package com.sollerix.coco.widget;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gowidget.sdk.base.core.view.GoWidgetView;
import com.sollerix.android.calendar365.calendar.Calendar365;
import com.sollerix.android.calendar365.calendar.Schedule;
import com.sollerix.android.calendar365.calendar.CalendarDao;
import com.sollerix.coco.AllEdit;
import com.sollerix.coco.GoWidgetSetup4x3;
import com.sollerix.coco.MainTab;
import com.sollerix.coco.NoteListActivity;
import com.sollerix.coco.R;
import com.sollerix.coco.ScheduleList;
import com.sollerix.coco.entities.LunarDate;
import com.sollerix.coco.entities.CalendarEventProvider;
import com.sollerix.coco.manager.HolidayManager;
import com.sollerix.coco.manager.DateUtil;
import com.sollerix.coco.mvp.personal.personalcalendar.CalendarMonthData;
import com.sollerix.coco.mvp.personal.personalcalendar.DateRange;
import com.sollerix.coco.mvp.personal.personalcalendar.CalendarDataLoader;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Calendar;
import java.util.Map;

/**
 * The grid arrays and sizes below are static, so every instance of this widget shares one month
 * layout; refreshAll recreates them before each repaint, while scheduleMarks and scheduleCounts
 * change only through the background task.
 */
public class GoWidget4x3 extends GoWidgetView {

    /**
     * Package that supplies themed colors, drawables and a typeface for modes other than 0 and 1;
     * while it is empty getContext returns null, so every lookup helper gives 0 or null and
     * bundled resources are used.
     */
    public static String PACKAGE_NAME = "";
    /**
     * Default calendar found by the background task; while it is null the shortcut listeners open
     * MainTab instead of the specific list screens.
     */
    private static Calendar365 remoteCalendar = null;
    /**
     * Set by the background task according to whether the DAO returns a calendar for id -2.
     */
    private static boolean hasSpecialEvent = false;
    static RelativeLayout huangliLayout;
    /**
     * Per-day marks for the shown month, indexed by day of month (index 0 unused, 43 entries);
     * null until the background task for the current month finishes, and drawMonthBitmap draws no
     * marks while it is null.
     */
    static boolean scheduleMarks[] = null;
    static String scheduleCounts[] = null;
    static RelativeLayout todoLayout;
    static RelativeLayout addScheduleLayout;
    static RelativeLayout setupLayout;
    /**
     * Month being shown; navigation assigns a new instance each time, and the background task
     * compares object identity with it to drop results for a month no longer shown.
     */
    private static Calendar currentCalendar;
    private static float density;
    /**
     * Read from the first_day preference: 1 lays the grid out Monday first, 0 Sunday first, as
     * traced in buildMonthCells.
     */
    private static int firstDayOfWeek = 1;
    /**
     * [x, y] text origins, one pair per cell for up to 42 cells, filled by computeCellLayout and
     * read by drawMonthBitmap.
     */
    private static float lunarTextPositions[];
    /**
     * Per-cell lunar text colors from buildMonthCells; cells outside the shown month get 0 and are
     * never drawn.
     */
    private static int lunarColors[];
    private static int solarColors[];
    /**
     * Cell index of day 1 of the shown month, which equals the number of leading cells taken from
     * the previous month.
     */
    private static int monthStartIndex;
    /**
     * Cell index of the shown month's last day; drawMonthBitmap stops after drawing it.
     */
    private static int monthEndIndex;
    /**
     * Cell index of today, or the sentinel 100, which no index of a grid of at most 42 cells can
     * reach, when today is not in the shown month.
     */
    private static int todayIndex;
    /**
     * rowCount times 7, so 28, 35 or 42.
     */
    private static int cellCount;
    private static int rowCount;
    private static int columnCount;
    private static String solarTexts[];
    private static String lunarTexts[];
    /**
     * Copy of the today highlight; it is drawn only when the current theme supplied one in the
     * same drawMonthBitmap call, so a copy left from another theme is never shown.
     */
    private static Bitmap todayBitmap;
    private static Bitmap weekBgBitmap;
    private static float cellWidth;
    private static float cellHeight;
    /**
     * Week column width and weekday row height in pixels; the row height is widgetWidth / 20 plus
     * cellPadding.
     */
    private static float weekCellWidth;
    private static float weekRowHeight;
    private static String weekDayNames[];
    private static float weekTextPositions[];
    /**
     * [left, top, right, bottom] per weekday column, four ints each.
     */
    private static int weekRects[];
    /**
     * [left, top, right, bottom] per cell; drawMonthBitmap uses left and top to place the day
     * mark.
     */
    private static int markerRects[];
    private static float solarTextPositions[];
    /**
     * Bitmap sizes in pixels; they stay 200 until onSizeChanged sets them from the real view size.
     */
    private static int widgetWidth = 200;
    private static int widgetHeight = 200;
    /**
     * Loop flag in drawMonthBitmap telling whether the current cell belongs to the shown month.
     */
    private static boolean inCurrentMonth = false;
    /**
     * Raw pixels, not scaled by density.
     */
    private static int cellPadding = 5;

    ImageView upMonthButton;
    ImageView nextMonthButton;
    ImageView scheduleIcon;
    ImageView todoIcon;
    ImageView huangliIcon;
    ImageView addScheduleIcon;
    ImageView setupIcon;
    RelativeLayout scheduleLayout;
    RelativeLayout todoNumLayout;
    RelativeLayout todoNumBadge;
    RelativeLayout scheduleNumBadge;
    TextView todoNumText;
    TextView titleText;
    TextView yearMonthText;
    TextView weekLunarText;
    TextView scheduleNumText;
    TextView scheduleNameText;
    TextView todoNameText;
    TextView huangliNameText;
    TextView addScheduleNameText;
    TextView setupNameText;
    private int widgetId;
    /**
     * 0 and 1 select bundled styles; any other value, including a negative one from the preference
     * file, selects the theme package.
     */
    private int themeMode = 0;
    /**
     * Months from today; it is kept across updateView calls, so a rebuild shows the same month.
     */
    private int monthOffset = 0;
    Context remoteContext = null;
    /**
     * Integer read from goWidgetPref.txt, or 0 when the file is absent or no theme package is
     * named.
     */
    int themePreference = 1;
    int extraCount = 0;
    /**
     * Opens the schedule list once the background task has found a default calendar, otherwise the
     * main screen; FLAG_ACTIVITY_NEW_TASK is needed to start an activity from a context that is
     * not an Activity.
     */
    View.OnClickListener scheduleClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            Intent intent;
            if (remoteCalendar != null) {
                intent = new Intent(hostContext, ScheduleList.class);
            } else {
                intent = new Intent(hostContext, MainTab.class);
            }
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            hostContext.startActivity(intent);
        }
    };
    /**
     * Same choice as the schedule shortcut, opening NoteListActivity when a default calendar
     * exists.
     */
    View.OnClickListener noteClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            Intent intent;
            if (remoteCalendar != null) {
                intent = new Intent(hostContext, NoteListActivity.class);
            } else {
                intent = new Intent(hostContext, MainTab.class);
            }
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            hostContext.startActivity(intent);
        }
    };
    /**
     * Same pattern, opening AllEdit when a default calendar exists.
     */
    View.OnClickListener allEditClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            Intent intent;
            if (remoteCalendar != null) {
                intent = new Intent(hostContext, AllEdit.class);
            } else {
                intent = new Intent(hostContext, MainTab.class);
            }
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            hostContext.startActivity(intent);
        }
    };
    /**
     * Opens GoWidgetSetup4x3 without depending on the background task.
     */
    View.OnClickListener setupClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            Intent intent = new Intent(hostContext, GoWidgetSetup4x3.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            hostContext.startActivity(intent);
        }
    };
    /**
     * Both branches open MainTab, so a tap on the grid goes to the same screen whether or not a
     * default calendar was found.
     */
    View.OnClickListener monthClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            Intent intent;
            if (remoteCalendar != null) {
                intent = new Intent(hostContext, MainTab.class);
            } else {
                intent = new Intent(hostContext, MainTab.class);
            }
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            hostContext.startActivity(intent);
        }
    };
    /**
     * Rebuilds the month from today plus the new offset instead of stepping the old object, which
     * gives currentCalendar a new identity and makes any background load still running drop its
     * result. scheduleAndNote runs first so it clears scheduleMarks, and the repaint in refreshAll
     * shows no marks left from the previous month.
     */
    View.OnClickListener prevMonthClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            monthOffset--;
            currentCalendar = Calendar.getInstance();
            currentCalendar.add(Calendar.MONTH, monthOffset);
            scheduleAndNote(hostContext);
            refreshAll(hostContext);
        }
    };
    /**
     * Mirror of the previous-month handler with the offset raised; for example at offset 0 in
     * March, one tap shows April.
     */
    View.OnClickListener nextMonthClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            monthOffset++;
            currentCalendar = Calendar.getInstance();
            currentCalendar.add(Calendar.MONTH, monthOffset);
            scheduleAndNote(hostContext);
            refreshAll(hostContext);
        }
    };
    /**
     * Context the widget was created with; every listener, lookup and draw step goes through it,
     * and onDelete sets it to null.
     */
    private Context hostContext;

    public GoWidget4x3(Context context, AttributeSet attrs) {
        super(context, attrs);
        hostContext = context;
    }

    public GoWidget4x3(Context context) {
        this(context, null);
    }

    /**
     * Reads the host-assigned id from the gowidget_Id key, -1 when absent, then does the full
     * build.
     */
    public void onStart(Bundle param) {
        widgetId = param.getInt("gowidget_Id", -1);
        updateView();
    }

    public void onRemove(int theme) {

    }

    /**
     * Resets the theme, sends the coco.action.widget.setup.bg4x3 broadcast limited to this app's
     * package by setPackage, and drops both contexts; nothing that uses hostContext can run after
     * this.
     */
    public void onDelete(int widgetId) {
        themeMode = 0;
        Intent intent = new Intent("coco.action.widget.setup.bg4x3");
        intent.setPackage(hostContext.getPackageName());
        hostContext.sendBroadcast(intent);
        hostContext = null;
        remoteContext = null;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Each bitmap is the view size less 100dp in that dimension; for example w = 600 at
        // density 2 gives widgetWidth 400. density is the value last stored by updateView.
        widgetWidth = w - (int) (100 * density);
        widgetHeight = h - (int) (100 * density);
        // refreshAll needs the views bound and currentCalendar set by updateView, so this relies
        // on updateView having run already.
        refreshAll(hostContext);
        super.onSizeChanged(w, h, oldw, oldh);
    }

    public boolean onApplyTheme(Bundle param) {
        return false;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }


    public void onLeave(int id) {

    }

    public void onEnter(int id) {
        updateView();
    }


    /**
     * Full rebuild in a fixed order. Theme and preferences come first because bindViews,
     * setTextColorAndIcon, setupBackground and both drawing steps branch on themeMode; then the
     * async load, view binding and styling, and last refreshAll, which needs the bound views. The
     * async result arrives through onPostExecute on the main thread, so bindViews has run by the
     * time it touches scheduleLayout.
     */
    public void updateView() {
        if (new File(Environment.getExternalStorageDirectory().getPath() + "//" + "goWidgetPref.txt").exists()) {
            // The file must hold only an integer; any other text, including a trailing newline,
            // makes parseInt throw. A negative value asks for a theme package.
            themePreference = Integer.parseInt(readSDFile("goWidgetPref.txt"));
            if (themePreference < 0) {
                // PACKAGE_NAME is static and keeps its earlier value when this file is absent.
                if (new File(Environment.getExternalStorageDirectory().getPath() + "//" + "goWidgetPackageName.txt").exists()) {
                    PACKAGE_NAME = readSDFile("goWidgetPackageName.txt");
                }
                // A negative preference with no package name falls back to bundled style 0.
                if (PACKAGE_NAME.equals("")) {
                    themePreference = 0;
                }
            }
        } else {
            themePreference = 0;
        }
        themeMode = themePreference;
        // The SharedPreferences file and key are both named first_day, and the default is 1.
        firstDayOfWeek = hostContext.getSharedPreferences("first_day", Context.MODE_PRIVATE).getInt("first_day", 1);
        // density feeds every dp-based size here and in onSizeChanged.
        density = hostContext.getResources().getDisplayMetrics().density;
        // Starts from now and adds the offset; Calendar clamps the day when the target month is
        // shorter, so 31 March minus one month gives the last day of February.
        currentCalendar = Calendar.getInstance();
        currentCalendar.add(Calendar.MONTH, monthOffset);
        scheduleAndNote(hostContext);
        bindViews(hostContext);
        setTextColorAndIcon(hostContext);
        setupBackground(hostContext);
        refreshAll(hostContext);
    }

    /**
     * Looks up every child view, attaches the click listeners, sets the shortcut labels and badge
     * visibility, and picks the month arrow backgrounds for the theme.
     */
    private void bindViews(Context context) {
        titleText = (TextView) this.findViewById(R.id.title_center_button);
        scheduleLayout = (RelativeLayout) findViewById(R.id.schedule_layout);
        todoLayout = (RelativeLayout) findViewById(R.id.todo_layout);
        huangliLayout = (RelativeLayout) findViewById(R.id.huangli_layout);
        addScheduleLayout = (RelativeLayout) findViewById(R.id.add_schedule_layout);
        setupLayout = (RelativeLayout) findViewById(R.id.setup_layout);
        upMonthButton = (ImageView) findViewById(R.id.up_month_bt);
        nextMonthButton = (ImageView) findViewById(R.id.next_month_bt);
        scheduleLayout.setOnClickListener(scheduleClickListener);
        todoLayout.setOnClickListener(noteClickListener);
        addScheduleLayout.setOnClickListener(allEditClickListener);
        setupLayout.setOnClickListener(setupClickListener);
        upMonthButton.setOnClickListener(prevMonthClickListener);
        nextMonthButton.setOnClickListener(nextMonthClickListener);
        yearMonthText = (TextView) findViewById(R.id.year_month_text);
        weekLunarText = (TextView) findViewById(R.id.week_lunar);
        todoNumBadge = (RelativeLayout) findViewById(R.id.widget_todo_num_layout);
        scheduleNumBadge = (RelativeLayout) findViewById(R.id.widget_schedule_num_layout);
        scheduleIcon = (ImageView) findViewById(R.id.schedule_icon);
        todoIcon = (ImageView) findViewById(R.id.todo_icon);
        huangliIcon = (ImageView) findViewById(R.id.huangli_icon);
        addScheduleIcon = (ImageView) findViewById(R.id.add_schedule_icon);
        setupIcon = (ImageView) findViewById(R.id.setup_icon);
        scheduleNameText = (TextView) findViewById(R.id.schedule_name);
        todoNameText = (TextView) findViewById(R.id.todo_name);
        huangliNameText = (TextView) findViewById(R.id.huangli_name);
        addScheduleNameText = (TextView) findViewById(R.id.add_schedule_name);
        setupNameText = (TextView) findViewById(R.id.setup_name);
        scheduleNameText.setText(context.getString(R.string.widget_schedule_text));
        todoNameText.setText(context.getString(R.string.daiban));
        huangliNameText.setText(context.getString(R.string.huangli_text));
        addScheduleNameText.setText(context.getString(R.string.add_schedule_text));
        setupNameText.setText(context.getString(R.string.theme));
        todoNumText = (TextView) findViewById(R.id.todo_num);
        scheduleNumText = (TextView) findViewById(R.id.schedule_num);
        // The field is reused: the listener was attached to schedule_layout above, and from here
        // on scheduleLayout is the schedule count badge, which this method and onPostExecute show
        // or hide.
        scheduleLayout = (RelativeLayout) findViewById(R.id.widget_schedule_num_layout);
        // A badge shows only for a nonzero count; before the first background result
        // scheduleCounts is null and both badges stay hidden.
        if (scheduleCounts != null && !(Integer.parseInt(scheduleCounts[0]) == 0)) {
            scheduleLayout.setVisibility(View.VISIBLE);
            if (scheduleCounts != null && scheduleCounts.length > 0) {
                scheduleNumText.setText(scheduleCounts[0]);
            }
        } else {
            scheduleLayout.setVisibility(View.GONE);

        }
        todoNumLayout = (RelativeLayout) findViewById(R.id.widget_todo_num_layout);
        if (scheduleCounts != null && !(Integer.parseInt(scheduleCounts[1]) == 0)) {
            todoNumLayout.setVisibility(View.VISIBLE);
            if (scheduleCounts != null && scheduleCounts.length > 0) {
                todoNumText.setText(scheduleCounts[1]);
            }
        } else {
            todoNumLayout.setVisibility(View.GONE);

        }
        // Arrow backgrounds: mode 0 uses the black selectors, mode 1 the white ones, and other
        // modes the theme package's selectors with the black ones as fallback.
        if (themeMode == 0) {
            upMonthButton.setBackgroundResource(R.drawable.widget_4x3_black_left_selector);
            nextMonthButton.setBackgroundResource(R.drawable.widget_4x3_black_right_selector);
        } else if (themeMode == 1) {
            upMonthButton.setBackgroundResource(R.drawable.widget_4x3_white_left_selector);
            nextMonthButton.setBackgroundResource(R.drawable.widget_4x3_white_right_selector);
        } else {
            Drawable drawable = getDrawable(context, "coco_widget_4x3_left_selector", "drawable");
            if (drawable != null) {
                upMonthButton.setBackgroundDrawable(drawable);
            } else {
                upMonthButton.setBackgroundResource(R.drawable.widget_4x3_black_left_selector);
            }
            drawable = getDrawable(context, "coco_widget_4x3_right_selector", "drawable");
            if (drawable != null) {
                nextMonthButton.setBackgroundDrawable(drawable);
            } else {
                nextMonthButton.setBackgroundResource(R.drawable.widget_4x3_black_right_selector);
            }
        }
    }

    /**
     * Recomputes and repaints the header texts, week bar and month grid for currentCalendar, and
     * the calls must stay in this order. buildMonthCells sets rowCount, cellCount and the cell
     * texts that computeCellLayout measures, and computeCellLayout sets weekCellWidth and
     * weekRowHeight. loadWeekDayNames must precede computeWeekLayout, which measures the names,
     * and both drawing steps read the finished arrays.
     */
    private void refreshAll(Context context) {
        // Keeps the month between 1901 and 2048 by moving to 31 December 2048 or 1 January 1901;
        // for example a computed date in May 2049 becomes 31 December 2048. currentCalendar is
        // changed in place while monthOffset stays as it was.
        if (currentCalendar.get(Calendar.YEAR) > 2048) {
            currentCalendar.set(Calendar.YEAR, 2048);
            currentCalendar.set(Calendar.MONTH, 11);
            currentCalendar.set(Calendar.DATE, 31);

        } else if (currentCalendar.get(Calendar.YEAR) < 1901) {
            currentCalendar.set(Calendar.YEAR, 1901);
            currentCalendar.set(Calendar.MONTH, 0);
            currentCalendar.set(Calendar.DATE, 1);
        }
        // The title shows the day of month through DateUtil.padTwoDigits; the next two lines show
        // the year and the 1-based month number followed by a suffix character.
        titleText.setText(DateUtil.padTwoDigits((currentCalendar.get(Calendar.DATE))));
        yearMonthText.setText(currentCalendar.get(Calendar.YEAR) + "");
        weekLunarText.setText((currentCalendar.get(Calendar.MONTH) + 1) + "月");
        buildMonthCells(context, currentCalendar, themeMode);
        computeCellLayout();
        loadWeekDayNames(context);
        computeWeekLayout();
        drawWeekBar(context);
        drawMonthBitmap(context, currentCalendar);
    }

    /**
     * Sets the widget background for the theme, with the bundled translucent image as fallback,
     * and wires taps and long presses on the grid image.
     */
    private void setupBackground(Context context) {
        ImageView imageBG = (ImageView) findViewById(R.id.img);
        if (themeMode == 0) {
            imageBG.setBackgroundResource(R.drawable.go_widget_4x3_translucent_bg);
        } else if (themeMode == 1) {
            imageBG.setBackgroundResource(R.drawable.go_widget_4x3_transparent_bg);
        } else {
            Drawable background = getDrawable(context, "coco_go_widget_4x3_bg", "drawable");
            if (background != null) {
                imageBG.setBackgroundDrawable(background);
            } else {
                imageBG.setBackgroundResource(R.drawable.widget_4x3_translucent_bg);
            }
        }

        ImageView monthImage = (ImageView) findViewById(R.id.month_img);
        monthImage.setOnClickListener(monthClickListener);
        // Forwards a long press on the grid image to this view's own long-click handling and
        // returns false, so the image does not report it as consumed.
        monthImage.setOnLongClickListener(new View.OnLongClickListener() {
            public boolean onLongClick(View v) {
                performLongClick();
                return false;
            }
        });
    }

    /**
     * Fills the seven column headers in grid order and removes the 周 character from each name.
     * With firstDayOfWeek 1 the arguments run 2, 3, 4, 5, 6, 7, 1; otherwise they run 1 through 7.
     */
    private static void loadWeekDayNames(Context context) {
        weekDayNames = new String[7];
        for (int i = 0; i < 7; ++i) {
            if (firstDayOfWeek == 1) {
                weekDayNames[i] = DateUtil.getWeekName(i + 1 == 7 ? 0 + 1 : i + 1 + 1).replaceAll("周", "");
            } else {
                weekDayNames[i] = DateUtil.getWeekName(i + 1).replaceAll("周", "");
            }
        }

    }

    /**
     * Paints the weekday strip into a bitmap widgetWidth wide and 80dp tall and hands it to the
     * week_layout image.
     */
    private void drawWeekBar(Context context) {
        Bitmap weekBitmap = Bitmap.createBitmap(widgetWidth, (int) (80 * density), Bitmap.Config.ARGB_8888);
        Canvas weekCanvas = new Canvas(weekBitmap);
        // Font size comes from the row height: widgetWidth 400 at density 2 gives weekRowHeight
        // 25, so (25 - 5) * 3 / 4 + 8 = 23 px. computeWeekLayout measures the names with the same
        // formula.
        int fontWeekSize = (int) ((weekRowHeight - cellPadding) * 3 / 4 + 4 * density);
        Paint weekTextPaint = new Paint();
        weekTextPaint.setTextSize(fontWeekSize);
        weekTextPaint.setAntiAlias(true);
        Drawable bg = null;
        if (themeMode == 0) {
            weekTextPaint.setColor(Color.parseColor("#ffffff"));
            bg = getDrawableFromIdentifier(context, R.drawable.go_widget_4x3_translucent_week_bg);
        } else if (themeMode == 1) {
            weekTextPaint.setColor(Color.parseColor("#424446"));
            bg = getDrawableFromIdentifier(context, R.drawable.go_widget_4x3_transparent_week_bg);
        } else {
            int weekColor = getColor(context, "coco_week_color", "color");
            if (weekColor != 0) {
                weekTextPaint.setColor(weekColor);
            } else {
                weekTextPaint.setColor(Color.parseColor("#ffffff"));
            }
            bg = getDrawable(context, "coco_go_widget_week_bg", "drawable");
        }
        // The chosen drawable must be a BitmapDrawable or the cast throws; a null result from the
        // theme package falls back to the bundled translucent strip.
        if (bg != null) {
            weekBgBitmap = Bitmap.createBitmap(((BitmapDrawable) bg).getBitmap());
        } else {
            bg = getDrawableFromIdentifier(context, R.drawable.widget_4x3_translucent_week_bg);
            weekBgBitmap = Bitmap.createBitmap(((BitmapDrawable) bg).getBitmap());
        }
        if (weekBgBitmap != null) {
            int resourceShortWidth = weekBgBitmap.getWidth();
            int resourceShortHeight = weekBgBitmap.getHeight();
            Rect rectSource = new Rect(0, 0, resourceShortWidth, resourceShortHeight);
            Rect rectDest = new Rect();
            // The background fills a 17dp band from 44dp to 61dp, inset 1dp at each side, behind
            // labels drawn on a 57dp baseline.
            rectDest.set((int) (1 * density), (int) (44 * density), widgetWidth - (int) (1 * density), (int) (61 * density));
            weekCanvas.drawBitmap(weekBgBitmap, rectSource, rectDest, null);
        }
        for (int i = 0; i < 7; ++i) {
            weekCanvas.drawText(weekDayNames[i], weekTextPositions[2 * i], weekTextPositions[2 * i + 1], weekTextPaint);
        }
        ImageView weekLayout = (ImageView) this.findViewById(R.id.week_layout);
        weekLayout.setImageBitmap(weekBitmap);
    }

    /**
     * Paints the shown month's cells into a widgetWidth by widgetHeight bitmap: the today
     * highlight, the day marks, and the lunar and solar texts at the positions from
     * computeCellLayout.
     */
    private void drawMonthBitmap(Context context, Calendar calendar) {
        Bitmap monthBitmap = Bitmap.createBitmap(widgetWidth, widgetHeight, Bitmap.Config.ARGB_8888);
        Paint backgroundPaint = new Paint();
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setStyle(Paint.Style.FILL);
        backgroundPaint.setAlpha(0);
        Canvas monthCanvas = new Canvas(monthBitmap);
        monthCanvas.drawRect(0, 0, widgetWidth, widgetHeight, backgroundPaint);
        Drawable bg;
        // Today highlight: bundled for mode 0, none for mode 1, the theme's drawable otherwise.
        if (themeMode == 0) {
            bg = getDrawableFromIdentifier(context, R.drawable.widget_4x3_th_today_bg);
        } else if (themeMode == 1) {
            bg = null;
        } else {
            bg = getDrawable(context, "coco_widget_4x3_th_today_bg", "drawable");
        }
        if (bg != null) {
            todayBitmap = Bitmap.createBitmap(((BitmapDrawable) bg).getBitmap());
        }
        // Both text paints start white; inside the loop the per-cell colors from buildMonthCells
        // replace it when the arrays exist.
        Paint lunarPaint = new Paint();
        lunarPaint.setTextSize(7 * density);

        lunarPaint.setAntiAlias(true);
        lunarPaint.setColor(Color.parseColor("#ffffff"));
        Paint solarPaint = new Paint();
        solarPaint.setTextSize(13 * density);

        solarPaint.setAntiAlias(true);
        solarPaint.setColor(Color.parseColor("#ffffff"));
        // Theme modes other than 0 and 1 use the theme package's font; getTypeface returns null
        // when it is unavailable, and a null typeface gives the default font.
        if (themeMode != 0 && themeMode != 1) {
            Typeface typeface = getTypeface(context, "fonts/coco_WidgetTypeface.ttf");
            solarPaint.setTypeface(typeface);
            lunarPaint.setTypeface(typeface);
        } else {
            solarPaint.setTypeface(null);
            lunarPaint.setTypeface(null);
        }
        Paint markPaint = new Paint();
        markPaint.setTextSize(14 * density);
        markPaint.setAntiAlias(true);
        markPaint.setColor(Color.parseColor("#ffffff"));
        markPaint.setShadowLayer(1.0F, 0.0F, 1.0F, Color.BLACK);
        // With no leading cells drawing starts at cell 0; otherwise it waits until cell
        // monthStartIndex - 1 has passed.
        if (monthStartIndex > 0) {
            inCurrentMonth = false;
        } else {
            inCurrentMonth = true;
        }

        Rect todayRect = new Rect();
        for (int i = 0; i < cellCount; ++i) {
            if (inCurrentMonth) {
                // Centers the highlight in its cell, inset 9dp more on each side, and shifts it
                // down by the grid's top offset. Its drawn height is the bitmap height minus 18dp,
                // so a 60 px tall image is drawn 24 px tall at density 2.
                if (i == todayIndex && bg != null) {
                    int todayDelta = (int) ((cellWidth - todayBitmap.getWidth()) / 2) + (int) (9 * density);
                    todayRect.left = (int) (cellWidth * (i % columnCount)) + todayDelta;
                    todayRect.right = (int) (cellWidth * (i % columnCount + 1)) - todayDelta;
                    int todayDeltaY = (int) ((cellHeight - todayBitmap.getHeight()) / 2);
                    todayRect.top = (int) (cellHeight * (i / columnCount) + todayDeltaY + (int) (50 * density));
                    todayRect.bottom = (int) (cellHeight * (i / columnCount + 1) - todayDeltaY + (int) (32 * density));
                    Rect todayRectSource = new Rect(0, 0, todayBitmap.getWidth(), todayBitmap.getHeight());
                    monthCanvas.drawBitmap(todayBitmap, todayRectSource, todayRect, null);
                }
                // i - monthStartIndex + 1 is the day of month, matching the day-indexed marks; for
                // example with 3 leading cells, cell 3 is day 1. The dot sits 5dp right of the
                // cell's left edge, at the marker height from computeCellLayout.
                if (scheduleMarks != null && i - monthStartIndex + 1 > 0 && scheduleMarks[i - monthStartIndex + 1]) {
                    markPaint.setAlpha(100);
                    markPaint.setColor(Color.parseColor("#ffffff"));
                    monthCanvas.drawCircle((int) (markerRects[4 * i] + 5.0F * density), markerRects[4 * i + 1], 5, markPaint);
                }
                if (lunarColors != null) {
                    lunarPaint.setColor(lunarColors[i]);
                }
                if (solarColors != null) {
                    solarPaint.setColor(solarColors[i]);
                }
                monthCanvas.drawText(lunarTexts[i], lunarTextPositions[2 * i], lunarTextPositions[2 * i + 1], lunarPaint);
                monthCanvas.drawText(solarTexts[i], solarTextPositions[2 * i], solarTextPositions[2 * i + 1], solarPaint);
            }
            // The flag turns on after the last leading cell so the next cell, day 1, is drawn; the
            // break after monthEndIndex leaves the trailing cells empty.
            if (i == monthStartIndex - 1) {
                inCurrentMonth = true;
            } else if (i == monthEndIndex) {
                break;
            }
        }
        ImageView monthLayout = (ImageView) findViewById(R.id.month_layout);
        monthLayout.setImageBitmap(monthBitmap);
    }

    /**
     * Stores, for each weekday column, a rectangle and a text origin that centers its name. For
     * example widgetWidth 400 gives columns about 57.1 px wide, so the name in column 2 is
     * centered on 142.9 px; every baseline is 57dp.
     */
    private static void computeWeekLayout() {
        weekTextPositions = new float[14];
        weekRects = new int[28];
        int fontWeekSize = (int) ((weekRowHeight - cellPadding) * 3 / 4 + 4 * density);
        Paint weekTextPaint = new Paint();
        weekTextPaint.setTextSize(fontWeekSize);
        weekTextPaint.setAntiAlias(true);
        for (int i = 0; i < 7; ++i) {
            weekRects[4 * i] = (int) (weekCellWidth * i);
            weekRects[4 * i + 1] = (int) (25 * density);
            weekRects[4 * i + 2] = (int) (weekCellWidth * i + weekCellWidth);
            weekRects[4 * i + 3] = (int) weekRowHeight;
            weekTextPositions[2 * i] = (int) (weekCellWidth * i + weekCellWidth / 2 - measureTextWidth(weekTextPaint, weekDayNames[i]) / 2);
            weekTextPositions[2 * i + 1] = (int) (57 * density);
        }
    }

    /**
     * Derives cell and font sizes from the widget size and stores each cell's solar and lunar text
     * origins and marker rectangle, using rowCount, cellCount and the texts from buildMonthCells.
     * At density 2 with a 420 x 400 px area and 5 rows, cellWidth is 60, cellHeight is (400 - 100)
     * / 5 = 60, the solar font is about 34.3 px and the lunar font about 13.7 px.
     */
    private static void computeCellLayout() {
        solarTextPositions = new float[84];
        lunarTextPositions = new float[84];
        markerRects = new int[168];
        weekCellWidth = widgetWidth * 1.0F / columnCount;
        // Depends only on the width; widgetWidth 400 gives 20 + 5 = 25.
        weekRowHeight = widgetWidth / 20.0F + cellPadding;

        cellWidth = widgetWidth * 1.0F / columnCount;
        cellHeight = (widgetHeight - 50 * density) * 1.0F / rowCount;
        float fontSolarSize = cellWidth * 4.0F / 7;
        Paint solarPaint = new Paint();
        solarPaint.setTextSize(fontSolarSize);
        solarPaint.setAntiAlias(true);
        solarPaint.setFilterBitmap(true);
        float fontLunarSize = fontSolarSize * 2 / 5;
        Paint lunarPaint = new Paint();
        lunarPaint.setTextSize(fontLunarSize);
        lunarPaint.setAntiAlias(true);
        lunarPaint.setFilterBitmap(true);
        for (int i = 0; i < cellCount; ++i) {
            float solarPositionX;
            // Day numbers from 20 up shift 3dp right of center, smaller ones 2dp; parseInt works
            // because solarTexts holds only plain day numbers.
            if (Integer.parseInt(solarTexts[i]) >= 20) {
                solarPositionX = cellWidth * (i % 7) + cellWidth / 2 - measureTextWidth(solarPaint, solarTexts[i]) / 2 + density * 3;
            } else {
                solarPositionX = cellWidth * (i % 7) + cellWidth / 2 - measureTextWidth(solarPaint, solarTexts[i]) / 2 + density * 2;
            }
            // The baseline is the 40dp top offset, plus the row start, plus a third of cell height
            // and font size, plus a twentieth of cell height; with the example numbers row 0 gives
            // 80 + 31.4 + 3, about 114.4 px.
            float solarPositionY = (int) (40 * density) + cellHeight * (i / 7) + (cellHeight + fontSolarSize) / 3 + cellHeight / 20;
            solarTextPositions[2 * i] = solarPositionX;
            solarTextPositions[2 * i + 1] = solarPositionY;
            Rect bounds = new Rect();
            solarPaint.getTextBounds(solarTexts[i], 0, solarTexts[i].length(), bounds);
            markerRects[4 * i] = (int) (cellWidth * (i % 7));
            // The marker top sits half the solar text height plus 2dp above the solar baseline,
            // and the lunar baseline below sits half that height under it.
            markerRects[4 * i + 1] = (int) (solarPositionY - bounds.height() / 2 - density * 2);
            markerRects[4 * i + 2] = (int) (cellWidth * (i % 7 + 1));
            markerRects[4 * i + 3] = (int) (cellHeight * (i / 7 + 1)) + (int) (weekRowHeight + 10 * density);
            float lunarPositionX = cellWidth * (i % 7) + cellWidth / 2 - measureTextWidth(lunarPaint, lunarTexts[i]) / 2;
            float lunarPositionY = bounds.height() / 2 + solarPositionY;
            lunarTextPositions[2 * i] = lunarPositionX;
            lunarTextPositions[2 * i + 1] = lunarPositionY;
        }
    }

    /**
     * Fills a grid of 28, 35 or 42 cells starting on the first-column day on or before day 1, and
     * records rowCount, cellCount, monthStartIndex, monthEndIndex and todayIndex. Only cells of
     * the shown month get colors and a lunar-row name; the others get lunar color 0 and empty
     * lunar text. Every cell gets its day number as solar text, because computeCellLayout parses
     * it.
     */
    private static void buildMonthCells(Context context, Calendar calendar, int themeMode) {
        solarTexts = new String[42];
        lunarTexts = new String[42];
        lunarColors = new int[42];
        solarColors = new int[42];
        Calendar cal = (Calendar) (calendar.clone());
        cal.set(Calendar.DATE, 1);
        // Leading cell count: with firstDayOfWeek 1 a Sunday becomes 8 and 2 is subtracted, so
        // Monday gives 0 and Sunday 6; with 0 one is added first, so Sunday gives 0 and Saturday
        // 6.
        int dayOfWeek = cal.get(Calendar.DAY_OF_WEEK);
        if (dayOfWeek == Calendar.SUNDAY && firstDayOfWeek != 0) {
            dayOfWeek = 8;
        }
        if (firstDayOfWeek == 0) {
            dayOfWeek += 1;
        }
        dayOfWeek -= 2;
        // Rows are the ceiling of (days + leading cells) / 7; 31 days with 5 leading cells gives
        // 42 / 7 = 6 rows, and a 28-day month starting in column 0 gives 34 / 7 = 4.
        rowCount = (calendar.getActualMaximum(Calendar.DAY_OF_MONTH) + dayOfWeek + 6) / 7;
        columnCount = 7;
        cellCount = rowCount * columnCount;
        // cal now holds the date of cell 0, possibly in the previous month; from here it moves
        // only at a month change, while date, week and lunarDay are advanced by hand.
        cal.add(Calendar.DATE, dayOfWeek * (-1));
        boolean sameMonth = false;
        if (dayOfWeek > 0) {
            sameMonth = false;
        } else {
            sameMonth = true;
            monthStartIndex = 0;
        }
        int date = cal.get(Calendar.DATE);
        int monthDays = cal.getActualMaximum(Calendar.DATE);
        // Calendar day of week of cell 0, 1 to 7, passed to the solar festival lookup.
        int week = cal.get(Calendar.DAY_OF_WEEK);
        LunarDate lunarDate = new LunarDate(cal);
        int lunarDay = lunarDate.getDay();
        int lunarMonth = lunarDate.getMonth();
        // Length of cell 0's lunar month, leap or regular, which tells when lunarDay must be
        // recomputed.
        int monthDaysLunar = lunarDate.isLeapMonth() ? LunarDate.getLeapMonthDays(lunarDate.getYear()) : LunarDate.getMonthDays(lunarDate.getYear(), lunarDate.getMonth() + 1);
        CalendarEventProvider solarTermProvider = new CalendarEventProvider(context);
        // The shown month's two solar-term days, fetched with indexes 2m - 2 and 2m - 1 for
        // 1-based month m, so 4 and 5 for March; they are compared only with days of the shown
        // month.
        int jieqiDate[] = new int[]{solarTermProvider.getLunarDayOffset(calendar.get(Calendar.YEAR), (calendar.get(Calendar.MONTH) + 1) * 2 - 2),
                solarTermProvider.getLunarDayOffset(calendar.get(Calendar.YEAR), (calendar.get(Calendar.MONTH) + 1) * 2 - 1)};
        Map<Integer, String> solarJieqi = solarTermProvider.getSpecialDays(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1);
        Map<Integer, String> solarFestival = solarTermProvider.getMonthSpecialDays(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1);
        int i = 0;
        monthEndIndex = cellCount;
        // 100 is outside any grid index, so no cell is marked as today unless a cell below
        // matches.
        todayIndex = 100;
        while (i < cellCount) {
            solarTexts[i] = date + "";
            lunarTexts[i] = "";
            boolean weekend = false;
            Calendar specialCal = Calendar.getInstance();
            specialCal.set(Calendar.YEAR, cal.get(Calendar.YEAR));
            specialCal.set(Calendar.MONTH, cal.get(Calendar.MONTH));
            specialCal.set(Calendar.DATE, date);
            if (sameMonth) {
                // date belongs to the shown month inside this branch, so matching it and the shown
                // month and year against now identifies today.
                if (date == Calendar.getInstance().get(Calendar.DATE)
                        && calendar.get(Calendar.MONTH) == Calendar.getInstance().get(Calendar.MONTH)
                        && calendar.get(Calendar.YEAR) == Calendar.getInstance().get(Calendar.YEAR)) {
                    todayIndex = i;
                    if (themeMode == 0) {
                        solarColors[i] = Color.parseColor("#e8e8e8");
                        lunarColors[i] = Color.parseColor("#e8e8e8");

                    } else if (themeMode == 1) {
                        solarColors[i] = Color.parseColor("#ff7e00");
                        lunarColors[i] = Color.parseColor("#ff7e00");
                    } else {
                        int solarColor = getColor(context, "coco_solar_color", "color");
                        int lunarColor = getColor(context, "coco_lunar_color", "color");
                        if (solarColor != 0 && lunarColor != 0) {
                            solarColors[i] = solarColor;
                            lunarColors[i] = lunarColor;
                        } else {
                            solarColors[i] = Color.parseColor("#ff7e00");
                            lunarColors[i] = Color.parseColor("#ff7e00");

                        }
                    }
                } else {
                    if (themeMode == 0) {
                        solarColors[i] = Color.parseColor("#e8e8e8");
                        lunarColors[i] = Color.parseColor("#e8e8e8");
                    } else if (themeMode == 1) {
                        solarColors[i] = Color.parseColor("#424446");
                        lunarColors[i] = Color.parseColor("#424446");
                    } else {
                        int solarColor = getColor(context, "coco_solar_color", "color");
                        int lunarColor = getColor(context, "coco_lunar_color", "color");
                        if (solarColor != 0 && lunarColor != 0) {
                            solarColors[i] = solarColor;
                            lunarColors[i] = lunarColor;
                        } else {
                            solarColors[i] = Color.parseColor("#e8e8e8");
                            lunarColors[i] = Color.parseColor("#e8e8e8");
                        }
                    }
                }
                // Weekend columns are 5 and 6 in a Monday-first grid and 0 and 6 otherwise; the
                // weekend color replaces the base and today colors in both rows.
                if (firstDayOfWeek == 1 && i % 7 > 4) {
                    weekend = true;
                }
                if (firstDayOfWeek != 1 && (i % 7 == 6 || i % 7 == 0)) {
                    weekend = true;
                }
                if (weekend) {
                    if (themeMode == 0) {
                        solarColors[i] = Color.parseColor("#0fadda");
                        lunarColors[i] = Color.parseColor("#0fadda");
                    } else if (themeMode == 1) {
                        solarColors[i] = Color.parseColor("#0fadda");
                        lunarColors[i] = Color.parseColor("#0fadda");
                    } else {
                        int solarColor = getColor(context, "coco_week_solar_color", "color");
                        int lunarColor = getColor(context, "coco_week_lunar_color", "color");
                        if (solarColor != 0 && lunarColor != 0) {
                            solarColors[i] = solarColor;
                            lunarColors[i] = lunarColor;
                        } else {
                            solarColors[i] = Color.parseColor("#0fadda");
                            lunarColors[i] = Color.parseColor("#0fadda");
                        }
                    }
                }
                String displayName;
                // On the first lunar day the lunar month name is shown, with a prefix for a leap
                // month. cal must first be set to date because it otherwise still holds day 1 of
                // its month.
                if (lunarDay == 1) {
                    cal.set(Calendar.DATE, date);
                    LunarDate lunarDate2 = new LunarDate(cal);
                    if (lunarDate2.isLeapMonth()) {
                        displayName = "闰" + lunarDate2.toString();
                    } else {
                        displayName = lunarDate2.toString();
                    }
                } else {
                    displayName = LunarDate.getDayName(lunarDay);
                }

                // Lunar-row text from lowest to highest priority: lunar day name; then one of
                // solar term (only when the returned name is longer than one character), special
                // day or month special day; then a lunar festival, or else a solar festival. Each
                // replacement recolors only the lunar row.
                if (date == jieqiDate[0] || date == jieqiDate[1]) {
                    String jieqiName = solarTermProvider.getSolarTermName(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) + 1, date);
                    if (jieqiName.length() > 1) {
                        if (themeMode == 0) {
                            lunarColors[i] = Color.parseColor("#0fadda");
                        } else if (themeMode == 1) {
                            lunarColors[i] = Color.parseColor("#0fadda");
                        } else {
                            int jieqiColor = getColor(context, "coco_jieqi_color", "color");
                            if (jieqiColor != 0) {
                                lunarColors[i] = jieqiColor;
                            } else {
                                lunarColors[i] = Color.parseColor("#0fadda");
                            }
                        }
                        displayName = jieqiName;
                    }
                } else if (solarJieqi.containsKey(date)) {
                    if (themeMode == 0) {
                        lunarColors[i] = Color.parseColor("#0fadda");
                    } else if (themeMode == 1) {
                        lunarColors[i] = Color.parseColor("#0fadda");
                    } else {
                        int jieqiColor = getColor(context, "coco_jieqi_color", "color");
                        if (jieqiColor != 0) {
                            lunarColors[i] = jieqiColor;
                        } else {
                            lunarColors[i] = Color.parseColor("#0fadda");
                        }
                    }
                    displayName = solarJieqi.get(date);
                } else if (solarFestival.containsKey(date)) {
                    if (themeMode == 0) {
                        lunarColors[i] = Color.parseColor("#0fadda");
                    } else if (themeMode == 1) {
                        lunarColors[i] = Color.parseColor("#0fadda");
                    } else {
                        int jieqiColor = getColor(context, "coco_jieqi_color", "color");
                        if (jieqiColor != 0) {
                            lunarColors[i] = jieqiColor;
                        } else {
                            lunarColors[i] = Color.parseColor("#0fadda");
                        }
                    }
                    displayName = solarFestival.get(date);
                }

                HolidayManager holidayManager = HolidayManager.getInstance();
                // Festival names count only when longer than one character. A cell with a lunar
                // festival on 1 January shows whatever getSolarFestivalByDate returns for that
                // date instead.
                String lunarHoliday = holidayManager.getLunarFestivalByDate(lunarMonth, lunarDay, monthDaysLunar);
                if (lunarHoliday.length() > 1) {
                    if (themeMode == 0) {
                        lunarColors[i] = Color.parseColor("#0fadda");
                    } else if (themeMode == 1) {
                        lunarColors[i] = Color.parseColor("#0fadda");
                    } else {
                        int solarHolidayColor = getColor(context, "coco_solarHoliday_color", "color");
                        if (solarHolidayColor != 0) {
                            lunarColors[i] = solarHolidayColor;
                        } else {
                            lunarColors[i] = Color.parseColor("#0fadda");
                        }
                    }
                    if ((cal.get(Calendar.MONTH) + 1 == 1) && date == 1) {
                        // Calendar months are 0-based, so January is passed as 0 here and in the
                        // solar lookup below.
                        lunarHoliday = holidayManager.getSolarFestivalByDate(cal.get(Calendar.MONTH), date, week);
                    }
                    displayName = lunarHoliday;
                } else {
                    String solarHoliday = holidayManager.getSolarFestivalByDate(cal.get(Calendar.MONTH), date, week);
                    if (solarHoliday.length() > 1) {
                        if (themeMode == 0) {
                            lunarColors[i] = Color.parseColor("#0fadda");
                        } else if (themeMode == 1) {
                            lunarColors[i] = Color.parseColor("#0fadda");
                        } else {
                            int solarHolidayColor = getColor(context, "coco_solarHoliday_color", "color");
                            if (solarHolidayColor != 0) {
                                lunarColors[i] = solarHolidayColor;
                            } else {
                                lunarColors[i] = Color.parseColor("#0fadda");
                            }
                        }
                        displayName = solarHoliday;
                    }
                }
                lunarTexts[i] = displayName;

            } else {
                lunarColors[i] = 0;
            }

            // The three counters move to the next cell before any rollover check.
            lunarDay++;
            ++date;
            ++week;

            // Solar month change: if the new month is the shown one, the next cell is its day 1
            // and monthStartIndex becomes i + 1; otherwise this cell was the shown month's last
            // day and i becomes monthEndIndex.
            if (date > monthDays) {
                cal.add(Calendar.MONTH, 1);
                cal.set(Calendar.DATE, 1);
                if (cal.get(Calendar.MONTH) == calendar.get(Calendar.MONTH)) {
                    monthStartIndex = i + 1;
                    sameMonth = true;
                } else {
                    monthEndIndex = i;
                    sameMonth = false;
                }

                monthDays = cal.getActualMaximum(Calendar.DATE);
                date = 1;
            }

            // After the last day of a lunar month, lunar day, month and month length are
            // recomputed from the real date, which handles leap months. This runs after the solar
            // rollover so that cal.set(DATE, date) targets the right month.
            if (lunarDay > monthDaysLunar) {
                cal.set(Calendar.DATE, date);
                LunarDate lunarDate2 = new LunarDate(cal);
                lunarDay = lunarDate2.getDay();
                lunarMonth = lunarDate2.getMonth();
                if (lunarDate2.isLeapMonth()) {
                    monthDaysLunar = LunarDate.getLeapMonthDays(lunarDate2.getYear());
                } else {
                    monthDaysLunar = LunarDate.getMonthDays(lunarDate2.getYear(), lunarDate2.getMonth() + 1);
                }
            }

            // Keeps week in the 1 to 7 range used by the festival lookup.
            if (week > 7) {
                week = 1;
            }
            ++i;
        }
    }

    /**
     * Colors the header and shortcut labels and sets the icon and badge backgrounds for the theme.
     */
    private void setTextColorAndIcon(Context context) {
        if (themeMode == 0) {
            scheduleNumText.setTextColor(Color.parseColor("#ffffff"));
            todoNumText.setTextColor(Color.parseColor("#ffffff"));
            titleText.setTextColor(Color.parseColor("#ffffff"));
            yearMonthText.setTextColor(Color.parseColor("#ffffff"));
            weekLunarText.setTextColor(Color.parseColor("#ffffff"));
            scheduleNameText.setTextColor(context.getResources().getColorStateList(R.color.widget_4x3_black_text_selector));
            todoNameText.setTextColor(context.getResources().getColorStateList(R.color.widget_4x3_black_text_selector));
            huangliNameText.setTextColor(context.getResources().getColorStateList(R.color.widget_4x3_black_text_selector));
            addScheduleNameText.setTextColor(context.getResources().getColorStateList(R.color.widget_4x3_black_text_selector));
            setupNameText.setTextColor(context.getResources().getColorStateList(R.color.widget_4x3_black_text_selector));
            scheduleIcon.setBackgroundResource(R.drawable.widget_4x3_black_schedule_selector);
            setupIcon.setBackgroundResource(R.drawable.widget_4x3_black_setup_selector);
            todoNumBadge.setBackgroundResource(R.drawable.widget_red_num_bg);
            scheduleNumBadge.setBackgroundResource(R.drawable.widget_red_num_bg);
        } else if (themeMode == 1) {
            scheduleNumText.setTextColor(Color.parseColor("#ffffff"));
            todoNumText.setTextColor(Color.parseColor("#ffffff"));
            titleText.setTextColor(Color.parseColor("#000000"));
            yearMonthText.setTextColor(Color.parseColor("#000000"));
            weekLunarText.setTextColor(Color.parseColor("#000000"));
            scheduleNameText.setTextColor(context.getResources().getColorStateList(R.color.widget_4x3_white_text_selector));
            todoNameText.setTextColor(context.getResources().getColorStateList(R.color.widget_4x3_white_text_selector));
            huangliNameText.setTextColor(context.getResources().getColorStateList(R.color.widget_4x3_white_text_selector));
            addScheduleNameText.setTextColor(context.getResources().getColorStateList(R.color.widget_4x3_white_text_selector));
            setupNameText.setTextColor(context.getResources().getColorStateList(R.color.widget_4x3_white_text_selector));
            scheduleIcon.setBackgroundResource(R.drawable.widget_4x3_white_schedule_selector);
            setupIcon.setBackgroundResource(R.drawable.widget_4x3_white_setup_selector);
            todoNumBadge.setBackgroundResource(R.drawable.widget_red_num_bg);
            scheduleNumBadge.setBackgroundResource(R.drawable.widget_red_num_bg);
        } else {
            int textColor = getColor(context, "coco_text_color", "color");
            if (textColor != 0) {
                scheduleNumText.setTextColor(textColor);
                todoNumText.setTextColor(textColor);
                titleText.setTextColor(textColor);
                yearMonthText.setTextColor(textColor);
                weekLunarText.setTextColor(textColor);
                scheduleNameText.setTextColor(textColor);
                huangliNameText.setTextColor(textColor);
                setupNameText.setTextColor(textColor);
            } else {
                scheduleNumText.setTextColor(Color.parseColor("#ffffff"));
                todoNumText.setTextColor(Color.parseColor("#ffffff"));
                titleText.setTextColor(Color.parseColor("#ffffff"));
                yearMonthText.setTextColor(Color.parseColor("#ffffff"));
                weekLunarText.setTextColor(Color.parseColor("#ffffff"));
                scheduleNameText.setTextColor(context.getResources().getColorStateList(R.color.widget_4x3_black_text_selector));
                huangliNameText.setTextColor(context.getResources().getColorStateList(R.color.widget_4x3_black_text_selector));
                setupNameText.setTextColor(context.getResources().getColorStateList(R.color.widget_4x3_black_text_selector));
            }
            Drawable scheduleSelectorDrawable = getDrawable(context, "coco_widget_4x3_schedule_selector", "drawable");
            if (scheduleSelectorDrawable != null) {
                scheduleIcon.setBackgroundDrawable(scheduleSelectorDrawable);
            } else {
                scheduleIcon.setBackgroundResource(R.drawable.widget_4x3_black_schedule_selector);
            }
            Drawable setupSelectorDrawable = getDrawable(context, "coco_widget_4x3_setting_selector", "drawable");
            if (setupSelectorDrawable != null) {
                setupIcon.setBackgroundDrawable(setupSelectorDrawable);
            } else {
                setupIcon.setBackgroundResource(R.drawable.widget_4x3_black_setup_selector);
            }
            Drawable numBadgeDrawable = getDrawable(context, "coco_widget_red_num_bg", "drawable");
            if (numBadgeDrawable != null) {
                scheduleNumBadge.setBackgroundDrawable(numBadgeDrawable);
            } else {
                scheduleNumBadge.setBackgroundResource(R.drawable.widget_red_num_bg);
            }
        }
    }

    /**
     * Sums the advance width of each character; an empty string gives 0.
     */
    private static float measureTextWidth(Paint paint, String str) {
        float[] widthArray = new float[str.length()];
        float iRet = 0;
        paint.getTextWidths(str, widthArray);
        for (float width : widthArray) {
            iRet += width;
        }
        return iRet;
    }

    /**
     * Thin wrappers over this app's own resources by id, unlike the theme-package lookups further
     * down.
     */
    public static Drawable getDrawableFromIdentifier(Context context, int id) {
        return context.getResources().getDrawable(id);
    }

    public static ColorStateList getColorFromIdentifier(Context context, int id) {
        return context.getResources().getColorStateList(id);
    }

    /**
     * Starts a background load for the month in currentCalendar: per-day marks for the grid and
     * the number of schedules in the default calendar, returned as the string that onPostExecute
     * splits. Clearing scheduleMarks first means any repaint before the result shows no marks.
     */
    public void scheduleAndNote(final Context context) {
        scheduleMarks = null;
        // taskCalendar keeps the object identity for the staleness check; taskDate is a clone, so
        // clamping in refreshAll, which edits currentCalendar in place, cannot change what the
        // worker queries.
        final Calendar taskCalendar = currentCalendar;
        final Calendar taskDate = (Calendar) currentCalendar.clone();
        new AsyncTask<String, Integer, String>() {
            boolean taskMarks[] = null;

            @Override
            protected String doInBackground(String... params) {
                String result = null;
                try {
                    // This is the inherited View.getContext(), not the static getContext(Context)
                    // below. If com.sollerix.coco cannot be opened, result stays null and nothing
                    // on screen changes.
                    remoteContext = getContext().createPackageContext("com.sollerix.coco", Context.CONTEXT_IGNORE_SECURITY);
                } catch (PackageManager.NameNotFoundException e) {
                    remoteContext = null;
                    e.printStackTrace();
                }
                if (remoteContext != null) {
                    CalendarDao db = new CalendarDao(remoteContext);
                    // remoteCalendar and hasSpecialEvent are static and written here on the worker
                    // thread, while the click listeners read remoteCalendar on the main thread.
                    remoteCalendar = db.getDefaultCalendar();
                    if (db.getCalendar(-2L) != null) {
                        hasSpecialEvent = true;
                    } else {
                        hasSpecialEvent = false;
                    }
                    if (remoteCalendar != null) {
                        if (remoteContext != null) {
                            // Marks are built only when a default calendar exists; each of the
                            // three arrays needs at least 43 entries, and a day is marked when any
                            // of them is set.
                            CalendarMonthData markHelper = new CalendarDataLoader(context)
                                    .buildDayData(new DateRange(taskDate, -30, 0, 7));
                            taskMarks = new boolean[43];
                            boolean marks1[] = markHelper.getScheduledDays();
                            boolean marks2[] = markHelper.getTodayMarks();
                            boolean marks3[] = markHelper.getSpecialDays();
                            for (int i = 0; i < taskMarks.length; ++i) {
                                taskMarks[i] = marks1[i] || marks2[i] || marks3[i];
                            }
                        }
                    }
                    int scheduleCount = 0;
                    // Counts the schedules returned for taskDate that belong to the default
                    // calendar; with no default calendar the count stays 0.
                    for (Schedule s : db.getSchedules(taskDate.getTime())) {
                        if (s != null) {
                            if (remoteCalendar != null) {
                                if (s.getCalendarId() == remoteCalendar.getId()) {
                                    ++scheduleCount;
                                }
                            }
                        }
                    }
                    // "scheduleCount,todoCount"; the todo count is always 0 here
                    result = String.valueOf(scheduleCount) + "," + String.valueOf(0);
                }
                return result;
            }

            @Override
            protected void onPostExecute(String result) {
                // Drops the result when navigation or updateView replaced currentCalendar after
                // this task began.
                if (taskCalendar != currentCalendar) {
                    return;
                }
                scheduleMarks = taskMarks;
                if (scheduleMarks != null) {
                    // Repaints the grid only when marks were loaded; the badge update below does
                    // not depend on it.
                    drawMonthBitmap(context, currentCalendar);
                }
                // A null result, from a failed package context, leaves the previous counts on
                // screen.
                if (result != null && !result.equals("")) {
                    scheduleCounts = result.toString().split(",");
                    if (scheduleCounts != null) {
                        if (scheduleCounts != null && !(Integer.parseInt(scheduleCounts[0]) == 0)) {
                            scheduleLayout.setVisibility(View.VISIBLE);
                            if (scheduleCounts != null && scheduleCounts.length > 0) {
                                scheduleNumText.setText(scheduleCounts[0]);
                            }
                        } else {
                            scheduleLayout.setVisibility(View.GONE);
                        }
                    }
                }
                super.onPostExecute(result);
            }
        }.execute();
    }

    /**
     * Reads a file at the external storage root one byte at a time, turning each byte into one
     * char, so only single-byte text comes back intact. It returns what was read before any error,
     * and an empty string when the file cannot be opened.
     */
    public String readSDFile(String fileName) { //读取文本文件中的内容
        StringBuffer strBuffer = new StringBuffer();
        int ch;
        File file = new File(Environment.getExternalStorageDirectory().getPath()
                + "//" + fileName);

        FileInputStream in;
        try {
            in = new FileInputStream(file);
            while ((ch = in.read()) != -1) {
                strBuffer.append((char) ch);
            }
            in.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return strBuffer.toString();

    }

    /**
     * Context of the theme package named by PACKAGE_NAME, or null when the name is empty or that
     * package is not installed.
     */
    public static Context getContext(Context context) {
        Context remoteContext = null;
        if (PACKAGE_NAME != null && !PACKAGE_NAME.equals("")) {
            try {
                remoteContext = context.createPackageContext(PACKAGE_NAME, 0);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        return remoteContext;
    }

    /**
     * Resolves a resource name in the theme package, giving 0 when the package is missing or
     * getIdentifier finds no such name.
     */
    public static int getResourceId(Context context, String resourceName, String resourceType) {
        PackageManager packageManager = context.getPackageManager();
        int id = 0;
        try {
            Resources remoteResources = packageManager.getResourcesForApplication(PACKAGE_NAME);
            id = remoteResources.getIdentifier(resourceName, resourceType, PACKAGE_NAME);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return id;
    }

    /**
     * Resources of the given context, or null when the context is null.
     */
    public static Resources getRemoteResources(Context context) {
        Context remoteContext = context;
        if (remoteContext != null) {
            return remoteContext.getResources();
        } else {
            return null;
        }
    }

    /**
     * Themed color by name, or 0 when there is no theme package or no such color. Callers treat 0
     * as unset, so a themed color whose value is 0 also falls back to a bundled one. Each call
     * creates the package context up to three times.
     */
    public static int getColor(Context context, String colorName, String colorType) {
        int color = 0;
        int resourceId;
        if (getContext(context) != null) {
            resourceId = getResourceId(getContext(context), colorName, colorType);
            if (resourceId != 0) {
                color = getRemoteResources(getContext(context)).getColor(resourceId);
            }
        }
        return color;
    }

    /**
     * Themed drawable loaded through PackageManager.getDrawable with the id resolved in the theme
     * package, or null, which callers take as the cue to use a bundled drawable.
     */
    public static Drawable getDrawable(Context context, String drawableName, String drawableType) {
        Drawable drawable = null;
        int resourceId;
        if (getContext(context) != null) {
            resourceId = getResourceId(getContext(context), drawableName, drawableType);
            if (resourceId != 0) {
                drawable = context.getPackageManager().getDrawable(PACKAGE_NAME, resourceId, null);
            }
        }
        return drawable;
    }

    /**
     * Loads a font from the theme package's assets; any failure is caught and gives null.
     */
    public static Typeface getTypeface(Context context, String name) {
        Typeface typeface = null;
        if (getContext(context) != null) {
            try {
                typeface = Typeface.createFromAsset(getContext(context).getAssets(), name);
            } catch (Exception e) {
            }
        }
        return typeface;
    }


}
