/*
 * Applies the date confirmed in the picker to huangLiDetail: year, month and day are set on its
 * currentCalendar, and then refreshDate is called so the display follows the new date.
 */
package com.sollerix.coco;

import com.sollerix.coco.view.dialog.picker.DatePicker;

class DatePickerDateSetListener implements DatePicker.DatePickerListener {

    final DatePickerOnClickListener host;

    DatePickerDateSetListener(DatePickerOnClickListener host) {
        this.host = host;
    }

    @Override
    public void onDateConfirmed(DatePicker datePicker) {
        this.host.huangLiDetail.currentCalendar.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDay());
        this.host.huangLiDetail.refreshDate();
    }


}
