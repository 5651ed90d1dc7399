package ui.datepicker;

import android.view.View;

/*
 * ClearClickListener - notifies the picker listener and cancels the dialog.
 */
class ClearClickListener implements View.OnClickListener {

	final WheelDatePicker picker;

	ClearClickListener(WheelDatePicker dialog) {
		this.picker = dialog;
	}

	@Override
	public void onClick(View view) {
		if(picker.pickerListener != null)
		{
			// The listener sees the picker before cancel() closes the dialog.
			picker.pickerListener.onPicked(picker);
		}
		picker.dialog.cancel();
	}

}
