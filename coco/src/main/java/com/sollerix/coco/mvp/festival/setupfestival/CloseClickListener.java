/*
 * Closes the festival setup screen by finishing the activity when the title's return button is
 * clicked.
 */
package com.sollerix.coco.mvp.festival.setupfestival;

import android.view.View;

class CloseClickListener implements View.OnClickListener {

    final SetupFestivalActivity activity;

    CloseClickListener(SetupFestivalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
