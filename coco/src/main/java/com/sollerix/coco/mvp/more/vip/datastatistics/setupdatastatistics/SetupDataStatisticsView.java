/*
 * Callbacks the presenter uses to drive the setup screen. Each open method receives an intent with
 * its extras already set and supplies the target activity itself.
 */
package com.sollerix.coco.mvp.more.vip.datastatistics.setupdatastatistics;

import android.content.Intent;

import java.util.HashSet;

interface SetupDataStatisticsView {
    void showVerifiedState();
    void showEmail(String email);
    void showFrequencies(HashSet<String> frequencies);
    void setOptionsEnabled(boolean enabled);

    void openPreview(Intent intent);
    void openEmailValidation(Intent intent);
    void openEmailRevalidation(Intent intent);
    void openRecords(Intent intent);

    void closePage();
}
