/*
 * Click listener that forwards each tap to SplashAdManager.dismissLargeGif with the layout
 * captured at construction, so each instance serves one layout.
 */
package com.sollerix.coco.manager;

import android.view.View;
import android.widget.RelativeLayout;

class RightToggleClickListener implements View.OnClickListener {
    final SplashAdManager manager;
    final RelativeLayout layout;

    RightToggleClickListener(SplashAdManager manager, RelativeLayout layout) {
        this.manager = manager;
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        manager.dismissLargeGif(layout);
    }
}
