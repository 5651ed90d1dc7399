/*
 * On date confirmation, stores the picker's selected date in the activity held by the owning
 * PrintDatePickerListener, then calls refreshDate. The field is set first, so the refresh runs
 * after the new value is in place.
 */
package com.sollerix.coco;

import com.sollerix.coco.view.dialog.picker.DatePicker;

class PrintDateConfirmListener implements DatePicker.DatePickerListener {

    final PrintDatePickerListener printDatePickerListener;

    PrintDateConfirmListener(PrintDatePickerListener printDatePickerListener) {
        this.printDatePickerListener = printDatePickerListener;
    }

    @Override
    public void onDateConfirmed(DatePicker view) {
        printDatePickerListener.activity.selectedDate = view.getSelectedDate();
        printDatePickerListener.activity.refreshDate();
    }
}
