/*
 * Receives the outcome of one UploadImagesTask round started by uploadPictures. It adds the
 * already-stored hidden pictures, then this round's successes and failures, to the fragment's
 * lists. It saves through uploadPicsAndSave once uploadedPaths matches the size of pics. If some
 * uploads failed and the round is fully reported, it offers a retry of only the failed paths.
 */
package com.sollerix.coco.mvp.personal.contactaddschedule;

import android.graphics.Color;

import com.sollerix.coco.R;
import com.sollerix.coco.entities.ScheduleImage;
import com.sollerix.coco.view.CustomDialog;

import java.util.List;

class UploadResultCallback implements UploadImagesTask.ResultCallback {
    final ContactScheduleFragment fragment;
    /**
     * The paths sent in this round; only their count is used.
     */
    final List pendingPics;

    UploadResultCallback(ContactScheduleFragment fragment, List pendingPics) {
        this.fragment = fragment;
        this.pendingPics = pendingPics;
    }

    @Override
    public void setResult(List<String> successPath, List<String> failPath) {
        // A null success list leaves every list unchanged.
        if (successPath != null) {

            if (fragment.pics != null && fragment.pics.size() > 0) {
                for (int i = 0; i < fragment.pics.size(); i ++) {
                    ScheduleImage p = fragment.pics.get(i);
                    if (p != null && p.visible == 0) {
                        String title = p.title;
                        // Same rule as in saveDraftLocal: each hidden picture's title must be at
                        // least 49 characters long. A retry finds them already collected and does
                        // not add them again.
                        String name = title.substring(49, title.length());
                        if (!fragment.uploadedPaths.contains(name)) {
                            fragment.uploadedPaths.add(name);
                        }
                    }
                }
            }

            fragment.uploadedPaths.addAll(successPath);
            fragment.failedPaths.addAll(failPath);
            // Example: three pictures, one hidden and two uploaded with one failing, give
            // uploadedPaths 2 and failedPaths 1, so nothing is saved yet. Because 1 failure plus 1
            // success equals the 2 pending paths, the retry dialog appears. The retry's single
            // success raises uploadedPaths to 3 and triggers the save.
            if (fragment.uploadedPaths.size() == fragment.pics.size()) {
                fragment.uploadPicsAndSave();
            } else if (fragment.failedPaths.size() > 0
                    && fragment.failedPaths.size() + successPath.size() == pendingPics.size()) {
                CustomDialog.Builder builder = new CustomDialog.Builder(fragment.getActivity());
                builder.setMessage(fragment.failedPaths.size() + "张图片上传失败，点击继续上传");
                builder.setMessageColor(Color.parseColor("#1b1d1f"));
                builder.setMessageSize(18);
                builder.setPositiveButton(R.string.ok, new RetryUploadDialogListener(this));
                builder.setNegativeButton(R.string.cancel, null);
                builder.create().show();
            }
        }
    }
}
