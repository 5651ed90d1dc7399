/*
 * Save-button listener. It writes the style position, two flags and the checked calendar ids to
 * the configure activity's preferences, broadcasts a theme background change, then finishes
 * through finishWithResult.
 */
package com.sollerix.coco.widget;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

// * 保存并刷新WIDGET
class SaveClickListener implements View.OnClickListener {
	final WeatherScheduleConfigure configure;

	SaveClickListener(WeatherScheduleConfigure configure) {
		this.configure = configure;
	}

	public void onClick(View view) {
		SharedPreferences.Editor editor =
		this.configure.prefs.edit();
		Intent intent;
		// 存储样式和设定
		editor.putInt("selectedPosition", this.configure.selectedPosition);
		editor.putBoolean("runBackground", true);
		editor.putBoolean("isFrist", true);
		editor.putString("cids", this.configure.joinCheckedIds());

		editor.commit();
		// 发送背景设置变更广播
		intent = new Intent("coco.action.theme.setup.bg.changed");
		// setPackage limits delivery to receivers in this app.
		intent.setPackage(configure.getPackageName());
		configure.sendBroadcast(intent);
		// 已经存储和刷新
		configure.finishWithResult();
	}
}
