/*
 * Gallery option of the avatar source dialog. It needs only storage write permission: if that is
 * missing, it requests it under code 13 and leaves the dialog open. Otherwise it closes the dialog
 * and starts a GET_CONTENT picker limited to image MIME types under request code 101, and the
 * chosen image comes back to the activity's onActivityResult.
 */
package com.sollerix.coco;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

class GalleryPickClickListener implements View.OnClickListener {
    final Dialog dialog;
    final AvatarClickListener host;

    GalleryPickClickListener(AvatarClickListener avatarClickListener, Dialog dialog) {
        this.host = avatarClickListener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Cleared first so a stale entry from an earlier tap is not requested again.
        this.host.activity.pendingPermissions.clear();
        if (ContextCompat.checkSelfPermission(this.host.activity.getBaseContext(), "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
            this.host.activity.pendingPermissions.add("android.permission.WRITE_EXTERNAL_STORAGE");
        }
        if (this.host.activity.pendingPermissions.size() >= 1) {
            ActivityCompat.requestPermissions(this.host.activity, this.host.activity.pendingPermissions.toArray(new String[0]), 13);
            return;
        }
        this.dialog.cancel();
        Intent intent = new Intent();
        intent.setAction("android.intent.action.GET_CONTENT");
        intent.setType("image/*");
        this.host.activity.startActivityForResult(intent, 101);
    }
}
