package com.sollerix.coco.template;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.View;

/**
 * The picture under ThemeCustom's month sheet. In position mode the user drags it (move) and
 * pinches it (scale); getPicture gives the picture as the screen shows it, to be the theme's
 * background.
 */
class PreviewView extends View {
	private Bitmap bitmap;
	private final Matrix matrix = new Matrix();
	private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
	private boolean fitPending;

	PreviewView(Context context) {
		super(context);
	}

	/** Shows the picture; with fit it is scaled to cover the view and centred. */
	void setBitmap(Bitmap bitmap, boolean fit) {
		this.bitmap = bitmap;
		matrix.reset();
		fitPending = fit;
		if (fit && getWidth() > 0) {
			fit();
		}
		invalidate();
	}

	private void fit() {
		fitPending = false;
		if (bitmap == null) {
			return;
		}
		float scale = Math.max((float) getWidth() / bitmap.getWidth(), (float) getHeight() / bitmap.getHeight());
		matrix.setScale(scale, scale);
		matrix.postTranslate((getWidth() - bitmap.getWidth() * scale) / 2, (getHeight() - bitmap.getHeight() * scale) / 2);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		if (fitPending) {
			fit();
		}
	}

	void move(float dx, float dy) {
		matrix.postTranslate(dx, dy);
		invalidate();
	}

	void scale(float factor, float focusX, float focusY) {
		matrix.postScale(factor, factor, focusX, focusY);
		invalidate();
	}

	/** The picture as shown, the size of the view; null when there is none. */
	Bitmap getPicture() {
		if (bitmap == null || getWidth() == 0 || getHeight() == 0) {
			return null;
		}
		Bitmap picture = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.RGB_565);
		new Canvas(picture).drawBitmap(bitmap, matrix, paint);
		return picture;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (bitmap != null && !bitmap.isRecycled()) {
			canvas.drawBitmap(bitmap, matrix, paint);
		}
	}
}
