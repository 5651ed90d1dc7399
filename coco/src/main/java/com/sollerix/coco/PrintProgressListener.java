/*
 * Turns image download progress into a whole percentage for the owner.
 */
package com.sollerix.coco;

import android.view.View;

import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;

class PrintProgressListener implements ImageLoadingProgressListener {

    final PrintImageTask task;

    PrintProgressListener(PrintImageTask task) {
        this.task = task;
    }

    @Override
    public void onProgressUpdate(String imageUri, View view, int current, int total) {
        // Integer math truncates: 1023 of 2048 gives 102300 / 2048 = 49.
        task.owner.updateProgress(current * 100 / total);
    }
}
