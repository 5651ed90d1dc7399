package com.sollerix.coco.manager;

import android.view.View;
import android.widget.RelativeLayout;

/**
 * This passes both layouts so that toggleLeft can act on the left and right together.
 */
class LeftToggleClickListener implements View.OnClickListener {
    final GifAdManager manager;
    final RelativeLayout left;
    final RelativeLayout right;

    LeftToggleClickListener(GifAdManager manager, RelativeLayout left, RelativeLayout right) {
        this.manager = manager;
        this.left = left;
        this.right = right;
    }

    @Override
    public void onClick(View v) {
        manager.toggleLeft(left, right);
    }
}
