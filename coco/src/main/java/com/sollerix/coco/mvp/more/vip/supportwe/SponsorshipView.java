/*
 * Display operations for the sponsorship page: three price slots and clearing them, the supporter
 * list, content, empty and message states, a result intent, amount input and toasts.
 */
package com.sollerix.coco.mvp.more.vip.supportwe;

import android.content.Intent;

interface SponsorshipView {

    void showSupporters();

    void setFirstPrice(String text);

    void setSecondPrice(String text);

    void setThirdPrice(String text);

    void clearPrices();

    void showEmpty();

    void showContent();

    void showMessage(int iconResId, String message);

    void setResult(Intent intent);

    void showOtherAmountInput();

    void showToast(String message);
}
