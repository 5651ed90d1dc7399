/*
 * Opens PunchTaskSetAlarmAcitvity for the task shown in TaskDetailActivity. It passes taskId under
 * "id" and mode 0 under "add_update_delete", using request code 2 so the detail activity can tell
 * which result returns. Without network, it only shows a long toast.
 */
package com.sollerix.coco.punchtask;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.sollerix.coco.utils.NetworkHelper;

class TaskDetailSetAlarmClickListener implements View.OnClickListener {
    final TaskDetailActivity activity;

    TaskDetailSetAlarmClickListener(TaskDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if ( NetworkHelper.isNetworkAvailable(activity)) {
            Intent intent = new Intent(activity, PunchTaskSetAlarmAcitvity.class);
            intent.putExtra("id", activity.taskId);
            intent.putExtra("add_update_delete", 0);
            activity.startActivityForResult(intent, 2);
        } else {
            Toast.makeText(activity, "请检查网络状态", Toast.LENGTH_LONG).show();
        }
    }
}
