/*
 * Sorts task items newest first by createTime, so a later time compares as -1. Equal times, or a
 * null on either side, compare as 0.
 */
package com.sollerix.coco.punchtask;

import java.util.Comparator;

class CreateTimeComparator implements Comparator<TaskItem> {
    @Override
    public int compare(TaskItem lhs, TaskItem rhs) {
        if (lhs != null && rhs != null) {
            if (lhs.getCreateTime() > rhs.getCreateTime()) {
                return -1;
            } else if (lhs.getCreateTime() < rhs.getCreateTime()) {
                return 1;
            }
        }
        return 0;
    }
}
