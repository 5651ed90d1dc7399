/*
 * Click listener that sends a GroupDynamicList back to its calendar by calling backToCalendar.
 */
package com.sollerix.coco.groupcalendar;

import android.view.View;

class GroupDynamicListClickListener implements View.OnClickListener {
    final GroupDynamicList list;

    GroupDynamicListClickListener(GroupDynamicList list) {
        this.list = list;
    }

    @Override
    public void onClick(View view) {
        list.backToCalendar();
    }
}
