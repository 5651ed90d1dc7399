/*
 * Opens a DatePicker seeded with HuangLiDetail's current calendar date. It hands the picked result
 * to DatePickerDateSetListener, which receives this listener and so can reach the activity through
 * the package-visible huangLiDetail field.
 */
package com.sollerix.coco;

import android.view.View;

import com.sollerix.coco.view.dialog.picker.DatePicker;

import java.util.Calendar;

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
        // Seeds the picker with the currently shown date (MONTH is zero-based).
        DatePicker datePicker = new DatePicker(huangLiDetail, true, this.huangLiDetail.currentCalendar.get(Calendar.YEAR), this.huangLiDetail.currentCalendar.get(Calendar.MONTH), this.huangLiDetail.currentCalendar.get(Calendar.DAY_OF_MONTH));
        // The set listener is attached before show(), so the dialog already has its callback when
        // it appears.
        datePicker.setDateSetListener(new DatePickerDateSetListener(this));
        datePicker.show();
    }
}
