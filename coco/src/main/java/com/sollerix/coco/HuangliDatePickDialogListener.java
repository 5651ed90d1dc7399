/*
 * Cancels the current dialog and opens a DatePicker on the query screen, seeded with its lunar
 * mode and current start date. The picked date is handled by a HuangliDatePickedListener, which
 * reaches the query back through this listener.
 */
package com.sollerix.coco;

import android.content.DialogInterface;

import com.sollerix.coco.view.dialog.picker.DatePicker;

class HuangliDatePickDialogListener implements DialogInterface.OnClickListener {
    final HuangliJiRiQuery query;

    HuangliDatePickDialogListener(HuangliJiRiQuery query) {
        this.query = query;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        DatePicker datePicker = new DatePicker(query, query.lunarMode, query.startYear, query.startMonth, query.startDay);
        datePicker.setListener(new HuangliDatePickedListener(this)).show();
    }
}
