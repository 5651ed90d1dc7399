/*
 * Activity started with widget extras. When the "widget" key is present it reads scheduleId,
 * calendarid and itemType, opens the matching screen, and finishes. Item types lead to a schedule
 * (5), a birthday (2), a note or the note list (4), a commemoration (3), or a day's schedules in
 * the calendar app (6). Type 6 also sets a flag that makes a schedule-update broadcast go out
 * before the activity finishes.
 */
package com.sollerix.coco;

import android.content.Intent;
import android.os.Bundle;

import app.calendar.system.provider.local.query.ScheduleSearcher;

import com.umeng.analytics.MobclickAgent;
import com.sollerix.birthday.activity.EditBirthdayActivity;
import com.sollerix.coco.mvp.commemoration.commemorationedit.CommemorationEditActivity;
import com.sollerix.coco.schedule.ScheduleOpener;
import com.sollerix.coco.schedule.TodoPreviewActivity;

import java.util.Calendar;

public class WidgetActivity extends BaseActivity {

    private boolean pendingScheduleUpdate = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_widget);
        Bundle bundle = getIntent().getExtras();
        // Without extras or the "widget" key nothing is opened, and the activity stays up showing
        // its layout.
        if (bundle != null && bundle.containsKey("widget")) {
            if (bundle.containsKey("allList_widget_listview")) {
                MobclickAgent.onEvent(WidgetActivity.this, "681_Widget", "AllListWidget点击列表");
            }
            // Missing long extras read as 0. A missing itemType also reads as 0, which matches no
            // case, so nothing opens but the activity still finishes.
            long id = bundle.getLong("scheduleId");
            long cal_id = bundle.getLong("calendarid");
            switch (bundle.getInt("itemType")) {
                case 5:
                    ScheduleOpener.openSchedule(this, id, null, cal_id, bundle.getLong("oStartTime"), Long.MIN_VALUE);
                    break;
                case 2:
                    Intent i = new Intent();
                    i.setClass(WidgetActivity.this, EditBirthdayActivity.class);
                    i.putExtra("id", id);
                    startActivity(i);
                    break;
                case 4:
                    // An id of -1 opens the full note list instead of a preview of a single note.
                    if (id == -1) {
                        Intent intent = new Intent(WidgetActivity.this, NoteListActivity.class);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(WidgetActivity.this, TodoPreviewActivity.class);
                        intent.putExtra("type", "note");
                        intent.putExtra("node_id", id);
                        startActivity(intent);
                    }
                    break;
                case 3: {
                    MobclickAgent.onEvent(WidgetActivity.this, "693_Widget", "AllListWidget点击列表");
                    Intent intent = new Intent();
                    intent.setClass(WidgetActivity.this, CommemorationEditActivity.class);
                    intent.putExtra("commemoration_id", id);
                    startActivity(intent);
                    break;
                }
                case 6:
                    // The widget's time is cut back to local midnight, and the search covers that
                    // midnight up to the next one. For example, 15:30 on a day gives 00:00 that
                    // day to 00:00 the following day. end is a clone, so adding a day to it leaves
                    // start unchanged.
                    long time = bundle.getLong("time");
                    Calendar start = Calendar.getInstance();
                    start.setTimeInMillis(time);
                    start.set(Calendar.HOUR_OF_DAY, 0);
                    start.set(Calendar.MINUTE, 0);
                    start.set(Calendar.SECOND, 0);
                    start.set(Calendar.MILLISECOND, 0);
                    Calendar end = (Calendar) start.clone();
                    end.add(Calendar.DAY_OF_MONTH, 1);
                    ScheduleOpener.openInCalendarApp(this, (new ScheduleSearcher(WidgetActivity.this)).searchSchedule(start.getTime(), end.getTime(), id));
                    pendingScheduleUpdate = true;
                    break;
            }
            if (pendingScheduleUpdate) {
                pendingScheduleUpdate = false;
                sendBroadcast(new Intent("coco.action.schedule.update"));
            }
            // finish runs for every launch with the "widget" key, including unknown item types.
            finish();
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared before broadcasting, so a single type-6 launch sends the update at
        // most once.
        if (pendingScheduleUpdate) {
            pendingScheduleUpdate = false;
            Intent intent = new Intent("coco.action.schedule.update");
            sendBroadcast(intent);
        }
    }
}
