/*
 * Opens the result screen for the tapped entry of the activity's task list, passing that task's id
 * under the "id" extra. Long presses are left unconsumed.
 */
package com.sollerix.coco.punchtask;

import android.content.Intent;

class MyTaskClickListener implements MyPunchTaskAdapter.ItemClickListener{

    final MyPunchTaskActivity activity;
    MyTaskClickListener(MyPunchTaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position) {
        Intent intent = new Intent(activity, PunchCardResultActivity.class);
        intent.putExtra("id", activity.tasks.get(position).getId());
        activity.startActivity(intent);
    }

    @Override
    public boolean onItemLongClick(int position) {
        return false;
    }
}
