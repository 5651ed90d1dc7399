package com.sollerix.huangli.data;

import android.view.View;

class ConfirmClickListener implements View.OnClickListener {
	final AlmanacPicker picker;
	ConfirmClickListener(AlmanacPicker picker){
		this.picker= picker;
	}
	
	@Override
	public void onClick(View v) {
		// Closes the dialog, then reports the current wheel values to the listener if one is set.
		picker.dismiss();
		if (picker.listener != null) {
			picker.listener.onSelected(picker);
		}
	}
}
