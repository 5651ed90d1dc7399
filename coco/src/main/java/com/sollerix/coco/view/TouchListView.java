package com.sollerix.coco.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ListView;

/**
 * A ListView whose rows can be reordered: a long press picks a row up, the row under the finger
 * when it is lifted is where it drops, and the DragListener is told both positions (header rows
 * not counted). Without a DragListener the list behaves as a plain ListView.
 */
public class TouchListView extends ListView {
	private DragListener dragListener;
	private int dragFrom = INVALID_POSITION;
	private final GestureDetector gestureDetector;

	public TouchListView(Context context) {
		this(context, null);
	}

	public TouchListView(Context context, AttributeSet attrs) {
		this(context, attrs, android.R.attr.listViewStyle);
	}

	public TouchListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public void onLongPress(MotionEvent e) {
				if (dragListener == null) {
					return;
				}
				int position = pointToPosition((int) e.getX(), (int) e.getY());
				if (position != INVALID_POSITION && position >= getHeaderViewsCount()) {
					dragFrom = position;
					setPressed(false);
				}
			}
		});
	}

	public void setDragListener(DragListener dragListener) {
		this.dragListener = dragListener;
		dragFrom = INVALID_POSITION;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (dragListener != null) {
			gestureDetector.onTouchEvent(ev);
			if (dragFrom != INVALID_POSITION) {
				return true;
			}
		}
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (dragListener == null) {
			return super.onTouchEvent(ev);
		}
		gestureDetector.onTouchEvent(ev);
		if (dragFrom == INVALID_POSITION) {
			return super.onTouchEvent(ev);
		}
		switch (ev.getAction()) {
		case MotionEvent.ACTION_UP:
			int to = pointToPosition((int) ev.getX(), (int) ev.getY());
			if (to == INVALID_POSITION) {
				// dropped above the first or below the last row
				to = ev.getY() < 0 || getChildCount() == 0 || ev.getY() < getChildAt(0).getTop()
						? getFirstVisiblePosition() : getLastVisiblePosition();
			}
			to = Math.max(to, getHeaderViewsCount());
			int from = dragFrom;
			dragFrom = INVALID_POSITION;
			dragListener.drag(from - getHeaderViewsCount(), to - getHeaderViewsCount());
			invalidateViews();
			return true;
		case MotionEvent.ACTION_CANCEL:
			dragFrom = INVALID_POSITION;
			return true;
		default:
			return true;
		}
	}
}
