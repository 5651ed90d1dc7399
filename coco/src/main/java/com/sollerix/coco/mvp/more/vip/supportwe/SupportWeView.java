package com.sollerix.coco.mvp.more.vip.supportwe;

import android.content.Intent;

import java.util.ArrayList;

/**
 * setRenewButtonText takes a string resource id. The auto-renew setters mirror the stored
 * agreement flag.
 */
interface SupportWeView {

    void showSupportItems(ArrayList<SupportWeItem> items);

    void setAutoRenewOff();

    void showLoginRequired();

    void showNetworkError();

    void showLoading();

    void hideLoading();

    void showPriceSummary(String title1, String title2, String title3, String price1, String price2, String price3);

    void showToast(String message);

    void showRenewalStarted();

    void setRenewButtonText(int resId);

    void showRechargeDialog();

    void showPayProgress();

    void showPayDialog();

    void dismissProgress();

    void openActivity(Intent intent);

    void setAutoRenewOn();
}
