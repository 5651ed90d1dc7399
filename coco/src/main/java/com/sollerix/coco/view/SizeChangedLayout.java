/*
 * RelativeLayout that reports each size change to one optional listener before its default
 * handling runs. Setting a listener replaces the old one, and setting null stops the reports.
 */
package com.sollerix.coco.view;

import android.content.Context;
import android.widget.RelativeLayout;

public class SizeChangedLayout extends RelativeLayout {

    public SizeChangedLayout(Context context) {
        super(context);
    }

    public interface OnSizeChangedListener {
        public void onSizeChanged(int w, int h, int oldw, int oldh);
    }

    private OnSizeChangedListener sizeChangedListener;

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // The listener gets the new and previous sizes; the previous ones are 0 when the view has
        // just been added.
        if (sizeChangedListener != null)
            sizeChangedListener.onSizeChanged(w, h, oldw, oldh);
        super.onSizeChanged(w, h, oldw, oldh);
    }

    public void setOnSizeChangedListener(OnSizeChangedListener listener) {
        sizeChangedListener = listener;
    }
}
