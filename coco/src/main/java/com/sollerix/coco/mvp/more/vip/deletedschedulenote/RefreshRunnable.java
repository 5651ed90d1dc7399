/*
 * Shows the refresh indicator and asks the presenter for the next page; showItems turns the
 * indicator off when the load ends.
 */
package com.sollerix.coco.mvp.more.vip.deletedschedulenote;

class RefreshRunnable implements Runnable{
    final PostRefreshRunnable owner;

    public RefreshRunnable(PostRefreshRunnable postRefreshRunnable) {
        owner = postRefreshRunnable;
    }

    @Override
    public void run() {
        owner.fragment.swipeRefresh.setRefreshing(true);
        owner.fragment.presenter.loadNextPage();
    }
}
