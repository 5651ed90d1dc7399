/*
 * Click handler for the title back button: the presenter opens the preview when the email is
 * verified and otherwise closes the page.
 */
package com.sollerix.coco.mvp.more.vip.datastatistics.setupdatastatistics;

import android.view.View;

class PreviewClickListener implements View.OnClickListener {

    final SetupDataStatisticsActivity activity;

    PreviewClickListener(SetupDataStatisticsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.presenter.previewOrExit();
    }
}
