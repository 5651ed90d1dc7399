/*
 * Dismiss-button handler: closes the picker and, like the confirm button, reports the wheels'
 * current values to any set listener.
 */
package com.sollerix.huangli.data;

import android.view.View;

class DismissSelectClickListener implements View.OnClickListener {
	final AlmanacPicker picker;
	
	DismissSelectClickListener(AlmanacPicker picker){
		this.picker= picker;
	}
	
	@Override
	public void onClick(View v) {
		picker.dismiss();
		if (picker.listener != null) {
			picker.listener.onSelected(picker);
		}
	}
}
