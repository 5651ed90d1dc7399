/*
 * Actions the setup screen forwards to its presenter; setIntent must come before the inherited
 * start, which reads the launch intent.
 */
package com.sollerix.coco.mvp.more.vip.datastatistics.setupdatastatistics;

import android.content.Intent;

import com.sollerix.coco.d.BasePresenter;

interface SetupDataStatisticsPresenter extends BasePresenter {
    void bindEmail();
    void modifyEmail();
    void setIntent(Intent intent);
    void toggleFrequency(String frequency);
    void showRecords();
    void previewOrExit();
}
