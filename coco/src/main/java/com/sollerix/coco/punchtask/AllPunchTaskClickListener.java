/*
 * Turns a tap on a row of the all-tasks list into opening a task in the activity. A row may hold
 * either a single TaskItem or a SaveCheckInTask group. Long presses are not consumed.
 */
package com.sollerix.coco.punchtask;

class AllPunchTaskClickListener implements AllPunchTaskAdapter.OnItemActionListener{

    final AllPunchTaskActivity activity;

    AllPunchTaskClickListener(AllPunchTaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position) {
        //可能是TaskItem也可能是SaveCheckInTask
        Object object = activity.adapter.getItem(position);
        if (object != null) {
            TaskItem task = null;
            if (object instanceof TaskItem) {
                task = (TaskItem) object;
            }
            else if (object instanceof SaveCheckInTask) {
                // A group opens its first task, so its task list must not be empty.
                task = ((SaveCheckInTask) object).getTasks().get(0);
            }
            if (task != null) {
                activity.openTask(task);
            }
        }
    }

    @Override
    public boolean onItemLongClick(int position) {
        return false;
    }
}
