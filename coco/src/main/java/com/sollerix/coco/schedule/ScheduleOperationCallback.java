/*
 * Reacts to the outcome of a schedule delete started through ScheduleActionHelper by showing a
 * failure or success toast and, on success, updating the local store. openUrl shows a page in
 * HuodongWebView.
 */
package com.sollerix.coco.schedule;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.sollerix.android.calendar365.calendar.CalendarData;
import com.sollerix.android.calendar365.calendar.CalendarScheduleStore;
import com.sollerix.android.calendar365.calendar.Schedule;
import com.sollerix.coco.R;

class ScheduleOperationCallback implements ScheduleActionHelper.Callback {
    final Context context;
    final Schedule schedule;

    ScheduleOperationCallback(Context context, Schedule schedule) {
        this.context=context;
        this.schedule=schedule;
    }
    @Override
    public void onCalendarSchedule(CalendarData calendarData, Schedule event, String host, String uuid, String originCid) {
    }

    @Override
    public void onError() {
        Toast.makeText(context, R.string.delete_fail, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onNotice(String cid) {
    }

    @Override
    public void onSuccess(String response) {
        // The stored copy is reloaded by id and marked deleted locally only when its sync state is
        // null or empty; otherwise it is left as is. The success toast shows either way.
        CalendarScheduleStore calendarScheduleStore = new CalendarScheduleStore(context);
        Schedule storedSchedule = calendarScheduleStore.getSchedule(schedule.getId());
        if(storedSchedule.getSyncState()==null||storedSchedule.getSyncState().equals("")){
            calendarScheduleStore.markScheduleDeleted(schedule.getId());
        }
        Toast.makeText(context, R.string.delete_success, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void openUrl(String url) {
        // The page address is passed under the "url" extra.
        Intent intent = new Intent(context, HuodongWebView.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }
}
