/*
 * Opens the punch-task list screen with no extras when the more-tasks entry is tapped, then logs
 * an analytics event; the activity is started before logging.
 */
package com.sollerix.coco.InfoList;

import android.content.Intent;
import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.sollerix.coco.punchtask.PunchTaskActivity;

//任务列表“更多”入口监听
class MoreTasksClickListener implements View.OnClickListener {
    InfoListItemAdapter adapter;

    MoreTasksClickListener(InfoListItemAdapter infoListItemAdapter) {
        adapter = infoListItemAdapter;
    }

    @Override
    public void onClick(View view) {
        Intent taskIntent = new Intent(adapter.context, PunchTaskActivity.class);
        adapter.context.startActivity(taskIntent);
        MobclickAgent.onEvent(adapter.context, "640_PersonalListView", "更多任务入口");
    }
}
