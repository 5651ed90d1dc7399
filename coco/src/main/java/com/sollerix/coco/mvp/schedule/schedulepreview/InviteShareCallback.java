/*
 * Turns the share-info response into a share intent and opens the share screen. For some accounts
 * the share image is drawn at once from a bundled default logo. Otherwise the account logo is
 * loaded first, and ShareBitmapCallback completes the same intent. On either path the image is
 * cached and its result stored under "image" before openShare.
 */
package com.sollerix.coco.mvp.schedule.schedulepreview;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.Toast;

import com.sollerix.coco.account.Account;
import com.sollerix.coco.account.AccountManager;
import com.sollerix.coco.entities.AccountHelper;
import com.sollerix.coco.schedule.ScheduleUtils;
import com.sollerix.coco.utils.AccountUtils;
import com.sollerix.coco.utils.BitmapUtils;

import org.json.JSONObject;

class InviteShareCallback implements ScheduleCallback {
	final SchedulePreviewPresenter presenter;

	InviteShareCallback(SchedulePreviewPresenter p) {
		presenter = p;
	}

	@Override
	public void onSuccess(Object data) {
		// The four fields are read with optString, so a missing key does not throw, but a payload
		// that is not a JSONObject fails this cast.
		JSONObject json = (JSONObject)data;
		String shareLink = json.optString("url");
		String logoPath = json.optString("mapath");
		String title = json.optString("ma_title");
		String description = json.optString("desc");

		// These fixed extras mark the share as a non-event invite on channel 0 with a thumbnail,
		// and only "image" is added later.
		Intent intent = new Intent();
		intent.putExtra("title", title);
		intent.putExtra("content", description);
		intent.putExtra("link", shareLink);
		intent.putExtra("path", logoPath);
		intent.putExtra("isEvent", false);
		intent.putExtra("header", "\u5206\u4eab\u4e2a\u4eba\u65e5\u7a0b");
		intent.putExtra("channel", 0);
		intent.putExtra("purpose", "invite");
		intent.putExtra("thumbnail", true);

		Account account = new AccountManager(this.presenter.context).getAccount();
		String loginMode = AccountHelper.getLoginMode(this.presenter.context);

		// The default-logo branch runs only for an auto-registered account whose login mode is
		// none of "365", "auto" or "wx". For example, an auto-registered account in mode "wx"
		// loads its logo instead.
		if (!loginMode.equals("365") && !loginMode.equals("auto") && account.isAutoReg() && !loginMode.equals("wx")) {
			Resources res = this.presenter.context.getResources();
			// The resource must be a BitmapDrawable, or the cast on the next line throws.
			Drawable drawable = res.getDrawable(2131165541);
			Bitmap defaultLogo = ((BitmapDrawable)drawable).getBitmap();
			Bitmap shareImage = ScheduleUtils.createShareImage(this.presenter.context, defaultLogo,
					account.getAccountName(), this.presenter.schedule);
			intent.putExtra("image", BitmapUtils.saveToCache(this.presenter.context, shareImage));
			this.presenter.view.openShare(intent);
		} else {
			// The intent is handed over still missing "image", and ShareBitmapCallback adds it and
			// opens the share once the logo arrives.
			AccountUtils.loadLogo(this.presenter.context, new ShareBitmapCallback(this, account, intent));
		}
	}

	/**
	 * Failures show a failure toast, and no share follows.
	 */
	@Override
	public void onFailure(String error, String errorCode) {
		Toast.makeText(this.presenter.context, "\u64cd\u4f5c\u5931\u8d25\uff01", Toast.LENGTH_SHORT).show();
	}
}
