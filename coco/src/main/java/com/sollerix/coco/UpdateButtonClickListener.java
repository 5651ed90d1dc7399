package com.sollerix.coco;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.umeng.update.UpdateResponse;
import com.sollerix.coco.utils.UpdateUtils;

/**
 * The two buttons of NewMain's update dialog. The positive one does what its label says: installs
 * the update already downloaded, downloads it from its address when no app market is there, or
 * opens the app's page in the market. Either button then closes the dialog.
 */
class UpdateButtonClickListener implements View.OnClickListener {
	final NewMain activity;
	final UpdateResponse updateInfo;

	UpdateButtonClickListener(NewMain activity, UpdateResponse updateInfo) {
		this.activity = activity;
		this.updateInfo = updateInfo;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.buttonPositive) {
			if (activity.updateDownloaded && activity.updateFile != null) {
				UpdateUtils.installApk(activity, activity.updateFile.getAbsolutePath());
			} else if (!activity.isMarketAvailable()) {
				activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(updateInfo.path)));
			} else {
				activity.startActivity(new Intent(Intent.ACTION_VIEW,
						Uri.parse("market://details?id=com.sollerix.coco")));
			}
		}
		activity.updateDialog.dismiss();
	}
}
