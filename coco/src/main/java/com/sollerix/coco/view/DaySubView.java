/*
 * Draws one day's entries as stacked 30dp rows, each a small marker bitmap followed by a single
 * line of text, and sizes its height to the number of entries. Taps are mapped from y to an entry
 * index and passed to the listener.
 */
package com.sollerix.coco.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.umeng.analytics.MobclickAgent;
import com.sollerix.coco.R;
import com.sollerix.coco.utils.BitmapUtils;

import java.util.Calendar;

public class DaySubView extends View {
	private DayInfo dayItem;
	private float density;
	private Paint titleTextPaint;
	private Paint contentTextPaint;
	private Bitmap todayBitmap;
	private Bitmap defaultBitmap;
    private Bitmap highlightBitmap;
    private Bitmap holidayBitmap;
	private DaySubViewListener listener;
    boolean pressed = false;

    DaySubView(Context context) {
		super(context);
		initResources(context);
	}

	public DaySubView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initResources(context);

	}

	/**
	 * Bitmaps and paints are made once per view; the plain and highlight dots are built at 3dp
	 * converted to pixels.
	 */
	private void initResources(Context context) {
		Resources res = context.getResources();
		density = res.getDisplayMetrics().density;
		todayBitmap = BitmapFactory.decodeResource(res, R.drawable.day_today);
        defaultBitmap = BitmapUtils.createColorDot(Color.WHITE, (int) (3 * getResources().getDisplayMetrics().density));
        highlightBitmap = BitmapUtils.createColorDot(-5066319, (int) (3 * getResources().getDisplayMetrics().density));
        holidayBitmap = BitmapFactory.decodeResource(res, R.drawable.day_holiday);
		// Text size is 16 scaled by density, e.g. 32px at density 2.
		titleTextPaint = createTextPaint(16, 0xffffe29c);
		contentTextPaint = createTextPaint(16, 0xffffffff);
	}

	/**
	 * Height becomes 30dp per entry, e.g. 3 entries at density 2 give 180px; the view must already
	 * have layout params.
	 */
	public void setDayItem(DayInfo dayItem) {
		this.dayItem = dayItem;
		ViewGroup.LayoutParams layoutParams = getLayoutParams();
		layoutParams.height = (int) (dayItem.entries.size() * 30 * density);
		setLayoutParams(layoutParams);
	}
	public void setOnDaySubViewListener(DaySubViewListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		drawDayItems(canvas, dayItem);
		super.onDraw(canvas);
	}

	private void drawDayItems(Canvas canvas, DayInfo dayItem) {
		// Rows are indexed by entry position, so an entry of an unhandled type leaves an empty
		// row.
		if (dayItem != null && dayItem.entries.size() > 0) {
            Calendar today = Calendar.getInstance();
            Calendar currentDay = Calendar.getInstance();
            currentDay.setTimeInMillis(dayItem.timeInMillis);
			for (int i = 0; i < dayItem.entries.size(); i++) {
                DayEntry entry = (DayEntry) dayItem.entries.get(i);
                Bitmap itemBitmap = entry.hasColor ? highlightBitmap : defaultBitmap;
				switch (entry.type) {
				case 0:
                    // The today marker replaces the dot only when this day's date matches the
                    // current date.
                    if (isSameDay(currentDay, today)) {
                        itemBitmap = todayBitmap;
                    }
                    String todayContent = ellipsizeText(contentTextPaint, entry.content);
                    drawRow(canvas, itemBitmap, todayContent, contentTextPaint, i);
                    break;
				case 1:
                    String otherCalendarContent = ellipsizeText(contentTextPaint, entry.content);
                    // Coloured entries get a new dot bitmap in their own colour on every draw.
                    itemBitmap = entry.hasColor ? BitmapUtils.createColorDot(entry.color, (int) (3 * getResources().getDisplayMetrics().density)) : itemBitmap;
                    drawRow(canvas, itemBitmap, otherCalendarContent, contentTextPaint, i);
					break;
				case 2:
					// Holidays always use the holiday bitmap and the title paint, whatever
					// hasColor says.
					drawRow(canvas, holidayBitmap, ellipsizeText(titleTextPaint, entry.content), titleTextPaint, i);
					break;
				case 3:
                    String activityContent = entry.content;
                    // A non-empty prefix is joined to the content with one space before
                    // truncation.
                    if (entry.prefix != null && !entry.prefix.equals("")) {
                        activityContent = entry.prefix + " " + entry.content;
                    }
					String activityContentText = ellipsizeText(contentTextPaint, activityContent);
                    itemBitmap = entry.hasColor ? BitmapUtils.createColorDot(entry.color, (int) (3 * getResources().getDisplayMetrics().density)) : itemBitmap;
                    drawRow(canvas, itemBitmap, activityContentText, contentTextPaint, i);
					break;
				case 4:
				case 5:
                    String reminderContent = ellipsizeText(contentTextPaint, entry.content);
                    itemBitmap = entry.hasColor ? BitmapUtils.createColorDot(entry.color, (int) (3 * getResources().getDisplayMetrics().density)) : itemBitmap;
					drawRow(canvas, itemBitmap, reminderContent, contentTextPaint, i);
					break;
				}
			}
		}
	}

	private Paint createTextPaint(int size, int color) {
		Paint textPaint = new Paint();
		textPaint.setTextSize(size * density);
		textPaint.setColor(color);
		textPaint.setAntiAlias(true);
		return textPaint;
	}

	/**
	 * Keeps only the first line and cuts it to the characters that fit in the measured width minus
	 * the 30dp text indent, without adding an ellipsis. For example, 600px wide at density 2
	 * leaves 540px. Null or empty text comes back unchanged.
	 */
	private String ellipsizeText(Paint paint, String text) {
		if (text != null && !text.equals("")) {
            int index = text.indexOf("\n");
            if (index != -1) {
                text = text.substring(0, index);
            }
            int length = paint.breakText(text, true, getMeasuredWidth() - 30 * density, null);
			if (length < text.length()) {
				text = text.substring(0, length);
			}
		}
		return text;
	}

	/**
	 * The marker's top-left sits at 10dp, (row*30+10)dp at its natural size, and the text baseline
	 * at 30dp, (row*30+20)dp. Row 2 at density 2 puts the marker top at 140px and the baseline at
	 * 160px.
	 */
	private void drawRow(Canvas canvas, Bitmap bitmap, String content,
			Paint textPaint, int row) {
		Rect src = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
		Rect dest = new Rect((int) (10 * density), (int) ((row * 30 + 10)*density),
                (int) (10 * density) + bitmap.getWidth(), (int) ((row * 30 + 10) * density) + bitmap.getHeight());
		canvas.drawBitmap(bitmap, src, dest, null);
		canvas.drawText(content, (int) (30 * density),
                (int) ((row * 30 + 20) * density), textPaint);
	}

	/**
	 * Compares year, month and day of month only, ignoring the time of day.
	 */
	private boolean isSameDay(Calendar day1, Calendar day2) {
		if (day1 != null && day2 != null && day1.get(Calendar.YEAR) == day2.get(Calendar.YEAR)
				&& day1.get(Calendar.MONTH) == day2.get(Calendar.MONTH)
				&& day1.get(Calendar.DAY_OF_MONTH) == day2.get(Calendar.DAY_OF_MONTH)) {
			return true;
		}
		return false;
	}

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A down followed by an up counts as a click wherever the finger ends; moves are not
        // checked. The return value still comes from View's own handling.
        switch(event.getAction()){
            case MotionEvent.ACTION_DOWN:{
                pressed = true;
                break;
            }
            case MotionEvent.ACTION_UP:{
                if(pressed){
                    handleItemClick(event);
                    pressed = false;
                }
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        return super.dispatchTouchEvent(event);
    }

    /**
     * Logs an analytics event for the view, then maps y to a row, e.g. y 130px at density 2 gives
     * 130/60 = row 2. Out-of-range rows and a missing listener are ignored.
     */
    private void handleItemClick(MotionEvent event) {
        MobclickAgent.onEvent(getContext(), "DaySubView", "点击某个条目");
        event.getX();
        // each row is 30dp high
        int index = (int)(event.getY() / (30 * density));
        if(index >= 0 && index < dayItem.entries.size()){
            if(listener != null) listener.onItemClick((DayEntry) dayItem.entries.get(index));
        }
    }
}
