package com.sollerix.coco.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

/**
 * A list with a header view above its first item and a bottom view below its last, both hidden
 * until the list is pulled past its top or bottom. The pulled view comes out by half the finger's
 * travel; once it is out by its full height, letting go tells its OnViewChangedListener to update.
 */
public class PullToRefreshBase extends ListView {
	protected View headerView;
	protected View bottomView;
	private int headerHeight;
	private int bottomHeight;
	private OnViewChangedListener headerListener;
	private OnViewChangedListener bottomListener;
	private float downY = -1;
	private boolean headerReady = false;
	private boolean bottomReady = false;

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Sets the layout of the header view. */
	public void setContentView(int layoutId) {
		headerView = LayoutInflater.from(getContext()).inflate(layoutId, this, false);
		headerView.measure(0, 0);
		headerHeight = headerView.getMeasuredHeight();
		headerView.setPadding(0, -headerHeight, 0, 0);
		addHeaderView(headerView, null, false);
	}

	/** Sets the layout of the bottom view. */
	public void setBottomContentView(int layoutId) {
		bottomView = LayoutInflater.from(getContext()).inflate(layoutId, this, false);
		bottomView.measure(0, 0);
		bottomHeight = bottomView.getMeasuredHeight();
		bottomView.setPadding(0, 0, 0, -bottomHeight);
		addFooterView(bottomView, null, false);
	}

	public void setOnHeaderViewChangedListener(OnViewChangedListener listener) {
		headerListener = listener;
	}

	public void setOnBottomViewChangedListener(OnViewChangedListener listener) {
		bottomListener = listener;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downY = ev.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			if (downY < 0) downY = ev.getY();
			int pulled = (int) (ev.getY() - downY) / 2;
			if (headerView != null && pulled > 0 && getFirstVisiblePosition() == 0) {
				// Measured again while still 0: a listener may have filled the view after it was set.
				if (headerHeight == 0) {
					headerView.measure(0, 0);
					headerHeight = headerView.getMeasuredHeight();
				}
				headerView.setPadding(0, pulled - headerHeight, 0, 0);
				headerReady = pulled >= headerHeight;
				if (headerListener != null) headerListener.onViewChanged(headerView, headerReady);
			} else if (bottomView != null && pulled < 0 && getLastVisiblePosition() == getCount() - 1) {
				if (bottomHeight == 0) {
					bottomView.measure(0, 0);
					bottomHeight = bottomView.getMeasuredHeight();
				}
				bottomView.setPadding(0, 0, 0, -pulled - bottomHeight);
				bottomReady = -pulled >= bottomHeight;
				if (bottomListener != null) bottomListener.onViewChanged(bottomView, bottomReady);
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (headerView != null) headerView.setPadding(0, -headerHeight, 0, 0);
			if (bottomView != null) bottomView.setPadding(0, 0, 0, -bottomHeight);
			if (ev.getAction() == MotionEvent.ACTION_UP) {
				if (headerReady && headerListener != null) headerListener.onViewUpdate();
				if (bottomReady && bottomListener != null) bottomListener.onViewUpdate();
			}
			headerReady = false;
			bottomReady = false;
			downY = -1;
			break;
		}
		return super.onTouchEvent(ev);
	}
}
