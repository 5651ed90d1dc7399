package com.sollerix.huangli.data;

import android.view.View;

class ConfirmClickListener implements View.OnClickListener {
	final AlmanacPicker picker;
	final int type;
	final int option;
	ConfirmClickListener(AlmanacPicker picker,int type,int option){
		this.picker= picker;
		this.type= type;
		this.option= option;
	}
	
	@Override
	public void onClick(View v) {
		// Puts back the values captured at construction, dropping any wheel changes, then closes
		// the dialog.
		picker.updateWheels(type, option);
		picker.dismiss();
	}
}
