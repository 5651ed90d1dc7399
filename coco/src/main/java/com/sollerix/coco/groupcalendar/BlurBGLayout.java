/*
 * A LinearLayout whose dispatchDraw paints two bitmaps under its child views, both stretched to
 * the view's full size. setBitmaps and setBlurBounds only store state and invalidate. The next
 * draw pass reads that state, using the size that onSizeChanged recorded.
 */
package com.sollerix.coco.groupcalendar;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class BlurBGLayout extends LinearLayout {

	private Bitmap overlayBitmap;
	private Bitmap backgroundBitmap;
	/**
	 * Stays empty until setBlurBounds is called, so the overlay draws nothing before then.
	 */
	private Rect clipRect = new Rect();
	/**
	 * Destination rectangle for both bitmaps. It stays empty until the first onSizeChanged, so
	 * nothing shows before layout.
	 */
	private RectF bounds = new RectF();
	private int flags = 0;
	private Paint paint;

	public BlurBGLayout(Context context) {
		super(context);
		initPaint();
	}

	public BlurBGLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPaint();
	}

	public BlurBGLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initPaint();
	}

	private void initPaint(){
		paint = new Paint();
		paint.setAntiAlias(false);
		paint.setDither(true);
		paint.setFilterBitmap(true);
	}

	/** The background is drawn whole; the overlay (the blurred copy) only inside the blur bounds. */
	public void setBitmaps(Bitmap background, Bitmap overlay) {
		backgroundBitmap = background;
		overlayBitmap = overlay;
		invalidate();
	}

	public void setBlurBounds(int left, int top, int right, int bottom) {
		clipRect.set(left, top, right, bottom);
		invalidate();
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		// Painting before super.dispatchDraw puts both bitmaps beneath the children. A recycled
		// bitmap is skipped because drawing it would throw.
		if (backgroundBitmap != null && !backgroundBitmap.isRecycled()) {
			canvas.drawBitmap(backgroundBitmap, null, bounds, paint);
		}

		final Bitmap buffer = overlayBitmap;
		if (overlayBitmap != null && !buffer.isRecycled()) {
			// save and restore limit the clip to the overlay, so the children drawn afterwards are
			// not clipped.
			canvas.save();
			canvas.clipRect(clipRect);
			canvas.drawBitmap(buffer, null, bounds, paint);
			canvas.restore();
		}

		super.dispatchDraw(canvas);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		bounds.set(0, 0, w, h);
	}

}
