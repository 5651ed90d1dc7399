package com.sollerix.coco;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.Toast;

import com.sollerix.coco.view.month.MonthView;
import com.sollerix.coco.view.month.ShareClickListener;

/**
 * Preview's share button: the screen's share image (the sheet with its side panel) goes to the
 * picture store and from there to the app the user picks.
 */
class PreviewShareListener implements ShareClickListener {
	final Preview activity;

	PreviewShareListener(Preview activity) {
		this.activity = activity;
	}

	@Override
	public void onShareClick(MonthView view) {
		Bitmap image = activity.createShareBitmap(view, false);
		String title = activity.calendar365 != null ? activity.calendar365.getName() : null;
		String uri = MediaStore.Images.Media.insertImage(activity.getContentResolver(), image, title, null);
		if (uri == null) {
			Toast.makeText(activity, R.string.hint_connect_failed, Toast.LENGTH_SHORT).show();
			return;
		}
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("image/png");
		intent.putExtra(Intent.EXTRA_STREAM, Uri.parse(uri));
		if (title != null)
			intent.putExtra(Intent.EXTRA_TEXT, title);
		activity.startActivity(Intent.createChooser(intent, title));
	}
}
