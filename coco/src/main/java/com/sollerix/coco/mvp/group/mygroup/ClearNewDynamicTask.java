/*
 * Clears hasNewDynamic on the given item. It then redraws through the fragment's notifyDataChanged
 * rather than through the adapter directly.
 */
package com.sollerix.coco.mvp.group.mygroup;

import com.sollerix.coco.groupcalendar.entities.MyGroupCalendarItem;

class ClearNewDynamicTask implements Runnable {
    final MyGroupFragment fragment;
    final MyGroupCalendarItem item;

    ClearNewDynamicTask(MyGroupFragment f, MyGroupCalendarItem item) {
        fragment = f;
        this.item = item;
    }

    @Override
    public void run() {
        item.setHasNewDynamic(false);
        fragment.notifyDataChanged();
    }
}
