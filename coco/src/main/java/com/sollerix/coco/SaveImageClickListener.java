/*
 * Saves a bitmap into the device image store when tapped, closing the activity's action dialog
 * first and showing a toast for success or failure.
 */
package com.sollerix.coco;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

class SaveImageClickListener implements View.OnClickListener {
	final PrintActivity activity;
	final Bitmap bitmap;

	SaveImageClickListener(PrintActivity activity, Bitmap bitmap) {
		this.activity = activity;
		this.bitmap = bitmap;
	}

	@Override
	public void onClick(View v) {
		activity.actionDialog.dismiss();
		// A null URI from insertImage means the save failed; a non-null one is broadcast so the
		// media scanner indexes the new image.
		String url = MediaStore.Images.Media.insertImage(activity.getContentResolver(), bitmap, "", "");
		if (url != null) {
			activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse(url)));
			Toast.makeText(activity, "已保存到相册", Toast.LENGTH_LONG).show();
		} else
			Toast.makeText(activity, activity.getString(R.string.save_image_failed), Toast.LENGTH_SHORT).show();
	}
}
