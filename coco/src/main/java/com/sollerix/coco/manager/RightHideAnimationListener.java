/*
 * Completes the small-GIF exit begun by RightGifFrameListener: hides the view and its layout,
 * reports onFinished(true), then clears manager.smallGifView.
 */
package com.sollerix.coco.manager;

import android.view.View;
import android.view.animation.Animation;

class RightHideAnimationListener implements Animation.AnimationListener {
    final RightGifFrameListener frameListener;

    RightHideAnimationListener(RightGifFrameListener frameListener) {
        this.frameListener = frameListener;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // 移除view
        frameListener.manager.smallGifView.setVisibility(View.GONE);
        frameListener.layout.setVisibility(View.GONE);
        // 回调监听接口
        if (frameListener.manager.listener != null) {
            // The field is cleared only after this callback; HideSingleAnimationListener
            // null-checks smallGifView because of it.
            frameListener.manager.listener.onFinished(true);
        }

        // 避免持有多余引用
        frameListener.manager.smallGifView = null;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
