package com.sollerix.coco;

import android.view.View;

/**
 * Tapping the title opens or closes the category drawer.
 */
class ScheduleListToggleListener implements View.OnClickListener {
    final ScheduleList list;

    ScheduleListToggleListener(ScheduleList list) {
        this.list = list;
    }

    @Override
    public void onClick(View v) {
        if (list.drawerView.isOpen()) {
            list.drawerView.close();
        } else {
            list.drawerView.open();
        }
    }
}
