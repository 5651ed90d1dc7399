/*
 * Sends a tap on the back button to the presenter's goBack, the same call the activity makes for
 * the back key.
 */
package com.sollerix.coco.mvp.selectparticipator;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final SelectParticipatorActivity activity;

    BackClickListener(SelectParticipatorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.presenter.goBack();
    }
}
