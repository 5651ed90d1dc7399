package com.sollerix.coco.view;

import android.content.Context;
import android.util.AttributeSet;

import com.sollerix.coco.R;

/**
 * A PullToRefreshBase list that runs one task when it is pulled down past its top and let go
 * (refresh), and another when it is pulled up past its bottom (load more). A label in each pulled
 * view says what letting go will do.
 */
public class PullRefreshListView extends PullToRefreshBase {
	Runnable updateTask;
	Runnable pullUpUpdateTask;

	public PullRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setContentView(R.layout.a7f030099);
		setOnHeaderViewChangedListener(new PullLabelListener(headerView, context, "下拉刷新", "松开刷新") {
			@Override
			public void onViewUpdate() {
				if (updateTask != null)
					updateTask.run();
			}
		});
		setBottomContentView(R.layout.a7f030099);
		setOnBottomViewChangedListener(new PullLabelListener(bottomView, context, "上拉加载更多", "松开加载更多") {
			@Override
			public void onViewUpdate() {
				if (pullUpUpdateTask != null)
					pullUpUpdateTask.run();
			}
		});
	}

	public void setOnUpdateTask(Runnable task) {
		updateTask = task;
	}

	public void setOnPullUpUpdateTask(Runnable task) {
		pullUpUpdateTask = task;
	}
}
