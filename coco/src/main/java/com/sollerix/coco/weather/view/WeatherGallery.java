/*
 * Gallery that moves at most one item per swipe: each fling is turned into a single left or right
 * key press instead of a velocity-based scroll.
 */
package com.sollerix.coco.weather.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.Gallery;

public class WeatherGallery extends Gallery {

	public WeatherGallery(Context context) {
		super(context);
	}

	public WeatherGallery(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public WeatherGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	private float lastX = 0;
	private float lastY = 0;

	/**
	 * The direction comes only from the x positions; equal x counts as a left fling, which steps
	 * right.
	 */
	private boolean isFlingRight(MotionEvent e1, MotionEvent e2) {
		if (e2.getX() > e1.getX()) {
			return true;
		} else {
			return false;
		}
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		// move a single item per fling
		onKeyDown(isFlingRight(e1, e2) ? KeyEvent.KEYCODE_DPAD_LEFT : KeyEvent.KEYCODE_DPAD_RIGHT, null);
		// Returning false without calling super.onFling is what keeps the gallery from scrolling
		// by velocity.
		return false;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// When called from onFling, event is null.
		return super.onKeyDown(keyCode, event);
	}

}
