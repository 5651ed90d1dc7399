/*
 * Hands the share task's outcome unchanged to the presenter's view; on failure the task passes
 * null for the URL, path, title and description.
 */
package com.sollerix.coco.mvp.personal.personaladdparticipate;

/** Delivers share-to-WeChat result to the presenter view. */
class ShareCallbackAdapter implements ShareHelper.ShareCallback {
    final AddParticipantPresenter presenter;

    ShareCallbackAdapter(AddParticipantPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onShareResult(boolean success, String shareUrl, String maPath, String maTitle, String desc) {
        presenter.view.showShareResult(success, shareUrl, maPath, maTitle, desc);
    }
}
