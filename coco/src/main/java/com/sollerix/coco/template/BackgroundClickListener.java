package com.sollerix.coco.template;

import android.content.Intent;
import android.view.View;

/**
 * Background picture: a picture of the gallery is picked; it comes back as request 123.
 */
class BackgroundClickListener implements View.OnClickListener {
	final ThemeCustom activity;

	BackgroundClickListener(ThemeCustom activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(Intent.ACTION_PICK);
		intent.setType("image/*");
		activity.startActivityForResult(intent, 123);
	}
}
