package com.sollerix.coco.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

public class PullToRefreshListView extends PullToRefreshBase {
	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}

	private void initViews(Context context) {
		setBottomContentView(2130903193);
		bottomView.setBackgroundColor(Color.WHITE);
		setOnBottomViewChangedListener(new PullToRefreshBottomListener(this,context));
	}

}
