/*
 * When the toggle is shown, switches the picker between mode 1 and mode 0. It converts the current
 * year, month and day to the other system, then calls loadItemIds and bindWheels. A field of -1
 * means unset: its Calendar field keeps today's value for the conversion, and the field itself
 * stays -1.
 */
package ui.datepicker;

import android.view.View;

import com.sollerix.coco.entities.LunarConverter;
import com.sollerix.coco.entities.LunarDate;

import java.util.Calendar;

/*
 * ResetClickListener - toggles the picker's calendar mode and converts the
 * selected date accordingly.
 */
class ResetClickListener implements View.OnClickListener {

	final WheelDatePicker picker;

	ResetClickListener(WheelDatePicker dialog) {
		this.picker = dialog;
	}

	@Override
	public void onClick(View view) {

		// Mode switching is ignored unless the toggle is shown.
		if (!picker.toggleVisible)
			return;
		if (picker.mode == 1) {
			picker.mode = 0;
			// Calendar.getInstance starts at the current date, so any unset field contributes
			// today's value to the conversion.
			Calendar c = Calendar.getInstance();
			if (picker.year != -1)
				c.set(Calendar.YEAR, picker.year);
			if (picker.month != -1)
				c.set(Calendar.MONTH, picker.month);
			if (picker.day != -1)
				c.set(Calendar.DAY_OF_MONTH, picker.day);
			// Mode 1 to 0 goes through LunarDate, and its year, month and day are copied back
			// without any offset.
			LunarDate l = new LunarDate(c);
			if (picker.year != -1)
				picker.year = l.getYear();
			if (picker.month != -1)
				picker.month = l.getMonth();
			if (picker.day != -1)
				picker.day = l.getDay();
			picker.loadItemIds();
			picker.bindWheels();
		} else if (picker.mode == 0) {
			picker.mode = 1;
			Calendar c = Calendar.getInstance();
			if (picker.year != -1)
				c.set(Calendar.YEAR, picker.year);
			if (picker.month != -1)
				c.set(Calendar.MONTH, picker.month);
			if (picker.day != -1)
				c.set(Calendar.DAY_OF_MONTH, picker.day);
			// Calendar.MONTH is zero-based, so 1 is added before convert and subtracted from
			// build[1] afterwards. For example, MONTH 0 goes in as 1, and a result of 3 is stored
			// as 2.
			int[] build = LunarConverter.convert(c.get(Calendar.YEAR),
					c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH));
			if (picker.year != -1)
				picker.year = build[0];
			if (picker.month != -1)
				picker.month = build[1] - 1;
			if (picker.day != -1)
				picker.day = build[2];
			// Runs after the fields are converted, so loadItemIds and bindWheels see the new mode
			// and values.
			picker.loadItemIds();
			picker.bindWheels();
		}
	}

}
