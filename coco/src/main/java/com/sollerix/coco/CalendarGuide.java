/*
 * Feature guide screen showing GuideAdapter pages in a non-clickable SlowGallery with a fling-out
 * listener. The back key is swallowed, so the guide cannot be dismissed with back. On creation,
 * device info is sent through DeviceInfoTask unless the network state reports not connected.
 */
package com.sollerix.coco;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;

import com.sollerix.coco.utils.DeviceUtil;
import com.sollerix.coco.utils.NetworkUtil;
import com.sollerix.coco.view.SlowGallery;

@SuppressLint("NewApi")
public class CalendarGuide extends Activity {

	SlowGallery gallery;
	GuideLoadTask pendingTask = null;
	boolean firstRun = true;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true consumes back, so the activity is not closed by it.
		if (keyCode == KeyEvent.KEYCODE_BACK)
			return true;
		return super.onKeyDown(keyCode, event);
	}

	private void loadData() {
		new NetworkUtil();
		// A null network state is treated like a connected one, so the device info is still sent.
		if (NetworkUtil.getNetworkState(this) == null
				|| NetworkUtil.getNetworkState(this).isConnected()) {
			String deviceInfo = DeviceUtil.getDeviceInfo(this);
			new DeviceInfoTask(this).execute(deviceInfo);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.calendar_feature);

		gallery = (SlowGallery) this.findViewById(R.id.activity_guide_gallery);
		gallery.setAdapter(new GuideAdapter(this, this));
		gallery.setClickable(false);

		gallery.setOnFlingOutListener(new GuideFlingOutListener(this));

		loadData();
	}

}
