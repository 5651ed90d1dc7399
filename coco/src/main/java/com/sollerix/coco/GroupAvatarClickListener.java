package com.sollerix.coco;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.view.View;

import androidx.core.content.FileProvider;

import app.common.utils.storage.CacheDirHelper;

import java.io.File;

/**
 * Avatar of CalendarGroupCreate: offers the camera or the gallery; the picture comes back to
 * onActivityResult (TAKE_PHOTO into photoPath, or SELECT_PHOTO) and goes on to the crop screen.
 * (AvatarClickListener, the name the screen first used, is ThirdAccountActivity's.)
 */
class GroupAvatarClickListener implements View.OnClickListener, DialogInterface.OnClickListener {
	final CalendarGroupCreate activity;

	GroupAvatarClickListener(CalendarGroupCreate activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		new AlertDialog.Builder(activity)
				.setItems(new String[] { "拍照", "从相册选择" }, this)
				.setNegativeButton(android.R.string.cancel, null)
				.show();
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (which == 0) {
			Intent i = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			String tempPath = CacheDirHelper.getDir(activity, "coco_cache").getPath();
			activity.photoPath = tempPath + "/avatar_" + System.currentTimeMillis() + ".png";
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
				i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
				activity.imageUri = FileProvider.getUriForFile(activity, "com.sollerix.coco.fileProvider",
						new File(activity.photoPath));
			} else {
				activity.imageUri = Uri.fromFile(new File(activity.photoPath));
			}
			i.putExtra(MediaStore.EXTRA_OUTPUT, activity.imageUri);
			activity.startActivityForResult(i, CalendarGroupCreate.TAKE_PHOTO);
		} else {
			Intent i = new Intent(Intent.ACTION_GET_CONTENT);
			i.setType("image/*");
			activity.startActivityForResult(i, CalendarGroupCreate.SELECT_PHOTO);
		}
	}
}
