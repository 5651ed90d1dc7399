/*
 * Presenter contract for the payment-success screen: loading by pay type, restarting and
 * share-option clicks.
 */
package com.sollerix.coco.mvp.more.vip.pay;

public interface PayPresenter {
    void start();
    void load(int payType);
    void onOptionClick(int option);
}
