/*
 * Expandable list that pins the current group's header view over the top of the list while
 * scrolling. The adapter must also implement PinnedHeaderAdapter, which reports for a group and
 * child position whether the header is hidden, pinned or being pushed up, and fills the header
 * view with that group's data and a 0–255 value. onMeasure sizes the header, onLayout and onScroll
 * both call updateHeader with the first visible row's position, and dispatchDraw paints the header
 * after the list's children. While the header shows, touches that start and end on it are
 * consumed.
 */
package com.sollerix.coco.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

public class MyExpandableListView extends ExpandableListView implements AbsListView.OnScrollListener {

	private PinnedHeaderAdapter headerAdapter;
	private View headerView;
	private int headerWidth;
	private int headerHeight;
	private boolean headerVisible;
	/**
	 * -1 matches no header state, so the first onLayout always lays out the header.
	 */
	private int lastHeaderState = -1;
	private float touchDownX;
	private float touchDownY;

	public MyExpandableListView(Context context) {
        super(context);

        this.registerScrollListener();
    }

    public MyExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.registerScrollListener();
    }

    public MyExpandableListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        this.registerScrollListener();
    }

    /**
     * Full width and wrap-content height feed the measureChild call in onMeasure. Fading edges are
     * turned off, and a layout is requested so the header gets measured.
     */
    public void setHeaderView(View pinnedHeaderView) {
		this.headerView = pinnedHeaderView;
		this.headerView.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
		if(headerView!=null){
			setFadingEdgeLength(0);
		}
		requestLayout();
	}

    private void registerScrollListener() {
        setOnScrollListener(this);
    }
    
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Only intercepts while the header is drawn; otherwise every event goes to
		// ExpandableListView.
		if(headerVisible) {
			switch(ev.getAction()) {
				case MotionEvent.ACTION_DOWN :
					touchDownX = ev.getX();
					touchDownY = ev.getY();
					
					if(touchDownX > headerWidth || touchDownY > headerHeight) {
						break;
					}
					// touches that start on the pinned header are consumed
					return true;
				// An ACTION_UP is consumed when it lands inside the header's width and height and
				// has moved less than the header's size from the down point. Any other up, and
				// every move, reaches super.
				case MotionEvent.ACTION_UP :
					float touchUpX = ev.getX();
					float touchUpY = ev.getY();
					
					float offsetX = Math.abs(touchUpX-touchDownX);
					float offsetY = Math.abs(touchUpY-touchDownY);
					
					if(touchUpX > headerWidth || touchUpY > headerHeight) {
						break;
					}
					
					if(offsetX > headerWidth || offsetY > headerHeight) {
						break;
					}
	
					if (headerView != null) {
						return true;
					}
					return true;
			}
		}

		return super.onTouchEvent(ev);
	}
	
	@Override	
	public void setAdapter(ExpandableListAdapter adapter) {
		super.setAdapter(adapter);
		// The cast throws ClassCastException unless the adapter also implements
		// PinnedHeaderAdapter.
		headerAdapter = (PinnedHeaderAdapter)adapter;
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		if(headerView != null) {
			// Measured against the list's own specs. The resulting size bounds both the header's
			// touch area and its layout.
			measureChild(headerView, widthMeasureSpec, heightMeasureSpec);
			headerWidth = headerView.getMeasuredWidth();
			headerHeight = headerView.getMeasuredHeight();
		}
	}
	
	@Override
	protected void onLayout(boolean changed, int left, int top, int right,int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		
		// getExpandableListPosition turns the flat first-visible index into a packed position. Its
		// child part is -1 when that row is a group.
		long targetPosition = getExpandableListPosition(this.getFirstVisiblePosition());
		
		int groupPos = ExpandableListView.getPackedPositionGroup(targetPosition);
		int childPos = ExpandableListView.getPackedPositionChild(targetPosition);
		
		int state = this.headerAdapter.getHeaderState(groupPos, childPos);
		
		if(headerView != null && headerAdapter !=null && state != lastHeaderState) {
			lastHeaderState = state;
			headerView.layout(0, 0, headerWidth, headerHeight);
		}
		
		updateHeader(groupPos, childPos);
	}

	public void updateHeader(int groupPos, int childPos) {
		// Nothing changes for an empty adapter, so headerVisible keeps its last value.
		if (headerView != null && headerAdapter != null && ((ExpandableListAdapter)headerAdapter).getGroupCount() != 0) {
			int state = headerAdapter.getHeaderState(groupPos, childPos);
			switch (state) {
			// header hidden
			case 0: {
				headerVisible = false;
				break;
			}

			// header pinned at the top
			case 1: {
				headerAdapter.configureHeader(headerView, groupPos, childPos, 255);

				if (headerView.getTop() != 0) {
					headerView.layout(0, 0, headerWidth, headerHeight);
				}

				headerVisible = true;
				break;
			}

			// header pushed up by the next group
			case 2: {
				// The first visible child's bottom decides the push. With a 100 px header and a
				// bottom at 40 px, headerTop is -60 and the value passed to configureHeader is
				// (100 - 60) * 255 / 100 = 102.
				View firstView = getChildAt(0);
				int bottom = firstView.getBottom();
				int itemHeight = headerView.getHeight();
				int headerTop;
				int height;

				if (bottom < itemHeight) {
					headerTop = bottom - itemHeight;
					height = (itemHeight + headerTop) * 255 / itemHeight;
				} else {
					height = 255;
					headerTop = 0;
				}

				headerAdapter.configureHeader(headerView, groupPos, childPos, height);

				if (headerView.getTop() != headerTop) {
					headerView.layout(0, headerTop, headerWidth, headerHeight + headerTop);
				}

				headerVisible = true;
				break;
			}
			}
		}
	}

	/**
	 * Drawn after the children so the header covers the top rows. drawChild places it at the
	 * bounds set by its last layout call.
	 */
	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (headerVisible) {
			drawChild(canvas, headerView, getDrawingTime());
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {

		// Same position lookup as onLayout, repeated on every scroll callback so the header
		// follows the first visible row.
		long targetPosition = getExpandableListPosition(firstVisibleItem);
		int groupPos = ExpandableListView.getPackedPositionGroup(targetPosition);
		int childPos = ExpandableListView.getPackedPositionChild(targetPosition);

		updateHeader(groupPos, childPos);
		
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		
	
	}
}
