/*
 * A FrameLayout that holds a public CalendarFragment reference for callers to set. Every
 * constructor calls init, which is empty.
 */
package com.sollerix.coco.nd;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.sollerix.coco.fragment.CalendarFragment;

public class BottomLayout extends FrameLayout {
    /**
     * Set from outside; nothing in this class reads it.
     */
    public CalendarFragment onTabListener;


    public BottomLayout(Context context) {
        super(context);
        init(context);
    }

    public BottomLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BottomLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
    }


}
