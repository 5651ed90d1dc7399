/*
 * Counts completed loops of the small GIF in the manager's shared tickCount. Once the count
 * reaches difference, it stops the GIF and plays gif_exit on the view and its layout;
 * RightHideAnimationListener does the cleanup.
 */
package com.sollerix.coco.manager;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import com.sollerix.coco.R;

import pl.droidsonroids.gif.AnimationListener;
import pl.droidsonroids.gif.GifDrawable;

class RightGifFrameListener implements AnimationListener {

    final SplashAdManager manager;
    final int difference;
    final RelativeLayout layout;

    RightGifFrameListener(SplashAdManager manager, int difference, RelativeLayout layout) {
        this.manager = manager;
        this.difference = difference;
        this.layout = layout;
    }

    @Override
    public void onAnimationCompleted(int loopNumber) {
        manager.tickCount++;
        // 播放次数达到要求后停止并隐藏
        if (manager.tickCount >= difference && !manager.closing) {
            GifDrawable drawable = (GifDrawable) manager.smallGifView.getDrawable();

            drawable.stop();

            Animation hideAnim = AnimationUtils.loadAnimation(manager.context,
                    R.anim.gif_exit);
            manager.smallGifView.startAnimation(hideAnim);
            // One Animation instance drives both views, so a single end callback covers both.
            layout.startAnimation(hideAnim);
            // 添加动画监听器
            hideAnim.setAnimationListener(new RightHideAnimationListener(this));
        }
    }
}
