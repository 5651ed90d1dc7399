/*
 * Horizontal container that places its visible children side by side and scrolls to currentScreen
 * times its width; setSelection replaces all content with a single adapter view. Through
 * dispatchTouchEvent its own touch handler sees every event first: it watches for a leftward
 * swipe, cancels the children's gesture once the swipe passes 20dp, and reports a fast leftward
 * fling through notifySlide. ACTION_DOWN stops any running Scroller animation, and computeScroll
 * follows it while it runs.
 */
package com.sollerix.coco.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.Scroller;

public class OldMyScrollLayout extends ViewGroup {
	private int initialScreen = 0;
	private int currentScreen;
	private Scroller scroller;
	private VelocityTracker velocityTracker;
	private float lastX;
	private float density;
	
	private Adapter adapter;
	
	public OldMyScrollLayout(Context context) {
		super(context);
		init(context);
	}
	
	public OldMyScrollLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public OldMyScrollLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}
	
	private OnSelectItemListener onItemSelectedListener;
	
	/**
	 * The new listener is called at once with the current child and position; getChildAt yields
	 * null when there are no children yet.
	 */
	public void setOnItemSelectedListener(OnSelectItemListener listener) {
		onItemSelectedListener = listener;
		if (onItemSelectedListener != null) {
			onItemSelectedListener.onItemSelected(getChildAt(currentScreen), selectedPosition);
		}
	}
	
	private OnFlingOutListener flingOutListener;
	private int selectedPosition;
	
	public void setOnFlingOutListener(OnFlingOutListener listener) {
		flingOutListener = listener;
	}
	
	private void init(Context context) {
		currentScreen = initialScreen;
		scroller = new Scroller(context);
		density = getResources().getDisplayMetrics().density;
	}
	
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// Children keep their measured size and are placed left to right from x=0; GONE children
		// take no space.
		int childLeft = 0;
        final int count = getChildCount();

        for (int i = 0; i < count; i++) {
            final View child = getChildAt(i);
            if (child.getVisibility() != View.GONE) {
                final int childWidth = child.getMeasuredWidth();
                child.layout(childLeft, 0, childLeft + childWidth, child.getMeasuredHeight());
                childLeft += childWidth;
            }
        }
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		
		final int width = MeasureSpec.getSize(widthMeasureSpec);
        final int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        
        final int count = getChildCount();
        for (int i = 0; i < count; i++) {
            // Every child is measured with this view's own specs, so each gets the full width
            // offered to the container.
            getChildAt(i).measure(widthMeasureSpec, heightMeasureSpec);
        }
		// Example: currentScreen 2 with a 480 px width scrolls to x=960; with currentScreen 0
		// there is no offset.
		scrollTo(currentScreen * width, 0);
	}

	private SlideListener slideListener;
	
	public void notifySlide() {
		if (slideListener != null) {
			slideListener.onSlide();
		}
	}
	
	
	@Override
	public void computeScroll() {
		// While the Scroller is still animating, the view moves to its current position and asks
		// to be redrawn, which calls this again on the next frame.
		if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidate();
        }
	}
	
	private boolean cancelTouch = false;
	private float downX;
	private float downY;
	private boolean hasMoved = false;
	
	private static final int HORIZONTAL_SCROLL_THRESHOLD = 20;
	
	public boolean onTouchEvent(MotionEvent event) {
		int action = event.getAction();
		float x = event.getX();
		float y = event.getY();
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			// A tracker is obtained only when none exists, and only then is the down event added
			// to it.
			if (velocityTracker == null) {
                velocityTracker = VelocityTracker.obtain();
                velocityTracker.addMovement(event);
			}
			if (!scroller.isFinished()){
            	scroller.abortAnimation();
            }
			lastX = x;
			downX = x;
			downY = y;
			// Each new gesture resets currentScreen to 0.
			currentScreen = 0;
			cancelTouch = false;
			hasMoved = false;
			break;
		case MotionEvent.ACTION_MOVE:
			// A move counts only when the finger is more than 5dp left of the down point (10 px at
			// density 2); rightward moves are ignored.
			if (downX - x > 5 * density) {
				int deltaX = (int)(lastX - x);
				// On the first counted move, a mostly vertical motion is ignored; lastX then still
				// equals downX, so the next move is checked the same way.
				if (lastX == downX) {
					if (Math.abs(x - downX) < Math.abs(y - downY)) {
						break;
					}
				}
				if (velocityTracker != null) {
                    velocityTracker.addMovement(event);
	            }
				lastX = x;
				// Past 20dp (40 px at density 2) cancelTouch is set and stays set until the next
				// ACTION_DOWN.
				if (Math.abs(x - downX) > HORIZONTAL_SCROLL_THRESHOLD * density) {
					cancelTouch = true;
				}
			}
			break;
		case MotionEvent.ACTION_UP:
			int velocityX = 0;
            if (velocityTracker != null) {
                velocityTracker.addMovement(event);
                // Velocity is in pixels per second; negative values mean leftward motion.
                velocityTracker.computeCurrentVelocity(1000);
                velocityX = (int) velocityTracker.getXVelocity();
            }
            
            // Example at density 2: lifting 50 px left of the down point at -800 px/s calls
            // notifySlide; at -500 px/s it does not.
            if (downX - x > HORIZONTAL_SCROLL_THRESHOLD * density && velocityX < -600) {
            	notifySlide();
            }
            
            // Recycled and nulled so the next ACTION_DOWN obtains a fresh tracker.
            if (velocityTracker != null) {
                velocityTracker.recycle();
                velocityTracker = null;
            }
			break;
		case MotionEvent.ACTION_CANCEL:
			break;
		}
		// Returning true for every action keeps the rest of the gesture coming to this view.
		return true;
	}
	
	public int getSelectedItemPosition() {
		return selectedPosition;
	}

	// Once a horizontal swipe is detected, children get a cancel event instead of the original one.
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// The own handler runs for every event before the children see it, so swipe detection
		// always happens first.
		onTouchEvent(ev);
		if (cancelTouch) {
			MotionEvent e = MotionEvent.obtain(ev);
			e.setAction(MotionEvent.ACTION_CANCEL);
			super.dispatchTouchEvent(e);
		} else {
			// A NullPointerException thrown while children handle the event is caught and printed,
			// and the event is still reported as consumed.
			try {
				super.dispatchTouchEvent(ev);
			} catch (NullPointerException e) {
				e.printStackTrace();
			}
		}
		return true;
	}

	/**
	 * Removes all children, adds the adapter's view for the position as the only child, records
	 * the position and notifies the listener. The view is requested with no convertView and no
	 * parent.
	 */
	public void setSelection(int position) {
		long millis = System.currentTimeMillis();
		removeAllViews();
		requestLayout();
		selectedPosition = position;
		currentScreen = 0;
		addView(adapter.getView(position, null, null), 0);
		if (onItemSelectedListener != null) {
			onItemSelectedListener.onItemSelected(getChildAt(currentScreen), selectedPosition);
		}
	}

}
