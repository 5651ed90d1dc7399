/*
 * Configures a pull-to-refresh view with a white bottom area inflated from a layout resource, and
 * passes its bottom-view changes to a PullToRefreshBottomListener bound to this view.
 */
package com.sollerix.coco.view;

import com.sollerix.coco.R;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

public class PullToRefreshListView extends PullToRefreshBase {
	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}

	private void initViews(Context context) {
		setBottomContentView(R.layout.a7f030099);
		bottomView.setBackgroundColor(Color.WHITE);
		setOnBottomViewChangedListener(new PullToRefreshBottomListener(this,context));
	}

}
