/*
 * On click, attaches a RepeatEndPickerListener to the edit screen's stopPicker and shows it; the
 * chained call relies on setOnPickedListener returning an object with show.
 */
package com.sollerix.coco;

import android.view.View;

class ScheduleRepeatEditClickListener implements android.view.View.OnClickListener {
    public void onClick(View view) {
	edit.stopPicker.setOnPickedListener(new RepeatEndPickerListener(this)).show();
    }

    final ScheduleRepeatEdit edit;

    ScheduleRepeatEditClickListener(ScheduleRepeatEdit edit) {
	this.edit = edit;
    }
}
