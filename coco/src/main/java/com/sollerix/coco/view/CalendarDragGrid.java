/*
 * A GridView that lets the user drag a cell to a new slot. Each ACTION_DOWN installs a fresh
 * long-click listener built from that event. Once a drag image exists, onTouchEvent moves a scaled
 * bitmap in its own window above the grid and slides the cells between the original and target
 * positions with translate animations. It also auto-scrolls while the finger is near the top or
 * bottom edge. Releasing or cancelling removes the image and marks the adapter as dropped.
 */
package com.sollerix.coco.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.GridView;
import android.widget.ImageView;

import com.sollerix.coco.adapter.DragGridAdapter;

@SuppressLint("NewApi") public class CalendarDragGrid extends GridView {

	public CalendarDragGrid(Context context) {
		super(context);
	}

	public CalendarDragGrid(Context context, AttributeSet attrs) {
		super(context, attrs);

		this.context = context;
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		autoScroller = new AutoScroller(this);

		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		density = dm.density;
		screenWidth = dm.widthPixels;
	}

	int downX;
	int downY;
	int lastTouchX;
	int lastTouchY;
	int currentPosition;
	int targetPosition;
	int originalPosition;
	private int nextPosition;

	Context context;

	int gridTop;
	int dragHeight;
	int itemWidth;
	int itemHeight;
	int startRow;
	int startColumn;
	int itemCount;
	int rowTopY;
	int rowBottomY;
	String tag;
	boolean autoScrolling;
	/**
	 * Positions are turned into rows by dividing by this, so it must match the grid's real column
	 * count.
	 */
	int columnCount = 3;

	float density;
	float screenWidth;

	/**
	 * -1 turns off the edge rules in updateDragTarget.
	 */
	int leftEdgePosition = -1;
	int rightEdgePosition = -1;

	int touchSlop;

	boolean longPressed = false;

	public void setLongFlag(boolean flag){
		this.longPressed = flag;
	}
	/**
	 * A new listener is made on every down so it holds the event that started the current press;
	 * the intercept decision itself is left to GridView.
	 */
	public boolean interceptLongPress(MotionEvent ev){
		OnItemLongClickListener longClickListener = new ItemLongClickListener(this, ev);
		setOnItemLongClickListener(longClickListener);
		return super.onInterceptTouchEvent(ev);
	}
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
	    // Events the platform's obscured-window filter rejects are never intercepted.
	    if (onFilterTouchEventForSecurity(ev)) {
	        switch (ev.getAction()) {
	            case MotionEvent.ACTION_DOWN:{
	                return interceptLongPress(ev);
	            }
	        }
	        return super.onInterceptTouchEvent(ev);
	    }
	    return false;
	}
	private ImageView dragImageView = null;
	ViewGroup dragContainer = null;
	private WindowManager windowManager = null;
	private WindowManager.LayoutParams dragLayoutParams = null;

	private int offsetX;
	private int offsetY;
	boolean offsetInitialized = false;
	
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Until a drag image exists and a position is set, touches fall through to normal grid
		// handling.
		if (dragImageView == null || currentPosition == -1) return super.onTouchEvent(ev);
		int x = (int) ev.getX();
		int y = (int) ev.getY();
		
		switch (ev.getAction()) {
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP:
			removeDragImage();
			startDragMode(x, y);
			if (autoScroller.running) autoScroller.stop();
			break;
		case MotionEvent.ACTION_MOVE:
			// The offset measured on the first move is kept for the rest of the drag and
			// subtracted in moveDragImage.
			if (!offsetInitialized) {
	            offsetX = x - downX;
	            offsetY = y - downY;
	            offsetInitialized = true;
	        }
			lastTouchX = x;
			lastTouchY = y;
			
			// scroll automatically while the dragged image is beyond the top or bottom edge
			if (y - gridTop < 0) {
				
				// Starts scrolling up; a scroller already running downward is stopped and
				// restarted, so the direction follows the finger.
				if (!autoScroller.running) autoScroller.start(false);
				else if (autoScroller.scrollingDown) {
					autoScroller.stop();
					autoScroller.start(false);
				}
			} else if (y - gridTop + dragHeight + gridTop > getResources().getDisplayMetrics().heightPixels) {
				if (!autoScroller.running) autoScroller.start(true);
				else if (!autoScroller.scrollingDown) {
					autoScroller.stop();
					autoScroller.start(true);
				}
			} else {
				if (autoScroller.running) autoScroller.stop();
			}
			
			moveDragImage(x, y);
			// Targets are not recomputed while autoScrolling is set.
			if (!autoScrolling) updateDragTarget(x, y);
			break;
		}
		return true;
	}
	
	/**
	 * Any previous overlay is removed first, so at most one drag image exists. The bitmap is
	 * scaled 1.2 times, e.g. 100x80 becomes 120x96, and shown at 80% opacity. It is placed
	 * relative to dragContainer, which must be set.
	 */
	final void createDragImage(Bitmap bitmap, int downX, int downY) {
		removeDragImage();
        dragLayoutParams = new WindowManager.LayoutParams();
        dragLayoutParams.gravity = Gravity.TOP | Gravity.LEFT;
        dragLayoutParams.x = dragContainer.getLeft() + 8;
        dragLayoutParams.y = dragContainer.getTop() + ((int) (50 * density));
        dragLayoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dragLayoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        dragLayoutParams.alpha = 0.8f;

        int imageX = 0;
        int imageY = 0;
        int imageWidth = bitmap.getWidth();
        int imageHeight = bitmap.getHeight();

        float mScale = 1.2f;
        Matrix matrix = new Matrix();
        matrix.postScale(1 * mScale, 1 * mScale);
        Bitmap resizeBitmap = Bitmap.createBitmap(bitmap, imageX, imageY,
                imageWidth, imageHeight, matrix, true);
        ImageView imageView = new ImageView(getContext());
        imageView.setImageBitmap(resizeBitmap);
        windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        windowManager.addView(imageView, dragLayoutParams);
        dragImageView = imageView;
	}
	
	/**
	 * Chooses targetPosition: a different cell under the finger wins. Otherwise, starting from the
	 * left or right edge position, dragging far enough below the row points at the last item.
	 * Counting then restarts from originalPosition, so step is the full distance from the start
	 * cell.
	 */
	public void updateDragTarget(int x, int y) {
		int position = pointToPosition(x, y);
		
		int top = rowTopY == -1 ? y - downY : y - rowTopY - dragHeight;
		int bottom = rowBottomY == -1 ? y - downY : y - rowBottomY - dragHeight;

		if (position != -1 && position != currentPosition) this.targetPosition = position;
		else if (leftEdgePosition != -1 && currentPosition == leftEdgePosition && top >= dragHeight) this.targetPosition = itemCount - 1;
		else if (rightEdgePosition != -1 && currentPosition == rightEdgePosition && bottom >= dragHeight) this.targetPosition = itemCount - 1;
		
		if (currentPosition != originalPosition) {
			currentPosition = originalPosition;
		}
		
		int step = this.targetPosition - currentPosition;
		if (currentPosition != originalPosition && currentPosition == this.targetPosition) {
				step = 0;
				
		} 
		
		if (step != 0) {
			int count = Math.abs(step);
			float fromX;
			float fromY;
			ViewGroup child;
			// shift each item between the current and the target position by one cell
			for (int i = 0; i < count; i++) {
				if (step > 0) {
					nextPosition = currentPosition + 1;
					fromX = currentPosition / columnCount == nextPosition / columnCount ? -1f : columnCount - 1;
					fromY = currentPosition / columnCount == nextPosition / columnCount ? 0 : -1f;
				} else {
					nextPosition = currentPosition - 1;
					fromX = currentPosition / columnCount == nextPosition / columnCount ? 1f : -(columnCount - 1);
					fromY = currentPosition / columnCount == nextPosition / columnCount ? 0 : 1f;
				}
				
				// Children are indexed from the first visible position; cells scrolled out of view
				// return null and are not animated.
				child = (ViewGroup) getChildAt(nextPosition - getFirstVisiblePosition());
				Animation animation = createTranslateAnimation(fromX, fromY);
				if (child != null && animation != null) child.startAnimation(animation);
				currentPosition = nextPosition;
				
				// The last step's animation string is kept in tag.
				if (currentPosition == this.targetPosition) tag = animation.toString();
				
				DragGridAdapter adapter = (DragGridAdapter) getAdapter();
                animation.setAnimationListener(new ScrollAnimationListener(this, adapter, animation));
			}
		}
	}
	
	private void startDragMode(int x, int y) {
		DragGridAdapter adapter = (DragGridAdapter) getAdapter();
		adapter.setDropped(true);
        adapter.notifyDataSetChanged();
	}
	
	final void moveDragImage(int x, int y) {
		 if (dragImageView != null) {
			  dragLayoutParams.alpha = 0.8f;
	          // The horizontal position follows the finger minus the first-move offset; the
	          // vertical position is the raw touch y.
	          dragLayoutParams.x = x - downX - offsetX + dragContainer.getLeft() + 8;
	          dragLayoutParams.y = y;
	          windowManager.updateViewLayout(dragImageView, dragLayoutParams);
		 }
	}
	
	private void removeDragImage() {
		 if (dragImageView != null) {
			 windowManager.removeView(dragImageView);
			 dragImageView = null;
		 }
	}
	/**
	 * Sets the adapter's dropped flag back to false, undoing startDragMode.
	 */
	final void endDragMode() {
		((DragGridAdapter) getAdapter()).setDropped(false);
	}

	/**
	 * Deltas are fractions of the view's own size, so 1 means one cell. fillAfter keeps the cell
	 * at its end point after the 200 ms run.
	 */
	public Animation createTranslateAnimation(float fromX, float fromY) {
        TranslateAnimation translateAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, fromX,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, fromY);
        translateAnimation.setFillAfter(true);
        translateAnimation.setDuration(200);
        return translateAnimation;
    }

	private AutoScroller autoScroller;

	int lastPosition;
}
