/*
 * A ViewGroup that places children left to right and wraps to a new row when the next child, with
 * its margins, would not fit inside the padding. onMeasure measures every child and sums row
 * widths and heights to size itself when not given an exact size. onLayout repeats the same wrap
 * test to position the children, making each row as tall as its tallest child. Both methods cast
 * child params to MarginLayoutParams, which generateLayoutParams supplies for views inflated from
 * XML.
 */
package com.sollerix.coco.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;

public class FlowLayout extends ViewGroup{

    /**
     * Working state only; it is reset to the top padding at the start of every layout.
     */
    private int rowTop = 0;

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {

        rowTop = getPaddingTop();
        int rowHeight = 0;
        // Holds the content width, which is the width minus both paddings. Example: width 300 with
        // padding 10 on each side gives 280. A child at cl 200 that is 80 wide with 5 px margins
        // leaves 280 + 10 - 200 - 80 - 10 = 0 and fits, while 81 wide gives -1 and wraps.
        int paddingRight = getWidth() - getPaddingRight() - getPaddingLeft();
        int cl = getPaddingLeft();
        for (int i = 0 ;i < getChildCount();i++){
            View child = getChildAt(i);
            MarginLayoutParams childParams = (MarginLayoutParams)child.getLayoutParams();
            int extraSpace = paddingRight + getPaddingLeft() - cl - child.getMeasuredWidth()
                    - childParams.leftMargin - childParams.rightMargin;
            if (extraSpace < 0){
                cl  = getPaddingLeft();
                rowTop += rowHeight;
                rowHeight = 0;
            }
            // Row height is taken before the GONE check, so gone children still add their height
            // and can start a new row.
            rowHeight = child.getMeasuredHeight() + childParams.topMargin + childParams.bottomMargin > rowHeight ?
                    child.getMeasuredHeight() + childParams.topMargin + childParams.bottomMargin:rowHeight;
            if (child.getVisibility() == GONE){
                continue;
            }else{
                child.layout(cl + childParams.leftMargin,rowTop + childParams.topMargin
                        ,cl + childParams.leftMargin + child.getMeasuredWidth(),
                        rowTop + childParams.topMargin + child.getMeasuredHeight());
                cl = cl + child.getMeasuredWidth() + childParams.leftMargin +
                        childParams.rightMargin;
            }
        }
    }
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int w = MeasureSpec.getSize(widthMeasureSpec);
        int h = MeasureSpec.getSize(heightMeasureSpec);
        int wMode = MeasureSpec.getMode(widthMeasureSpec);
        int hMode = MeasureSpec.getMode(heightMeasureSpec);
        int sumT=0;
        int sumR=0,tR=0,tT = 0;
        for (int i = 0;i < getChildCount();i++){
            View view = getChildAt(i);
            measureChild(view,widthMeasureSpec,heightMeasureSpec);
            MarginLayoutParams lp = (MarginLayoutParams)view.getLayoutParams();
            // Uses the same wrap test as onLayout, with tR as the running row width. On a wrap,
            // the finished row's height tT is added to sumT and its width to sumR, and this child
            // opens the new row.
            if (view.getMeasuredWidth() + lp.leftMargin + lp.rightMargin + tR > w - getPaddingLeft() - getPaddingRight()){
                sumT += tT;
                sumR = Math.max(sumR, tR);
                tR = view.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
                tT = 0;
            } else {
                tR += view.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            }
            tT = view.getMeasuredHeight() + lp.topMargin + lp.bottomMargin > tT ?
                    view.getMeasuredHeight() + lp.topMargin + lp.bottomMargin:tT;
            // The last child closes the final row. With no children both sums stay 0, so the size
            // is just the padding.
            if (i == getChildCount()-1){
                sumR = Math.max(sumR,tR);
                sumT += tT;
            }
        }
        // An EXACTLY size is used as given. AT_MOST and UNSPECIFIED both take the content size,
        // which is not clamped to the AT_MOST limit.
        setMeasuredDimension(wMode == MeasureSpec.EXACTLY ? w : sumR + getPaddingLeft() + getPaddingRight()
                ,hMode == MeasureSpec.EXACTLY ? h : sumT + getPaddingTop() + getPaddingBottom());
    }

    /**
     * Appends a newly created view for each item; calling it again adds a second set, and a null
     * adapter is ignored.
     */
    public void setAdapter(Adapter adapter){
        if (adapter == null) return;
        for (int i = 0;i < adapter.getCount();i++){
            addView(adapter.getView(i,null,this));
        }
    }

    /**
     * Only children present at the time of the call get the listener, and all of them share it.
     */
    public void setOnItemClickListenter(OnClickListener listener){
        for (int i = 0;i < getChildCount();i++){
            getChildAt(i).setOnClickListener(listener);
        }
    }
}
