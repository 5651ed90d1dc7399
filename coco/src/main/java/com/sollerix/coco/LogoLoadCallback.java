package com.sollerix.coco;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.sollerix.coco.utils.AccountUtils;

/**
 * Puts the account logo that finished loading on NewMain's left menu and calendar title bar; with
 * no bitmap both get the built-in 365 logos, as a guest does.
 */
class LogoLoadCallback implements AccountUtils.LogoCallback {
	final NewMain activity;

	LogoLoadCallback(NewMain activity) {
		this.activity = activity;
	}

	@Override
	public void onLogoLoaded(Bitmap bitmap) {
		if (bitmap != null) {
			activity.menuFragment.setAccountLogo(bitmap);
			activity.calendarFragment.setAccountLogo(bitmap);
		} else {
			activity.menuFragment.setAccountLogo(((BitmapDrawable) activity.getResources()
					.getDrawable(R.drawable.menu_logo_avatar_365)).getBitmap());
			activity.calendarFragment.setAccountLogo(((BitmapDrawable) activity.getResources()
					.getDrawable(R.drawable.logo_365)).getBitmap());
		}
	}
}
