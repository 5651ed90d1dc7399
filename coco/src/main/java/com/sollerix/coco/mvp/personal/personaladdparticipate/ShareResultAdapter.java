/*
 * Passes the invite task's success flag straight to the presenter's view, which is read when the
 * result arrives rather than when the adapter is built.
 */
package com.sollerix.coco.mvp.personal.personaladdparticipate;

/** Delivers participant invitation result to the presenter view. */
class ShareResultAdapter implements ShareHelper.ResultCallback {
    final AddParticipantPresenter presenter;

    ShareResultAdapter(AddParticipantPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResult(boolean success) {
        presenter.view.showInviteResult(success);
    }
}
