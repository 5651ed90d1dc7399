/*
 * Handles the pick-from-gallery choice in the avatar sheet. Like the camera choice, it fills the
 * activity's shared pendingPermissions list, here with storage only. If that permission is
 * missing, it asks under request code 5 and stops, so the user taps again after granting.
 * Otherwise it logs an analytics event, closes the sheet and opens the system content chooser for
 * any image type under result code 101.
 */
package com.sollerix.coco.groupcalendar;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.umeng.analytics.MobclickAgent;

class GalleryPickClickListener implements View.OnClickListener {
    final AvatarEditClickListener host;
    final Dialog dialog;

    GalleryPickClickListener(AvatarEditClickListener host, Dialog dialog) {
        this.host = host;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Cleared so entries left by the camera choice, which shares this list, are not requested
        // again here.
        host.activity.pendingPermissions.clear();
        // 判断是否有写入SD卡权限，没有则申请
        if (ContextCompat.checkSelfPermission(host.activity.getBaseContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            host.activity.pendingPermissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (host.activity.pendingPermissions.size() >= 1) {
            ActivityCompat.requestPermissions(host.activity, host.activity.pendingPermissions.toArray(new String[0]), 5);
            return;
        }
        MobclickAgent.onEvent(host.activity, "5'9_CalendarGroupCreate", "添加图片-相册");// 统计点击相册的次数
        dialog.cancel();
        Intent i = new Intent();
        i.setAction(Intent.ACTION_GET_CONTENT);
        i.setType("image/*");
        host.activity.startActivityForResult(i, 101);
    }
}
