package com.sollerix.coco.schedule;

import android.content.DialogInterface;

class RetryUploadClickListener implements DialogInterface.OnClickListener {
   final UploadResultCallback owner;

   RetryUploadClickListener(UploadResultCallback callback) {
      owner = callback;
   }

   @Override
   public void onClick(DialogInterface dialog, int which) {
      // Retries only the pictures collected in unusedList.
      owner.fragment.uploadPictures(owner.fragment.unusedList);
   }
}
