package com.sollerix.coco;

import android.view.View;

import com.sollerix.coco.view.dialog.picker.DatePicker;

/**
 * 日期选择点击
 */
class DatePickerOnClickListener implements View.OnClickListener {
    final HuangLiDetail huangLiDetail;

    DatePickerOnClickListener(HuangLiDetail huangLiDetail) {
        this.huangLiDetail = huangLiDetail;
    }

    @Override
    public void onClick(View view) {
        // Calendar.get(1), get(2) and get(5) are YEAR, MONTH (zero-based) and DAY_OF_MONTH,
        // seeding the picker with the currently shown date.
        DatePicker datePicker = new DatePicker(huangLiDetail, true, this.huangLiDetail.currentCalendar.get(1), this.huangLiDetail.currentCalendar.get(2), this.huangLiDetail.currentCalendar.get(5));
        datePicker.setDateSetListener(new DatePickerDateSetListener(this));
        datePicker.show();
    }
}
