/*
 * Flips the picker's isNow flag. Moving to 1 reconfigures with hour and minute set to -1, and
 * moving to 0 fills them with the current time. It then swaps the toggle icon and rebinds the
 * wheels. When lunarMonth is -1 the full date goes through configure; otherwise only
 * configureLunar is called with lunarMonth.
 */
package ui.datepicker;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.sollerix.coco.R;

import java.util.Calendar;

/*
 * ToggleClickListener - switches the time part of the picker on or off and
 * updates the toggle icon.
 */
class ToggleClickListener implements View.OnClickListener {

	final WheelDatePicker picker;

	ToggleClickListener(WheelDatePicker dialog) {
		this.picker = dialog;
	}

	@Override
	public void onClick(View view) {
		if (picker.isNow == 0) {
			picker.isNow = 1;
			// lunarMonth == -1 chooses the full configure path, which also passes mode, year,
			// month and day.
			if (picker.lunarMonth == -1) {
				picker.configure(picker.mode, picker.year, picker.month,
						picker.day, -1, -1);
			} else {
				picker.configureLunar(picker.lunarMonth, -1, -1);
			}
			final Drawable toggleD = picker.context.getResources()
					.getDrawable(R.drawable.toggle_on);
			picker.toggleButton.setCompoundDrawablesWithIntrinsicBounds(null,
					null, toggleD, null);

		} else {
			picker.isNow = 0;
			// HOUR_OF_DAY gives 0 to 23, so the restored time uses the current hour on a 24-hour
			// clock and the current minute.
			Calendar c = Calendar.getInstance();
			if (picker.lunarMonth == -1) {
				picker.configure(picker.mode, picker.year, picker.month,
						picker.day, c.get(Calendar.HOUR_OF_DAY),
						c.get(Calendar.MINUTE));
			} else {
				picker.configureLunar(picker.lunarMonth,
						c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE));
			}
			final Drawable toggleD = picker.context.getResources()
					.getDrawable(R.drawable.toggle_off);
			picker.toggleButton.setCompoundDrawablesWithIntrinsicBounds(null,
					null, toggleD, null);
		}
		// Runs in both branches, after reconfiguring, so the wheels show the new time state.
		picker.bindWheels();
	}

}
