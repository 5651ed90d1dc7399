package com.umeng.newxp.view.handler;

import com.umeng.newxp.view.widget.pulltorefresh.PullToRefreshBase;

/**
 * Pull to refresh reloads the wall's first page.
 */
class WallRefreshListener implements PullToRefreshBase.OnRefreshListener {
    final UMWallFragment fragment;

    WallRefreshListener(UMWallFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        fragment.loader.load(true, false);
    }
}
