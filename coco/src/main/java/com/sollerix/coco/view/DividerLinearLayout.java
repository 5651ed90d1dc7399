/*
 * A vertical LinearLayout that keeps one-pixel divider views between its visible children and
 * registers a DividerLayoutListener for this view with its view tree observer. The listener is
 * added in the constructor, re-added on attach and removed on detach. updateDivider scans the
 * children and makes at most one change per call, either removing a stray divider or inserting a
 * missing one. Each addView or removeView it performs requests a new layout.
 */
package com.sollerix.coco.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.LinearLayoutCompat;

import java.util.ArrayList;

public class DividerLinearLayout extends LinearLayout {
    /**
     * Any child whose id equals this value is treated as a divider, whether or not updateDivider
     * created it.
     */
    int dividerId = 12313;
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;

    public DividerLinearLayout(Context context) {
        super(context);
        addLayoutListener();
    }

    public DividerLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        addLayoutListener();
    }

    private void addLayoutListener(){
        layoutListener = new DividerLayoutListener(this);
        getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Removing first stops the listener already added by the constructor from being registered
        // twice.
        getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Unregistering before detaching means the observer no longer holds a reference to this
        // view.
        getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        super.onDetachedFromWindow();
    }

    // Each call either removes one misplaced divider or inserts one missing divider between visible children.
    public void updateDivider(){
        int count = getChildCount();
        new ArrayList<View>();
        // num counts visible content children since the last divider and drops by one at each
        // divider. Example: for children D, A the divider takes num to -1 and is removed. For A, B
        // the count reaches 2 at B, so a divider is inserted before B. For A, D, B the counts are
        // 1, 0, 1 and nothing changes.
        int num = 0;
        int lastDivider = -1;
        for (int i = 0;i < count;i++){
            View v = getChildAt(i);
            if (v.getVisibility() != View.GONE){
                if (getChildAt(i).getId() == dividerId){
                    num--;
                    if (num == -1){
                        removeViewAt(i);
                        break;
                    }
                    lastDivider = i;
                } else {
                    num++;
                }
                if (num == 2){
                    FrameLayout divider = new FrameLayout(getContext());
                    divider.setId(dividerId);
                    // The divider spans the full width and is one pixel tall, with a left inset of
                    // 15 dp computed from the screen density.
                    ViewGroup.MarginLayoutParams params = new LinearLayoutCompat.LayoutParams(LayoutParams.MATCH_PARENT, 1);
                    float densityDpi = getResources().getDisplayMetrics().density;
                    int margin = (int) (15 * densityDpi);
                    params.setMargins(margin,0,0,0);
                    divider.setLayoutParams(params);
                    divider.setBackgroundColor(0xffd6dce1);
                    addView(divider, i);
                    break;
                }
            }
        }
        // num is 0 after the loop only when the last visible child is a divider. That trailing
        // divider, such as D in A, D, is removed; an empty layout leaves lastDivider at -1 and is
        // untouched.
        if (num == 0 && lastDivider >= 0){
            removeViewAt(lastDivider);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
    }

    @Override
    public void onViewRemoved(View child) {
        super.onViewRemoved(child);
    }

    @Override
    public void removeView(View view) {
        super.removeView(view);
    }
}
