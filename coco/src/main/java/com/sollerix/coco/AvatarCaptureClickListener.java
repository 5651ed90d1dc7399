/*
 * Camera option of the avatar source dialog. Each tap first rebuilds the activity's list of
 * missing permissions (storage write and camera). If any are missing, it requests them under code
 * 12 and stops with the dialog still open. Only when both are granted does it close the dialog,
 * choose a cache file for the photo and start the system camera with that file as output under
 * request code 100, so the result arrives in the activity's onActivityResult.
 */
package com.sollerix.coco;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.File;

class AvatarCaptureClickListener implements View.OnClickListener {
    final Dialog dialog;
    final AvatarClickListener host;

    AvatarCaptureClickListener(AvatarClickListener avatarClickListener, Dialog dialog) {
        this.host = avatarClickListener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Clearing first keeps permissions collected on an earlier tap from being requested again
        // once they are granted.
        this.host.activity.pendingPermissions.clear();
        // Any permission not yet granted still has to be requested.
        if (ContextCompat.checkSelfPermission(this.host.activity.getBaseContext(), "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
            this.host.activity.pendingPermissions.add("android.permission.WRITE_EXTERNAL_STORAGE");
        }
        if (ContextCompat.checkSelfPermission(this.host.activity.getBaseContext(), "android.permission.CAMERA") != PackageManager.PERMISSION_GRANTED) {
            this.host.activity.pendingPermissions.add("android.permission.CAMERA");
        }
        // The dialog is not cancelled on this path, so the user can tap the option again after
        // granting.
        if (this.host.activity.pendingPermissions.size() >= 1) {
            ActivityCompat.requestPermissions(this.host.activity, this.host.activity.pendingPermissions.toArray(new String[0]), 12);
            return;
        }
        this.dialog.cancel();
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        // The path is kept on the activity, which outlives this listener; the millisecond
        // timestamp gives each capture its own file name.
        this.host.activity.tempPhotoPath = StorageUtils.getOwnCacheDirectory(this.host.activity, "coco_cache").getPath() + "/avatar_" + System.currentTimeMillis() + ".png";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Grants the camera app read and write access to the content URI.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            intent.putExtra("output", FileProvider.getUriForFile(this.host.activity, "com.sollerix.coco.fileProvider", new File(this.host.activity.tempPhotoPath)));
        } else {
            // Older releases accept a plain file URI.
            intent.putExtra("output", Uri.fromFile(new File(this.host.activity.tempPhotoPath)));
        }
        this.host.activity.startActivityForResult(intent, 100);
    }
}
