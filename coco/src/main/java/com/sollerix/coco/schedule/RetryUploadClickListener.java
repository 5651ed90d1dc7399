package com.sollerix.coco.schedule;

import android.content.DialogInterface;

import java.util.ArrayList;
import java.util.List;

class RetryUploadClickListener implements DialogInterface.OnClickListener {
   final UploadResultCallback owner;

   RetryUploadClickListener(UploadResultCallback callback) {
      owner = callback;
   }

   @Override
   public void onClick(DialogInterface dialog, int which) {
      // Retries only the pictures collected in unusedList, which is emptied for the retry's own
      // failures.
      List<String> retryList = new ArrayList<>(owner.fragment.unusedList);
      owner.fragment.unusedList.clear();
      owner.fragment.uploadPictures(retryList);
   }
}
