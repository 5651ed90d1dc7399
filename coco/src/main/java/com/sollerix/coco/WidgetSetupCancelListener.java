package com.sollerix.coco;

import android.view.View;

/**
 * Cancel of WidgetSetup: closes the screen without storing anything.
 */
class WidgetSetupCancelListener implements View.OnClickListener {
	private final WidgetSetup setup;

	WidgetSetupCancelListener(WidgetSetup setup) {
		this.setup = setup;
	}

	@Override
	public void onClick(View v) {
		setup.finish();
	}
}
