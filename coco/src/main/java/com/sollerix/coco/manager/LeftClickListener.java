/*
 * Click listener that holds a SplashAdManager; its onClick body is empty, so taps take no action.
 */
package com.sollerix.coco.manager;

import android.view.View;

class LeftClickListener implements View.OnClickListener {
    final SplashAdManager manager;

    LeftClickListener(SplashAdManager manager) {
        this.manager = manager;
    }

    @Override
    public void onClick(View v) {
    }
}
