/*
 * Routes a tap on a week-header item to the screen for that item's kind, chosen by its numeric
 * type. Each target activity is started from the context, so no result comes back to the fragment.
 */
package com.sollerix.coco.mvp.calendarviews.weekview;

import android.content.Intent;

import com.sollerix.birthday.activity.EditBirthdayActivity;
import com.sollerix.coco.mvp.commemoration.commemorationedit.CommemorationEditActivity;
import com.sollerix.coco.mvp.personal.personalcalendarmonth.WeekEventItem;
import com.sollerix.coco.schedule.TodoPreviewActivity;
import com.sollerix.coco.schedule.ScheduleOpener;

class HeaderItemClickListener implements WeekHeaderView.EventClickListener {
    final WeekViewFragment fragment;

    HeaderItemClickListener(WeekViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEventClick(WeekEventItem weekEventItem) {
        int type = weekEventItem.getType();
        if (type == 1) {
            // The cast requires every type-1 item to be a ColoredWeekEvent; any other class here
            // throws ClassCastException.
            ColoredWeekEvent weekEvent = (ColoredWeekEvent) weekEventItem;
            if (weekEvent.getSchedule() == null) {
                // Without a Schedule, the item is opened by id, uuid and calendar id, passing its
                // end and then its start time in milliseconds. With a Schedule, it goes to the
                // calendar app.
                ScheduleOpener.openSchedule(fragment.context,
                        weekEvent.getId(),
                        weekEvent.getUuid(),
                        weekEvent.getCalendarId(),
                        weekEvent.getEnd().getTimeInMillis(),
                        weekEvent.getStart().getTimeInMillis());
            } else {
                ScheduleOpener.openInCalendarApp(fragment.context, weekEvent.getSchedule());
            }
        } else if (type == 2) {
            Intent intent = new Intent(fragment.context, TodoPreviewActivity.class);
            // Each target reads its own extra key: node_id here, id for the birthday screen and
            // commemoration_id for the commemoration screen.
            intent.putExtra("type", "note");
            intent.putExtra("node_id", weekEventItem.getId());
            fragment.context.startActivity(intent);
        } else if (type == 3) {
            Intent intent = new Intent(fragment.context, EditBirthdayActivity.class);
            intent.putExtra("id", weekEventItem.getId());
            fragment.context.startActivity(intent);
        }else if(type == 4){
            Intent intent = new Intent(fragment.context, CommemorationEditActivity.class);
            intent.putExtra("commemoration_id",weekEventItem.getId());
            fragment.context.startActivity(intent);
        }
    }
}
