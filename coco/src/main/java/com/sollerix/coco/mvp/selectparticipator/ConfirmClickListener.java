/*
 * Sends a tap on the confirm button to the presenter's confirmSelection. The button only responds
 * after setConfirmEnabled(true) enables it.
 */
package com.sollerix.coco.mvp.selectparticipator;

import android.view.View;

class ConfirmClickListener implements View.OnClickListener {
    final SelectParticipatorActivity activity;

    ConfirmClickListener(SelectParticipatorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.presenter.confirmSelection();
    }
}
