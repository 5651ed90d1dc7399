package com.sollerix.coco.mvp.personal.contactaddschedule;

import android.content.DialogInterface;

/**
 * Retries the upload using the fragment's failedPaths list.
 */
class RetryUploadDialogListener implements DialogInterface.OnClickListener {
    final UploadResultCallback presenter;

    RetryUploadDialogListener(UploadResultCallback presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        presenter.fragment.uploadPictures(presenter.fragment.failedPaths);
    }
}
