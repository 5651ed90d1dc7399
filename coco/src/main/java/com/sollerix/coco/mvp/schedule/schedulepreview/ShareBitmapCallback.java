/*
 * Completes an invite share after the account logo load returns. It draws the share image from the
 * loaded logo, or from the bundled default logo when none arrived. It then caches the image into
 * the intent and opens the share screen, reading context, schedule and view through the
 * InviteShareCallback that created it.
 */
package com.sollerix.coco.mvp.schedule.schedulepreview;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.sollerix.coco.account.Account;
import com.sollerix.coco.schedule.ScheduleUtils;
import com.sollerix.coco.utils.AccountUtils;
import com.sollerix.coco.utils.BitmapUtils;

class ShareBitmapCallback implements AccountUtils.LogoCallback {
	final InviteShareCallback owner;
	/**
	 * This is the account whose name is drawn onto the share image.
	 */
	final Account config;
	/**
	 * This is the intent built by InviteShareCallback, which already holds every extra except
	 * "image".
	 */
	final Intent shareIntent;

	ShareBitmapCallback(InviteShareCallback parent, Account account, Intent intent) {
		this.owner = parent;
		this.config = account;
		this.shareIntent = intent;
	}

	@Override
	public void onLogoLoaded(Bitmap bitmap) {
		Bitmap bmp;
		// A null bitmap means no logo was loaded. The same default resource as in
		// InviteShareCallback is then used, so both paths fall back to the same image.
		if (bitmap != null) {
			bmp = ScheduleUtils.createShareImage(this.owner.presenter.context, bitmap,
					this.config.getAccountName(), this.owner.presenter.schedule);
		} else {
			Resources res = this.owner.presenter.context.getResources();
			Drawable drawable = res.getDrawable(2131165541);
			Bitmap defaultLogo = ((BitmapDrawable)drawable).getBitmap();
			bmp = ScheduleUtils.createShareImage(this.owner.presenter.context, defaultLogo,
					this.config.getAccountName(), this.owner.presenter.schedule);
		}
		// This must be set before openShare, because the intent is sent exactly as built here.
		this.shareIntent.putExtra("image", BitmapUtils.saveToCache(this.owner.presenter.context, bmp));
		this.owner.presenter.view.openShare(this.shareIntent);
	}
}
