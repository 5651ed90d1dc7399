/*
 * List view that swallows every touch while its CalendarFragment reports touchLocked, and that, in
 * dragMode, shifts events up by the distance already dragged so the list ignores it. It also
 * passes height changes to the schedule adapter wrapped in its header/footer adapter. fragment
 * must be assigned before the first touch arrives.
 */
package com.sollerix.coco.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.sollerix.coco.fragment.CalendarFragment;

public class MyListView extends ListView {
	
	public CalendarFragment fragment = null;
	
	public MyListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
	
	private float downY = 0;
	private float offsetY = 0;
	public boolean dragMode = false;
	
	// While the fragment is locked, all touch events are consumed here.
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (fragment.touchLocked) {
			return true;
		}
		// Clearing the drag state at the end of each gesture lets the next gesture record a fresh
		// start point.
		if (ev.getAction() == MotionEvent.ACTION_CANCEL || ev.getAction() == MotionEvent.ACTION_UP) {
			offsetY = 0;
			downY = 0;
			dragMode = false;
		}
		return super.dispatchTouchEvent(ev);
	}
	
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (fragment.touchLocked) {
			return true;
		}
		// A downY of 0 means no start point is recorded yet, so the first event seen stores its y.
		if (downY == 0) {
			downY = ev.getY();
		}
		if (dragMode) {
			// Example: start at y=300, first drag event at y=340 gives offsetY 40; later events
			// are reported 40 px higher, and returning true takes the gesture from the children.
			if (offsetY == 0) {
				offsetY = ev.getY() - downY;
			}
			ev.offsetLocation(0, -offsetY);
			super.onInterceptTouchEvent(ev);
		} else {
			return super.onInterceptTouchEvent(ev);
		}
		return true;
	}
	
	public boolean onTouchEvent(MotionEvent ev) {
		if (fragment.touchLocked) {
			return true;
		}
		if (dragMode) {
			ev.offsetLocation(0, -offsetY);
		}
		return super.onTouchEvent(ev);
	}
	
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// The first sizing, when the old height is 0, is not forwarded to the adapter.
		if (oldh == 0) {
			return;
		}
		((com.sollerix.coco.adapter.ScheduleListAdapter)((HeaderViewListAdapter)getAdapter()).getWrappedAdapter()).updateSize(oldh, h);
	}

	public com.sollerix.coco.adapter.ScheduleListAdapter getScheduleListAdapter() {
		return (com.sollerix.coco.adapter.ScheduleListAdapter)((HeaderViewListAdapter)getAdapter()).getWrappedAdapter();
	}

}
