package com.sollerix.coco.groupcalendar;

import android.view.View;

class PreviewRefreshClickListener implements View.OnClickListener {
    final GroupPreviewDetailActivity activity;

    PreviewRefreshClickListener(GroupPreviewDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * Reloads the preview details.
     */
    @Override
    public void onClick(View v) {
        activity.refresh();
    }
}
