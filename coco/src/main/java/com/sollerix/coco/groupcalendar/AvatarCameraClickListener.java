/*
 * Handles the take-photo choice in the avatar sheet. It first collects the storage and camera
 * permissions not yet granted into the activity's shared pendingPermissions list. If any are
 * missing, it asks for them and stops, so the user must tap again after granting. Only with both
 * granted does it log an analytics event, close the sheet and launch the system camera, telling it
 * to write the picture to a fresh file whose path is kept in the activity's cameraPhotoPath.
 */
package com.sollerix.coco.groupcalendar;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import app.common.utils.storage.CacheDirHelper;

import com.umeng.analytics.MobclickAgent;

import java.io.File;

class AvatarCameraClickListener implements View.OnClickListener {
    final AvatarEditClickListener host;
    final Dialog dialog;

    AvatarCameraClickListener(AvatarEditClickListener host, Dialog dialog) {
        this.host = host;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The list is shared with the gallery choice, so it is cleared first to keep entries from
        // an earlier tap out of this request.
        host.activity.pendingPermissions.clear();
        // 判断是否有写入SD卡权限，没有则申请
        if (ContextCompat.checkSelfPermission(host.activity.getBaseContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            host.activity.pendingPermissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (ContextCompat.checkSelfPermission(host.activity.getBaseContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            host.activity.pendingPermissions.add(Manifest.permission.CAMERA);
        }
        if (host.activity.pendingPermissions.size() >= 1) {
            // Request code 4 differs from the gallery choice's 5, so a permission callback can
            // tell the two requests apart.
            ActivityCompat.requestPermissions(host.activity, host.activity.pendingPermissions.toArray(new String[0]), 4);
            return;
        }
        MobclickAgent.onEvent(host.activity, "5'9_CalendarGroupCreate", "添加图片-拍照");// 统计点击拍照的次数
        dialog.cancel();

        Intent i = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        String tempPath = CacheDirHelper.getDir(host.activity, "coco_cache").getPath();
        // The millisecond clock gives each capture its own name, avatar_<millis>.png. The path is
        // stored on the activity so code outside this listener can read it after the camera
        // returns for request 100.
        host.activity.cameraPhotoPath = tempPath + "/avatar_" + System.currentTimeMillis() + ".png";
        if (Build.VERSION.SDK_INT >= 24) {
            i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            i.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(host.activity, "com.sollerix.coco.fileProvider", new File(host.activity.cameraPhotoPath)));
        } else {
            i.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(host.activity.cameraPhotoPath)));
        }
        host.activity.startActivityForResult(i, 100);
    }
}
