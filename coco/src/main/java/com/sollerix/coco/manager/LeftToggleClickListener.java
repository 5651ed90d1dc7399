package com.sollerix.coco.manager;

import android.view.View;
import android.widget.RelativeLayout;

/**
 * This passes both layouts so that dismissSmallGif can act on the left and right together.
 */
class LeftToggleClickListener implements View.OnClickListener {
    final SplashAdManager manager;
    final RelativeLayout left;
    final RelativeLayout right;

    LeftToggleClickListener(SplashAdManager manager, RelativeLayout left, RelativeLayout right) {
        this.manager = manager;
        this.left = left;
        this.right = right;
    }

    @Override
    public void onClick(View v) {
        manager.dismissSmallGif(right, left);
    }
}
