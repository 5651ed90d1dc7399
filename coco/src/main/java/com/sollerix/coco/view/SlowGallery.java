package com.sollerix.coco.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.Gallery;

/**
 * A Gallery that turns one page per fling (instead of sliding over several), and reports a fling
 * forward from the last page to its fling-out listener.
 */
@SuppressWarnings("deprecation")
public class SlowGallery extends Gallery {

	private OnFlingOutListener onFlingOutListener;

	public SlowGallery(Context context) {
		super(context);
	}

	public SlowGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SlowGallery(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setOnFlingOutListener(OnFlingOutListener listener) {
		this.onFlingOutListener = listener;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		boolean forward = e1 != null && e2 != null && e2.getX() < e1.getX();
		if (forward && getAdapter() != null && getSelectedItemPosition() >= getAdapter().getCount() - 1) {
			if (onFlingOutListener != null) {
				onFlingOutListener.onFlingOut();
			}
			return true;
		}
		int keyCode = forward ? KeyEvent.KEYCODE_DPAD_RIGHT : KeyEvent.KEYCODE_DPAD_LEFT;
		onKeyDown(keyCode, new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
		return true;
	}
}
