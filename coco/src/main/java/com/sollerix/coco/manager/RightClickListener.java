/*
 * Click listener that holds a SplashAdManager; its onClick body is empty, so taps take no action.
 */
package com.sollerix.coco.manager;

import android.view.View;

class RightClickListener implements View.OnClickListener {
    final SplashAdManager manager;

    RightClickListener(SplashAdManager manager) {
        this.manager = manager;
    }

    @Override
    public void onClick(View v) {

    }
}
