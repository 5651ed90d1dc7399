/*
 * Display operations for the membership page driven by SupportWePresenter. In the presenter's
 * calls, setAutoRenewOn always comes with background 2131166226 and setAutoRenewOff with
 * 2131166227.
 */
package com.sollerix.coco.mvp.more.vip.supportwe;

import android.content.Intent;

import java.util.ArrayList;

/**
 * setPayButtonBackground takes a drawable resource id. The auto-renew setters mirror the stored
 * agreement flag.
 */
interface SupportWeView {

    void showSupportItems(ArrayList<SupportWeItem> items);

    void setAutoRenewOff();

    void showEnterpriseUnsupported();

    void showNetworkError();

    void showPlanContent();

    void showPaySuccess();

    void showPriceSummary(String title1, String title2, String title3, String price1, String price2, String price3);

    void showToast(String message);

    void openPayDialog();

    void setPayButtonBackground(int resId);

    void promptLogin();

    void showAlreadyUpgraded();

    void showTrialUsed();

    void showTrialClaimed();

    void openActivity(Intent intent);

    void setAutoRenewOn();
}
