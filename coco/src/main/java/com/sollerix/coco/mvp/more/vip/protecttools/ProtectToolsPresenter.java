/*
 * Click events from the protection-tools screen that a presenter must handle.
 */
package com.sollerix.coco.mvp.more.vip.protecttools;

import com.sollerix.coco.d.BasePresenter;

public interface ProtectToolsPresenter extends BasePresenter{

    void onFingerprintClick();
    void onGestureClick();
    void onBackClick();

}
