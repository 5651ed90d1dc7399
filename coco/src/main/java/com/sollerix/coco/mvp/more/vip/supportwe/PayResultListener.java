/*
 * Applies a payment outcome to the presenter. On success it records the price, months and pay time
 * on vipInfo, extends the expiry, and shows success. It then reports the order unless payMode is
 * 4, sends thanks, tracks the payment and broadcasts a VIP update. On failure it only shows a
 * toast.
 */
package com.sollerix.coco.mvp.more.vip.supportwe;

import android.content.Intent;

import java.util.Calendar;

class PayResultListener implements SupportWePresenter.PayResultCallback {
    final SupportWePresenter presenter;

    PayResultListener(SupportWePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onPayResult(boolean success) {
        if (success) {
            this.presenter.vipInfo.setTimezone(true);
            this.presenter.vipInfo.setPayMoney(this.presenter.price);
            this.presenter.vipInfo.setPayDuration(this.presenter.months);
            this.presenter.vipInfo.setPayTime(System.currentTimeMillis());
            // This changes the presenter's calendar itself. With months 6, the expiry becomes the
            // calendar's previous time plus six months.
            this.presenter.calendar.add(Calendar.MONTH, this.presenter.months);
            this.presenter.vipInfo.setExpiredTime(this.presenter.calendar.getTimeInMillis());
            this.presenter.view.showPaySuccess();
            if (this.presenter.payMode != 4) {
                this.presenter.sendOrder("7");
            }
            this.presenter.sendThanksMessage();
            this.presenter.trackPaySuccess();
            presenter.context.sendBroadcast(new Intent("coco.action.vip.update"));
            return;
        }
        this.presenter.view.showToast("获取微信支付结果失败");
    }
}
