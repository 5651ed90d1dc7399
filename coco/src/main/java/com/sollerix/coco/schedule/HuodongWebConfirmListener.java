package com.sollerix.coco.schedule;

import android.content.DialogInterface;
import android.content.Intent;

/**
 * Confirm button of the follow prompt (follow the service account in WeChat): opens WeChat when
 * it is installed.
 */
class HuodongWebConfirmListener implements DialogInterface.OnClickListener {
	final HuodongWebClickListener owner;

	HuodongWebConfirmListener(HuodongWebClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent intent = owner.view.getPackageManager().getLaunchIntentForPackage("com.tencent.mm");
		if (intent != null) {
			owner.view.startActivity(intent);
		}
	}
}
