package ui.datepicker;

import android.view.View;

/*
 * ConfirmClickListener - passes the picker's dialog to the attach listener.
 */
class ConfirmClickListener implements View.OnClickListener {

	final WheelDatePicker picker;

	ConfirmClickListener(WheelDatePicker dialog) {
		this.picker = dialog;
	}

	@Override
	public void onClick(View view) {
		// This click never dismisses the dialog itself. A null attach listener makes it a no-op.
		if (picker.dialogAttachListener != null) {
			picker.dialogAttachListener.onAttached(picker.dialog);
		}
	}

}
