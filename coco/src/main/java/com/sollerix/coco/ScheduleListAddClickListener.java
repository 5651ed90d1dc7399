package com.sollerix.coco;

import android.content.Intent;
import android.view.View;

/**
 * The add button opens AllEdit in schedule mode.
 */
class ScheduleListAddClickListener implements View.OnClickListener {
    final ScheduleList list;

    ScheduleListAddClickListener(ScheduleList list) {
        this.list = list;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(list, AllEdit.class);
        intent.putExtra("type", "schedule");
        list.startActivity(intent);
    }
}
