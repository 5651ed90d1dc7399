/*
 * Opens the punch-card result screen for a tapped task row, passing the row id from the list's
 * adapter as the long "id" extra, then logs an analytics event.
 */
package com.sollerix.coco.InfoList;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.umeng.analytics.MobclickAgent;
import com.sollerix.coco.punchtask.PunchCardResultActivity;

class TaskItemClickListener implements AdapterView.OnItemClickListener {
    InfoListItemAdapter adapter;

    TaskItemClickListener(InfoListItemAdapter infoListItemAdapter) {
        adapter = infoListItemAdapter;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        Intent taskIntent = new Intent(adapter.context, PunchCardResultActivity.class);
        // The row id from the adapter, not its position, is what the result screen receives.
        taskIntent.putExtra("id", l);
        adapter.context.startActivity(taskIntent);
        MobclickAgent.onEvent(adapter.context, "630_PersonalListView", "任务详情");
    }
}
