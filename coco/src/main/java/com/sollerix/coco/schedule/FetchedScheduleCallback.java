package com.sollerix.coco.schedule;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.sollerix.android.calendar365.calendar.Schedule;
import com.sollerix.coco.R;

/**
 * Result of fetching a WeChat-participant schedule (access type 96) from the server: an "error"
 * state shows the sync-failed toast, any other state opens the local copy in the follow preview,
 * as the types without a server copy do.
 */
class FetchedScheduleCallback implements ScheduleOpener.ResultCallback {
    final Context context;
    final Schedule schedule;

    FetchedScheduleCallback(Context context, Schedule schedule) {
        this.context = context;
        this.schedule = schedule;
    }

    @Override
    public void onResult(Object... params) {
        String state = (String) params[0];
        if ("error".equalsIgnoreCase(state)) {
            Toast.makeText(context, R.string.sync_failed, Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(context, FollowSchedulePreviewActivity.class);
        intent.putExtra("id", schedule.getId());
        intent.putExtra("REPEAT_START_TIME", Long.MIN_VALUE);
        context.startActivity(intent);
    }
}
