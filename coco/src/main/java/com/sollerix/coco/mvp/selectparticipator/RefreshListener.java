package com.sollerix.coco.mvp.selectparticipator;

import com.sollerix.coco.view.swipe2refresh.SwipeRefreshLayoutBottom;

/**
 * A swipe refresh asks the presenter to reload the participant list.
 */
class RefreshListener implements SwipeRefreshLayoutBottom.OnRefreshListener {
    final SelectParticipatorActivity activity;

    RefreshListener(SelectParticipatorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.presenter.reloadList();
    }
}
