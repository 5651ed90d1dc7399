/*
 * Callbacks PreviewPresenter uses to update and navigate the preview screen, implemented by the
 * activity.
 */
package com.sollerix.coco.mvp.more.vip.datastatistics.previewdatastatistics;

import android.content.Intent;

interface PreviewView {

	void showEmail(String email);

	void openExportRecord(Intent intent);

	void close();

	void showFrequencies(String frequencies);

	void openSetupPage(Intent intent);

}
