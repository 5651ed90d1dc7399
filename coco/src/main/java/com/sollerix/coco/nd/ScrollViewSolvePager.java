/*
 * Lets horizontal drags pass through a vertical ScrollView to its children. From each ACTION_DOWN
 * it sums the absolute x and y movement. While horizontal travel leads, the scroll view declines
 * to intercept, so a horizontally paging child keeps the gesture; otherwise ScrollView's own
 * interception logic decides.
 */
package com.sollerix.coco.nd;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * 解决scrollview和viewpager嵌套问题
 */
public class ScrollViewSolvePager extends ScrollView {

    public ScrollViewSolvePager(Context context) {
        super(context);
    }

    public ScrollViewSolvePager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollViewSolvePager(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private float lastX;    // 上次触摸x坐标
    private float lastY;    // 上次触摸y坐标
    private float totalDx;    // x方向偏移量
    private float totalDy;    // y方向偏移量


    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Totals restart at each new gesture so earlier drags don't bias the comparison.
                totalDx = totalDy = 0;
                lastX = ev.getX();
                lastY = ev.getY();
                break;

            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - lastX;
                float dy = ev.getY() - lastY;
                // Absolute values are summed, so back-and-forth motion still counts toward the
                // total.
                totalDx += Math.abs(dx);
                totalDy += Math.abs(dy);
                lastX = ev.getX();
                lastY = ev.getY();
                // Example: moves of (5, 2) then (4, 3) give totals of 9 and 5, so this returns
                // false and the child keeps the move.
                if (totalDx > totalDy) {
                    return false;
                }
                break;

            default:
                break;
        }

        return super.onInterceptTouchEvent(ev);
    }


}
