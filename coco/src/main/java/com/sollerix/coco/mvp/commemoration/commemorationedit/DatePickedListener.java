/*
 * Relays a confirmed date from the picker to the presenter, passing whether the lunar calendar was
 * chosen along with the year, month and day.
 */
package com.sollerix.coco.mvp.commemoration.commemorationedit;

import com.sollerix.coco.view.dialog.picker.DatePicker;

class DatePickedListener implements DatePicker.DatePickerListener {

    final CommemorationEditActivity activity;

    DatePickedListener(CommemorationEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateConfirmed(DatePicker datePicker) {
        // The month is read with getMonthIndex, so the presenter receives the picker's month
        // index.
        activity.presenter.onDateSet(datePicker.isLunar(), datePicker.getYearValue(),
                datePicker.getMonthIndex(), datePicker.getDayOfMonth());
    }
}
