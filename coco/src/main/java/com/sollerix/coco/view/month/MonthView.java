package com.sollerix.coco.view.month;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.sollerix.android.calendar365.calendar.CalendarDao;
import com.sollerix.android.calendar365.calendar.Schedule;
import com.sollerix.coco.entities.CalendarDetail;
import com.sollerix.coco.entities.TextStyle;
import com.sollerix.coco.manager.HolidayManager;
import com.sollerix.coco.utils.BitmapLoader;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * One calendar as a themed month sheet: a header with the calendar's title and subtitle, a back
 * arrow when a back listener is set, and a row of buttons (each a glyph of the theme's icon font
 * and a listener; a null glyph hides one), then the year and month line, the weekday names and
 * six weeks of days. The theme (CalendarDetail) gives the background colour or picture and the
 * text style. Days that hold a schedule of the calendar are marked with a dot; the selected day is
 * ringed. Taps go to the listeners the screen set; a fling changes the month.
 */
public class MonthView extends View {
	static final String BUTTON_TITLE = "title";
	static final String BUTTON_MARK = "mark";
	static final String BUTTON_SETUP = "setup";
	static final String BUTTON_SETTINGS = "settings";
	static final String BUTTON_SUBSCRIBE = "subscribe";
	static final String BUTTON_COMMENT = "comment";
	static final String BUTTON_SHARE = "share";
	static final String BUTTON_WEEK = "week";

	/** One header button: its glyph and whatever listener the screen gave it. */
	static class Button {
		String glyph;
		Object listener;
		final RectF rect = new RectF();
	}

	protected final CalendarDetail monthAttr;
	protected final long calendarId;
	/** The first day of the month shown. */
	protected final Calendar month = Calendar.getInstance();
	protected Calendar selected;
	protected Calendar clickTime = Calendar.getInstance();

	String title;
	String subtitle;
	int titleOffset;
	int offset;
	boolean holidayShow;
	boolean subscribed;
	boolean showOptions;
	int uid;
	boolean canInvite;
	Bitmap background;

	/** The days (year * 10000 + month * 100 + day) that hold a schedule. */
	protected final Set<Integer> marked = new HashSet<Integer>();
	final Map<String, Button> buttons = new LinkedHashMap<String, Button>();

	DateClickListener dateClickListener;
	DateLongPressListener dateLongPressListener;
	YearMonthClickListener yearMonthClickListener;
	BackClickListener backClickListener;
	TitleClickListener titleClickListener;
	BackgroundClickListener backgroundClickListener;

	final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	final RectF titleRect = new RectF();
	final RectF backRect = new RectF();
	final RectF ynmRect = new RectF();
	final RectF gridRect = new RectF();
	private final GestureDetector gestures;

	public MonthView(Context context, Calendar date, CalendarDetail monthAttr) {
		this(context, date, monthAttr, Long.MIN_VALUE);
	}

	public MonthView(Context context, Calendar date, CalendarDetail monthAttr, long calendarId) {
		super(context);
		this.monthAttr = monthAttr == null ? new CalendarDetail() : monthAttr;
		this.calendarId = calendarId;
		for (String key : new String[] { BUTTON_WEEK, BUTTON_SHARE, BUTTON_COMMENT, BUTTON_SUBSCRIBE,
				BUTTON_TITLE, BUTTON_MARK, BUTTON_SETTINGS, BUTTON_SETUP })
			buttons.put(key, new Button());
		setCalendar(date == null ? Calendar.getInstance() : date);
		gestures = new GestureDetector(context, new Gestures());
	}

	/** The theme the view draws with; typed as the caller holds it (CalendarDetail or a subclass). */
	@SuppressWarnings("unchecked")
	public <T extends CalendarDetail> T getMonthAttr() {
		return (T) monthAttr;
	}

	public long getCalendarId() {
		return calendarId;
	}

	/** The day last tapped (the shown month's day at first). */
	public Calendar getClickTime() {
		return (Calendar) clickTime.clone();
	}

	/** Shows the month of the given day. */
	public void setCalendar(Calendar date) {
		month.setTimeInMillis(date.getTimeInMillis());
		month.set(Calendar.DAY_OF_MONTH, 1);
		month.set(Calendar.HOUR_OF_DAY, 0);
		month.set(Calendar.MINUTE, 0);
		month.set(Calendar.SECOND, 0);
		month.set(Calendar.MILLISECOND, 0);
		clickTime = (Calendar) date.clone();
		invalidate();
	}

	/** Selects the day and shows its month. */
	public void setSelected(Calendar date) {
		selected = date == null ? null : (Calendar) date.clone();
		if (date != null)
			setCalendar(date);
	}

	public Calendar getSelected() {
		return selected == null ? null : (Calendar) selected.clone();
	}

	// Title and subtitle of the header, under the names the screens use.
	public void setButton(String title, String subtitle) {
		setTitles(title, subtitle);
	}

	public void setHeader(String title, String subtitle) {
		setTitles(title, subtitle);
	}

	public void setInfo(String title, String subtitle) {
		setTitles(title, subtitle);
	}

	public void setTitles(String title, String subtitle) {
		this.title = title;
		this.subtitle = subtitle;
		invalidate();
	}

	/** Shifts the title sideways by the given pixels (0 puts it back). */
	public void setTitleOffset(int offset) {
		this.titleOffset = offset;
		invalidate();
	}

	/** Shifts the whole sheet down by the given pixels (0 puts it back). */
	public void setOffset(int offset) {
		this.offset = offset;
		invalidate();
	}

	// Header buttons: a glyph (null hides the button) and a listener.
	public void setButton(String glyph, CalendarSetup listener) {
		setMark(glyph, listener);
	}

	public void setButton(String glyph, TitleClickListener listener) {
		putButton(BUTTON_TITLE, glyph, listener);
	}

	public void setButton(String glyph, ThemeClickListener listener) {
		putButton(BUTTON_SETUP, glyph, listener);
	}

	public void setButton(String glyph, CommentClickListener listener) {
		putButton(BUTTON_COMMENT, glyph, listener);
	}

	public void setButton(String glyph, ShareClickListener listener) {
		putButton(BUTTON_SHARE, glyph, listener);
	}

	public void setMark(String glyph, CalendarSetup listener) {
		putButton(BUTTON_MARK, glyph, listener);
	}

	public void setSettingsButton(String glyph, CalendarSetup listener) {
		putButton(BUTTON_SETTINGS, glyph, listener);
	}

	public void setSubscribeButton(String glyph, CalendarSetup listener) {
		putButton(BUTTON_SUBSCRIBE, glyph, listener);
	}

	public void setExtraMark(String glyph, CalendarSetup listener) {
		putButton(BUTTON_SUBSCRIBE, glyph, listener);
	}

	public void setWeekListener(String glyph, WeekListener listener) {
		putButton(BUTTON_WEEK, glyph, listener);
	}

	/** Changes the glyph of the setup button only, keeping its listener. */
	public void setSetup(String glyph) {
		buttons.get(BUTTON_SETUP).glyph = glyph;
		invalidate();
	}

	/** Changes the glyph of the comment button only, keeping its listener. */
	public void setComment(String glyph) {
		buttons.get(BUTTON_COMMENT).glyph = glyph;
		invalidate();
	}

	private void putButton(String key, String glyph, Object listener) {
		Button button = buttons.get(key);
		button.glyph = glyph;
		button.listener = listener;
		invalidate();
	}

	/** A subscribed calendar draws its subscribe button in the accent colour. */
	public void setSubscribed(boolean subscribed) {
		this.subscribed = subscribed;
		invalidate();
	}

	/** Draws each day's holiday or festival name under its number. */
	public void setHolidayShow(boolean show) {
		this.holidayShow = show;
		invalidate();
	}

	public void setUser(int uid, boolean canInvite) {
		this.uid = uid;
		this.canInvite = canInvite;
	}

	/** With options shown, the settings button stays visible even without a glyph of its own. */
	public void setShowOptions(boolean show) {
		this.showOptions = show;
		invalidate();
	}

	public void setBackground(Bitmap background) {
		this.background = background;
		invalidate();
	}

	public void setOnDateClickListener(DateClickListener listener) {
		dateClickListener = listener;
	}

	public void setOnDateLongPressListener(DateLongPressListener listener) {
		dateLongPressListener = listener;
	}

	public void setOnYearAndMonthClickListener(YearMonthClickListener listener) {
		yearMonthClickListener = listener;
	}

	public void setOnBackClickListener(BackClickListener listener) {
		backClickListener = listener;
	}

	public void setOnTitleClickListener(TitleClickListener listener) {
		titleClickListener = listener;
	}

	public void setOnBackgroundClickListener(BackgroundClickListener listener) {
		backgroundClickListener = listener;
	}

	/** Reads the theme's background picture (local or cached) and the marks of the month. */
	public void initView() {
		refresh();
	}

	public void reload() {
		refresh();
	}

	public void refresh() {
		if (background == null && monthAttr.getBackgroundImage() != null)
			background = BitmapLoader.loadBitmap(getContext(), monthAttr.getBackgroundImage(), false, false, false);
		marked.clear();
		loadMarks();
		invalidate();
	}

	/** Marks the days that hold a schedule of this calendar. */
	protected void loadMarks() {
		if (calendarId == Long.MIN_VALUE)
			return;
		List<Schedule> schedules;
		try {
			schedules = new CalendarDao(getContext()).getSchedules(calendarId);
		} catch (RuntimeException e) {
			schedules = new ArrayList<Schedule>();
		}
		markSchedules(schedules);
	}

	protected final void markSchedules(List<?> schedules) {
		if (schedules == null)
			return;
		Calendar c = Calendar.getInstance();
		for (Object o : schedules) {
			if (o instanceof Schedule && ((Schedule) o).getStartTime() != null) {
				c.setTime(((Schedule) o).getStartTime());
				marked.add(key(c));
			}
		}
	}

	protected static int key(Calendar c) {
		return c.get(Calendar.YEAR) * 10000 + (c.get(Calendar.MONTH) + 1) * 100 + c.get(Calendar.DAY_OF_MONTH);
	}

	/** The first day drawn in the grid: the week start on or before the month's first day. */
	protected Calendar gridStart() {
		Calendar c = (Calendar) month.clone();
		int back = (c.get(Calendar.DAY_OF_WEEK) - c.getFirstDayOfWeek() + 7) % 7;
		c.add(Calendar.DAY_OF_MONTH, -back);
		return c;
	}

	/** A line drawn under a day's number (null for none). */
	protected String dayText(Calendar day) {
		if (!holidayShow)
			return null;
		String label = HolidayManager.getInstance().getFestivalLabel(day);
		return label == null || label.length() == 0 ? null : label;
	}

	/** Width of a column drawn left of the grid (none here). */
	protected float sideWidth() {
		return 0;
	}

	/** Draws into the column left of a week row. */
	protected void drawSide(Canvas canvas, Calendar weekStart, RectF rect) {
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);
		if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
			int wanted = width * 6 / 5;
			height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST && height > 0 ? Math.min(height, wanted) : wanted;
		}
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float density = getResources().getDisplayMetrics().density;
		int w = getWidth();
		int h = getHeight();
		int[] colors = monthAttr.getBackgroundColors();
		canvas.drawColor(Color.WHITE);
		if (background != null && !background.isRecycled())
			canvas.drawBitmap(background, new Rect(0, 0, background.getWidth(), background.getHeight()), new Rect(0, 0, w, h), null);
		else
			canvas.drawColor(colors[0]);
		canvas.save();
		canvas.translate(0, offset);

		TextStyle style = monthAttr.getTextStyle();
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(style.getTextColor());
		paint.setShadowLayer(style.getShadowRadius(), style.getShadowDx(), style.getShadowDy(), style.getShadowColor());

		// Header: back arrow, title and subtitle, buttons from the right edge.
		float headerH = 56 * density;
		float pad = 8 * density;
		float x = pad;
		backRect.setEmpty();
		if (backClickListener != null) {
			paint.setTextSize(22 * density);
			backRect.set(0, 0, 40 * density, headerH);
			canvas.drawText("<", pad, headerH / 2 + 8 * density, paint);
			x = backRect.right;
		}
		float right = w - pad;
		paint.setTextSize(20 * density);
		for (Map.Entry<String, Button> entry : buttons.entrySet()) {
			Button button = entry.getValue();
			String glyph = button.glyph;
			if (glyph == null && entry.getKey().equals(BUTTON_SETTINGS) && showOptions && button.listener != null)
				glyph = "\u00a7";
			if (glyph == null) {
				button.rect.setEmpty();
				continue;
			}
			float bw = Math.max(paint.measureText(glyph), 20 * density) + pad;
			button.rect.set(right - bw, 0, right, headerH);
			int color = paint.getColor();
			if (entry.getKey().equals(BUTTON_SUBSCRIBE) && subscribed)
				paint.setColor(0xff37b557);
			canvas.drawText(glyph, right - bw + pad / 2, headerH / 2 + 7 * density, paint);
			paint.setColor(color);
			right -= bw;
		}
		float titleX = x + titleOffset;
		titleRect.set(titleX, 0, right, headerH);
		if (title != null) {
			paint.setTextSize(18 * density);
			canvas.drawText(title, titleX, subtitle == null ? headerH / 2 + 6 * density : headerH / 2, paint);
		}
		if (subtitle != null) {
			paint.setTextSize(12 * density);
			canvas.drawText(subtitle, titleX, headerH / 2 + 16 * density, paint);
		}

		// Year and month line, weekday names.
		float top = headerH;
		paint.setTextSize(16 * density);
		String ynm = month.get(Calendar.YEAR) + "-" + (month.get(Calendar.MONTH) + 1);
		ynmRect.set(pad, top, pad * 2 + paint.measureText(ynm), top + 28 * density);
		canvas.drawText(ynm, pad, top + 20 * density, paint);
		top += 28 * density;
		float side = sideWidth();
		float cellW = (w - side) / 7f;
		paint.setTextSize(12 * density);
		String[] names = { "S", "M", "T", "W", "T", "F", "S" };
		for (int i = 0; i < 7; i++) {
			int dow = (month.getFirstDayOfWeek() - 1 + i) % 7;
			canvas.drawText(names[dow], side + cellW * i + cellW / 2 - paint.measureText(names[dow]) / 2, top + 14 * density, paint);
		}
		top += 20 * density;

		// Six weeks of days.
		float cellH = (h - offset - top) / 6f;
		gridRect.set(side, top, w, top + cellH * 6);
		Calendar day = gridStart();
		Calendar today = Calendar.getInstance();
		for (int row = 0; row < 6; row++) {
			if (side > 0)
				drawSide(canvas, (Calendar) day.clone(), new RectF(0, top + row * cellH, side, top + (row + 1) * cellH));
			for (int col = 0; col < 7; col++) {
				float cx = side + cellW * col + cellW / 2;
				float cy = top + cellH * row + cellH / 2;
				boolean inMonth = day.get(Calendar.MONTH) == month.get(Calendar.MONTH);
				int color = style.getTextColor();
				paint.setColor(inMonth ? color : (color & 0x00ffffff) | 0x66000000);
				if (selected != null && key(selected) == key(day)) {
					paint.setStyle(Paint.Style.STROKE);
					canvas.drawCircle(cx, cy - 4 * density, Math.min(cellW, cellH) / 2 - 2 * density, paint);
					paint.setStyle(Paint.Style.FILL);
				}
				paint.setTextSize(16 * density);
				paint.setFakeBoldText(key(day) == key(today));
				String number = String.valueOf(day.get(Calendar.DAY_OF_MONTH));
				canvas.drawText(number, cx - paint.measureText(number) / 2, cy, paint);
				paint.setFakeBoldText(false);
				String text = dayText(day);
				if (text != null) {
					paint.setTextSize(9 * density);
					canvas.drawText(text, cx - paint.measureText(text) / 2, cy + 11 * density, paint);
				}
				if (marked.contains(key(day)))
					canvas.drawCircle(cx, cy + (text != null ? 16 : 8) * density, 2 * density, paint);
				day.add(Calendar.DAY_OF_MONTH, 1);
			}
		}
		paint.setColor(style.getTextColor());
		canvas.restore();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return gestures.onTouchEvent(event) || super.onTouchEvent(event);
	}

	/** The day under the point, or null outside the grid. */
	protected Calendar dayAt(float x, float y) {
		if (!gridRect.contains(x, y))
			return null;
		int col = (int) ((x - gridRect.left) / (gridRect.width() / 7f));
		int row = (int) ((y - gridRect.top) / (gridRect.height() / 6f));
		Calendar day = gridStart();
		day.add(Calendar.DAY_OF_MONTH, Math.min(row, 5) * 7 + Math.min(col, 6));
		return day;
	}

	/** The first day of the week of the selected day (or of the shown month's first day). */
	protected Calendar weekStart() {
		Calendar c = (Calendar) (selected != null ? selected : month).clone();
		int back = (c.get(Calendar.DAY_OF_WEEK) - c.getFirstDayOfWeek() + 7) % 7;
		c.add(Calendar.DAY_OF_MONTH, -back);
		return c;
	}

	void tap(float x, float y) {
		y -= offset;
		for (Map.Entry<String, Button> entry : buttons.entrySet()) {
			Button button = entry.getValue();
			if (button.rect.contains(x, y)) {
				Object l = button.listener;
				if (l instanceof CalendarSetup)
					((CalendarSetup) l).onSetup(this);
				else if (l instanceof TitleClickListener)
					((TitleClickListener) l).onTitleClick(this);
				else if (l instanceof ThemeClickListener)
					((ThemeClickListener) l).onThemeClick(this);
				else if (l instanceof CommentClickListener)
					((CommentClickListener) l).onCommentClick(this);
				else if (l instanceof ShareClickListener)
					((ShareClickListener) l).onShareClick(this);
				else if (l instanceof WeekListener)
					((WeekListener) l).onWeekClick(this, weekStart());
				return;
			}
		}
		if (backRect.contains(x, y) && backClickListener != null) {
			backClickListener.onBackClick(this);
			return;
		}
		if (titleRect.contains(x, y) && titleClickListener != null) {
			titleClickListener.onTitleClick(this);
			return;
		}
		if (ynmRect.contains(x, y) && yearMonthClickListener != null) {
			yearMonthClickListener.onYearMonthClick(this, (Calendar) month.clone());
			return;
		}
		Calendar day = dayAt(x, y);
		if (day != null) {
			clickTime = day;
			if (dateClickListener != null)
				dateClickListener.onDateClick(this, (Calendar) day.clone());
			return;
		}
		if (backgroundClickListener != null)
			backgroundClickListener.onBackgroundClick(this);
	}

	private class Gestures extends GestureDetector.SimpleOnGestureListener {
		@Override
		public boolean onDown(MotionEvent e) {
			return true;
		}

		@Override
		public boolean onSingleTapUp(MotionEvent e) {
			tap(e.getX(), e.getY());
			return true;
		}

		@Override
		public void onLongPress(MotionEvent e) {
			Calendar day = dayAt(e.getX(), e.getY() - offset);
			if (day != null && dateLongPressListener != null) {
				clickTime = day;
				dateLongPressListener.onDateLongPress(MonthView.this, (Calendar) day.clone());
			}
		}

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float vx, float vy) {
			if (Math.abs(vy) > Math.abs(vx)) {
				Calendar next = (Calendar) month.clone();
				next.add(Calendar.MONTH, vy < 0 ? 1 : -1);
				setCalendar(next);
				refresh();
				return true;
			}
			return false;
		}
	}
}
