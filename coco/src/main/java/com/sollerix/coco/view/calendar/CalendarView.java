package com.sollerix.coco.view.calendar;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;

import com.sollerix.coco.entities.CalendarDetail;
import com.sollerix.coco.entities.LunarDate;

import java.util.Calendar;

/**
 * The month sheet that the theme editor (ThemeCustom) draws over the chosen picture, with the
 * theme's settings: the calendar's title and the year and month line (each at the theme's place,
 * or centred at the top when it has none; the description is not drawn), the week days (weekend in its own colour), and six
 * weeks of days with their lunar days. Days whose flag is set carry the theme's mark. The title's
 * and the year and month's rectangles are kept for the pickers that open beside them.
 */
public class CalendarView extends View {
	private CalendarDetail theme;
	private final long calendarId;
	private final Calendar month = Calendar.getInstance();
	private String title;
	private Bitmap background;
	private boolean[] flags = new boolean[0];
	private View.OnClickListener setupListener;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Rect titleRect = new Rect();
	private final Rect ynmRect = new Rect();
	private final float density;

	public CalendarView(Context context, Calendar date, CalendarDetail theme, long calendarId) {
		super(context);
		this.theme = theme == null ? new CalendarDetail() : theme;
		this.calendarId = calendarId;
		month.setTimeInMillis(date.getTimeInMillis());
		month.set(Calendar.DAY_OF_MONTH, 1);
		density = context.getResources().getDisplayMetrics().density;
	}

	public void setCalendarInfo(String title, String description) {
		this.title = title;
		invalidate();
	}

	/** The picture drawn under the sheet; null leaves the sheet transparent. */
	public void setBackgroundNew(Bitmap background) {
		this.background = background;
		invalidate();
	}

	/** flags[d] marks day d of the month. */
	public void setFlags(boolean[] flags) {
		this.flags = flags == null ? new boolean[0] : flags;
		invalidate();
	}

	/** The listener that a tap on the title opens the calendar's setup with; null: none. */
	public void setSetup(View.OnClickListener listener) {
		setupListener = listener;
	}

	public void bindSetup(View.OnClickListener listener, Calendar date) {
		setupListener = listener;
		if (date != null) {
			month.setTimeInMillis(date.getTimeInMillis());
			month.set(Calendar.DAY_OF_MONTH, 1);
		}
		invalidate();
	}

	/** Draws with the given theme from now on. */
	public void setAttributes(CalendarDetail theme) {
		this.theme = theme;
		invalidate();
	}

	public long getCalendarId() {
		return calendarId;
	}

	/** Where the title was last drawn, or null before the first drawing. */
	public Rect getTitleRect() {
		return titleRect.isEmpty() ? null : new Rect(titleRect);
	}

	/** Where the year and month line was last drawn, or null before the first drawing. */
	public Rect getYnmRect() {
		return ynmRect.isEmpty() ? null : new Rect(ynmRect);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int width = getWidth();
		if (background != null && !background.isRecycled()) {
			paint.setAlpha(theme.getBackgroundAlpha());
			canvas.drawBitmap(background, null, new Rect(0, 0, width, getHeight()), paint);
			paint.setAlpha(255);
		}
		paint.setShadowLayer(1, 1, 1, theme.getTextShadow());
		float y = 40 * density;
		if (title != null) {
			y = drawText(canvas, title, theme.getTitleSize(), theme.getTitleColor(),
					theme.getTitleX(), theme.getTitleY(), y, titleRect);
		}
		String ynm = month.get(Calendar.YEAR) + "." + (month.get(Calendar.MONTH) + 1);
		y = drawText(canvas, ynm, theme.getYnmSize(), theme.getYnmColor(), theme.getYnmX(), theme.getYnmY(),
				y + 10 * density, ynmRect);
		paint.clearShadowLayer();

		float cell = width / 7f;
		float top = y + 20 * density;
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setTextSize(14 * density);
		String[] weekDays = { "日", "一", "二", "三", "四", "五", "六" };
		for (int i = 0; i < 7; i++) {
			paint.setColor(i == 0 || i == 6 ? theme.getWeekendColor() : theme.getWeekColor());
			canvas.drawText(weekDays[i], cell * i + cell / 2, top, paint);
		}
		float row = 50 * density;
		Calendar day = (Calendar) month.clone();
		int first = day.get(Calendar.DAY_OF_WEEK) - 1;
		int days = day.getActualMaximum(Calendar.DAY_OF_MONTH);
		Drawable mark = theme.getMarkDrawable();
		for (int d = 1; d <= days; d++) {
			day.set(Calendar.DAY_OF_MONTH, d);
			int index = first + d - 1;
			float x = cell * (index % 7) + cell / 2;
			float base = top + row * (index / 7) + row / 2;
			paint.setTextSize(18 * density);
			paint.setColor(theme.getDayColor());
			canvas.drawText(String.valueOf(d), x, base, paint);
			paint.setTextSize(10 * density);
			paint.setColor(theme.getLunarColor());
			canvas.drawText(new LunarDate(day).getLunarDayText(), x, base + 14 * density, paint);
			if (d < flags.length && flags[d] && mark != null) {
				int size = (int) (8 * density);
				mark.setBounds((int) (x + cell / 2) - size, (int) (base - 18 * density), (int) (x + cell / 2),
						(int) (base - 18 * density) + size);
				mark.draw(canvas);
			}
		}
		paint.setTextAlign(Paint.Align.LEFT);
	}

	/**
	 * Draws one line at (x, y) of the theme, or centred at the given baseline when the theme has no
	 * place for it; keeps its rectangle in rect and gives the baseline below it.
	 */
	private float drawText(Canvas canvas, String text, float size, int color, int x, int y, float defaultY, Rect rect) {
		paint.setTextSize(size * density);
		paint.setColor(color);
		float width = paint.measureText(text);
		float left = x >= 0 ? x : (getWidth() - width) / 2f;
		float baseline = y >= 0 ? y : defaultY + paint.getTextSize();
		canvas.drawText(text, left, baseline, paint);
		rect.set((int) left, (int) (baseline - paint.getTextSize()), (int) (left + width), (int) baseline);
		return baseline;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP && setupListener != null
				&& titleRect.contains((int) event.getX(), (int) event.getY())) {
			setupListener.onClick(this);
			return true;
		}
		return setupListener != null || super.onTouchEvent(event);
	}
}
