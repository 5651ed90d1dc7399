/*
 * Dialog button handler for the time zone change prompt: it logs an analytics event and calls
 * setNotRemind(false) on the TimezonePrefs it was given.
 */
package com.sollerix.coco.schedule;

import android.content.DialogInterface;

import com.umeng.analytics.MobclickAgent;
import com.sollerix.coco.preferences.TimezonePrefs;

class ScheduleTimeZoneDismissListener implements DialogInterface.OnClickListener {
	final ScheduleFragment fragment;
	/**
	 * The caller supplies the prefs object; it is not looked up here.
	 */
	final TimezonePrefs listener;

	ScheduleTimeZoneDismissListener(ScheduleFragment fragment, TimezonePrefs listener) {
		this.fragment = fragment;
		this.listener = listener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		MobclickAgent.onEvent(fragment.getActivity(), "623_MyListFragment", "时区位置有变更——不再提醒");
		listener.setNotRemind(false);
	}
}
