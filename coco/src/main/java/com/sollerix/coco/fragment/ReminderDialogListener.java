/*
 * Dialog button handler that cancels the dialog and opens a fresh deadline DatePicker at the
 * stored calendar's date. The picker is wired to the Inner clear and confirm listeners. They reach
 * the fragment through this listener's fragment field, and a rejected confirm shows
 * fragment.dialog again.
 */
package com.sollerix.coco.fragment;

import android.content.DialogInterface;

import com.sollerix.coco.view.dialog.picker.DatePicker;

import java.util.Calendar;

class ReminderDialogListener implements DialogInterface.OnClickListener {
    final NoteEditFragment fragment;

    final Calendar calendar;

    ReminderDialogListener(NoteEditFragment fragment, Calendar calendar) {
        this.fragment = fragment;
        this.calendar = calendar;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Cancelled first so the dialog and the new picker are not on screen together.
        dialog.cancel();
        DatePicker datePicker = new DatePicker(fragment.getActivity(), true, true,
                calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH), false, true);
        datePicker.setOnDateClearListener(new ReminderDateClearListenerInner( this));
        datePicker.setDatePickerListener(new ReminderDateSetListenerInner( this));
        datePicker.show();
    }

}
