package com.sollerix.coco.publiccalendar;

import android.graphics.Bitmap;
import android.view.View;

import com.sollerix.coco.utils.BlurCallback;

/**
 * Shows the blurred calendar background in the header once it is loaded.
 */
class HeaderBlurListener implements BlurCallback {
	final MessageActivity activity;

	HeaderBlurListener(MessageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onBlurLoaded(Bitmap original, Bitmap blurred, int state) {
		if (blurred != null && !activity.isFinishing()) {
			activity.headerImage.setImageBitmap(blurred);
			activity.headerImage.setVisibility(View.VISIBLE);
		}
	}
}
