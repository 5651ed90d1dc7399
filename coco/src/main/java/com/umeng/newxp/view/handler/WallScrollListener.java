package com.umeng.newxp.view.handler;

import android.widget.AbsListView;

/**
 * Image loading pauses while the list flings; reaching the last item loads the next page once the
 * first page is in and no page is loading.
 */
class WallScrollListener implements AbsListView.OnScrollListener {
    final UMWallFragment fragment;

    WallScrollListener(UMWallFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        fragment.imageFetcher.setPauseWork(scrollState == SCROLL_STATE_FLING);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount
                && fragment.hasLoaded && !fragment.loadingMore) {
            fragment.loadMore();
        }
    }
}
