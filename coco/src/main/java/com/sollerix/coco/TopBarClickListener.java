package com.sollerix.coco;

import android.view.View;

/**
 * Next button of Tool's top bar (the back button is hidden there): closes the tool screen.
 */
class TopBarClickListener implements View.OnClickListener {
	private final Tool tool;

	TopBarClickListener(Tool tool) {
		this.tool = tool;
	}

	@Override
	public void onClick(View v) {
		tool.finish();
	}
}
