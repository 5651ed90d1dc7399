/*
 * Holds a titled group of TaskItems that the all-tasks adapter can return as one item. Tapping the
 * group opens the first task in its list. tasks stays null until setTasks is called, count starts
 * at 1 and expanded starts at false.
 */
package com.sollerix.coco.punchtask;

import java.util.ArrayList;

public class SaveCheckInTask {
    public ArrayList<TaskItem> tasks;

    public String title;

    public int count = 1;

    public String subtitle;

    public boolean expanded = false;

    int index = 0;

    public void setTasks(ArrayList<TaskItem> tasks) {
        this.tasks = tasks;
    }

    public ArrayList<TaskItem> getTasks() {
        return tasks;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
