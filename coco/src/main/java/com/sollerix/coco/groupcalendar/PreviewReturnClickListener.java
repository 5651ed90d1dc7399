package com.sollerix.coco.groupcalendar;

import android.view.View;

class PreviewReturnClickListener implements View.OnClickListener {
    final GroupPreviewDetailActivity activity;

    PreviewReturnClickListener(GroupPreviewDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * The title bar's left button: hands the details back to the caller, as back does.
     */
    @Override
    public void onClick(View v) {
        activity.returnResult();
    }
}
