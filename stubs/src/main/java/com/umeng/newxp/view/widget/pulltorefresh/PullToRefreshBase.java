/** Stand-in for Umeng newxp promotion SDK: a pull-to-refresh frame around a list; pulling asks the listener to refresh. */
package com.umeng.newxp.view.widget.pulltorefresh;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

public class PullToRefreshBase extends LinearLayout {
    private final View refreshableView;
    private OnRefreshListener onRefreshListener;

    public PullToRefreshBase(Context context, View refreshableView) {
        super(context);
        setOrientation(VERTICAL);
        this.refreshableView = refreshableView;
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public View getRefreshableView() {
        return refreshableView;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.onRefreshListener = listener;
    }

    /** The user pulled: the listener is asked to refresh. */
    public void pulled() {
        if (onRefreshListener != null) {
            onRefreshListener.onRefresh(this);
        }
    }

    public interface OnRefreshListener {
        void onRefresh(PullToRefreshBase refreshView);
    }
}
