/*
 * Back button handler that goes through the presenter's close(), which asks the view to finish.
 */
package com.sollerix.coco.mvp.more.vip.protecttools.gesture;

import android.view.View;

class GestureBackClickListener implements View.OnClickListener {

    final GestureActivity activity;

    GestureBackClickListener(final GestureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.presenter.close();
    }
}
