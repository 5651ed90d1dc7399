/*
 * Completes the large-GIF exit begun by LeftGifFrameListener: hides the view and its layout,
 * reports onFinished(true), then clears manager.largeGifView.
 */
package com.sollerix.coco.manager;

import android.view.View;
import android.view.animation.Animation;

class LeftHideAnimationListener implements Animation.AnimationListener {
    final LeftGifFrameListener frameListener;

    LeftHideAnimationListener(LeftGifFrameListener frameListener) {
        this.frameListener = frameListener;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // 移除view
        frameListener.manager.largeGifView.setVisibility(View.GONE);
        frameListener.layout.setVisibility(View.GONE);
        // 回调监听接口
        if (frameListener.manager.listener != null) {
            // The field is cleared only after this callback, so the listener can still reach the
            // view; HideBothAnimationListener null-checks it later.
            frameListener.manager.listener.onFinished(true);
        }

        // 避免持有多余引用导致内存泄漏
        frameListener.manager.largeGifView = null;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
