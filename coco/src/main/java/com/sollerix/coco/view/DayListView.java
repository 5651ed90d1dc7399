/*
 * A list with a top and a bottom pull view, both inflated from day layouts, given a transparent
 * background and bound to change listeners that receive this view and its context.
 */
package com.sollerix.coco.view;

import android.content.Context;
import android.util.AttributeSet;

import com.sollerix.coco.R;

public class DayListView extends HeaderListView
{
    public DayListView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initHeaderView(context);
        initBottomView(context);
    }
    
    private void initHeaderView(Context context)
    {
        setContentView(R.layout.day_header);
        // Colour 0 is fully transparent, so the list's background shows through.
        headerView.setBackgroundColor(0);
        setOnHeaderViewChangedListener(new HeaderChangedListener(this, context));
    }
    
    private void initBottomView(Context context)
    {
        setBottomContentView(R.layout.day_bottom_header);
        bottomView.setBackgroundColor(0);
        setOnBottomViewChangedListener(new BottomChangedListener(this, context));
    }
    
}
