package com.sollerix.coco.punchtask;

import java.util.Comparator;

class ItemPriorityComparator implements Comparator<TaskItem> {

    final AllPunchTaskActivity activity;
    ItemPriorityComparator(AllPunchTaskActivity activity) {
        this.activity = activity;
    }

    /**
     * Tasks active in the activity's map sort first.
     * Nulls, two active tasks and two inactive tasks compare equal.
     */
    @Override
    public int compare(TaskItem i1, TaskItem i2) {
        if (i1 != null && i2 != null) {
            boolean a1 = PunchTaskManager.isActiveInMap(activity, activity.tasksByKey, i1.getId());
            boolean a2 = PunchTaskManager.isActiveInMap(activity, activity.tasksByKey, i2.getId());
            if (a1 != a2) {
                return a1 ? -1 : 1;
            }
        }
        return 0;
    }
}
