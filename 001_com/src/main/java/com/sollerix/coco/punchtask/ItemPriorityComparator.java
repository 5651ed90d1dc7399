package com.sollerix.coco.punchtask;

import java.util.Comparator;

class ItemPriorityComparator implements Comparator<TaskItem> {

    final AllPunchTaskActivity activity;
    ItemPriorityComparator(AllPunchTaskActivity activity) {
        this.activity = activity;
    }

    /**
     * Tasks active in the activity's map sort first. If i1 is active it wins regardless of i2.
     * Nulls and two inactive tasks compare equal.
     */
    @Override
    public int compare(TaskItem i1, TaskItem i2) {
        if (i1 != null && i2 != null) {
            if (PunchTaskManager.isActiveInMap(activity, activity.tasksByKey, i1.getId())) {
                return -1;
            }
            else if (PunchTaskManager.isActiveInMap(activity, activity.tasksByKey, i2.getId())) {
                return 1;
            }
        }
        return 0;
    }
}
