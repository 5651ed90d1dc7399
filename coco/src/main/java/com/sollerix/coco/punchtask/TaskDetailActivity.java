/*
 * Shows task detail on the inherited web view screen, using its own layout, a fixed title and a
 * button wired to TaskDetailSetAlarmClickListener. When a result comes back with request code 2
 * and result code 3, it opens the punch-card result for the returned id and closes itself.
 */
package com.sollerix.coco.punchtask;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.sollerix.coco.schedule.HuodongWebView;

public class TaskDetailActivity extends HuodongWebView {

    long taskId;

    @Override
    public void initLayout(){
        setContentView(2131427860);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView titleView = (TextView)findViewById(2131232803);
        findViewById(2131233007).setVisibility(View.GONE);
        ((Button) findViewById(2131233020)).setText("任务详情");
        // Falls back to 0 when the extra is missing.
        taskId = getIntent().getLongExtra("id", 0);

        Button setAlarmButton = (Button) findViewById(2131230807);
        setAlarmButton.setOnClickListener(new TaskDetailSetAlarmClickListener(TaskDetailActivity.this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 2 && resultCode == 3) {
            Intent intent = new Intent(TaskDetailActivity.this, PunchCardResultActivity.class);
            intent.putExtra("id", data.getLongExtra("id", 0));
            startActivity(intent);
            finish();
        }
    }
}
