/*
 * Click listener that only finishes the WeatherScheduleConfigure activity it was given; nothing is
 * saved.
 */
package com.sollerix.coco.widget;

import android.view.View;

class CancelClickListener implements View.OnClickListener {

	final WeatherScheduleConfigure configure;

	CancelClickListener(WeatherScheduleConfigure configure) {
		this.configure = configure;
	}

	public void onClick(View view) {
		this.configure.finish();
	}
}
