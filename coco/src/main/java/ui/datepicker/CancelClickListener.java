package ui.datepicker;

import android.view.View;

/*
 * CancelClickListener - restores the saved values, notifies the confirm
 * listener and dismisses the dialog.
 */
class CancelClickListener implements View.OnClickListener {
	final WheelDatePicker picker;

	CancelClickListener(WheelDatePicker dialog) {
		this.picker = dialog;
	}

	@Override
	public void onClick(View button) {
		// The saved values are restored before the listener is notified, so it sees them. The
		// dialog is dismissed afterwards.
		picker.configure(picker.savedMode, picker.savedYear, picker.savedMonth,
				picker.savedDay, picker.savedHour, picker.savedMinute);
		if (picker.confirmListener != null) {
			picker.confirmListener.onConfirm();
		}
		picker.dialog.dismiss();
	}
}
