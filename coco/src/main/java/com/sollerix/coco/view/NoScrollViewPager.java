/*
 * ViewPager whose swipe paging stays off until setScroll(true) is called.
 */
package com.sollerix.coco.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class NoScrollViewPager extends ViewPager {

    private boolean scrollEnabled;

    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return scrollEnabled && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // While paging is off, the pager consumes touches without paging. Intercept returns false,
        // so children still receive them.
        return !scrollEnabled || super.onTouchEvent(ev);
    }

    public void setScroll(boolean yes) {
        scrollEnabled = yes;
    }
}
