/*
 * Runs on its own thread to find notes that are due. It turns them into alarm items through the
 * receiver and shows them either as an alert activity or as notifications, chosen by a stored
 * preference.
 */
package com.sollerix.coco.receiver;

import android.content.Context;
import android.content.Intent;

import com.sollerix.android.calendar365.calendar.a.Note;
import com.sollerix.android.calendar365.calendar.a.NoteDao;
import com.sollerix.coco.manager.AlarmNotificationManager;
import com.sollerix.coco.mvp.calendaralarm.CalendarAlert;
import com.sollerix.coco.preferences.AlarmWayPrefs;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

class NoteAlarmTask implements Runnable {
    final NoteAlarmReceiver receiver;
    final Intent intent;
    final Context context;

    NoteAlarmTask(NoteAlarmReceiver receiver, Intent intent, Context context) {
        this.receiver = receiver;
        this.intent = intent;
        this.context = context;
    }

    @Override
    public void run() {
        // With the delay extra, notes are matched to the exact alarmTime extra, which is 0 when
        // absent. Without it, notes with a deadline on the current date are taken.
        boolean isDelay = intent.getBooleanExtra("delay", false);
        List<Note> noteList = new ArrayList<Note>();
        NoteDao noteDao = new NoteDao(context);
        if (isDelay) {
            long alarmTime = intent.getLongExtra("alarmTime", 0);
            noteList = noteDao.getNotesByAlarmTime(alarmTime);
        } else {
            noteList = noteDao.getDeadlineOn(Calendar.getInstance());
        }

        if (noteList == null || noteList.size() == 0) {
            // 没有需要提醒的便签
        } else {
            List alarmItems = receiver.buildAlarmItems(noteList, isDelay);
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e1) {
                e1.printStackTrace();
            }

            // Switcher 0 opens the alert screen and 1 posts notifications; any other value shows
            // nothing.
            int way = new AlarmWayPrefs(context).getSwitcher();
            if (way == 0) {
                Intent i = new Intent(context, CalendarAlert.class);
                i.putExtra("alarm_list", alarmItems.toArray());
                // FLAG_ACTIVITY_NEW_TASK is needed because the start comes from a non-activity
                // context. SINGLE_TOP hands the intent to an alert already on top instead of
                // stacking another.
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                i.putExtra("is_schedule", false);
                context.startActivity(i);
            } else if (way == 1) {
                AlarmNotificationManager alarmNotificationManager = new AlarmNotificationManager(context);
                alarmNotificationManager.addItems(alarmItems);
            }
        }
    }
}
