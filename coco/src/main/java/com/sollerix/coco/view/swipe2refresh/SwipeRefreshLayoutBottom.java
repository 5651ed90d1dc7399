package com.sollerix.coco.view.swipe2refresh;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Pull-up-to-load-more at the bottom of a list.
 */
public class SwipeRefreshLayoutBottom extends PullRefreshLayout {

    public interface OnRefreshListener {
        void onRefresh();
    }

    private OnRefreshListener listener;

    public SwipeRefreshLayoutBottom(Context context) {
        this(context, null);
    }

    public SwipeRefreshLayoutBottom(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDirection(SwipeRefreshLayoutDirection.BOTTOM);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    @Override
    void notifyRefresh(SwipeRefreshLayoutDirection direction) {
        if (listener != null) {
            listener.onRefresh();
        }
    }
}
