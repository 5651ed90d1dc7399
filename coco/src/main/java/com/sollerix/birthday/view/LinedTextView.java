/*
 * Ruled text label that draws a rule one pixel above each text line's bottom, then repeats rules
 * every line height down to the view height, and only then draws the text over them.
 */
package com.sollerix.birthday.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.TextView;

public class LinedTextView extends TextView {
	private Rect lineBounds;
	private Paint linePaint;

	public LinedTextView(Context context, AttributeSet attributes) {
		super(context, attributes);
		lineBounds = new Rect();
		linePaint = new Paint();
		linePaint.setStyle(Paint.Style.STROKE);
		linePaint.setColor(Color.parseColor("#ffffff"));
	}

	protected void onDraw(Canvas canvas) {
		int i = getLineCount();
		Rect rect = lineBounds;
		Paint paint = linePaint;
		int j = 0;
		int k = 0;
		for(; j < i; j++) {
			getLineBounds(j, rect);
			k = rect.bottom - 1;
			canvas.drawLine(rect.left, k, rect.right, k, paint);
		}

		int i1 = k;
		int k1 = getHeight();
		do {
			i1 += getLineHeight();
			// The strict > lets a rule sit exactly at the view height: with height 300, last rule
			// 260 and line height 20, rules land at 280 and 300, and 320 stops.
			if(i1 > k1)
				break;
			canvas.drawLine(rect.left, i1, rect.right, i1, paint);
		} while(true);
		super.onDraw(canvas);
	}
}
