/*
 * Groups punch tasks under a label; the task list starts empty rather than null, and setTasks
 * keeps the caller's list reference, so later changes to it show through getTasks.
 */
package com.sollerix.coco.InfoList;

import com.sollerix.coco.punchtask.TaskItem;

import java.util.ArrayList;
import java.util.List;

public class PunchTaskGroupItem extends InfoItem {

    String groupLabel;//分组标签
    List<TaskItem> tasks = new ArrayList<>();

    public void setTasks(List<TaskItem> tasks) {
        this.tasks = tasks;
    }

    public void setGroupLabel(String groupLabel) {
        this.groupLabel = groupLabel;
    }

    public String getGroupLabel() {
        return this.groupLabel;
    }

    public List<TaskItem> getTasks() {
        return this.tasks;
    }
}
