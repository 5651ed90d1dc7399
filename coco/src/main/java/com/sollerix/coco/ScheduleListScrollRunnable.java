/*
 * Reads the first visible row of the schedule list and copies its time into the shared
 * scrollTarget calendar.
 */
package com.sollerix.coco;

class ScheduleListScrollRunnable implements Runnable {
    final ScheduleList list;

    ScheduleListScrollRunnable(ScheduleList list) {
        this.list = list;
    }

    @Override
    public void run() {
        int position = list.layoutManager.findFirstVisibleItemPosition();
        // Runs only for a position the adapter holds; -1, which the layout manager reports when no
        // row is visible, leaves everything unchanged.
        if (position >= 0 && list.adapter != null && list.adapter.getItemCount() > position) {
            Object item = list.adapter.getItem(position);
            // A null item turns off needsScrollToToday and stops without touching scrollTarget.
            if (item == null) {
                list.needsScrollToToday = false;
                return;
            }

            // Schedule items give their event id and timed items give their timestamp as the
            // millisecond value; any other item type leaves scrollTarget as it was.
            if (item instanceof com.sollerix.coco.InfoList.ScheduleInfoItem) {
                com.sollerix.coco.InfoList.ScheduleInfoItem scheduleItem = (com.sollerix.coco.InfoList.ScheduleInfoItem) item;
                list.scrollTarget.setTimeInMillis(scheduleItem.getEventId());
            } else if (item instanceof com.sollerix.coco.InfoList.TimedInfoItem) {
                com.sollerix.coco.InfoList.TimedInfoItem infoItem = (com.sollerix.coco.InfoList.TimedInfoItem) item;
                list.scrollTarget.setTimeInMillis(infoItem.getTimestamp());
            }
        }
    }
}
