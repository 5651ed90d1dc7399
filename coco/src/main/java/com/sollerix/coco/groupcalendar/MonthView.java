/*
 * Draws one month as a grid of week rows, each cell showing a day number and a caption line, plus
 * a selection oval, a ring on today, schedule dots and rest/workday marks, and turns horizontal
 * drags and flings into month changes. setup or setCurrentDate stores currentMonth, then setDate
 * derives the grid start, row count and selection, builds captions in loadDayLabels, then cell
 * coordinates in computeLayout, starts a MonthFlagLoader and fills holiday statuses; onDraw only
 * reads these arrays. During a horizontal drag the canvas is shifted by viewStartX and the
 * switcher's other child, pointed at the neighbouring month by prepareAdjacentMonth, is drawn
 * beside it. Gesture state (dragMode, dragStarted, canTap, scrolled, flinging) is shared between
 * onTouchEvent and the GestureDetector callbacks. initPaints must run before setDate, because
 * computeLayout measures text with the paints it creates.
 */
package com.sollerix.coco.groupcalendar;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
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
import com.sollerix.coco.entities.CalendarEventProvider;
import com.sollerix.coco.entities.LunarDate;
import com.sollerix.coco.groupcalendar.loader.GroupScheduleFlags;
import com.sollerix.coco.b.AnimationHelper;
import com.sollerix.coco.manager.HolidayManager;
import com.sollerix.coco.nd.AnimatedViewSwitcher;
import com.sollerix.coco.nd.DateUtils;
import com.sollerix.coco.nd.WeekView;
import com.sollerix.coco.utils.AnimationDurations;
import com.sollerix.coco.utils.LogUtils;
import com.sollerix.coco.utils.ScreenUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Map;

public class MonthView extends View
{
	protected Context context;
	/**
	 * Holds this view and its neighbour; getNextView is cast to MonthView, so the switcher's other
	 * child must also be a MonthView.
	 */
	final AnimatedViewSwitcher viewSwitcher;
	private final GestureDetector gestureDetector;

	private final EaseOutInterpolator interpolator;
	/**
	 * Set by handleFling and cleared by startDrag on every down; while true, ACTION_UP returns
	 * before the slide or snap-back logic so it does not override the fling's decision.
	 */
	private boolean flinging;
	/**
	 * True after a down or a drag reset; the next handleScroll call then zeroes dragDx and dragDy
	 * so distance accumulates from that point.
	 */
	private boolean dragStarted = false;

	protected boolean idle = true;
	/**
	 * Makes onDraw clamp viewStartY once, on the first draw; reset clears it.
	 */
	private boolean needsLayout = true;

	// Swipe thresholds. The minimum distance before we consider it a swipe.
	private static int swipeThreshold = 16;
	/**
	 * Checked by ACTION_UP and handleTap; set back to true on each down.
	 */
	private boolean canTap = true;
	/**
	 * Set by every handleScroll call, so handleTap ignores a tap that follows a scroll until
	 * ACTION_UP or ACTION_CANCEL clears it.
	 */
	private boolean scrolled = false;
	/**
	 * Set when animateSlide starts; while true, onTouchEvent rejects every event.
	 */
	boolean animating = false;

	/**
	 * Always selectedIndex / 7.
	 */
	private int currentLine; // 当前行（0-5)
	/**
	 * A private clone; setDate moves it to day 1, and updateSelection relies on that.
	 */
	private Calendar currentMonth;
	/**
	 * Formats the month key MonthFlagLoader uses to tell whether a finished load still matches the
	 * shown month.
	 */
	SimpleDateFormat monthFormat = new SimpleDateFormat("yyyy-MM");
	/**
	 * Date in the top-left cell; leadingDays counts the cells before the 1st of currentMonth.
	 */
	private Calendar gridStart;
	private int leadingDays;

	/**
	 * Vertical gap above each row, set in setDate from the height left over after the rows.
	 */
	private int marginTop;
	private float density;
	/**
	 * One entry per day of currentMonth, index 0 being the 1st; null until MonthFlagLoader
	 * delivers, and nulled again by each setDate so the previous month's dots are not drawn.
	 */
	private Boolean[] dayFlags;

	// 横向拖动超过该距离（一格宽度）时翻页
	private static int cellWidth = 32;
	/**
	 * A Calendar.DAY_OF_WEEK value (1..7) at which every row starts.
	 */
	private int firstDayOfWeek;
	/**
	 * Horizontal offset of the grid during a drag; positive after the finger moves left, which
	 * reveals the next month on the right.
	 */
	int viewStartX;
	private int viewStartY;
	private int maxViewStartY;
	private int viewWidth;
	private int viewHeight;
	/**
	 * Number of week rows for currentMonth, from DateUtils.getWeekCount.
	 */
	private int weekRows;
	private int gridWidth;							// 网格总宽度

	/**
	 * Always viewHeight / 6, whether the month needs 4, 5 or 6 rows; spare height goes to
	 * marginTop.
	 */
	private int lineHeight; // 每一个日期时间的高度
	private Paint backgroundPaint;
	private Paint flagPaint;
	private Paint dateTextPaint;
	private Paint whitePaint;
	private Paint ringPaint;
	private Paint lunarTextPaint;
	
	/**
	 * Colours restored for non-selected cells after the selected cell is drawn in white.
	 */
	private int textColor;
	private int lunarTextColor;

	/**
	 * When set, handleTap posts a RefreshRunnable after each accepted tap.
	 */
	WeekView.OnDateChangeListener dateChangedListener;

	private Handler handler;

	Path path = new Path();

	public MonthView(Context context, AnimatedViewSwitcher viewSwitcher) {
		super(context);
		
		// Diameter of the square getCellRect returns, used for both the selection oval and the
		// today ring.
		dayCircleSize = context.getResources().getDimensionPixelOffset(R.dimen.day_select_radius);
		this.density = context.getResources().getDisplayMetrics().density;
		this.context = context;
		this.viewSwitcher = viewSwitcher;
		this.gestureDetector = new GestureDetector(context,
				new GestureListener());
		// Without long press, a finger held still before dragging still produces onScroll calls
		// instead of ending in a long press.
		this.gestureDetector.setIsLongpressEnabled(false);
		this.interpolator = new EaseOutInterpolator();
		setFocusable(false);
		setFocusableInTouchMode(false);
		setClickable(true);
	}

	/**
	 * setDate(null) makes the other view rebuild its grid and selection for the month just given
	 * to it by setMonth.
	 */
	private void clearNextMonth(MonthView view) {
		view.setDate(null);
	}

	/**
	 * Cloned because setDate later sets the day to 1, which would otherwise change the caller's
	 * Calendar.
	 */
	private void setMonth(Calendar cal) {
		currentMonth = (Calendar) cal.clone();
	}

	public int getCurrentLine() {
		return currentLine;
	}

	public int getLineHeight() {
		return lineHeight;
	}

	public int getLineNum() {
		return weekRows;
	}

	public int getMarginTop() {
		return marginTop;
	}

	public Calendar getSelected() {
		return selected;
	}

	/**
	 * 在view attach到window之后, 检查handler 的初始化情况
	 */
	protected void onAttachedToWindow() {
		// getHandler returns null while the view is detached, so the handler is captured once
		// attachment has happened.
		if (handler == null) {
			handler = getHandler();
		}
		super.onAttachedToWindow();
		return;
	}

	protected void onDetachedFromWindow() {
		// Clears scroll flags so a reattached view does not treat its first release as the end of
		// a scroll.
		reset();
		super.onDetachedFromWindow();
		return;
	}

	/**
	 * Draws this month shifted by -viewStartX, and during a horizontal drag also draws the
	 * neighbouring view one full width beside it.
	 */
	@SuppressLint("WrongCall")
	protected void onDraw(Canvas canvas) {
		if (needsLayout) {
			clampStartY(getWidth(), getHeight());
			needsLayout = false;
		}

		canvas.save();
		canvas.translate(-viewStartX, 0.0F);

		canvas.save();
		drawMonth(canvas);
		canvas.restore();
		// Draw the next view if we're dragging horizontally
		if ((this.dragMode & 64) != 0) {
			// The neighbour sits one viewWidth to the right when viewStartX is positive, else to
			// the left; with viewWidth 1080 and viewStartX 200, this month is drawn at x = -200
			// and the next one at x = 880.
			float inc = viewStartX > 0 ? viewWidth : -viewWidth;
			canvas.translate(inc, -0F);
			MonthView nextView = ((MonthView) this.viewSwitcher.getNextView());
			// Clearing the neighbour's mode stops its nested onDraw from drawing a neighbour of
			// its own, which would recurse.
			nextView.dragMode = 0;
			nextView.onDraw(canvas);
			canvas.translate(-inc, 0f);
		} else {
			canvas.translate(viewStartX, -0F);
		}
		canvas.restore();
	}

	/**
	 * cellWidth is static, so every MonthView shares the last width / 7; for a 1080 px view a drag
	 * must pass 154 px to flip the month.
	 */
	protected void onSizeChanged(int w, int h, int oldw,
			int oldh) {
		this.viewWidth = w;
		this.viewHeight = h;
		MonthView.cellWidth = w / 7;
		clampStartY(w, h);
	}

	/**
	 * Down resets the tap and drag flags before the detector sees it, and up decides between
	 * slide, snap back and tap; every event also goes to the GestureDetector.
	 */
	@SuppressLint("ClickableViewAccessibility")
	public boolean onTouchEvent(MotionEvent event) {
		// Touches are refused while a month slide animates, so viewStartX is not changed under the
		// animator.
		if (this.animating)
			return false;

		int action = event.getAction();
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			this.dragStarted = true;
			this.canTap = true;
			this.gestureDetector.onTouchEvent(event);
			return true;
		case MotionEvent.ACTION_UP:
			this.dragStarted = false;
			this.gestureDetector.onTouchEvent(event);
			if (!this.canTap) {
				this.canTap = true;
				this.viewStartX = 0;
				invalidate();
			} else {
				// A fling already chose to slide or snap back in handleFling.
				if (this.flinging) {
					return true;
				}
				if (this.scrolled) {
					this.scrolled = false;
					invalidate();
				}
				// A released horizontal drag past one cell width slides the rest of the way; e.g.
				// viewWidth 1080, release at viewStartX -300 gives animateSlide a slide from -300
				// to -1080; a shorter drag snaps back to 0.
				if ((this.dragMode & 64) != 0) {
					if (Math.abs(this.viewStartX) > cellWidth)
						animateSlide(viewStartX > 0, viewStartX, viewWidth, 0F);
					else {
							invalidate();
							viewStartX = 0;
					}
				}
			}
			return true;
		case MotionEvent.ACTION_MOVE:
			this.gestureDetector.onTouchEvent(event);
			return true;
		case MotionEvent.ACTION_CANCEL:
			this.gestureDetector.onTouchEvent(event);
			this.scrolled = false;
			return true;
		// Other actions, such as extra pointers, go to the detector first and fall back to the
		// View's handling.
		default:
			if (this.gestureDetector.onTouchEvent(event))
				return true;
			return super.onTouchEvent(event);
		}
	}

	/**
	 * Rebuilds the grid for the new week start, keeping the current selection; selected must
	 * already be set, which setDate guarantees.
	 */
	public void setFirstDayType(int dayType) {
		firstDayOfWeek = dayType;
		setDate(selected);
		
	}

	public void setOnDateChangedListener(WeekView.OnDateChangeListener listener) {
		this.dateChangedListener = listener;
	}

	/**
	 * MonthFlagLoader reads parent on its background thread, so this must be set before setup
	 * starts the first load; handleScroll also uses it to hand vertical drags over.
	 */
	public void setParent(GroupCalendarSwitchView parent) {
		this.parent = parent;
	}
	
	/**
	 * Chooses the source of schedule dots in MonthFlagLoader: per-user markers when true, group
	 * flags otherwise.
	 */
	private boolean personalDataMode;
	
	/**
	 * Turning the mode on reloads the dots now; turning it off only takes effect at the next load.
	 */
	public void setPersonalDataMark(boolean pdm) {
		this.personalDataMode = pdm;
		if (pdm) {
			this.loadMonthFlags();
		}
	}
	
	/**
	 * A date in another month first rebuilds the grid for that month with c selected; the second
	 * updateSelection then finds the same index and places the oval without animating.
	 */
	public void setSelected(Calendar c) {
		if (!DateUtils.isSameMonth(c, currentMonth)) {
			setCurrentDate(getContext(), c, c);
		}
		this.updateSelection(c);
		invalidate();
	}

	/**
	 * ObjectAnimator in animateSlide finds this setter by the property name "viewStartX", so
	 * renaming it breaks the month slide.
	 */
	public void setViewStartX(float dx) {
		viewStartX = (int) dx;
		invalidate();
	}

	public void setViewStartY(int dy) {
		if (dy > this.maxViewStartY)
			dy = this.maxViewStartY;
		viewStartY = dy;
		invalidate();
	}

	Calendar selected;

	private RectF arcRect = new RectF();

	/**
	 * Per cell, true when the cell's date falls in currentMonth; drawMonth draws only these cells
	 * and handleTap accepts only them.
	 */
	boolean[] inMonthFlags;
	
	/**
	 * Indexed by day of month, index 0 unused; getSpecialDays stores HolidayManager statuses, and
	 * drawMonth draws a rest mark for 1 and a workday mark for 2.
	 */
	int[] specialDayTypes;
	/**
	 * Per-cell anchor of the rest/workday mark, near the cell's top-left corner.
	 */
	float [] restMarkX;
	float [] restMarkY;
	
	public int defaultColor = 0x37B557;

	/**
	 * Cell index of the selection; -1 before any selection, which makes updateSelection place the
	 * oval directly instead of animating.
	 */
	private int selectedIndex= -1;

	/**
	 * Starts a pulse animation through AnimationHelper whose update listener is bound to this
	 * view.
	 */
	public void refreshFromServer() {
		AnimationHelper.playPulse(getContext(), new FloatAnimationUpdateListener(this));
	}

    private void getSpecialDays(){
        specialDayTypes = new int[52];
        HolidayManager holidayManager = HolidayManager.getInstance();
        // Walks a copy from the 1st through the last day of currentMonth, storing each status at
        // the index equal to the day, so a 30-day month fills indexes 1..30.
        Calendar monthCalendar = (Calendar) currentMonth.clone();
        // The walk starts on the 1st of the month.
        monthCalendar.set(Calendar.DATE, 1);
        for(int i = 1;i <= monthCalendar.getActualMaximum(Calendar.DAY_OF_MONTH) ;++i ){
            specialDayTypes[i] = holidayManager.getHolidayStatus(monthCalendar);
            monthCalendar.add(Calendar.DATE,1);
        }
    }

	private boolean isMonthSwitchable(int dx) {
		Calendar c = (Calendar) currentMonth.clone();
		// dx / |dx| steps one month in the drag direction, forward when positive; dx must be
		// non-zero, and callers switch months only when this returns false.
		c.add(Calendar.MONTH, dx / Math.abs(dx));
		return DateUtils.isOutOfRange(dx, c);
	}

	/**
	 * Walks every cell from gridStart, advancing Gregorian day, lunar day and weekday counters
	 * together and rebuilding the LunarDate only when a lunar month runs out, instead of
	 * converting each date.
	 */
	private void loadDayLabels() {
		lunarTexts = new String[weekRows * 7];
		dateTexts = new String[weekRows * 7];
		HolidayManager holidayManager = HolidayManager.getInstance();
		Calendar monthCalendar = (Calendar) gridStart.clone();
		int day = monthCalendar.get(Calendar.DATE);
		int daysInmonth = monthCalendar.getActualMaximum(Calendar.DAY_OF_MONTH);
		int week = monthCalendar.get(Calendar.DAY_OF_WEEK);
		CalendarEventProvider calendarEventProvider = new CalendarEventProvider(getContext());
		int []weekendLabel = new int[2];
		// Each month has two term days, looked up with indexes 2m and 2m+1 for zero-based month m;
		// for month index 5 that is 10 and 11.
		weekendLabel[0] = calendarEventProvider.getTermDay(currentMonth.get(Calendar.YEAR), (currentMonth.get(Calendar.MONTH) + 1)*2 - 2);
		weekendLabel[1] = calendarEventProvider.getTermDay(currentMonth.get(Calendar.YEAR), (currentMonth.get(Calendar.MONTH) + 1)*2 - 1);
		Map<Integer, String> lunarFestival= calendarEventProvider.getLunarFestivals(currentMonth.get(Calendar.YEAR), (currentMonth.get(Calendar.MONTH)+1));
		Map<Integer, String> solarFestival = calendarEventProvider.getSolarFestivals(currentMonth.get(Calendar.YEAR), (currentMonth.get(Calendar.MONTH)+1));
		LunarDate lunarDate = new LunarDate(monthCalendar);
		int lunarDay = lunarDate.getDay();
		int lunarMonth = lunarDate.getMonth();
		int lunarDaysInMonth = lunarDate.isLeap() ? 
				LunarDate.getLeapMonthDays(lunarDate.getYear()) :
				LunarDate.getMonthDays(lunarDate.getYear(), lunarDate.getMonth() + 1);
				
		// Caption priority for a cell: a term name on the two term days, else a lunar or solar
		// festival from the provider maps, else the lunar day name; a HolidayManager festival
		// found below then replaces it.
		for (int i = 0; i < weekRows * 7; i++) {
			lunarTexts[i] = "";
			dateTexts[i] = String.valueOf(day);
			String lunarDayCaption;
			if (lunarDay == 1) {
				// On lunar day 1 the caption is the lunar month's name, so the copy is moved to
				// this cell's date to build that month's LunarDate.
				monthCalendar.set(Calendar.DAY_OF_MONTH, day);
				LunarDate c = new LunarDate(monthCalendar);
				if (c.isLeap())
					lunarDayCaption = "闰" + c.toString();
				else
					lunarDayCaption = c.toString();
			} else
				lunarDayCaption = LunarDate.getDayName(lunarDay);
			
			// getTermName results of one character or less are ignored and the lunar caption
			// stays.
			if (day == weekendLabel[0] || day == weekendLabel[1]) {
				String weekendCaption = 
						calendarEventProvider.getTermName(monthCalendar.get(Calendar.YEAR), monthCalendar.get(Calendar.MONTH) + 1, day);
				if(weekendCaption.length() > 1){
					lunarDayCaption = weekendCaption;
				}
			}else{
				if (lunarFestival.containsKey(day)) {
					 lunarDayCaption = lunarFestival.get(day);
				}else if (solarFestival.containsKey(day)) {
					lunarDayCaption = solarFestival.get(day);
				}
			}
			
			// On January 1st the solar festival takes precedence
			String festivalName =  holidayManager.getLunarFestivalByDate(lunarMonth, lunarDay, lunarDaysInMonth);
			// Results of length 0 or 1 count as no festival; a lunar festival wins unless the cell
			// is January 1st, when the solar festival lookup is used instead.
			if (festivalName.length() > 1) {
				if (monthCalendar.get(Calendar.MONTH) + 1 == 1 && day == 1) {
					festivalName = holidayManager.getSolarFestivalByDate(monthCalendar.get(Calendar.MONTH), day, week);
				}
			}else{
				festivalName = holidayManager.getSolarFestivalByDate(monthCalendar.get(Calendar.MONTH), day, week);
				if (festivalName.length() <= 1) {
					festivalName = lunarDayCaption;
				}
			}
			lunarTexts[i] = festivalName;
			
			// The weekday counter cycles 1..7 like Calendar.DAY_OF_WEEK and feeds
			// getSolarFestivalByDate.
			lunarDay++;
			day++;
			week++;
			
			// Past the month's last day the counter restarts at 1 in the next month; a grid
			// starting on the 29th of a 30-day month goes 29, 30, 1, 2.
			if (day > daysInmonth) {
				monthCalendar.add(Calendar.MONTH, 1);
				monthCalendar.set(Calendar.DATE, 1);
				daysInmonth = monthCalendar.getActualMaximum(Calendar.DAY_OF_MONTH);
				day = 1;
			}
			// When the lunar counter passes the month's length, the lunar date is recomputed from
			// the next cell's Gregorian date, since day has already advanced.
			if (lunarDay > lunarDaysInMonth) {
				monthCalendar.set(Calendar.DAY_OF_MONTH, day);
				lunarDate = new LunarDate(monthCalendar);
				lunarDay = lunarDate.getDay();
				lunarMonth = lunarDate.getMonth();
				lunarDaysInMonth = lunarDate.isLeap() ? 
						LunarDate.getLeapMonthDays(lunarDate.getYear()) :
						LunarDate.getMonthDays(lunarDate.getYear(), lunarDate.getMonth() + 1);
				
			}
			if (week > 7) {
				week = 1;
			}
		}
	}
	
	/**
	 * Precomputes per-cell drawing positions; it measures dateTexts and lunarTexts, so
	 * loadDayLabels must run first.
	 */
	private void computeLayout() {
		int d = currentMonth.get(Calendar.MONTH);
		Calendar c = (Calendar) gridStart.clone();
		int y = marginTop;
		dateTextX = new float[weekRows * 7];
		dateTextY = new float[weekRows * 7];
		lunarTextX = new float[weekRows * 7];
		lunarTextY = new float[weekRows * 7];
		circleX = new float[weekRows * 7];
		circleY = new float[weekRows * 7];
		inMonthFlags = new boolean[weekRows * 7];
		// Local float width, not the static drag threshold; gridWidth 1080 gives 154.29 px, so a
		// 40 px day number starts 57.14 px into its cell.
		float cellWidth = gridWidth * 1F / 7F;
		
		restMarkX = new float[weekRows * 7];
		restMarkY = new float[weekRows * 7];
		
		int index = 0;
		for (int j = 0; j < weekRows; j++) {
			int i = 0;
			float x = 0;
			while (i < 7) {
				// 获取日期坐标
				dateTextX[index] = x + (cellWidth - dateTextPaint.measureText(dateTexts[index])) / 2f;
				// Centres the baseline in the row and lifts it by a sixth of the row to leave room
				// for the caption; lineHeight 150, ascent -30, descent 8 gives (150 + 22) / 2 - 25
				// = 61 px below the row top.
				dateTextY[index] = (lineHeight - ( dateTextPaint.descent() + dateTextPaint.ascent())) * 0.5F - lineHeight / 6F + y;
				lunarTextX[index] = x + (cellWidth - lunarTextPaint.measureText(lunarTexts[index])) / 2f;
				// Caption sits 10 dp below the day number and the schedule dot 6 dp below the
				// caption.
				lunarTextY[index] = dateTextY[index] + 10F * density;
				circleX[index] = x  + cellWidth / 2F;
				circleY[index] = lunarTextY[index] + 6F * density;
				
				restMarkX[index] = x + 7 * density;
				restMarkY[index] = y;
				// Comparing the month index alone suffices because the grid spans at most six
				// weeks, so the same month of another year cannot appear.
				if (c.get(Calendar.MONTH) == d) {
					inMonthFlags[index] = true;
					
				} else {
					inMonthFlags[index] = false;
				}
				c.add(Calendar.DATE, 1);
				index++;
				i++;
				x += cellWidth;
			}
			// Rows start at marginTop and each step adds one margin plus one row height.
			y += marginTop + lineHeight;
		}
	}

	private boolean isSameMonthAsToday(Calendar c) {
		Calendar d = Calendar.getInstance();
		return c.get(Calendar.YEAR) == d.get(Calendar.YEAR) 
				&& c.get(Calendar.MONTH) == d.get(Calendar.MONTH);
	}

	public void setup(Calendar day, int weekstartday, int height) {
		this.firstDayOfWeek = weekstartday;
		this.viewHeight = height;
		// Paints come before setCurrentDate because computeLayout measures text with them;
		// viewHeight is taken from the caller because setDate needs it before layout.
		initPaints(getContext());
		setCurrentDate(getContext(), day, null);
	}

	/**
	 * 更新选择区域，用于动画更新
	 * 
	 * @param c
	 */
	private void updateSelection(Calendar c) {
		// Computes the cell index of c and moves the selection oval, animating only when an
		// earlier selection exists and the cell changed.
		selected = (Calendar) c.clone();
		int previousIndex = this.selectedIndex;
		boolean changed = previousIndex != -1;
		// Assumes c is in currentMonth, whose day is 1; a month starting after three leading days
		// with c on the 10th gives 10 - 1 + 3 = 12, row 1.
		selectedIndex = c.get(Calendar.DATE) -  currentMonth.get(Calendar.DATE) + leadingDays;
		currentLine = selectedIndex / 7;
		RectF r = getCellRect(selectedIndex);
        // Jumps straight to the cell on the first selection, when the current rect has no usable
        // coordinates, or when the cell is unchanged.
        if (changed == false || Double.isNaN(selectionRect.top) || selectedIndex == previousIndex) {
            selectionRect.set(r);
        } else {
            animateSelection(r);
        }
	}

	/**
	 * Maps a confirmed single tap to a cell, moves the selection there and notifies the listener.
	 */
	private void handleTap(MotionEvent event) {
		if (!this.canTap || this.scrolled)
			return;

		// Records an analytics event for each tap that passes the checks above.
		MobclickAgent.onEvent(getContext(), "tapMonthViewDayCell");

		float x = 0F;
		float y = 0F;
		int r = 0;
		int c = 0;

		float w = gridWidth * 1F / 7F;
		float ty = event.getY();
		// Counts rows of height lineHeight + marginTop; with 150 and 20, y = 400 passes 170 and
		// 340 but not 510, giving row 2.
		while (ty > lineHeight + y + marginTop) {
			y += lineHeight + marginTop;
			r++;
		}

		float tx = event.getX();

		int i = 0;
		// Steps across column edges; with w 154.3, x = 500 passes 154.3, 308.6 and 462.9 but not
		// 617.1, giving column 3.
		while (tx > (x += w)) {
			i++;
			c++;
		}

		// Taps below the last row or on another month's day are ignored by the check that follows.
		i = r * 7 + c;
		if (i >= inMonthFlags.length
				|| !inMonthFlags[i])
			return;

		if (i != selectedIndex) {
			selectedIndex = i;
			currentLine = r;

			// The new selection is derived from gridStart plus the cell index, so it carries a day
			// in currentMonth.
			selected = (Calendar) gridStart.clone();
			selected.add(Calendar.DATE, selectedIndex);

			RectF cellRect = getCellRect(selectedIndex);
			animateSelection(cellRect);
		}

		// The listener is notified even when the same cell is tapped again; posting runs the
		// refresh on a later pass of this thread's message loop.
		if (dateChangedListener != null) {
			new Handler().post(new RefreshRunnable(this));
		}
	}

	/**
	 * Rebuilds everything for currentMonth: grid start, row metrics, selection, captions, layout,
	 * schedule dots and holiday statuses; currentMonth must be set first.
	 */
	public void setDate(Calendar setDate) {
		currentMonth.set(Calendar.DATE, 1);// 设置为本月1日
		weekRows = DateUtils.getWeekCount(currentMonth, firstDayOfWeek);// 本月占几行

		lineHeight = viewHeight / 6;
		// Spare height is shared out as a top margin per row; viewHeight 900 with 5 rows gives
		// lineHeight 150 and marginTop 30, with 6 rows 0.
		marginTop = (viewHeight - weekRows * lineHeight) / weekRows;// 上下margin
		// 获取本周起始date
		gridStart = (Calendar) currentMonth.clone();
		leadingDays = 0;
		// Steps back to the week's first day; firstDayOfWeek must be a valid DAY_OF_WEEK value or
		// this loop never ends.
		while (gridStart.get(Calendar.DAY_OF_WEEK) != firstDayOfWeek) {
			gridStart.add(Calendar.DATE, -1);
			leadingDays++;
		}

		boolean todayMonth = isSameMonthAsToday(currentMonth);

		// With no date given, today is selected in today's month and the 1st in any other month.
		if (setDate == null) {
			if (todayMonth) {
				updateSelection(Calendar.getInstance());
			} else {
				updateSelection(currentMonth);
			}
		} else {
			updateSelection(setDate);
		}

		// Old flags and statuses are cleared so nothing from the previous month is drawn while the
		// new load runs.
		dayFlags = null;
		specialDayTypes = null;
		// Captions must exist before computeLayout measures them.
		loadDayLabels();
		computeLayout();
		new MonthFlagLoader().execute();
        getSpecialDays();
		invalidate();
	}
	
	public void loadMonthFlags() {
		new MonthFlagLoader().execute();
		
	}

	private GroupCalendarSwitchView parent;
	/**
	 * Scroll distance summed since the drag started; GestureDetector reports previous minus
	 * current position, so moving the finger left or up makes these positive.
	 */
	private float dragDx;
	private float dragDy;

	/**
	 * Forwards detector callbacks to this view; onSingleTapConfirmed only fires once the
	 * double-tap timeout has passed.
	 */
	class GestureListener extends GestureDetector.SimpleOnGestureListener {

		public boolean onDown(MotionEvent event) {
			MonthView.this.startDrag(event);
			return true;
		}

		public boolean onFling(MotionEvent firstMotionEvent,
				MotionEvent motionEvent, float velocityX,
				float velocityY) {
			MonthView.this.handleFling(firstMotionEvent, motionEvent,
					velocityX, velocityY);
			return true;
		}

		public boolean onScroll(MotionEvent firstMotionEvent,
				MotionEvent motionEvent, float distanceX, float distanceY) {
			MonthView.this.handleScroll(firstMotionEvent, motionEvent,
					distanceX, distanceY);
			return true;
		}

		public boolean onSingleTapConfirmed(MotionEvent event) {
			MonthView.this.handleTap(event);
			return true;
		}
	}

	/**
	 * Sign of the horizontal drag for which the neighbour was last prepared; 0 until the first
	 * horizontal move.
	 */
	private int dragDirection;

	/**
	 * Classifies a drag as horizontal or vertical, then keeps viewStartX following the finger and
	 * re-targets the neighbour when the drag crosses back past zero.
	 */
	private void handleScroll(MotionEvent firstMotionEvent,
			MotionEvent motionEvent, float distanceX, float distanceY) {
		onAnimationTick();
		// The first scroll after a down or a reset restarts the accumulation from zero.
		if (dragStarted) {
			dragDx = 0;
			dragDy = 0;
			dragStarted = false;
		}
		dragDx += distanceX;
		dragDy += distanceY;
		int dx = (int) dragDx;
		int dy = (int) dragDy;

		// Calculate direction if we're in the initial state.
		// If it's mostly a vertical swipe, then change mode
		// Otherwise just display it in the space upon which the user
		// is swiping.
		if (dragMode == DRAG_MODE_DETERMINE_DIRECTION) {
			int dxAbs = Math.abs(dx);
			int dyAbs = Math.abs(dy);
			dragDirection = 0;
			// A drag counts as horizontal unless it is more than three times as vertical; dx 20,
			// dy 50 gives 60 > 50, horizontal, and it commits once |dx| exceeds swipeThreshold.
			// Otherwise it becomes vertical only past 64 px.
			if (dxAbs * 3 > dyAbs) {
				// OK we're on the x axis
				if (dxAbs > swipeThreshold) {
					// With no month available in that direction, dragStarted restarts the
					// accumulation so the user must drag again.
					if (!isMonthSwitchable(dx)) {
						dragMode = DRAG_MODE_HORIZONTAL;
						viewStartX = dx;
						prepareAdjacentMonth(-viewStartX);
					} else
						dragStarted = true;
				}
			} else if (dyAbs > 64) {
				// We're scrolling vertically
				dragMode = DRAG_MODE_VERTICAL;
				
				// Vertical drags are handed to the parent, which then intercepts touches.
				if (parent != null)
					parent.enableTouchIntercept();
			}
		} else if ((dragMode & DRAG_MODE_HORIZONTAL) != 0) {
			// Since viewStartX is the total distance, a sign change means the finger crossed back
			// over the start, so the opposite neighbour must be loaded.
			viewStartX = dx;
			if (dx != 0) {
				// See whether the drag direction has changed.
				// If so, we have to reset the next view
				int xdir;
				if (dx > 0)
					xdir = 1;
				else
					xdir = -1;
				if (dragDirection == 0) {
					dragDirection = xdir;
				} else if (xdir != dragDirection) {
					if (!isMonthSwitchable(viewStartX)) {
						prepareAdjacentMonth(-viewStartX);
						dragDirection = xdir;
					} else {
						// No month in this direction: reset the drag
						dragStarted = true;
						this.viewStartX = 0;
						this.dragDirection = 0;
						// 1 is DRAG_MODE_DETERMINE_DIRECTION, so the next scroll re-classifies the
						// drag.
						this.dragMode = 1;
					}
				}
			}
		}
		
		// 32 is DRAG_MODE_VERTICAL; viewStartY is kept within 0..maxViewStartY.
		if ((this.dragMode & 32) != 0) {
			if (viewStartY < 0) {
				viewStartY = 0;
			} else if (viewStartY > maxViewStartY) {
				viewStartY = maxViewStartY;
			}
		}
		
		scrolled = true;
		invalidate();
	}

	private void clampStartY(int w, int h) {
		if (viewStartY > maxViewStartY) {
			viewStartY = maxViewStartY;
		}
	}

	/**
	 * Remaining pixel distance of the current slide, read by EaseOutInterpolator.
	 */
	private float animDistance = 0.0F;

	/**
	 * Animates viewStartX from animFrom to a full width in the same direction; completion is
	 * handled by FlipAnimationListener.
	 */
	private View animateSlide(boolean forward, float animFrom, float animTo,
			float velocity) {
		animating = true;
		// Remaining distance: a release at -300 px with animTo 1080 leaves 780 px, and the
		// negative start flips the target to -1080.
		animDistance = animTo - Math.abs(animFrom);
		if (animFrom < 0F)
			animTo = -animTo;
		final ObjectAnimator animator = ObjectAnimator.ofFloat(this, "viewStartX",
				new float[] { animFrom, animTo });
		animator.setDuration(AnimationDurations.calculateDuration(animDistance,
				Math.abs(animTo), velocity));
		animator.setInterpolator(this.interpolator);
		animator.addListener(new FlipAnimationListener(this));
		animator.start();
		return null;
	}
	
	private void drawMonth(Canvas canvas) {
		// 选中日期环
		RectF selectedCircleRect = new RectF();
		// Oval bounds are selectionRect grown by ovalInset on every side; it is drawn first so the
		// day text lies on top.
		selectedCircleRect.top = selectionRect.top - ovalInset;
		selectedCircleRect.left = selectionRect.left - ovalInset;
		selectedCircleRect.right = selectionRect.right + ovalInset;
		selectedCircleRect.bottom = selectionRect.bottom + ovalInset;
		canvas.drawOval(selectedCircleRect, backgroundPaint);
		
		// Index of the first in-month cell, equal to leadingDays; subtracting it turns a cell
		// index into a day offset, so with 3 leading days cell 12 reads dayFlags[9] and
		// specialDayTypes[10], both the 10th.
		int firstIndex = -1;
		for(int i = 0, index = 0;i < weekRows;i++){
			for ( int j = 0;j < 7; j++){
				// 绘制本月的日期
				if (inMonthFlags[index]) {
					// 日历上的今天
					if (index != selectedIndex && isDayToday(index)) {
						// The today ring is skipped when today is selected, since the filled oval
						// already marks it.
						arcRect = getCellRect(index);
						canvas.drawArc(arcRect, 0, 360, true, ringPaint);
					}
					// The selected cell's text turns white to read on the oval; other cells get
					// the stored colours back because the paints are shared.
					if (selectedIndex == index) {
						dateTextPaint.setColor(Color.WHITE);
						lunarTextPaint.setColor(Color.WHITE);
					} else{
						// 国历文字
						dateTextPaint.setColor(textColor);
						lunarTextPaint.setColor(lunarTextColor);
					}
					canvas.drawText(dateTexts[index], dateTextX[index],
							dateTextY[index], dateTextPaint);
					//农历文字
					canvas.drawText(lunarTexts[index], lunarTextX[index],
							lunarTextY[index], lunarTextPaint);
					
					if(firstIndex == -1){
						firstIndex = index;
					}
					if (dayFlags != null) {
						// index is rebased here and restored below; the loop's own increment
						// depends on that restore.
						index = index - firstIndex;
						if (index >= 0 && index < dayFlags.length) {
							if (dayFlags[index]) {
								if (selectedIndex == index + firstIndex) {
									flagPaint.setColor(Color.WHITE);
								} else
									flagPaint.setColor(Color.parseColor("#f9912f"));
								canvas.drawCircle(circleX[index + firstIndex], circleY[index + firstIndex], 2.2F * density,
										flagPaint);
							}
						}
						index += firstIndex;
					}

					if (specialDayTypes != null) {
						// specialDayTypes is indexed by day of month, hence the + 1.
						int weekend = index - firstIndex + 1;
						if (specialDayTypes[weekend] == 1) {

							// Each mark is drawn twice, a white stroke first and then a coloured
							// fill over it, which gives the glyph a white outline.
							Paint restPaint = new Paint();

							restPaint.setAntiAlias(true);
							restPaint.setTextSize((float) (9.78 * density));
							restPaint.setFakeBoldText(true);
							restPaint.setColor(Color.WHITE);
							restPaint.setStrokeWidth(density * 1F);
							restPaint.setStyle(Paint.Style.STROKE);
							canvas.drawText("休", restMarkX[index], restMarkY[index] + 10 * density,
									restPaint);
							restPaint.setColor(0xFFF9912F);
							restPaint.setStrokeWidth(density * 0F);
							restPaint.setStyle(Paint.Style.FILL);
							canvas.drawText("休", restMarkX[index], restMarkY[index] + 10 * density,
									restPaint);
						}
						if (specialDayTypes[weekend] == 2) {

							Paint workdayPaint = new Paint();

							workdayPaint.setAntiAlias(true);
							workdayPaint.setTextSize((float) (9.78 * density));
							workdayPaint.setFakeBoldText(true);
							workdayPaint.setColor(Color.WHITE);
							workdayPaint.setStrokeWidth(density * 1F);
							workdayPaint.setStyle(Paint.Style.STROKE);
							canvas.drawText("班", restMarkX[index], restMarkY[index] + 10 * density,
									workdayPaint);
							workdayPaint.setColor(0xFF2BABEE);
							workdayPaint.setStrokeWidth(density * 0F);
							workdayPaint.setStyle(Paint.Style.FILL);
							canvas.drawText("班", restMarkX[index], restMarkY[index] + 10 * density,
									workdayPaint);
						}
					}
				}
				index++;
			}
		}
	}
	
	/**
	 * Compares year, month and day of gridStart + index with the current date.
	 */
	private boolean isDayToday(int index) {
		Calendar today = Calendar.getInstance();
		Calendar dateCalendar = (Calendar) gridStart.clone();
		dateCalendar.add(Calendar.DATE, index);
		return today.get(Calendar.YEAR) == dateCalendar.get(Calendar.YEAR) 
				&& today.get(Calendar.MONTH) == dateCalendar.get(Calendar.MONTH) 
				&& today.get(Calendar.DATE) == dateCalendar.get(Calendar.DATE);
	}
	
	/**
	 * Points the switcher's other child at the month beside this one: the previous month for
	 * positive dx, the next otherwise; the returned direction is true for the next month.
	 */
	private boolean prepareAdjacentMonth(int dx) {
		MonthView nextView = ((MonthView) viewSwitcher.getNextView());
		Calendar nextMonth = (Calendar) currentMonth.clone();
		boolean animationDirection = false;
		if (dx > 0) {
			nextMonth.add(Calendar.MONTH, -1 );
		} else {
			nextMonth.add(Calendar.MONTH, 1 );
			animationDirection = true;
		}
		// The neighbour gets today's date when it is today's month and its 1st otherwise;
		// setDate(null) then selects today or the 1st.
		if(DateUtils.isSameMonth(Calendar.getInstance(), nextMonth)){
			nextMonth = Calendar.getInstance();
		}else{
			nextMonth.set(Calendar.DATE,1);
		}
		nextView.setMonth(nextMonth);
		clearNextMonth(nextView);
		return animationDirection;
	}
	
	/**
	 * Every down returns to direction detection with no offset and no fling pending.
	 */
	private void startDrag(MotionEvent event) {
		dragMode = 1;
		viewStartX = 0;
		flinging = false;
		invalidate();
	}
	
	/**
	 * Bit field: 1 while the direction is undecided, 64 for horizontal, 32 for vertical, 0 for
	 * none.
	 */
	int dragMode;

	float dayCircleSize;
	float [] circleX, circleY;	// 日程标记位置
	float[] dateTextX, dateTextY, lunarTextX, lunarTextY; // 日期的位置

	String [] lunarTexts;
	String [] dateTexts;
	
	private static int DRAG_MODE_DETERMINE_DIRECTION = 1;
	private static int DRAG_MODE_HORIZONTAL = 64;
	private static int DRAG_MODE_VERTICAL = 32;
	
	private void onAnimationTick() {
		
	}
	
	/**
	 * Current bounds of the selection oval; set directly by updateSelection or moved step by step
	 * by animateSelection.
	 */
	RectF selectionRect = new RectF();
	
	float ovalInset = 0.0F;
	
	/**
	 * Quintic ease-out, 1 + (f - 1)^5; at half time it has already covered 96.9% of the slide.
	 */
	private class EaseOutInterpolator implements Interpolator {
		public EaseOutInterpolator() {
		}

		public float getInterpolation(float f) {
			f -= 1.0F;
			float eased = f * f * f * f * f + 1.0F;
			// Fires onAnimationTick once less than one pixel of the slide remains.
			if ((1.0F - eased) * MonthView.this.animDistance < 1.0F) {
				MonthView.this.onAnimationTick();
			}
			return eased;
		}
	}
	
	/**
	 * A horizontal fling either finishes the month slide with the fling's velocity or snaps back;
	 * a vertical fling ends the drag.
	 */
	private void handleFling(MotionEvent firstMotionEvent,
			MotionEvent motionEvent, float velocityX, float velocityY) {
		onAnimationTick();
		flinging = true;
		if ((dragMode & DRAG_MODE_HORIZONTAL) != 0) {
			int dx = (int) motionEvent.getX() - (int) firstMotionEvent.getX();
			boolean forward = false;
			if (dx < 0)
				forward = true;
			// A fling back toward this month (against the drag) springs back, as a short drag does.
			if (viewStartX > 0 == velocityX > 0) {
				// Snapping back resets the offset; invalidate only schedules the redraw, so the
				// order of these two lines does not matter.
				invalidate();
				viewStartX = 0;
				return;
			}
			animateSlide(forward, viewStartX, viewWidth, velocityX);
			return;
		}

		// Flings that are neither horizontal nor vertical, such as one still undecided, leave the
		// drag state unchanged.
		if ((dragMode & DRAG_MODE_VERTICAL) == 0)
			return;
		dragMode = 0;
		viewStartX = 0;
	}

    public void reset() {
        this.idle = true;
        this.needsLayout = false;
        this.scrolled = false;
    }
    
    /**
     * Shows the month containing currentDate with selected chosen, or the default selection when
     * selected is null.
     */
    public void setCurrentDate(Context context, Calendar currentDate,
			Calendar selected) {
		setMonth(currentDate);
		setDate(selected);
	}

	/**
	 * Returns a dayCircleSize square centred on the cell; the horizontal centre uses gridWidth /
	 * 7.
	 */
	private RectF getCellRect(int index) {
		RectF cellRect = new RectF();
		int line = index / 7;
		float cellLeft = (index % 7  + 0.5F) * (gridWidth / 7.0F);
		// Rows begin at marginTop, so row 1 with lineHeight 150 and marginTop 30 is centred at 225
		// + 60 = 285, the same point computeLayout gives (210 + 75).
		float cellTop = (line + 0.5F) * lineHeight + (line + 1) * marginTop;
		cellRect.left = cellLeft - dayCircleSize / 2F;
		cellRect.top = cellTop - dayCircleSize / 2F;
		cellRect.right = cellRect.left + dayCircleSize;
		cellRect.bottom = cellRect.top + dayCircleSize;
		return cellRect;
	}
	
	
	/**
	 * 将选择区域动画移动到指定位置
	 * 
	 * @param targetRect
	 */
	private void animateSelection(RectF targetRect) {
		// Animates a single value from 0 to the straight-line distance over 200 ms;
		// RectAnimationListener gets dx, dy, that distance and a copy of the start rect to place
		// the oval at each step.
		float dx = targetRect.left - selectionRect.left;
		float dy =  targetRect.top - selectionRect.top;
		float distance = (float) Math.hypot(dx, dy);
		// The start rect is copied because selectionRect itself changes during the animation.
		final RectF startRect = new RectF(selectionRect);
		ValueAnimator selectAnimator = ObjectAnimator.ofFloat(new float[] { 0, distance });
		selectAnimator.addUpdateListener(new RectAnimationListener(this, dx, distance, dy, startRect));
		selectAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
		selectAnimator.setDuration(200);
		selectAnimator.start();
	}
	
	private void initPaints(Context context) {
		// The grid spans the full screen width rather than the view width, so cells line up only
		// when the view fills the screen horizontally.
		gridWidth = ScreenUtils.getScreenWidth(context);
		
		backgroundPaint = new Paint();
		backgroundPaint.setColor(0xFFF9912F);
		backgroundPaint.setStyle(Paint.Style.FILL);
		backgroundPaint.setAntiAlias(true);
		
		dateTextPaint = new Paint();
		textColor = getResources().getColor(R.color.text_calendar_date);
		dateTextPaint.setColor(textColor);
		dateTextPaint.setTextSize(getResources().getDimensionPixelSize(R.dimen.calendar_caption_day));
		dateTextPaint.setAntiAlias(true);

		ringPaint = new Paint();
		ringPaint.setStrokeWidth(density * 0.5F);
		ringPaint.setColor(0xFFF9912F);
		ringPaint.setAntiAlias(true);
		ringPaint.setStyle(Paint.Style.STROKE);

		whitePaint = new Paint();
		whitePaint.setColor(0xFFFFFFFF);
		whitePaint.setAntiAlias(true);
		whitePaint.setStyle(Paint.Style.FILL);
		
		flagPaint = new Paint();
		flagPaint.setColor(Color.parseColor("#f9912f"));
		flagPaint.setAntiAlias(true);
		flagPaint.setStyle(Paint.Style.FILL);

		lunarTextPaint = new Paint();
		lunarTextColor = getResources().getColor(R.color.line_dark_gray);
		lunarTextPaint.setColor(lunarTextColor);
		lunarTextPaint.setTextSize(getResources().getDimensionPixelSize(R.dimen.calendar_caption_date));
		lunarTextPaint.setAntiAlias(true);
	}
	
	// 用于获取和显示 月中有日程的表
	class MonthFlagLoader extends AsyncTask<Void, Void, Boolean>{
		/**
		 * Key and clone of the month taken when the loader is built on the UI thread; the load
		 * runs for that month even if the view moves on.
		 */
		String monthKey;
		Calendar loaderMonth;
		Boolean[] loadedFlags;
		public MonthFlagLoader() {
			monthKey = monthFormat.format(currentMonth.getTime()); //标记 Loader 启动时的月份
			loaderMonth = (Calendar) currentMonth.clone();
		}
		@Override
		protected Boolean doInBackground(Void... params) {
			// A calendar ID of 0 skips loading; the false result leaves dayFlags null.
			if (parent.getCalendarID() == 0)
				return false;

			long start = System.currentTimeMillis();

			Calendar monthStart = (Calendar) loaderMonth.clone();
			monthStart.set(Calendar.DAY_OF_MONTH, 1);

			// Last day of the month: first of the next month minus one day.
			Calendar monthend = (Calendar) monthStart.clone();
			monthend.add(Calendar.MONTH, 1);
			monthend.add(Calendar.DAY_OF_MONTH, -1);

			Boolean[] flags;
			if (personalDataMode) {
				boolean[] originflags = CalendarMarkers.getScheduledDaysForUser(context,
						monthStart, firstDayOfWeek, -30);
				// Shifts the per-user markers by one, so flags[0] holds originflags[1]; the last
				// slot gets no value.
				flags = new Boolean[originflags.length];
				for (int i = 0; i < originflags.length - 1; i++) {
					flags[i] = originflags[i + 1];
				}
			} else {
				flags = GroupScheduleFlags.getInstance()
					.getFlags(parent.getCalendarID(), monthStart, monthend, getContext());
			}
			LogUtils.log("MONTH_FLAG",  "flag cost : " + (System.currentTimeMillis() - start) / 1000);
			
			// The flags are stored in onPostExecute, which checks again on the UI thread,
			// because currentMonth may have changed while the load ran.
			loadedFlags = flags;
			return true;
		}
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}
		@Override
		protected void onPostExecute(Boolean result) {
			if(result){
				// Results are kept only if the view still shows the month the load was started
				// for; otherwise they are dropped.
				if (monthKey.equals(monthFormat.format(currentMonth.getTime()))) {
					MonthView.this.dayFlags = loadedFlags;
					invalidate();
				} else {
					Log.d("schedule_flag", "month mistach");
				}
			}
			super.onPostExecute(result);
		}
	}
}
