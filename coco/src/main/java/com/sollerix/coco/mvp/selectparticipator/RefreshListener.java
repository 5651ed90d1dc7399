package com.sollerix.coco.mvp.selectparticipator;

import com.sollerix.coco.view.swipe2refresh.SwipeRefreshLayoutBottom;

/**
 * A swipe at the bottom asks the presenter to load more participants.
 */
class RefreshListener implements SwipeRefreshLayoutBottom.OnRefreshListener {
    final SelectParticipatorActivity activity;

    RefreshListener(SelectParticipatorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.presenter.loadMore();
    }
}
