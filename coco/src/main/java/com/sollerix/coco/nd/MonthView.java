/*
 * Draws one month as a grid of day cells and lets the user select a day or drag sideways into the
 * neighbouring month. Each cell can show a day number, a lunar, solar-term or festival sub-text,
 * event dots, rest or work markers, birthday or anniversary icons, and image overlays. init builds
 * the paints and calls setDate, and updateMonth then runs loadDayInfo, layoutCells and refreshAd,
 * so later drawing can read the per-cell arrays. setData supplies per-day counts indexed by day of
 * month, and onDraw passes them through drawDays and drawAd. Touches go through a GestureDetector
 * into handleDown, handleScroll, handleFling and handleTap, with scrollState bits choosing between
 * a month switch (0x40) and vertical scrolling (0x20), while an ad bitmap can sit in an empty grid
 * cell.
 */
package com.sollerix.coco.nd;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Interpolator;

import com.funambol.util.r;
import com.umeng.analytics.MobclickAgent;
import com.sollerix.coco.R;
import com.sollerix.coco.b.AnimationHelper;
import com.sollerix.coco.entities.CalendarEventProvider;
import com.sollerix.coco.entities.LunarDate;
import com.sollerix.coco.manager.HolidayManager;
import com.sollerix.coco.mvp.personal.personalcalendar.CalendarDataHolder;
import com.sollerix.coco.mvp.personal.personalcalendar.CalendarMonthData;
import com.sollerix.coco.preferences.LifeInfoPreferences;
import com.sollerix.coco.preferences.VipPrefs;
import com.sollerix.coco.schedule.HuodongWebView;
import com.sollerix.coco.stat.EventLogger;
import com.sollerix.coco.utils.AnimationDurations;
import com.sollerix.coco.utils.ImageLoader;
import com.sollerix.coco.utils.ScreenUtils;
import app.ads.FlashAd;
import app.ads.CachedAdManager;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Map;
import java.util.TreeMap;

@SuppressLint("ViewConstructor")
public class MonthView extends View {

	/**
	 * Supplies the neighbouring MonthView. prepareNextView configures it, and onDraw paints it
	 * beside this one during a horizontal drag.
	 */
	final AnimatedViewSwitcher viewFlipper;

	protected Context context;
	/**
	 * Field initialisers run after super(context), so getContext() already returns the
	 * constructor's context here.
	 */
	float density = getContext().getResources().getDisplayMetrics().density;
	FlashAd adInfo;
	/**
	 * Holds a private clone of the selected day. setSelectedInternal and handleTap replace it
	 * rather than mutate it.
	 */
	Calendar selectedDate;

	/**
	 * The vertical offset is kept between 0 and maxScrollY by setViewStartY, clampScroll and
	 * handleScroll.
	 */
	private int scrollY;
	private int maxScrollY;
	/**
	 * When true, the next onDraw clamps the scroll offset once and then clears the flag.
	 * resetState also clears it.
	 */
	private boolean needsLayout = true;
	/**
	 * Accumulates GestureDetector scroll distances since the first scroll event of the current
	 * drag. A leftward finger move adds positive values.
	 */
	private float dragX;
	private float dragY;
	/**
	 * Set on ACTION_DOWN and also set again to restart a drag. It tells handleScroll to zero dragX
	 * and dragY before adding the next distance.
	 */
	private boolean isPressed = false;
	protected boolean isReady = true;
	private int viewWidth;
	private int viewHeight;
	private int lineHeight;
	private int marginTop;
	/**
	 * Added to the top of the promo and birthday icons so they sit a few scaled pixels lower in
	 * the cell.
	 */
	private float dotTopOffset = (ScreenUtils.getScaleFactor(getContext())) * 6;
	private final float screenWidth = ScreenUtils.getScreenWidth(getContext());
	/**
	 * Pixels the month-switch animation still has to travel. animateScroll sets it, and
	 * ScrollInterpolator reads it.
	 */
	private float animationDistance = 0;
	/**
	 * Number of week rows, from DateUtils.getWeekCount. Every per-cell array holds 7 * rowCount
	 * entries.
	 */
	private int rowCount;
	/**
	 * Days stepped back from the 1st to reach firstDayOfWeek. Example: the 1st is a Wednesday and
	 * weeks start on Sunday, so the offset is 3.
	 */
	private int firstDayOffset;
	/**
	 * Grid index of the selected cell, or -1 before any selection. drawDays compares each cell
	 * index against it.
	 */
	private int selectedIndex = -1;
	private int selectedRow;

	private GestureDetector gestureDetector;
	Path clipPath = new Path();
	private boolean isFlinging;
	private boolean isIdle = true;
	/**
	 * 0 means idle, 1 means pressed but no direction chosen yet, 0x40 means a horizontal month
	 * switch is in progress, and 0x20 means vertical scrolling.
	 */
	int scrollState = 0;
	private ScrollInterpolator scrollInterpolator;
	/**
	 * Set by handleScroll. handleTap then ignores the gesture, and ACTION_UP clears the flag
	 * again.
	 */
	private boolean hasMoved = false;
	/**
	 * Used both as the view's left and right padding and as the x offset of the grid's first
	 * column, in pixels.
	 */
	private int horizontalPadding = 8;
	/**
	 * True when the shown month is the real current month. drawDays shows birthday icons only in
	 * that case.
	 */
	private boolean isCurrentMonthView = false;
	private SwitchListener switchListener;
	DateChangedListener dateChangedListener;
	/**
	 * The displayed month. updateMonth forces its day to 1, and setSelectedInternal relies on
	 * that.
	 */
	private Calendar currentMonth;
	/**
	 * Date of grid cell 0. It is the 1st when the 1st falls on firstDayOfWeek, otherwise the
	 * latest earlier day that does.
	 */
	private Calendar firstDayOfMonth;

	/**
	 * A Calendar.DAY_OF_WEEK value (SUNDAY = 1 to SATURDAY = 7) that the grid's first column
	 * starts on.
	 */
	private int firstDayOfWeek;
	private HolidayManager festivalManager;
	float[] cornerRadii = new float[8];
	final float radius = density * 2;
	{
		// This block runs after radius because it comes later in the source. Placed above radius,
		// it would fill the array with 0.
		Arrays.fill(cornerRadii, radius);
		setPadding(horizontalPadding, 0, horizontalPadding, 0);
	}
	/**
	 * Extra pixels added around the selection circle and around the image that replaces the
	 * selected cell. drawDays and getCircleRect apply it.
	 */
	float highlightPadding = 0;

	/**
	 * Destination rects for the two ad bitmaps that drawAd paints. bottomAdRect holds the click
	 * picture opened by handleAdClick.
	 */
	RectF topAdRect = new RectF();
	RectF bottomAdRect = new RectF();
	Bitmap topAdBitmap = null;
	Bitmap floatAdBitmap = null;
	Bitmap bottomAdBitmap = null;
	/**
	 * Alpha shared by both ad bitmaps in drawAd.
	 */
	int adAlpha = 255;
	/**
	 * The running ad animation. refreshAd cancels it before clearing the bitmaps.
	 */
	ValueAnimator animator = null;
	/**
	 * Once set by showFloatAd, the float ad is not started again, and refreshAd(false) leaves the
	 * current ad untouched.
	 */
	boolean isFloatAdShown = false;

	Runnable dismissAction = new RecycleBitmapRunnable(this);

	private RectF dotRect = new RectF();
	private RectF iconRect = new RectF();
	private Paint dayPaint;
	private Paint subTextPaint;
	private Paint selectionPaint;
	private Paint dotPaint;
	private Paint todayBorderPaint;
	private Paint shadowPaint;
	private Paint bitmapPaint;

	boolean isAnimating = false;

	/**
	 * Keyed by day of month. A DayInfo bitmap here is drawn at the cell's top-left, and the rest
	 * or work marker is then skipped.
	 */
	private Map<Integer, CalendarMonthData.DayInfo> promoOverlays = new TreeMap<>();
	/**
	 * Keyed by day of month. Its bitmaps either replace a whole cell or sit under the day number,
	 * depending on DayInfo.getIndex().
	 */
	private Map<Integer, CalendarMonthData.DayInfo> dayInfoMap = new TreeMap<>();

	/**
	 * These per-day arrays are indexed by day of month (1-based), not by grid cell. They stay null
	 * until setData supplies them, and updateMonth clears them.
	 */
	private int[] noteCounts;
	private int[] holidayStatuses;
	private int[] scheduleCounts;
	private int[] birthdayCounts;
	private int[] anniversaryCounts;

	/**
	 * Labels indexed by day of month. On anniversary days they take the lunar-text slot.
	 */
	private String[] festivalNames;
	private String[] anniversaryTitles;
	/**
	 * The last selection or today circle drawn. showFloatAd starts its animation from this rect's
	 * centre.
	 */
	private RectF highlightRect = new RectF();
	public int accentColor = 0x37B557;

	private Handler handler;

	public MonthView(Context context, AnimatedViewSwitcher viewFlipper) {
		super(context);
		this.context = context;
		this.viewFlipper = viewFlipper;
		// Long press is disabled, so the detector only reports down, scroll, fling and confirmed
		// single taps to GestureListener.
		gestureDetector = new GestureDetector(context, new GestureListener());
		gestureDetector.setIsLongpressEnabled(false);
		scrollInterpolator = new ScrollInterpolator();
		festivalManager = HolidayManager.getInstance();
		setFocusable(true);
		setFocusableInTouchMode(true);
		setClickable(true);
	}

	/**
	 * Passing null lets updateMonth select today when the view shows the current month, and the
	 * 1st otherwise.
	 */
	private void resetMonth(MonthView monthView) {
		monthView.updateMonth(null);
	}

	/**
	 * Finds the ad cell. If the grid has leading blanks, the result is the last blank before the
	 * 1st. Otherwise it is the first blank after the month's last day. It returns 42, past any
	 * six-row grid, when every cell is in the month. Example: the 1st sits in cell 3, so cell 2 is
	 * returned. Callers compare the result with rowCount * 7 to detect the no-blank case.
	 */
	private int getEmptyPosition() {
		for (int i = 0; i < isInMonth.length; i++) {
			if (!isInMonth[i]
					&& ((i > 0 && isInMonth[i - 1]) || isInMonth[i + 1])) {
				return i;
			}
		}
		return 42;
	}

	private float getRectWidth() {
		// Column width is based on the screen width, not the view width. Example: a 1080 px screen
		// with 8 px padding gives (1080 - 16) / 7 = 152 px.
		return (screenWidth - horizontalPadding * 2) * 1.0f / 7;
	}

	public int getCurrentLine() {
		return selectedRow;
	}

	public int getLineHeight() {
		return this.lineHeight;
	}

	public int getMarginTop() {
		return this.marginTop;
	}

	public Calendar getSelected() {
		return selectedDate;
	}

	@Override
	protected void onAttachedToWindow() {
		// The Handler is captured once, on the first attach.
		if (handler == null) {
			handler = this.getHandler();
		}
		super.onAttachedToWindow();
	}

	@Override
	protected void onDetachedFromWindow() {
		// Clears touch and layout flags so a re-attached view starts without a stale drag.
		resetState();
		super.onDetachedFromWindow();
	}

	/**
	 * Draws this month shifted by -scrollX. During a month switch it also draws the neighbouring
	 * view beside it on the same canvas.
	 */
	@SuppressLint("WrongCall")
	@Override
	protected void onDraw(Canvas canvas) {

		if (needsLayout) {
			clampScroll(getWidth(), getHeight());
			needsLayout = false;
		}

		canvas.save();
		canvas.translate(-scrollX, 0);
		canvas.save();
		drawDays(canvas);
		canvas.restore();

		// While switching months, the next month is drawn beside this one.
		if ((scrollState & 0x40) != 0) {
			// A leftward drag gives a positive scrollX, so this month slides left and the
			// neighbour is drawn one view width to its right.
			float offset = (float) (scrollX > 0 ? viewWidth : -viewWidth);
			canvas.translate(offset, -0);

			MonthView mv = (MonthView) viewFlipper.getNextView();
			// The neighbour's scrollState is reset to 0 before its onDraw is called directly.
			// Otherwise it would try to draw its own neighbour in turn.
			mv.scrollState = 0;
			mv.onDraw(canvas);

			canvas.translate((float) -offset, 0);
		} else {
			canvas.translate((float) ((scrollX)), -0);

		}

		canvas.restore();
	}

	/**
	 * Horizontal drag offset in pixels. It is positive when the content has been dragged left, and
	 * animateScroll writes it through setViewStartX.
	 */
	int scrollX;

	// ------------------------------------------------------------------

	@Override
	protected void onSizeChanged(int widthCurrent, int heightCurrent,
			int widthOld, int heightOld) {
		viewWidth = widthCurrent;
		viewHeight = heightCurrent;
		// cellWidth is static, so the most recently sized MonthView sets the snap threshold for
		// all instances. Example: a width of 1080 gives 154.
		cellWidth = widthCurrent / 7;
		clampScroll(widthCurrent, heightCurrent);
	}

	/**
	 * Feeds every event to the GestureDetector. ACTION_UP decides whether a month switch snaps
	 * through or springs back.
	 */
	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouchEvent(MotionEvent event) {

		// Touches are refused while a month-switch animation runs, and returning false leaves them
		// unconsumed.
		if (!isAnimating) {
		} else {
			return false;
		}

		int action = event.getAction();

		switch (action) {
		case MotionEvent.ACTION_DOWN:
			isPressed = true;
			isIdle = true;
			gestureDetector.onTouchEvent(event);
			return true;
		case MotionEvent.ACTION_MOVE:
			gestureDetector.onTouchEvent(event);
			return true;
		case MotionEvent.ACTION_UP:
			isPressed = false;
			gestureDetector.onTouchEvent(event);

			if (!isIdle) {
				isIdle = true;
				scrollX = 0;
				invalidate();
				return true;
			}
			// A fling has already started its own animateScroll, or sprung back, in handleFling, so
			// ACTION_UP must not snap as well.
			if (isFlinging) {
				return true;
			}
			if (hasMoved) {
				hasMoved = false;
				invalidate();
			}

			// Snap to the next month or back to this one.
			if ((scrollState & 0x40) != 0) {
				// A release beyond one column width finishes the switch with no fling velocity.
				// Example: with cellWidth 154, scrollX 200 animates on, while 100 springs back to
				// 0.
				if (Math.abs(scrollX) > cellWidth) {
					animateScroll(scrollX > 0, scrollX, viewWidth, 0);
					return true;
				} else {
					invalidate();
					scrollX = 0;
				}
			}
			return true;
		case MotionEvent.ACTION_CANCEL:
			// The detector still sees the cancel, and the drag state is dropped without any
			// animation.
			gestureDetector.onTouchEvent(event);
			hasMoved = false;
			scrollState = 0;
			scrollX = 0;
			invalidate();
			return true;
		default:
			// Remaining actions, such as pointer events, are consumed only if the detector handles
			// them.
			if (gestureDetector.onTouchEvent(event)) {
				return true;
			}
			return super.onTouchEvent(event);
		}
	}

	/**
	 * 32 is only the starting value; onSizeChanged replaces it with a seventh of the view width.
	 */
	private static int cellWidth = 32;
	/**
	 * Horizontal drag distance, in pixels, that must be passed before a month switch starts in
	 * handleScroll.
	 */
	private static int swipeThreshold = 16;

	public void setFirstDayType(int firstDayOfWeek) {
		// Rebuilds the grid with the new week start and keeps the current selection. init must
		// have run first, because updateMonth uses the paints.
		this.firstDayOfWeek = firstDayOfWeek;
		updateMonth(selectedDate);
	}

	public void setOnDateChangedListener(DateChangedListener listener) {
		this.dateChangedListener = listener;
	}

	public void setOnSwitchChangedListener(SwitchListener listener) {
		this.switchListener = listener;
	}

	public void setParent(CalendarViewSwitcher view) {
		this.parentView = view;
	}

	public void setSelected(Calendar selectedDate) {
		// The index comes from the day of month alone, so the date should lie in the displayed
		// month. The grid is not re-laid out here.
		setSelectedInternal(selectedDate);
		invalidate();
	}

	/**
	 * Property setter driven by the ObjectAnimator in animateScroll through the name "viewStartX".
	 * It must stay public under that name.
	 */
	public void setViewStartX(float startX) {
		scrollX = (int) startX;
		invalidate();
	}

	public void setViewStartY(int startY) {
		// Only the upper bound is applied here.
		scrollY = startY > maxScrollY ? maxScrollY : startY;
		invalidate();
	}

	private boolean isCurrentMonth(Calendar Current) {
		Calendar c = Calendar.getInstance();
		return Current.get(Calendar.YEAR) == c.get(Calendar.YEAR)
				&& Current.get(Calendar.MONTH) == c.get(Calendar.MONTH);
	}

	/**
	 * Logs two analytics events. It then branches on r.a applied to the link URL. When r.a returns
	 * false, openWith 2 opens the URL with ACTION_VIEW and any other value opens it in
	 * HuodongWebView. Otherwise, when r.a returns false for the click picture, that picture is
	 * loaded and animated.
	 */
	private void handleAdClick() {
		if (adInfo != null) {
			MobclickAgent.onEvent(getContext(),
					"640_MyListFragment_grid_click");
			MobclickAgent.onEvent(getContext(), "623_MyListFragment", "月视图广告");
			if (!r.a(adInfo.getLinkUrl())) {
				if (adInfo.getOpenWith() == 2) {
					Uri uri = Uri.parse(adInfo.getLinkUrl());
					Intent intent = new Intent(Intent.ACTION_VIEW, uri);
					getContext().startActivity(intent);
				} else {
					Intent i = new Intent(getContext(), HuodongWebView.class);
					i.putExtra("url", adInfo.getLinkUrl());
					getContext().startActivity(i);
				}
			} else if (!r.a(adInfo.getClickPicture())) {
				bottomAdBitmap = ImageLoader.loadCachedBitmap(getContext(), adInfo.getClickPicture());
				if (bottomAdBitmap != null) {
					RectF adStartRect = new RectF(getCellRect(getEmptyPosition()));
					// The click picture grows from a zero-size rect at the empty cell's centre to
					// its natural size centred in the view. RectUpdateListener receives each
					// interpolated rect.
					adStartRect = new RectF(adStartRect.centerX(), adStartRect.centerY(), adStartRect.centerX(), adStartRect.centerY());
					float centerX = viewWidth / 2.0f;
					float centerY = viewHeight / 2.0f;
					RectF adEndRect = new RectF(centerX - (float) (bottomAdBitmap.getWidth() / 2.0), centerY - (float) (bottomAdBitmap.getHeight() / 2.0), 
							centerX + (float) (bottomAdBitmap.getWidth() / 2.0),
							centerY + (float) (bottomAdBitmap.getHeight() / 2.0));
					AnimationHelper.animateRect(adStartRect, adEndRect,
							new RectUpdateListener(this));
				}
			}
		}
	}

	private boolean hasAnniversary(int date) {
		// The index is a day of month, and a null array means no anniversaries have been supplied
		// yet.
		if (anniversaryCounts != null && anniversaryCounts[date] > 0)
			return true;
		return false;
	}

	private boolean isToday(int Current) {
		// Turns a grid index into a date by adding it to the cell-0 date. Example: if cell 0 is
		// the 29th of the previous month, index 3 is the 1st of this month.
		Calendar c = Calendar.getInstance();
		Calendar d = (Calendar) firstDayOfMonth.clone();
		d.add(Calendar.DATE, Current);
		return c.get(Calendar.YEAR) == d.get(Calendar.YEAR)
				&& c.get(Calendar.MONTH) == d.get(Calendar.MONTH)
				&& c.get(Calendar.DATE) == d.get(Calendar.DATE);
	}

	private boolean canSwitchMonth(int monthsDiff) {
		// monthsDiff must be non-zero, since dividing by its absolute value reduces it to +1 or
		// -1. Callers start a switch only when this returns false.
		Calendar Current = (Calendar) currentMonth.clone();
		Current.add(Calendar.MONTH, monthsDiff / Math.abs(monthsDiff));
		return DateUtils.isOutOfRange(monthsDiff, Current);
	}

	/**
	 * Per-cell layout and text arrays, indexed by grid cell from 0 to 7 * rowCount - 1.
	 * loadDayInfo fills the text and layoutCells fills the positions.
	 */
	float[] dayNumberX;
	float[] dayNumberY;
	float[] subTextX;
	float[] subTextY;
	boolean[] isHighlighted;
	String[] dayNumbers;
	String[] dayLunarTexts;

	/**
	 * Must run after loadDayInfo, because it measures dayNumbers and dayLunarTexts. Row j starts
	 * at marginTop + j * (marginTop + lineHeight).
	 */
	private void layoutCells() {
		int scrolledMonth = currentMonth.get(Calendar.MONTH);
		Calendar scrolledDay = (Calendar) firstDayOfMonth.clone();
		int i = 0;
		int topOffset = marginTop * 3 / 3;

		dayNumberX = new float[7 * rowCount];
		dayNumberY = new float[7 * rowCount];
		subTextX = new float[7 * rowCount];
		subTextY = new float[7 * rowCount];
		dotCenterX = new float[7 * rowCount];
		dotCenterY = new float[7 * rowCount];
		eventY = new float[7 * rowCount];
		eventX = new float[7 * rowCount];
		dutyY = new float[7 * rowCount];
		dutyX = new float[7 * rowCount];
		isInMonth = new boolean[7 * rowCount];
		birthdayIconY = new float[7 * rowCount];
		birthdayIconX = new float[7 * rowCount];
		float x, y;
		float width, dx, btx;
		width = getRectWidth();
		for (int j = 0; j < rowCount; j++) {

			x = horizontalPadding;
			y = topOffset;
			for (int k = 0; k < 7; k++) {
				dx = width / 2;
				btx = screenWidth / 40;
				// Centres the day number in the column, and sets its baseline half a line down
				// with a raise of lineHeight / 6.
				dayNumberX[i] = (float) (x + (width - dayPaint
						.measureText(dayNumbers[i])) / 2.0);
				dayNumberY[i] = (float) (y
						+ (lineHeight - (dayPaint.descent() + dayPaint
								.ascent())) * 0.5 - lineHeight / 6.0f);
				subTextX[i] = (float) (x + (width - subTextPaint
						.measureText(dayLunarTexts[i])) / 2.0);
				// Below the day number come the sub-text, 12 dp lower, and then the dot row, 7 dp
				// lower again.
				subTextY[i] = dayNumberY[i] + density * 12;
				dotCenterX[i] = x + dx;
				dotCenterY[i] = subTextY[i] + density * 7;
				// Only the month is compared, so leading and trailing days from adjacent months
				// are marked out of month.
				if (scrolledDay.get(Calendar.MONTH) == scrolledMonth) {
					isInMonth[i] = true;
				} else {
					isInMonth[i] = false;
				}
				dutyX[i] = x + density * 6;
				dutyY[i] = y + density * 8;
				eventX[i] = x - 1 * density;
				eventY[i] = y - density * 7;
				// btx is half of the screenWidth / 20 icon size used in drawDays, so the birthday
				// icon is centred on the column.
				birthdayIconX[i] = x + dx - btx;
				birthdayIconY[i] = y - 1 * density;
				scrolledDay.add(Calendar.DATE, 1);
				i++;
				x += width;
			}
			topOffset += marginTop + lineHeight;
		}
	}

	public void updateMonth(Calendar selectedDate) {
		// This changes currentMonth itself. setSelectedInternal's index formula depends on its day
		// being 1.
		currentMonth.set(Calendar.DATE, 1);
		rowCount = DateUtils.getWeekCount(currentMonth, firstDayOfWeek);
		// Six-row months use the base text sizes, and shorter months enlarge them by 1 dp and 0.8
		// dp.
		if (rowCount == 6) {
			dayPaint.setTextSize(getResources().getDimensionPixelSize(
					R.dimen.month_item_big_text_size)
					* density);
			subTextPaint.setTextSize(getResources().getDimensionPixelSize(
					R.dimen.month_item_small_text_size)
					* density);
		} else {
			dayPaint.setTextSize(getResources().getDimensionPixelSize(
					R.dimen.month_item_big_text_size)
					* density + 1 * density);
			subTextPaint.setTextSize(getResources().getDimensionPixelSize(
					R.dimen.month_item_small_text_size)
					* density + 0.8f * density);
		}
		firstDayOfMonth = (Calendar) currentMonth.clone();
		firstDayOffset = 0;

		// Walks back one day at a time to the first column's weekday. Example: the 1st is a Friday
		// (6) with a Monday start (2), giving 4 steps and firstDayOffset = 4.
		if (firstDayOfMonth.get(Calendar.DAY_OF_WEEK) != firstDayOfWeek) {
			while (firstDayOfMonth.get(Calendar.DAY_OF_WEEK) != firstDayOfWeek) {
				firstDayOfMonth.add(Calendar.DAY_OF_YEAR, -1);
				firstDayOffset++;
			}
		}

		// Vertical gap above each row so the rows fill viewHeight. Example: viewHeight 900, 5 rows
		// and lineHeight 120 give marginTop 60.
		marginTop = viewHeight / rowCount - lineHeight;
		isCurrentMonthView = isCurrentMonth(currentMonth);

		if (selectedDate == null) {
			if (isCurrentMonthView) {
				setSelectedInternal(Calendar.getInstance());
			} else {
				setSelectedInternal(currentMonth);
			}
		} else {
			setSelectedInternal(selectedDate);
		}
		// Per-day data from the previous month is dropped, so setData has to be called again after
		// a month change.
		noteCounts = null;
		scheduleCounts = null;
		birthdayCounts = null;
		anniversaryCounts = null;
		festivalNames = null;
		holidayStatuses = null;
		anniversaryTitles = null;
		promoOverlays.clear();
		dayInfoMap.clear();
		// loadDayInfo sizes and fills the text arrays that layoutCells measures, so these calls
		// must stay in this order.
		loadDayInfo();
		layoutCells();
		refreshAd(true);
		invalidate();
	}

	public void loadData() {
		// Starts AnimationHelper.playPulse with a FloatUpdateListener bound to this view.
		AnimationHelper.playPulse(getContext(), new FloatUpdateListener(this));
	}

	/**
	 * Maps a confirmed tap to a grid cell, selects it if it is in the month, and opens the ad when
	 * the tap hits the ad cell.
	 */
	private void handleTap(MotionEvent event) {
		if (!isIdle || hasMoved) {
			return;
		}
		MobclickAgent.onEvent(getContext(), "tapMonthViewDayCell");
		float unitRectWidth = screenWidth * 1.0f / 7;
		int row = 0;
		float topOffset = marginTop * 3 / 3;
		float y = event.getY();
		// A tap in the margin above a row belongs to that row. Example: marginTop 60 and
		// lineHeight 120 put y = 250 past row 0's bottom at 180 and inside row 1, which ends at
		// 360.
		while (y > topOffset + lineHeight) {
			topOffset += (marginTop + lineHeight);
			row++;
		}
		float x = event.getX();
		float totalWidth = 0;
		int column = 0;
		// Column search without padding. Example: width 154.3 and x = 400 pass 154 and 308 and
		// stop at 463, which is column 2, so the touched cell is 9.
		while (x > (totalWidth = totalWidth + unitRectWidth)) {
			column++;
		}
		int touched = row * 7 + column;
		if (touched < isInMonth.length) {
			if (isInMonth[touched]) {
				selectedIndex = touched;
				selectedRow = row;
				selectedDate = (Calendar) firstDayOfMonth.clone();
				selectedDate.add(Calendar.DATE, selectedIndex);
				invalidate();
				int day = selectedDate.get(Calendar.DATE);
				if (promoOverlays.containsKey(day)) {
					EventLogger.logEvent(getContext(), 22011, promoOverlays.get(day)
							.getText());
				}
				if (dateChangedListener != null) {
					// The listener is called from a posted runnable, so it runs after this touch
					// event and the invalidate have finished.
					Handler handler = new Handler();
					handler.post(new NotifyDateRunnable(this));
				}
			}
		}
		// Comparing with rowCount * 7 excludes the 42 that getEmptyPosition returns when the grid
		// has no blank cell.
		if (touched == getEmptyPosition() && touched < rowCount * 7
				&& topAdBitmap != null) {
			handleAdClick();
		}
	}

	public void init(Calendar date, int firstDayType, int hightInPx) {
		this.firstDayOfWeek = firstDayType;
		this.viewHeight = hightInPx;
		// lineHeight and the paints have to exist before setDate, because updateMonth uses both.
		lineHeight = ScreenUtils.getMonthLineHeight(getContext());
		initPaints(getContext());
		setDate(date);

	}

	/**
	 * Fills each cell's day number and sub-text. Later rules overwrite earlier ones: the lunar day
	 * name (or month name on lunar day 1), then solar term or special days, then HolidayManager
	 * festivals. It walks the solar and lunar calendars in step from cell 0 and reads LunarDate
	 * again only when either month ends.
	 */
	private void loadDayInfo() {
		dayLunarTexts = new String[7 * rowCount];
		dayNumbers = new String[7 * rowCount];
		isHighlighted = new boolean[7 * rowCount];
		isFestival = new boolean[7 * rowCount];
		// This clone serves as the walking cursor. Its month advances at month ends, and its day
		// is set only before lunar lookups.
		Calendar firstDayOfLoadedMonth = (Calendar) firstDayOfMonth.clone();
		int day = firstDayOfLoadedMonth.get(Calendar.DATE);
		int maxInLoadedMonth = firstDayOfLoadedMonth
				.getActualMaximum(Calendar.DATE);
		int dayOfLoadedWeek = firstDayOfLoadedMonth.get(Calendar.DAY_OF_WEEK);
		CalendarEventProvider cep = new CalendarEventProvider(getContext());

		// Days of the two solar terms in the displayed month
		int events[] = {
				cep.getSolarTermDay(currentMonth
						.get(Calendar.YEAR), (currentMonth.get(Calendar.MONTH) + 1) * 2 - 2), 
				cep.getSolarTermDay(currentMonth
						.get(Calendar.YEAR), (currentMonth.get(Calendar.MONTH) + 1) * 2 - 1) };
		Map<Integer, String> festival = cep.getSpecialDays(currentMonth
				.get(Calendar.YEAR), currentMonth.get(Calendar.MONTH) + 1);
		// Both maps are keyed by day of the displayed month.
		Map<Integer, String> monthSpecialDays = cep.getMonthSpecialDays(currentMonth.get(Calendar.YEAR), currentMonth.get(Calendar.MONTH) + 1);
		
		LunarDate currentLunar = new LunarDate(firstDayOfLoadedMonth);
		int currentLunarDay = currentLunar.getDay();
		int currentLunarMonth = currentLunar.getMonth();
		int days;
		if (currentLunar.isLeap()) {
			days = LunarDate.leapMonthDays(currentLunar.getYear());
		} else {
			days = LunarDate.monthDays(currentLunar.getYear(),
					currentLunar.getMonth() + 1);
		}
		for (int i = 0; i < rowCount * 7; i++) {
			dayLunarTexts[i] = "";
			String dayLunarText = "";


			int dayNumberText = day;
			dayNumbers[i] = dayNumberText + "";
			// On lunar day 1 the sub-text shows the lunar month name, prefixed with 闰 for a leap
			// month.
			if (currentLunarDay == 1) {
				firstDayOfLoadedMonth.set(Calendar.DATE, day);
				LunarDate lunar = new LunarDate(firstDayOfLoadedMonth);
				if (lunar.isLeap()) {
					dayLunarText = "闰" + lunar.toString();
				} else {
					dayLunarText = lunar.toString();
				}
				isHighlighted[i] = true;
			} else {
				dayLunarText = LunarDate.getDayName(currentLunarDay);
			}
			// A solar term name replaces the lunar text only when it is longer than one character.
			if (day == events[0] || day == events[1]) {
				String event = cep.getSolarTermName(
						firstDayOfLoadedMonth.get(Calendar.YEAR),
						firstDayOfLoadedMonth.get(Calendar.MONTH) + 1, day);
				if (event.length() > 1) {
					isHighlighted[i] = true;

					dayLunarText = event;
				}
			}else if (festival.containsKey(day)) {
					dayLunarText = festival.get(day);
					isHighlighted[i] = true;
				
			}else if (monthSpecialDays.containsKey(day)) {
				dayLunarText = monthSpecialDays.get(day);
				isHighlighted[i] = true;
			}

			String lunarFestivalText = festivalManager.getLunarFestivalByDate(
					currentLunarMonth, currentLunarDay, days);
			String solarFestivalText = festivalManager.getSolarFestivalByDate(
					firstDayOfLoadedMonth.get(Calendar.MONTH), day,
					dayOfLoadedWeek);
			if (lunarFestivalText.length() > 1) {
				// When a lunar festival falls on January 1, the solar festival text is shown
				// instead.
				if (firstDayOfLoadedMonth.get(Calendar.MONTH) + 1 == 1
						&& day == 1) {
					dayLunarText = solarFestivalText;
				} else {
					dayLunarText = lunarFestivalText;
				}
				isFestival[i] = true;
				isHighlighted[i] = true;
			} else if (solarFestivalText.length() > 1) {
				dayLunarText = solarFestivalText;
				isHighlighted[i] = true;
				isFestival[i] = true;
			}
			dayLunarTexts[i] = dayLunarText;
			currentLunarDay++;
			day++;
			dayOfLoadedWeek++;
			// The solar day number restarts at 1 in the next month, so trailing cells show 1, 2, 3
			// and so on.
			if (day > maxInLoadedMonth) {
				firstDayOfLoadedMonth.add(Calendar.MONTH, 1);
				firstDayOfLoadedMonth.set(Calendar.DATE, 1);
				maxInLoadedMonth = firstDayOfLoadedMonth
						.getActualMaximum(Calendar.DATE);
				day = 1;
			}
			// When the lunar month ends, the new lunar day, month and month length are derived
			// again from the current solar date.
			if (currentLunarDay > days) {
				firstDayOfLoadedMonth.set(Calendar.DATE, day);
				LunarDate lunar = new LunarDate(firstDayOfLoadedMonth);
				currentLunarDay = lunar.getDay();
				currentLunarMonth = lunar.getMonth();
				if (lunar.isLeap()) {
					days = LunarDate.leapMonthDays(lunar.getYear());
				} else {
					days = LunarDate.monthDays(lunar.getYear(),
							lunar.getMonth() + 1);
				}
			}
			// Wraps the weekday back to 1 so it matches Calendar's SUNDAY = 1 to SATURDAY = 7.
			if (dayOfLoadedWeek > 7) {
				dayOfLoadedWeek = 1;
			}
		}
	}

	/**
	 * Called through NotifyDateRunnable after handleTap selects a day.
	 */
	public interface DateChangedListener {
		void onDateChanged(Calendar newSelectedDate,
				boolean fromEventHandler);
	}

	/**
	 * Receives the neighbour view once prepareNextView has set its month. switchListener must be
	 * set before any horizontal drag.
	 */
	public interface SwitchListener {
		void onSwitchPrepared(MonthView newView);
	}

	/**
	 * Sign of scrollX when the current switch began, or 0 while undecided. A change of sign
	 * triggers re-preparing the other neighbour.
	 */
	private int dragDirection;

	private void clampScroll(int width, int height) {

		if (scrollY > maxScrollY) {
			scrollY = maxScrollY;
		}
	}

	// ------------------------------------------------------------------
	private View animateScroll(final boolean shouldMoveLeft,
			float velocityX, float velocityY, float velocity) {

		// create a anim to animate the viewStartX
		isAnimating = true;
		// The parameters hold the start offset (scrollX), the full travel (viewWidth) and the
		// fling speed. Example: width 1080 and start -300 give 780 px left, with the target
		// mirrored to -1080 so the motion keeps its direction. isAnimating blocks touches while it
		// runs, and the method returns null.
		animationDistance = velocityY - (Math.abs(velocityX));
		if (velocityX < 0) {
			velocityY = (-1) * velocityY;
		}
		ObjectAnimator anim = ObjectAnimator.ofFloat(this, "viewStartX",
				velocityX, velocityY);
		anim.setDuration(AnimationDurations.calculateDuration(animationDistance,
				Math.abs(velocityY), velocity));
		anim.setInterpolator(scrollInterpolator);
		anim.addListener(new SwitchAnimatorListener(this));
		anim.start();

		return null;
	}

	float[] dotCenterX;
	float[] dotCenterY;

	float[] eventX;
	float[] eventY;

	float[] dutyX;
	float[] dutyY;

	boolean[] isInMonth;
	float[] birthdayIconX, birthdayIconY;

	boolean isFestival[];

	// ------------------------------------------------------------------
	// Canvas drawing

	private RectF getAdRect(Bitmap addBitmap) {
		// Centres the bitmap, at its natural size, on the empty cell's centre and raises it by 2
		// dp.
		RectF emptyRect = getCellRect(getEmptyPosition());
		return new RectF(emptyRect.centerX()
				- (float) (addBitmap.getWidth() / 2.0), emptyRect.centerY()
				- (float) (addBitmap.getHeight() / 2.0) - 2 * density,
				emptyRect.centerX() + (float) (addBitmap.getWidth() / 2.0),
				emptyRect.centerY() + (float) (addBitmap.getHeight() / 2.0)
						- 2 * density);
	}

	/**
	 * force or a hidden float ad lets this reload the grid ad. It shows only in the real current
	 * month, when r.a returns false for the picture, and unless CachedAdManager reports a new day
	 * while a flash image is set.
	 */
	private void refreshAd(boolean force) {
		if (force || !isFloatAdShown) {
			if (animator != null && animator.isRunning()) {
				// Listeners are removed before cancelling, so the cancelled animation's callbacks
				// do not fire.
				animator.removeAllListeners();
				animator.cancel();
			}
			animator = null;
			topAdBitmap = null;
			Bitmap tmp = null;
			topAdRect = new RectF();
			bottomAdBitmap = null;
			if (adInfo != null && !r.a(adInfo.getPicture())
					&& !(CachedAdManager.isNewDay(getContext()) && !r.a(adInfo.getFlash()))
					&& DateUtils.isSameMonth(currentMonth, Calendar.getInstance())) {
				tmp = ImageLoader.loadCachedBitmap(getContext(), adInfo.getPicture());
				if (tmp != null) {
					MobclickAgent.onEvent(getContext(),
							"640_MyListFragment_grid_PV", "");
					topAdBitmap = tmp;
					topAdRect = getAdRect(topAdBitmap);
				}
			}
		}
	}

	private void setSelectedInternal(Calendar date) {
		selectedDate = (Calendar) date.clone();
		// Depends on currentMonth's day being 1. Example: offset 3 and the 15th give 15 - 1 + 3 =
		// 17, which is row 2.
		selectedIndex = date.get(Calendar.DATE)
				- currentMonth.get(Calendar.DATE) + firstDayOffset;
		selectedRow = selectedIndex / 7;
	}

	private boolean prepareNextView(int monthsDiff) {

		// A positive monthsDiff prepares the previous month, and anything else prepares the next
		// one. The neighbour gets its own clone so this view's month is untouched.
		MonthView newView = (MonthView) viewFlipper.getNextView();
		newView.currentMonth = (Calendar) currentMonth.clone();
		boolean adFromRight = false;
		if (monthsDiff > 0) {
			newView.currentMonth.add(Calendar.MONTH, -1);
		} else {
			adFromRight = true;
			newView.currentMonth.add(Calendar.MONTH, 1);
		}

		// For the real current month, resetMonth then selects today. Other months select their
		// 1st.
		if (DateUtils.isSameMonth(Calendar.getInstance(), newView.currentMonth)) {
			newView.currentMonth = Calendar.getInstance();
		} else {
			newView.currentMonth.set(Calendar.DATE, 1);
		}
		resetMonth(newView);
		switchListener.onSwitchPrepared(newView);
		return adFromRight;
	}

	private boolean hasBirthday(int date) {
		if (birthdayCounts != null && birthdayCounts[date] > 0)
			return true;
		return false;
	}

	/**
	 * Every callback returns true. Returning true from onDown is what keeps the detector
	 * delivering scroll and fling events.
	 */
	class GestureListener extends GestureDetector.SimpleOnGestureListener {
		@Override
		public boolean onDown(MotionEvent e) {
			MonthView.this.handleDown(e);
			return true;
		}

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2,
				float velocityX, float velocityY) {
			MonthView.this.handleFling(e1, e2, velocityX, velocityY);
			return true;
		}

		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2,
				float distanceX, float distanceY) {
			MonthView.this.handleScroll(e1, e2, distanceX, distanceY);
			return true;
		}

		@Override
		public boolean onSingleTapConfirmed(MotionEvent e) {
			handleTap(e);
			return true;
		}
	}

	/**
	 * Shows the flash ad once. It needs a non-timezone VIP setting, today selected, a new day, a
	 * flash image and a blank grid cell, and it bails out at the first guard that fails.
	 */
	public void showFloatAd() {
		if(new VipPrefs(context).isTimezone())return;
		if (isFloatAdShown)
			return;
		if (!DateUtils.isSameDay(selectedDate, Calendar.getInstance())) {
			return;
		}
		if (!CachedAdManager.isNewDay(getContext())) {
			return;
		}
		if (adInfo == null || r.a(adInfo.getFlash()))
			return;
		if (getEmptyPosition() >= rowCount * 7) {
			return;
		}
		topAdBitmap = ImageLoader.loadCachedBitmap(getContext(), adInfo.getFlash());
		if (topAdBitmap == null)
			return;
		isFloatAdShown = true;
		adAlpha = 255;
		// The flash bitmap grows from the selection circle's centre to its natural size at the
		// view centre. When the grid picture loads, it then moves to that picture's slot in the
		// empty cell, over adInfo.getDuration().
		float centerX = (float) ((highlightRect.left + highlightRect.right) / 2.0);
		float centerY = (float) ((highlightRect.top + highlightRect.bottom) / 2.0);
		RectF adStartRect = new RectF(centerX, centerY, centerX, centerY);
		centerX = viewWidth / 2.0f;
		centerY = viewHeight / 2.0f;
		RectF adEndRect = new RectF(centerX
				- (float) (topAdBitmap.getWidth() / 2.0), centerY
				- (float) (topAdBitmap.getHeight() / 2.0), centerX
				+ (float) (topAdBitmap.getWidth() / 2.0),
				centerY + (float) (topAdBitmap.getHeight() / 2.0));
		RectF adendRect2 = null;
		if (!r.a(adInfo.getPicture())) {
			floatAdBitmap = ImageLoader.loadCachedBitmap(getContext(), adInfo.getPicture());
		}
		if (floatAdBitmap != null) {
			adendRect2 = getAdRect(floatAdBitmap);
		}

		MobclickAgent.onEvent(getContext(), "623_MyListFragment", "月视图广告-图");
		MobclickAgent.onEvent(getContext(), "640_MyListFragment_float_PV");

		animator = AnimationHelper.animateRectBounce(adStartRect, adEndRect, adendRect2,
				adInfo.getDuration(), new BitmapFadeListener(this));
	}

	/**
	 * A null event dismisses the shown click picture. Otherwise the event is moved into view
	 * coordinates by subtracting this view's global visible origin. While the picture shows, every
	 * touch is consumed, and touches outside it also dismiss it.
	 */
	public boolean handleAdTouch(MotionEvent event) {

		if (null == event && null != bottomAdBitmap) {
			dismissAction.run();
			return true;
		}

		Rect rect = new Rect();
		getGlobalVisibleRect(rect);
		if (bottomAdBitmap != null) {
			if (bottomAdRect.contains(event.getX() - rect.left, event.getY()
					- rect.top)) {
				return true;
			} else {
				dismissAction.run();
				return true;
			}
		}
		return false;
		
	}

	/**
	 * Builds a circle of radius min(cell width, lineHeight) / 2 - 1 dp for column x on the row
	 * starting at y, enlarged by padding on each side. Example: 152 by 120 at density 3 gives
	 * radius 57.
	 */
	private RectF getCircleRect(int x, int y, float padding) {
		RectF rect = new RectF();
		float unitRectWidth = getRectWidth();
		float lineHeight2 = lineHeight;
		float radius = Math.min(unitRectWidth, lineHeight2) * 0.5f - density;
		rect.left = x * unitRectWidth + unitRectWidth / 2 - radius
				+ horizontalPadding - padding;
		rect.top = lineHeight2 / 2 - radius + y - padding;
		rect.right = rect.left + 2 * radius + padding * 2;
		rect.bottom = rect.top + 2 * radius + padding * 2;
		return rect;
	}

	private RectF getCellRect(int pos) {
		float unitRectWidth = getRectWidth();
		// pos / 7 gives the row and pos % 7 the column, using the same row pitch as layoutCells.
		float top = marginTop * 3 / 3 + (marginTop + lineHeight) * (pos / 7);
		float left = horizontalPadding + pos % 7 * unitRectWidth;
		return new RectF(left, top, unitRectWidth + left, lineHeight + top);
	}

	private void drawAd(Canvas canvas) {
		Paint paint = new Paint();
		paint.setAlpha(adAlpha);
		// A recycled top bitmap is skipped instead of drawn.
		if (topAdBitmap != null && !topAdBitmap.isRecycled()
				&& topAdRect != null) {
			Rect src = new Rect(0, 0, topAdBitmap.getWidth(),
					topAdBitmap.getHeight());
			canvas.drawBitmap(topAdBitmap, src, topAdRect, paint);
		}
		if (bottomAdBitmap != null && bottomAdRect != null) {
			Rect src = new Rect(0, 0, bottomAdBitmap.getWidth(),
					bottomAdBitmap.getHeight());
			canvas.drawBitmap(bottomAdBitmap, src, bottomAdRect, paint);
		}
	}

	private void drawDays(Canvas canvas) {
		// Tracks the first in-month cell, so todayIndex = i - wordTodayIndex + 1 gives the day of
		// month. Example: the 1st in cell 3 makes cell 10 the 8th.
		int wordTodayIndex = -1;
		int topOffset = marginTop * 3 / 3;
		int i = 0;
		LifeInfoPreferences lip = new LifeInfoPreferences(getContext());
		boolean showBirthday = lip.isShown("birthday");
		boolean showCommenmoration = lip.isShown("commemoration");
		Calendar today = Calendar.getInstance();
		Calendar currentDay = (Calendar) currentMonth.clone();
		for (int j = 0; j < rowCount; j++) {
			for (int k = 0; k < 7; k++) {
				boolean hasIcon = false;
				Bitmap iconDrawable = null;
				RectF iconBounds = null;
				if (isInMonth[i]) {
					if (wordTodayIndex == -1) {
						wordTodayIndex = i;
					}
					int index = Integer.parseInt(dayNumbers[i]);
					CalendarMonthData.DayInfo dayInfo = dayInfoMap
							.get(index);
					// The selected day uses bitmapSecond, other non-today days use bitmap, and an
					// unselected today uses bitmapThird. Index 2 places a 43.34 dp image under the
					// number, and any other index replaces the whole cell.
					if(dayInfo!=null){
					if (selectedIndex == i) {
						iconDrawable = dayInfo.getBitmapSecond();
						if (iconDrawable != null) {
							if (dayInfo.getIndex() != 2) {
								// 背景: the image replaces the rest of the cell
								Rect src2 = new Rect(0, 0,
										iconDrawable.getWidth(),
										iconDrawable.getHeight());
								RectF rect2 = getCircleRect(k, topOffset,
										highlightPadding);
								canvas.drawBitmap(iconDrawable, src2,
										rect2, bitmapPaint);
								// i has to be advanced here because continue skips the increment
								// at the bottom of the loop.
								i++;
								continue;
							} else {
								RectF rect = getCellRect(i);
								float left = (float) (rect.left + (rect.right
										- rect.left - 43.34 * density) / 2);
								iconBounds = new RectF(left,
										(float) (subTextY[i] + (-9.17) * density),
										(float) (left + 43.34 * density),
										(float) (subTextY[i] + 2.5 * density));
								hasIcon = true;
							}

						}
					} else if (!isToday(i)) {
						iconDrawable = dayInfo.getBitmap();
						if (iconDrawable != null) {
							if (dayInfo.getIndex() != 2) {
								Rect src2 = new Rect(0, 0,
										iconDrawable.getWidth(),
										iconDrawable.getHeight());
								RectF rect2 = getCircleRect(k, topOffset,
										0);
								canvas.drawBitmap(iconDrawable, src2,
										rect2, bitmapPaint);
								i++;
								continue;
							} else {
								RectF rect = getCellRect(i);
								float left = (float) (rect.left + (rect.right
										- rect.left - 43.34 * density) / 2);
								iconBounds = new RectF(left,
										(float) (subTextY[i] + (-9.17) * density),
										(float) (left + 43.34 * density),
										(float) (subTextY[i] + (2.5) * density));
								hasIcon = true;
							}

						}

					} else {
						iconDrawable = dayInfo.getBitmapThird();
						if (iconDrawable != null) {
							if (dayInfo.getIndex() != 2) {
								Rect src2 = new Rect(0, 0,
										iconDrawable.getWidth(),
										iconDrawable.getHeight());
								RectF rect2 = getCircleRect(k, topOffset,
										0);
								canvas.drawBitmap(iconDrawable, src2,
										rect2, bitmapPaint);
								i++;
								continue;
							} else {
								RectF rect = getCellRect(i);
								float left = (float) (rect.left + (rect.right
										- rect.left - 43.34 * density) / 2);
								iconBounds = new RectF(left,
										(float) (subTextY[i] + (-9.17) * density),
										(float) (left + 43.34 * density),
										(float) (subTextY[i] + (2.5) * density));
								hasIcon = true;
							}

						}
					}
					}
				}
				// 在此处绘制 文字 底部 点 图标
				dayPaint.setColor(getResources().getColor(
						R.color.light_only_daynumber));
				dotPaint.setColor(Color.parseColor("#f9912f"));
				if (isHighlighted[i]) {
					subTextPaint.setColor(Color.parseColor("#464b4f"));
				} else {
					subTextPaint.setColor(getResources().getColor(
							R.color.light_only_subtext));
				}
				// The selected cell gets a filled orange circle with white text. An unselected
				// today gets only an orange ring, since todayBorderPaint is a stroke.
				if (selectedIndex == i) {
					float unitRectWidth = getRectWidth();
					float lineHeight2 = lineHeight;
					float radius = Math.min(unitRectWidth, lineHeight2)
							* 0.5f - density;
					highlightRect.left = k * unitRectWidth + unitRectWidth
							/ 2 - radius + horizontalPadding
							- highlightPadding;
					highlightRect.top = lineHeight2 / 2 - radius + topOffset
							- highlightPadding;
					highlightRect.right = highlightRect.left + 2 * radius
							+ highlightPadding * 2;
					highlightRect.bottom = highlightRect.top + 2 * radius
							+ highlightPadding * 2;
					selectionPaint.setColor(0xFFF9912F);
					selectionPaint.setStyle(Paint.Style.STROKE);
					selectionPaint.setStrokeWidth(1 * density);
					canvas.drawOval(highlightRect, selectionPaint);
					selectionPaint.setStyle(Paint.Style.FILL);
					canvas.drawOval(highlightRect, selectionPaint);

					dayPaint.setColor(Color.WHITE);
					subTextPaint.setColor(Color.WHITE);
					dotPaint.setColor(Color.WHITE);
				} else if (isInMonth[i] && isToday(i)) {
					float unitRectWidth = getRectWidth();
					float lineHeight2 = lineHeight;
					float radius = Math.min(unitRectWidth, lineHeight2)
							* 0.5f - density;
					highlightRect.left = k * unitRectWidth + unitRectWidth
							/ 2 - radius + horizontalPadding;
					highlightRect.top = lineHeight2 / 2 - radius + topOffset;
					highlightRect.right = highlightRect.left + 2 * radius;
					highlightRect.bottom = highlightRect.top + 2
							* radius;
					canvas.drawArc(highlightRect, 0, 360, true,
							todayBorderPaint);
				}
				

				if (isInMonth[i]) {
					int todayIndex = i - wordTodayIndex + 1;
					int eventSum = countEvents(todayIndex);

					if(eventSum == 1){
						canvas.drawCircle(dotCenterX[i],
								dotCenterY[i], 2.2f * density, dotPaint);
					}else if(eventSum > 1){
						float dotScale = 2f * density;
						// Builds a capsule for several events. Example: 3 events at density 3 give
						// dotScale 6 and width 18 - 6 = 12, so the ends sit 6 px either side of
						// centre. Counts of 7 or more are capped at 7.
						float sum =  eventSum>=7 ? 7*dotScale : (eventSum%7)*dotScale;
						sum = sum - dotScale;
						float padding = sum/2;
						canvas.drawCircle(dotCenterX[i] - padding, dotCenterY[i],  2.2f*density, dotPaint);
						canvas.drawCircle(dotCenterX[i] + padding, dotCenterY[i],  2.2f*density, dotPaint);
						canvas.drawRect(dotCenterX[i] - padding, dotCenterY[i] - 2.2f * density,
								dotCenterX[i] + padding, dotCenterY[i] + 2.2f*density, dotPaint);
					}
					Bitmap eventBmp = null;
					int date = Integer.parseInt(dayNumbers[i]);
					if (promoOverlays.containsKey(date)) {
						eventBmp = promoOverlays.get(date)
								.getBitmap();
					}
					if (eventBmp != null) {
						float btw = screenWidth / 20;
						float bestx = eventX[i];
						float besty = eventY[i];
						dotRect.set(bestx, besty + dotTopOffset, bestx
								+ btw, besty + dotTopOffset + btw);
						canvas.drawBitmap(eventBmp, null, dotRect, null);
					}
					else {
						// A promo icon from promoOverlays hides the rest and work markers for that
						// day. Types 1 and 2 are drawn as white-outlined text with a coloured
						// fill.
						if (holidayStatuses != null) {
							if (holidayStatuses[todayIndex] == 1) {
								Paint mPaintOriginal = new Paint();
								mPaintOriginal.setFakeBoldText(true);
								mPaintOriginal.setTextSize((float) (10.67 * density));
								mPaintOriginal.setColor(Color.WHITE);
								mPaintOriginal.setStrokeWidth(2*density);
								mPaintOriginal.setStyle(Paint.Style.STROKE);
								canvas.drawText("休" , dutyX[i], dutyY[i], mPaintOriginal);
								mPaintOriginal.setColor(0xFFF9912F);
								mPaintOriginal.setStrokeWidth(0*density);
								mPaintOriginal.setStyle(Paint.Style.FILL);
								canvas.drawText("休" , dutyX[i], dutyY[i], mPaintOriginal);
							}
							if (holidayStatuses[todayIndex] == 2) {
								Paint mPaintOriginal = new Paint();
								mPaintOriginal.setFakeBoldText(true);
								mPaintOriginal.setTextSize((float) (10.67 * density));
								mPaintOriginal.setColor(Color.WHITE);
								mPaintOriginal.setStrokeWidth(2*density);
								mPaintOriginal.setStyle(Paint.Style.STROKE);
								canvas.drawText("班" , dutyX[i], dutyY[i], mPaintOriginal);
								mPaintOriginal.setColor(0xFF2BABEE);
								mPaintOriginal.setStrokeWidth(0*density);
								mPaintOriginal.setStyle(Paint.Style.FILL);
								canvas.drawText("班" , dutyX[i], dutyY[i], mPaintOriginal);
							}
						}
					}


					// daySpan comes from DateUtils.getDaysBetween(today, currentDay). Birthday
					// icons need it to be non-negative, and anniversary icons also need it to be
					// 365 or less.
					currentDay.set(Calendar.DATE, todayIndex);
					int daySpan = DateUtils
							.getDaysBetween(today, currentDay);
					// A birthday or anniversary icon takes the place of the day number in that
					// cell, and the selected cell uses the white variant.
					if (showBirthday && isCurrentMonthView && daySpan >= 0
							&& hasBirthday(todayIndex)) {
						float btw = screenWidth / 20;
						float bestx = birthdayIconX[i];
						float besty = birthdayIconY[i];
						Bitmap birthdayDrawable;
						if (selectedIndex == i) {
							subTextPaint.setColor(Color.WHITE);
							birthdayDrawable = BitmapFactory.decodeResource(
									getResources(),
									R.drawable.jssqd_listfragment_birth2);
						} else {
							subTextPaint.setColor(Color
									.parseColor("#f8913e"));
							birthdayDrawable = BitmapFactory.decodeResource(
									getResources(),
									R.drawable.jssqd_listfragment_birth1);
						}

						iconRect.set(bestx, besty + dotTopOffset, bestx
								+ btw, besty + dotTopOffset + btw);
						canvas.drawBitmap(birthdayDrawable, null, iconRect,
								null);
					} else if (showCommenmoration && daySpan >= 0
							&& daySpan <= 365 && hasAnniversary(todayIndex)) {
						float btw = screenWidth / 20;
						float bestx = birthdayIconX[i];
						float besty = birthdayIconY[i];
						Bitmap birthdayDrawable;
						if (selectedIndex == i) {
							subTextPaint.setColor(Color.WHITE);
							birthdayDrawable = BitmapFactory.decodeResource(
									getResources(),
									R.drawable.cp_commemoration_icon_white);
						} else {
							subTextPaint.setColor(Color
									.parseColor("#f8913e"));
							birthdayDrawable = BitmapFactory.decodeResource(
									getResources(),
									R.drawable.cp_commemoration_icon_org);
						}

						iconRect.set(bestx, besty + dotTopOffset, bestx
								+ btw, besty + dotTopOffset + btw);
						canvas.drawBitmap(birthdayDrawable, null, iconRect,
								null);
					} else {
						canvas.drawText(dayNumbers[i], dayNumberX[i],
								dayNumberY[i], dayPaint);
					}

					// An image placed under the number takes the sub-text slot.
					if (hasIcon) {
						Rect src2 = new Rect(0, 0,
								iconDrawable.getWidth(),
								iconDrawable.getHeight());
						canvas.drawBitmap(iconDrawable, src2, iconBounds,
								bitmapPaint);
					} else {
						// The lunar-text slot shows one of these in order: the day's festival name on
						// an anniversary day, the cell's festival text, the anniversary title, or the
						// default lunar text.
						if (showCommenmoration && daySpan >= 0 && daySpan <= 365
								&& hasAnniversary(todayIndex)) {
							if (selectedIndex == i) {
								subTextPaint.setColor(Color.WHITE);
							} else {
								subTextPaint.setColor(Color
										.parseColor("#f8913e"));
							}
							// subTextX is the left edge of the centred lunar text, so adding half
							// its width gives the centre and subtracting half the label's width
							// centres the label.
							float baseX = subTextX[i]
									+ subTextPaint.measureText(dayLunarTexts[i])
									/ 2
									- subTextPaint
											.measureText(festivalNames[todayIndex])
									/ 2;
							canvas.drawText(festivalNames[todayIndex],
									baseX, subTextY[i], subTextPaint);
						} else if (isFestival[i]) {
							canvas.drawText(dayLunarTexts[i], subTextX[i],
									subTextY[i], subTextPaint);
						} else if(anniversaryTitles!=null){
							if(anniversaryTitles[todayIndex]!=null){
								if (selectedIndex == i) {
									subTextPaint.setColor(Color.WHITE);
								} else {
									subTextPaint.setColor(Color
											.parseColor("#464b4f"));
								}
								float baseX = subTextX[i]
										+ subTextPaint.measureText(dayLunarTexts[i])
										/ 2
										- subTextPaint.measureText(anniversaryTitles[todayIndex])
												/ 2;
								canvas.drawText(anniversaryTitles[todayIndex],
										baseX, subTextY[i], subTextPaint);
							}else{
								canvas.drawText(dayLunarTexts[i], subTextX[i],
										subTextY[i], subTextPaint);
							}
						} else {
							canvas.drawText(dayLunarTexts[i], subTextX[i],
									subTextY[i], subTextPaint);
						}

					}
				}
				i++;
			}
			topOffset += marginTop + lineHeight;
		}

		drawAd(canvas);
	}

	/**
	 * Told to release touch once a vertical scroll is detected.
	 */
	private CalendarViewSwitcher parentView;

	private void handleDown(MotionEvent e) {
		// State 1 means direction not decided yet. Zeroing scrollX discards any offset left from a
		// previous drag.
		scrollState = 1;
		scrollX = 0;
		isFlinging = false;
		invalidate();
	}

	/**
	 * GestureDetector distances are the previous position minus the current one, so dragging left
	 * makes dragX and scrollX positive.
	 */
	private void handleScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		onScrollSettled();
		if (isPressed) {
			// First scroll after touch down: restart the drag distance
			dragX = dragY = 0;
			isPressed = false;
		}

		dragX += distanceX;
		dragY += distanceY;

		int intX = (int) dragX;
		int intY = (int) dragY;

		// Figure out whether the drag is horizontal or vertical.
		if (scrollState == 1) {
			int absX = Math.abs(intX);
			int absY = Math.abs(intY);
			dragDirection = 0;

			// A drag counts as horizontal when |x| * 3 > |y|. Example: x = 20 and y = 50 give 60 >
			// 50, and since 20 > 16 the switch begins.
			if (absX * 3 > absY) {
				if (absX > swipeThreshold) {

					// Only switch when the neighbouring month is in range.
					if (!canSwitchMonth(intX)) {
						scrollState = 0x40;
						scrollX = intX;
						// A positive scrollX passes a negative value here, so the next month is
						// prepared and drawn to the right.
						prepareNextView(-scrollX);

					} else {
						// Out of range: restart the drag.
						isPressed = true;
					}
				}
			} else if (absY > 64) {
				// Scrolling up/down
				scrollState = 0x20;
				if (parentView != null) {
					parentView.releaseParentTouch();
				}
			}
		} else if ((scrollState & 0x40) != 0) {
			// Scroll view in a prev/next month.

			scrollX = intX;
			if (scrollX == 0) {
				// Do nothing.
			} else {

				int direction = (scrollX > 0) ? 1 : -1;
				if (dragDirection == 0) {
					dragDirection = direction;
				} else if (direction != dragDirection) {
					if (!canSwitchMonth(scrollX)) {
						// The user reversed direction: prepare the other neighbour.
						prepareNextView(-scrollX);
						dragDirection = direction;
					} else {
						// Out of range: reset the horizontal drag.
						isPressed = true;
						scrollX = 0;
						dragDirection = 0;
						scrollState = 1;
					}

				}

			}
		}

		if ((scrollState & 0x20) != 0) {
			if (scrollY < 0) {
				scrollY = 0;
			} else if (scrollY > maxScrollY) {
				scrollY = maxScrollY;
			}
		}
		// Marks the gesture as a drag, so the tap is ignored and ACTION_UP redraws.
		hasMoved = true;
		invalidate();
	}

	/**
	 * Settles a fling. During a month switch it springs back or animates on using the fling speed.
	 * A vertical fling resets the scroll state, and any other state is left unchanged.
	 */
	private void handleFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		onScrollSettled();
		isFlinging = true;

		if ((scrollState & 0x40) != 0) {
			// a prev/next scrolling month to be settled.
			boolean shouldGoPrev = (int) e2.getX() - (int) e1.getX() >= 0;
			// A fling back toward this month (against the drag) springs back, as a short drag does.
			if (scrollX > 0 == velocityX > 0) {
				invalidate();
				scrollX = 0;
				return;
			}
			animateScroll(!shouldGoPrev, scrollX, viewWidth,
					velocityX);
			return;
		} else if ((scrollState & 0x20) != 0) {
		} else {
			return;
		}
		scrollState = 0;
		scrollX = 0;
	}

	// Called while scrolling; currently does nothing.
	private void onScrollSettled() {
	}

	// ------------------------------------------------------------------
	// Misc public API

	/**
	 * Resets the touch and layout flags.
	 */
	public void resetState() {
		// Clearing needsLayout means the next onDraw skips clampScroll.
		isReady = true;
		needsLayout = false;
		hasMoved = false;
	}

	public void setDate(Calendar newDate) {
		// currentMonth is a clone because updateMonth sets its day to 1, and that must not change
		// the caller's Calendar.
		currentMonth = (Calendar) newDate.clone();
		updateMonth(newDate);
	}

	/**
	 * Only non-null parts replace the current data; null parts keep the previous values. Arrays
	 * and maps are adopted by reference, and dayLabels become festivalNames. Neither this method
	 * nor refreshAd invalidates, so the change shows on the next draw.
	 */
	public void setData(CalendarDataHolder cmd,
			FlashAd ai) {
		if (cmd != null) {

			int[] noteCounts = cmd.getNoteCounts();
			int[] scheduleCounts = cmd.getScheduleCounts();
			int[] birthdayCounts = cmd.getBirthdayCounts();
			int[] anniversaryCounts = cmd.getAnniversaryCounts();
			String[] dayLabels = cmd.getDayLabels();

			int holidayStatuses[] = cmd.getHolidayStatuses();
			String[] anniversaryTitles = cmd.getAnniversaryTitles();
			TreeMap<Integer, CalendarMonthData.DayInfo> promoOverlays = cmd.getPromoOverlays();
			TreeMap<Integer, CalendarMonthData.DayInfo> iconOverlays = cmd.getIconOverlays();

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
				dayInfoMap = iconOverlays;
			}

		}
		if (ai != null) {
			adInfo = ai;
			refreshAd(true);
		}
	}

	/**
	 * Adds notes, schedules, birthdays and anniversaries for one day of month. Holiday statuses
	 * are not counted.
	 */
	private int countEvents(int todayIndex) {
		int eventSum = 0;
		if (noteCounts != null) {
			eventSum += noteCounts[todayIndex];
		}
		if (scheduleCounts != null) {
			eventSum += scheduleCounts[todayIndex];
		}
		if (birthdayCounts != null) {
			eventSum += birthdayCounts[todayIndex];
		}
		if (anniversaryCounts != null) {
			eventSum += anniversaryCounts[todayIndex];
		}
		return eventSum;
	}

	private void initPaints(Context context) {
		selectionPaint = new Paint();
		// This colour is only the starting value. drawDays sets the orange selection colour before
		// each use.
		selectionPaint.setColor(Color.argb(102, 255, 255, 255));
		selectionPaint.setAntiAlias(true);
		dayPaint = new Paint();
		dayPaint.setColor(getResources().getColor(
				R.color.light_only_daynumber));
		dayPaint.setTextSize(getResources().getDimensionPixelSize(
				R.dimen.month_item_big_text_size)
				* density);
		dayPaint.setAntiAlias(true);
		todayBorderPaint = new Paint();
		todayBorderPaint.setStrokeWidth(1 * density);
		todayBorderPaint.setColor(0xFFF9912F);
		todayBorderPaint.setAntiAlias(true);
		todayBorderPaint.setStyle(Paint.Style.STROKE);
		shadowPaint = new Paint();
		shadowPaint.setColor(Color.parseColor("#7fffffff"));
		shadowPaint.setAntiAlias(true);
		shadowPaint.setStyle(Paint.Style.FILL);
		dotPaint = new Paint();
		dotPaint.setColor(Color.parseColor("#f9912f"));
		dotPaint.setAntiAlias(true);
		dotPaint.setStyle(Paint.Style.FILL);
		subTextPaint = new Paint();
		subTextPaint.setColor(getResources().getColor(
				R.color.light_only_subtext));
		subTextPaint.setTextSize(getResources().getDimensionPixelSize(
				R.dimen.month_item_small_text_size)
				* density);
		subTextPaint.setAntiAlias(true);
		bitmapPaint = new Paint();
		bitmapPaint.setAntiAlias(true);
		bitmapPaint.setFilterBitmap(true);
	}

	private class ScrollInterpolator implements Interpolator {
		public ScrollInterpolator() {
		}

		@Override
		public float getInterpolation(float t) {
			// A quintic ease-out, f(t) = (t - 1)^5 + 1. Example: t = 0.5 gives 0.96875.
			t -= 1.0f;
			t = t * t * t * t * t + 1;

			// Fires once less than one pixel of animationDistance remains. Example: 780 px is
			// reached when t passes about 0.736.
			if ((1 - t) * animationDistance < 1) {
				onScrollSettled();
			}
			return t;
		}
	}

}
