package com.sollerix.coco.mvp.personal.contactaddschedule;

import android.content.DialogInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * Retries the upload using a copy of the fragment's failedPaths list, which is emptied for the
 * retry's own failures.
 */
class RetryUploadDialogListener implements DialogInterface.OnClickListener {
    final UploadResultCallback presenter;

    RetryUploadDialogListener(UploadResultCallback presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        List<String> retryPaths = new ArrayList<>(presenter.fragment.failedPaths);
        presenter.fragment.failedPaths.clear();
        presenter.fragment.uploadPictures(retryPaths);
    }
}
