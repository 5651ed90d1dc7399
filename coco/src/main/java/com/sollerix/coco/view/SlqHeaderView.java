/*
 * A FrameLayout with no added behavior; its context field is set only when it is built with the
 * one-argument constructor.
 */
package com.sollerix.coco.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SlqHeaderView extends FrameLayout {
	
	Context context;
	
	public SlqHeaderView(Context context) {
		super(context);
		this.context = context;
	}
	
	public SlqHeaderView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

}
