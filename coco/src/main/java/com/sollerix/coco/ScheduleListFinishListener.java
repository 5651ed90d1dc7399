package com.sollerix.coco;

import android.view.View;

/**
 * The finish button closes the list.
 */
class ScheduleListFinishListener implements View.OnClickListener {
    final ScheduleList list;

    ScheduleListFinishListener(ScheduleList list) {
        this.list = list;
    }

    @Override
    public void onClick(View v) {
        list.finish();
    }
}
