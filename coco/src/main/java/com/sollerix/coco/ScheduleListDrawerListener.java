package com.sollerix.coco;

import com.sollerix.coco.view.VerticalDrawerView;

/**
 * The title arrow points up while the category drawer is open and down while it is closed.
 */
class ScheduleListDrawerListener implements VerticalDrawerView.DrawerStateListener {
    final ScheduleList list;

    ScheduleListDrawerListener(ScheduleList list) {
        this.list = list;
    }

    @Override
    public void onDrawerChanged(boolean open) {
        if (open) {
            list.titleArrow.setBackgroundResource(R.drawable.schedule_note_list_arrow_up);
        } else {
            list.titleArrow.setBackgroundResource(R.drawable.schedule_note_list_arrow_down);
        }
    }
}
