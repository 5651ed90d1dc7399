package com.sollerix.coco.view.swipe2refresh;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Refresh by pulling past the top or the bottom of a list (setDirection picks the edges, TOP by
 * default); the listener learns which edge was pulled.
 */
public class SwipeRefreshLayout extends PullRefreshLayout {

    public interface OnRefreshListener {
        void onRefresh(SwipeRefreshLayoutDirection direction);
    }

    private OnRefreshListener listener;

    public SwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public SwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    @Override
    void notifyRefresh(SwipeRefreshLayoutDirection direction) {
        if (listener != null) {
            listener.onRefresh(direction);
        }
    }
}
