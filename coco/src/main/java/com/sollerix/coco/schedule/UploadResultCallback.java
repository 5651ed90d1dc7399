/*
 * Collects the outcome of a batch picture upload for the schedule fragment. Each call merges
 * trimmed URLs of visible-0 pictures and the new upload URLs into picUrls, and adds failures to
 * unusedList. When picUrls covers every picture the schedule is submitted; otherwise a dialog
 * offers to retry the failures through RetryUploadClickListener.
 */
package com.sollerix.coco.schedule;

import android.graphics.Color;

import com.sollerix.coco.R;
import com.sollerix.coco.entities.ScheduleImage;
import com.sollerix.coco.mvp.personal.contactaddschedule.UploadImagesTask;
import com.sollerix.coco.view.CustomDialog;

import java.util.ArrayList;
import java.util.List;

class UploadResultCallback implements UploadImagesTask.ResultCallback {
   final ScheduleFragment fragment;
   /**
    * The pictures sent in this batch; its size shows when each one has either uploaded or failed.
    */
   final List pictures;

   UploadResultCallback(ScheduleFragment scheduleFragment, List pictureList) {
      fragment = scheduleFragment;
      pictures = pictureList;
   }

   @Override
   public void setResult(List<String> uploadedUrls, List<String> failedList) {
      // A null URL list makes the whole call do nothing, not even show a failure dialog.
      if (uploadedUrls != null) {
         ArrayList<ScheduleImage> pics = fragment.pics;
         if (pics != null && pics.size() > 0) {
            for (int i = 0; i < fragment.pics.size(); i++) {
               ScheduleImage picture = fragment.pics.get(i);
               // strip the fixed 49-character prefix from the stored url
               if (picture != null && picture.visible == 0) {
                  // Only pictures whose visible flag is 0 add to picUrls here; all others count
                  // only through uploadedUrls.
                  String url = picture.title;
                  // Visible-0 urls must be at least 49 characters long, or substring throws. A retry
                  // finds them already collected and does not add them again.
                  String key = url.substring(49, url.length());
                  if (!fragment.picUrls.contains(key)) {
                     fragment.picUrls.add(key);
                  }
               }
            }
         }
         // New URLs are appended without the duplicate check used for the trimmed ones above.
         fragment.picUrls.addAll(uploadedUrls);
         fragment.unusedList.addAll(failedList);
         // Submission needs picUrls and pics to match exactly in size. For example, 3 pics with
         // one visible-0 entry and 2 uploads give 3, so the schedule is submitted.
         if (fragment.picUrls.size() == fragment.pics.size()) {
            fragment.submitToServer();
         } else if (fragment.unusedList.size() > 0 && fragment.unusedList.size() + uploadedUrls.size() == pictures.size()) {
            CustomDialog.Builder builder = new CustomDialog.Builder(fragment.getActivity());
            builder.setMessage(fragment.unusedList.size() + "张图片上传失败，点击继续上传");
            builder.setMessageColor(Color.parseColor("#1b1d1f"));
            builder.setMessageSize(18);
            builder.setPositiveButton(R.string.confirm, new RetryUploadClickListener(this));
            builder.setNegativeButton(R.string.cancel, null);
            builder.create().show();
         }
      }
   }
}
