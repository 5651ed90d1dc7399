/*
 * Draws ruled lines behind an editable text field: one under each laid-out text line, one more a
 * line height lower, then more every line height until the view's height. Only after that is the
 * text drawn on top.
 */
package com.sollerix.birthday.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.EditText;

public class LinedEditText extends EditText {
	private Rect lineBounds;
	private Paint linePaint;
	private int minLinesLimit=0;

	public LinedEditText(Context context, AttributeSet attributes) {
		super(context, attributes);
		// onDraw divides getLineHeight() by this 1.5 multiplier to get the unspaced height, so
		// both places must change together.
		setLineSpacing(0.0F, 1.5F);
		lineBounds = new Rect();
		linePaint = new Paint();
		linePaint.setStyle(Paint.Style.STROKE);
		linePaint.setColor(0x7F84B5DE);
	}

	protected void onDraw(Canvas canvas) {
		int i = getLineCount();
		Rect rect = lineBounds;
		Paint paint = linePaint;
		// Lifts each rule above the line bottom by a third of the unspaced height: a line height
		// of 45 gives 45 / 1.5 = 30, then 0.5 * 30 / 3 * 2 = 10 pixels.
		float f = 0.5F * (getLineHeight() / 1.5F) / 3F * 2.0F;
		int j = 0;
		int k = 0;
		for(; j < i; j++) {
			getLineBounds(j, rect);
			k = rect.bottom;
			canvas.drawLine(rect.left, (float)k - f, rect.right, (float)k - f, paint);
		}

		int i1 = getLineHeight() + k;
		canvas.drawLine(rect.left, (float)i1 - f, rect.right, (float)i1 - f, paint);
		int k1 = getHeight();
		do {
			i1 += getLineHeight();
			if(i1 >= k1)
				break;
			canvas.drawLine(rect.left, (float)i1 - f, rect.right, (float)i1 - f, paint);
		} while(true);
		super.onDraw(canvas);
		if(minLinesLimit>(i1/getLineHeight()))
			setMinLines(minLinesLimit);
	}
	
	public void setLineColor(int color){
		linePaint.setColor(color);
		invalidate();
	}
}
