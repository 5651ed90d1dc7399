/*
 * Opens a bottom sheet dialog with three avatar options, wired to AvatarCaptureClickListener,
 * GalleryPickClickListener and AvatarCancelClickListener. Each listener gets this listener and
 * the dialog.
 */
package com.sollerix.coco;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;

import com.umeng.analytics.MobclickAgent;
import com.sollerix.coco.utils.ScreenUtils;

class AvatarClickListener implements View.OnClickListener {
	final ThirdAccountActivity activity;

	AvatarClickListener(ThirdAccountActivity thirdAccountActivity) {
		activity = thirdAccountActivity;
	}

	@Override
	public void onClick(View v) {
		MobclickAgent.onEvent(activity, "600_ThirdAccountActivity", "更改头像");
		final Dialog dialog = new Dialog(activity, R.style.more_dialog);
		// The sheet can only close through one of its own buttons.
		dialog.setCanceledOnTouchOutside(false);
		LayoutInflater li = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = li.inflate(R.layout.dialog_birthday_avatar, null);
		// The option views are kept in fields on the activity, so other code there can reach them
		// while the dialog is open.
		activity.wxPermissionView = view.findViewById(R.id.hy_choose);
		dialog.setContentView(view);
		activity.wxPermissionView
				.setOnClickListener(new AvatarCaptureClickListener(this, dialog));

		activity.qqPermissionView = view.findViewById(R.id.xc_choose);
		activity.qqPermissionView
				.setOnClickListener(new GalleryPickClickListener(this, dialog));

		View cancel = view.findViewById(R.id.cancel);
		cancel.setOnClickListener(new AvatarCancelClickListener(this, dialog));

		// The window is positioned after show, pinned to the bottom with full screen width and
		// content height.
		dialog.show();
		Window win = dialog.getWindow();
		win.setGravity(Gravity.BOTTOM);
		win.setWindowAnimations(R.style.mypopwindow_anim_style);
		int width = ScreenUtils.getScreenWidth(activity);
		win.setLayout(width, LayoutParams.WRAP_CONTENT);
	}
}
