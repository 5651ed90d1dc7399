/*
 * Handles a queried payment on the sponsorship page. On success it sets the view's result intent
 * with extra 3, reloads both lists and stores a thank-you message; on failure it shows a toast.
 */
package com.sollerix.coco.mvp.more.vip.supportwe;

import android.content.Intent;

class WechatPayResultHandler implements SupportWePresenter.PayResultCallback {

    final SponsorshipPresenter presenter;

    WechatPayResultHandler(SponsorshipPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onPayResult(boolean success) {
        if (success) {
            Intent intent = new Intent();
            intent.putExtra("extra", 3);
            presenter.view.setResult(intent);
            presenter.loadPageData();
            presenter.sendThanksMessage();
        } else {
            presenter.view.showToast("获取微信支付结果失败");
        }
    }
}
