/*
 * Fades in the background of an attached title bar as the view scrolls, reaching full opacity at a
 * scroll distance derived from the screen width. setTitle must be called first; until then scroll
 * changes only scroll.
 */
package com.sollerix.coco.nd;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.sollerix.coco.utils.ScreenUtils;

public class GroupScheduleScrollView extends ScrollView{
	float density;
	int fadeRange;
	RelativeLayout titleBar;

	public GroupScheduleScrollView(Context context) {
		this(context, null);
	}

	public GroupScheduleScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		density = context.getResources().getDisplayMetrics().density;
        float dialogLeftRightPadding = 21*density;
        int screenWidth = ScreenUtils.getScreenWidth(context);
        // Screen width minus 21dp of padding on each side, divided by 1.1; e.g. 1080px at density
        // 3 gives (1080-126)/1.1 = 867.
        fadeRange = (int) ((screenWidth - 2*dialogLeftRightPadding)/1.1);
	}

	public GroupScheduleScrollView(Context context, AttributeSet attrs,int defStyle) {
		super(context, attrs, defStyle);
		density = context.getResources().getDisplayMetrics().density;
		fadeRange = (int) ((ScreenUtils.getScreenWidth(context) - 2*21*density)/1.1);
	}
	
	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		if (titleBar == null)
			return;
		// Beyond fadeRange the colour is left as last set.
		if (t > fadeRange)
			return;
		// Title bar alpha goes from 153 to 255 across the first fadeRange pixels of scroll
		titleBar.setBackgroundColor(Color.argb(153+102*t/fadeRange, 53, 64, 85));
	}
	
	public void setTitle(RelativeLayout titleBar) {
		this.titleBar = titleBar;
	}
}
