/*
 * Stores the trial-used flag on the presenter and redraws the list. If both pendingPay and
 * loginPending are set, it clears them and shows one follow-up: trial used takes priority over
 * already upgraded.
 */
package com.sollerix.coco.mvp.more.vip.supportwe;

class MemberCheckCallback implements ResponseCallback {
    final SupportWePresenter presenter;

    MemberCheckCallback(SupportWePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResult(Object object) {
        this.presenter.trialUsed = (Boolean) object;
        this.presenter.view.showSupportItems(this.presenter.buildItemList());
        if (this.presenter.pendingPay && this.presenter.loginPending) {
            // Both flags are cleared before anything is shown, so the follow-up happens once per
            // pending payment.
            this.presenter.pendingPay = false;
            this.presenter.loginPending = false;
            if (this.presenter.trialUsed) {
                this.presenter.view.showTrialUsed();
            } else if (this.presenter.vipInfo.isTimezone()) {
                this.presenter.view.showAlreadyUpgraded();
            }
        }
    }
}
