package com.sollerix.coco;

import android.view.View;

import com.sollerix.coco.view.dialog.picker.DatePicker;

/**
 * The date row opens a date picker on the shown day; the confirmed day is shown instead.
 */
class HuangLiDateClickListener implements View.OnClickListener {
    final HuangLiDetail detail;

    HuangLiDateClickListener(HuangLiDetail detail) {
        this.detail = detail;
    }

    @Override
    public void onClick(View v) {
        DatePicker picker = new DatePicker(detail, true, detail.currentCalendar.get(java.util.Calendar.YEAR),
                detail.currentCalendar.get(java.util.Calendar.MONTH), detail.currentCalendar.get(java.util.Calendar.DAY_OF_MONTH));
        picker.setOnConfirmListener(dp -> {
            detail.currentCalendar.set(dp.getCalendarYear(), dp.getCalendarMonth(), dp.getCalendarDay());
            detail.refreshDate();
        });
        picker.show();
    }
}
