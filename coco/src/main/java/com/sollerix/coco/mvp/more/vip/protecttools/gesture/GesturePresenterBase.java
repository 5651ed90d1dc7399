/*
 * Gesture presenter contract, adding nothing to BasePresenter.
 */
package com.sollerix.coco.mvp.more.vip.protecttools.gesture;

import com.sollerix.coco.d.BasePresenter;

public interface GesturePresenterBase extends BasePresenter {

}
