/*
 * Display operations the payment-success screen offers its presenter: headers, expiry, icon,
 * notice, tip, banner hiding, toasts and share dialog.
 */
package com.sollerix.coco.mvp.more.vip.pay;

public interface PayView {
    void setHeaderTexts(String title, String subtitle);
    void setExpireText(String expire);
    void setIcon(int resId);
    void showNotice(String notice);
    void hideBanner();
    void setTip(String tip);
    void showToast(String message);
    void showShareDialog(String message);
}
