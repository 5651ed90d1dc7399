/*
 * Scrolls the fragment's scroll view down to the content's measured height. It is posted to the
 * view's queue, so it runs after the callback that made the banner visible.
 */
package com.sollerix.coco.mvp.more;

import android.view.View;

class ScrollToBottom implements Runnable {
    final BannerAdListener listener;
    final View view;

    ScrollToBottom(BannerAdListener listener, View view) {
        this.listener = listener;
        this.view = view;
    }

    public void run() {
        listener.fragment.scrollView.scrollTo(0, view.getMeasuredHeight());
    }
}
