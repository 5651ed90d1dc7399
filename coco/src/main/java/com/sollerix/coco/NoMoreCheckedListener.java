package com.sollerix.coco;

import android.content.Context;
import android.widget.CompoundButton;

import com.umeng.update.UpdateResponse;

/**
 * The update dialog's "don't ask again" box: checked, the offered version is stored as ignored,
 * so MainUpdateListener offers it no more; unchecked, it is forgotten.
 */
class NoMoreCheckedListener implements CompoundButton.OnCheckedChangeListener {
	static final String PREFS = "update_prompt";
	static final String KEY = "ignored_version";

	final NewMain activity;
	final UpdateResponse updateInfo;

	NoMoreCheckedListener(NewMain activity, UpdateResponse updateInfo) {
		this.activity = activity;
		this.updateInfo = updateInfo;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(KEY, updateInfo.version).commit();
		} else {
			activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().remove(KEY).commit();
		}
	}
}
