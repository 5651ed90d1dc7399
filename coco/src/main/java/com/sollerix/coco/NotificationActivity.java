package com.sollerix.coco;

import android.content.Intent;
import android.os.Bundle;

import com.sollerix.coco.schedule.TodoPreviewActivity;
import com.sollerix.coco.schedule.ScheduleOpener;

public class NotificationActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about_view);
        Bundle b = getIntent().getExtras();
        // With no extras nothing is launched and finish is never called, so the about_view layout
        // stays on screen.
        if (b != null){
            long schedule_id = b.getLong("scheduleId");
            String scheduleUuid = b.getString("scheduleUuid");
            long calendarId = b.getLong("calendarid");
            int itemtype = b.getInt("itemType");
            long noteId = b.getLong("noteId");
            // Missing extras read as 0 or null, so an intent without itemType falls through both
            // cases.
            switch (itemtype) {
                case 1:
                    long oStartTime = b.getLong("oStartTime");
                    ScheduleOpener.openSchedule(this, schedule_id, scheduleUuid, calendarId, oStartTime, Long.MIN_VALUE);
                    break;
                case 2:
                    Intent intent = new Intent(this, TodoPreviewActivity.class);
                    intent.putExtra("type", "note");
                    intent.putExtra("node_id", noteId);
                    startActivity(intent);
                    break;
            }
            // Reached for every itemType once extras exist, including unknown types that launched
            // nothing.
            finish();
        }
    }
}
