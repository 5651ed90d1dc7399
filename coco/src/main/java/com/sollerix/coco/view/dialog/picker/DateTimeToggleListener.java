/*
 * Flips the picker's locked flag, swaps the indicator image's background to match, and passes the
 * current wheel values back through setDateTime.
 */
package com.sollerix.coco.view.dialog.picker;

import android.view.View;
import android.widget.ImageView;

class DateTimeToggleListener implements View.OnClickListener{
    final DateTimePicker picker;
    final ImageView imageView;

    DateTimeToggleListener(DateTimePicker picker, ImageView imageView) {
        this.picker = picker;
        this.imageView = imageView;
    }

    @Override
    public void onClick(View v) {
        picker.locked = !picker.locked;
        if (picker.locked)
            imageView.setBackgroundResource(2131166251);
        else
            imageView.setBackgroundResource(2131166252);
        // The selection is read from the wheels and applied again, so it is kept while the new
        // locked state takes effect.
        picker.setDateTime(picker.getYear(), picker.getMonth(), picker.getDay(), picker.getHour(),
                picker.getMinute());
    }
}
