/** Stand-in for Umeng newxp promotion SDK: a pull-to-refresh frame around a list; it takes no pull, so its listener is not asked. */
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

    public interface OnRefreshListener {
        void onRefresh(PullToRefreshBase refreshView);
    }
}
