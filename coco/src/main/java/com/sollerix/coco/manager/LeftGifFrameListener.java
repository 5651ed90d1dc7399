/*
 * Counts completed loops of the large GIF in the manager's shared retryCount. Once the count
 * reaches difference, it stops the GIF and plays gif_exit on the view and its layout;
 * LeftHideAnimationListener does the cleanup.
 */
package com.sollerix.coco.manager;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import com.sollerix.coco.R;

import pl.droidsonroids.gif.AnimationListener;
import pl.droidsonroids.gif.GifDrawable;

class LeftGifFrameListener implements AnimationListener {

    final SplashAdManager manager;
    final int difference;
    final RelativeLayout layout;

    LeftGifFrameListener(SplashAdManager manager, int difference, RelativeLayout layout) {
        this.manager = manager;
        this.difference = difference;
        this.layout = layout;
    }


    @Override
    public void onAnimationCompleted(int loopNumber) {
        manager.retryCount++;
        // 播放次数达到要求后停止并隐藏
        if (manager.retryCount >= difference && !manager.closing) {
            GifDrawable drawable = (GifDrawable) manager.largeGifView
                    .getDrawable();
            drawable.stop();

            Animation hideAnim = AnimationUtils.loadAnimation(manager.context,
                    R.anim.gif_exit);
            manager.largeGifView.startAnimation(hideAnim);
            // One Animation instance drives both views, so a single end callback covers both.
            layout.startAnimation(hideAnim);
            // 添加动画监听器
            hideAnim.setAnimationListener(new LeftHideAnimationListener(this));
        }
    }
}
