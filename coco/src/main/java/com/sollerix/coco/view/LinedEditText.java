/*
 * Draws a ruled notepad under editable text: a line below each text row, one more under the last
 * row, and lines repeating down to the view's bottom. Below the text, onDraw can paint a detail
 * button and a description-edit button, then gray wrapped rows for alarms, location, shares,
 * description and calendar, each laid out by drawWrappedText. Drawing records the button and
 * location rectangles that dispatchTouchEvent and onTouchEvent hit-test on ACTION_DOWN, so the hit
 * tests read whatever the last draw placed. The setters store row data and invalidate, so the next
 * draw lays the rows out again.
 */
package com.sollerix.coco.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.widget.EditText;

import app.calendar.sync.CalendarInfo;
import com.sollerix.coco.R;
import com.sollerix.coco.utils.LogUtil;

public class LinedEditText extends EditText {

	/**
	 * Info-row texts. A null or all-whitespace value leaves that row out of drawInfoRows, and for
	 * location it also disables the tap target.
	 */
	private String alarms = null;
	private String shares = null;
	private String description = null;
	private String location = null;
	/**
	 * Drawn as a row whenever it is non-null, using its name.
	 */
	private CalendarInfo calendar = null;

	boolean linesEnabled = true;
	boolean lineShow = true;

	private Rect lineBounds;
	private Paint linePaint;

	/**
	 * Line-height units from the top to the end of the info rows, set by drawInfoRows. onDraw
	 * raises the view's minimum line count to this value when the ruled lines stop short of it.
	 */
	int minLines = 0;

	/**
	 * Used only for the detail button's left edge, at padding/2 = 10 px. The touch handlers use
	 * their own 10 dp slop.
	 */
	int padding = 20;

	public LinedEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The 1.5 multiplier is undone by the getLineHeight() / 1.5f terms in the drawing code,
		// which recover the unspaced height. Changing it here shifts every ruled line and icon.
		setLineSpacing(0, 1.5f);
	    Resources myResources = getResources();
	    lineBounds = new Rect();
	    linePaint = new Paint();
	    linePaint.setStyle(Paint.Style.STROKE);
	    linePaint.setColor(myResources.getColor(R.color.reply_bg));
	}

	/**
	 * Read when the field initializers run, right after the EditText constructor. Its density
	 * turns the 14 dp text size, the 3 dp icon offset and the 10 dp touch slop into pixels.
	 */
	DisplayMetrics metrics = getResources().getDisplayMetrics();
	// Taps on the detail, location and description lines below the text.
	public interface DetailClickListener {
		void onDetailClick(LinedEditText view);
	}

	public interface LocationClickListener {
		void onLocationClick(LinedEditText view);
	}

	public interface DesEditClickListener {
		void onDesEditClick(LinedEditText view);
	}

	DetailClickListener detailClickListener;
	LocationClickListener locationClickListener;
	DesEditClickListener desEditClickListener;
	
	boolean detailButtonShow = false;
	boolean desEditButtonShow = false;
	private Rect detailButtonRect, locationRect, desEditRect;
	
	/**
	 * Set when an ACTION_DOWN hits a target. dispatchTouchEvent then swallows every event of that
	 * gesture, the closing ACTION_UP or ACTION_CANCEL included, so EditText receives none of it.
	 */
	private boolean touchConsumed = false;
	
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
    	boolean flag = false;
    	if(touchConsumed){
    		if(ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL){
    			touchConsumed = false;
    		}
    		return true;
    	}else{
    		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
    			LogUtil.log("action down!");
    			// Hit slop of 10 dp around each rectangle, for example 30 px at density 3. This
    			// local shadows the padding field.
    			float padding = 10 * metrics.density;

    			float x = ev.getX();
    			float y = ev.getY();

    			// Targets are tried in the order detail, location, description edit, and the first
    			// hit wins. A target whose listener is null never matches, so the tap falls
    			// through to the next target or to EditText.
    			if(detailButtonShow && x > detailButtonRect.left-padding && x < detailButtonRect.right + padding
    					&& y > detailButtonRect.top - padding && y < detailButtonRect.bottom + padding
    					&& detailClickListener != null) {
    				detailClickListener.onDetailClick(this);
    				touchConsumed = true;
    				return true;
    			}
    			// The location target also needs non-blank location text and a rectangle already
    			// recorded by drawLocation.
    			if (location!=null && !location.trim().equals("") && locationRect != null
    		    		&& x > locationRect.left-padding && x < locationRect.right + padding
    					&& y > locationRect.top - padding && y < locationRect.bottom + padding
    					&& locationClickListener != null) {
    				locationClickListener.onLocationClick(this);
    				touchConsumed = true;
    				return true;
    			}
    			if(desEditButtonShow && x > desEditRect.left-padding && x < desEditRect.right + padding
    					&& y > desEditRect.top - padding && y < desEditRect.bottom + padding
    					&& desEditClickListener != null) {
    				desEditClickListener.onDesEditClick(this);
    				touchConsumed = true;
    				return true;
    			}
    		}
    		flag = super.dispatchTouchEvent(ev);
    	}
    	return flag;
    }
    
    @Override
    public boolean onTouchEvent(MotionEvent event) {
    	boolean flag = false;
    	if (event.getAction() == MotionEvent.ACTION_DOWN) {
			float padding = 10 * metrics.density;
			
			float x = event.getX();
			float y = event.getY();
			
			if(detailButtonShow && x > detailButtonRect.left-padding && x < detailButtonRect.right + padding
					&& y > detailButtonRect.top - padding && y < detailButtonRect.bottom + padding
					&& detailClickListener != null) {
				detailClickListener.onDetailClick(this);
				return true;
			}
			if (location!=null && !location.trim().equals("") && locationRect != null
		    		&& x > locationRect.left-padding && x < locationRect.right + padding
					&& y > locationRect.top - padding && y < locationRect.bottom + padding
					&& locationClickListener != null) {
				locationClickListener.onLocationClick(this);
				return true;
			}
			if(desEditButtonShow && x > desEditRect.left-padding && x < desEditRect.right + padding
					&& y > desEditRect.top - padding && y < desEditRect.bottom + padding
					&& desEditClickListener != null) {
				desEditClickListener.onDesEditClick(this);
				touchConsumed = true;
				return true;
			}
		}
		flag = super.onTouchEvent(event);
		return flag;
    }
    	
	@Override
	protected void onDraw(Canvas canvas) {
		int count = getLineCount();

		Rect r = lineBounds;
		Paint paint = linePaint;

		int baseline = 0;
		// Offset that lifts every ruled line above the row's bottom, equal to two thirds of the
		// extra spacing. For example, a 60 px line height gives 60 / 1.5 * 0.5 / 3 * 2 = 13.3 px.
		float lineTop = getLineHeight() / 1.5f * 0.5f / 3 * 2;
		for (int i = 0; i < count; i++) {
			getLineBounds(i, r);
			// After the loop, baseline is the bottom of the last text row, which anchors the
			// buttons and info rows.
			baseline = r.bottom;
			if (lineShow)
				canvas.drawLine(r.left - getPaddingLeft(), baseline - lineTop,
						r.right + getPaddingRight(), baseline - lineTop, paint);
		}

		// One extra ruled line a row below the text, which is the line both buttons are positioned
		// against.
		baseline += getLineHeight();
		if (lineShow)
			canvas.drawLine(r.left - getPaddingLeft(), baseline - lineTop,
					r.right + getPaddingRight(), baseline - lineTop, paint);

		if (detailButtonShow)
			drawDetailButton(canvas, baseline);
		
		if(desEditButtonShow)
			drawDesEditButton(canvas, baseline);
		
		// info rows are drawn once, below the buttons' space
		drawInfoRows(canvas, baseline + (detailButtonShow || desEditButtonShow ? getLineHeight() * 2 : 0));

		int height = getHeight();
		int line = baseline + getLineHeight();

		// Fills the rest of the view with ruled lines at line-height steps, starting one row below
		// baseline, so the rows under the info text are ruled too.
		while (line < height) {
			if (lineShow)
				canvas.drawLine(r.left - getPaddingLeft(), line - lineTop,
						r.right + getPaddingRight(), line - lineTop, paint);
			line += getLineHeight();
		}

		super.onDraw(canvas);

		// line / getLineHeight() counts the rows reached by the ruled lines. If the info rows need
		// more, setMinLines grows the view; for example, minLines 14 against 12 ruled rows.
		if (minLines > line / getLineHeight())
			setMinLines(minLines);
	}

	public void setOnDetailClickListener(DetailClickListener l) {
		detailClickListener = l;
	}

	public void setOnLocationClickListener(LocationClickListener l) {
		locationClickListener = l;
	}

	public void setOnDesEditClickListener(DesEditClickListener l) {
		desEditClickListener = l;
	}
	/**
	 * Stacks the non-blank rows in a fixed order (alarms, location, shares, description,
	 * calendar), advancing baseline by each row count times the line height, then stores the end
	 * position as minLines. For example, with a 60 px line height, a start of 600 and a two-row
	 * alarm text, location starts at 720.
	 */
	private void drawInfoRows(Canvas canvas, int baseline) {
		
		if (alarms != null && !alarms.trim().equals("")) {
			baseline += drawAlarms(canvas, baseline) * getLineHeight();
		}
		if (location != null && !location.trim().equals("")) {
			baseline += drawLocation(canvas, baseline) * getLineHeight();
		}
		if (shares != null && !shares.trim().equals("")) {
			baseline += drawShares(canvas, baseline) * getLineHeight();
		}
		if (description != null && !description.trim().equals("")) {
			baseline += drawDescription(canvas, baseline) * getLineHeight();
		}
		if (calendar != null) {
			baseline += drawCalendar(canvas, baseline) * getLineHeight();
		}
		minLines = baseline / getLineHeight();
	}

	private int drawAlarms(Canvas canvas, int baseline) {
		return drawWrappedText(canvas, baseline, getResources().getString(R.string.str_v13_edit_alarm) + alarms);
	}

	private int drawShares(Canvas canvas, int baseline) {
		return drawWrappedText(canvas, baseline, getResources().getString(R.string.str_collaborator) + shares);
	}

	
	private int drawCalendar(Canvas canvas, int baseline) {
		// The calendar string resource is a format pattern that receives the calendar's name.
		return drawWrappedText(canvas, baseline, String.format(getResources().getString(R.string.str_calendar_type), calendar.name));
	}

	private int drawDescription(Canvas canvas, int baseline) {
		return drawWrappedText(canvas, baseline, getResources().getString(R.string.str_description) + description);
	}
	
	/**
	 * Paints the location icon 16 px right of the measured text width and records a tap rectangle
	 * from x = 16 to the icon's right edge, spanning the icon's height. It then draws the text
	 * itself as wrapped rows.
	 */
	private int drawLocation(Canvas canvas, int baseline){
	    String text = getResources().getString(R.string.str_location) + location;
		Paint paintLocation = new Paint();
		paintLocation.setTextSize(14f * metrics.density);
		Rect rectText = new Rect();
		paintLocation.getTextBounds(text, 0, text.length(), rectText);
		
		// Same text offset as drawWrappedText, for example 22 px for a 60 px line height, so the
		// icon's bottom sits 3 px below the first row's text baseline.
		int lineTop =  (int)(getLineHeight() / 1.5f * 0.5f + 2);
		
		
		Bitmap bmp = ((BitmapDrawable)getResources().getDrawable(R.drawable.edit_location_icon)).getBitmap();
		Rect src = new Rect(0, 0, bmp.getWidth(), bmp.getHeight());
		Rect dest = new Rect(rectText.right + 16, baseline - lineTop - bmp.getHeight() + 3, rectText.right + 16 + bmp.getWidth(), baseline - lineTop + 3);
		canvas.drawBitmap(bmp, src, dest, null);
		
		locationRect = new Rect(16, baseline - lineTop - bmp.getHeight() + 3, rectText.right + 16 + bmp.getWidth(), baseline - lineTop + 3);
		
		return drawWrappedText(canvas, baseline, text);
	
	}
	
	/**
	 * Splits text into rows no wider than the view width minus 10 px, also breaking at each
	 * newline, and draws each row in 14 dp gray text at x = 10 and y = baseline + row * lineHeight
	 * - lineTop. Returns the number of rows, so an empty string still reports one.
	 */
	private int drawWrappedText(Canvas canvas, int baseline, String text) {
		float lineTop = getLineHeight() / 1.5f * 0.5f + 2;
		int line = 0;
		Paint paint = new Paint();
		paint.setTextSize(14 * metrics.density);
		paint.setColor(getResources().getColor(R.color.gray));
		paint.setAntiAlias(true);
	
		int startIndex = 0;
		float[] widths = new float[text.length()];
		int width = 0;
		
		int count = paint.getTextWidths(text, widths);
		for (int index = 0; index < count; ++index) {
			width += widths[index];
			
			// Skips the newline that the newline branch below leaves at the start of a row.
			if(text.charAt(startIndex) == '\n')
				startIndex += 1;
			
			// On overflow the row ends two characters back and the next row restarts at index-1.
			// With a 100 px limit and 30 px glyphs, index 3 reaches 120, so characters 0 and 1 are
			// drawn and measuring resumes at character 2.
			if(width > getWidth() - 10){
				canvas.drawText(text.substring(startIndex, index-1), 10, baseline + line * getLineHeight()
						- lineTop, paint);
				startIndex = index-1;
				width = 0;
				line += 1;
				// continue measuring from the new line's first character
				index -= 2;
			} else if(index +1 == count){
				// At the last character, draws whatever remains of the current row.
				canvas.drawText(text.substring(startIndex, index + 1), 10, baseline + line * getLineHeight()
						- lineTop, paint);
			} else if(text.charAt(index + 1) == '\n'){
				canvas.drawText(text.substring(startIndex, index + 1), 10, baseline + line * getLineHeight()
						- lineTop, paint);
				startIndex = index + 1;
				width = 0;
				line += 1;
			} 
			
			
		}
		// line held the index of the last row, so adding one turns it into the row count.
		line++;
		
		return line;
	}
	
	/**
	 * Centers the icon on the ruled line drawn under the text, because lineTop here equals the one
	 * in onDraw, and stores it as the detail tap rectangle. It then centers the bold green label
	 * over the icon.
	 */
	private void drawDetailButton(Canvas canvas, int baseline) {
		float lineTop = 2 * (getLineHeight() / 1.5f * 0.5f / 3);

		Bitmap bmp = ((BitmapDrawable)getResources().getDrawable(R.drawable.edit_teml_arrows)).getBitmap();
		Rect src = new Rect(0, 0, bmp.getWidth(), bmp.getHeight());
		Rect dest = new Rect(padding/2, (int)(baseline - lineTop - bmp.getHeight()/2), padding/2+bmp.getWidth(), (int)(baseline - lineTop + bmp.getHeight()/2));
		detailButtonRect = dest;
		canvas.drawBitmap(bmp, src, dest, null);

		Paint paint = new Paint();
		paint.setTextSize(14f * metrics.density);
		paint.setColor(getResources().getColor(R.color.ec_main_green));
		paint.setFakeBoldText(true);
		paint.setAntiAlias(true);
		
		String self_defined = getResources().getString(R.string.str_create_template);
		int x = (dest.left +  dest.right)/2;
		int y = (dest.top+dest.bottom)/2;
		
		Rect rectText = new Rect();
		paint.getTextBounds(self_defined, 0, self_defined.length(), rectText);
		// rectText.top is negative, so subtracting half of it moves the text down by half its
		// ascent to center it vertically. For x, half of the bounds' right edge serves as the
		// text's half-width.
		canvas.drawText(getResources().getString(R.string.str_create_template), x-rectText.right/2, y-rectText.top/2 ,paint);
		
	}
	
	
	/**
	 * Places its icon at the left edge with its bottom 3 dp above the same ruled line, and records
	 * it as the description-edit tap rectangle.
	 */
	private void drawDesEditButton(Canvas canvas, int baseline){
		float lineTop = 2 * (getLineHeight() / 1.5f * 0.5f / 3);
		
		Bitmap bmp = ((BitmapDrawable)getResources().getDrawable(R.drawable.edit_teml_arrows_rt2lb)).getBitmap();
		Rect src = new Rect(0, 0, bmp.getWidth(), bmp.getHeight());
		Rect dest = new Rect(0, (int)(baseline - lineTop - bmp.getHeight()-3*metrics.density), bmp.getWidth(), (int)(baseline - lineTop-3*metrics.density));
		desEditRect = dest;
		canvas.drawBitmap(bmp, src, dest, null);
		
	}
	
	/**
	 * Each setter below stores its value and invalidates, so the next onDraw redraws the rows and
	 * records the tap rectangles again.
	 */
	public void setAlarms(String alarms) {
		this.alarms = alarms;
		invalidate();
	}

	public void setShares(String shares) {
		this.shares = shares;
		invalidate();
	}


	public void setCalendar(CalendarInfo calendar) {
		this.calendar = calendar;
		invalidate();
	}

	public void setDescription(String description) {
		this.description = description;
		invalidate();
	}

	public void setLocation(String location) {
		this.location = location;
		invalidate();
	}
	
	public void setDetailButtonShow(boolean b){
		detailButtonShow = b;
		invalidate();
	}
	
	public void setDesEditButtonShow(boolean b){
		desEditButtonShow = b;
		invalidate();
	}

	/**
	 * Unlike the other setters, this one does not invalidate, so the change shows at the next
	 * redraw.
	 */
	public void setLineShow(boolean b){
		lineShow = b;
	}
}
