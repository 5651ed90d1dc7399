package com.sollerix.coco.groupcalendar;

import com.sollerix.coco.view.dialog.picker.DatePicker;

/**
 * Applies a date chosen in the picker to the fragment, routing by whether the calendar shows a
 * list or a grid.
 */
class DatePickedListener implements DatePicker.DatePickerListener {
    final DatePickerClickListener owner;

    DatePickedListener(DatePickerClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onDateConfirmed(DatePicker picker) {
        // With the month grid showing (the group view at its top) the month pager moves; otherwise
        // the week pager moves and the list follows.
        if (this.owner.fragment.groupView.isAtTop()) {
            this.owner.fragment.switchMonth(picker.getSelectedDate(), true);
        } else {
            this.owner.fragment.switchWeek(picker.getSelectedDate(), true, true);
        }
    }
}
