/*
 * Clears hasNewDynamic on the listener's item and tells the fragment's adapter to redraw.
 */
package com.sollerix.coco.mvp.group.mygroup;

class ClearDynamicRunnable implements Runnable {
    final CalendarNoticeClickListener listener;

    ClearDynamicRunnable(CalendarNoticeClickListener v) {
        listener = v;
    }

    @Override
    public void run() {
        listener.item.setHasNewDynamic(false);
        listener.adapter.fragment.adapter.notifyDataSetChanged();
    }
}
